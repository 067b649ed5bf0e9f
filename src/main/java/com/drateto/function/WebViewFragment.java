/*
 * Shows one web page across the screen. onAttach reads the address and title from the config
 * bundle. onCreateView puts the title and a back button in a custom action bar and adds a
 * DratetoWebView that fills the remaining height. onResume installs a key listener that steers the
 * back key into the page history.
 */
package com.drateto.function;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.widget.DratetoWebView;

public class WebViewFragment extends BaseFragment {

    private String url, title;

    private TextView titleView;

    DratetoWebView webView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // config must already be set when onAttach runs. A missing key leaves url or title null.
        url = config.getString("webviewrul");
        title = config.getString("webviewtitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LinearLayout baseLayout = new LinearLayout(this.activity);
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        View view = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        // With showMode 3 the v3 layout replaces the default one, and the first inflation is
        // discarded.
        if (AppState.showMode == 3) {
            view = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
        }

        titleView = (TextView) view.findViewWithTag("Text");
        titleView.setText(title);

        Button btnLeft = (Button) view.findViewWithTag("BtnLeft");
        btnLeft.setText(props.getProperty("BACK", ""));
        btnLeft.setOnClickListener(new WebViewBackListener(this));

        Button btnRight = (Button) view.findViewWithTag("BtnRight");
        // INVISIBLE keeps the hidden button's space, so the bar layout does not shift.
        btnRight.setVisibility(View.INVISIBLE);

        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(view);

        webView = new DratetoWebView(this.activity);
        webView.setWebViewClient(new WebViewPageClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.loadUrl(url);

        // A WRAP_CONTENT height with weight 1 in a vertical LinearLayout gives the web view all
        // the leftover height.
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        webViewParams.weight = 1;
        baseLayout.addView(webView, webViewParams);

        return baseLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Being focusable in touch mode lets the root view receive key events, so the listener
        // sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().setOnKeyListener(new WebViewKeyListener(this));
    }

}
