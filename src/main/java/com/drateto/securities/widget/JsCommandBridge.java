/*
 * Receives JSON commands from page JavaScript through notify. It parses each command and sends it
 * to the matching WebBridge handler by its cmd value. The sign command also checks the certificate
 * here, and camera requests can take a detour: cameraHandler, a permission dialog, then
 * sendResult. callbackName is a field written on each successful parse, so every later callback,
 * including the delayed camera one, uses the name from the most recent command. Unknown commands
 * get an A998 JavaScript callback.
 */
package com.drateto.securities.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.drateto.finance.sqlite.DialogCallback;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.DratetoLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsCommandBridge {
    Context context;

    private String userId = "";

    private WebBridge commandListener;
    /**
     * Set on every successful parse and read later by sendResult, so the value can belong to a
     * newer command than the one being answered.
     */
    private String callbackName;

    private ActiveMessageCallback activeMessageCallback;

    public JsCommandBridge(Context context, String userId,
                             WebBridge commandListener) {
        this.context = context;
        this.userId = userId;
        this.commandListener = commandListener;
    }

    /**
     * Called by WebView on its JavaScript bridge thread, not the UI thread. That is why the camera
     * path hands work to cameraHandler.
     */
    @JavascriptInterface
    public void notify(String cmd) {
        DratetoLog.debug(cmd);

        // If the listener reports that it already contains this exact command string, nothing is
        // parsed or dispatched.
        if (commandListener != null && commandListener.contains(cmd)) {
            return;
        }

        String prodId = ACCInfo.getInstance().getTpProdId();

        // Success defaults. Only the sign branch changes them.
        String errCode = "0";
        String description = "成功";
        boolean isBatchSign = false;
        String signMessage;
        String indicator = "";

        JSONObject json;

        String command;

        try {
            json = new JSONObject(cmd);
            command = json.optString("cmd");

            if (!TextUtils.isEmpty(json.optString("idno"))) {
                indicator = json.optString("idno");
            }

            // batch must be the string "1". For example, {"batch":"1","tosign":["a","b"]} gives
            // signMessage ["a","b"] as JSON text. A missing array gives [].
            isBatchSign = json.optString("batch", "0").equals("1");

            // 是否批次，決定走簽名路線
            if (isBatchSign) {
                JSONArray tosignArray = json.optJSONArray("tosign");
                if (tosignArray == null) {
                    tosignArray = new JSONArray();
                }
                signMessage = tosignArray.toString();
            } else {
                signMessage = json.optString("tosign");
            }

            callbackName = json.optString("callback");
        } catch (JSONException e) {
            String hint = ACCInfo.getInstance().getMessage(
                    "PARSE_JSON_ERROR");
            if (commandListener != null) {
                commandListener.showError("A102", hint,
                        true);
            }
            return;
        }

        if (command.equals("getid")) {
            if (commandListener != null) {
                commandListener.handleGetId(cmd, errCode, description, userId, callbackName);
            }
        } else if (command.equals("sign")) {
            // Presence is checked by the idno indicator, but expiry by the bridge's userId. A
            // missing certificate gives A201, and an expired one gives A202.
            if (CertManager.hasCertificate(context, prodId, indicator)) {
                if (CertManager.isCertExpired(context, prodId, userId)) {
                    errCode = "A202";// 憑證過期
                    description = "憑證過期";
                }
            } else {
                errCode = "A201";// 缺少憑證
                description = "缺少憑證";
            }
            if (commandListener != null) {
                commandListener.handleSign(cmd, errCode, description, signMessage, isBatchSign, callbackName);
            }
        } else if (command.equals("sendto")) {
            String secureServer = json.optString("server", "");
            String validPeriod = json.optString("data", "");
            if (commandListener != null) {
                commandListener.handleSendTo(cmd, validPeriod, secureServer, callbackName);
            }
        } else if (command.equals("alert")) {
            String normalMsg = json.optString("text", "");
            String HtmlMsg = json.optString("html", "");
            if (commandListener != null) {
                commandListener.handleAlert(cmd, normalMsg, HtmlMsg);
            }
        } else if (command.equals("billing.setfilter")) {
            String filter = json.optString("filter", "");
            if (commandListener != null) {
                commandListener.handleSetFilter(cmd, filter,callbackName);
            }
        } else if (command.equals("billing.getprops")) {
            String props = json.optString("props", "");
            if (commandListener != null) {
                commandListener.handleGetProps(cmd, props, callbackName);
            }
        } else if (command.equals("billing.resetfilter")) {
            if (commandListener != null) {
                commandListener.handleResetFilter(cmd,callbackName);
            }
        } else if (command.equals("reload")) {
            if (commandListener != null) {
                commandListener.sendReload();
            }
        } else if (command.equals("init")) {
            if (commandListener != null) {
                commandListener.sendClose();
            }
        } else if(command.equals("goto")){
            String gotoSeqPage = json.optString("page", "").length()==0?"":json.optString("page","");
            if(commandListener!=null){
                commandListener.handleGoto(cmd,gotoSeqPage,callbackName);
            }
        } else if(command.equals("datetime")){
            // Defaults to datetime when the page sends no type.
            String datetime = json.optString("type", "datetime");
            if(commandListener!=null){
                commandListener.handleDateTime(cmd,datetime,callbackName);
            }
        } else if (command.equals("getcookies")) {
            String getCookieFrom = json.optString("domain", "");
            if(commandListener!=null){
                commandListener.handleGetCookies(cmd,getCookieFrom,callbackName);
            }
        }  else if(command.equals("writefile")) {
            String writeToFile = json.optString("filename", "");
            String writeContent = json.optString("data", "");
            if(commandListener!=null){
                commandListener.handleWriteFile(cmd,writeToFile,writeContent,callbackName);
            }
        } else if(command.equals("readfile")){
            String readFile = json.optString("filename", "");
            if(commandListener!=null){
                commandListener.handleReadFile(cmd,readFile,callbackName);
            }
        } else if (command.equals("camera")) {
            // When the context can show dialogs, the request goes to cameraHandler so the
            // permission prompt runs on that handler's thread. The full command is kept in the
            // bundle as src.
            if (context instanceof DialogCallback) {
                Bundle bundle = new Bundle();
                bundle.putInt("maxWidth", json.optInt("maxwidth", 0));
                bundle.putString("orient", json.optString("orient", "P"));
                bundle.putString("src", cmd);
                Message message = new Message();
                message.obj = bundle;
                message.what = 0;
                cameraHandler.sendMessage(message);

            } else {

                // Without a dialog-capable context, the camera call is made right away with no
                // permission prompt.
                int maxWidth = json.optInt("maxwidth", 0);//size
                String orient = json.optString("orient", "P");
                if (commandListener != null) {
                    commandListener.handleCamera(cmd, maxWidth, orient, callbackName);
                }
            }
        } else if(command.equals("getcainfo")) {
            if(commandListener!=null){
                commandListener.handleGetCaInfo(cmd,indicator,callbackName);
            }
        } else if(command.equals("getorderid")) {
            if(commandListener != null){
                commandListener.handleGetOrderId(cmd,callbackName);
            }
        } else if(command.equals("report.notify")) {
            if(commandListener!=null){
                // The second argument is always an empty string.
                commandListener.sendNotify(cmd,"",callbackName);
            }
        }
        else if (command.equals("focus")){
            if (commandListener != null){
                String data = json.optString("state", "");

                commandListener.sendFocus(cmd, data,callbackName);
            }
        }
        else if (command.equals("report.showicon")) {
            if (commandListener != null) {
                String orderCount = json.optString("order_count", "");
                String orderIconColor = json.optString("order_color", "");
                String fillCount = json.optString("deal_count", "");
                String fillIconColor = json.optString("deal_color", "");
                String show = json.optString("show", "");
                // The callback receives the raw command in place of a URL, followed by the icon
                // counts, colors and the show flag.
                if (activeMessageCallback != null) {
                    activeMessageCallback.onSignerSelected(cmd, orderCount, orderIconColor, fillCount, fillIconColor, show);
                }
                commandListener.sendShowIcon(cmd, orderCount, orderIconColor, fillCount, fillIconColor, show, callbackName);
            }
        } else if (command.equals("report.showdialog")) {
            if (commandListener != null) {
                String show = json.optString("show", "");
                if (activeMessageCallback != null) {
                    activeMessageCallback.onDialogShown(cmd, show);
                }
                commandListener.sendShowDialog(cmd, show,callbackName);
            }
        }
        else {
            // For cmd foo and callback cb, this produces
            // javascript:cb('{"cmd":"foo","code":"A998","desc":...}'). The pair is stored, then
            // passed to showError, non-fatal.
            String dataJ1 = "{\"cmd\":\"" + command + "\",\"code\":\"A998\",\"desc\":\"未支援的cmd\"}";
            String callbackJ1 = "javascript:" + callbackName + "('" + dataJ1 + "')";
            if (commandListener != null) {
                commandListener.store(cmd, callbackJ1,callbackName);
                commandListener.showError("A998", callbackJ1, false);
            }
        }
    }

    @JavascriptInterface
    public void setIActiveMessageCallback(ActiveMessageCallback activeMessageCallback) {
        this.activeMessageCallback = activeMessageCallback;
    }

    /**
     * A no-argument Handler is tied to the looper of the thread that creates this bridge. It is
     * built when the bridge is constructed.
     */
    Handler cameraHandler = new JsCommandHandler(this);


    // 相機權限取得後回呼執行 JS
    final void sendResult(int maxWidth,String orient,String cmd){
        // Reached from CameraPermissionCallback once permission is granted. cmd is the original
        // JSON command taken back out of the bundle.
        if (commandListener != null) {
            commandListener.handleCamera(cmd, maxWidth, orient, callbackName);
        }
    }

}
