/*
 * Keeps one shared TCP socket in static fields and turns strings into binary packets with
 * little-endian length fields to send over it. setSocket replaces the socket and closes the old
 * one when given null, and getSocket exposes it. buildXmlPacket wraps text in a Message/DevHard
 * XML document and passes it to buildPacket, which adds a six-byte header. sendData hands bytes to
 * a SocketSendThread, while sendBytes writes them on the caller's thread. The remaining helpers
 * convert between shorts, ints and little-endian byte arrays.
 */
package com.pelderio.library.device;

import android.util.Xml;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

import com.pelderio.library.net.SocketSendThread;

import org.xmlpull.v1.XmlSerializer;

public class SocketManager {
    /**
     * The socket state is static and shared by all callers; the singleton instance holds no state
     * of its own.
     */
    public static Socket socket = null;
    public static boolean connected = false;
    public static SocketManager instance = null;

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }


    /**
     * Passing null closes the current socket, printing any close error, and clears it. Passing a
     * socket replaces the stored one without closing the old one.
     */
    public static void setSocket(Socket newSocket) {
        if (newSocket == null) {

            if (socket != null)
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            newSocket = null;
        }

        socket = newSocket;
    }

    public static Socket getSocket() {
        return socket;
    }



    /**
     * Logs the bytes as text in the default charset, then starts a thread with whatever socket is
     * current, which may be null, and returns without waiting.
     */
    public void sendData(byte[] data) {
        if (data != null) {
            Logger2.getInstance().log("mSendMsgData", new String(data, 0, data.length));
        }

        new SocketSendThread(getSocket(), data).start();
    }


    /**
     * The header is byte 64, type, 1, 0, then the payload length as a little-endian short.
     * Example: payload "hi" gives 64, type, 1, 0, 2, 0, followed by the two payload bytes. payload
     * must not be null, because equals is called on it before the null test and | evaluates both
     * sides. Returns null when GB2312 is unsupported.
     */
    public byte[] buildPacket(byte type, String payload) {
        byte[] result = null;

        byte[] packet;
        byte[] lengthBytes;
        if (!payload.equals("") | payload != null) {
            try {
                byte[] payloadBytes = payload.getBytes("GB2312");
                packet = new byte[6 + payloadBytes.length];
                packet[0] = (byte) 64;
                packet[1] = type;
                packet[2] = (byte) 1;
                packet[3] = (byte) 0;
                // The two bytes hold the low 16 bits of the length, so lengths of 65536 or more
                // wrap.
                lengthBytes = shortToBytes((short) payloadBytes.length);
                packet[4] = lengthBytes[0];
                packet[5] = lengthBytes[1];
                for (int i = 0; i < payloadBytes.length; i++) {
                    packet[i + 6] = payloadBytes[i];
                }
                result = packet;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            packet = new byte[6];
            packet[0] = (byte) 64;
            packet[1] = type;
            packet[2] = (byte) 1;
            packet[3] = (byte) 0;
            lengthBytes = shortToBytes((short) 0);
            packet[4] = lengthBytes[0];
            packet[5] = lengthBytes[1];
            result = packet;
        }
        return result;
    }

    /**
     * The serializer escapes the text content. The packet is sent with type byte 41, and the
     * result is null when serialization throws.
     */
    public byte[] buildXmlPacket(String content) {
        byte[] packet = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", Boolean.valueOf(true));
            serializer.startTag("", "Message");
            serializer.startTag("", "DevHard");
            serializer.text(content);
            serializer.endTag("", "DevHard");
            serializer.endTag("", "Message");
            serializer.endDocument();
            String xml = writer.toString();
            Logger2.getInstance().log("XML", xml);
            packet = buildPacket((byte) 41, xml);
        }catch (Exception e) {
                Logger2.getInstance().log("XML", "ERROR:" + e.toString());
                }


            return packet;
        }

    /**
     * Little-endian, low byte first. Example: 300 (0x012C) gives {0x2C, 0x01}.
     */
    public byte[] shortToBytes(short value) {
        byte[] bytes = new byte[2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (value & 0xff);
            value = (short) (value >> 8);
        }
        return bytes;
    }

    /**
     * Writes synchronously on the caller's thread. Returns false when no socket is set or the
     * write throws.
     */
    public boolean sendBytes(byte[] data) {
        if (data != null) {
            Logger2.getInstance().log("mSendMsgData", new String(data, 0, data.length));
        }

        Socket currentSocket = getSocket();
        if (currentSocket == null) {
            return false;
        }
        try {
            // The wrapper is flushed but not closed, because closing it would close the socket's
            // output stream and the socket with it.
            DataOutputStream out = new DataOutputStream(currentSocket.getOutputStream());
            out.write(data);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reverses shortToBytes: bytes[0] is the low byte, so {0x2C, 0x01} gives 300. Masking with
     * 0xFF stops the low byte from being sign-extended.
     */
    public short bytesToShort(byte[] bytes) {
            int lowByte = bytes[0] & 0xFF;
            short value = (short) (bytes[1] & 0xFF);
            value = (short) (value << 8 | (short) lowByte);
        return value;
    }

    /**
     * Reads bytes 5 and 6 as a little-endian short, so the array needs at least 7 bytes.
     */
    public short parseLengthField(byte[] bytes) {
            byte[] lengthBytes = new byte[2];
            lengthBytes[0] = bytes[5];
                System.arraycopy(bytes, 5, lengthBytes, 0, lengthBytes.length);
        return bytesToShort(lengthBytes);
        }

        /**
         * Little-endian over four bytes. Example: {1, 0, 0, 0} gives 1. A last byte of 0x80 or
         * more gives a negative result.
         */
        public int bytesToInt(byte[] bytes) {
            int lowByte = bytes[0] & 0xFF;
            int value = bytes[1] & 0xFF;
            value = value << 8 | lowByte;
            value |= (bytes[2] & 0xFF) << 16;
            int highByte = bytes[3] & 0xFF;
        return highByte << 24 | value;
        }

        /**
         * Reads the byte as unsigned, so byte -1 gives 255.
         */
        public int firstByteUnsigned(byte[] bytes) {
        return bytes[0] & 0xFF;
        }

        /**
         * Reads bytes 1 to 4 as a little-endian int, skipping byte 0, so the array needs at least
         * 5 bytes.
         */
        public int readIntAtOffset1(byte[] bytes) {
            byte[] intBytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                    intBytes[i] = bytes[(i + 1)];
                }
        return bytesToInt(intBytes);
        }


/**
 * Reverses bytesToInt. Example: 0x01020304 gives {4, 3, 2, 1}. Negative values round-trip too,
 * since all four bytes are kept.
 */
public byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (value & 0xFF);
                value >>= 8;
            }
        return bytes;
        }
        }
