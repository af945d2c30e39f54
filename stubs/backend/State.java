// Stand-in for the app's servers: everything the backend stand-in remembers (see Backend).
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class State {

    /** A user account, keyed by phone; a part keeps more per user in {@link #data}. */
    public static final class User {
        public final String phone;
        /** carOwnerCode / userCode the app keeps. */
        public final String userCode;
        public volatile String name = "";
        public volatile String channel = "";
        public final Map<String, Object> data = new ConcurrentHashMap<>();

        User(String phone, String userCode) {
            this.phone = phone;
            this.userCode = userCode;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Last SMS code sent per phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> parts = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** A fresh number, for codes and ids. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** The user with this phone, made (registered) if new. */
    public User userFor(String phone) {
        return users.computeIfAbsent(phone, p -> new User(p, "U" + nextId()));
    }

    public User userByCode(String userCode) {
        for (User u : users.values()) {
            if (u.userCode.equals(userCode)) return u;
        }
        return null;
    }

    /**
     * A part's own state object (one per type, made with its no-argument constructor, gone at
     * {@link Backend#reset()}), e.g. {@code state.of(Cars.class)}.
     */
    @SuppressWarnings("unchecked")
    public <T> T of(Class<T> type) {
        return (T) parts.computeIfAbsent(type, t -> {
            try {
                java.lang.reflect.Constructor<?> c = t.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
