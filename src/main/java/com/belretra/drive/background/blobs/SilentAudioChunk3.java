package com.belretra.drive.background.blobs;

/**
 * Part of silent.mp3: one silent frame (see SilentAudioChunk1).
 */
public class SilentAudioChunk3 {

    public static byte[] getChunk() {
        return SilentAudioChunk1.silentFrame();
    }
}
