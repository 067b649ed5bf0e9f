/*
 * Holds the settings and state of one socket service and hands the connection work to a
 * SocketConnection run on its own thread. start creates that worker with this object as its owner,
 * send only queues bytes while connected and running, and stop disconnects the worker. Server and
 * proxy address lists are stored here and handed out round robin through separate cursors. The
 * flags and timeouts are plain fields that other code reads and writes directly; only connected is
 * volatile.
 */
package com.drateto.network;

import java.util.Hashtable;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SocketConnection2 {

    public int heartbeatInterval;
    public int readTimeout;
    boolean running;
    private String[] serverIps;
    private String[] proxyIps;
    public long creationTime;
    private int serverIndex;
    private int proxyIndex;
    /**
     * Filled by send; being a concurrent queue it can be offered to from any thread.
     */
    ConcurrentLinkedQueue<byte[]> sendQueue;
    public int retryInterval;
    public boolean secure;
    public boolean compressed;
    public int timeoutCount;
    public int writeTimeout;
    private SocketConnection worker;
    public String serverName;
    public String serverType;
    ServiceListener listener;
    public boolean keepAlive;
    public boolean ready;
    /**
     * Created only by setServerIps for certain server types; for other types it stays null unless
     * set from outside.
     */
    public Hashtable<String, NetworkSettings> pending;
    public String lastError;
    public String message;
    boolean debugEnabled;
    public volatile boolean connected;
    public boolean autoReconnect;
    public boolean reconnectable;
    public boolean listening;
    public boolean closing;

    /**
     * Timing defaults are set here; callers may overwrite the public fields before calling start.
     */
    public SocketConnection2(ServiceListener listener) {
        this.listener = listener;
        creationTime = System.currentTimeMillis();
        reconnectable = true;
        retryInterval = 2500;
        readTimeout = 30000;
        heartbeatInterval = 15000;
        writeTimeout = 10000;
        debugEnabled = NetworkLogger.level > 0;
        sendQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Each call makes a new worker and thread; the field keeps only the latest one, which is the
     * one stop disconnects.
     */
    public void start() {
        if (debugEnabled) {
            NetworkLogger.log("DratetoSocket(" + serverName + ") isConnected == " + connected + "; running == " + running);
        }
        running = true;
        worker = null;
        worker = new SocketConnection(this);
        new Thread(worker).start();
    }

    /**
     * offer on a ConcurrentLinkedQueue always succeeds, so false means the connection was not both
     * connected and running.
     */
    public boolean send(byte[] data) {
        if (connected && running) {
            return sendQueue.offer(data);
        }
        return false;
    }

    /**
     * serverName must be non-null here, since equals is called on it; for "ws" the shared
     * PacketCodec session is also reset.
     */
    public void stop() {
        if (worker != null) {
            worker.disconnect();
            worker = null;
        }
        if (serverName.equals("ws")) {
            PacketCodec.getInstance().resetSession();
        }
    }

    public void setServerIps(String[] ips) {
        if (NetworkLogger.level > 0 && ips != null) {
            for (int i = 0, len = ips.length; i < len; i++) {
                NetworkLogger.log("加入IP==" + ips[i]);
            }
        }
        this.serverIps = ips;
        // The query, TP, three RDX and smart server types each get a new empty pending table,
        // dropping any earlier entries; any other type keeps the table it had.
        if (!"QUERY_SERVER".equalsIgnoreCase(serverType) && !"TP_SERVER".equalsIgnoreCase(serverType)) {
            if ("RDX_PUSH_MERGE_SERVICE".equalsIgnoreCase(serverType) || "RDX_PUSH_BATCH_SERVICE".equalsIgnoreCase(serverType) || "RDX_D2Q_SERVICE".equalsIgnoreCase(serverType)) {
                this.pending = new Hashtable<>();
            } else if ("RD2_SMART_SERVER".equalsIgnoreCase(serverType)) {
                this.pending = new Hashtable<>();
            }
        } else {
            this.pending = new Hashtable<>();
        }
    }

    /**
     * The list must be non-empty; if it was replaced by a shorter one, an out-of-range index
     * yields the last address, so index 5 with two addresses returns ips[1] and resets to 6 % 2 =
     * 0.
     */
    public String nextServerIp() {
        String ip = serverIndex >= serverIps.length ? serverIps[serverIps.length - 1] : serverIps[serverIndex];
        serverIndex = ++serverIndex % serverIps.length;
        return ip;
    }

    public String[] getServerIps() {
        return serverIps;
    }

    public String[] getProxyIps() {
        return proxyIps;
    }

    public void setProxyIps(String[] ips) {
        if (NetworkLogger.level > 0 && ips != null) {
            for (int i = 0, len = ips.length; i < len; i++) {
                NetworkLogger.log("加入Proxy IP==" + ips[i]);
            }
        }
        this.proxyIps = ips;
    }

    /**
     * Same rotation as for servers but with no clamp, so proxyIndex must be below the current list
     * length.
     */
    public String nextProxyIp() {
        String ip = proxyIps[proxyIndex];
        proxyIndex = ++proxyIndex % proxyIps.length;
        return ip;
    }
}
