/*
 * Drives a device login and server-discovery flow as a state machine keyed by integer codes in
 * initFlow, run on a background thread started by startFlow. Each step either moves to the next
 * code directly or parks the loop in the idle code 66000 while an HTTP request, a handler message
 * or a dialog finishes, and the callbacks later set a new code. Server lists, the last used server
 * index, the cached server reply and the saved Wi-Fi account and password are kept in encrypted
 * preferences, CacheStore and FileStore so later runs can resume or fall back. A single shared
 * instance is reached through getInstance and can be written to and restored from a Parcel.
 */
package com.drateto.loginflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.loginflow.hami.auth.CarrierAuthHelper;
import com.drateto.loginflow.hami.lite.CarrierAuthResult;
import com.drateto.loginflow.hami.lite.HamiLiteHelper;
import com.drateto.loginflow.object.GSGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FlowManager implements Parcelable, Runnable {
	/**
	 * Shared instance returned by getInstance; setInstance replaces it, for example with one
	 * rebuilt from a Parcel.
	 */
	private static FlowManager instance;
	
	/**
	 * Picks the FlowManagerRDX subclass the first time getInstance creates the instance; it is
	 * static but is still written to the Parcel so a restored instance brings the flag back.
	 */
	public static boolean rdxEnabled = false;
	
	protected FlowEventListener dataCallback;
	
	protected FlowListener httpClient;

	/**
	 * Current step of the flow: 66002 is the start, 66000 makes run() idle, and 66001 ends run();
	 * every other code is handled once by runFlowStep.
	 */
	protected int initFlow;
	
	protected GSGroup serverGroup;
	
	/**
	 * Position in serverUrls of the server last used; -1 means none yet, so the first
	 * buildServerUrl call lands on index 0.
	 */
	protected int serverIndex;
	
	protected String[] serverUrls;
	
	/**
	 * Count of successful auth replies, persisted as GS_SameIpCount; at 3 or more, prepareServers
	 * ignores the cached server index and starts again from the first server.
	 */
	protected int sameIpCount;
	
	/**
	 * Copied from serverGroup.timesup when loadServerList builds the list.
	 */
	protected int sessionTimeout;
	
	/**
	 * Incremented once for each URL built by buildServerUrl.
	 */
	protected int attemptCount;
	
	GetServerBackData serverBackData;
	
	private GetFilesData filesData;
	
	/**
	 * Preference keys for the cached server index; the array position is the key chosen in
	 * prepareServers and the domainIndex set in handleAuthInfo, so both must keep this order.
	 */
	protected String[] domainIndexKeys;
	
	protected FlowSettings settings;
	
	private int state = 0;
	
	public boolean authChecked;
	
	private String extraInfo;
	
	String account;
	
	String password;
	
	boolean cacheUsed;
	
	/**
	 * Service codes for the AuthCS request in step 66014, picked by serviceIndex.
	 */
	String[] serviceIds;
	
	String authUrl;
	
	int serviceIndex;
	
	/**
	 * Receives the status, error, notice and numbered request messages posted by this class; the
	 * flow thread only posts, so the work those messages trigger does not run on that thread.
	 */
	Handler handler;
	
	boolean pending;
	
	/**
	 * Set by showLoginDialog and read by handleLoginResult to decide whether the account and
	 * password files are kept or deleted.
	 */
	CheckBox keepIdBox;
	
	CheckBox keepPasswordBox;
	
	/**
	 * When set and the carrier type is 1, buildQueryParams adds it as an extra m parameter.
	 */
	String extraMsisdn;
	
	Dialog dialog;
	
	/**
	 * A new manager starts at step 66002, with no server chosen and with fresh settings and reply
	 * holders.
	 */
	public FlowManager() {
		initFlow = 66002;
		
		domainIndexKeys = new String[] { "ChinaDomainIndex", "InternetDomainIndex", "CHTDomainIndex", "FETDomainIndex", "VIBODomainIndex", "QMADomainIndex", "TCCDomainIndex" };
		
		serverIndex = -1;
		
		attemptCount = 0;
		
		sameIpCount = 0;
		
		sessionTimeout = 30;
		
		authChecked = false;
		
		cacheUsed = false;
		
		serviceIds = new String[] { "P007", "P008", "P011", "P014", "P051", "P021", "P034" };
		
		serviceIndex = 0;
		
		handler = new MessageHandler(this);
		
		pending = false;
		
		settings = new FlowSettings();
		
		serverBackData = new GetServerBackData();
		
		this.filesData = new GetFilesData();
	}
	
	/**
	 * Rebuilds a manager from writeToParcel's output; the reads must stay in the same order as the
	 * writes there. Fields that are not parceled, such as the handler, listeners and serverGroup,
	 * get the same defaults as in the no-argument constructor.
	 */
	protected FlowManager(Parcel in) {
		initFlow = 66002;
		
		domainIndexKeys = new String[] { "ChinaDomainIndex", "InternetDomainIndex", "CHTDomainIndex", "FETDomainIndex", "VIBODomainIndex", "QMADomainIndex", "TCCDomainIndex" };
		
		serverIndex = -1;
		
		attemptCount = 0;
		
		sameIpCount = 0;
		
		sessionTimeout = 30;
		
		authChecked = false;
		
		cacheUsed = false;
		
		serviceIds = new String[] { "P007", "P008", "P011", "P014", "P051", "P021", "P034" };
		
		serviceIndex = 0;
		
		handler = new MessageHandler(this);
		
		pending = false;
		
		this.settings = in.readParcelable(FlowSettings.class.getClassLoader());
		
		this.state = in.readInt();
		
		this.initFlow = in.readInt();
		
		this.serverBackData = in.readParcelable(GetServerBackData.class.getClassLoader());
		
		this.filesData = in.readParcelable(GetFilesData.class.getClassLoader());
		
		this.serverUrls = in.createStringArray();
		
		this.authUrl = in.readString();
		
		this.authChecked = (in.readByte() != 0);
		
		this.cacheUsed = (in.readByte() != 0);
		
		this.extraInfo = in.readString();
		
		this.pending = (in.readByte() != 0);
		
		rdxEnabled = (in.readByte() == 0 ? false : true);
	}
	
	/**
	 * Creates the instance lazily under the class lock, so rdxEnabled must be set before the first
	 * call to take effect.
	 */
	public static synchronized FlowManager getInstance() {
		if (instance == null) {
			if (rdxEnabled) instance = new FlowManagerRDX();
			else instance = new FlowManager();
		}
		
		return instance;
	}
	
	public static void setInstance(final Parcelable manager) {
		// Ignores null and any Parcelable that is not a FlowManager, leaving the current instance
		// in place.
		if ((null != manager) && (manager instanceof FlowManager)) instance = (FlowManager)manager;
	}
	
	public void setDataCallback(final FlowEventListener callback) {
		dataCallback = callback;
	}
	
	public void setHttpClient(final FlowListener client) {
		this.httpClient = client;
	}
	
	public void setAuthListener(final FlowListener client) {
		setHttpClient(client);
	}
	
	public FlowListener getHttpClient() {
		return this.httpClient;
	}
	
	public FlowSettings getSettings() {
		return settings;
	}
	
	public GetServerBackData getServerBackData() {
		return serverBackData;
	}
	
	public int getState() {
		return state;
	}
	
	public void setState(final int state) {
		this.state = state;
	}
	
	public boolean isState(final int state) {
		return (state == this.state);
	}
	
	public int getInitFlow() {
		return initFlow;
	}	
	
	public void setInitFlow(final int flow) {
		this.initFlow = flow;
	}
	
	/**
	 * Starts the flow thread only from the start step 66002, so a call made after the flow has
	 * moved on does nothing.
	 */
	public void startFlow() {
		if (66002 == initFlow) {
			final Thread t = new Thread(this);
			
			t.start();
		}
	}
	
	@Override
	public void run() {
		// Loops until some step sets 66001; while the code is 66000 it polls every 200 ms and
		// waits for a callback to set a new code before running another step.
		while (initFlow != 66001) {
			if (66000 == initFlow) {
		    	try {
		    		TimeUnit.MILLISECONDS.sleep(200);
		    	}
		    	catch (final InterruptedException e) {
		    		e.printStackTrace();
		    	}
			}
		    else runFlowStep();
		}
	}
	
	// Advances the init flow state machine by one step.
	private void runFlowStep() {
		// Each branch runs one step; branches that start an asynchronous request set 66000 first
		// so the loop does not repeat the step while the reply is pending.
		Logger.log("FlowManager appInitFlow=" + initFlow);
		
		if (66002 == initFlow) {
			final EncryptedPreferences secureP = new EncryptedPreferences(settings.context);
			secureP.openDefault();
			
			try {
				final PackageInfo pInfo = settings.context.getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
				String version = "";
				
				// The stored version is V1 when the app's versionName begins with "6" and V2 for
				// any other version name, for example "7.1".
				if (true == pInfo.versionName.startsWith("6")) version = "V1";
				else version = "V2"; 
				
    			secureP.putString("version", version);
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
			
			postStatus(new FlowStatus(initFlow));
			
			// If preparation fails the flow stops and handler message 6 reports it.
			if (true == LoginFlowUtil.prepare(settings.context)) initFlow = 66003;
			else {
				initFlow = 66001;
				
				handler.sendEmptyMessage(6);
			}
		}
		else if (66003 == initFlow) {
			// For the QMA carrier a uid must come from uidSource; it fails with message 5 only
			// when phonePrefix, altPrefix and uidSource are all empty.
			if (settings.carrier.equals("QMA")) {
				if ((0 == settings.phonePrefix.length()) && (0 == settings.altPrefix.length()) && (0 == settings.uidSource.length())) {
					initFlow = 66001;
					
					handler.sendEmptyMessage(5);
				}
				else {
					// Strips the prefix length from uidSource, using phonePrefix when it is
					// non-empty and altPrefix otherwise; for example a 3-character prefix and
					// uidSource "abc12345" give "12345", and with both prefixes empty the whole
					// uidSource is kept. uidSource must be at least as long as the prefix used.
					final String trueUid = (settings.phonePrefix.length() > 0)?(settings.uidSource.substring(settings.phonePrefix.length())):(settings.uidSource.substring(settings.altPrefix.length()));
			    	CacheStore.writeCached(settings.context, "uid", CacheStore.toBytes(trueUid));
			    	
			    	initFlow = 66011;
				}
			}
			else initFlow = 66011;
		}
		else if (66011 == initFlow) {
			serverUrls = prepareServers();
			
			// A positive serverGroup.timesup schedules message 24 that many seconds later; for
			// example timesup 30 gives a 30000 ms delay.
			if ((null != serverGroup) && (serverGroup.timesup > 0)) {
				final int duration = 1000 * serverGroup.timesup;
				handler.sendEmptyMessageDelayed(24, duration);
			}
			
			initFlow = 66004;
		}
		else if (66017 == initFlow) {
			// Idles before reading the cached reply so the loop cannot reenter this step while
			// loadServerCache works.
			initFlow = 66000;
			
			loadServerCache();
		}
		else if (66004 == initFlow) {
			postStatus(new FlowStatus(initFlow));
			
	    	final boolean isReady = LoginFlowUtil.isNetworkReady(settings.context);

	    	// Carrier type 4 with the network ready ends the flow with an error; when the network
	    	// is not ready it falls through to requestAuth in the last branch below.
	    	if ((SessionState.getCarrierType() == 4) && (true == isReady)) {
	    		initFlow = 66001;
	    	    
	    	    postError(settings.getMessage("WITH_QMA_AUTH_ERROR"));
	    	}
	    	else {
	    		if (true == isReady) {
		    		if (SessionState.getCarrierType() == 0) {
		    	    	// With LoginFlags.enabled the flow idles without sending a request,
		    	    	// waiting for other code to move it on.
		    	    	if (LoginFlags.enabled) initFlow = 66000;
		    			else {
		    				initFlow = 66000;
		    				
		    				requestAuth(null);
		    			}
		    		}
		    		else {
		    	    	initFlow = 66000;
		    	    	
		    	    	// On a ready network each carrier type is handed to its own notice or
		    	    	// handler message; a carrier type with no case here is left idle.
		    	    	if (SessionState.getCarrierType() == 4) {
		    	    		postNotice(new FlowStatus(68005));
		    	    	}
	    	    		else if (SessionState.getCarrierType() == 2) handler.sendEmptyMessage(13);
	    	    		else if (SessionState.getCarrierType() == 5) handler.sendEmptyMessage(23);
	    	    		else if (SessionState.getCarrierType() == 1) {
	    	    			// Builds the next GetServer URL, advancing serverIndex, and passes it
	    	    			// to handler message 12.
	    	    			final StringBuilder buffer = buildServerUrl(null);
	    	    			final String getUrl = buffer.toString();
	    	    			handler.sendMessage(handler.obtainMessage(12, getUrl));
	    	    		}
		    		}
	    		}
	    		else {
		    		initFlow = 66000;
		    	    
		    		if (SessionState.getCarrierType() == 2) {
		 	    	    requestAuth(null);
		    		}
		    	    else if (SessionState.getCarrierType() == 1) initFlow = 66014;
		    	    else {
		 	    	    requestAuth(null);
		    	    }
	    		}
	    	}
		}
		else if (66014 == initFlow) {
			initFlow = 66000;
			
			try {
				// When serviceIndex is past the end of serviceIds, the caught
				// IndexOutOfBoundsException falls back to requestAuth.
				final String authCS = "https://online.emome.net/membersvc/AuthCS?serviceId=" + serviceIds[serviceIndex];
				requestUrl(authCS);
			}
			catch (final IndexOutOfBoundsException e) {
				e.printStackTrace();
				
	    	    requestAuth(null);
			}
		}
		else if (66005 == initFlow) {
			// Without host info the flow goes through steps 66016 and 66007 and ends at notice
			// 68003; with host info it sends notice 68002.
			if (null == serverBackData.getHostInfo()) initFlow = 66016;
			else {
				initFlow = 66000;
				
				postNotice(new FlowStatus(68002));
			}
		}
		else if (66006 == initFlow) {
			// Without auth info the flow drops to the host-info check in step 66005.
			if (null == serverBackData.getAuthInfo()) initFlow = 66005;
			else {
				initFlow = 66000;
				
				handler.sendEmptyMessage(16);
			}
		}
		else if (66016 == initFlow) {
			postStatus(new FlowStatus(initFlow));
			
			initFlow = 66007;
		}
		else if (66007 == initFlow) {
			postStatus(new FlowStatus(initFlow));
			
			initFlow = 66000;
			
			postNotice(new FlowStatus(68003));
		}
		else if (66009 == initFlow) {
			initFlow = 66000;
			
			// Sets state 2 on the shared instance rather than on this object, which differ only
			// when setInstance has replaced it.
			getInstance().setState(2);
			
			this.filesData.start();
		}
		else if (66010 == initFlow) {
			initFlow = 66000;
			
			// Sends the login request to authUrl, which the code here does not set;
			// ResponseHandler receives the reply.
			httpClient.requestLogin(authUrl, false, new ResponseHandler(this));
		}
	}
	
	public Context getContext() {
		return settings.context;
	}
	
	public void postStatus(final FlowStatus status) {
		// Message codes 0, 1 and 2 carry a status, an error text and a notice to the handler.
		handler.sendMessage(handler.obtainMessage(0, status));
	}
	
	public void postError(final String message) {
		handler.sendMessage(handler.obtainMessage(1, message));
	}
	
	public void postNotice(final FlowStatus status) {
		handler.sendMessage(handler.obtainMessage(2, status));
	}
	
	public String getCurrentHost() {
		String host;
		
		if (serverUrls[serverIndex].contains("https://")) host = serverUrls[serverIndex].replace("https://", "");
		else host = serverUrls[serverIndex].replace("http://", "");
		
		return host.substring(0, host.indexOf("/"));
	}
	
	public StringBuilder buildServerUrl(final String xmlString) {
		++attemptCount;
		
		final int len = serverUrls.length;
		// Round-robin step over serverUrls: from -1 with 3 URLs it gives 0, and from 2 it wraps to
		// 0. serverUrls must be non-empty.
		serverIndex = (++serverIndex) % len;
		
		final StringBuilder buffer = new StringBuilder();
		buffer.append(serverUrls[serverIndex]);
		
		final String queryParameter = buildQueryParams(xmlString);
		buffer.append(queryParameter);
		
		Logger.log("【GetServer URL】");
	    Logger.log(buffer.toString());
	    Logger.log("【Log End】");
	    
	    // The context must be an Activity, because the UI update is posted to its UI thread.
	    final Activity activity = (Activity)getContext();
		activity.runOnUiThread(new UiUpdateRunnable(this));
	    
		return buffer;
	}
	
	/**
	 * Chooses the server list for the current carrier type and the domainIndexKeys position under
	 * which its last used index is cached, then sets serverIndex so that the next buildServerUrl
	 * call resumes at that cached server.
	 */
	public String[] prepareServers() {
		String[] hosts = null;
		
		int key = 2;
		
		// Carrier type 0 first uses an IP list cached under the carrier name plus "_GETSERVER_IP";
		// when it is missing or empty it uses the stored or default list.
		if (0 == SessionState.getCarrierType()) {
			String ipList = null;
			
			final byte[] cached = CacheStore.readBytes(settings.context, settings.carrier + "_GETSERVER_IP");
			
			if (null != cached) ipList = CacheStore.toText(cached);
			
			if ((null != ipList) && (false == ipList.equals(""))) {
				serverGroup = new GSGroup(ipList);
				
				final ArrayList<String> hostList = new ArrayList<String>();
				
				int i = 0;
				
				while (i < serverGroup.serverlist.size()) {
					hostList.add(serverGroup.serverlist.get(i).uri);
					++i;
				}
				
				final String[] manualList = new String[hostList.size()];
			    hosts = hostList.toArray(manualList);
			}
			else hosts = loadServerList(SessionState.getCarrierType());
			
			key = 1;
		}
		else if (1 == SessionState.getCarrierType()) hosts = loadServerList(SessionState.getCarrierType());
		else
		if (2 == SessionState.getCarrierType()) {
			key = 3;
			
			hosts = loadServerList(SessionState.getCarrierType());
		}
	    else if (4 == SessionState.getCarrierType()) {
	    	key = 5;
	    	
	    	hosts = loadServerList(SessionState.getCarrierType());
	    }
	    else if (5 == SessionState.getCarrierType()) {
	    	key = 6;
	    	
	    	hosts = loadServerList(SessionState.getCarrierType());
	    }
	    else key = 0;

		final byte[] indexBytes = CacheStore.readBytes(settings.context, this.domainIndexKeys[key]);
	    
	    if (null != indexBytes) {
	    	final EncryptedPreferences secureP = new EncryptedPreferences(getContext());
	    	secureP.openDefault();
	    	sameIpCount = secureP.getInt("GS_SameIpCount", 0);
	    	
	    	// After 3 or more counted successes rotation restarts from the first server; the count
	    	// is reset only in memory, so the next success stores 1.
	    	if (sameIpCount >= 3) {
	    		sameIpCount = 0;
	    		serverIndex = -1;
	    	}
	    	else {
	    		final String text = CacheStore.toText(indexBytes);
	    		// Stores one less than the cached index because buildServerUrl increments before
	    		// use; a cached "2" becomes 1 here and 2 on the next call.
	    		serverIndex = Integer.parseInt(text) - 1;
	    	}
	    }
	    else serverIndex = -1;
	    
	    return hosts;
	}
	
	private String[] loadServerList(final int carrier) {
		final EncryptedPreferences secureP = new EncryptedPreferences(settings.context);
		secureP.openDefault();
		
		// Uses a JSON server list stored for this carrier, falling back to the built-in GSGroup
		// for the carrier when it is missing or fails to parse.
		final String storedBundle = secureP.getString("GS_ServerList_" + carrier, "");
		if (true == storedBundle.isEmpty()) serverGroup = new GSGroup(carrier);
		else {
			serverGroup = parseServerGroup(storedBundle);
			if (null == serverGroup) serverGroup = new GSGroup(carrier);
		}
	    
	    sessionTimeout = serverGroup.timesup;
	    
	    final ArrayList<String> hostList = new ArrayList<String>();
	    
	    int i = 0;
	    
	    while (i < serverGroup.serverlist.size()) {
	    	final String url = serverGroup.serverlist.get(i).uri;
	    	
	    	// Drops a trailing "?" so that appending the "?p=" query from buildQueryParams does
	    	// not give "??".
	    	if (url.endsWith("?")) serverGroup.serverlist.get(i).uri = url.substring(0, url.length() - 1);
	    	
	    	hostList.add(serverGroup.serverlist.get(i).uri);
	    	
	    	++i;
	    }
	    
	    final String[] manualList = new String[hostList.size()];
	    final String[] hosts = hostList.toArray(manualList);
	    
	    return hosts;
	}
	
	/**
	 * Builds the GetServer query string from the settings fields, URL-encoding the p, h, u and v
	 * values. An xmlString that is given is sent as m without encoding; with none, a uid cached by
	 * step 66003 is sent as m when one exists.
	 */
	public String buildQueryParams(final String xmlString) {
		final StringBuilder buffer = new StringBuilder();
		buffer.append("?p=").append(LoginFlowUtil.encodeParam(settings.primaryCode));
		buffer.append("&h=").append(LoginFlowUtil.encodeParam(settings.hid));
		buffer.append("&u=").append(LoginFlowUtil.encodeParam(settings.userId));
		buffer.append("&v=").append(LoginFlowUtil.encodeParam(settings.clientVersion));
		buffer.append("&dev=").append("phone");
		buffer.append("&single=").append(settings.singleMode);
		buffer.append("&s=").append("1");
		
		if ((null != xmlString) && (xmlString.length() > 0)) {
			buffer.append("&m=").append(xmlString);
		}
		else {
		    if (SessionState.getCarrierType() == 1) buffer.append("&a=").append("Android");
		    else buffer.append("&a=").append("Android2");
		    
		    final byte[] buff = CacheStore.readCached(settings.context, "uid");
			if (null != buff) buffer.append("&m=").append(CacheStore.toText(buff));
		}
		
		if ((SessionState.getCarrierType() == 1) && (null != extraMsisdn)) buffer.append("&m=").append(extraMsisdn);
		
		return buffer.toString();
	}
	
	private GSGroup parseServerGroup(final String message) {
		final Gson gson = new Gson();
	    GSGroup serverGroup = null;
	    
	    try {
	    	serverGroup = gson.fromJson(message, GSGroup.class);
	    }
	    catch (final Exception e) {}
	    
	    return serverGroup;
	}
	
	/**
	 * Sends the GetServer request to the next server in rotation, with serverGroup.timeout
	 * converted from seconds to milliseconds; for example 10 gives 10000, and 0 is passed when
	 * there is no group or no positive timeout.
	 */
	final void requestAuth(final String message) {
		int timeout = 0;
		if (true == ((null != serverGroup) && (serverGroup.timeout > 0))) timeout = 1000 * serverGroup.timeout;
		
		final String serverUri = buildServerUrl(message).toString();
		
		final PriceTouchAddListener callback = new PriceTouchAddListener(this);
		
		httpClient.requestLoginData(serverUri, false, timeout, callback);
	}
	
	/**
	 * Falls back to the last successful GetServer reply stored for this carrier type, at most once
	 * while cacheUsed stays false; without a cached reply, or on any exception, the flow ends with
	 * an empty error.
	 */
	private void loadServerCache() {
		final Context context = getContext();
		
		final EncryptedPreferences secureP = new EncryptedPreferences(context);
		secureP.openDefault();
		
		final String cachedData = secureP.getString("getServerCache_" + SessionState.getCarrierType(), "");
		// Index 0 is recorded as the server index when handleAuthInfo stores it for the cached
		// reply.
		serverIndex = 0;
		
		if ((cachedData.length() > 0) && (false == cacheUsed)) {
			cacheUsed = true;
			
			try {
				String domain = null;
				
				if (SessionState.getCarrierType() == 0) domain = "INTERNET";
				else
					if (SessionState.getCarrierType() == 4) domain = "QMA";
				else
					if (SessionState.getCarrierType() == 1) domain = "CHT";
				else
					if (SessionState.getCarrierType() == 2) domain = "FET";
				else if (SessionState.getCarrierType() == 5) domain = "TCC";
					
				// Carrier type 5 replies are cached as text and parsed through the WEB path; every
				// other carrier type goes through the byte path.
				if (SessionState.getCarrierType() == 5) handleAuthInfo(domain, cachedData, null, "WEB");
				else {
					final byte[] data = CacheStore.toBytes(cachedData);
					handleAuthInfo(domain, null, data, "3G");
				}
			}
			catch (final Exception e) {
				initFlow = 66001;
				
				SessionState.setShowTele(settings.context, true);
				
				postError("");
			}
		}
		else {
			initFlow = 66001;
			
			SessionState.setShowTele(settings.context, true);
			
			postError("");
		}
	}
	
	private void requestUrl(final String getUrl) {
		httpClient.requestLogin(getUrl, false, new PriceTouchDecListener(this));
	}
	
	/**
	 * Parses a GetServer reply from text (WEB) or bytes (any other networkType) and stores the
	 * current serverIndex under the domain's key before parsing, so prepareServers resumes from
	 * this server next time. A domain name with no case keeps index 0.
	 */
	public void handleAuthInfo(final String domain, final String stringData, final byte[] bytesData, final String networkType) {
		int domainIndex = 0;

		if (domain.equalsIgnoreCase("CHINA")) domainIndex = 0;
		else
		if (domain.equalsIgnoreCase("INTERNET")) domainIndex = 1;
		else
			if (domain.equalsIgnoreCase("QMA")) domainIndex = 5;
	    else
		if (domain.equalsIgnoreCase("CHT")) domainIndex = 2;
		else
		if (domain.equalsIgnoreCase("FET")) domainIndex = 3;
		else if (domain.equalsIgnoreCase("TCC")) domainIndex = 6;
	    
		CacheStore.writeBytes(settings.context, domainIndexKeys[domainIndex], CacheStore.toBytes(Integer.toString(serverIndex)));
	    boolean result = false;
	    if (true == networkType.equalsIgnoreCase("WEB")) {
	    	Logger.log("receiveAuthInfo wifi==" + stringData);
	    	result = serverBackData.parseAuthText(settings, stringData);
	    }
	    else {
	    	Logger.log("receiveAuthInfo 3G==" + CacheStore.toText(bytesData));
	    	result = serverBackData.parseAuthBytes(settings, bytesData);
	    }
	    
	    // On success the raw reply is cached for loadServerCache, the success count is persisted,
	    // and notice 68000 is followed by 68001 for carrier type 0 or by the reply's error message
	    // for every other carrier type.
	    if (true == result) {
	    	final EncryptedPreferences secureP = new EncryptedPreferences(getContext());
	    	secureP.openDefault();
	    	
	    	if (true == networkType.equalsIgnoreCase("WEB")) secureP.putString("getServerCache_" + SessionState.getCarrierType(), stringData);
	    	else secureP.putString("getServerCache_" + SessionState.getCarrierType(), CacheStore.toText(bytesData));
	    	
	    	++sameIpCount;
	    	secureP.putInt("GS_SameIpCount", sameIpCount);
	    	
	    	postNotice(new FlowStatus(68000));
			
			if (0 == SessionState.getCarrierType()) {
				postNotice(new FlowStatus(68001));
			}
		    else postError(serverBackData.getErrorMessage());
	    }
	    else {
	    	SessionState.setShowTele(settings.context, true);
	    	postError(settings.getMessage("CAN_NOT_GET_AUTH_INFO_ERROR"));
			
			initFlow = 66001;
	    }
	}
	
	/**
	 * Reads KEY=VALUE lines, matching keys without regard to case; a later duplicate overwrites an
	 * earlier one, and every line must contain "=". TRY takes precedence over MITAKEWEB, which
	 * takes precedence over CONFIRM; handler messages 10, 3 or 11 carry the MSG_NOSUB text and the
	 * URL. For example "TRY=Y" with a URL line sends message 10 with the decoded URL, and a null
	 * message leaves every value "N", so it posts the error text "N" and ends the flow.
	 */
	private void handleServerMessage(final String message) {
		SessionState.setShowTele(settings.context, true);
		
		final String[] patterns = new String[] { "URL", "MSG_NOSUB", "CONFIRM", "TRY", "MITAKEWEB" };
		final String[] matches = new String[] { "N", "N", "N", "N", "N" };
		
		String[] lines = null;
		if (null == message) lines = null;
		else lines = message.split("\n");
		
		for (int i = 0; null != lines && i < lines.length; ++i) {
			final String[] split = new String[] { lines[i].substring(0, lines[i].indexOf("=")), lines[i].substring(lines[i].indexOf("=") + 1) };
			
			if (true == split[0].equalsIgnoreCase(patterns[0])) matches[0] = split[1];
			else if (true == split[0].equalsIgnoreCase(patterns[1])) matches[1] = split[1];
			else if (true == split[0].equalsIgnoreCase(patterns[2])) matches[2] = split[1];
			else if (true == split[0].equalsIgnoreCase(patterns[3])) matches[3] = split[1];
			else if (true == split[0].equalsIgnoreCase(patterns[4])) matches[4] = split[1];
		}

		if (true == matches[3].equalsIgnoreCase("Y")) {
	  		matches[0] = LoginFlowUtil.decodeUrl(matches[0]);
	  		final String[] data = new String[] { matches[1], matches[0] };
	  		
	  		handler.sendMessage(handler.obtainMessage(10, data));
	  	}
		else
	  	if (true == matches[4].equalsIgnoreCase("Y")){
	  		final String[] data = new String[] { matches[1], matches[0] };
	  		handler.sendMessage(handler.obtainMessage(3, data));
	  	}
	  	else
	  	if (true == matches[2].equalsIgnoreCase("Y")) {
	  		if (settings.carrier.equals("CHT")) {
	  			matches[0] = LoginFlowUtil.decodeUrl(matches[0]);
	  			final String[] data = new String[] { matches[1], matches[0] };
	  			
		  		handler.sendMessage(handler.obtainMessage(11, data));
	  		}
	  		else {
	  			final String[] data = new String[] { matches[1], matches[0] };
		  		handler.sendMessage(handler.obtainMessage(3, data));
	  		}
	  	}
	  	else {
	  		postError(matches[1]);
	  	 				
	 		initFlow = 66001;
	  	}
	}
	
	/**
	 * Handles a login reply bundle; it returns true only on a result of "success" with a subno
	 * that gives a usable uid, and on every false path it routes the info text to
	 * handleServerMessage or, for carrier type 2, passes the whole bundle to handler message 9.
	 */
	boolean handleLoginResult(final Bundle data) {
		if ((true == data.containsKey("result")) && (data.getString("result").equals("success"))) {
	    	if (true == data.containsKey("subno")) {
	    		final String macAddress = (String)data.get("subno");
		    	// The subno is stored as the session password, and for carrier types 1, 2, 4 and 5
		    	// it becomes the uid behind a carrier prefix; carrier type 0 keeps its existing
		    	// uid.
		    	SessionState.setPassword(macAddress);
		    	
		    	if (SessionState.getCarrierType() == 1) {
		    		SessionState.setUid("CHT" + macAddress);
		    	}
		    	else
		    	if (SessionState.getCarrierType() == 2) {
		    		SessionState.setUid("FET" + macAddress);
		    	} else if (SessionState.getCarrierType() == 4) {
		    		SessionState.setUid("QMA" + macAddress);
		    	} else if (SessionState.getCarrierType() == 5) {
		    		SessionState.setUid("TCC" + macAddress);
		    	}
			
				boolean isSucess = false;
				
				final String uid = SessionState.getUid();
				
				final boolean isReady = LoginFlowUtil.isNetworkReady(settings.context);
				
			    // Character codes 42 and 35 are '*' and '#'; a CHT uid containing either, or an
			    // empty one, is treated as unusable and triggers the carrier's own authentication.
			    if ((settings.carrier.equals("CHT") && ((uid.lastIndexOf(42) > -1) || (uid.lastIndexOf(35) > -1) || (uid.length() == 0)))) {
			    	final CarrierAuthHelper helper = new CarrierAuthHelper();
			    	helper.setDevice(Build.VERSION.RELEASE, Build.DEVICE, getContext());
			    	
			    	final CarrierAuthResult hamiResult = helper.authenticate();
			    	
			    	if ((null != hamiResult) && (true == hamiResult.isSuccess())) {
			    		final String hamiSubno = hamiResult.getSubno();
			    		Logger.log("至尊LITE(HAMI) subno::" + hamiSubno);
			    		
			    		boolean hamiContinue = true;
			    		
			    		// A subno ending in '*' or an empty one counts as having no service, so
			    		// the flow falls through to the checks below instead of logging in here.
			    		if ((true == hamiSubno.endsWith("*")) || (0 == hamiSubno.length())) {
			    			hamiContinue = false;
			    			
			    			Logger.log("中華LITE(HAMI) 4G驗證成功，無HAMI服務所以不走lite");
			    		}
			    		
						if (true == hamiContinue) {
							Logger.log("至尊LITE(HAMI) 4G認證成功");
							
							SessionState.setLoggedIn(true);
							// 設定保持登入狀態
					    	SessionState.setKeepLogin(true);
					    	
					    	int retryCount = HamiLiteHelper.getInstance().getRetryCount(settings.context);
					    	Logger.log("至尊LITE(HAMI) 4G 需補登次數::" + retryCount);
					    	for (int i = 0; i < retryCount ; i++) {
					    		helper.setDevice(Build.VERSION.RELEASE, Build.DEVICE, getContext());
					    	}
					    	
					    	String chtLiteUid = hamiResult.getSubno();
					    	Logger.log("中華LITE(HAMI) 4G登入完成");
				    		
					    	CacheStore.writeCached(settings.context, "chtLiteUid", CacheStore.toBytes(chtLiteUid));
					    	
					    	postNotice(new FlowStatus(68001));
					    	
					    	isSucess = true;
					    	
					    	return isSucess;
						}
			    	}
			    	else {
			    		// When carrier authentication fails but a lite login is available and the
			    		// network is ready, the subno cached from an earlier successful
			    		// authentication is used instead.
			    		if ((true == HamiLiteHelper.getInstance().isLiteAvailable(settings.context)) && (true == isReady)) {
			    			SessionState.setLoggedIn(true);
			    			Logger.log("中華LITE 非4G登入成功");
			    			
			    			String chtLiteUid = CacheStore.toText(CacheStore.readCached(settings.context, "chtLiteUid"));
					    	SessionState.setPassword(chtLiteUid);
					    	SessionState.setUid("CHT" + chtLiteUid);
					    	
					    	postNotice(new FlowStatus(68001));
					    	
			    			isSucess = true;
			    			
			    			return isSucess;
			    		}
			    		else {
			    			if ((null != hamiResult) && (null != hamiResult.getErrorInfo()) && (!hamiResult.getErrorInfo().equals(""))) {
			    				Logger.log("中華LITE 錯誤訊息(3G)::" + formatErrorMessage(hamiResult.getErrorInfo()));
			    			}
			    		}
			    	}
			    }
			    else if (settings.carrier.equals("CHT") && (!isReady)) {
			    	// For CHT with no ready network and a usable uid, authentication is only used
			    	// to turn on keep-login; the login still finishes in the block below.
			    	final CarrierAuthHelper helper = new CarrierAuthHelper();
			    	helper.setDevice(Build.VERSION.RELEASE, Build.DEVICE, getContext());
			    	
			    	final CarrierAuthResult hamiResult = helper.authenticate();
			    	
			    	if ((null != hamiResult) && (true == hamiResult.isSuccess())) {
			    		final String hamiSubno = hamiResult.getSubno();
			    		
			    		if ((false == hamiSubno.endsWith("*")) && (0 != hamiSubno.length())) {
			    			SessionState.setKeepLogin(true);
			    		}
			    	}
			    }
			    
				// Only a uid without '*' or '#' completes the login here; an unusable uid falls
				// through to handleServerMessage and returns false.
				if (uid.lastIndexOf(42) <= -1 && uid.lastIndexOf(35) <= -1) {
					// 中华区域帐密(START)
				  	if (settings.carrier.equals("CHT")) {
				  		if ((null != keepIdBox) && (true == keepIdBox.isChecked())) {			  			
				  			FileStore.saveFileEncrypted(getContext(), settings.carrier + "_loginac", CacheStore.toBytes(account));
				  		}
				  		else FileStore.deleteFileWithMode(getContext(), settings.carrier + "_loginac", true);
				  		
				  		if ((null != keepPasswordBox) && (true == keepPasswordBox.isChecked())) {
				  			// Keeping the password also saves the account file, even if the
				  			// keep-account box is unchecked.
				  			FileStore.saveFileEncrypted(getContext(), settings.carrier + "_loginac", CacheStore.toBytes(account));
				  			FileStore.saveFileEncrypted(getContext(), settings.carrier + "_loginpw", CacheStore.toBytes(password));
				  		}
				  		else FileStore.deleteFileWithMode(getContext(), settings.carrier + "_loginpw", true);
				  	}
			    	// 中华区域帐密(END)

				    CacheStore.removeKey(settings.context, "uid");
				    
				    postNotice(new FlowStatus(68001));
					
					isSucess = true;
				    
				    return isSucess;
				}
				
				final String macMessage = data.getString("info");
			    handleServerMessage(macMessage);
				
				return isSucess;
		    }
	    	else {
	    		final String macMessage = data.getString("info");
	    		handleServerMessage(macMessage);
	    		
	    		initFlow = 66001;
	    		
	    		return false;
	    	}
	    }
	    
	    if (2 == SessionState.getCarrierType()) {
	    	handler.sendMessage(handler.obtainMessage(9, data));
	    	
	    	return false;
	    }
	    
	    final String macMessage = data.getString("info");
	    handleServerMessage(macMessage);
	    
	    return false;
	}
	
	/**
	 * Shows the Wi-Fi login dialog (again) for the GetServer URL in info.
	 */
	void retry(final Context context, final String info) {
		showLoginDialog(context, info);
	}
	
	/**
	 * Shows the CHT Wi-Fi account dialog, filling in any saved account and password and ticking
	 * the matching boxes. It keeps the checkboxes in fields for handleLoginResult, and the login
	 * button passes info on to LoginClickListener. On a device that isRooted reports, a warning
	 * dialog is shown on top of it.
	 */
	private void showLoginDialog(final Context context, final String info) {
		final LayoutInflater factory = LayoutInflater.from(context);
    	final View dialogView = factory.inflate(LayoutIds.cht_wifi_login, null);
    	
    	final TextView uidLabel = (TextView)dialogView.findViewById(ViewIds.uid_label);
		uidLabel.setTextColor(Color.WHITE);
		uidLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.textSize);
		uidLabel.setText("帳　號：");
		
		final TextView pwLabel = (TextView)dialogView.findViewById(ViewIds.pw_label);
		pwLabel.setTextColor(Color.WHITE);
		pwLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.textSize);
		pwLabel.setText("密　碼：");
    	
    	final EditText uid = (EditText)dialogView.findViewById(ViewIds.uid);
    	uid.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.textSize);
    	uid.setBackgroundResource(DrawableIds.drateto_edit_text_box);
    	
    	final EditText pw = (EditText)dialogView.findViewById(ViewIds.pw);
    	pw.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.textSize);
    	pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
    	pw.setBackgroundResource(DrawableIds.drateto_edit_text_box);

    	keepIdBox = (CheckBox)dialogView.findViewById(ViewIds.login_keep_id);
		keepIdBox.setVisibility(View.VISIBLE);
		keepIdBox.setChecked(false);
		
		keepPasswordBox = (CheckBox)dialogView.findViewById(ViewIds.login_keep_password);
		keepPasswordBox.setVisibility(View.VISIBLE);
		keepPasswordBox.setOnClickListener(new CheckboxClickListener(this, context));
		
		final byte[] storedAccount = FileStore.loadFileWithMode(context, settings.carrier + "_loginac", true);
    	String userName = CacheStore.toText(storedAccount);
    	
    	if ((null != userName) && (userName.length() > 0)) {
    		uid.setText(userName);
    		keepIdBox.setChecked(true);
    	}
    	
    	final byte[] storedPassword = FileStore.loadFileWithMode(context, settings.carrier + "_loginpw", true);
		String userPw = CacheStore.toText(storedPassword);
    	
    	if ((null != userPw) && (userPw.length() > 0)) {
    		pw.setText(userPw);
    		keepPasswordBox.setChecked(true);
    	}
    	
    	final TextView description = (TextView)dialogView.findViewById(ViewIds.description);
    	description.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.textSize);
    	description.setText(settings.getMessage("CHT_WIFI_DESCRIPTION"));
    	
    	final AlertDialog dialog = new AlertDialog.Builder(context)
    		.setTitle(settings.getMessage("cht_wifi_login_dialog_title"))
		    .setView(dialogView)
		    .setPositiveButton(settings.getMessage("EXIT_PROGRAM"), new ExitProgramListener(this))
		    .setNegativeButton("登　入", new LoginClickListener(this, uid, pw, info))
		    .setOnCancelListener(new WifiDialogCancelListener(this))
		    .create();
    	dialog.setCanceledOnTouchOutside(false);
    	dialog.show();
    	
    	if (isRooted() == true) {
    		new AlertDialog.Builder(context)
    	    	.setIcon(android.R.drawable.ic_dialog_alert)
    	    	.setTitle("提醒訊息")
    	    	.setMessage(settings.getMessage("ROOT_WARNING"))
    	    	.setPositiveButton(settings.getMessage("OK"), new DismissClickListener(this))
    	    	.show();
    	}
	}
	
	/**
	 * Shows a notice whose OK button and cancel action both hand info to the retry listeners,
	 * which are built with it.
	 */
	void showMessageDialog(final String buttonMessage, final String info) {
		final AlertDialog dialog = new AlertDialog.Builder(settings.context)
		    .setTitle(settings.getMessage("MSG_NOTIFICATION"))
		    .setMessage(buttonMessage)
		    .setPositiveButton(settings.getMessage("OK"), new RetryClickListener(this, info))
		    .setOnCancelListener(new RetryCancelListener(this, info))
		    .create();
		
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Prefixes the code in parentheses and replaces the text with the first known code it
	 * contains; for example "E013" gives "(E013)" followed by the 013 text, and an unknown code
	 * gives "(X)X".
	 */
	private String formatErrorMessage(final String errorCode) {
		String message = errorCode;
		
		if (true == errorCode.contains("001")) message = "輸入AuthCS的參數發生錯誤。";
		else if (true == errorCode.contains("002")) message = "輸入IcpCS的參數發生錯誤。";
		else if (true == errorCode.contains("011")) message = "無法取得用戶msisdn";
		else if (true == errorCode.contains("012")) message = "無法取得用戶subno。";
		else if (true == errorCode.contains("013")) message = "用戶msisdn乃非4G用戶。";
		else if (true == errorCode.contains("014")) message = "非4G pass合法服務代碼。";
		else if (true == errorCode.contains("015")) message = "非4G pass合法軟體代碼。";
		else if (true == errorCode.contains("050")) message = "連線LDAP資料庫時，發生錯誤。";
		else if (true == errorCode.contains("051")) message = "讀取LDAP屬性值時，發生錯誤。";
		else if (true == errorCode.contains("099")) message = "系統發生非預期的錯誤。";
		
		return "(" + errorCode + ")" + message;
	}
	
	/**
	 * Reports root when the build tags contain "test-keys", when any listed su path exists, or
	 * when any "which su" command prints a line; a failure starting a command returns false.
	 */
	public static boolean isRooted() {
	    if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
	    String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su" };
	    try {
	        for (String path : paths) {
	            if (new File(path).exists()) return true;
	        }
	    } catch (Exception e) { }
	      
	    try {
	        String[] command = { "/system/xbin/which su", "/system/bin/which su", "which su" };
	        for (String path : command) {
	            Process process = Runtime.getRuntime().exec(path);
	            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream())); 
	            if (in.readLine() != null) return true;
	            if (process != null) process.destroy();
	        }
	    } catch (Throwable e) {
	        return false;
	    }
	      
	    return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		// The write order here must match the reads in the Parcel constructor.
		out.writeParcelable(this.settings, flags);
		
		out.writeInt(this.state);
		
		out.writeInt(this.initFlow);
		
		out.writeParcelable(this.serverBackData, flags);
		
		out.writeParcelable(this.filesData, flags);
		
		out.writeStringArray(this.serverUrls);
		
		out.writeString(this.authUrl);
		
		out.writeByte((byte)(this.authChecked ? 1 : 0));
		
		out.writeByte((byte)(this.cacheUsed ? 1 : 0));
		
		out.writeString(this.extraInfo);
		
		out.writeByte((byte)(this.pending ? 1 : 0));
		
		out.writeByte((byte)(rdxEnabled ? 1 : 0));
	}
	
    public static final Parcelable.Creator<FlowManager> CREATOR = new FlowManagerCreator();
}
