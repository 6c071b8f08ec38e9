package standin;

import java.io.IOException;
import java.io.UncheckedIOException;

/** The mod, loaded once per test run the way the launcher loads it; each call gives a fresh world. */
public final class Loaded {
    private static Host host;

    private Loaded() {
    }

    public static synchronized Host server() {
        if (host == null) {
            try {
                host = Host.load();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        host.newWorld();
        return host;
    }

    /** As server(), with the client (GL window, renderers, models) started once. */
    public static synchronized Host client() {
        server();
        if (host.client == null) {
            host.startClient();
        }
        host.client.client.method_1507(null);
        return host;
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            host.world.tick();
        }
    }
}
