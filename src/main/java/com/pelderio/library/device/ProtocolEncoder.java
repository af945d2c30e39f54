/*
 * Builds byte frames made of a leading byte 64, a four-digit ASCII length, three command bytes and
 * an optional GB2312 payload. buildFrame writes the command bytes and payload as they are, with
 * the length counting them. buildBase64Frame Base64-encodes the command bytes and payload
 * together, so its length counts the encoded bytes. The three named wrappers fix the command
 * bytes, parseLength reads the length field back from a frame, and getStatusByte reads the last
 * byte of an eight-byte frame.
 */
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
     * Returns 0 for null or any length other than 8, so a real status of 0 cannot be told apart
     * from these cases. For an eight-byte frame from buildFrame, this is command3.
     */
    public byte getStatusByte(byte[] frame) {
        byte status = 0;
        if (frame == null) {
            return status;
        }
        if (frame.length != 8)
            return status;
        status = frame[7];
        return status;
    }

    /**
     * The length counts the three command bytes plus the encoded payload. Example: payload "AB"
     * gives length 5, length digits "0005" and a 10-byte frame. Returns null when GB2312 encoding
     * is unsupported.
     */
    public byte[] buildFrame(byte command1, byte command2, byte command3, String payload) {
        byte[] result = null;
        int length;
        if (payload == null) {
            length = 3;
        } else {
            try {
                byte[] payloadBytes = payload.getBytes("GB2312");
                length = 3 + payloadBytes.length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }

        // A frame with no payload has a hard-coded header, the same bytes the padded branch would
        // write for length 3.
        if (length == 3) {
            byte[] frame = new byte[8];
            frame[0] = 64;
            frame[1] = 48;
            frame[2] = 48;
            frame[3] = 48;
            frame[4] = 51;
            frame[5] = command1;
            frame[6] = command2;
            frame[7] = command3;
            result = frame;
        }

        if (length > 3) {

            String lengthText = length + "";
            byte[] lengthDigits = lengthText.getBytes();

            // One leading byte, four length digits, then length bytes for the commands and
            // payload.
            byte[] frame = new byte[length + 5];

            int padding = 4 - lengthText.length();
            frame[0] = 64;
            // Four-digit decimal length, left-padded with '0'
            for (int k = 0; k < 4; k++) {
                if (k < padding)
                    frame[k + 1] = 48;
                else
                    frame[k + 1] = lengthDigits[k - padding];
            }
            frame[5] = command1;
            frame[6] = command2;
            frame[7] = command3;

            try {
                // Encodes the payload again, which gives the same bytes counted above.
                byte[] payloadBytes = payload.getBytes("GB2312");
                for (int i = 0; i < length - 3; i++) {
                    frame[(8 + i)] = payloadBytes[i];
                }
                result = frame;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
            return result;
        }

        /**
         * Example: with no payload, the three command bytes encode to 4 Base64 characters.
         * Base64.DEFAULT also adds a trailing newline, so the encoded length is 5, the header is
         * "0005" and the frame is 10 bytes. Line breaks that DEFAULT inserts count toward the
         * length.
         */
        public byte[] buildBase64Frame(byte command1, byte command2, byte command3, String payload, int paramInt) {
            int length;
            if (payload == null) {

                length = 3;
            } else {
                try {
                    byte[] payloadBytes = payload.getBytes("GB2312");
                    length = 3 + payloadBytes.length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            byte[] plain = null;
            if (length == 3) {
                plain = new byte[3];
                plain[0] = command1;
                plain[1] = command2;
                plain[2] = command3;
            }

            if (length > 3) {
                plain = new byte[length];
                plain[0] = command1;
                plain[1] = command2;
                plain[2] = command3;
                try {
                    byte[] payloadBytes = payload.getBytes("GB2312");
                    int j = 0;
                    while (j < payloadBytes.length) {
                        plain[(3 + j)] = payloadBytes[j];
                        j += 1;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            byte[] encoded = Base64.encode(plain, Base64.DEFAULT);
            byte[] frame = new byte[encoded.length + 5];
            frame[0] = (byte) 64;
            String lengthText = String.format(Locale.CHINA, "%04d", encoded.length);
            // Only the first four characters of the formatted length are copied.
            System.arraycopy(lengthText.getBytes(), 0, frame, 1, 4);
            System.arraycopy(encoded, 0, frame, 5, encoded.length);
            return frame;
        }

        /**
         * The only wrapper that uses the Base64 form; the query and status wrappers send their
         * bytes as they are.
         */
        public byte[] buildMsgFrame(String payload) {
            return buildBase64Frame((byte) 109, (byte) 32, (byte) 1, payload, 0);
        }

        public byte[] buildQueryFrame(String payload) {
            return buildFrame((byte) 113, (byte) 6, (byte) 1, payload);
        }

        public byte[] buildStatusFrame(String payload) {
            return buildFrame((byte) 108, (byte) 2, (byte) 1, payload);
        }

        /**
         * Reads bytes 1 to 4 as decimal text; for example, a header "0012" gives 12. Returns -1
         * for a null array, an array shorter than 5 bytes or text that is not a number.
         */
        public int parseLength(byte[] frame) {
            int length;
            try {
                length = Integer.valueOf(new String(frame, 1, 4));
            } catch (NullPointerException e) {
                length = -1;
            } catch (IndexOutOfBoundsException e) {
                length = -1;
            } catch (NumberFormatException e) {
                length = -1;
            }
            return length;
        }
    }
