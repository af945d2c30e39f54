// Stand-in for the native (JNI) audio processing/codec of the com.nativetools audio library:
// no echo processing or codec here, the bytes pass through unchanged (as much as fits the output).
package com.nativetools;

public class apm {
    private static apm instance;

    public static synchronized apm getInstance() {
        if (instance == null) {
            instance = new apm();
        }
        return instance;
    }

    /** "Encodes" len PCM bytes into out; returns the bytes written. The level is not used. */
    public int ProcessApmEncode(byte[] in, int inOffset, int len, byte[] out, int outOffset, int level) {
        return copy(in, inOffset, len, out, outOffset);
    }

    /** "Decodes" len encoded bytes into out; returns the bytes written, ready to play. */
    public int AnalyzeReverseApmDecode(byte[] in, int inOffset, int len, byte[] out, int outOffset) {
        return copy(in, inOffset, len, out, outOffset);
    }

    private static int copy(byte[] in, int inOffset, int len, byte[] out, int outOffset) {
        int n = Math.max(0, Math.min(len, Math.min(in.length - inOffset, out.length - outOffset)));
        System.arraycopy(in, inOffset, out, outOffset, n);
        return n;
    }
}
