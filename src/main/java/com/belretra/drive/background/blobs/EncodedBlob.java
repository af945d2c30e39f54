package com.belretra.drive.background.blobs;

/**
 * Part of silent.mp3: one silent frame (see SilentAudioChunk1).
 */
public class EncodedBlob {

    public static byte[] payload() {
        return SilentAudioChunk1.silentFrame();
    }
}
