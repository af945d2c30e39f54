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
    public static void setSocket(Socket paramSocket) {
        if (paramSocket == null) {

            if (socket != null)
                try {
                    socket.close();
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            paramSocket = null;
        }

        socket = paramSocket;
    }

    public static Socket getSocket() {
        return socket;
    }



    /**
     * Each call starts a new thread and returns without waiting for the write.
     */
    public void sendData(byte[] paramArrayOfByte) {
        String str;
        if (paramArrayOfByte != null) {
            str = "mSendMsgData";
            String msg = new String(paramArrayOfByte, 0, paramArrayOfByte.length) ;
            Logger2.getInstance().log(str, msg);
        }

        new SocketSendThread(getSocket(), paramArrayOfByte).start();
    }


    /**
     * Layout: '@', type byte, 1, 0, a two-byte little-endian payload length, then the GB2312
     * payload. Example: type 41 with a 5-byte payload gives 11 bytes, with bytes 4 and 5 being 5
     * and 0. The payload must be under 65536 bytes to fit the length field.
     */
    public byte[] buildPacket(byte paramByte, String paramString) {
        byte[] arrayOfByte1 = null;

        byte[] arrayOfByte3;
        byte[] arrayOfByte;
        if (!paramString.equals("") | paramString != null) {
            try {
                byte[] arrayOfByte2 = paramString.getBytes("GB2312");
                arrayOfByte3 = new byte[6 + arrayOfByte2.length];
                arrayOfByte3[0] = (byte) 64;
                arrayOfByte3[1] = paramByte;
                arrayOfByte3[2] = (byte) 1;
                arrayOfByte3[3] = (byte) 0;
                arrayOfByte = shortToBytes((short) arrayOfByte2.length);
                arrayOfByte3[4] = arrayOfByte[0];
                arrayOfByte3[5] = arrayOfByte[1];
                for (int i = 0; i < arrayOfByte2.length; i++) {
                    arrayOfByte3[i + 6] = arrayOfByte2[i];
                }
                arrayOfByte1 = arrayOfByte3;
            } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                localUnsupportedEncodingException.printStackTrace();
            }
        } else {
            arrayOfByte3 = new byte[6];
            arrayOfByte3[0] = (byte) 64;
            arrayOfByte3[1] = paramByte;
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
    public byte[] buildXmlPacket(String paramString) {
        byte[] arrayOfByte = null;
        XmlSerializer localXmlSerializer = Xml.newSerializer();
        StringWriter localStringWriter = new StringWriter();

        try {
            localXmlSerializer.setOutput(localStringWriter);
            localXmlSerializer.startDocument("UTF-8", Boolean.valueOf(true));
            localXmlSerializer.startTag("", "Message");
            localXmlSerializer.startTag("", "DevHard");
            localXmlSerializer.text(paramString);
            localXmlSerializer.endTag("", "DevHard");
            localXmlSerializer.endTag("", "Message");
            localXmlSerializer.endDocument();
            String str = localStringWriter.toString();
            Logger2.getInstance().log("XML", str);
            arrayOfByte = buildPacket((byte) 41, str);
        }catch (Exception localException) {
                Logger2.getInstance().log("XML", "ERROR:" + localException.toString());
                }


            return arrayOfByte;
        }

    /**
     * Little-endian, low byte first. Example: 300 gives {44, 1}.
     */
    public byte[] shortToBytes(short paramShort) {
        byte[] arrayOfByte = new byte[2];
        for (int i = 0; i < arrayOfByte.length; i++) {
            int j = paramShort & 0xff;
            Integer localInteger = Integer.valueOf(j);
            arrayOfByte[i] = localInteger.byteValue();
            paramShort = (short) (paramShort >> 8);
        }
        return arrayOfByte;
    }

    /**
     * Writes on the caller's thread and returns false if there is no socket or the write throws.
     * On Android, keep it off the main thread.
     */
    public boolean sendBytes(byte[] paramArrayOfByte) {
        if (paramArrayOfByte != null) {
            Logger2.getInstance().log("mSendMsgData", new String(paramArrayOfByte, 0, paramArrayOfByte.length));
        }

        Socket localSocket = getSocket();
        if (localSocket == null) {
            return false;
        }
        try {
            DataOutputStream localDataOutputStream = new DataOutputStream(localSocket.getOutputStream());
            localDataOutputStream.write(paramArrayOfByte);
            localDataOutputStream.flush();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Inverse of shortToBytes, so {44, 1} gives 300. Values above 32767 come back negative.
     */
    public short bytesToShort(byte[] paramArrayOfByte) {
            int i = paramArrayOfByte[0] & 0xFF;
            short i2 = (short) (paramArrayOfByte[1] & 0xFF);
            i2 = (short) (i2 << 8 | (short) i);
        return i2;
    }

    /**
     * Reads bytes 5 and 6 as a little-endian short, so the array needs at least 7 bytes.
     */
    public short parseLengthField(byte[] paramArrayOfByte) {
            byte[] arrayOfByte = new byte[2];
            arrayOfByte[0] = paramArrayOfByte[5];
                System.arraycopy(paramArrayOfByte, 5, arrayOfByte, 0, arrayOfByte.length);
            short i2 = bytesToShort(arrayOfByte);
        return i2;
        }

        /**
         * Little-endian 32-bit value with byte 0 lowest; needs at least 4 bytes.
         */
        public int bytesToInt(byte[] paramArrayOfByte) {
            int i = paramArrayOfByte[0] & 0xFF;
            int i2 = paramArrayOfByte[1] & 0xFF;
            i2 = i2 << 8 | i;
            i2 |= (paramArrayOfByte[2] & 0xFF) << 16;
            int i1 = paramArrayOfByte[3] & 0xFF;
        return i1 << 24 | i2;
        }

        public int firstByteUnsigned(byte[] paramArrayOfByte) {
        return paramArrayOfByte[0] & 0xFF;
        }

        /**
         * Reads bytes 1 to 4, the four bytes after a one-byte prefix.
         */
        public int readIntAtOffset1(byte[] paramArrayOfByte) {
            byte[] arrayOfByte = new byte[4];
            for (int i = 0; i < 4; i++) {
                    arrayOfByte[i] = paramArrayOfByte[(i + 1)];
                }
        return bytesToInt(arrayOfByte);
        }


/**
 * Inverse of bytesToInt. Example: 258 gives {2, 1, 0, 0}.
 */
public byte[] intToBytes(int paramInt) {
        byte[] arrayOfByte = new byte[4];
        for (int i = 0; i < arrayOfByte.length; i++) {
                int j = paramInt & 0xFF;
                Integer localInteger = Integer.valueOf(j);
                arrayOfByte[i] = localInteger.byteValue();
                paramInt >>= 8;
            }
        return arrayOfByte;
        }
        }
