/*
 * Shows one web page full screen under a custom action bar. onCreate reads a title and a URL from
 * the fragment arguments. onCreateView puts the title and a back button on the bar, then loads the
 * URL in a WebView with JavaScript enabled.
 */
package com.drateto.trade.secarea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.R;
import com.drateto.trade.account.AccountFragment;

/**
 * 券商專區
 */
public class SecAreaFragment extends AccountFragment {

    private String title;
    private String url;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Expects at least two strings under "Data": index 0 is the bar title and index 1 the page
        // URL. onCreateView reads both fields, so this must run first.
        String[] data = arguments.getStringArray("Data");

        title = data[0];
        url = data[1];
        getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View ll = inflater.inflate(R.layout.trade_actionbar_normal, container, false);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setCustomView(ll);
        ((TextView) ll.findViewWithTag("Text")).setText(this.title);
        ((Button) ll.findViewWithTag("BtnLeft")).setText(messageProperties.getProperty("BACK"));
        ll.findViewWithTag("BtnLeft").setOnClickListener(new BackButtonListener(this));
        // INVISIBLE rather than GONE, so the hidden button still takes up its space in the
        // inflated layout.
        ll.findViewWithTag("BtnRight").setVisibility(View.INVISIBLE);

        LinearLayout content = new LinearLayout(activity);

        WebView webView = new WebView(activity);
        // The client only defers to the default behaviour, so links clicked in the page load
        // inside this same WebView.
        webView.setWebViewClient(new SecAreaWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.requestFocus();

        webView.loadUrl(this.url);
        content.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return content;
    }

}
