// Stand-in for the app's servers (REST hosts, servlet hosts, weather and other outside APIs).
// A small HTTP server on 127.0.0.1:18686: the JVM's http.proxyHost/http.proxyPort send every
// plain-http call of the app here in proxy form, and the server picks a route by host and path.
// https calls go through the JVM's https proxy setting to a tunnel that hands them to the same routes
// over TLS, with the certificate the build makes (the test JVM trusts it: javax.net.ssl.trustStore).
// Routes live in one class per part (backend.CoreRoutes, backend.PersonalRoutes, ...), listed in PARTS:
//
//   public final class PersonalRoutes {
//       public static void register() {
//           Backend.route("POST", "/rest/car/through/getCarList", r -> {
//               State.User u = r.user();                       // null: not logged in
//               if (u == null) return Reply.needLogin();
//               Cars cars = r.state().of(Cars.class);          // the part's own state, cleared by reset()
//               return Reply.okDes(cars.of(u.phone));          // {ret:0, message:"success", data:DES(json)}
//           });
//       }
//   }
//
// Tests: Backend.start() (once, idempotent) and Backend.reset() before each test.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class Backend {

    /** The proxy port the JVM sends plain http to (surefire sets it; 18686 by default). */
    public static final int PORT = Integer.getInteger("http.proxyPort", 18686);

    /**
     * The classes that add routes: each has {@code public static void register()} calling
     * {@link #route}. A part adds its own class here (one line); a class not (yet) there is skipped.
     */
    private static final String[] PARTS = {
            "backend.CoreRoutes",
            "backend.WeatherRoutes",
            "backend.PersonalRoutes",
            "backend.NewpackageRoutes",
            "backend.DriveRoutes",
            "backend.WebRoutes",
            "backend.PelderioRoutes",
            "backend.HomeRoutes",
            "backend.PolicyRoutes",
            "backend.WelfareRoutes",
            "backend.WebPayRoutes",
            "backend.OldHomeRoutes",
    };

    /** Answers one call. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method, host, path;
        final Handler handler;

        Route(String method, String host, String path, Handler handler) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.handler = handler;
        }

        boolean matches(Request r) {
            if (!"*".equals(method) && !method.equalsIgnoreCase(r.method())) return false;
            if (host != null && !host.equalsIgnoreCase(r.host())) return false;
            return path.endsWith("*") ? r.path().startsWith(path.substring(0, path.length() - 1))
                    : path.equals(r.path());
        }
    }

    private static final List<Route> routes = new CopyOnWriteArrayList<>();
    private static volatile State state = new State();
    private static HttpServer server;
    private static HttpsServer tlsServer;
    private static ServerSocket tunnel;
    /** The http.proxyPort setting before start(), put back by stop(). */
    private static String proxyPortBefore;
    /** The https proxy settings before start() pointed them at the tunnel, put back by stop(). */
    private static String httpsHostBefore;
    private static String httpsPortBefore;

    private Backend() {
    }

    /**
     * Starts the server once (later calls do nothing but point the proxy setting at it) with every
     * part's routes. It listens on the http.proxyPort setting (18686); when another process holds
     * that port (a second build on the same machine), it takes a free port and points
     * http.proxyPort there, so this JVM's calls still reach it.
     */
    public static synchronized void start() {
        if (server != null) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
            return;
        }
        routes.clear();
        for (String part : PARTS) {
            Class<?> c;
            try {
                c = Class.forName(part);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                c.getMethod("register").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + part, e);
            }
        }
        proxyPortBefore = System.getProperty("http.proxyPort");
        httpsHostBefore = System.getProperty("https.proxyHost");
        httpsPortBefore = System.getProperty("https.proxyPort");
        int port = Integer.parseInt(System.getProperty("http.proxyPort", String.valueOf(PORT)));
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException busy) {
            try {
                s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot listen", e);
            }
        }
        s.createContext("/", Backend::serve);
        s.setExecutor(Executors.newCachedThreadPool(Backend::daemon));
        s.start();
        server = s;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        startTls();
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    }

    /**
     * With a key store (the trust store setting, made by the build), serves the same routes over TLS
     * and points the JVM's https proxy at a tunnel: CONNECT host:port is answered and the bytes go on
     * to the TLS server, which reads the host from the Host header.
     */
    private static void startTls() {
        String store = System.getProperty("javax.net.ssl.trustStore");
        if (store == null) return;
        try (InputStream in = new FileInputStream(store)) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(keys, password);
            // the sandbox's first provider (Conscrypt under Robolectric), as the app's own client uses
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", Backend::serve);
            https.setExecutor(Executors.newCachedThreadPool(Backend::daemon));
            https.start();
            tlsServer = https;
            tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            daemon(Backend::acceptTunnels).start();
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in cannot serve https", e);
        }
    }

    private static void acceptTunnels() {
        ServerSocket listening = tunnel;
        while (!listening.isClosed()) {
            try {
                Socket app = listening.accept();
                daemon(() -> openTunnel(app)).start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private static void openTunnel(Socket app) {
        try (Socket appSide = app;
             Socket tlsSide = new Socket("127.0.0.1", tlsServer.getAddress().getPort())) {
            InputStream in = appSide.getInputStream();
            // the CONNECT request ends with an empty line; its host is read later from the Host header
            int matched = 0;
            while (matched < 4) {
                int b = in.read();
                if (b < 0) return;
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            appSide.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            Thread back = daemon(() -> pipe(tlsSide, appSide));
            back.start();
            pipe(appSide, tlsSide);
            back.join();
        } catch (IOException | InterruptedException ignored) {
            // the app or the TLS server closed the connection
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed
        }
    }

    /** Frees the port (for a test class that serves the port itself). */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        if (tlsServer != null) {
            tlsServer.stop(0);
            tlsServer = null;
            try {
                tunnel.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        if (proxyPortBefore != null) System.setProperty("http.proxyPort", proxyPortBefore);
        restore("https.proxyHost", httpsHostBefore);
        restore("https.proxyPort", httpsPortBefore);
    }

    private static void restore(String key, String before) {
        if (before == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, before);
        }
    }

    /** Forgets all state (users, codes, sessions, every part's data); routes stay. */
    public static void reset() {
        state = new State();
    }

    public static State state() {
        return state;
    }

    /** A route for any host; path may end in "*" (prefix); method "*" takes any method. */
    public static void route(String method, String path, Handler handler) {
        routes.add(new Route(method, null, path, handler));
    }

    /** A route for one host (name without port). */
    public static void route(String method, String host, String path, Handler handler) {
        routes.add(new Route(method, host, path, handler));
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request request = new Request(ex, state);
            Route found = null;
            for (Route r : routes) {
                // a route for the host wins over one for any host
                if (r.matches(request) && (found == null || found.host == null)) found = r;
            }
            if (found == null) {
                reply = Reply.status(404, "no route for " + request.method() + " " + request.host() + request.path());
            } else {
                reply = found.handler.handle(request);
                if (request.newSessionId() != null) {
                    // the app's hosts are one service under several names: the session goes to all
                    String domain = request.host().endsWith(".example") ? "; Domain=.example" : "";
                    reply.header("Set-Cookie", Session.COOKIE + "=" + request.newSessionId() + domain + "; Path=/");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] body = reply.bytes();
        for (java.util.Map.Entry<String, String> h : reply.headersList()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        ex.sendResponseHeaders(reply.code(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
