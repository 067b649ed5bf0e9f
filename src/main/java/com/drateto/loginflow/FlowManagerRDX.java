/*
 * Runs the login start-up sequence as a polled state machine on initFlow. run() loops until the
 * value becomes 66001, sleeping while it is 66000 and otherwise calling runFlowStep, which
 * performs one step and sets the next value. The steps check preparation, load the gateway list
 * and stored server index, send the server-group request, and start the session or account-info
 * flows. Status, error and notice objects are queued as messages on handler10 rather than
 * delivered directly. handleAuthInfo saves the server index under a per-network key, then either
 * lets the flow continue or posts an error and ends the loop.
 */
package com.drateto.loginflow;

import android.annotation.SuppressLint;
import android.os.Handler;

import java.util.concurrent.TimeUnit;

public class FlowManagerRDX extends FlowManager {
    /**
     * Parses the carrier value in handleAuthInfo; its result decides between continuing and
     * failing the flow.
     */
    private MariaDataParser authChecker;
    /**
     * Receives every status, error and notice this class posts, plus the empty message 6 sent when
     * preparation fails.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler handler10;
    /**
     * Started by state 66009, after the shared FlowManager state is set to 2.
     */
    private WebResourceUpdater sessionFlow;
    /**
     * Started by state 66015 to request account info.
     */
    private AccountInfoLoader logoutFlow;

    public FlowManagerRDX() {
        super();
        this.authChecker = null;
        this.sessionFlow = null;
        this.logoutFlow = null;
        // The handler gets a reference to this manager, so all posting methods below depend on it
        // being set here.
        this.handler10 = new FlowMessageHandler(this);
        this.authChecker = new MariaDataParser();
        this.sessionFlow = new WebResourceUpdater();
        this.logoutFlow = new AccountInfoLoader();
    }

    /**
     * Performs exactly one transition per call; states it does not match leave initFlow unchanged,
     * so run() calls this again on the next iteration.
     */
    protected void runFlowStep() {
        Logger.log("FlowManagerRDX appInitFlow=" + this.initFlow);
        if (66002 == this.initFlow) {
            postStatus(new FlowStatus(this.initFlow));
            // When preparation succeeds, the next loop iteration moves on to loading servers;
            // otherwise the flow stops.
            if (LoginFlowUtil.prepare(this.settings.context)) {
                this.initFlow = 66011;
                return;
            }
            // Setting 66001 makes run() exit after this call returns.
            this.initFlow = 66001;
            this.handler10.sendEmptyMessage(6);
        } else if (66011 == this.initFlow) {
            this.serverUrls = prepareServers();
            this.initFlow = 66004;
        } else if (66004 == this.initFlow) {
            postStatus(new FlowStatus(this.initFlow));
            this.initFlow = 66000;
            parseServerGroup(null);
        } else if (66007 == this.initFlow) {
            postStatus(new FlowStatus(this.initFlow));
            this.initFlow = 66000;
            postNotice(new FlowStatus(68003));
        } else if (66009 == this.initFlow) {
            this.initFlow = 66000;
            // Marks the shared FlowManager state before the session flow starts.
            FlowManager.getInstance().setState(2);
            this.sessionFlow.start();
        } else if (66015 == this.initFlow) {
            this.initFlow = 66000;
            this.logoutFlow.requestAccountInfo();
        }
    }

    /**
     * Queued with what-code 0; postError uses 1 and postNotice uses 2, so the handler tells the
     * three kinds apart by that code.
     */
    @Override // com.drateto.loginflow.FlowManager
    public void postStatus(FlowStatus status) {
        this.handler10.sendMessage(this.handler10.obtainMessage(0, status));
    }

    @Override // com.drateto.loginflow.FlowManager
    public void postError(String error) {
        this.handler10.sendMessage(this.handler10.obtainMessage(1, error));
    }

    @Override // com.drateto.loginflow.FlowManager
    public void postNotice(FlowStatus status) {
        this.handler10.sendMessage(this.handler10.obtainMessage(2, status));
    }

    /**
     * Busy-polls initFlow on the calling thread; only the value 66001 ends the loop, and an
     * interrupt is printed and ignored rather than stopping it.
     */
    @Override // com.drateto.loginflow.FlowManager
    public void run() {
        while (this.initFlow != 66001) {
            if (66000 == this.initFlow) {
                try {
                    TimeUnit.MILLISECONDS.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                runFlowStep();
            }
        }
    }

    @Override // com.drateto.loginflow.FlowManager
    public String[] prepareServers() {
        String serverAddr = null;
        // A stored gateway host overrides the default base URL; a missing or empty value falls
        // back to ApiUrls.baseUrl.
        byte[] serverManage = CacheStore.readPreference(this.settings.context, this.settings.pid + "_GETSERVER_IP");
        if (serverManage != null) {
            serverAddr = CacheStore.decode(serverManage);
        }
        // Either branch yields a one-element array, and the same Maria path is appended in both
        // cases.
        String[] gatewayList = (serverAddr == null || serverAddr.equals("")) ? new String[]{ApiUrls.baseUrl + ApiUrls.mariaPath} : new String[]{"https://" + serverAddr + ApiUrls.mariaPath};
        // The stored index is one-based. For example, a stored "3" gives serverIndex 2, and no
        // stored value gives -1. A stored value that is not a number makes parseInt throw.
        byte[] serverIndex = CacheStore.readPreference(this.settings.context, domainIndexKeys[1]);
        if (serverIndex != null) {
            this.serverIndex = Integer.parseInt(CacheStore.decode(serverIndex)) - 1;
        } else {
            this.serverIndex = -1;
        }
        return gatewayList;
    }

    /**
     * Produces a query string that starts with "?". pid, name, version and hid go through
     * LoginFlowUtil.encodeParam, while platform, device and uid are appended as given.
     */
    @Override // com.drateto.loginflow.FlowManager
    public String buildQueryParams(String uid) {
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("?pid=").append(LoginFlowUtil.encodeParam(this.settings.pid));
        paramBuilder.append("&name=").append(LoginFlowUtil.encodeParam(this.settings.name));
        paramBuilder.append("&ver=").append(LoginFlowUtil.encodeParam(this.settings.version));
        paramBuilder.append("&platform=").append(ApiUrls.platformName);
        paramBuilder.append("&device=").append(ApiUrls.deviceName);
        paramBuilder.append("&hid=").append(LoginFlowUtil.encodeParam(this.settings.hid));
        // uid is added only when it is non-null and non-empty.
        if (uid != null && uid.length() > 0) {
            paramBuilder.append("&uid=").append(uid);
        }
        return paramBuilder.toString();
    }

    /**
     * groupName may be null, as in state 66004; the response is delivered to InternetCallback
     * bound to this manager.
     */
    private void parseServerGroup(String groupName) {
        this.httpClient.requestLogin(buildServerUrl(groupName).toString(), false, new InternetCallback(this));
    }

    @Override // com.drateto.loginflow.FlowManager
    public void handleAuthInfo(String mobileType, String carrier, byte[] dispatchJson, String passByStr) {
        // Each network type keeps its own stored server index
        int index;
        // The match ignores case; slot 2 is never chosen, and any unlisted type writes to slot 0,
        // the same slot as CHINA.
        if (mobileType.equalsIgnoreCase("CHINA")) {
            index = 0;
        } else if (mobileType.equalsIgnoreCase("INTERNET")) {
            index = 1;
        } else if (mobileType.equalsIgnoreCase("QMA")) {
            index = 3;
        } else if (mobileType.equalsIgnoreCase("CHT")) {
            index = 4;
        } else if (mobileType.equalsIgnoreCase("FET")) {
            index = 5;
        } else if (mobileType.equalsIgnoreCase("TCC")) {
            index = 6;
        } else {
            index = 0;
        }
        // The current serverIndex is written as-is before the carrier check, so it is saved
        // whether or not the check passes.
        CacheStore.writePreference(this.settings.context, domainIndexKeys[index], CacheStore.encode(Integer.toString(this.serverIndex)));
        // On success, only carrier type 0 posts notice 68001; any other type returns without
        // posting anything.
        if (this.authChecker.parseData(this.settings, carrier)) {
            if (SessionState.getCarrierType() == 0) {
                postNotice(new FlowStatus(68001));
                return;
            }
            return;
        }
        // The show-tele flag is set in the stored session state before the error message is
        // posted.
        SessionState.setShowTele(this.settings.context, true);
        postError(this.settings.getMessage("CAN_NOT_GET_AUTH_INFO_ERROR"));
        // Ends the run() loop, so no further steps run after this failure.
        this.initFlow = 66001;
    }
}
