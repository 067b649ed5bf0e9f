/*
 * Shows a full-screen login dialog made of two stacked WebViews: a title strip and a main login
 * page. setParameter stores the inputs and loads any remembered token and uid from
 * SharedPreferences, so it must run before the dialog is shown. onStart then loads the
 * authentication URL into the main view. LoginViewClient passes each page start to isLoadURL,
 * which acts on URLs whose host is cspauthclient: it parses results, starts a confirmation,
 * reloads the page or closes the dialog. After dismissal, getOutputProperties reports the outcome,
 * and clean() erases what was remembered.
 */
package com.peltarel.csp.android.login.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.peltarel.csp.android.login.webkit.LoginChromeClient;

import java.net.URLEncoder;
import java.util.Properties;

public class LoginDialog extends Dialog{
	/**
	 * Key of the outcome in getOutputProperties; its value is one of the three RESULT_ strings
	 * below.
	 */
	public static final String OUT_RESULT = "Result";
	public static final String RESULT_FALSE = "false";
	public static final String RESULT_CANCEL = "cancel";
	public static final String RESULT_TRUE = "true";
	
	// only available when Result is true.
	public static final String OUT_UID = "Uid";
	public static final String OUT_PAIDTYPE = "PaidType";
	public static final String OUT_SUBTYPE = "SubType";
	public static final String OUT_CHECKSECURITY = "checkedSecurity"; // only return this property when user do checkRemeberMe. 
	
	/**
	 * Values of securityLevel, sent as rememberMe. With "2", the remembered uid is sent and
	 * validateOutput may store a new one; "3" does the same for the token.
	 */
	public static final String SECURITY_LEVEL_NONE = "1";
	public static final String SECURITY_LEVEL_REMEBER_ME = "2";
	public static final String SECURITY_LEVEL_AUTOLOGIN = "3";
	
	/**
	 * Keys parseURLtoProperties looks for in a result URL. OUT_ARRAY_LEN must match the array
	 * length; the first three keys are required and the last two are optional.
	 */
	private static final String[] OUT_ARRAY = {OUT_UID, OUT_PAIDTYPE, OUT_SUBTYPE, "Token", "checkRemeberMe"};
	private static final int OUT_ARRAY_LEN = 5;
	private static final String OUT_TOKEN = "Token";
	private static final String OUT_CHECKREMME = "checkRemeberMe";
	
	private static final String protocol = "https";
	private static final String cspHost = "auth.example";
	
	private static final String authenticateUserURL = protocol + "://" + cspHost + "/webapp/SDKForApp/servlet/com.peltarel.csp.servlet.AuthenticateClientUserByToken";
	private static final String authenticateConfirmURL = protocol + "://" + cspHost + "/webapp/SDKForApp/servlet/com.peltarel.csp.servlet.AuthenticateClientConfirm";
	private static final String loginTitleURL = protocol + "://" + cspHost + "/webapp/SDKForApp/clientlogin/login_title.jsp";
	
	/**
	 * Host that marks a navigation as a message to the dialog rather than a real page; the path
	 * prefixes below choose the action in isLoadURL.
	 */
	private static final String AUTH_DOMAIN = "cspauthclient";
	private static final String SUCCESS_CONFIRM_URL = "/SuccessWithConfirm";
	private static final String CONFIRM_TO_URL = "/ConfirmTo";
	private static final String CONFIRM_DONE_URL = "/ConfirmDone";
	private static final String CONFIRM_FAIL_URL = "/ConfirmFail";
	private static final String CONFIRM_ERROR_URL = "/ConfirmError";
	private static final String CP_AUTH_FAIL_URL = "/CPAuthFail";
	private static final String CANCEL_URL = "/Cancel";
	private static final String HOME_URL = "/Home";
	
	private static final String INFO_TAG = "CSPClient_Info";

	private static final String PREF_NAME = "CSPClientLogin";
	private static final String PREF_TOKEN = "token";
	private static final String PREF_UID = "uid";

	ProgressDialog mSpinner;
	WebView titleWebView;

	/**
	 * Set by closeDialog and cleared in onStart; the view clients check it to skip title reloads
	 * and page callbacks once the dialog is closing.
	 */
	boolean haveOnStop;
	
	// FILL_PARENT
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

	private LinearLayout mContent;
	
	private WebView mWebView;
	
	/* input parameter store here.*/
	private String serviceId;
	private String servicePassword;
	private String deviceType;
	private String style;
	private String securityLevel;
	private String eventId;
	private boolean securityChecked;
	private String rememberUid;
	/**
	 * haveUid and haveToken say whether rememberUid and token hold a stored value; only then are
	 * those values added to the authentication URL.
	 */
	private boolean haveUid;
	
	private boolean haveToken;
	
	/**
	 * True between a ConfirmTo redirect and ConfirmDone; if the dialog closes in between,
	 * getOutputProperties reports cancel.
	 */
	private boolean needConfirm;
	/**
	 * Set by clean() and never reset in this class, so every later authentication URL carries
	 * doClean=Y.
	 */
	private boolean doClean;
	
	/* output properties */
	String result;
	private String uid;
	private String paidType;
	private String subType;
	private String token;
	private boolean checkedSecurity;
	
	/* WebKit */
	private CookieManager cookieMgr;
	/**
	 * Synced after each main page finishes, so cookies set by the login pages are written out.
	 */
	CookieSyncManager cookieSyncMgr;
	
	public LoginDialog(Context context, int theme){
		super(context, theme);
		result = RESULT_CANCEL;
		uid = null;
		paidType = null;
		subType = null;
		token = null;
		
		serviceId = null;
		servicePassword = null;
		deviceType = null;
		style = null;
		securityLevel = null;
		eventId = null;
		
		securityChecked = false;
		rememberUid = null;
		haveUid = false;
		haveToken = false;
		needConfirm = false;
		doClean = false;
		haveOnStop = false;
		checkedSecurity = false;
		
		// init WebKit cookie
		cookieMgr = CookieManager.getInstance();
		cookieSyncMgr = CookieSyncManager.createInstance(context);
	}
	
	/**
	 * A missing preference comes back as the "NotExist" default, which clears the have flag. token
	 * keeps any earlier value in that case, but haveToken stays false, so the value is never sent.
	 */
	public void setParameter(String serviceId, String servicePassword, String deviceType, String style, String securityLevel, String eventId, boolean securityChecked){
		this.serviceId = serviceId;
		this.servicePassword = servicePassword;
		this.deviceType = deviceType;
		this.style = style;
		this.securityLevel = securityLevel;
		this.eventId = eventId;
		this.securityChecked = securityChecked;
		
		uid = null;
		paidType = null;
		subType = null;
		checkedSecurity = false;
		
		SharedPreferences pref = this.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String temp = pref.getString(PREF_TOKEN, "NotExist");
        if(temp != null && !"NotExist".equals(temp)){
        	token = temp;
        	haveToken = true;
        }
        else{
        	haveToken = false;
        }
        
        temp = pref.getString(PREF_UID, "NotExist");
        if(temp != null && !"NotExist".equals(temp)){
        	rememberUid = temp;
        	haveUid = true;
        }
        else{
        	haveUid = false;
        }
	}
	
	/**
	 * Called after dismissal. For example, a ConfirmTo with a true result but no later ConfirmDone
	 * leaves needConfirm true, so the true set by validateOutput becomes cancel here. On true,
	 * uid, paidType and subType are non-null, because parseURLtoProperties reports true only when
	 * all three keys were found.
	 */
	public Properties getOutputProperties(){
		if(needConfirm){
			result = RESULT_CANCEL;
		}
		Properties props = new Properties();
		if(RESULT_TRUE.equals(result)){
			props.setProperty(OUT_UID, uid);
			props.setProperty(OUT_PAIDTYPE, paidType);
			props.setProperty(OUT_SUBTYPE, subType);
			props.setProperty(OUT_RESULT, RESULT_TRUE);
		}
		else{
			Log.i(INFO_TAG, "Result: " + result);
			if(RESULT_CANCEL.equals(result)){
				props.setProperty(OUT_RESULT, RESULT_CANCEL);
			}
			else if(needConfirm){
				props.setProperty(OUT_RESULT, RESULT_FALSE);
			}
			else{
				props.setProperty(OUT_RESULT, result);
			}
			// If login fail, the cached token is no longer used.
			haveToken = false;
		}
		// Added on any outcome, but only validateOutput sets checkedSecurity, and setParameter
		// clears it for each new run.
		if(checkedSecurity){
			props.setProperty(OUT_CHECKSECURITY, "true");
		}
		return props;
	}
	
	/**
	 * Erases all WebView cookies and the remembered uid and token, both in memory and in
	 * preferences. The next authentication URL then carries neither of them, and it carries
	 * doClean=Y.
	 */
	public void clean(){
		cookieMgr.removeAllCookie();
		haveUid = false;
		rememberUid = null;
		haveToken = false;
		needConfirm = false;
		doClean = true;
		
		SharedPreferences pref = this.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(PREF_TOKEN);
		editor.remove(PREF_UID);
		if(editor.commit()){
			Log.i(INFO_TAG, "Clean sharedPreferences commit done.");
		}
		else{
			Log.i(INFO_TAG, "Clean sharedPreferences commit fail.");
		}
	}
	
	/**
	 * Used with null on start and with the main page's title after each page. The title is encoded
	 * as Big5; if encoding throws, the bare title URL is returned.
	 */
	final String composeLoginTitleURL(String titleName){
		StringBuilder sb = new StringBuilder();
		sb.append(loginTitleURL);
		if(titleName != null){
			try{
				sb.append("?titleName=").append( URLEncoder.encode( titleName, "Big5")	);
			}
			catch(Exception e){
			}
		}
		return sb.toString();
	}
	
	/**
	 * The optional parts depend on state. Level "2" with a stored uid adds rememberUid, and level
	 * "3" with a stored token adds authToken. checkedRememberMe is sent only when securityChecked
	 * was passed as true.
	 */
	private String composeAuthClientUserURL(){
		StringBuilder sb = new StringBuilder();
		sb.append(authenticateUserURL);
		sb.append("?serviceID=").append(serviceId).append(
				"&servicePassword=").append(servicePassword);
		sb.append("&deviceType=").append(deviceType);
		sb.append("&style=").append(style);
		
		sb.append("&rememberMe=").append(securityLevel);
		if(SECURITY_LEVEL_REMEBER_ME.equals(securityLevel) && haveUid){
			sb.append("&rememberUid=").append(rememberUid);
		}
		if(SECURITY_LEVEL_AUTOLOGIN.equals(securityLevel) && haveToken){
			sb.append("&authToken=").append(token);
		}
		if(doClean){
			sb.append("&doClean=Y");
		}
		
		sb.append("&eventId=").append(eventId);
		
		if(securityChecked){
			sb.append("&checkedRememberMe=true");
		}
		return sb.toString();
	}
		
	/**
	 * Uses the uid stored by validateOutput, so it is meaningful only after a true result from a
	 * ConfirmTo URL.
	 */
	private String composeAuthClientConfirmURL(){
		StringBuilder sb = new StringBuilder();
		sb.append(authenticateConfirmURL);
		sb.append("?serviceID=").append(serviceId).append(
				"&servicePassword=").append(servicePassword);
		sb.append("&userId=").append(uid);
		sb.append("&eventId=").append(eventId);
		return sb.toString();
	}

	// Drops the query string so passwords and tokens stay out of the log.
	static String stripQuery(String url){
		if(url == null){
			return null;
		}
		int indexQuery = url.indexOf('?');
		return indexQuery == -1 ? url : url.substring(0, indexQuery);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		Context context= this.getContext();
		mSpinner = new ProgressDialog(context);
		mSpinner.setMessage("Loading...");
		
		mContent = new LinearLayout(context);
		mContent.setOrientation(LinearLayout.VERTICAL);
		mContent.setPadding(0, 0, 0, 0);
		
		super.requestWindowFeature( Window.FEATURE_NO_TITLE );
		final Window window = this.getWindow();
		Display display = window.getWindowManager().getDefaultDisplay();
		window.setGravity( Gravity.FILL );
		
		window.addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
		int whSize[] = new int[2];
		whSize[0] = display.getWidth();  // deprecated
		whSize[1] = display.getHeight(); // deprecated
		
		Log.i(INFO_TAG, "" + whSize[0] + ", " + whSize[1]);
		int iWidth;
		int iHeight;
		
		if(whSize[0] < whSize[1]){
			iWidth = whSize[0];
			iHeight = whSize[1];
		}
		else{
			iWidth = whSize[1];
			iHeight = whSize[0];
		}
		
		setUpTitle(context, whSize[0], whSize[1]);
		setUpWebView(context, whSize[0], whSize[1]);
		
		this.addContentView(mContent, FILL);
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		haveOnStop = false;
		Log.i(INFO_TAG, "onStart()");
		// set default result to close by X, and error handle.
		result = RESULT_FALSE;
		needConfirm = false;
		
		// The title starts without a titleName; LoginViewClient replaces it with the main page's
		// title as each page finishes.
		titleWebView.loadUrl(composeLoginTitleURL(null));
		mWebView.loadUrl(composeAuthClientUserURL());
	}

	@Override
	protected void onStop(){
		super.onStop();
		Log.i(INFO_TAG, "onStop()");
		
		titleWebView.loadData(" ", "text/html", "utf-8");
		
		mWebView.loadData("<B>Loading ...</B>", "text/html", "utf-8");
	}
	
	private void setUpTitle(Context context, int width, int height){
		Log.i(INFO_TAG, "setUpTitle");

		titleWebView = getDefWebView(context);
		titleWebView.setWebViewClient( new LoginTitleViewClient(this) );
		mContent.addView(titleWebView);
	}
	
	private void setUpWebView(Context context, int width, int height){
		Log.i(INFO_TAG, "setUpWebView");
		
		mWebView = getDefWebView(context);
		
		mWebView.setWebViewClient( new LoginViewClient(this) );
		mWebView.setLayoutParams( FILL );
		mContent.addView(mWebView);
	}
	
	/**
	 * Common setup for both WebViews: JavaScript on, saved passwords off, and a touch listener
	 * that gives the view focus on press and release. The listener returns false so the WebView
	 * still handles the touch itself.
	 */
	private WebView getDefWebView(Context context){
		WebView tmpWebView = new WebView(context);
		tmpWebView.setVerticalScrollBarEnabled(false);
		tmpWebView.setHorizontalScrollBarEnabled(false);
		tmpWebView.setWebChromeClient( new LoginChromeClient(context) );
		
		tmpWebView.requestFocus(View.FOCUS_DOWN);
		tmpWebView.setOnTouchListener( new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});
		
		WebSettings webSettings = tmpWebView.getSettings();
		
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true); // important.
		webSettings.setSavePassword(false);

		return tmpWebView;
	}

	
	/**
	 * Returns false when the URL was a message to the dialog and has been handled, and true when
	 * it should load normally. For example, a URL with host cspauthclient and path /Cancel sets
	 * the result to cancel, closes the dialog and returns false. A URL with no "://", or no '/'
	 * after the host, is only logged and treated as a normal page.
	 */
	final boolean isLoadURL(String url){
		boolean isLoad = true;
		int index = url.indexOf("://");
		if(index == -1){
			Log.i(INFO_TAG, "Not protocol url:" + url);
		}
		else{
			int indexUri = url.indexOf("/", index + 3);
			if(indexUri == -1){
				Log.i(INFO_TAG, "Not protocol url:" + url);		
			}
			else{
				String host = url.substring(index + 3, indexUri);
				String uri = url.substring(indexUri);
				Log.i(INFO_TAG, "Host: " + host + ", URI: " + stripQuery(uri));
				// The host is compared in lowercase. A cspauthclient URL whose path matches none
				// of the prefixes is still returned as loadable.
				if( AUTH_DOMAIN.equals( host.toLowerCase() ) ){
					if( uri.startsWith(SUCCESS_CONFIRM_URL) ){
						Log.i(INFO_TAG, "SuccessWithConfirm.");
						validateOutput( url );
						closeDialog();
						isLoad = false;
					}
					else if( uri.startsWith(CONFIRM_TO_URL) ){
						// the login needs a confirmation first.
						Log.i(INFO_TAG, "ConfirmToURL.");
						// validateOutput decides the result. On true, the confirmation page loads
						// in the same view and needConfirm stays set until ConfirmDone; on
						// failure, the dialog closes with result false.
						validateOutput(url);
						if(RESULT_TRUE.equals(result)){
							needConfirm = true;
							// Load auth confirm.
							mWebView.loadUrl(composeAuthClientConfirmURL());
						}
						else{
							closeDialog();
						}
						isLoad = false;
					}
					else if( uri.startsWith(CONFIRM_DONE_URL) ){
						// make OK. true or cancel is already set.
						Log.i(INFO_TAG, "ConfirmDoneURL.");
						needConfirm = false;
						closeDialog();
						isLoad = false;
					}
					else if( uri.startsWith(CONFIRM_FAIL_URL) ){
						Log.i(INFO_TAG, "ConfirmFailURL.");
						// fail, just reload ConfirmURL.
						mWebView.loadUrl(composeAuthClientConfirmURL());
						isLoad = false;
					}
					else if( uri.startsWith(CONFIRM_ERROR_URL) ){
						// fatal error.
						Log.i(INFO_TAG, "ConfirmError.");
						result = RESULT_FALSE; 
						closeDialog();
						isLoad = false;
					}
					else if( uri.startsWith(CP_AUTH_FAIL_URL) ){
						// fatal error
						Log.i(INFO_TAG, "CPAuthFail.");
						result = RESULT_FALSE;
						closeDialog();
						isLoad = false;
					}
					else if( uri.startsWith(CANCEL_URL) ){
						// cancel, also when not input.
						Log.i(INFO_TAG, "CancelURL.");
						result = RESULT_CANCEL;
						closeDialog();
						isLoad = false;
					}
					else if( uri.startsWith(HOME_URL) ){
						// just reload new login page.
						Log.i(INFO_TAG, "HomeURL.");
						mWebView.loadUrl( composeAuthClientUserURL() );
						isLoad = false;
					}
				}
			}
		}
		
		return isLoad;
	}
	
	/**
	 * haveOnStop is set before dismiss, so callbacks that arrive while the dialog is closing see
	 * it and skip their work.
	 */
	final void closeDialog(){
		haveOnStop = true;
		this.dismiss();
	}
	
	/**
	 * On a true result, this copies the output fields, then persists the token (level "3") or the
	 * uid when Remember Me was checked (level "2"). For example, at level "3" with an empty Token
	 * but a token already stored, checkedSecurity becomes true and preferences are left unchanged.
	 * On failure, haveToken is cleared so the next authentication URL omits the token.
	 */
	private void validateOutput(String url){
		Properties props = parseURLtoProperties(url);
		if( RESULT_TRUE.equals( props.getProperty(OUT_RESULT) ) ){ 
			boolean changePref = false;
			SharedPreferences pref = this.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			
			result = RESULT_TRUE;
			uid = props.getProperty(OUT_UID);
			paidType = props.getProperty(OUT_PAIDTYPE);
			subType = props.getProperty(OUT_SUBTYPE);
			String tmpToken = props.getProperty(OUT_TOKEN);
			String tmpRemmeber = props.getProperty(OUT_CHECKREMME);
			
			if( SECURITY_LEVEL_AUTOLOGIN.equals(securityLevel) ){
				if( tmpToken != null && !"".equals(tmpToken) ){
					editor.putString(PREF_TOKEN, tmpToken);
					token = tmpToken;
					haveToken = true;
					changePref = true;
					
					checkedSecurity = true;
				}
				else{
					if(haveToken){
						checkedSecurity = true;
					}
				}
			}
			if( SECURITY_LEVEL_REMEBER_ME.equals(securityLevel) ){
				if("check".equals(tmpRemmeber)){
					editor.putString(PREF_UID, uid);
					rememberUid = uid;
					haveUid = true;
					changePref = true;
					// only set by checkRemeberMe.
					checkedSecurity = true;
				}
			}
			
			// Preferences are committed only when something was put, so a login that changed
			// nothing causes no write.
			if(changePref){
				Log.i(INFO_TAG, "SharedPreferences update.");
				if(editor.commit()){
					Log.i(INFO_TAG, "SharedPreferences commit done.");
				}
				else{
					Log.i(INFO_TAG, "SharedPreferences commit fail.");
				}
			}
			
		}else{
			result = RESULT_FALSE;
			haveToken = false;
		}
	}
	
	/**
	 * Finds each key followed by '=' anywhere in the URL and takes the raw text up to the next '&'
	 * or the end. For example, a URL ending in "?Uid=u1&PaidType=p&SubType=s" gives Uid u1,
	 * PaidType p, SubType s and Result true. If SubType is missing, only Result false is returned.
	 */
	private Properties parseURLtoProperties(String url){
		Properties props = new Properties();
		int idx;
		for(int i=0;i < OUT_ARRAY_LEN; i++){
			String strMember = OUT_ARRAY[i];
			int len1 = strMember.length();
			
			idx = url.indexOf( strMember + "=" );
			if(idx == -1){
				if(OUT_TOKEN.equals(strMember)||
					OUT_CHECKREMME.equals(strMember)){
					// ignore, optional return in url.
				}
				else{
					props.setProperty(OUT_RESULT, RESULT_FALSE);
					Log.i(INFO_TAG, "Missing output: " + strMember);
					return props;
				}
			}
			else{
				
				// idx + len1 + 1 skips the key and its '=', so the value starts right after the
				// equals sign.
				int idxNext = url.indexOf("&", idx + len1 + 1);
				if(idxNext == -1){
					props.setProperty(strMember, url.substring(idx + len1 + 1));
				}
				else{
					props.setProperty(strMember, url.substring(idx + len1 + 1, idxNext));
				}
				
			}
		}
		props.setProperty(OUT_RESULT, RESULT_TRUE);
		return props;
	}
	
}
