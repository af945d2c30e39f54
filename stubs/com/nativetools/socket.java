// Stand-in for the native (JNI) socket of the com.nativetools audio library: the same calls over a
// plain java.net.Socket. Results follow the callers: negative/-1 on failure, else byte counts.
package com.nativetools;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class socket {
    private Socket conn;

    /** The native library is Java here: nothing to load. */
    public static void loadNativeLibrary() {
    }

    /** Connects with the given timeout in seconds (also the read timeout); 0 on success, -1 on failure. */
    public int open(String host, int port, int timeoutSeconds) {
        disconnect();
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), timeoutSeconds * 1000);
            s.setSoTimeout(timeoutSeconds * 1000);
            conn = s;
            return 0;
        } catch (IOException | IllegalArgumentException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return -1;
        }
    }

    /** Writes len bytes; returns len, or -1 if not connected or the write fails. */
    public int sendData(byte[] data, int len) {
        if (conn == null) {
            return -1;
        }
        try {
            conn.getOutputStream().write(data, 0, len);
            conn.getOutputStream().flush();
            return len;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Reads up to len bytes (until len, end of stream or timeout); returns the count, -1 if none. */
    public int receiveData(byte[] buf, int len) {
        if (conn == null) {
            return -1;
        }
        int total = 0;
        try {
            InputStream in = conn.getInputStream();
            while (total < len) {
                int n = in.read(buf, total, len - total);
                if (n < 0) {
                    break;
                }
                total += n;
            }
        } catch (SocketTimeoutException e) {
            // returns what arrived before the timeout
        } catch (IOException e) {
            return total > 0 ? total : -1;
        }
        return total > 0 ? total : -1;
    }

    public void disconnect() {
        if (conn != null) {
            try {
                conn.close();
            } catch (IOException ignored) {
            }
            conn = null;
        }
    }
}
