/*
 * Shows one web page inside the app. onAttach reads the URL, title and optional post data from the
 * fragment arguments. onCreateView builds a custom action bar with back and reload buttons, plus a
 * web view that either loads the URL or posts to it. onResume gives the root view key focus so
 * WebKeyListener can catch the back key. webView is package-visible, and the listeners and web
 * client read it directly.
 */
package com.syterio;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.account.AccountFragment;
import com.drateto.variable.object.AppState;
import com.drateto.widget.DratetoWebView;

import org.apache.http.util.EncodingUtils;

public class WebViewFragment extends AccountFragment {
    DratetoWebView webView;
    private String url;
    private String title;
    private TextView titleView;
    private String postData;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The arguments are read here, before onCreateView uses them, and webviewrul is the key
        // that holds the URL.
        url = arguments.getString("webviewrul");
        title = arguments.getString("webviewtitle");
        postData = arguments.getString("postData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout webViewPadding = new LinearLayout(activity);
        webViewPadding.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webViewPadding.setLayoutParams(layoutParams);

        View action = inflater.inflate(R.layout.actionbar_normal, container, false);
        // Show mode 3 swaps in a different action bar layout, and both layouts must contain views
        // tagged Text, BtnLeft and BtnRight.
        if (AppState.showMode == 3) {
            action = inflater.inflate(R.layout.actionbar_normal_v3, container, false);
        }
        titleView = (TextView) action.findViewWithTag("Text");
        titleView.setText(title);

        Button left = (Button) action.findViewWithTag("BtnLeft");
        left.setText(messageProperties.getProperty("BACK", ""));
        left.setOnClickListener(new WebBackClickListener(this));

        Button right = (Button) action.findViewWithTag("BtnRight");
        right.setVisibility(View.VISIBLE);
        right.setText("更新");
        right.setOnClickListener(new WebReloadClickListener(this));

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setCustomView(action);

        webView = new DratetoWebView(activity);
        webView.setWebViewClient(new TradeWebViewClient(this));
        webView.setWebChromeClient(new WebChromeHandler(this));
        // Every page request carries this fixed user-agent string in place of the default one.
        webView.getSettings().setUserAgentString("ExampleViewer");

        // Without post data, the URL is fetched with GET; otherwise the encoded post data is sent
        // as the body of a POST.
        if (TextUtils.isEmpty(postData)) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, EncodingUtils.getBytes(postData, "base64"));
        }
        LinearLayout.LayoutParams gite = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the web view take the height left over in the vertical layout.
        gite.weight = 1;
        webViewPadding.addView(webView, gite);
        return webViewPadding;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to get key events, so this runs on every
        // resume to keep the back key reaching WebKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().setOnKeyListener(new WebKeyListener(this));
        getView().requestFocus();
    }
}
