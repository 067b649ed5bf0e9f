/*
 * Hosts the electronic-vote web page in a DratetoWebViewVote and connects the page's callbacks to
 * the app. onCreate loads the user's certificate once. onCreateView wipes the WebView's cache,
 * form data, history and cookies, tags the user agent, and installs the HttpUtility session cookie
 * for the vote site. It then either restores saved WebView state or loads the default URL. The
 * WebView reports events through AccountEventListener: onEventDetail signs the page's JSON with
 * the certificate and returns it as a javascript: URL posted to the UI thread, while the other
 * events open the menu, pop this fragment, or open external pages.
 */
package com.drateto.trade.elecvote;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.model.AccountEventListener;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.vote.util.HttpUtility;
import com.drateto.securities.voteweb.DratetoWebViewVote;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.vote.VoteBaseFragment;

public class ElecVoteWebFragment extends VoteBaseFragment implements AccountEventListener{
    /**
     * Loaded in onCreate only while still null, then reused by every onEventDetail signing call.
     */
    private CertificateData certificate;
    DratetoWebViewVote webView;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the WebView's own page and history state so onCreateView can restore it instead of
        // reloading the default URL.
        webView.saveState(outState);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The certificate is looked up by the product id from ACCInfo and unlocked with the
        // current user's password.
        if (certificate == null) {
            String certName = ACCInfo.getInstance().getTpProdId();
            String certPwd = UserGroup.getInstance().getCurrentUserInfo().getPassword();
            certificate = CertificateData.load(activity, certName, certPwd);
        }
	}
	
	@Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	contentView = inflater.inflate(TradeLayouts.elec_vote_web, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        setupButtons(false, false);
        // set menu title
        setTitleText(accInfo.getMessage("ELECVOTE_TITLE_TEXT"));
        setMenuButtonVisible(false, null);
        actionBar = getSupportActionBar();
        actionBar.hide();
        
        webView = (DratetoWebViewVote) contentView.findViewById(TradeViewIds.wv_vote);
        // Routes the WebView's AccountEventListener callbacks to this fragment's onEvent methods.
        webView.handler = ElecVoteWebFragment.this;

        // Clears cached pages, form data, history and all cookies first, so nothing from an
        // earlier session reaches the page before the fresh session cookie is set.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();

        // Appends "/ON_TDCC_APP_SEC" to the default user agent so every request from this WebView
        // carries that suffix.
        String userAgent = webView.getSettings().getUserAgentString() + "/" +"ON_TDCC_APP_SEC";
        webView.getSettings().setUserAgentString(userAgent);

        cookieManager.setAcceptCookie(true);
        String session = "JSESSIONID=" + HttpUtility.getInstance().getSession();
        String cookie = HttpUtility.getInstance().getSession();

        // Accepts both session formats: a bare id "abc" becomes "JSESSIONID=abc", while a stored
        // "JSESSIONID=abc" is used unchanged.
        if (cookie.contains("JSESSIONID"))
        {
            session = HttpUtility.getInstance().getSession();
        }

        // The cookie is scoped to the getUrl_Tdcc_Web(false) address and synced before any page
        // load, so the first request already carries the session.
        cookieManager.setCookie(HttpUtility.getInstance().getUrl_Tdcc_Web(false),session);
        cookieSyncManager.sync();

        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            loadDefaultUrl();
        }
        
        return contentView;
    }
    
    /**
     * 透過 post 於 UI thread 載入指定 URL
     * @param urlString URL字串
     */
    public void loadUrlOnUiThread(String urlString) {
        // Posting through LoadUrlTask makes loadUrl run on the UI thread, whichever thread the
        // WebView callback arrives on.
        webView.post(new LoadUrlTask(this, urlString));
    }

    private void loadDefaultUrl() {
        String url = HttpUtility.getInstance().getUrl_Tdcc_Web(true);

        webView.  loadUrl(url);
    }

    /*
     * DratetoWebViewVote 回呼 (non-Javadoc)
     * @see com.drateto.securities.model.AccountEventListener#onEventDetail(java.lang.String, java.lang.String)
     */
    @Override
    public void onEventDetail(String userJsonData, String callback) {
        // Signs the page-supplied JSON with the certificate, then calls the page's named callback
        // with the result.
        String json = webView.buildSignedJson(activity, certificate, userJsonData);

        loadUrlOnUiThread(buildScriptCall(json, callback));
    }

    @Override
    public void onEventStart() {
        openMenu();
    }

    @Override
    public void onEventEnd() {
    	// getFragmentManager is null once the fragment is detached; in that case there is no back
    	// stack to pop.
    	if ( getFragmentManager() != null ) {
    		getFragmentManager().popBackStack();
    	}
    }

    @Override
    public void onEventMessage(String url) {
        // A URL that cannot be parsed, or that no activity can open, is only printed; the user
        // sees nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventError(String url) {
        // Checks run in order. "-F05" and "-F09"/"-F10" pages open with the session cookie,
        // "UserManual" opens with an empty cookie, and any other URL is ignored.
        if (url.contains("-F05")) {
            openBrowserWithCookie(url, "瀏覽議事資料", true, HttpUtility.getInstance().getSession());
        } else if (url.contains("UserManual")) {
            openBrowserWithCookie(url, "操作手冊", true, "");
        } else if (url.contains("-F09")||url.contains("-F10")) {
            openBrowserWithCookie(url, "候選人經歷", true, HttpUtility.getInstance().getSession());
        }
    }

    /**
     * Builds "javascript:cb('0','',json)". For example, callback "done" with JSON {"a":1} gives
     * javascript:done('0','',{"a":1}). The JSON is inserted raw, so it must be a valid script
     * expression.
     */
    private String buildScriptCall(String json, String callback) {
        StringBuilder sb = new StringBuilder();
        sb.append( "javascript:" ).append( callback ).append( "(" )
                .append( "'0'" ).append("," ).append( "''" ).append("," )
                .append(json).append(")" );
        return sb.toString();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back is consumed by returning true, so it neither closes this page nor reaches the base
		// handler.
		switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	return true;
        default:
        	break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
