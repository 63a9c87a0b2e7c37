/*
 * Detects a second copy of the app running at the same time (dual-open or virtual-app setups).
 * checkByCreateLocalServerSocket binds an abstract local socket named after the package and keeps
 * it for the life of the process: it returns true only when the bind fails with EADDRINUSE, that
 * is when another process holds the name, and false when this process holds it or the socket
 * cannot be made at all. checkByPortListening works over a loopback TCP port derived from the
 * package name: it first asks whether another copy answers there, then listens itself so a copy
 * started later is found as well. Either way the finding goes to the callback as
 * "packageName,info", info naming the other copy. The port check runs once per process on a
 * daemon thread, and only 127.0.0.1 is used.
 */
package com.fm.base.utils.risk;

import android.net.LocalServerSocket;
import android.system.ErrnoException;
import android.system.OsConstants;

import com.fm.base.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明：双开检测
 */

public class VirtualApkCheckUtil {

    private static final String TAG = "VirtualApkCheckUtil";

    // 端口范围 20000 ~ 39999
    private static final int PORT_BASE = 20000;
    private static final int PORT_RANGE = 20000;
    private static final int TIMEOUT_MS = 1000;

    /**
     * Local socket names held by this process, kept open so another copy cannot take them.
     */
    private final Map<String, LocalServerSocket> localServerSockets = new HashMap<>();

    private boolean portListening = false;

    private VirtualApkCheckUtil() {

    }

    public static final VirtualApkCheckUtil getSingleInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 单例类的创建
    private static class SingletonHolder {
        private static final VirtualApkCheckUtil INSTANCE = new VirtualApkCheckUtil();
    }

    /**
     * 通过创建 LocalServerSocket 检测双开
     *
     * @param uniqueMsg 包名
     * @return true：名字已被另一个进程占用（双开）
     */
    public synchronized boolean checkByCreateLocalServerSocket(String uniqueMsg) {
        if (localServerSockets.containsKey(uniqueMsg)) {
            return false;
        }
        try {
            localServerSockets.put(uniqueMsg, new LocalServerSocket(uniqueMsg));
            return false;
        } catch (IOException e) {
            LogUtils.loge(TAG + ": local socket " + uniqueMsg + ": " + e);
            // 只有名字已被占用才算双开，其它失败无法判断
            return isAddressInUse(e);
        }
    }

    private static boolean isAddressInUse(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ErrnoException && ((ErrnoException) t).errno == OsConstants.EADDRINUSE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过本地端口监听检测双开
     *
     * @param packageName 包名
     * @param id          当前用户标识
     * @param callback    发现另一个副本时回调
     */
    public void checkByPortListening(String packageName, String id, VirtualCheckCallback callback) {
        synchronized (this) {
            if (portListening) {
                return;
            }
            portListening = true;
        }
        int port = PORT_BASE + (packageName.hashCode() & 0x7fffffff) % PORT_RANGE;
        String self = packageName + "," + (id == null ? "" : id);
        Thread thread = new Thread(() -> {
            // 先探测已在运行的副本，再监听之后启动的副本
            String peer = probe(port, self);
            if (isSamePackage(peer, packageName)) {
                callback.findSuspect(policy(packageName, peer, port));
            }
            listen(port, packageName, self, callback);
        }, TAG);
        thread.setDaemon(true);
        thread.start();
    }

    // 连接端口，发送本副本信息并读取对方的回应；没有副本回应时返回 null
    private String probe(int port, String self) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), TIMEOUT_MS);
            socket.setSoTimeout(TIMEOUT_MS);
            writeLine(socket, self);
            return readLine(socket);
        } catch (IOException e) {
            return null;
        }
    }

    // 监听端口：回应来访副本并上报
    private void listen(int port, String packageName, String self, VirtualCheckCallback callback) {
        try (ServerSocket serverSocket = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"))) {
            while (true) {
                try (Socket socket = serverSocket.accept()) {
                    socket.setSoTimeout(TIMEOUT_MS);
                    String peer = readLine(socket);
                    writeLine(socket, self);
                    if (isSamePackage(peer, packageName)) {
                        callback.findSuspect(policy(packageName, peer, port));
                    }
                } catch (IOException e) {
                    LogUtils.loge(TAG + ": " + e);
                }
            }
        } catch (IOException e) {
            // 端口被占用（可能是另一个副本，已由探测处理）
            LogUtils.loge(TAG + ": listen " + port + " failed: " + e);
        }
    }

    private static boolean isSamePackage(String peer, String packageName) {
        return peer != null && peer.startsWith(packageName + ",");
    }

    // 上报内容："包名,信息"，信息不含逗号且不为空
    private static String policy(String packageName, String peer, int port) {
        String peerId = peer.substring(packageName.length() + 1).replace(",", " ").trim();
        return packageName + ",双开(port " + port + (peerId.isEmpty() ? "" : " id " + peerId) + ")";
    }

    private static void writeLine(Socket socket, String line) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static String readLine(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        return reader.readLine();
    }
}
