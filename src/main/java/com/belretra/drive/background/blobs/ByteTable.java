package com.belretra.drive.background.blobs;

/**
 * Part of silent.mp3: one silent frame (see SilentAudioChunk1).
 */
public class ByteTable {

    public static byte[] getTable() {
        return SilentAudioChunk1.silentFrame();
    }
}
