package com.pelderio.library.device;

import android.util.Xml;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

import com.pelderio.library.net.SocketSendThread;

import org.xmlpull.v1.XmlSerializer;

/**
 * The socket and the connected flag are static, so every caller shares them.
 */
public class SocketManager {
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
     * Null closes the current socket before clearing it. A non-null socket replaces the old one
     * without closing it.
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
     * Each call starts a new thread and returns without waiting for the write.
     */
    public void sendData(byte[] data) {
        String str;
        if (data != null) {
            str = "mSendMsgData";
            String msg = new String(data, 0, data.length) ;
            Logger2.getInstance().log(str, msg);
        }

        new SocketSendThread(getSocket(), data).start();
    }


    /**
     * Layout: '@', type byte, 1, 0, a two-byte little-endian payload length, then the GB2312
     * payload. Example: type 41 with a 5-byte payload gives 11 bytes, with bytes 4 and 5 being 5
     * and 0. The payload must be under 65536 bytes to fit the length field.
     */
    public byte[] buildPacket(byte type, String payload) {
        byte[] arrayOfByte1 = null;

        byte[] arrayOfByte3;
        byte[] arrayOfByte;
        if (!payload.equals("") | payload != null) {
            try {
                byte[] arrayOfByte2 = payload.getBytes("GB2312");
                arrayOfByte3 = new byte[6 + arrayOfByte2.length];
                arrayOfByte3[0] = (byte) 64;
                arrayOfByte3[1] = type;
                arrayOfByte3[2] = (byte) 1;
                arrayOfByte3[3] = (byte) 0;
                arrayOfByte = shortToBytes((short) arrayOfByte2.length);
                arrayOfByte3[4] = arrayOfByte[0];
                arrayOfByte3[5] = arrayOfByte[1];
                for (int i = 0; i < arrayOfByte2.length; i++) {
                    arrayOfByte3[i + 6] = arrayOfByte2[i];
                }
                arrayOfByte1 = arrayOfByte3;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            arrayOfByte3 = new byte[6];
            arrayOfByte3[0] = (byte) 64;
            arrayOfByte3[1] = type;
            arrayOfByte3[2] = (byte) 1;
            arrayOfByte3[3] = (byte) 0;
            arrayOfByte = shortToBytes((short) 0);
            arrayOfByte3[4] = arrayOfByte[0];
            arrayOfByte3[5] = arrayOfByte[1];
            arrayOfByte1 = arrayOfByte3;
        }
        return arrayOfByte1;
    }

    /**
     * Produces <Message><DevHard>text</DevHard></Message> with an XML declaration, sent as packet
     * type 41. Returns null if serialization fails.
     */
    public byte[] buildXmlPacket(String content) {
        byte[] arrayOfByte = null;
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
            String str = writer.toString();
            Logger2.getInstance().log("XML", str);
            arrayOfByte = buildPacket((byte) 41, str);
        }catch (Exception e) {
                Logger2.getInstance().log("XML", "ERROR:" + e.toString());
                }


            return arrayOfByte;
        }

    /**
     * Little-endian, low byte first. Example: 300 gives {44, 1}.
     */
    public byte[] shortToBytes(short value) {
        byte[] arrayOfByte = new byte[2];
        for (int i = 0; i < arrayOfByte.length; i++) {
            int j = value & 0xff;
            Integer lowByte = Integer.valueOf(j);
            arrayOfByte[i] = lowByte.byteValue();
            value = (short) (value >> 8);
        }
        return arrayOfByte;
    }

    /**
     * Writes on the caller's thread and returns false if there is no socket or the write throws.
     * On Android, keep it off the main thread.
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
     * Inverse of shortToBytes, so {44, 1} gives 300. Values above 32767 come back negative.
     */
    public short bytesToShort(byte[] bytes) {
            int i = bytes[0] & 0xFF;
            short i2 = (short) (bytes[1] & 0xFF);
            i2 = (short) (i2 << 8 | (short) i);
        return i2;
    }

    /**
     * Reads bytes 5 and 6 as a little-endian short, so the array needs at least 7 bytes.
     */
    public short parseLengthField(byte[] bytes) {
            byte[] arrayOfByte = new byte[2];
            arrayOfByte[0] = bytes[5];
                System.arraycopy(bytes, 5, arrayOfByte, 0, arrayOfByte.length);
            short i2 = bytesToShort(arrayOfByte);
        return i2;
        }

        /**
         * Little-endian 32-bit value with byte 0 lowest; needs at least 4 bytes.
         */
        public int bytesToInt(byte[] bytes) {
            int i = bytes[0] & 0xFF;
            int i2 = bytes[1] & 0xFF;
            i2 = i2 << 8 | i;
            i2 |= (bytes[2] & 0xFF) << 16;
            int i1 = bytes[3] & 0xFF;
        return i1 << 24 | i2;
        }

        public int firstByteUnsigned(byte[] bytes) {
        return bytes[0] & 0xFF;
        }

        /**
         * Reads bytes 1 to 4, the four bytes after a one-byte prefix.
         */
        public int readIntAtOffset1(byte[] bytes) {
            byte[] arrayOfByte = new byte[4];
            for (int i = 0; i < 4; i++) {
                    arrayOfByte[i] = bytes[(i + 1)];
                }
        return bytesToInt(arrayOfByte);
        }


/**
 * Inverse of bytesToInt. Example: 258 gives {2, 1, 0, 0}.
 */
public byte[] intToBytes(int value) {
        byte[] arrayOfByte = new byte[4];
        for (int i = 0; i < arrayOfByte.length; i++) {
                int j = value & 0xFF;
                Integer lowByte = Integer.valueOf(j);
                arrayOfByte[i] = lowByte.byteValue();
                value >>= 8;
            }
        return arrayOfByte;
        }
        }
