/*
 * Handles status pushes from the network layer, branching on event.state and the server name.
 * State 0 clears the disconnect tracking fields and, for the ws server with no token, reuses a
 * token stored in an internal file when the cached session id and key still match, or else starts
 * a new token request and caches the current session pair. State 1 asks the manager to reconnect
 * that server unless it is marked disconnected or a reconnect is already under way. State 2 on ws
 * sends a request built from product id, unique id and version name.
 */
package com.drateto.function.kernal;

import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.NetworkSettings;
import com.drateto.network.PacketCodec;
import com.drateto.network.PushListener;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder2;
import com.drateto.telegram.parser.MessagePackParser;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;

class NetworkEventListener implements PushListener {
    final MainActivity activity;

    NetworkEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPush(StatusEvent event) {
        // The RDX connection's ping reply gives state 5 and its auth reply state 0: its auth
        // request goes out on 5 (on 0 each auth reply would send it again).
        if (event.state == 5 && event.serverName.equals("RDXQueryPush")) {
            NetworkSettings settings = new NetworkSettings();
            settings.hostName = "RDXQueryPush";
            settings.proxyAddress = "RDX_AUTH_SERVICE";
            settings.userId = "99";
            NetworkManager.getInstance().sendRequest(settings);
        } else if (event.state == 0) {
            activity.disconnectStartTime = 0;
            activity.reconnecting = false;

            if (event.serverName.equals("ws")) {
                PacketCodec codec = PacketCodec.getInstance();
                String token = codec.getToken();

                // A null token and an empty token both count as missing.
                if ((token == null) || (token.length() <= 0)) {
                    String cache = SqliteCacheUtility.getString(activity, "RD2Smart_1004");
                    boolean readFile = false;
                    String fileName = "RD2Smart_1004";

                    if (cache != null) {
                        // Cache value has the form lastSessionId,sessionKey, e.g. 12,abc splits to
                        // [12, abc]; the file is read only when both parts match the codec's
                        // current values.
                        String[] split = cache.split(",");

                        if (split.length >= 2) {
                            if ((split[0].equals(String.valueOf(codec.getLastSessionId()))) && (split[1].equals(codec.getSessionKey()))) {
                                readFile = true;
                            }
                        }
                    }

                    if (readFile) {
                        byte[] body = ConfigLoader.readInternalFile(activity, fileName);

                        if (body != null) {
                            codec.setToken(MessagePackParser.decodeString(body));
                            // Stops once the token is restored, so no new token request is made.
                            return;
                        }
                    }

                    // codec is replaced by the instance the request returns, and that instance's
                    // session id and key are cached for the next match check.
                    codec = AppHelper.startFcmRequest(activity);
                    String value = Integer.toString(codec.getLastSessionId()) + "," + codec.getSessionKey();
                    SqliteCacheUtility.putString(activity, "RD2Smart_1004", value);
                    return;
                }
            }
        } else if (event.state == 1) {
            if ((!activity.networkManager.disconnected) && (!activity.reconnecting)
                    && ((activity.networkManager.tpRemoved == false) || (!"p".equals(event.serverName)))) {

                if (activity.disconnectStartTime == 0) {
                    // Recorded only while the device has no network; otherwise it stays 0, so the
                    // next state 1 push checks again.
                    activity.disconnectStartTime = (!AppHelper.isNetworkAvailable(activity)) ? System.currentTimeMillis() : 0;
                }

                activity.networkManager.reconnect(event.serverName);
            }
        } else if (event.state == 2) {
            if (event.serverName.equals("ws")) {
                PublishTelegram.getInstance().sendSmartRequest(TelegramRequestBuilder2.build(AppState.prodId, AppState.uniqueId, AppState.getVersionName()), null);
            }
        }
    }
}
