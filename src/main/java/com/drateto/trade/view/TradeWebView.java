/*
 * Base DratetoWebViewExt for trade pages that connects the page's bridge callbacks to the app. Its
 * constructors resolve an Activity, which must also implement FragmentPageView, and pass the
 * package name, key, version and device id to the base view. Page events go back, reload, open the
 * personal message list or hand report JSON to ActiveMessageHelper, while redirect requests query
 * the trade server and SendToCallback relays the answer. Replies, errors, focus state and the init
 * command all reach the page as JSON strings through setFilterOption.
 */
package com.drateto.trade.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.widget.DratetoWebViewExt;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.account.AccountFragment;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.trade.accountdialog.ActiveMessageHelper;
import com.drateto.trade.classic.DialogUtils;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.ConfigLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeWebView extends DratetoWebViewExt {

    /**
     * The same object is held twice, once as an Activity and once as a FragmentPageView.
     */
    Activity activity;
    FragmentPageView host;

    /**
     * init defaults to false.
     */
    public TradeWebView(Activity activity) {
        this(activity, false);
    }

    /**
     * The fragment must already be attached, because a null activity fails inside the delegated
     * constructor.
     */
    public TradeWebView(AccountFragment fragment, boolean init) {
        this(fragment.getActivity(), init);
    }

    public TradeWebView(Activity activity, boolean init) {
        super(activity, activity.getPackageName(), AppState.getGKey(),
                AppState.getVersionName(), init, DeviceInfo.deviceId);
        // Throws ClassCastException if the activity does not implement FragmentPageView.
        host = (FragmentPageView) activity;
        this.activity = activity;
    }

    @Override
    public String getWebClubMode() {
        String mode = "";
        // loadConfigProperties is called on every lookup; any exception is logged and the empty
        // default is returned.
        try {
            mode = ConfigLoader.loadConfigProperties(getContext()).getProperty(
                    "WebClubUrlMode", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mode;
    }

    /**
     * Same lookup as getWebClubMode, for the WebClubUrl key.
     */
    @Override
    public String getWebClubUrl() {
        String url = "";
        try {
            url = ConfigLoader.loadConfigProperties(getContext()).getProperty(
                    "WebClubUrl", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * null means no channel; ChannelWebView supplies the fragment's code instead.
     */
    @Override
    public String getChannel() {
        return null;
    }

    /**
     * Always the current user group JSON here; ChannelWebView can replace it with an empty string.
     */
    @Override
    public String getExtra() {
        return UserGroup.getInstance().toJson().toString();
    }

    @Override
    public Object getPrevious() {
        return null;
    }

    @Override
    public void onCommand(String command) {

    }

    @Override
    public void onFinished(String url) {
        DialogUtils.showHtmlMessage(getContext(), url);
    }

    @Override
    public boolean onNewProgress(WebView view, int newProgress) {
        return false;
    }

    @Override
    public void onPageEvent(String type, String args) {
        // Empty or unknown types are ignored, and "orderReport" and "dealReport" both pass args to
        // the same report handler.
        if(!TextUtils.isEmpty(type)){

            if (type.equals("back")) {
                activity.onBackPressed();
                return;
            }else if(type.equals("login")){
                resolveUrl();
                return;
            }else if(type.equals("mail_cmoney")){
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "PersonalMessageList");
                host.restoreState(bundle);
                return;
            }else if(type.equals("orderReport")) {
                ActiveMessageHelper.handleReportJson(activity, args);
                return;
            }else if(type.equals("dealReport")){
                ActiveMessageHelper.handleReportJson(activity, args);
                return;
            }
        }
    }

    /**
     * History is cleared first, so back navigation cannot return to pages from before the reload.
     */
    protected void resolveUrl(){
        clearHistory();
        load(true);
    }

    @Override
    public void onRedirect(String callbackId, String type, String id) {
        if (type.toUpperCase().equals("")) {
            // The host is refreshed only when it is not already loading, then the query is sent,
            // and the reply comes back to SendToCallback with the page's callbackId.
            if (!host.isLoading()) {
                host.refreshContent();
            }

            PublishTelegram.getInstance().queryWithType(
                    "",
                    "TP_SERVER",
                    ACCInfo.getInstance().getTpProdId(), id,
                    new SendToCallback(this, callbackId));
        }
    }

    @Override
    public void onSessionChanged(String message) {
        DialogUtils.showTitledMessage(activity, "", message);
    }

    /**
     * Builds a sendto envelope with empty data; if a put fails, the exception is logged and the
     * object built so far is still sent.
     */
    protected void sendToJs(String code, String desc, String callbackId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("cmd", "sendto");
            jo.put("code", code);
            jo.put("desc", desc);
            jo.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Delivered under the callback id through setFilterOption, the same path SendToCallback
        // uses for success.
        setFilterOption(callbackId, jo.toString());
    }

    @Override
    public long getServerTime() {
        // Elapsed time from the login helper, the same value commitFilter sends as servertime.
        return AccountLoginAdapter.getInstance().loginHelper.getElapsedTime();
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    /**
     * Sends {"cmd":"focus","state":i}; PushHandler sends state 1 right after the init command.
     */
    public void sendFocusState(int i){
        JSONObject jo = new JSONObject();
        try {
            jo.put("cmd", "focus");
            jo.put("state", i);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the same command is built by hand and sent instead.
            setFilterOption("execJs", "{\"cmd\":\"focus\", \"state\":" + i +"}");
            return;
        }
        setFilterOption("execJS", jo.toString());

    }

    /**
     * Builds the init command from the base view's identity fields, the client IP, the elapsed
     * server time and the current user's key. Any exception is logged and the object built so far
     * is still sent, so a failure on the last lookup leaves out only the key.
     */
    @Override
    public void commitFilter(){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "init");
            jsonObject.put("org", org);
            jsonObject.put("pid", pid);
            jsonObject.put("piddesc", pidDesc);
            jsonObject.put("", hid);
            jsonObject.put("", osVersion);
            jsonObject.put("", appVersion);
            jsonObject.put("apname", appName);
            jsonObject.put("apver", apVersion);
            jsonObject.put("", idNo);
            jsonObject.put("clientip", ACCInfo.getInstance().getClientIp());
            // servertime is sent as a string, not a number.
            jsonObject.put("servertime",
                    String.valueOf(AccountLoginAdapter.getInstance().loginHelper.getElapsedTime()));
            jsonObject.put("binddata", "");
            jsonObject.put("key", UserGroup.getInstance().getCurrentUserInfo().getKey());


        } catch (Exception e) {
            e.printStackTrace();
        }

        setFilterOption("execJS", jsonObject.toString());

    }

}
