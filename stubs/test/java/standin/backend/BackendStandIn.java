// Stands in for the service's backend (not to be had): a small HTTP server on loopback
// (okhttp's MockWebServer with BackendDispatcher) over the catalogue in standin/catalogue/, keeping
// its state in memory. It is the billing service too: payments are refused unless a test's own
// call sets it to accept.
package standin.backend;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import standin.ennor.ServiceConfigData;

/**
 * Started by the start driver and by tests:
 * <pre>
 *   try (BackendStandIn backend = BackendStandIn.start()) { ... }
 * </pre>
 * {@link #start()} sets the system property {@code streamtv.backend.url}, which the native SDK
 * stand-in puts before the backend paths of the {@code ServiceConfig} keys; {@link #close()}
 * stops the server and clears the property again.
 */
public final class BackendStandIn implements Closeable {
    private final MockWebServer server = new MockWebServer();
    private final Catalogue catalogue = new Catalogue();
    private final BackendState state = new BackendState(catalogue);
    private final BackendDispatcher dispatcher = new BackendDispatcher(catalogue, state);
    private String previousProperty;

    private BackendStandIn() {
    }

    /** Starts a backend on 127.0.0.1 at a free port and points the app's ServiceConfig URLs at it. */
    public static BackendStandIn start() throws IOException {
        BackendStandIn backend = new BackendStandIn();
        backend.server.setDispatcher(backend.dispatcher);
        backend.server.start(InetAddress.getByName("127.0.0.1"), 0);
        backend.previousProperty = System.getProperty(ServiceConfigData.BACKEND_URL_PROPERTY);
        System.setProperty(ServiceConfigData.BACKEND_URL_PROPERTY, backend.url());
        return backend;
    }

    /** The base URL that the backend paths go on (the system property; no trailing slash). */
    static String baseUrl() {
        return ServiceConfigData.backendUrl();
    }

    /** This server's base URL, e.g. {@code http://127.0.0.1:40123}. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    public BackendState state() {
        return state;
    }

    /** The crash-report service on this server. */
    public CrashCollector crashes() {
        return dispatcher.crashes;
    }

    /** For a test's own call only: lets billing accept payments (false: refuse them, the default). */
    public void acceptPayments(boolean accept) {
        state.acceptPayments(accept);
    }

    /** The calls answered so far, in order: "GET /tlm [tlm_url] -> 200 OK" ... */
    public List<String> requests() {
        return dispatcher.log();
    }

    /** How many calls reached the server. */
    public int requestCount() {
        return server.getRequestCount();
    }

    @Override
    public void close() throws IOException {
        try {
            server.shutdown();
        } finally {
            if (previousProperty == null) {
                System.clearProperty(ServiceConfigData.BACKEND_URL_PROPERTY);
            } else {
                System.setProperty(ServiceConfigData.BACKEND_URL_PROPERTY, previousProperty);
            }
        }
    }
}
