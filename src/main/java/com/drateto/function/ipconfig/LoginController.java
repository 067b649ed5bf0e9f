/*
 * Sends the login request and applies a successful login reply to shared app state, network routes
 * and local stores. saveGroupLists builds the request from config and cached custom-list data,
 * sends it with this object as the ResponseHandler, and the reply comes back through onMessage or
 * onClose. A good reply opens the market and trade routes and reconciles the custom list's serial
 * number with the server's. It then stores the service and order phone numbers and replays cached
 * TTS records before finishLogin marks the session as logged in. Failures and closes become
 * Message objects posted to a MessageHandler on the main looper.
 */
package com.drateto.function.ipconfig;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BoolRes;
import com.drateto.function.object.FunctionConfig;
import com.drateto.function.object.key.FunctionKey;
import com.drateto.function.crash.ReportWriter;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockData;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkLogger;
import com.drateto.network.NetworkManager;
import com.drateto.network.PacketCodec;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.StockListSender;
import com.drateto.telegram.factory.TelegramFactory;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.TabEventListener;
import com.drateto.variable.object.trade.LoginInterceptor;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.text.DialogUtils;

import java.net.URLEncoder;
import java.util.Properties;

/**
 * Login reply handler for one activity; each instance keeps the config, the UI listener and the
 * main-looper handler it was built with, and passes them to every step of the login.
 */
public class LoginController implements ResponseHandler {
    /**
     * The activity is used as the Context for every store and resource read, and is checked for
     * LoginInterceptor so it can reshape or take over parts of the flow.
     */
    Activity activity;
    private Properties config;
    Properties messages;
    TabEventListener uiHandler;
    /**
     * Filled by saveGroupLists from the NetworkTypeName config entry and read again when onMessage
     * re-sends the login, so saveGroupLists must run first or the re-request passes null.
     */
    Bundle networkTypeBundle = null;
    /**
     * Created on the activity's main looper, so sendMessage and post calls made from the reply
     * thread run on the UI thread.
     */
    private MessageHandler handler;

    /**
     * Reply CODE values: codeSuccess and codeSuccessAlt both count as success, codeAuthFailed maps
     * to message what 2, codeLimitReached to what 3, and any other code to what 1.
     */
    private final int codeSuccess = 0;
    private final int codeSuccessAlt = 888;
    private final int codeAuthFailed = 502;
    private final int codeLimitReached = 507;

    /**
     * Built only when the local custom list is newer than the server's and is uploaded; after that
     * upload it holds the last payload sent.
     */
    private String groupPayload = "";
    private String[] groupNames;

    /**
     * The handler parameter is kept as uiHandler; the Message handler is a separate MessageHandler
     * bound to this controller and the main looper.
     */
    public LoginController(Activity activity, Properties messages, Properties configData, TabEventListener handler) {
        this.activity = activity;
        this.messages = messages;
        this.config = configData;
        this.uiHandler = handler;
        this.handler = new MessageHandler(this, activity.getMainLooper());
    }
    
    /**
     * Prepares per-user list settings and the login request, then sends it. Every cache key ends
     * in "_" + prodId + "_" + userId, so AppState.prodId and AppState.userId must be set before
     * this call. The reply is delivered to onMessage on this object.
     */
    public void saveGroupLists() {
        String identity;
        // A missing or empty group id for this product and user is seeded with "1"; an existing
        // value is left alone.
        identity = SqliteCacheUtility.getString(activity, "GID_" + AppState.prodId + "_" + AppState.userId);
        if (identity == null || identity.equals("")) {
            SqliteCacheUtility.putString(activity, "GID_" + AppState.prodId + "_" + AppState.userId, "1");
        }

        // Config is loaded lazily when the constructor got null, and the loaded copy is kept for
        // onMessage, which reads config without a null check.
        if (config == null) {
            config = ConfigLoader.loadConfigProperties(activity);
        }
        String codes = config.getProperty("CUSTOMER_Code", null);
        String names = config.getProperty("CUSTOMER_Name", null);

        if (TradeRegistry.settings.isOffline()) { // the broker's isShowCustomList
            // Check if any CUSTOMER_Code or CUSTOMER_Name exists
            if (codes != null && names != null) {
                // Codes and names are paired by index, so names needs at least as many entries as
                // codes. For example codes "1,2" and names "A,B" give "1:A,2:B" once the trailing
                // comma is removed.
                String[] tempCode = codes.split(",");
                String[] tempName = names.split(",");

                StringBuffer result = new StringBuffer();
                for (int n = 0; n < tempCode.length; n++) {
                    result.append(tempCode[n]).append(":").append(tempName[n]).append(",");
                }
    
                // Removes the comma added after the last pair; the loop always runs at least once
                // because split never returns an empty array here.
                result.deleteCharAt(result.length() - 1);
                SqliteCacheUtility.putString(activity, "LIST_NAME_" + AppState.prodId + "_" + AppState.userId, result.toString());
            } else {
                SqliteCacheUtility.putString(activity, "LIST_NAME_" + AppState.prodId + "_" + AppState.userId, "1:自選群組一,2:自選群組二,3:自選群組三,4:自選群組四,5:自選群組五");
            }
        }

        {
            // The securities list names follow the same code:name pairing. The stored value is
            // rewritten on every login when the broker is not special and names are not editable;
            // otherwise it is written only if nothing is stored yet, so user edits survive.
            codes = config.getProperty("NEW_SECURITIES_CUSTOM_LIST_CODE", null);
            names = config.getProperty("NEW_SECURITIES_CUSTOM_LIST_NAME", null);

            if (codes != null && names != null) {
                String[] tempCode = codes.split(",");
                String[] tempName = names.split(",");

                StringBuffer result = new StringBuffer();
                for (int n = 0; n < tempCode.length; n++) {
                    result.append(tempCode[n]).append(":").append(tempName[n]).append(",");
                }
                // 把最後一個逗點線拿掉
                result.deleteCharAt(result.length() - 1);

                // 非特殊券商且名稱不可編輯，或尚未存過名稱時，寫入新名稱
                if ((!TradeRegistry.settings.isSpecialBroker() && config.getProperty("CUSTOM_LIST_EDITABLE", "N").equals("N"))
                        || SqliteCacheUtility.getBytes(activity, "SEC_LIST_NAME_" + AppState.prodId + "_" + AppState.userId) == null)
                    SqliteCacheUtility.putString(activity, "SEC_LIST_NAME_" + AppState.prodId + "_" + AppState.userId, result.toString());
            } else {
                // Without both config keys, any stored securities list names are removed so a
                // stale list does not linger.
                SqliteCacheUtility.remove(activity, "SEC_LIST_NAME_" + AppState.prodId + "_" + AppState.userId);
            }

            // The OSF list names are always rebuilt from config when both keys exist and cleared
            // otherwise; there is no keep-user-edits rule here.
            codes = config.getProperty("CUSTOM_LIST_OSF_A_CODE", null);
            names = config.getProperty("CUSTOM_LIST_OSF_A_NAME", null);
            if (codes != null && names != null) {
                String[] tempCode = codes.split(",");
                String[] tempName = names.split(",");

                StringBuffer result = new StringBuffer();
                for (int n = 0; n < tempCode.length; n++) {
                    result.append(tempCode[n]).append(":").append(tempName[n]).append(",");
                }
                // 把最後一個逗點線拿掉
                result.deleteCharAt(result.length() - 1);

                SqliteCacheUtility.putString(activity, "OSF_LIST_NAME_" + AppState.prodId + "_" + AppState.userId, result.toString());
            } else {
                SqliteCacheUtility.remove(activity, "OSF_LIST_NAME_" + AppState.prodId + "_" + AppState.userId);
            }

            // The list counts change FunctionConfig only when configured; Integer.valueOf throws
            // on a non-numeric value, so these entries must hold plain integers.
            String count = config.getProperty("CUSTOM_LIST_COUNT", null);
            if (!TextUtils.isEmpty(count)) {
                FunctionConfig.customerListCount = Integer.valueOf(count);
            }

            String secCount = config.getProperty("SECURITIES_CUSTOM_LIST_COUNT", null);
            if (!TextUtils.isEmpty(secCount)) {
                FunctionConfig.secListCount = Integer.valueOf(secCount);
            }
        }

        // NetworkTypeName holds comma-separated key=value pairs; "a=x,b=y" becomes a Bundle with
        // a->x and b->y. Every entry needs an '=' or temp[1] throws.
        if (config.containsKey("NetworkTypeName")) {
            String netName = config.getProperty("NetworkTypeName");

            String array[] = netName.split(",");

            networkTypeBundle = new Bundle();
            for (int i = 0; i < array.length; i++) {
                String temp[] = array[i].split("=");

                networkTypeBundle.putString(temp[0], temp[1]);
            }
        }

        // The cached custom-list code and name come first. The code falls back to the GSN_ cache
        // and then "". The name falls back to buildGroupSpec, then the LIST_STK_ cache, then "".
        // Neither value sent to the server is ever null.
        CustomStockData customStockData = CustomStockUtility.getCachedData(activity);
        String gsn = customStockData.code;
        String name = customStockData.name;

        if (gsn == null)
            gsn = SqliteCacheUtility.getString(activity, "GSN_" + AppState.prodId + "_" + AppState.userId);
        if (gsn == null)
            gsn = "";

        if (name == null)
            name = CustomListManager.buildGroupSpec(activity, AppState.prodId, AppState.userId);
        if (name == null) {
            name = SqliteCacheUtility.getString(activity, "LIST_STK_" + AppState.prodId + "_" + AppState.userId);
        }

        if (name == null)
            name = "";

        // the group id to server
        Bundle requestBundle = new Bundle();
        requestBundle.putString("ID", AppState.userId);

        // GSN carries the local list serial number; onMessage compares it with the server's SYSGSN
        // to decide which side's list wins.
        requestBundle.putString("GSN", gsn);

        requestBundle.putString("GSTKS", name);
        requestBundle.putString("NETWORK_TYPE_NAME", AppHelper.getNetworkTypeName(activity, networkTypeBundle));
        // The support flag is recomputed on each login, and the web view mode is copied from it.
        AppState.marketInfoSupportFlag = AppHelper.getMarketInfoSupportFlag(activity);
        // the market info pages' web view mode ("1": zoom and scroll bars) is this flag
        AppState.marketInfoWebViewMode = AppState.marketInfoSupportFlag;

        // use the factory interface to pass data
        if (activity instanceof LoginInterceptor) {
            // The interceptor may return a replacement request bundle; null means the original is
            // sent unchanged.
            Bundle forward = ((LoginInterceptor) activity).buildArgs(requestBundle);

            if (forward != null)
                requestBundle = forward;
        }

        // The reply to this login query comes back to onMessage or onClose on this instance.
        PublishTelegram.getInstance().query("S", TelegramFactory.getInstance().createLogin(activity, requestBundle),
                this);
        
        // When the mtf flag is set, the stock list is also sent through StockListSender, using
        // AppState.getGstks() as it stands before the reply updates it.
        if (FunctionConfig.stateBundle.getBoolean(FunctionKey.mtfEnable)) {
            StockListSender.send(activity, AppState.userId, gsn, AppState.getGstks(), PhoneInfo.getPhoneNumber(), new TelegramListener(this));
        }
    }
    
    /**
     * Handles the login reply. Transport success with a success CODE runs the whole setup below. A
     * failure CODE posts a message with what 1, 2 or 3. A transport error posts what 1 with
     * packet.topic.
     */
    @Override
    public void onMessage(ResponsePacket packet) {
        // Both the transport code and errorCode must be zero before the payload is parsed;
        // anything else goes to the generic failure message at the end.
        if (packet.code == 0 && packet.errorCode == 0) {

            Bundle bundle = ParserTelegram.parseBundleWithContext(activity, packet.payload);

            if (activity instanceof LoginInterceptor) {
                // An interceptor that returns true has handled the reply itself, so none of the
                // steps below run, not even the environment submit.
                if (((LoginInterceptor) activity).isValidBundle(bundle) == true) {
                    return;
                }
            }

            // The current environment is submitted before CODE is checked, so it also runs for
            // replies that carry a failure CODE.
            NetworkManager.getInstance().submit(TradeRegistry.environment.getCurrent());

            int code = bundle.getInt("CODE");

            // Both 0 and 888 go on with login. Any other code posts exactly one failure message
            // and returns before any app state is changed.
            if (code != codeSuccess && code != codeSuccessAlt) {

                if (bundle.getInt("CODE") == codeAuthFailed) {

                    Message msg = newMessage(2, bundle.getString("MSG"));
                    sendMessage(msg);

                } else if (bundle.getInt("CODE") == codeLimitReached) {

                    Message msg = newMessage(3, bundle.getString("MSG"));
                    sendMessage(msg);

                } else {
                    Message msg = newMessage(1, bundle.getString("MSG"));
                    sendMessage(msg);
                }

                return;
            }

            // Market list and market-specific routes are set before the generic channels, because
            // applyIpSettings and applyTradeEndpoints read the reply's HKT, UST, SST and trade
            // settings.
            AppState.setMarket(bundle.getStringArray("MARKET"));

            applyIpSettings(bundle);

            applyTradeEndpoints(bundle);

            EncryptedPreferences prefSecure = new EncryptedPreferences(activity);
            prefSecure.openDefault();

            // The P and RDXQueryPush channels are always requested after a successful login.
            NetworkManager networkManager = NetworkManager.getInstance();
            
            // The RDX link (queryHttp, queryPush) opens when the routes name it; the "ws" link is
            // connected only once PacketCodec reports ready.
            networkManager.connect2("P");
            networkManager.connect2("RDXQueryPush");
            if (PacketCodec.getInstance().isReady())
                networkManager.connect2("ws");
            
            // Each successful login appends another GUID and LOGIN_T pair to urlParams; the
            // timestamp comes from formatDateTimeStamp(0L).
            AppState.urlParams += "&GUID=" + bundle.getString("GUID") + "&LOGIN_T="
                    + AppHelper.formatDateTimeStamp(0L);
            
            // AppWidgetUID
            SqliteCacheUtility.putString(activity, "AppWidgetUID" + AppState.prodId, AppState.userId);
            
            // 先檢查是否有寫入了
            if (!prefSecure.contains("inOutShowEnable")) {
                // The contains check makes this run only until the key exists in the encrypted
                // store. Once written, later logins keep the stored value. The value comes from
                // the legacy string store: it is false only when the old value is exactly "true".
                boolean enable = false;
                // 查看是否先前有沒寫過
                String value = SqliteCacheUtility.getString(activity, "inOutShowEnable");
                // 若沒有先前資料 將值再放入 新的preference
                if (value == null || value.equals("") || !value.equals("true")) {
                    enable = true;
                }
                // backwards capability
                prefSecure.putBoolean("inOutShowEnable", enable);
            }
            
            // 先檢查是否有寫入了
            if (!prefSecure.contains("kBarShowEnable")) {
                // Same one-time copy as inOutShowEnable, for kBarShowEnable.
                boolean enable = false;
                // 查看是否先前有沒寫過
                String value = SqliteCacheUtility.getString(activity, "kBarShowEnable");
                // 若沒有先前資料 將值再放入 新的preference
                if (value == null || value.equals("") || !value.equals("true")) {
                    enable = true;
                }
                // backwards capability
                prefSecure.putBoolean("kBarShowEnable", enable);
            }

            // The default custom-list sync runs unless the activity is a LoginInterceptor whose
            // handleCustomList returns true.
            if (!(activity instanceof LoginInterceptor)
                    || !((LoginInterceptor) activity).handleCustomList(bundle)) {
                boolean hasOldORD = true;
                
                String listGUID = "";
                String sysListGUID = "";
                boolean openEditGroupName = activity.getResources().getBoolean(BoolRes.IsOpenEditGroupName);

                CustomStockData customStockData = CustomStockUtility.getCachedData(activity);
                
                // An empty cached list counts as no local list. Then a saved SELF_GROUP_NAME is
                // loaded into the cache and counts as a local list.
                String json = customStockData.getData(false);
                if (json.equals("")) {
                    hasOldORD = false;
                }
                // 沒存自選股時，改用偏好設定中的群組名稱
                if (!hasOldORD) {
                    if (!prefSecure.getString(PreferenceKeys.SELF_GROUP_NAME, "").equals("")) {
                        hasOldORD = true;
                        customStockData.setData(prefSecure.getString(PreferenceKeys.SELF_GROUP_NAME, ""), false);
                    }
                }
                
                // 回傳的成功有帶自選群組名稱
                if (!TextUtils.isEmpty(bundle.getString("SYSGSN"))) {
                    // listGUID is the local serial number and sysListGUID the local stock list.
                    // Both are compared with the server's SYSGSN and GSTKS below. Long.parseLong
                    // requires both serials to be numeric whenever the local one is non-empty.
                    listGUID = customStockData.code;
                    sysListGUID = customStockData.name;
                    if (openEditGroupName) {
                        if (hasOldORD) {
                            NetworkLogger.logTagged("$$", "範例App有存自選股");
                            // Server新的GUID比舊的小要用自己的
                            if (listGUID != null && !listGUID.isEmpty()
                                    && Long.parseLong(listGUID) > Long.parseLong(bundle.getString("SYSGSN"))) {
                                
                                NetworkLogger.logTagged("$$", "範例AppServer的GSN比較小時就用自己的值");
                                // The local serial number is larger, so group names are rebuilt
                                // from the local data. Any of name1..name5 missing there is filled
                                // with the configured default.
                                String groupName = buildGroupNames(
                                        customStockData.getData(false).split("@"));
                                customStockData.setData(groupName, false);
                                prefSecure.putString(PreferenceKeys.SELF_GROUP_NAME, groupName);
                            } else {
                                NetworkLogger.logTagged("$$", "範例AppServer的GSN比較大" + "  bundle.getString(GSTKS) = "
                                        + bundle.getString("GSTKS"));
                                // The server serial number is equal or larger, so group names come
                                // from the server's GSTKS.
                                String groupName = buildGroupNames(bundle.getString("GSTKS").split("@"));
                                customStockData.setData(groupName, false);
                                prefSecure.putString(PreferenceKeys.SELF_GROUP_NAME, groupName);
                            }
                        } else {
                            NetworkLogger.logTagged("$$", "範例App沒存自選股");
                            // Even with no local list, a stored serial larger than the server's
                            // keeps the local side and writes the five default names. For example
                            // local "20" against server "15" takes this branch.
                            if (listGUID != null && !listGUID.isEmpty()
                                    && Long.parseLong(listGUID) > Long.parseLong(bundle.getString("SYSGSN"))) {
                                NetworkLogger.logTagged("$$", "範例AppServer的GSN比較小，要自己存預設值");
                                // 拿字串名字前面加上name1~name5的格式並存到Group_name
                                StringBuilder temp = new StringBuilder();
                                try {
                                    // Builds "name1:A@name2:B@...@name5:E@" with each name
                                    // URL-encoded as UTF-8. If encoding throws, the builder keeps
                                    // what was appended so far and that partial text is still
                                    // saved below.
                                    temp.append("name1:")
                                            .append(URLEncoder.encode(
                                                    ConfigLoader.loadConfigProperties(activity)
                                                    .getProperty(
                                                            "DEFAULT_GROUP_NAME_ONE",
                                                            "自選群組一"),
                                                    "UTF-8"))
                                            .append("@name2:")
                                            .append(URLEncoder.encode(
                                                    ConfigLoader.loadConfigProperties(activity)
                                                    .getProperty(
                                                            "DEFAULT_GROUP_NAME_TWO",
                                                            "自選群組二"),
                                                    "UTF-8"))
                                            .append("@name3:")
                                            .append(URLEncoder.encode(
                                                    ConfigLoader.loadConfigProperties(activity)
                                                    .getProperty(
                                                            "DEFAULT_GROUP_NAME_THREE",
                                                            "自選群組三"),
                                                    "UTF-8"))
                                            .append("@name4:")
                                            .append(URLEncoder.encode(
                                                    ConfigLoader.loadConfigProperties(activity)
                                                    .getProperty(
                                                            "DEFAULT_GROUP_NAME_FOUR",
                                                            "自選群組四"),
                                                    "UTF-8"))
                                            .append("@name5:")
                                            .append(URLEncoder.encode(
                                                    ConfigLoader.loadConfigProperties(activity)
                                                    .getProperty(
                                                            "DEFAULT_GROUP_NAME_FIVE",
                                                            "自選群組五"),
                                                    "UTF-8"))
                                            .append("@");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The same string goes to the list cache and to SELF_GROUP_NAME,
                                // which the hasOldORD check reads on later logins.
                                customStockData.setData(temp.toString(), false);
                                prefSecure.putString(PreferenceKeys.SELF_GROUP_NAME, temp.toString());
                            } else {
                                NetworkLogger.logTagged("$$", "範例AppServer的GSN比較大" + "   bundle.getString(GSTKS) = "
                                        + bundle.getString("GSTKS"));
                                String groupName = buildGroupNames(
                                        bundle.getString("GSTKS").split("@"));
                                customStockData.setData(groupName, false);
                                prefSecure.putString(PreferenceKeys.SELF_GROUP_NAME, groupName);
                            }
                        }
                    }
                    
                    // Server wins when there is no local serial or SYSGSN is strictly larger. For
                    // local "15" and server "20", the server list is adopted. Equal values fall to
                    // the upload branch.
                    StringBuilder listName = new StringBuilder();
                    // 本機沒有GSN或Server的GSN比較新，就改用Server的自選股
                    if ((listGUID == null || listGUID.length() == 0)
                        || (Long.parseLong(bundle.getString("SYSGSN")) > Long.parseLong(listGUID))) {
                        listGUID = bundle.getString("SYSGSN");
                        customStockData.code = listGUID;
                        
                        // A host callback may supply the list entries; if it returns null, GSTKS
                        // is split on '@'.
                        String[] strings = TradeRegistry.hostCallbacks.getHostList(activity,
                                bundle.getString("GSTKS"));

                        if (strings == null)
                            strings = bundle.getString("GSTKS").split("@");

                        // Entries containing "name" are group-name entries and are dropped. For
                        // "name1:A@G1@G2" the stored list becomes "G1@G2@", with a trailing '@'. A
                        // stock entry containing "name" would be dropped as well.
                        for (int i = 0, size = strings.length; i < size; i++) {
                            String tmp = strings[i];
                            if (tmp.indexOf("name") == -1) {
                                listName.append(tmp).append("@");
                            }
                        }
                        NetworkLogger.log("dataBaseSave = " + listName.toString());

                        sysListGUID = listName.toString();
                        customStockData.name = sysListGUID;
                    } else {
                        // 本機的GSN比較新，把自選股更新到server
                        if (!AppState.localCustomList || AppState.productType == 100003) {
                            // The local list is uploaded unless AppState.localCustomList is set;
                            // product type 100003 uploads regardless of that flag.
                            NetworkLogger.log("更新自選到server");
                            try {
                                StringBuilder groupBuffer = new StringBuilder();
                                // Each '@'-separated part is re-joined with a trailing '@', so the
                                // payload always ends in '@' when there is data.
                                this.groupNames = customStockData.getData(false).split("@");
                                if (this.groupNames != null) {
                                    String[] groupNames = this.groupNames;
                                    for (String group : groupNames) {
                                        groupBuffer.append(group).append("@");
                                    }
                                } else {
                                    groupBuffer.append("");
                                }
                                // The editable-name resource flag is passed to concatIfTrue
                                // together with the local stock list and the re-joined group text
                                // to form the payload.
                                groupPayload = AppHelper.concatIfTrue(
                                        activity.getResources().getBoolean(BoolRes.IsOpenEditGroupName), sysListGUID,
                                        groupBuffer.toString());
                                if (sysListGUID != null && sysListGUID.equals("")) {
                                    ReportWriter.saveExceptionWithMessage(new Exception("Custom Empty : AppLogin"),
                                            CustomListManager.getCustomNamesString() + ","
                                            + CustomStockUtility.getCachedData(activity));
                                }
                                // No response handler is given, so nothing here waits on or checks
                                // the upload reply. Exceptions in this block are swallowed.
                                PublishTelegram.getInstance().query("S",
                                        com.drateto.telegram.builder.TelegramRequestBuilder.getInstance().buildCustomListUpdate(activity,
                                        AppState.prodId, listGUID, groupPayload, ""), null);
                            } catch (Exception e) {
                            }
                        }
                    }
                    
                    // Whichever side won, the chosen serial and list are written to AppState, the
                    // custom stock cache and saved storage, in that order.
                    AppState.setGsn(listGUID);
                    AppState.setGstks(sysListGUID);
                    
                    CustomStockUtility.updateGroup(activity, listGUID, sysListGUID, null);
                    AppHelper.saveGsnAndList(activity, listGUID, sysListGUID);
                } else {

                    // With no SYSGSN in the reply, the local list is kept. Only the group-name
                    // preference is refreshed, or the five defaults are written if nothing is
                    // stored locally.
                    NetworkLogger.logTagged("$$", " SYSGSN 沒變");
                    if (openEditGroupName) {
                        if (hasOldORD) {
                            NetworkLogger.logTagged("$$", " 有存就不做但要檢查");
                            prefSecure.putString(PreferenceKeys.SELF_GROUP_NAME, customStockData.getData(false));
                        } else {
                            NetworkLogger.logTagged("$$", " 沒存自己設預設");
                            // 拿字串名字前面加上name1~name5的格式並存到Group_name
                            StringBuilder temp = new StringBuilder();
                            try {
                                // These defaults read the config field, while the SYSGSN path
                                // reloads config through ConfigLoader for each name.
                                temp.append("name1:")
                                        .append(URLEncoder.encode(
                                                config.getProperty("DEFAULT_GROUP_NAME_ONE",
                                                        "自選群組一"), "UTF-8"))
                                        .append("@name2:")
                                        .append(URLEncoder.encode(
                                                config.getProperty("DEFAULT_GROUP_NAME_TWO",
                                                        "自選群組二"), "UTF-8"))
                                        .append("@name3:")
                                        .append(URLEncoder.encode(
                                                config.getProperty("DEFAULT_GROUP_NAME_THREE",
                                                        "自選群組三"), "UTF-8"))
                                        .append("@name4:")
                                        .append(URLEncoder.encode(
                                                config.getProperty("DEFAULT_GROUP_NAME_FOUR",
                                                        "自選群組四"),
                                                "UTF-8"))
                                        .append("@name5:")
                                        .append(URLEncoder.encode(
                                                config.getProperty("DEFAULT_GROUP_NAME_FIVE",
                                                        "自選群組五"), "UTF-8"))
                                        .append("@");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            customStockData.setData(temp.toString(), false);
                            prefSecure.putString(PreferenceKeys.SELF_GROUP_NAME, temp.toString());
                        }
                    }

                    // If the cache still lacks a code or name, the login is sent again with empty
                    // GSN and GSTKS. CustomStockResponseHandler handles that second reply, so this
                    // method is not re-entered by it.
                    if(customStockData.code == null || customStockData.name == null) {
                        Bundle requestBundle = new Bundle();
                        requestBundle.putString("ID", AppState.userId);
                        requestBundle.putString("GSN", "");
                        requestBundle.putString("GSTKS", "");
                        // networkTypeBundle comes from saveGroupLists; it is null if that method
                        // never ran on this instance.
                        requestBundle.putString("NETWORK_TYPE_NAME", AppHelper.getNetworkTypeName(activity, networkTypeBundle));

                        // 再要一次自選股
                        PublishTelegram.getInstance().query("S", TelegramFactory.getInstance().createLogin(activity, requestBundle),
                                new CustomStockResponseHandler(this));
                    }
                }

                // applyState runs after the custom-list handling and only on the default path, not
                // when handleCustomList took over.
                if (activity instanceof LoginInterceptor) {
                    ((LoginInterceptor) activity).applyState(bundle);
                }
            }

            // The host is given the LIST_STK_ cache as it stands after the sync above.
            TradeRegistry.hostCallbacks.updateGroupStocks(activity,
                    SqliteCacheUtility.getString(activity, "LIST_STK_" + AppState.prodId + "_" + AppState.userId));

            // 如果在CustomList沒有值的時候 把保存在SqliteCacheUtility中的值 提出來做元件更新
            if (SqliteCacheUtility.getString(activity, "LIST_ID_" + AppState.prodId + "_" + AppState.userId) == null) {
                // With no LIST_ID_ entry, the saved GSN and list are written back through
                // saveGsnAndList. That needs both values; a failure there is ignored.
                String serverGSN = SqliteCacheUtility.getString(activity, "GSN_" + AppState.prodId + "_" + AppState.userId);
                String serverGS = SqliteCacheUtility.getString(activity, "LIST_STK_" + AppState.prodId + "_" + AppState.userId);
                if (serverGSN != null && serverGS != null) {
                    try {
                        AppHelper.saveGsnAndList(activity, serverGSN, serverGS);
                    } catch (Exception e) {
                    }
                }
            }

            // TTS records are looked up per user first, then under a key built from the plugin's
            // title and subtitle when the plugin exists.
            String key = "TTS_" + AppState.prodId + "_" + AppState.userId;
            String serverTTS = SqliteCacheUtility.getString(activity, key);
            if (serverTTS == null && TradeRegistry.plugin != null) {
                key = "TTS_" + AppState.prodId + "_" + TradeRegistry.plugin.getTitle() + TradeRegistry.plugin.getSubtitle();
                serverTTS = SqliteCacheUtility.getString(activity, key);
            }

            if (serverTTS != null) {
                // Format is type:code,code;type:code. For "A:1,2;B:3", saveRecord runs for (A,1),
                // (A,2) and (B,3). Entries without ':' are skipped.
                String[] tempTts = serverTTS.split(";");
                for (int i = 0; i < tempTts.length; i++) {
                    String[] ttsVal = tempTts[i].split(":");
                    if (ttsVal.length < 2)
                        continue;

                    String type = ttsVal[0];
                    String[] typeCode = ttsVal[1].split(",");
                    for (int n = 0; n < typeCode.length; n++) {
                        MessageRecordUtil.saveRecord(activity, type, typeCode[n], true);
                    }
                }

                // The key that held the data is removed after the replay, so each stored TTS set
                // is applied once.
                SqliteCacheUtility.remove(activity, key);
            }

            // Group names are saved here only when names are not user-editable and the product
            // type is not 100003.
            if (!activity.getResources().getBoolean(BoolRes.IsOpenEditGroupName) &&
                    !(AppState.productType == 100003)) {
                CustomListManager.saveGroupNames(activity);
            }

            String serviceTel = bundle.getString("SERVICE_TEL");
            // Service phone priority is the config SERVICE_TEL, then the reply's SERVICE_TEL, then
            // the environment name. Each choice is written under both SERVICE_TEL and CSTel.
            if (config.containsKey("SERVICE_TEL")) {
                String tel = config.getProperty("SERVICE_TEL");
                prefSecure.putString("SERVICE_TEL", tel);
                prefSecure.putString("CSTel", tel);
            } else if (serviceTel != null) {
                prefSecure.putString("SERVICE_TEL", serviceTel);
                prefSecure.putString("CSTel", serviceTel);
            } else {
                if (!TextUtils.isEmpty(TradeRegistry.settings.getEnvironmentName())) {
                    String CSTel = TradeRegistry.settings.getEnvironmentName();
                    prefSecure.putString("SERVICE_TEL", CSTel);
                    prefSecure.putString("CSTel", CSTel);
                }
            }

            String orderTel = bundle.getString("ORDER_TEL");
            if (orderTel != null) {
                // When the reply has ORDER_TEL and config also defines one, the config value is
                // written to all three stores whether or not a value was stored before.
                if (config.containsKey("ORDER_TEL")) {
                    if(prefSecure.getString("ORDER_TEL", "").equals("")) {
                        String tel = config.getProperty("ORDER_TEL");

                        prefSecure.putString("ORDER_TEL", tel);
                        prefSecure.putString("OrderTel", tel);
                        SqliteCacheUtility.putString(activity, "OrderTel", tel);

                    }else{
                        String tel = config.getProperty("ORDER_TEL");

                        prefSecure.putString("ORDER_TEL", tel);
                        prefSecure.putString("OrderTel", tel);
                        SqliteCacheUtility.putString(activity, "OrderTel", tel);
                    }
                } else {
                    // A reply value of "@" means keep the order phone already stored; a stored
                    // value is rewritten to all three stores so they match.
                    if (orderTel.equals("@")) {
                        if(prefSecure.getString("ORDER_TEL", "").equals("")) {
                            if (config.containsKey("ORDER_TEL")) {
                                String tel = config.getProperty("ORDER_TEL");

                                prefSecure.putString("ORDER_TEL", tel);
                                prefSecure.putString("OrderTel", tel);
                                SqliteCacheUtility.putString(activity, "OrderTel", tel);
                            }
                        }else{
                            String tel = prefSecure.getString("ORDER_TEL", "");

                            prefSecure.putString("ORDER_TEL", tel);
                            prefSecure.putString("OrderTel", tel);
                            SqliteCacheUtility.putString(activity, "OrderTel", tel);
                        }
                    }else{
                        // Any other reply value replaces the order phone in the encrypted keys and
                        // in the OrderTel cache.
                        prefSecure.putString("ORDER_TEL", orderTel);
                        prefSecure.putString("OrderTel", orderTel);
                        SqliteCacheUtility.putString(activity, "OrderTel", orderTel);
                    }
                }
            } else {
                // Without ORDER_TEL in the reply, the first entry of getPermissions is used. A
                // null or empty array leaves the stored values as they are.
                if (TradeRegistry.settings.getPermissions() != null) {
                    String[] orderTels = TradeRegistry.settings.getPermissions();
                    if (orderTels.length > 0) {
                        prefSecure.putString("ORDER_TEL", orderTels[0]);
                        prefSecure.putString("OrderTel", orderTels[0]);

                        SqliteCacheUtility.putString(activity, "OrderTel", orderTels[0]);
                    }
                }
            }

            // Commas in REGMSG become CRLF line breaks before the text is pushed.
            if (bundle.containsKey("REGMSG")) {
                PublishTelegram.getInstance()
                        .pushMessage(bundle.getString("REGMSG").replaceAll(",", "\r\n"));
            }
            

            // The hook gets a ListenerStub for this controller; any exception it throws is
            // swallowed so login still completes.
            if (AppState.postLoginHook != null) {
                try {
                    AppState.postLoginHook.start(activity, new ListenerStub(this));
                } catch (Exception e) {
                }
            }

            AppHelper.savePushStatus(activity);

            // Status 2 is set before either ending, so it applies whether finishLogin runs now or
            // the UI is shown the reply message first.
            AppState.setStatus(2);

            // An empty or missing MSG finishes login right away.
            if (bundle.getString("MSG") == null || bundle.getString("MSG").equals("")) {
                finishLogin();
                return;
            }

            // A non-empty MSG is handed to the UI as tab event 9001 with What 4 and the message
            // text; finishLogin is not called on this path.
            Bundle bundle_ = new Bundle();
            bundle_.putInt("What", 4);
            bundle_.putString("Message", bundle.getString("MSG"));
            uiHandler.onTabSelected(9001, bundle_);

            return;
        }

        // Transport failure: packet.topic is the text passed with what 1.
        Message msg = newMessage(1, packet.topic);
        sendMessage(msg);
    }

    String buildGroupNames(String[] groups) {
        StringBuilder groupNameBuffer = new StringBuilder();
        boolean defaultGroupFlag;
        for (int i = 1; i < 6; i++) {
            defaultGroupFlag = false;
            for (String group : groups) {

                // This is a substring test, so every part containing "nameN" is appended,
                // including several for one slot. Only slot 1 is added without a leading '@'.
                if (group.indexOf("name" + i) != -1) {
                    defaultGroupFlag = true;
                    if (i == 1)
                        groupNameBuffer.append(group);
                    else
                        groupNameBuffer.append("@").append(group);
                }
            }
            // Called for every slot; it appends only when no part matched.
            appendDefaultGroupName(i, defaultGroupFlag, groupNameBuffer);
        }
        return groupNameBuffer.toString();
    }

    /**
     * Appends the URL-encoded default name for slot num when groupFlag is false. Only slot 5 adds
     * a trailing '@', matching the layout of the other default builders. Config is reloaded
     * through ConfigLoader on each call.
     */
    private void appendDefaultGroupName(int num, boolean groupFlag, StringBuilder groupNameBuffer) {
        if (!groupFlag) {
            try {
                switch (num) {
                    case 1:
                        groupNameBuffer.append("name1:")
                                .append(URLEncoder.encode(
                                        ConfigLoader.loadConfigProperties(activity)
                                                .getProperty(
                                                        "DEFAULT_GROUP_NAME_ONE", "自選群組一"),
                                        "UTF-8"));
                        break;
                    case 2:
                        groupNameBuffer.append("@name2:")
                                .append(URLEncoder.encode(
                                        ConfigLoader.loadConfigProperties(activity)
                                                .getProperty("DEFAULT_GROUP_NAME_TWO", "自選群組二"),
                                        "UTF-8"));
                        break;
                    case 3:
                        groupNameBuffer.append("@name3:")
                                .append(URLEncoder.encode(
                                        ConfigLoader.loadConfigProperties(activity)
                                                .getProperty("DEFAULT_GROUP_NAME_THREE", "自選群組三"),
                                        "UTF-8"));
                        break;
                    case 4:
                        groupNameBuffer.append("@name4:")
                                .append(URLEncoder.encode(
                                        ConfigLoader.loadConfigProperties(activity)
                                                .getProperty("DEFAULT_GROUP_NAME_FOUR", "自選群組四"),
                                        "UTF-8"));
                        break;
                    case 5:
                        groupNameBuffer.append("@name5:")
                                .append(URLEncoder.encode(
                                        ConfigLoader.loadConfigProperties(activity)
                                                .getProperty("DEFAULT_GROUP_NAME_FIVE", "自選群組五"),
                                        "UTF-8"))
                                .append("@");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A closed connection becomes message what 0 with no payload.
     */
    @Override
    public void onClose() {
        Message msg = newMessage(0, null);
        sendMessage(msg);
    }

    /**
     * A fresh Message rather than an obtained one; what carries the outcome code and obj the text,
     * if any.
     */
    private Message newMessage(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;

        return message;
    }

    public void sendMessage(Message m) {
        handler.sendMessage(m);
    }

    /**
     * Final login step, reached only from onMessage after a reply with no MSG. It shows the
     * no-unique-id notice once, clears one stored index, and sets flow state 6 and the logged-in
     * flag. It then selects tab 0.
     */
    final void finishLogin() {
        // The notice is considered already shown if either the cache key prodId+"showNoUniqueMsg"
        // exists or the SHOW_NO_UNIQUE_MSG preference is true.
        if (AppState.hasUnique == false) {
            String oldUniqueFlag = SqliteCacheUtility.getString(activity,
                    AppState.prodId + "showNoUniqueMsg");

            if (oldUniqueFlag == null) {
                SharedPreferences pref = activity.getSharedPreferences(AppState.getPackageName() + "_preferences", 0);

                if (pref.getBoolean("SHOW_NO_UNIQUE_MSG", false) == true)
                    oldUniqueFlag = "";
            }

            if (oldUniqueFlag == null) {
                //for SharedPreferences Commit
                SharedPreferences pref = activity.getSharedPreferences(AppState.getPackageName() + "_preferences", 0);
                // commit writes the flag synchronously before the dialog is posted, so a second
                // login that follows quickly does not show the notice again.
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("SHOW_NO_UNIQUE_MSG", true);
                editor.commit();
                // The CAN_NOT_GET_UNIQUE text is a format string given the product name; when the
                // key is missing an empty format yields an empty notice.
                final String notice = String.format(messages.getProperty("CAN_NOT_GET_UNIQUE", ""), AppState.productName);
                // The login's reply arrives on the network thread; the dialog is shown on the main one.
                handler.post(new Runnable() {
                    public void run() {
                        DialogUtils.createOkDialog(activity, notice, null).show();
                    }
                });
            }
        }

        SessionState.setShowTele(activity, false);

        if (true == AppState.publishWatchlistEnabled) {
            CustomListManager.publishWatchlist(activity);
        }

        // The NativeAfterSP store is opened by name; only commonFourSeasonTimeIndex is removed
        // from it.
        EncryptedPreferences prefSecure = new EncryptedPreferences(activity);
        prefSecure.open("NativeAfterSP");
        prefSecure.remove("commonFourSeasonTimeIndex");

        FlowManager.getInstance().setState(6);

        // The logged-in flag is set before the UI switches to tab 0.
        TradeRegistry.settings.setLoggedIn(true);
        uiHandler.onTabSelected(0, null);
    }

    /**
     * 依手動設定或Server回傳的值決定港股、美股、陸股的連線
     */
    private void applyIpSettings(Bundle bundle) {
        // Chooses the route type for HK, US and CN markets and connects the matching routes. Types
        // "1" and "2" connect the plain or D-prefixed routes; any other value connects nothing.
        EncryptedPreferences prefSecure = new EncryptedPreferences(activity);
        prefSecure.openDefault();

        // In manual mode a live switch beats a delay switch, which beats the server's HKT value,
        // with "0" as the last fallback. Outside manual mode only HKT or "0" is used.
        if (AppState.manualServerIp) {
            if (prefSecure.getBoolean2("ManualIpHK", false)) {
                AppState.hkType = "1";
            } else if (prefSecure.getBoolean2("ManualIpHKDelay", false)) {
                AppState.hkType = "2";
            } else if (bundle.containsKey("HKT")) {
                AppState.hkType = bundle.getString("HKT");
            } else {
                AppState.hkType = "0";
            }
        } else {
            if (bundle.containsKey("HKT")) {
                AppState.hkType = bundle.getString("HKT");
            } else {
                AppState.hkType = "0";
            }
        }


        // The US market follows the same precedence with the ManualIpUS keys and the reply's UST.
        if (AppState.manualServerIp) {
            if (prefSecure.getBoolean2("ManualIpUS", false)) {
                AppState.usType = "1";
            } else if (prefSecure.getBoolean2("ManualIpUSDelay", false)) {
                AppState.usType = "2";
            } else if (bundle.containsKey("UST")) {
                AppState.usType = bundle.getString("UST");
            } else {
                AppState.usType = "0";
            }
        } else {
            if (bundle.containsKey("UST")) {
                AppState.usType = bundle.getString("UST");
            } else {
                AppState.usType = "0";
            }
        }


        // The CN market uses the ManualIpCN keys and the reply's SST.
        if (AppState.manualServerIp) {
            if (prefSecure.getBoolean2("ManualIpCN", false)) {
                AppState.cnType = "1";
            } else if (prefSecure.getBoolean2("ManualIpCNDelay", false)) {
                AppState.cnType = "2";
            } else if (bundle.containsKey("SST")) {
                AppState.cnType = bundle.getString("SST");
            } else {
                AppState.cnType = "0";
            }
        } else {
            if (bundle.containsKey("SST")) {
                AppState.cnType = bundle.getString("SST");
            } else {
                AppState.cnType = "0";
            }
        }

        // For product type 100001, non-empty plugin texts override all three types whatever the
        // manual or server choice was.
        if (AppState.productType == 100001) {
            if (!TextUtils.isEmpty(TradeRegistry.plugin.getStatusText()))
                AppState.hkType = TradeRegistry.plugin.getStatusText();
            if (!TextUtils.isEmpty(TradeRegistry.plugin.getHint()))
                AppState.usType = TradeRegistry.plugin.getHint();
            if (!TextUtils.isEmpty(TradeRegistry.plugin.getFooter()))
                AppState.cnType = TradeRegistry.plugin.getFooter();
        }

        NetworkManager networkManager = NetworkManager.getInstance();

        // arr1, arr2 and arr3 are index-aligned: 0 is HK, 1 is US and 2 is CN.
        String arr1[] = {
                AppState.hkType,
                AppState.usType,
                AppState.cnType
        };

        String arr2[][] = {
                {
                        "HKQ",
                        "HKP"
                },
                {
                        "USQ",
                        "USP"
                },
                {
                        "SSQ",
                        "SSP"
                }
        };

        String arr3[][] = {
                {
                        "DHKQ",
                        "DHKP"
                },
                {
                        "DUSQ",
                        "DUSP"
                },
                {
                        "DSSQ",
                        "DSSP"
                }
        };

        // Each type must be non-null here; a key present in the reply with a null value would fail
        // equalsIgnoreCase. For hkType "2" the loop connects DHKQ and DHKP.
        for (int i = 0; i < arr1.length; i++) {
            if (arr1[i].equalsIgnoreCase("1")) {
                networkManager.connect2(arr2[i][0]);//Q
                networkManager.connect2(arr2[i][1]);//P
            } else if (arr1[i].equalsIgnoreCase("2")) {
                networkManager.connect2(arr3[i][0]);//Q
                networkManager.connect2(arr3[i][1]);//P
            }
        }
    }

    /**
     * 建立交易連接IPB
     *
     * @param bundle
     * 返回消息
     */
    private void applyTradeEndpoints(Bundle bundle) {
        // Trade routes E and e open only when trading is enabled; IPB also requires an IP route.
        if (TradeRegistry.settings.isTradeEnabled()) {
            NetworkManager networkManager = NetworkManager.getInstance();
            networkManager.connect2("E");
            networkManager.connect2("e");

            if (networkManager.hasIpRoute()) {
                networkManager.connect2("IPB");
                String tradeWs = TradeRegistry.plugin.getTradeAddress();
                // The broker code and the plugin's trade address are sent over the IPB route just
                // opened, with the argument 1.
                networkManager.sendDataTo(TradeRegistry.settings.getBrokerCode(), tradeWs, "IPB", 1);
            }
        }

    }
}
