/*
 * A fragment that shows login-time HTML in a full-height web view under a custom action bar whose
 * left button exits the app. onAttach loads config and message properties, which onCreateView then
 * uses for the button and title labels; the page HTML comes from the WebContent string in config.
 * Links go through TelLinkWebViewClient, and the back key, like the exit button, finishes the
 * activity and ends the process.
 */
package com.drateto.function.ipconfig;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.DratetoWebView;

public class LoginWebViewFragment extends BaseFragment {
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Loaded here because attach comes before view creation, and onCreateView reads props for
        // the EXIT and MSG_NOTIFICATION labels.
        this.configProps = ConfigLoader.loadConfigProperties(activity);
        this.props = ConfigLoader.loadMessageProperties(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActionBar().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View menu = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        // showMode 3 swaps in the v3 action bar. Both layouts must contain views tagged BtnLeft,
        // BtnRight and Text, or the casts and calls below fail.
        if (AppState.showMode == 3) {
            menu = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
        }
        Button left = (Button) menu.findViewWithTag("BtnLeft");
        left.setText(this.props.getProperty("EXIT"));
        left.setOnClickListener(new CloseAppClickListener(this));
        ((Button) menu.findViewWithTag("BtnRight")).setVisibility(View.INVISIBLE);
        TextView title = (TextView) menu.findViewWithTag("Text");
        title.setTextColor(Color.WHITE);
        title.setText(this.props.getProperty("MSG_NOTIFICATION"));
        // The inflated view becomes the whole action bar: the custom view is turned on, the home
        // area is turned off and the background is cleared.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(menu);
        DratetoWebView webView = new DratetoWebView(this.activity);
        webView.setWebViewClient(new TelLinkWebViewClient(this));
        // The HTML is loaded as utf-8 under an about:blank base URL. WebContent is the key that
        // AppFlowHandler fills with the page HTML for code 56003.
        webView.loadDataWithBaseURL("about:blank", this.config.getString("WebContent"), "text/html", "utf-8", null);
        // Weight 1 lets the web view fill the remaining height.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        l.weight = 1.0f;
        LinearLayout linearLayout = new LinearLayout(this.activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(l);
        linearLayout.addView(webView, l);
        return linearLayout;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Any key but back is left to default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.activity.finish();
        System.exit(0);
        return false;
    }
}
