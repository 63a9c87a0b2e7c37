/*
 * Stands in for the app's backend push and mail hosts: the Server-Sent-Events stream
 * (http://127.0.0.1:3000/sse), the WebSocket endpoint (ws://127.0.0.1:3001/ws) and the MQTT broker
 * (tcp://127.0.0.1:1883, topic topic/<tenant>/1000/appConfig), which all carry the app config, and
 * the SMTPS server (smtp.exmail.qq.com:465) that keeps the crash mails.
 */
package stub.server;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import jakarta.mail.Address;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

class Push {

    private final Supplier<String> appConfig;      // the app config as JSON text, read when sent
    private final String topic;
    private final List<OutputStream> sseClients = new CopyOnWriteArrayList<>();
    private HttpServer sse;
    private WebSocketServer ws;
    private Server mqtt;
    private GreenMail smtp;

    Push(Supplier<String> appConfig, String tenantId) {
        this.appConfig = appConfig;
        this.topic = "topic/" + tenantId + "/1000/appConfig";
    }

    void start(String keystore) throws Exception {
        sse = HttpServer.create(new InetSocketAddress("127.0.0.1", 3000), 0);
        sse.setExecutor(Executors.newCachedThreadPool(daemon()));
        sse.createContext("/sse", ex -> {
            ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            ex.getResponseHeaders().set("Cache-Control", "no-cache");
            ex.sendResponseHeaders(200, 0);
            OutputStream out = ex.getResponseBody();
            if (event(out, appConfig.get())) sseClients.add(out);   // kept open: later changes go to it
        });
        sse.start();

        ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", 3001)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                if (handshake.getResourceDescriptor().startsWith("/ws")) conn.send(appConfig.get());
                else conn.close(1008, "unknown path");
            }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onMessage(WebSocket conn, String message) { }
            @Override public void onError(WebSocket conn, Exception e) { }
            @Override public void onStart() { }
        };
        ws.setReuseAddr(true);
        ws.setDaemon(true);
        ws.start();

        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "1883");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        mqtt = new Server();
        mqtt.startServer(new MemoryConfig(p));

        // GreenMail's SMTPS takes its key from these properties: the same certificate as the HTTPS server
        System.setProperty("greenmail.tls.keystore.file", keystore);
        System.setProperty("greenmail.tls.keystore.password", "changeit");
        System.setProperty("greenmail.tls.key.password", "changeit");
        smtp = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        smtp.start();
        appConfigChanged();
    }

    /** Sends the current app config to every SSE and WebSocket client and as a retained MQTT message. */
    void appConfigChanged() {
        String json = appConfig.get();
        sseClients.removeIf(out -> !event(out, json));
        ws.broadcast(json);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        mqtt.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(true).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(bytes)).build(), "stub-server");
    }

    private static boolean event(OutputStream out, String json) {
        try {
            synchronized (out) {
                out.write(("event: appConfig\ndata: " + json + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return true;
        } catch (IOException e) {
            try { out.close(); } catch (IOException ignored) { }
            return false;
        }
    }

    /** The mails received so far, oldest first. */
    List<StubServer.Mail> mails() throws Exception {
        List<StubServer.Mail> list = new ArrayList<>();
        for (MimeMessage m : smtp.getReceivedMessages()) {
            StubServer.Mail mail = new StubServer.Mail();
            mail.from = m.getFrom() == null ? "" : m.getFrom()[0].toString();
            for (Address a : m.getAllRecipients()) mail.to.add(a.toString());
            mail.subject = m.getSubject();
            mail.body = text(m);
            list.add(mail);
        }
        return list;
    }

    private static String text(Part p) throws Exception {
        Object c = p.getContent();
        if (c instanceof Multipart) {
            Multipart mp = (Multipart) c;
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < mp.getCount(); i++) b.append(text(mp.getBodyPart(i)));
            return b.toString();
        }
        return c instanceof String ? (String) c : "";
    }

    void clearMails() throws Exception {
        smtp.purgeEmailFromAllMailboxes();
    }

    String describe() {
        return "SSE http://127.0.0.1:3000/sse, WebSocket ws://127.0.0.1:3001/ws, MQTT tcp://127.0.0.1:1883 (" + topic
                + "), SMTPS 127.0.0.1:465";
    }

    static java.util.concurrent.ThreadFactory daemon() {
        return r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        };
    }
}
