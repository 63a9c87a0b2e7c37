/*
 * Wraps one process-wide Paho MqttClient behind static methods for connecting, publishing,
 * subscribing and disconnecting. Init builds the client once under a double-checked lock and
 * stores the client and connect options in static fields that every other method reads; the
 * four-argument Init also connects. Every operation does nothing while client is null, which holds
 * before Init or when creating the client threw. MqttException is logged rather than rethrown, so
 * callers are never told that an operation failed.
 */
package com.fm.base.utils;

import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttUtils {
    /**
     * Set only by the first Init call; later Init calls return it unchanged and ignore their
     * arguments.
     */
    private static MqttUtils instance;
    private static MqttClient client;
    private static MqttConnectOptions options;

    private MqttUtils(String serverURI, String clientId, MqttConnectOptions options) {
        try {
            // MemoryPersistence keeps in-flight message state in memory only, so that state is
            // lost when the process ends. If this constructor throws, client stays null but the
            // instance is still created.
            client = new MqttClient(serverURI, clientId, new MemoryPersistence());
            if (options == null) {
                options = new MqttConnectOptions();
                options.setCleanSession(true);
                options.setKeepAliveInterval(30);
                options.setAutomaticReconnect(true);
                MqttUtils.options = options;
            } else {
                MqttUtils.options = options;
            }
            LogUtils.loge("MqttUtils: init");
        } catch (MqttException e) {
            LogUtils.loge("MqttUtils: excption" + e.toString());
        }
    }

    public static MqttUtils Init(String serverURI, String clientId, MqttConnectOptions options) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads from both creating a client.
        if (instance == null) {
            synchronized (MqttUtils.class) {
                if (instance == null) {
                    instance = new MqttUtils(serverURI, clientId, options);
                }
            }
        }
        return instance;
    }

    public static MqttUtils Init(String serverURI, String clientId, MqttConnectOptions options, MqttCallbackExtended callback) {
        if (instance == null) {
            synchronized (MqttUtils.class) {
                if (instance == null) {
                    instance = new MqttUtils(serverURI, clientId, options);
                    // Connects only on the call that creates the instance, still inside the lock.
                    // A later call with a different callback neither connects nor installs that
                    // callback.
                    MqttUtils.connect(callback);
                }
            }
        }
        return instance;
    }

    public static void connect(MqttCallbackExtended callback) {
        try {
            if (client != null) {
                // connect blocks until the broker accepts or the attempt fails. The callback is
                // installed first, so it also hears the first connectComplete and any message
                // that arrives right after connecting.
                client.setCallback(callback);
                client.connect(MqttUtils.options);
            }
        } catch (MqttException e) {
            LogUtils.loge(e.toString());
        }
    }


    public static void disconnect() {
        try {
            if (client != null) {
                client.disconnect();
            }
        } catch (MqttException e) {
            LogUtils.loge(e.toString());
        }
    }

    public static void publishMessage(String topic, String message) {
        try {
            if (client != null) {
                MqttMessage mqttMessage = new MqttMessage(message.getBytes());
                // QoS 2 requests exactly-once delivery. A null message throws
                // NullPointerException, which is not caught here.
                mqttMessage.setQos(2);
                client.publish(topic, mqttMessage);
            }
        } catch (MqttException e) {
            LogUtils.loge(e.toString());
        }
    }

    public static void publishMessage(String topic, int qos, String message) {
        try {
            if (client != null) {
                MqttMessage mqttMessage = new MqttMessage(message.getBytes());
                mqttMessage.setQos(qos);
                client.publish(topic, mqttMessage);
            }
        } catch (MqttException e) {
            LogUtils.loge(e.toString());
        }
    }

    public static void subscribeTopic(String topic) {
        try {
            if (client != null) {
                client.subscribe(topic);
            }
        } catch (MqttException e) {
            LogUtils.loge(e.toString());
        }
    }

    public static void subscribeTopic(String topic, int Qos) {
        try {
            if (client != null) {
                client.subscribe(topic, Qos);
            }
        } catch (MqttException e) {
            LogUtils.loge(e.toString());
        }
    }

    public static void unsubscribeTopic(String topic) {
        try {
            if (client != null) {
                client.unsubscribe(topic);
            }
        } catch (MqttException e) {
            LogUtils.loge(e.toString());
        }
    }
}
