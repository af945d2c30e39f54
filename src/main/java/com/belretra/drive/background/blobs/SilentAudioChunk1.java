package com.belretra.drive.background.blobs;

/**
 * Part of silent.mp3: one silent MPEG-1 Layer III frame (mono, 32 kbit/s, 44.1 kHz; header and
 * 100 zero bytes, which decode to silence). The five blob classes each give one frame.
 */
public class SilentAudioChunk1 {
    private static final int FRAME_LENGTH = 104;

    static byte[] silentFrame() {
        byte[] frame = new byte[FRAME_LENGTH];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC0;
        return frame;
    }

    public static byte[] getChunk() {
        return silentFrame();
    }
}
