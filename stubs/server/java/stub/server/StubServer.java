/*
 * Stands in for the app's backend: starts the HTTPS server for the three API hosts and the file and
 * page hosts (127.0.0.1:443), the SSE, WebSocket, MQTT and SMTPS servers, all over one State seeded
 * from data.json. main() runs it alone; tests start it in-process (StubServerRunner) and use the
 * static methods below to reset and read or change its state.
 */
package stub.server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

public final class StubServer {

    /** A mail the SMTPS server received. */
    public static class Mail {
        public String from, subject, body;
        public final List<String> to = new ArrayList<>();
    }

    private static State state;
    private static Push push;

    private StubServer() {
    }

    /** Starts everything once per JVM; the key store is stubs/server/server.p12 (or -Dstub.server.keystore). */
    public static synchronized void start() throws Exception {
        if (state != null) return;
        String keystore = new File(System.getProperty("stub.server.keystore", "stubs/server/server.p12")).getAbsolutePath();
        State s = new State();
        s.reset();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(Executors.newCachedThreadPool(Push.daemon()));
        https.createContext("/", new Api(s));
        https.start();

        Push p = new Push(() -> s.config("appConfig"), s.data.get("tenantId").getAsString());
        p.start(keystore);
        state = s;
        push = p;
    }

    public static String describe() {
        return "HTTPS https://127.0.0.1:443 (api.example, api.platform.example, api.quiz-app.example, plat.example, docs.example, "
                + "oauth.example, oauth.invite.example), " + push.describe();
    }

    /** The live state; lock on it while changing it from a test. */
    public static State state() {
        return state;
    }

    /** Back to data.json: users, tokens, records and mails dropped, configs re-read (and pushed). */
    public static void reset() throws Exception {
        outside(() -> {
            state.reset();
            push.clearMails();
            push.appConfigChanged();
            return null;
        });
    }

    /** A config as JSON text: appConfig, takuConfig, wxConfig, userConfig, cheatConfig or version. */
    public static String config(String name) {
        return state.config(name);
    }

    /** Sets fields of a config, e.g. putConfig("version", "{\"vuVersionCode\":101}"); a changed app config is pushed. */
    public static void putConfig(String name, String fieldsJson) throws Exception {
        outside(() -> {
            state.putConfig(name, fieldsJson);
            if (name.equals("appConfig")) push.appConfigChanged();
            return null;
        });
    }

    /** For tests that start signed in: the user of the device (made if new) gets a token, as device login gives. */
    public static String signIn(String deviceId) {
        synchronized (state) {
            return state.login(state.userForDevice(deviceId)).accessToken;
        }
    }

    public static List<Mail> mails() throws Exception {
        return outside(push::mails);
    }

    /**
     * Runs server code called from a Robolectric test with the server's class loader as the thread's
     * context loader, so the libraries' service lookups (jakarta.mail, netty) find the server's copies.
     */
    private static <T> T outside(Callable<T> call) throws Exception {
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        t.setContextClassLoader(StubServer.class.getClassLoader());
        try {
            return call.call();
        } finally {
            t.setContextClassLoader(old);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server listening: " + describe());
        Thread.currentThread().join();
    }
}
