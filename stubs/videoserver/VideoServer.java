// Stand-in for the claims centre's video servers (register, user-list, message, forward and web
// servers of the com.pelderio video call). It listens on 127.0.0.1 only and speaks the frames the
// client's own encoders build (SocketManager, ProtocolEncoder, the register threads); everything it
// is sent is kept for inspection, and sendMessage() pushes a command to the connected phone.
package videoserver;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoServer {
    private static final Charset GB = Charset.forName("GB2312");
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String HOST = "127.0.0.1";

    /** A packet the phone sent on the message link: SocketManager.buildPacket(type, text). */
    public static class Packet {
        public final int type;
        public final String text;

        Packet(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public String toString() {
            return type + ":" + text;
        }
    }

    /** A photo upload: the handshake text ("dev#dev#voice#len#6*case*mode*#") and the JPEG bytes. */
    public static class Photo {
        public final String head;
        public final byte[] data;

        Photo(String head, byte[] data) {
            this.head = head;
            this.data = data;
        }
    }

    /** The server now running, for the HTTP stand-in's web routes (backend.PelderioRoutes). */
    private static volatile VideoServer current;

    private final List<ServerSocket> listeners = new ArrayList<>();
    private final List<Socket> messageLinks = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;

    public final List<String> registered = new CopyOnWriteArrayList<>();
    public final List<String> loggedIn = new CopyOnWriteArrayList<>();
    public final List<Packet> received = new CopyOnWriteArrayList<>();
    public final List<String> heartbeats = new CopyOnWriteArrayList<>();
    public final List<String> videoRequests = new CopyOnWriteArrayList<>();
    public final List<String> audioRequests = new CopyOnWriteArrayList<>();
    public final List<Photo> photos = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> webPosts = new CopyOnWriteArrayList<>();
    private final ByteArrayOutputStream video = new ByteArrayOutputStream();
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();

    /** Case number and web device id handed out per phone once it has logged in. */
    private final Map<String, String> cases = Collections.synchronizedMap(new HashMap<String, String>());
    /** Status text answered to a DevHard (type 41) request; a video/audio 200 restarts the streams. */
    public volatile String status = "<Message><VideoStatus>201</VideoStatus><AudioStatus>201</AudioStatus></Message>";
    /** Answer of the web case-status query: "1" makes the phone ask the message server for the status. */
    public volatile String caseStatus = "0";

    public final int registerPort;
    public final int loginPort;
    public final int messagePort;
    public final int videoPort;
    public final int audioUpPort;
    public final int audioDownPort;
    public final int photoPort;
    /** Port named as the web server's; its HTTP requests reach web() through the HTTP stand-in. */
    public final int webPort;

    public VideoServer() throws IOException {
        registerPort = listen(this::serveRegister);
        loginPort = listen(this::serveLogin);
        messagePort = listen(this::serveMessage);
        videoPort = listen(this::serveVideo);
        audioUpPort = listen(this::serveAudioUp);
        audioDownPort = listen(this::serveAudioDown);
        photoPort = listen(this::servePhoto);
        webPort = listen(s -> s.close());
        current = this;
    }

    public static VideoServer current() {
        return current;
    }

    public String host() {
        return HOST;
    }

    public void stop() {
        running = false;
        if (current == this) {
            current = null;
        }
        for (ServerSocket s : listeners) {
            closeQuietly(s);
        }
        for (Socket s : messageLinks) {
            closeQuietly(s);
        }
    }

    public String caseOf(String phone) {
        return cases.get(phone);
    }

    /** The video stream split into its JPEG frames ("Mtime" + 4-byte time + JPEG each). */
    public List<byte[]> frames() {
        byte[] all;
        synchronized (video) {
            all = video.toByteArray();
        }
        List<byte[]> out = new ArrayList<>();
        List<Integer> marks = new ArrayList<>();
        byte[] tag = "Mtime".getBytes(UTF8);
        for (int i = 0; i + tag.length <= all.length; i++) {
            if (startsAt(all, i, tag)) {
                marks.add(i);
            }
        }
        for (int k = 0; k < marks.size(); k++) {
            int from = marks.get(k) + tag.length + 4;
            int to = k + 1 < marks.size() ? marks.get(k + 1) : all.length;
            if (from < to) {
                byte[] f = new byte[to - from];
                System.arraycopy(all, from, f, 0, f.length);
                out.add(f);
            }
        }
        return out;
    }

    /** Number of "HDTK" + 38-byte audio frames received. */
    public int audioFrames() {
        synchronized (audio) {
            return audio.size() / 42;
        }
    }

    /**
     * Sends a command to every open message link: 1-byte type, 4-byte code and 2-byte length (low
     * byte first), then the GB2312 text. Returns the number of links written.
     */
    public int sendMessage(int type, int code, String text) {
        byte[] body = text == null ? new byte[0] : text.getBytes(GB);
        byte[] frame = new byte[7 + body.length];
        frame[0] = (byte) type;
        for (int i = 0; i < 4; i++) {
            frame[1 + i] = (byte) (code >> (8 * i));
        }
        frame[5] = (byte) body.length;
        frame[6] = (byte) (body.length >> 8);
        System.arraycopy(body, 0, frame, 7, body.length);
        int n = 0;
        for (Socket s : messageLinks) {
            try {
                synchronized (s) {
                    s.getOutputStream().write(frame);
                    s.getOutputStream().flush();
                }
                n++;
            } catch (IOException e) {
                messageLinks.remove(s);
            }
        }
        return n;
    }

    /**
     * The web server: GET .../CaseNum?phone=P polled after login answers "2*case*0*0*webDev" once
     * the phone is logged in, else "1*"; GET .../CaseStatus answers caseStatus; POST .../Common keeps
     * the form (reqType 18 is a photo position) and answers "1". Anything else gives null.
     */
    public String web(String method, String path, Map<String, String> params) {
        if (path.endsWith("/CaseNum")) {
            String phone = params.get("phone");
            String c = phone == null ? null : cases.get(phone);
            return c == null ? "1*" : "2*" + c + "*0*0*D" + phone;
        }
        if (path.endsWith("/CaseStatus")) {
            return caseStatus;
        }
        if (path.endsWith("/Common") && "POST".equals(method)) {
            webPosts.add(params);
            return "1";
        }
        return null;
    }

    // ---- register server: 8-byte head {1,1,type,1,len(LE, with head)} + UTF-8 "[a][b]..." ----

    private void serveRegister(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] head = new byte[8];
        in.readFully(head);
        int len = (head[4] & 0xff) | (head[5] & 0xff) << 8 | (head[6] & 0xff) << 16 | (head[7] & 0xff) << 24;
        byte[] body = new byte[len - 8];
        in.readFully(body);
        List<String> f = brackets(new String(body, UTF8));
        String phone = f.isEmpty() ? "" : f.get(0);
        String userList = "[1][" + HOST + "]<" + loginPort + "><" + webPort + ">";
        String reply;
        switch (head[2]) {
            case 2: // 用户注册
                if (!registered.contains(phone)) {
                    registered.add(phone);
                }
                reply = "[9]" + userList;
                break;
            case 1: // 登录前的用户查询
                reply = registered.contains(phone) ? "[0]" + userList : "[5]";
                break;
            default: // 类型检查
                reply = "[0]";
                break;
        }
        byte[] r = reply.getBytes(UTF8);
        byte[] out = new byte[8 + r.length];
        out[0] = 1;
        out[1] = 1;
        out[2] = head[2];
        out[3] = 1;
        int total = out.length;
        for (int i = 0; i < 4; i++) {
            out[4 + i] = (byte) (total >> (8 * i));
        }
        System.arraycopy(r, 0, out, 8, r.length);
        s.getOutputStream().write(out);
        s.getOutputStream().flush();
        s.close();
    }

    // ---- user-list server: '@' + 4-digit length + Base64('m',0x20,1 + "user#user#pwd#") ----

    private void serveLogin(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] head = new byte[5];
        in.readFully(head);
        byte[] b64 = new byte[Integer.parseInt(new String(head, 1, 4, UTF8))];
        in.readFully(b64);
        byte[] plain = Base64.decode(b64, Base64.DEFAULT);
        String[] f = new String(plain, 3, plain.length - 3, GB).split("#");
        String user = f[0];
        byte[] reply;
        if (registered.contains(user)) {
            if (!loggedIn.contains(user)) {
                loggedIn.add(user);
            }
            if (!cases.containsKey(user)) {
                cases.put(user, "A" + (100000 + cases.size() + 1));
            }
            String caseUrl = "http://" + HOST + ":" + webPort + "/VideoWeb/CaseNum?phone=";
            String body = HOST + "#" + HOST + "#" + HOST + "#" + HOST + "#" + messagePort + "#" + videoPort + "#"
                    + audioUpPort + "#" + photoPort + "#" + videoPort + "#" + audioDownPort + "#" + photoPort + "#"
                    + caseUrl + "*cancel#";
            reply = frame(plain[0], plain[1], (byte) 2, body.getBytes(GB));
        } else {
            reply = frame(plain[0], plain[1], (byte) 4, new byte[0]);
        }
        s.getOutputStream().write(reply);
        s.getOutputStream().flush();
        s.close();
    }

    // ---- message server: '@', type, 1, 0, length (2 bytes, low first), GB2312 text ----

    private void serveMessage(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        messageLinks.add(s);
        try {
            byte[] head = new byte[6];
            while (running) {
                in.readFully(head);
                int len = (head[4] & 0xff) | (head[5] & 0xff) << 8;
                byte[] body = new byte[len];
                in.readFully(body);
                int type = head[1] & 0xff;
                String text = new String(body, GB);
                received.add(new Packet(type, text));
                if (type == 9) { // 心跳
                    heartbeats.add(text);
                    answer(s, 9, 0, null);
                } else if (type == 41) { // 手机登记 <Message><DevHard>dev</DevHard></Message>
                    answer(s, 99, 0, status);
                }
            }
        } finally {
            messageLinks.remove(s);
        }
    }

    private void answer(Socket s, int type, int code, String text) throws IOException {
        byte[] body = text == null ? new byte[0] : text.getBytes(GB);
        byte[] frame = new byte[7 + body.length];
        frame[0] = (byte) type;
        frame[1] = (byte) code;
        frame[5] = (byte) body.length;
        frame[6] = (byte) (body.length >> 8);
        System.arraycopy(body, 0, frame, 7, body.length);
        synchronized (s) {
            s.getOutputStream().write(frame);
            s.getOutputStream().flush();
        }
    }

    // ---- forward server, video: ProtocolEncoder frame 'q',6,1 "dev#dev#" → ack state 2, then the
    // "Mtime" frames; a beat (state 6 with the time in ms) goes back every second ----

    private void serveVideo(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        String req = readEncoderFrame(in);
        videoRequests.add(req);
        final OutputStream out = s.getOutputStream();
        synchronized (s) {
            out.write(frame((byte) 'q', (byte) 6, (byte) 2, new byte[0]));
            out.flush();
        }
        Thread beat = new Thread(() -> {
            try {
                while (running && !s.isClosed()) {
                    Thread.sleep(1000);
                    byte[] time = String.valueOf(System.currentTimeMillis()).getBytes(UTF8);
                    synchronized (s) {
                        out.write(frame((byte) 'q', (byte) 6, (byte) 6, time));
                        out.flush();
                    }
                }
            } catch (IOException | InterruptedException e) {
                // link gone
            }
        });
        beat.setDaemon(true);
        beat.start();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            synchronized (video) {
                video.write(buf, 0, n);
            }
        }
    }

    // ---- forward server, audio up: frame 'l',2,1 "dev#dev#" → ack state 2, then "HDTK" + 38 bytes ----

    private void serveAudioUp(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        audioRequests.add(readEncoderFrame(in));
        s.getOutputStream().write(frame((byte) 'l', (byte) 2, (byte) 2, new byte[0]));
        s.getOutputStream().flush();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            synchronized (audio) {
                audio.write(buf, 0, n);
            }
        }
    }

    // ---- forward server, audio down: SocketManager packet type 2 with the peer id; the link is
    // held open (the centre's side has nothing to play here) ----

    private void serveAudioDown(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] head = new byte[6];
        in.readFully(head);
        byte[] body = new byte[(head[4] & 0xff) | (head[5] & 0xff) << 8];
        in.readFully(body);
        while (in.read() != -1) {
            // wait for the phone to hang up
        }
    }

    // ---- forward server, photo: frame 108,7,1 "dev#dev#voice#len#6*case*mode*#" → state 2,
    // then len bytes of JPEG → state 7 ----

    private void servePhoto(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        String head = readEncoderFrame(in);
        int len = Integer.parseInt(head.split("#")[3]);
        OutputStream out = s.getOutputStream();
        out.write(frame((byte) 108, (byte) 7, (byte) 2, new byte[0]));
        out.flush();
        byte[] data = new byte[len];
        in.readFully(data);
        photos.add(new Photo(head, data));
        out.write(frame((byte) 108, (byte) 7, (byte) 7, new byte[0]));
        out.flush();
        while (in.read() != -1) {
            // the phone closes the link
        }
    }

    // ---- helpers ----

    /** ProtocolEncoder.buildFrame layout: '@', 4 ASCII digits (payload + 3), 3 command bytes, payload. */
    static byte[] frame(byte c1, byte c2, byte state, byte[] payload) {
        byte[] out = new byte[8 + payload.length];
        out[0] = '@';
        byte[] len = String.format("%04d", payload.length + 3).getBytes(UTF8);
        System.arraycopy(len, 0, out, 1, 4);
        out[5] = c1;
        out[6] = c2;
        out[7] = state;
        System.arraycopy(payload, 0, out, 8, payload.length);
        return out;
    }

    private static String readEncoderFrame(DataInputStream in) throws IOException {
        byte[] head = new byte[8];
        in.readFully(head);
        byte[] body = new byte[Integer.parseInt(new String(head, 1, 4, UTF8)) - 3];
        in.readFully(body);
        return new String(body, GB);
    }

    private static List<String> brackets(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\[([^\\]]*)\\]").matcher(text);
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    private static boolean startsAt(byte[] all, int i, byte[] tag) {
        for (int k = 0; k < tag.length; k++) {
            if (all[i + k] != tag[k]) {
                return false;
            }
        }
        return true;
    }

    private interface Handler {
        void serve(Socket s) throws IOException;
    }

    private int listen(final Handler handler) throws IOException {
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName(HOST));
        listeners.add(server);
        Thread t = new Thread(() -> {
            while (running) {
                final Socket s;
                try {
                    s = server.accept();
                } catch (IOException e) {
                    return;
                }
                Thread c = new Thread(() -> {
                    try {
                        handler.serve(s);
                    } catch (IOException | RuntimeException e) {
                        // the phone dropped the link or sent a broken frame
                    } finally {
                        closeQuietly(s);
                    }
                });
                c.setDaemon(true);
                c.start();
            }
        }, "videoserver-" + server.getLocalPort());
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
