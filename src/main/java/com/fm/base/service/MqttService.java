/*
 * Opens an MQTT connection each time the service is started, subscribes to the tenant's app-config
 * topic and logs every message that arrives. The client id is the value stored under the OAID key,
 * with a hyphen-free random UUID passed as the fallback. MqttUtils owns the client, and the
 * callback subscribes again whenever a connection completes.
 */
package com.fm.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.hutool.core.lang.UUID;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.MqttUtils;
import com.fm.base.utils.SPUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttService extends Service {

    public MqttService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mqtt();
        return START_STICKY;
    }

    /**
     * MQTT初始化
     */
    private void mqtt() {
        MqttConnectOptions options = new MqttConnectOptions();
        // With automatic reconnect, connectComplete runs again after each reconnect with reconnect
        // set to true, and that is where the subscription is renewed.
        options.setAutomaticReconnect(true);
        // Keep-alive is in seconds, so a ping is exchanged once the link has been idle for 30 s.
        options.setKeepAliveInterval(30);

        String uuid = UUID.randomUUID().toString();
        // A 36-character UUID string becomes 32 hex characters once the four hyphens are removed.
        String clientIdFallback = uuid.replace("-", "");
        MqttUtils.Init(AppConfig.MQTT_URL, SPUtils.get(BaseEnum.OAID.getKey(), clientIdFallback), options, new MqttCallbackExtended() {
            @Override
            public void connectionLost(Throwable cause) {

            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                LogUtils.loge("service:" + message.toString());
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                MqttUtils.subscribeTopic("topic/" + AppConfig.Tenant_Id + "/1000/appConfig");
            }
        });

        MqttUtils.subscribeTopic("topic/" + AppConfig.Tenant_Id + "/1000/appConfig");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
