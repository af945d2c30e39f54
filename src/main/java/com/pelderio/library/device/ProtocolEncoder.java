package com.pelderio.library.device;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class ProtocolEncoder {
    private static ProtocolEncoder instance = null;

    public static synchronized ProtocolEncoder getInstance() {
        if (instance == null) {
            instance = new ProtocolEncoder();
        }
        return instance;
    }

    /**
     * Returns byte 7 (the third command byte) only for an 8-byte frame with no payload, and 0
     * otherwise.
     */
    public byte getStatusByte(byte[] frame) {
        byte b = 0;
        if (frame == null) {
            return b;
        }
        if (frame.length != 8)
            return b;
        b = frame[7];
        return b;
    }

    public byte[] buildFrame(byte command1, byte command2, byte command3, String payload) {
        byte[] arrayOfByte1 = null;
        int j;
        if (payload == null) {
            j = 3;
        } else {
            try {
                byte[] arrayOfByte = payload.getBytes("GB2312");
                j = 3 + arrayOfByte.length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }

        if (j == 3) {
            byte[] arrayOfByte3 = new byte[8];
            arrayOfByte3[0] = 64;
            arrayOfByte3[1] = 48;
            arrayOfByte3[2] = 48;
            arrayOfByte3[3] = 48;
            arrayOfByte3[4] = 51;
            arrayOfByte3[5] = command1;
            arrayOfByte3[6] = command2;
            arrayOfByte3[7] = command3;
            arrayOfByte1 = arrayOfByte3;
        }

        if (j > 3) {

            String str = j + "";
            byte[] arrayOfByte2 = str.getBytes();

            int m = j + 5;
            byte[] arrayOfByte3 = new byte[m];

            // Precondition: the payload must be under 9997 bytes so the length fits in four
            // digits.
            int n = 4 - str.length();
            arrayOfByte3[0] = 64;
            // Four-digit decimal length, left-padded with '0'
            for (int k = 0; k < 4; k++) {
                if (k < n)
                    arrayOfByte3[k + 1] = 48;
                else
                    arrayOfByte3[k + 1] = arrayOfByte2[k - n];
            }
            arrayOfByte3[5] = command1;
            arrayOfByte3[6] = command2;
            arrayOfByte3[7] = command3;

            try {
                byte[] arrayOfByte = payload.getBytes("GB2312");
                for (int i = 0; i < j - 3; i++) {
                    arrayOfByte3[(8 + i)] = arrayOfByte[i];
                }
                arrayOfByte1 = arrayOfByte3;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
            return arrayOfByte1;
        }

        public byte[] buildBase64Frame(byte command1, byte command2, byte command3, String payload, int paramInt) {
            int i;
            if (payload == null) {

                i = 3;
            } else {
                try {
                    byte[] arrayOfByte1 = payload.getBytes("GB2312");
                    i = 3 + arrayOfByte1.length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            byte[] arrayOfByte2 = null;
            if (i == 3) {
                arrayOfByte2 = new byte[3];
                arrayOfByte2[0] = command1;
                arrayOfByte2[1] = command2;
                arrayOfByte2[2] = command3;
            }

            if (i > 3) {
                arrayOfByte2 = new byte[i];
                arrayOfByte2[0] = command1;
                arrayOfByte2[1] = command2;
                arrayOfByte2[2] = command3;
                try {
                    byte[] arrayOfByte1 = payload.getBytes("GB2312");
                    int j = 0;
                    while (j < arrayOfByte1.length) {
                        arrayOfByte2[(3 + j)] = arrayOfByte1[j];
                        j += 1;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            byte[] arrayOfByte3 = Base64.encode(arrayOfByte2, 0);
            byte[] arrayOfByte4 = new byte[arrayOfByte3.length + 5];
            arrayOfByte4[0] = (byte) 64;
            // The fixed locale keeps the zero-padded digits ASCII.
            String str = String.format(Locale.CHINA, "%04d", arrayOfByte3.length);
            System.arraycopy(str.getBytes(), 0, arrayOfByte4, 1, 4);
            System.arraycopy(arrayOfByte3, 0, arrayOfByte4, 5, arrayOfByte3.length);
            return arrayOfByte4;
        }

        public byte[] buildMsgFrame(String payload) {
            return buildBase64Frame((byte) 109, (byte) 32, (byte) 1, payload, 0);
        }

        public byte[] buildQueryFrame(String payload) {
            return buildFrame((byte) 113, (byte) 6, (byte) 1, payload);
        }

        public byte[] buildStatusFrame(String payload) {
            return buildFrame((byte) 108, (byte) 2, (byte) 1, payload);
        }

        public int parseLength(byte[] frame) {
            int i;
            try {
                String str = new String(frame, 1, 4);
                i = Integer.valueOf(str);
            } catch (NullPointerException e) {
                i = -1;
            } catch (IndexOutOfBoundsException e) {
                i = -1;
            } catch (NumberFormatException e) {
                i = -1;
            }
            return i;
        }
    }
