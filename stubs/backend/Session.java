// Stand-in for the app's servers: a cookie session of the backend stand-in (see Backend).
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Session {

    public static final String COOKIE = "JSESSIONID";

    public final String id;
    /** Phone of the logged-in user, or null. */
    public volatile String phone;
    public final Map<String, Object> attributes = new ConcurrentHashMap<>();

    Session(String id) {
        this.id = id;
    }
}
