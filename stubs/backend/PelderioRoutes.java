// Stand-in for the web server of the com.pelderio video call: its calls (case number poll, case
// status, photo position; see videoserver.VideoServer.web) reach here through the HTTP proxy and go
// to the video server stand-in now running on 127.0.0.1.
package backend;

import videoserver.VideoServer;

public final class PelderioRoutes {
    private PelderioRoutes() {
    }

    public static void register() {
        Backend.route("*", "127.0.0.1", "/VideoWeb/*", r -> {
            VideoServer server = VideoServer.current();
            String reply = server == null ? null : server.web(r.method(), r.path(), r.params());
            return reply == null ? Reply.status(404, "no video server for " + r.path()) : Reply.text(reply);
        });
    }
}
