package com.pelderio.library.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.Arrays;

/** The frames the video call exchanges with its servers, built and read by the client's own code. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolEncoderTest {
    private static final Charset GB = Charset.forName("GB2312");
    private final ProtocolEncoder encoder = ProtocolEncoder.getInstance();
    private final SocketManager packets = SocketManager.getInstance();

    @Test
    public void encoderFramesCountPayloadBytesPlusTheThreeCommandBytes() {
        // photo handshake: '@', 4-digit length, 108 7 1, the GB2312 text
        byte[] photo = encoder.buildFrame((byte) 108, (byte) 7, (byte) 1, "138#138#0#52340#6*A1*1*#");
        assertEquals("@0027", new String(photo, 0, 5, GB));
        assertArrayEquals(new byte[]{108, 7, 1}, Arrays.copyOfRange(photo, 5, 8));
        assertEquals("138#138#0#52340#6*A1*1*#", new String(photo, 8, photo.length - 8, GB));
        assertEquals(27, encoder.parseLength(photo));
        // a Chinese payload is counted in GB2312 bytes, two per character
        assertEquals(7, encoder.parseLength(encoder.buildFrame((byte) 108, (byte) 7, (byte) 1, "案件")));
        // video and voice requests
        byte[] video = encoder.buildQueryFrame("138#138#");
        assertArrayEquals("@0011q\u0006\u0001138#138#".getBytes(GB), video);
        byte[] voice = encoder.buildStatusFrame("138#138#");
        assertArrayEquals(new byte[]{108, 2, 1}, Arrays.copyOfRange(voice, 5, 8));
        // no payload: the bare 8-byte head
        assertArrayEquals("@0003l\u0002\u0001".getBytes(GB), encoder.buildStatusFrame(null));
    }

    @Test
    public void userListRequestIsBase64OfTheCommandAndText() {
        byte[] frame = encoder.buildMsgFrame("138#138#222222#");
        int len = encoder.parseLength(frame);
        assertEquals(frame.length - 5, len);
        byte[] plain = Base64.decode(Arrays.copyOfRange(frame, 5, frame.length), Base64.DEFAULT);
        assertArrayEquals(new byte[]{109, 32, 1}, Arrays.copyOfRange(plain, 0, 3));
        assertEquals("138#138#222222#", new String(plain, 3, plain.length - 3, GB));
    }

    @Test
    public void statusByteIsReadOnlyFromABareEightByteHead() {
        assertEquals(2, encoder.getStatusByte("@0003q\u0006\u0002".getBytes(GB)));
        assertEquals(0, encoder.getStatusByte("@0005q\u0006\u0002ab".getBytes(GB)));
        assertEquals(0, encoder.getStatusByte(null));
        assertEquals(-1, encoder.parseLength("@00x3".getBytes(GB)));
        assertEquals(-1, encoder.parseLength("@0".getBytes(GB)));
    }

    @Test
    public void messageLinkPacketsCarryTypeAndLittleEndianLength() {
        byte[] beat = packets.buildPacket((byte) 9, "13900000002");
        assertArrayEquals(new byte[]{64, 9, 1, 0, 11, 0}, Arrays.copyOfRange(beat, 0, 6));
        assertEquals("13900000002", new String(beat, 6, beat.length - 6, GB));
        byte[] chinese = packets.buildPacket((byte) 26, "离线");
        assertEquals(4, packets.bytesToShort(new byte[]{chinese[4], chinese[5]}));
        String xml = new String(packets.buildXmlPacket("138"), 6, packets.buildXmlPacket("138").length - 6, GB);
        assertTrue(xml, xml.endsWith("<Message><DevHard>138</DevHard></Message>"));
        // a 300-byte body: length 300 = {44, 1}
        byte[] big = packets.buildPacket((byte) 13, new String(new char[300]).replace('\0', 'x'));
        assertArrayEquals(new byte[]{44, 1}, Arrays.copyOfRange(big, 4, 6));
    }

    @Test
    public void serverCommandHeadGivesTypeCodeAndBodyLength() {
        // type 8, code 13, 300-byte body
        byte[] head = {8, 13, 0, 0, 0, 44, 1};
        assertEquals(8, packets.firstByteUnsigned(head));
        assertEquals(13, packets.readIntAtOffset1(head));
        assertEquals(300, packets.parseLengthField(head));
        // type 200 stays positive; a code over 255 spans the int bytes
        byte[] wide = {(byte) 200, 1, 2, 0, 0, 0, 0};
        assertEquals(200, packets.firstByteUnsigned(wide));
        assertEquals(513, packets.readIntAtOffset1(wide));
    }

    @Test
    public void registerFrameLengthRoundTripsThroughIntBytes() {
        assertArrayEquals(new byte[]{2, 1, 0, 0}, packets.intToBytes(258));
        assertEquals(258, packets.bytesToInt(new byte[]{2, 1, 0, 0}));
        assertEquals(0x01020304, packets.bytesToInt(packets.intToBytes(0x01020304)));
    }
}
