/*
 * Routes the login screen's message codes to actions: a web page of login notices, update and
 * retry dialogs, notification follow-ups, and the 66008 start step that sets the session token,
 * first-run preferences and display mode. Every action goes through the IpSettingPage in manager,
 * whose flowManager, host, handler and activity it drives. Codes chain: the 56004 retry dialog
 * posts 66008, 66008 may post 56002, and 56002 registers a TradeCallbackAdapter whose onFinished
 * calls finishLogin. handleMessage returns true for every message.
 */
package com.drateto.function.ipconfig;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.ViewIds;
import com.drateto.function.kernal.MainActivity;
import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.BundleKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.DebugLog;
import com.drateto.loginflow.PhoneInfo;

import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.text.DialogUtils;

class AppFlowHandler implements Handler.Callback {
    /**
     * Page whose fields and methods every branch uses; the dialog listeners and callbacks built
     * here reach it through this field.
     */
    final IpSettingPage manager;

    AppFlowHandler(IpSettingPage manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message message) {
        String[] sm;

        DebugLog.logNetwork("LoginManager->appFlowHandler(" + message.what + ")");
        if (message.what == 56003) {
            manager.flowManager.setInitFlow(66001);
            // For 56003, obj must be a String array of at least two entries: index 0 is the HTML
            // to show and index 1 the error text. The flow is set to 66001 before the fragment is
            // added.
            sm = (String[]) message.obj;
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "LoginWebView");
            bundle.putString("ErrorMsg", sm[1]);
            bundle.putString("WebContent", sm[0]);
            manager.host.addFragment(bundle, 0, null);
        } else if (message.what == 56006) {
            // Update prompt: OK opens the update link through OpenUpdateListener and Cancel calls
            // closeUpdate through LaterClickListener; both labels come from the page's message
            // properties.
            DialogUtils.createConfirmDialog(manager.activity,
                    (String) message.obj,
                    manager.getProps(manager.activity).getProperty("OK"),
                    new OpenUpdateListener(this),
                    manager.getProps(manager.activity).getProperty("CANCEL"),
                    new LaterClickListener(this)).show();
        } else if (message.what == 56004) {
            // The dialog's button posts 66008 through RetryClickListener, which reruns the whole
            // start step.
            DialogUtils.createOkDialogCancelable(manager.activity, (String) message.obj, new RetryClickListener(this), false).show();
        } else if (message.what == 56005) {
            // Opened from a notification: go straight to its message detail
            if (manager.isClickNotification(false)) {
                Bundle alertData = AppState.stateBundle.getBundle(BundleKeys.alertTempData);
                AppState.isWaitForNoLoginPushMessage = true;
                // TYPE and SN from the saved alert become Act and Sn, and isLogin false marks a
                // detail opened without logging in.
                Bundle send = new Bundle();
                send.putString("Act", alertData.getString("TYPE"));
                send.putString("Sn", alertData.getString("SN"));
                send.putBoolean("isLogin", false);
                manager.sendEvent("PersonalMessageDetail", send);
            } else {
                // Without a notification, the flow moves to 66009 instead.
                manager.flowManager.setInitFlow(66009);
            }
        } else if (message.what == 56007) {
            manager.resetState();
        } else if (message.what == 56001) {
            // View 1100 may be absent from the current layout, so the messageBuffer text is set
            // only when the view is found.
            TextView versionView = (TextView) manager.rootView.findViewById(1100);
            if (versionView != null) {
                versionView.setText(manager.messageBuffer.toString());
            }
        } else if (message.what == 66008) {
            // Session type 3 picks the token: product 100003 leaves uniqueId and the token as they
            // are, 100005 sets both to a fixed literal, and any other product sets both to the
            // device id.
            if (TradeRegistry.settings.getSessionType() == 3) {
                if (com.drateto.variable.object.AppState.productType != 100003) {
                    if (com.drateto.variable.object.AppState.productType == 100005) {
                        com.drateto.variable.object.AppState.uniqueId = "FETBoss";
                        TradeRegistry.settings.setToken("FETBoss");
                    } else {
                        com.drateto.variable.object.AppState.uniqueId = DeviceInfo.deviceId;
                        TradeRegistry.settings.setToken(DeviceInfo.deviceId);
                    }
                }
                PhoneInfo.loadPhone(manager.activity);
                EncryptedPreferences preferences = new EncryptedPreferences(manager.activity);
                preferences.openDefault();
                // A stored phone number clears FIRST_MOBILE_AUTHORIZE (default true). The check
                // below then fails and login finishes instead of showing rules. An empty phone
                // number leaves the flag true.
                if (PhoneInfo.getPhoneNumber().length() > 0 && preferences.getBoolean2(PreferenceKeys.FIRST_MOBILE_AUTHORIZE, true)) {
                    preferences.putBoolean(PreferenceKeys.FIRST_MOBILE_AUTHORIZE, false);
                }
                // Rules are shown only when this is the first authorization, the product is not
                // 100002, and MULTI_SECURITIES is not "Y" (a missing key counts as "N").
                if (com.drateto.variable.object.AppState.productType != 100002
                        && !manager.getConfigProps(manager.activity).getProperty("MULTI_SECURITIES", "N").equals("Y")
                        && preferences.getBoolean2(PreferenceKeys.FIRST_MOBILE_AUTHORIZE, true)) {
                    AppState.isFirstMobileAuthorize = true;
                    if (com.drateto.variable.object.AppState.productType == 100015) {
                        manager.sendEvent("TVRuleConfirm", new Bundle());
                    } else if (com.drateto.variable.object.AppState.productType == 100016) {
                        manager.openCbsPage();
                    } else {
                        boolean containsMode;
                        // When FIRST_DEFAULT_MODE is already stored, the mode is left unchanged
                        // and only the rules are shown.
                        if (preferences.contains(PreferenceKeys.FIRST_DEFAULT_MODE)) {
                            manager.sendEvent("RuleConfirm", new Bundle());
                        } else {
                            // On first run the key is stored, showMode starts at 0, and the loop
                            // checks whether 0 is in showMultiModeIds. containsMode ends true only
                            // when it is not, and then the first listed id replaces 0. For
                            // example, ids {2,3} give showMode 2, while ids {0,3} keep 0.
                            preferences.putBoolean(PreferenceKeys.FIRST_DEFAULT_MODE, true);
                            com.drateto.variable.object.AppState.showMode = 0;
                            int length = com.drateto.variable.object.AppState.showMultiModeIds.length;
                            int i = 0;
                            while (true) {
                                if (i >= length) {
                                    containsMode = true;
                                    break;
                                }
                                if (com.drateto.variable.object.AppState.showMode == com.drateto.variable.object.AppState.showMultiModeIds[i]) {
                                    containsMode = false;
                                    break;
                                }
                                i++;
                            }
                            if (containsMode) {
                                com.drateto.variable.object.AppState.showMode = com.drateto.variable.object.AppState.showMultiModeIds[0];
                            }
                            manager.sendEvent("RuleConfirm", new Bundle());
                        }
                    }
                } else {
                    // Same first-run mode choice as above, followed directly by finishLogin. find
                    // is true only when the loop passes the last id without meeting showMode.
                    if (!preferences.contains(PreferenceKeys.FIRST_DEFAULT_MODE)) {
                        preferences.putBoolean(PreferenceKeys.FIRST_DEFAULT_MODE, true);
                        com.drateto.variable.object.AppState.showMode = 0;
                        int length = com.drateto.variable.object.AppState.showMultiModeIds.length;
                        int i = 0;
                        boolean find;
                        while (true) {
                            if (i >= length) {
                                find = true;
                                if (find) {
                                    com.drateto.variable.object.AppState.showMode = com.drateto.variable.object.AppState.showMultiModeIds[0];
                                }
                                break;
                            }
                            if (com.drateto.variable.object.AppState.showMode == com.drateto.variable.object.AppState.showMultiModeIds[i]) {
                                find = false;
                                break;
                            }
                            i++;
                        }
                    }
                    manager.finishLogin();
                }
            } else if (manager.getConfigProps(manager.activity).containsKey("CBS_LOGIN")) {
                manager.openCbsPage();
            } else {
                manager.handler.sendEmptyMessage(56002);
            }
            // Runs after every session-type branch, and before a posted 56002 is handled, so the
            // flow is 66001 whichever path was taken.
            manager.flowManager.setInitFlow(66001);
        } else if (message.what == 56002) {
            // The adapter is registered before resolveOrderType runs; its onFinished removes
            // itself from the environment and calls finishLogin.
            TradeRegistry.environment.setCallback(new TradeCallbackAdapter(this));
            TradeRegistry.plugin.resolveOrderType(0, manager.tradeCode);
        } else if (message.what == 56008) {
            // The host refresh is posted to the UI thread regardless of the branches below;
            // nothing further happens while the page reports busy.
            manager.activity.runOnUiThread(new UiRefreshRunnable(this));
            if (!manager.isBusy()) {
                // Opened from a notification: open its target once logged in
                if (manager.isClickNotification(true)) {
                    Bundle alertData = AppState.stateBundle.getBundle(BundleKeys.alertTempData);
                    if (alertData != null) {
                        // A missing EventType defaults to an empty string, so only an explicit
                        // OfficialAccount takes the channel path. The channel opens into
                        // content_frame only when sharedComponent is set; any other alert goes to
                        // the activity's handleEventBundle.
                        if (alertData.getString("EventType", "").equals("OfficialAccount")) {
                            AppState.stateBundle.putBoolean("IsOfficialAccount", true);
                            String channel_code = alertData.getString("Channel");
                            if (com.drateto.variable.object.AppState.sharedComponent != null) {
                                com.drateto.variable.object.AppState.sharedComponent.openChannel(manager.getActivity(), alertData, ViewIds.content_frame, channel_code);
                            }
                        } else {
                            ((MainActivity) manager.activity).handleEventBundle(alertData);
                        }
                    }
                } else if (manager.isDeclarationNeeded()) {
                    // The wait flag is set before RuleConfirm is sent with Declaration true.
                    AppState.isWaitForDeclaration = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("Declaration", true);
                    manager.sendEvent("RuleConfirm", bundle);
                } else {
                    // With no notification and no declaration pending, handleFingerTouch runs
                    // against the page's host.
                    AppHelper.handleFingerTouch(manager.activity, manager.host);
                }
            }
        }
        // Returning true marks every message as consumed, including codes no branch matches, which
        // are ignored.
        return true;
    }
}
