/*
 * Keeps one shared manager for a set of named socket connections. A route table maps each server
 * name to its addresses. connect builds and starts one SocketConnection2 per name. sendRequest
 * frames a NetworkSettings request by its proxyAddress type, sends it and files it in that
 * connection's pending table under a sequence number. handleReceived, handlePacket and
 * handleSpecialReply match replies to pending requests by that number and call the request's
 * currentServer, or pass push data to DataListeners. State changes go through
 * notifyNetworkStatus2, which updates networkFlags and tells keyed, then unkeyed, status
 * listeners, while getInstance and destroy start and stop the background machinery.
 */
package com.drateto.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.drateto.finance.resources.util.DesEncryptor;
import com.drateto.network.jni.DratetoJni;
import com.drateto.network.jni.ServerMaria;
import com.drateto.util.FileStorageUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class NetworkManager {

    /**
     * Set once by getInstance and cleared by destroy; a later getInstance then builds a new
     * manager with fresh listener tables, route table and scheduler.
     */
    private static NetworkManager instance;

    private HashMap<String, String> serverNameMap = new HashMap<String, String>();//server name對照表(ex: 含代碼, 代碼, name)
    private HashMap<String, String> reverseServerNameMap = new HashMap<String, String>();//反向對照表(ex: name, 含代碼,代碼)

    /**
     * Address list getCurrentUrl uses in connect mode 0 when no list has been stored on the
     * device; the next three arrays serve modes 1, 2 and 4.
     */
    public static final String[] tacoServerUrls = {
            "https://auth-gateway.example:8516"
    };

    public static final String[] carrierAuthUrls = {
            "http://portal-one.example/AndroidAuthcs3.asp"
    };

    public static final String[] styleServiceUrls = {
            "http://mobile-gateway.example/istyle/svc1/s9.asp"
    };

    public static final String[] apbUrls = {
            "http://mobile-gateway.example/APB/s2.asp"
    };

    public boolean ready = true;
    /**
     * Milliseconds to add to the local clock to get server time, recomputed whenever a reply
     * carries the server's date; a server 5000 ms ahead gives 5000.
     */
    public long serverTimeOffset;
    /**
     * Set by disconnectAll2 and cleared again by every connect call.
     */
    public boolean disconnected;
    /**
     * Once removeTpServers has dropped a TP connection, notifyNetworkStatus2 no longer sets any
     * mask that contains bit 4; nothing shown here clears it again.
     */
    public boolean tpRemoved;
    /**
     * Running total of bytes of every packet built for sending plus every body seen by
     * handlePacket; it is only ever increased.
     */
    public long bytesTransferred;
    /**
     * Bit set of connected services, one mask per ServiceConstants entry, kept by
     * notifyNetworkStatus2 under lock.
     */
    public long networkFlags;
    /**
     * When non-null, handleReceived hands every non-push topic 2 or 3 reply to this request
     * instead of looking up the pending table.
     */
    public NetworkSettings defaultRequest;
    private NetworkMonitor scheduler;
    public Context context;
    public boolean debug;

    private Hashtable<String, PushListener> networkListeners;
    /**
     * Server name to address list; the special key "Proxy" holds the proxy list that connect hands
     * to each connection it creates.
     */
    private Hashtable<String, ArrayList<String>> routeTable;
    ConcurrentLinkedQueue<Packet> pendingEvents;
    private HashMap<String, String> redirectCommandMap;
    /**
     * Source of request sequence numbers, see nextSequence.
     */
    private AtomicInteger sequence;
    private TableListener messageCallback;
    private boolean urlsLoaded;
    /**
     * urls and urlIndex are filled lazily by getCurrentUrl and advanced by nextUrl.
     */
    private String[] urls;
    private int urlIndex;
    private int connectMode;
    /**
     * Monitor for networkFlags updates; getInstance creates it before init so it exists once the
     * background thread and tasks start.
     */
    private Object lock;
    private String ethId;
    private String ethKey;
    private String ethSuffix;
    private String[][] serverTable;
    private String serverTimeString;
    long lastNetworkChangeTime;
    private Vector<DataListener> pushListeners;
    private Vector<PushListener> statusListeners;
    /**
     * Every connection made by connect, in creation order. The array is replaced, not resized,
     * when a server is added or removed, and lookups by name take the first match.
     */
    SocketConnection2[] servers;
    private boolean flag = false;
    boolean running;

    /**
     * init calls this only when PacketUtil.enabled is set, right before the native calls in
     * initNative.
     */
    public static void loadNativeLibrary() {
        System.loadLibrary("network-jni");
    }

    private NetworkManager() {

    }

    /**
     * Double-checked creation: the class lock is taken only while no instance exists. lock and
     * debug are set before init because init starts the dispatcher thread and scheduler, and
     * notifyNetworkStatus2 synchronizes on lock.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                    instance.lock = new Object();
                    instance.debug = NetworkLogger.level > 0;
                    instance.init();
                }
            }
        }

        return instance;
    }

    /**
     * Queues the callback on the same scheduler that init filled and started.
     */
    public void submit(Callback callback) {
        scheduler.addTask(callback);
    }

    /**
     * The collections are built first and running is set before the dispatcher thread starts. Four
     * tasks are then queued and the optional native setup runs, and only after that does
     * scheduler.start run them.
     */
    private void init() {
        networkListeners = new Hashtable<>();
        routeTable = new Hashtable<>();
        pushListeners = new Vector<>();
        statusListeners = new Vector<>();
        scheduler = new NetworkMonitor();
        sequence = new AtomicInteger();
        pendingEvents = new ConcurrentLinkedQueue<>();
        running = true;

        new Thread(new MessageDispatcher(this)).start();

        scheduler.addTask(new ConnectionTimeoutTask(this));
        scheduler.addTask(new ReconnectTask(this));
        scheduler.addTask(new HeartbeatTask(this));
        scheduler.addTask(new ExpiredRequestCleaner(this));
        if (PacketUtil.enabled) {
            loadNativeLibrary();
            initNative();
        }

        scheduler.start();
    }

    /**
     * Tears down roughly in reverse of init: running is cleared, queued events are dropped, every
     * connection is stopped through disconnectAll2 (which also sets disconnected), the scheduler
     * is stopped and the singleton is cleared.
     */
    public void destroy() {
        running = false;
        pendingEvents.clear();
        disconnectAll2();
        scheduler.stop();
        instance = null;
    }

    /**
     * Stores 1 to 5 as given and maps any other value, negatives included, to 0; connect and
     * getCurrentUrl branch on the stored value.
     */
    public void setConnectMode(int mode) {
        if (mode == 1) {
            connectMode = 1;
        } else if (mode == 2) {
            connectMode = 2;
        } else if (mode == 3) {
            connectMode = 3;
        } else if (mode == 4) {
            connectMode = 4;
        } else if (mode == 5) {
            connectMode = 5;
        } else {
            connectMode = 0;
        }
    }

    /**
     * A null argument keeps the earlier value, so the three parts can be set separately;
     * sendRequest uses them only once all three are non-null.
     */
    public void setEthInfo(String id, String key, String suffix) {
        if (id != null) {
            ethId = id;
        }

        if (key != null) {
            ethKey = key;
        }

        if (suffix != null) {
            ethSuffix = suffix;
        }
    }

    /**
     * Empties the current table object before switching to the given one, so anyone still holding
     * the old table sees it empty; from here on the manager shares the caller's table.
     */
    public void setRouteTable(Hashtable<String, ArrayList<String>> routes) {
        routeTable.clear();
        routeTable = routes;
    }

    /**
     * Returns a copy of the addresses for key, or an empty array when the key has no entry, so
     * callers never receive null.
     */
    public String[] getRoutes(String key) {
        ArrayList<String> list = routeTable.get(key);
        String[] result;
        if (list == null){
            result = new String[0];
        }else{
            result = new String[list.size()];
            for(int i=0; i<list.size(); i++){
                result[i] = list.get(i);
            }
        }

        return result;
    }

    /**
     * Appends to the existing list or starts a new one; duplicate values are kept.
     */
    public void addRoute(String key, String value) {
        if (routeTable != null) {
            if (routeTable.containsKey(key)) {
                routeTable.get(key).add(value);
            } else {
                ArrayList<String> list = new ArrayList<>();
                list.add(value);
                routeTable.put(key, list);
            }
        }
    }

    /**
     * String.matches needs the whole key to match, so apart from "p" only three-character keys
     * made of IP plus one letter or digit, such as IP1, qualify; getServerType and hasIpRoute use
     * the same test.
     */
    public ArrayList<String> getRouteKeys() {
        ArrayList<String> list = new ArrayList<>();
        Iterator iter = routeTable.entrySet().iterator();
        while(iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String k = (String)entry.getKey();
            if(k.equals("p") || k.matches("^IP[A-Za-z0-9]")) {
                list.add(k);
            }
        }
        return list;
    }

    /**
     * Splits a comma list into the "Proxy" route, e.g. "a,b" appends a then b after any proxies
     * already stored. connect passes this list only to connections it creates afterwards.
     */
    public void addProxies(String value) {
        if (!TextUtils.isEmpty(value)) {
            String[] list = value.split(",");
            for (int i = 0; i < list.length; i++) {
                if (routeTable.containsKey("Proxy")) {
                    routeTable.get("Proxy").add(list[i]);
                } else {
                    ArrayList<String> array = new ArrayList<>();
                    array.add(list[i]);
                    routeTable.put("Proxy", array);
                }
            }
        }
    }

    /**存對照表*/
    public void loadServerNameMap(String json) {
        // Merges into the existing map: present keys are overwritten, others kept and empty keys
        // skipped. Text that is not valid JSON adds nothing and the error is only printed.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject names = new JSONObject(json);
                Iterator iter = names.keys();
                while (iter.hasNext()) {
                    String k = (String)(iter.next());
                    String value = names.getString(k);
                    if (!TextUtils.isEmpty(k)) {
                        serverNameMap.put(k, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**存反向對照表*/
    public void loadReverseServerNameMap(String json) {
        // Same merge rules as loadServerNameMap; here each value is a comma list that sendRequest
        // searches when mapping a function back to its key.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject names = new JSONObject(json);
                Iterator iter = names.keys();
                while (iter.hasNext()) {
                    String k = (String)(iter.next());
                    String value = names.getString(k);
                    if (!TextUtils.isEmpty(k)) {
                        reverseServerNameMap.put(k, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMessageCallback(TableListener callback) {
        messageCallback = callback;
    }

    /**
     * Checks the DataListener list used for push data; the PushListener overload below checks the
     * status list instead.
     */
    public boolean containsPushListener(DataListener listener) {
        return pushListeners != null && pushListeners.contains(listener);
    }

    public void addPushListener(DataListener listener) {
        pushListeners.add(listener);
    }

    public void removePushListener(DataListener listener) {
        pushListeners.remove(listener);
    }

    /** A PushListener added here is told every StatusEvent, after the keyed listeners. */
    public boolean containsPushListener(PushListener listener) {
        return statusListeners != null && statusListeners.contains(listener);
    }

    public void addPushListener(PushListener listener) {
        statusListeners.add(listener);
    }

    public void removePushListener(PushListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * Only the DataListener list is emptied; status listeners and keyed listeners stay registered.
     */
    public void clearPushListeners() {
        pushListeners.removeAllElements();
    }

    /**
     * Linear search that returns null for an unknown name; reconnect and the three packet handlers
     * use the result without a null check, so they rely on the name being registered.
     */
    public SocketConnection2 getServer(String serverName) {
        if (servers != null) {
            for (SocketConnection2 sc : servers) {
                if (sc.serverName.equals(serverName)) {
                    return sc;
                }
            }
        }
        return null;
    }

    /**
     * Returns the live array, not a copy, or null before the first connection is made.
     */
    public SocketConnection2[] getServers() {
        return servers != null ? servers : null;
    }

    public boolean hasServer(String serverName) {
        if (servers != null) {
            for (SocketConnection2 sc : servers) {
                if (sc.serverName.equals(serverName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**maps a server name to its server type*/
    private String getServerType(String serverName) {
        // A name outside all these lists gives null, and connect2 then creates the connection with
        // a null type.
        if (serverName.equals("S") || serverName.equals("E") || serverName.equals("HKQ") || serverName.equals("DHKQ")
                || serverName.equals("SSQ") || serverName.equals("DSSQ") || serverName.equals("USQ")
                || serverName.equals("DUSQ")) {
            return "QUERY_SERVER";
        }
        if (serverName.equals("P") || serverName.equals("e") || serverName.equals("HKP") || serverName.equals("DHKP")
                || serverName.equals("SSP") || serverName.equals("DSSP") || serverName.equals("USP")
                || serverName.equals("DUSP")) {
            return "PUSH_SERVER";
        }
        if (serverName.equals("p") || serverName.matches("^IP[A-Za-z0-9]")) {
            return "TP_SERVER";
        }
        if (serverName.equals("ws")) {
            return "RD2_SMART_SERVER";
        }
        // The one RDX connection carries the auth, query and push services (sendRequest picks
        // them by proxyAddress); it keeps a pending table, as the query service does.
        if (serverName.equals("RDXQueryPush")) {
            return "RDX_D2Q_SERVICE";
        }
        return null;
    }

    /**
     * Connects with the type derived from the name, e.g. "HKQ" becomes QUERY_SERVER and
     * "RDXQueryPush" becomes RDX_D2Q_SERVICE.
     */
    public int connect2(String serverName) {
        return connect(serverName, getServerType(serverName));
    }

    /**
     * Returns 10002 when no connection exists yet and the name has no route, otherwise 10003,
     * whether or not anything was started. A connection that is already connected is left alone.
     */
    public int connect(String serverName, String serverType) {
        if (debug) {
            NetworkLogger.log("NetworkManager::connect(" + serverName + ")");
        }
        disconnected = false;
        SocketConnection2 server = getServer(serverName);
        // A new connection is added by copying the array into one a slot longer, e.g. three
        // servers become four with the new one at index 3.
        if (server == null) {
            ArrayList<String> ips = routeTable.get(serverName);
            if (ips == null) {
                return 10002;
            }
            int index;
            if (servers == null) {
                servers = new SocketConnection2[1];
                index = 0;
            } else {
                SocketConnection2[] scs = servers;
                servers = null;
                servers = new SocketConnection2[scs.length + 1];
                System.arraycopy(scs, 0, servers, 0, scs.length);
                index = scs.length;
            }
            servers[index] = new SocketConnection2(new StatusListener(this));
            servers[index].serverType = serverType;
            servers[index].serverName = serverName;
            servers[index].setServerIps(ips.toArray(new String[ips.size()]));
            // Proxy addresses are attached only here at creation; later addProxies calls do not
            // reach existing connections.
            if (routeTable.containsKey("Proxy")) {
                ArrayList<String> proxies = routeTable.get("Proxy");
                servers[index].setProxyIps(proxies.toArray(new String[proxies.size()]));
            }
            server = servers[index];
        }
        // The mode sets ready before start: mode 5 always false; modes 2 and 4 false on Wi-Fi and
        // true otherwise; mode 1 like those but also false for S and P; modes 0 and 3 keep the
        // previous value.
        if (!server.connected) {
            if (connectMode == 5) {
                server.ready = false;
            } else if (connectMode == 4) {
                if (isWifiConnected(context)) {
                    server.ready = false;
                } else {
                    server.ready = true;
                }
            } else if (connectMode == 1) {
                if (isWifiConnected(context)) {
                    server.ready = false;
                } else if (!serverName.equals("S") && !serverName.equals("P")) {
                    server.ready = true;
                } else {
                    server.ready = false;
                }
            } else if (connectMode == 2) {
                if (isWifiConnected(context)) {
                    server.ready = false;
                } else {
                    server.ready = true;
                }
            }
            server.start();
        }
        return 10003;
    }

    /**
     * True only when an active network exists, is available and connected, and is of Wi-Fi type;
     * no active network gives false.
     */
    public boolean isWifiConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isAvailable() && info.isConnected()
                ? ConnectivityManager.TYPE_WIFI == info.getType() : false;
    }

    /**
     * Blocks the calling thread for two seconds before connecting, so callers run it off the main
     * thread. "ws" is retried only once PacketCodec is ready, and each retry sends listeners a
     * state 3 event.
     */
    public void reconnect(String serverName) {
        SocketConnection2 server = getServer(serverName);
        if (!server.serverName.equals("ws") || PacketCodec.getInstance().isReady()) {
            try {
                TimeUnit.MILLISECONDS.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (debug) {
                NetworkLogger.log("NetworkManager::reconnect(" + server.serverName + ")");
            }
            connect2(serverName);
            StatusEvent event = new StatusEvent();
            event.serverName = server.serverName;
            event.state = 3;
            notifyNetworkStatus2(event);
        }
    }

    /**
     * networkFlags holds one mask per ServerFlags entry, matched by exact name, so "p" (TP) and
     * "P" (push) each have their own.
     * State 0 removes the mask and state 1 adds it. Every state is still forwarded to listeners.
     * Flags change under lock, and listeners are called outside it.
     */
    void notifyNetworkStatus2(StatusEvent event) {
        if (debug) {
            NetworkLogger.log("[" + Thread.currentThread().getId() + "]NetworkManager::notifyNetworkStatus("
                    + event.serverName + "-->" + event.state + ")");
        }
        // Only the first SERVICE_NAMES entry equal to the name is used. Example: flags 6, mask 2
        // and state 0 give 4. State 1 adds the mask only when none of its bits is set yet, and a
        // mask with bit 4 only while tpRemoved is false.
        synchronized (lock) {
            int length = ServiceConstants.SERVICE_NAMES.length;
            for (int i = 0; i < length; i++) {
                if (event.serverName.equals(ServiceConstants.SERVICE_NAMES[i])) {
                    int mask = ServiceConstants.SERVICE_CODES[i];
                    if (event.state == 0) {
                        // Subtracts only when some bit of the mask is set, and the clamp keeps the
                        // result from dropping below zero.
                        if ((networkFlags & mask) > 0L) {
                            networkFlags -= (long) mask;
                            if (networkFlags < 0L) {
                                networkFlags = 0L;
                            }
                        }
                    } else if (event.state == 1 && ((mask & 4) <= 0 || !tpRemoved) && (networkFlags & mask) == 0L) {
                        networkFlags += (long) mask;
                    }
                    break;
                }
            }
        }
        // Each listener call is wrapped on its own, so one listener throwing does not stop the
        // rest from being told.
        if (networkListeners != null && networkListeners.size() > 0) {
            // the main listener is always notified first
            PushListener mainListener = networkListeners.get("MainNetworkListener");
            if (mainListener != null) {
                try {
                    mainListener.onPush(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The main listener is skipped here by a case-insensitive compare so it is not called
            // twice.
            Enumeration<String> keys = networkListeners.keys();
            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                if (!key.equalsIgnoreCase("MainNetworkListener")) {
                    try {
                        networkListeners.get(key).onPush(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (statusListeners != null) {
            // Iterates a snapshot array, so a listener may add or remove status listeners during
            // its callback.
            for (PushListener listener : statusListeners.toArray(new PushListener[0])) {
                try {
                    listener.onPush(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops every connection and also empties the route table, so connect returns 10002 until
     * routes are loaded again. With no servers nothing is cleared.
     */
    public void clearServers() {

        if (servers != null) {
            for (SocketConnection2 server : servers) {
                server.stop();
            }
            routeTable.clear();
            servers = null;
        }
    }


    /**
     * connect2 leaves connected servers alone, so this restarts only stopped ones; "ws" is skipped
     * while PacketCodec is not ready.
     */
    public void reconnectAll() {
        if (servers != null) {
            for (SocketConnection2 sc : servers) {
                if (sc.serverName.equals("ws")) {
                    if (PacketCodec.getInstance().isReady()) {
                        connect2(sc.serverName);
                    }
                } else {
                    connect2(sc.serverName);
                }
            }
        }
    }

    /**
     * Connections are stopped but stay in the array, so reconnectAll can start them again.
     */
    public void disconnectAll2() {
        if (debug) {
            NetworkLogger.log("NetworkManager::disconnectAll()");
        }
        disconnected = true;

        if (servers != null) {
            for (SocketConnection2 sc : servers) {
                sc.stop();
            }
        }
    }

    /**
     * index counts the entries kept so far, which is also the current entry's position in the
     * already shrunk array. E.g. with [S, p, P] the second entry is cut at index 1, giving [S, P].
     */
    public void removeTpServers() {
        if (servers != null) {
            int index = 0;
            for (SocketConnection2 sc : servers) {
                if (sc.serverType.equals("TP_SERVER")) {
                    tpRemoved = true;
                    sc.stop();
                    SocketConnection2[] scs = servers;
                    servers = new SocketConnection2[scs.length - 1];
                    System.arraycopy(scs, 0, servers, 0, index);
                    System.arraycopy(scs, index + 1, servers, index, scs.length - index - 1);
                } else {
                    index++;
                }
            }
        }
    }

    /**
     * Stops every connection except S and P; the stopped ones remain listed and can be reconnected
     * by name.
     */
    public void disconnectExceptBase() {
        if (servers != null) {
            for (SocketConnection2 sc : servers) {
                if (!sc.serverName.equals("S") && !sc.serverName.equals("P")) {
                    sc.stop();
                }
            }
        }
    }

    /**
     * For a connected server returns its lastError when received is true and its message
     * otherwise; an unknown or unconnected name gives the text "disconnect".
     */
    public String getServerAddress(String serverName, boolean received) {
        if (servers != null) {
            for (SocketConnection2 sc : servers) {
                if (sc.serverName.equals(serverName)) {
                    if (sc.connected) {
                        return received ? sc.lastError : sc.message;
                    }
                    break;
                }
            }
        }

        return "disconnect";
    }

    /**
     * Registering under an existing name replaces that listener; the one named
     * "MainNetworkListener" is told first in notifyNetworkStatus2.
     */
    public void registerListener(String s, PushListener listener) {
        networkListeners.put(s, listener);
    }

    /**
     * Returns true even when nothing was registered under the name; false only before init has
     * created the table.
     */
    public boolean unregisterListener(String s) {
        if (networkListeners == null) {
            return false;
        }
        networkListeners.remove(s);
        return true;
    }

    public boolean clearNetworkListeners() {
        if (networkListeners == null) {
            return false;
        }
        networkListeners.clear();
        return true;
    }

    public boolean isConnected(String serverName) {
        if (servers != null) {
            for (SocketConnection2 sc : servers) {
                if (sc.serverName.equals(serverName)) {
                    return sc.connected;
                }
            }
        }
        return false;
    }

    /**
     * Stamps creationTime and clears reconnectable. Replies set it back to true: type 1999 in
     * handlePacket, the 0x04 control frame in handleReceived, code 1997 in handleSpecialReply. An
     * RD2 server without a session id returns false and sends nothing.
     */
    boolean sendHeartbeat(SocketConnection2 sc) {
        if (sc.serverType.equals("RD2_SMART_SERVER")) {
            if (PacketCodec.getInstance().getSessionId() == 0) {
                return false;
            }
        }
        sc.creationTime = System.currentTimeMillis();
        sc.reconnectable = false;
        byte[] packet = null;
        if (debug) {
            NetworkLogger.log("serverName send echo==" + sc.creationTime  + "==" + sc.serverName);
        }
        // The frame depends on the server type; a type outside these branches leaves packet null.
        if (sc.serverType.equals("QUERY_SERVER") || sc.serverType.equals("TP_SERVER")) {
            packet = PacketUtil.buildSimpleHeader(nextSequence());
        } else if (sc.serverType.equals("PUSH_SERVER")) {
            packet = PacketUtil.buildDefaultHeader();
        } else if (sc.serverType.equals("RDX_AUTH_SERVICE") || sc.serverType.equals("RDX_D2Q_SERVICE")
                || sc.serverType.equals("RDX_PUSH_MERGE_SERVICE") || sc.serverType.equals("RDX_PUSH_BATCH_SERVICE")) {
            packet = PacketUtil.buildPingHeader();
        } else if (sc.serverType.equals("RD2_SMART_SERVER")) {
            packet = PacketCodec.buildSessionPacket();
        }
        if (packet != null) {
            bytesTransferred += packet.length;
        }

        return sc.send(packet);
    }

    /**
     * Sends the opening header for the named service and records the service as open on the
     * connection through PacketUtil.setServiceFlag only after that send succeeds.
     */
    private boolean sendSessionConnect(SocketConnection2 sc, String name){
        if (debug) {
            NetworkLogger.logWithOffset(sc.serverName, "send session connect==" + name, serverTimeOffset);
        }
        byte[] packet = PacketUtil.buildServiceHeader(name);

        if (packet != null) {
            bytesTransferred += packet.length;
        }

        if (sc.send(packet)) {
            PacketUtil.setServiceFlag(sc, name, true);
            return true;
        }

        return false;
    }

    /**
     * Success returns the request's sequence number, its pending-table key and the number replies
     * are matched by. Failures: 10001 no servers at all, -2 no connection named by hostName, -1
     * packet building threw, -3 send failed, -5 ETH encryption threw, -6 autoReconnect is off.
     */
    public int sendRequest(NetworkSettings settings) {
        if (servers != null) {
            // TP requests get their sequence first because the host can still change below: the
            // userId may be rewritten, then hostName replaced by a redirect server and finally by
            // a serverTable match.
            if (settings.proxyAddress.equals("TP_SERVER")) {
                settings.timeoutMillis = nextSequence();
                // With full ETH info the userId becomes "%ETH" + suffix + id + the DES-encrypted
                // original userId, so the FUN= lookup below reads the rewritten value.
                if (ethKey != null && ethId != null && ethSuffix != null) {
                    String pwd;
                    try {
                        pwd = DesEncryptor.encrypt(settings.userId, ethKey, false);
                    } catch (Exception e) {
                        return -5;
                    }

                    settings.userId = "%ETH" + ethSuffix + ethId + pwd;
                }

                String fun = extractFunction(settings.userId);
                String rs = getRedirectServer(fun);
                // An empty redirect result keeps the caller's hostName.
                settings.hostName = TextUtils.isEmpty(rs) ? settings.hostName : rs;

                /*更換裝置號碼 正序*/
                if (fun != null) {
                    // The forward map is searched for a key equal to the function ignoring case,
                    // then the reverse map for a comma list that holds it. The reverse search runs
                    // second, and a later match there overwrites an earlier one. Only a non-empty
                    // result replaces settings.deviceId.
                    String deviceId = null;
                    if (serverNameMap != null) {
                        Iterator iter = serverNameMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            if (((String)(entry.getKey())).equalsIgnoreCase(fun)) {
                                deviceId = (String)(entry.getValue());
                                break;
                            }
                        }
                    }
                    /*更換裝置號碼 反序*/
                    if(reverseServerNameMap != null) {
                        Iterator iter = reverseServerNameMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            String[] keys = ((String)(entry.getValue())).split(",");
                            if(keys != null && keys.length > 0) {
                                for(int j = 0; j < keys.length; j++) {
                                    if(keys[j].equalsIgnoreCase(fun)) {
                                        deviceId = (String)(entry.getKey());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(deviceId)) {
                        settings.deviceId = deviceId;
                    }
                }

                if (fun != null && serverTable != null) {
                    // serverTable rows are name then address; with function ABC and appName X the
                    // row named ABC[X] is sought case-insensitively and its address becomes
                    // hostName.
                    String search = fun;
                    if (!TextUtils.isEmpty(settings.appName)) {
                        search += "[" + settings.appName + "]";

                    }
                    String ip = null;
                    for (int i = 0; i < serverTable.length; i++) {
                        String name = serverTable[i][0];
                        if (search.equalsIgnoreCase(name)) {
                            ip = serverTable[i][1];
                            break;
                        }
                    }
                    if (ip != null) {
                        settings.hostName = ip;
                    }
                }

                for (SocketConnection2 sc : servers) {
                    if (sc.serverName.equals(settings.hostName)) {
                        if (debug) {
                            NetworkLogger.logWithOffset(settings.hostName, settings.userId, serverTimeOffset);
                        }
                        byte[] packet;
                        try {
                            packet = PacketUtil.buildPacket(settings, sc.retryInterval);
                        } catch (Exception e) {
                            return -1;
                        }

                        if (packet != null) {
                            bytesTransferred += packet.length;
                        }

                        if (sc.send(packet)) {
                            settings.lastUpdateTime = System.currentTimeMillis();
                            // Stored under the sequence as text, the same form handlePacket builds
                            // from header[0] when looking the request up.
                            sc.pending.put(Integer.toString(settings.timeoutMillis), settings);
                            return settings.timeoutMillis;
                        }
                        return -3;
                    }
                }
            } else {
                for (SocketConnection2 sc : servers) {
                    if (sc.serverName.equals(settings.hostName)) {
                        if (debug) {
                            NetworkLogger.logWithOffset(settings.hostName, settings.userId, serverTimeOffset);
                        }
                        // Every branch takes a fresh sequence and its own framing. QUERY always
                        // files the request in pending; RD2 and the RDX query and push types file
                        // it only when currentServer is set; PUSH and RDX auth never do.
                        if (settings.proxyAddress.equals("QUERY_SERVER")) {
                            settings.timeoutMillis = nextSequence();
                            byte[] packet;
                            try {
                                packet = PacketUtil.buildPacket(settings, sc.retryInterval);
                            } catch (Exception e) {
                                return -1;
                            }

                            if (packet != null) {
                                bytesTransferred += packet.length;
                            }

                            if (sc.send(packet)) {
                                settings.lastUpdateTime = System.currentTimeMillis();
                                sc.pending.put(Integer.toString(settings.timeoutMillis), settings);
                                return settings.timeoutMillis;
                            } else {
                                return -3;
                            }

                        } else if (settings.proxyAddress.equals("PUSH_SERVER")) {

                            settings.timeoutMillis = nextSequence();
                            byte[] packet = PacketUtil.buildCompressedPacket(settings);
                            if (packet != null) {
                                bytesTransferred += packet.length;
                            }

                            return sc.send(packet) ? settings.timeoutMillis : -3;

                        } else if (settings.proxyAddress.equals("RD2_SMART_SERVER")) {

                            settings.timeoutMillis = nextSequence();
                            // Bodies longer than 128 bytes are sent compressed, e.g. a 200-byte
                            // req sets useZip while one of exactly 128 bytes does not.
                            boolean useZip = settings.connectionState.req.length > 128;
                            byte[] packet = PacketCodec.buildPacket(settings.connectionState.id, settings.connectionState.req, settings.timeoutMillis, useZip);
                            if (packet != null) {
                                bytesTransferred += packet.length;
                            }

                            if (sc.send(packet)) {
                                if (settings.currentServer != null) {
                                    settings.lastUpdateTime = System.currentTimeMillis();
                                    sc.pending.put(Integer.toString(settings.timeoutMillis), settings);
                                }
                                return settings.timeoutMillis;
                            } else {
                                return -3;
                            }

                        } else if (settings.proxyAddress.equals("RDX_AUTH_SERVICE")) {

                            // The auth service is opened first while sc.secure is false; if that
                            // header cannot be sent, the request is not sent either.
                            if (!sc.secure) {
                                if (!sendSessionConnect(sc, settings.proxyAddress)) {
                                    return -3;
                                }
                            }
                            settings.timeoutMillis = nextSequence();
                            byte[] packet = PacketUtil.wrapPacket(settings);
                            if (packet != null) {
                                bytesTransferred += packet.length;
                            }
                            if (sc.send(packet)) {
                                settings.lastUpdateTime = System.currentTimeMillis();
                                return settings.timeoutMillis;
                            } else {
                                return -3;
                            }

                        } else if (settings.proxyAddress.equals("RDX_D2Q_SERVICE")) {

                            // The query service needs autoReconnect, which handleReceived sets
                            // from the rc field of a topic 1 reply; without it -6 is returned
                            // before any sequence is taken.
                            if (sc.autoReconnect) {
                                if (!sc.compressed) {
                                    if (!sendSessionConnect(sc, settings.proxyAddress)) {
                                        return -3;
                                    }
                                }
                                settings.timeoutMillis = nextSequence();
                                byte[] packet = PacketUtil.wrapPacketWithCode(settings, sc.retryInterval);
                                if (packet != null) {
                                    bytesTransferred += packet.length;
                                }
                                if (sc.send(packet)) {
                                    if (settings.currentServer != null) {
                                        settings.lastUpdateTime = System.currentTimeMillis();
                                        sc.pending.put(Integer.toString(settings.timeoutMillis), settings);
                                    }
                                    return settings.timeoutMillis;
                                } else {
                                    return -3;
                                }
                            }
                            return -6;

                        } else if (settings.proxyAddress.equals("RDX_PUSH_MERGE_SERVICE")
                                || settings.proxyAddress.equals("RDX_PUSH_BATCH_SERVICE")) {

                            boolean batch = settings.proxyAddress.equals("RDX_PUSH_BATCH_SERVICE");
                            if (sc.autoReconnect) {
                                // Merge checks sc.listening and batch checks sc.closing to decide
                                // whether its service still has to be opened before the data goes
                                // out.
                                if ((!batch && !sc.listening) || (batch && !sc.closing)) {
                                    if (!sendSessionConnect(sc, settings.proxyAddress)) {
                                        return -3;
                                    }
                                }

                                settings.timeoutMillis = nextSequence();
                                byte[] packet = PacketUtil.wrapPacketFlagged(settings, batch);
                                if (packet != null) {
                                    bytesTransferred += packet.length;
                                }
                                if (sc.send(packet)) {
                                    if (settings.currentServer != null) {
                                        settings.lastUpdateTime = System.currentTimeMillis();
                                        sc.pending.put(Integer.toString(settings.timeoutMillis), settings);
                                    }
                                    return settings.timeoutMillis;
                                } else {
                                    return -3;
                                }
                            }
                            return -6;
                        }
                    }
                }
            }
        } else {
            return 10001;
        }
        // Reached when no connection has the requested host, or when its proxyAddress matches none
        // of the branches.
        return -2;
    }

    /**
     * Returns the text after the first "FUN=" up to the next ';' or ','; e.g. "A=1;FUN=QX;B=2"
     * gives "QX". With no terminator after it, endIndex stays at index and the result is empty;
     * null or no marker gives null.
     */
    public String extractFunction(String userId) {
        String result = null;

        if (TextUtils.isEmpty(userId)) {
            return result;
        }

        if (!userId.contains("FUN=")) {
            return result;
        }

        int offset = userId.indexOf("FUN=");
        int index = offset + 4;
        char[] chars = userId.substring(index).toCharArray();
        int endIndex = index;
        for (int i = 0, n = chars.length; i < n; i++) {
            if (chars[i] == ';' || chars[i] == ',') {
                endIndex = index + i;
                break;
            }
        }
        result = userId.substring(index, endIndex);

        return result;
    }


    /**
     * Sends through the default "p" connection.
     */
    public boolean sendData(String group, String data, int type) {
        return sendDataTo(group, data, null, type);
    }

    /**
     * Only the first connection with the name gets the packet; returns false when no name matches
     * or the send fails. servers must already exist.
     */
    public boolean sendDataTo(String group, String data, String serverName, int type) {
        boolean result = false;
        if (TextUtils.isEmpty(serverName)) {
            serverName = "p";
        }
        for (SocketConnection2 sc : servers) {
            if (sc.serverName.equals(serverName)) {
                byte[] packet = PacketUtil.buildStringPacket(group, data, type);
                if (packet != null) {
                    bytesTransferred += packet.length;
                }

                result = sc.send(packet);
                break;
            }
        }

        return result;
    }

    /**
     * Lock-free increment with wraparound that returns the newly stored value, so the first call
     * gives 1 and Integer.MAX_VALUE is followed by 0. A failed compareAndSet means another thread
     * moved the counter first, and the loop retries.
     */
    private int nextSequence() {
        int result;
        do {
            result = sequence.get();
            int next;
            if (result >= Integer.MAX_VALUE) {
                next = 0;
            } else {
                next = result + 1;
            }
            if (sequence.compareAndSet(result, next)) {
                return next;
            }
        } while (true);
    }

    /**
     * Routes one packet by topic: 0x8000 and up are control frames for service number topic -
     * 0x8000, 1 is a JSON reply, 4 a text reply, and 2 or 3 raw replies or push data. Empty bodies
     * are dropped before any of that.
     */
    public void handleReceived(Packet packet) {
        String serverName = packet.serverName;
        String serverType = packet.serverType;
        if (packet.data.length == 0) {
            return;
        }

        if (debug) {
            NetworkLogger.logWithOffset(serverName + "," + serverType, PacketUtil.bytesToString(packet.data), serverTimeOffset);
        }
        SocketConnection2 server = getServer(serverName);

        if (packet.topic >= 0x8000) {
            byte[] body = packet.data;
            // 0x03 marks the service closed; 0x06 does so only when the short at offset 2 is
            // non-zero.
            if (body[0] == 0x03) {
                PacketUtil.setServiceFlag(server, packet.topic - 0x8000, false);
            } else if (body[0] == 0x06) {
                if (PacketUtil.readShort(body, 2) != 0) {
                    PacketUtil.setServiceFlag(server, packet.topic - 0x8000, false);
                }
            } else if (body[0] == 0x04) {
                // Handshake frame: bytes 3 to 19 hold the server date. When marker bytes follow at
                // 21 to 23, the rest is the heartbeat interval, reused as write timeout. Only the
                // first 16 date characters feed serverTimeOffset.
                if (body.length >= 20 && body[1] == 0x74 && body[2] == 0x03) {
                    server.reconnectable = true;

                    String dateStr = PacketUtil.decodeUtf8(body, 3, 17);
                    if (body.length > 24 && body[21] == 0x68 && body[22] == 0x62 && body[23] == 0x03) {
                        server.heartbeatInterval = Integer.parseInt(PacketUtil.decodeUtf8(body, 24, body.length - 24));
                        server.writeTimeout = server.heartbeatInterval;
                    }
                    serverTimeString = dateStr.substring(0, 16);
                    serverTimeOffset = PacketUtil.parseDateTimeMillis(serverTimeString) - System.currentTimeMillis();
                    // A connection waiting on keepAlive has its timeout count reset and listeners
                    // get a state 5 event.
                    if (server.keepAlive) {
                        server.keepAlive = false;
                        server.timeoutCount = 0;
                        StatusEvent event = new StatusEvent();
                        event.serverName = serverName;
                        event.state = 5;
                        notifyNetworkStatus2(event);
                    }
                }
            }
        } else if (packet.topic == 1) {
            try {
                String response = new String(packet.data);
                JSONObject root = new JSONObject(response).getJSONObject("root");
                // autoReconnect is true only for rc "000"; any parse failure sets it false, and
                // only true sends a state 0 event.
                server.autoReconnect = root.getString("rc").equals("000");
            } catch (Exception e) {
                server.autoReconnect = false;
            }
            if (server.autoReconnect) {
                StatusEvent event = new StatusEvent();
                event.serverName = serverName;
                event.state = 0;
                notifyNetworkStatus2(event);
            }
        } else if (packet.topic == 4){
            ResponsePacket parsed = new PacketDecoder().parseTextPacket(packet);
            String key = Integer.toString(parsed.type);
            // The parsed type is the request sequence; the entry is removed whether or not a
            // handler is set.
            NetworkSettings settings = server.pending.get(key);
            server.pending.remove(key);
            if (settings != null && settings.currentServer != null) {
                try {
                    settings.currentServer.onMessage(parsed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (packet.topic == 2 || packet.topic == 3) {
            ResponsePacket parsed = new PacketDecoder().decodeRawPacket(packet);
            // An errorMessage of p, b, m or q marks push data, which goes to DataListeners and
            // never touches the pending table.
            if (parsed.errorMessage != null && (parsed.errorMessage.equals("p") || parsed.errorMessage.equals("b") ||
                    parsed.errorMessage.equals("m") || parsed.errorMessage.equals("q"))) {
                try {
                    byte[] result = parsed.payload;
                    int oldIndex = 0;
                    // The payload is a list of records separated by byte 1; each record is passed
                    // on without its separator, and the last payload byte closes the last record.
                    // E.g. in 10 bytes with byte 1 at index 4 the chunks are bytes 0 to 3 and 5 to
                    // 9.
                    for (int i = 0; i < result.length; i++) {
                        if (result[i] == 1 || i == result.length - 1) {
                            int length = i - oldIndex;
                            if (i == result.length - 1) {
                                length = length + 1;
                            }
                            int start = oldIndex;
                            String group = null;
                            String data = null;
                            // data is only taken from a field whose group is "0000"
                            for (int j = oldIndex; j < result.length; j++) {
                                // Byte 3 ends a group name read from the record start, and byte 2
                                // ends a value; a value under any other group resets group and the
                                // scan goes on.
                                if (result[j] == 3) {
                                    group = PacketUtil.decodeUtf8(result, oldIndex, j - oldIndex);
                                    start = j + 1;
                                } else if (result[j] == 2) {
                                    if (group != null && group.equals("0000")) {
                                        data = PacketUtil.decodeUtf8(result, start, j - start);
                                        break;
                                    }
                                    group = null;
                                }
                            }
                            byte[] chunk = new byte[length];
                            System.arraycopy(result, oldIndex, chunk, 0, chunk.length);
                            oldIndex = i + 1;
                            Enumeration<DataListener> enumeration = pushListeners.elements();
                            while (enumeration.hasMoreElements()) {
                                enumeration.nextElement().onData(serverName, data, chunk);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // A set defaultRequest takes every reply and leaves the pending entry in place;
            // otherwise the entry is looked up by parsed.type and removed.
            NetworkSettings settings;
            if (defaultRequest != null) {
                settings = getDefaultRequest();
            } else {
                String key = Integer.toString(parsed.type);
                settings = server.pending.get(key);
                server.pending.remove(key);
            }

            if (settings != null && settings.currentServer != null) {
                try {
                    // When userId has a '?' after its first character, the text before it replaces
                    // errorMessage before delivery, e.g. "QRY?x=1" gives "QRY".
                    int index = settings.userId.indexOf("?");
                    if (index > 0){
                        String ex = settings.userId.substring(0, index);
                        parsed.errorMessage = ex;
                    }
                    settings.currentServer.onMessage(parsed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles packets with a parsed int header: header[0] is the request sequence used as pending
     * key and header[2] the message type. Every body length is added to bytesTransferred, even for
     * packets dropped further down.
     */
    void handlePacket(Packet packet) {
        String serverName = packet.serverName;
        String serverType = packet.serverType;
        int[] header = packet.header;
        byte[] body = packet.data;
        if (body != null) {
            bytesTransferred += body.length;
        }
        String key = Integer.toString(header[0]);
        SocketConnection2 server = getServer(serverName);

        // Type 1999 is a handshake reply on any server type: it marks the connection
        // reconnectable, then reads fields that start after 'T', 'I' or 'P' and each end at byte
        // 2.
        if (header[2] == 1999) {
            server.reconnectable = true;

            if (body == null) {
                return;
            }

            char type = 0;
            int index = 0;

            for (int i = 0; i < body.length; i++) {
                if (body[i] == 'T' || body[i] == 'I' || body[i] == 'P') {
                    type = (char)body[i];
                    index = i + 1;
                } else if (body[i] == 2) {
                    if (type == 'I') {
                        // The interval arrives in seconds and is kept in milliseconds, e.g. 30
                        // becomes 30000.
                        server.heartbeatInterval = Integer.parseInt(PacketUtil.decodeUtf8(body, index, i - index)) * 1000;
                        type = 0;
                    } else if (type == 'T') {
                        serverTimeString = PacketUtil.decodeUtf8(body, index, i - index);
                        serverTimeOffset = PacketUtil.parseDateTimeMillis(serverTimeString) - System.currentTimeMillis();
                        type = 0;
                    } else if (type == 'P') {
                        server.message = PacketUtil.decodeUtf8(body, index, i - index);
                    }
                }
            }

            // Unlike the state 5 event that handleReceived sends in the same situation, this path
            // reports state 0.
            if (server.keepAlive) {
                server.keepAlive = false;
                server.timeoutCount = 0;
                StatusEvent event = new StatusEvent();
                event.serverName = serverName;
                event.state = 0;
                notifyNetworkStatus2(event);
            }
        } else if (serverType.equals("QUERY_SERVER")) {

            NetworkSettings temp = server.pending.get(key);
            server.pending.remove(key);

            if (temp != null) {
                try {
                    temp.currentServer.onMessage(new PacketDecoder().decodeResponse(packet));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (serverType.equals("PUSH_SERVER")) {

            // Types 101 and 103 are dropped; only 107 carries push data here.
            if (header[2] == 101 || header[2] == 103) {
                return;
            }
            if (header[2] == 107) {
                // The body starts with a 19-byte header whose ints at offsets 11 and 15 give the
                // key length and data length. The check needs both to fit after the header, e.g. a
                // 60-byte body with 6 and 20 passes since 6 <= 60 - 19 - 20.
                int startIndex = 19;
                if (body == null) {
                    NetworkLogger.log("push data is null");
                } else {
                    if (body.length < startIndex) {
                        return;
                    }
                    int group = PacketUtil.readInt(body, 11);
                    int data = PacketUtil.readInt(body, 15);
                    if (group < 0 || data < 0 || group > body.length - startIndex - data) {
                        return;
                    }
                    // A body starting with MSG passes its data bytes as text through onStatus.
                    if (body[0] == 'M' && body[1] == 'S' && body[2] == 'G') {
                        try {
                            startIndex = startIndex + group;
                            byte[] msg = PacketUtil.copyRange(body, startIndex, data);
                            Enumeration listeners = pushListeners.elements();
                            while (listeners.hasMoreElements()) {
                                ((DataListener)listeners.nextElement()).onStatus(serverName, PacketUtil.bytesToString(msg));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    // Data shorter than 4 bytes is dropped because its first 4 bytes are the size
                    // inflate expands to and the rest is the payload; a data length of 20 gives a
                    // 16-byte payload.
                    if (data < 4) {
                        return;
                    }
                    String stockID = PacketUtil.decodeUtf8(body, startIndex, group);
                    startIndex = startIndex + group;
                    int sequence = data - 4;
                    startIndex += 4;
                    byte[] bytes = PacketUtil.copyRange(body, startIndex, sequence);
                    // Bodies starting with STKEXS pass the payload on as is, without inflating.
                    if (body[0] == 'S' && body[1] == 'T' && body[2] == 'K' &&
                            body[3] == 'E' && body[4] == 'X' && body[5] == 'S') {
                        try {
                            Enumeration listeners = pushListeners.elements();
                            while (listeners.hasMoreElements()) {
                                ((DataListener)listeners.nextElement()).onData(serverName, stockID, bytes);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // If inflating throws, the still-compressed payload is delivered anyway.
                    try {
                        bytes = PacketUtil.inflate(bytes, PacketUtil.readInt(body, 19 + group));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (pushListeners != null) {
                        try {
                            Enumeration listeners = pushListeners.elements();
                            while (listeners.hasMoreElements()) {
                                ((DataListener)listeners.nextElement()).onData(serverName, stockID, bytes);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        } else if (serverType.equals("TP_SERVER")) {

            if (header[2] == 101 || header[2] == 103) {
                return;
            }
            // A 107 on a TP connection uses the same 19-byte header; its parts go to
            // messageCallback as a table, each cut at its first NUL, with the first 11 body bytes
            // as SecuritiesID.
            if (header[2] == 107) {
                if (body == null || body.length < 19) {
                    return;
                }
                int h = PacketUtil.readInt(body, 11);
                int h2 = PacketUtil.readInt(body, 15);
                if (h < 0 || h2 < 0 || h > body.length - 19 - h2) {
                    return;
                }
                Hashtable<String, String> table = new Hashtable<>();
                table.put("ServerName", serverName);
                table.put("SecuritiesID", trimNull(PacketUtil.decodeUtf8(body, 0, 11)));
                table.put("ID", trimNull(PacketUtil.decodeUtf8(body, 19, h)));
                table.put("MSG", trimNull(PacketUtil.decodeUtf8(body, 19 + h, h2)));
                try {
                    messageCallback.onTable(table);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Any other type is a reply; its check code is taken from the original request's
            // userId before decoding.
            NetworkSettings temp = server.pending.get(key);
            server.pending.remove(key);
            try {
                if (temp != null) {
                    packet.chkCode = packet.parseChkCode(temp.userId);
                    temp.currentServer.onMessage(new PacketDecoder().decodeResponse(packet));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the text up to the first NUL character, e.g. "AB\0\0" gives "AB"; null or empty input
     * gives an empty string.
     */
    private String trimNull(String str) {
        String result = "";
        if (!TextUtils.isEmpty(str)) {
            char[] charray = str.toCharArray();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < charray.length; i++) {
                if (charray[i] == '\0') {
                    break;
                }
                buf.append(charray[i]);
            }
            result = buf.toString();
        }
        return result;
    }

    /**
     * Handles packets whose header sits in packet.cell. The pending entry for the reply is removed
     * up front for every code, so a reply with a code not handled below still drops its request
     * without calling it.
     */
    public void handleSpecialReply(Packet packet) {
        String serverName = packet.serverName;
        String serverType = packet.serverType;
        SocketConnection2 server = getServer(serverName);

        if (packet.data.length == 0) {
            return;
        }

        if (debug) {
            NetworkLogger.logWithOffset(serverName + "," + serverType, packet.cell.sessionId + "," + PacketUtil.bytesToString(packet.data), serverTimeOffset);
        }

        // The int slot of the header carries the type code and the short slot the request
        // sequence that sendRequest wrote there (see PacketCodec.buildHeader).
        int code = packet.cell.sessionId;
        String key = Integer.toString(packet.cell.code);
        NetworkSettings temp = null;
        if (server.pending.containsKey(key)) {
            temp = server.pending.get(key);
            server.pending.remove(key);
        }

        // 1999 carries a parsed reply whose type is set to the sequence before delivery; 1997
        // marks the connection reconnectable when the body is an OK response; 1026 sends a state 0
        // event once session info parses.
        if (code == 1999) {
            if (temp != null) {
                ResponsePacket response = PacketCodec.getInstance().parseResponse(packet.data);
                if (response != null) {
                    try {
                        response.type = packet.cell.code;
                        temp.currentServer.onMessage(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code == 1997) {
            if (PacketCodec.getInstance().isOkResponse(packet.data)) {
                server.reconnectable = true;
            }
        } else if (code == 1026) {
            if (PacketCodec.getInstance().parseSessionInfo(packet.data)) {
                StatusEvent event = new StatusEvent();
                event.serverName = serverName;
                event.state = 0;
                notifyNetworkStatus2(event);
            }
        } else if (code == 1004 || code == 1006 || code == 1012 || code == 1018 || code == 1020 ||
                code == 1022 || code == 1024 || code == 1028) {
            // The listed codes are converted together with their header; nothing is delivered
            // without a pending request.
            if (temp != null) {
                try {
                    ResponsePacket response = PacketCodec.getInstance().toPacket(packet.cell, packet.data);
                    temp.currentServer.onMessage(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**returns the last two dot-separated parts of an address*/
    public String getIpSuffix(String ip) {
        // Assumes at least four dot-separated parts, e.g. a.b.c.d gives c.d; null or text without
        // a dot gives an empty string.
        String result;
        if (ip != null && ip.contains(".")) {
            String[] parts = ip.split("[.]");
            result = parts[2] + "." + parts[3];
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Returns the mapped server only when a connection with that name exists, otherwise an empty
     * string, which sendRequest reads as keeping the original host.
     */
    public String getRedirectServer(String origin) {
        String result = "";
        if (redirectCommandMap != null && redirectCommandMap.size() > 0) {
            if (redirectCommandMap.containsKey(origin)) {
                String destination = redirectCommandMap.get(origin);
                if (hasServer(destination)) {
                    result = destination;
                }
            }
        }
        return result;
    }

    /**reset network timer, reconnect all connection or reconnect push base connection*/
    public void onNetworkChanged(boolean type, boolean connect, boolean suicide) {
        // type true means the network is back: the change time is reset to -1 and either every
        // server, or only S plus p when suicide is set, is reconnected. type false only records
        // when the change happened.
        if (type) {
            lastNetworkChangeTime = -1;
            if (connect) {
                reconnectAll();
            } else {
                connect2("S");
                if (suicide) {
                    connect2("p");
                }
            }
        } else {
            lastNetworkChangeTime = System.currentTimeMillis();
        }
    }

    public void resetTimer() {
        lastNetworkChangeTime = -1;
    }

    public long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    /**initNative c code*/
    public void initNative() {
        // Runs the three native steps in a fixed order: connectMaria, connectTaco, then
        // sendAuthorize.
        connectMaria();
        connectTaco();
        sendAuthorize();
    }

    /**Maria 登入取得 ServerMaria 物件*/
    public ServerMaria connectMaria() {
        // Sets up the JNI environment and checks the native link before asking for the ServerMaria
        // with a fixed host and system type.
        DratetoJni.setJNIEnv();
        DratetoJni.checkJniConnect();
        String IP = "10.99.0.88";
        String SYS_TYPE = "xxx";
        return DratetoJni.getServerMaria(IP, SYS_TYPE);
    }

    public void connectTaco() {
        DratetoJni.connectTacoServer();
    }

    public void sendAuthorize() {
        DratetoJni.checkJniConnect();
        DratetoJni.sendAuthorizeTelegram();
    }

    public NetworkSettings getDefaultRequest() {
        return defaultRequest;
    }

    public String getServerTimeString(){
        return serverTimeString;
    }

    /**
     * Reverses serializeRouteTable: entries are split on <SEPARATED>, each read as name@addr,addr.
     * The current table is cleared and refilled in place, then returned. Empty addresses from
     * trailing commas are dropped; null input leaves the table untouched.
     */
    public Hashtable<String, ArrayList<String>> parseRouteTable(String serverTable) {
        if (serverTable != null) {
            routeTable.clear();
            String[] temp = serverTable.split("<SEPARATED>");
            for (int i = 0; i < temp.length; i++) {
                if (temp[i].length() > 0) {
                    String[] pair = temp[i].split("@");
                    ArrayList<String> ips = new ArrayList<>();
                    String[] urls = pair[1].split(",");
                    for (int j = 0; j < urls.length; j++) {
                        if (urls[j].length() > 0) {
                            ips.add(urls[j]);
                        }
                    }
                    routeTable.put(pair[0], ips);
                }
            }
        }
        return routeTable;
    }

    /**
     * Writes each server's name and addresses, then one Proxy entry taken from the first server
     * only, e.g. S@h1,h2,<SEPARATED>. Returns null before any connection exists.
     */
    public String serializeRouteTable() {
        String result = null;
        SocketConnection2[] scs = getServers();
        if (scs != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < scs.length; i++) {
                builder.append(scs[i].serverName).append("@");
                String[] serverIps = scs[i].getServerIps();
                for (int j = 0; j < serverIps.length; j++) {
                    builder.append(serverIps[j]).append(",");
                }
                builder.append("<SEPARATED>");
            }

            String[] proxyIps = scs[0].getProxyIps();
            if (proxyIps != null) {
                builder.append("Proxy").append("@");
                for (int l = 0, n = proxyIps.length; l < n; l++) {
                    builder.append(proxyIps[l]).append(",");
                }
                builder.append("<SEPARATED>");
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Same whole-key test as getRouteKeys, so only three-character IP keys count.
     */
    public boolean hasIpRoute() {
        boolean result = false;
        if (routeTable != null && routeTable.size() > 0) {
            Iterator iter = routeTable.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String)(iter.next());
                if (key.matches("^IP[A-Za-z0-9]")) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public void setRedirectMap(HashMap<String, String> commandMap) {
        redirectCommandMap = commandMap;
    }

    /**
     * Saves the redirect map and both name maps as child bundles. restoreState reads them from a
     * child named NetWorkManager, so the caller has to store this bundle under that key.
     */
    public Bundle saveState() {
        Bundle commandBundle = mapToBundle(redirectCommandMap);
        Bundle bundle = new Bundle();
        bundle.putBundle("RedirectCommandMap", commandBundle);
        bundle.putBundle("SMAP$", mapToBundle(serverNameMap));
        bundle.putBundle("SMAP1$", mapToBundle(reverseServerNameMap));
        return bundle;
    }

    /**
     * A null map gives an empty bundle, so saveState always writes all three keys.
     */
    private Bundle mapToBundle(Map<String, String> map) {
        Map<String, String> source = map == null ? new HashMap<String, String>() : map;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : source.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Replaces all three maps. The casts succeed because bundleToMap builds a LinkedHashMap, a
     * subclass of HashMap, and a missing child bundle yields an empty map.
     */
    public void restoreState(Bundle bundle) {
        Bundle state = bundle.getBundle("NetWorkManager");
        redirectCommandMap = (HashMap<String, String>) bundleToMap(state, "RedirectCommandMap", String.class);
        serverNameMap = (HashMap<String, String>) bundleToMap(state, "SMAP$", String.class);
        reverseServerNameMap = (HashMap<String, String>) bundleToMap(state, "SMAP1$", String.class);
    }

    /**
     * Copies each value of the named child bundle, cast to type, in the order of the bundle's key
     * set.
     */
    public static <V> Map<String, V> bundleToMap(Bundle bundle, String key, Class<V> type) {
        Bundle child = bundle.getBundle(key);
        Map<String, V> map = new LinkedHashMap<>();
        if (child != null && child.size() > 0) {
            for (String k : child.keySet()) {
                map.put(k, type.cast(child.get(k)));
            }
        }
        return map;
    }

    /**
     * Loads the list once. Mode 0 reads a comma list from the stored file NM-CORE-10001, else the
     * built-in list, and restores the index saved in NM-CORE-10002; an index past the end, e.g. 5
     * with three addresses, becomes 0. Modes 1, 2 and 4 use fixed lists. Modes 3 and 5 leave urls
     * null. Since urlsLoaded stays set, later mode changes do not reload.
     */
    public String getCurrentUrl() {
        if (!urlsLoaded) {
            urlsLoaded = true;
            urlIndex = 0;
            if (connectMode == 0) {
                byte[] bytes = FileStorageUtil.loadFile(context, "NM-CORE-10001");
                if (bytes != null) {
                    urls = FileStorageUtil.toUtf8String(bytes).split(",");
                } else {
                    urls = tacoServerUrls;
                }

                byte[] index = FileStorageUtil.loadFile(context, "NM-CORE-10002");
                if (index != null) {
                    urlIndex = Integer.parseInt(FileStorageUtil.toUtf8String(index));
                    if (urlIndex >= urls.length) {
                        urlIndex = 0;
                    }
                }
            } else if (connectMode == 1) {
                urls = carrierAuthUrls;
            } else if (connectMode == 2) {
                urls = styleServiceUrls;
            } else if (connectMode == 4) {
                urls = apbUrls;
            }
        }
        return urls != null ? urls[urlIndex] : null;
    }

    /**
     * Moves to the next address, wrapping, e.g. with three addresses index 2 goes to 0;
     * getCurrentUrl must have loaded a list first.
     */
    public void nextUrl() {
        urlIndex = (urlIndex + 1) % urls.length;
    }

    public int getUrlCount() {
        return urls != null ? urls.length : 0;
    }

}
