package com.belretra.drive.background.blobs;

/**
 * Part of silent.mp3: one silent frame (see SilentAudioChunk1).
 */
public class PayloadHolder {

    public static byte[] getPayload() {
        return SilentAudioChunk1.silentFrame();
    }
}
