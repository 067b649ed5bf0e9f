package com.drateto.trade.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.StatusEvent;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.ConfigLoader;

import java.util.Properties;

/**
 * Base of the trade account pages: it holds the attached activity, the host that receives page
 * events, the message, icon and config properties, the page arguments, the trade preferences, a
 * progress dialog and an optional floating button over the page.
 */
public class AccountFragment extends Fragment {
    public Activity activity;
    /** The host activity; a bundle with "FunctionType", "FunctionEvent" and "Config" opens a page. */
    public FragmentPageView pageView;
    public Properties messageProperties;
    public Properties iconProperties;
    public Properties configProperties;
    public Bundle arguments;
    public EncryptedPreferences preferences;
    protected ProgressDialog progressDialog;
    protected boolean useCustomActionBar;
    protected boolean autoRefresh;
    protected boolean viewReady;
    protected ImageView floatButton;
    protected WindowManager.LayoutParams floatParams;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity instanceof FragmentPageView) {
            pageView = (FragmentPageView) activity;
        }
        messageProperties = ConfigLoader.loadMessageProperties(activity);
        iconProperties = ConfigLoader.loadTradeIconProperties(activity);
        configProperties = ConfigLoader.loadConfigProperties(activity);
        arguments = getArguments() != null ? getArguments() : new Bundle();
        preferences = new EncryptedPreferences(activity);
        preferences.open("trade", Context.MODE_PRIVATE);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (useCustomActionBar && getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
    }

    @Override
    public void onDestroyView() {
        setFloatButtonVisible(false);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    /** The activity's support action bar, or null when the activity has none. */
    public ActionBar getSupportActionBar() {
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        return null;
    }

    public void setCustomActionBarEnabled(boolean enabled) {
        useCustomActionBar = enabled;
    }

    public void showActionBar(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (show) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    /** Enables or disables the host's side menu. */
    public void setDrawerEnabled(boolean enabled) {
        if (pageView != null) {
            pageView.setEnabled(enabled);
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setViewReady(boolean ready) {
        this.viewReady = ready;
    }

    /** Asks the host to open the page named by event, with config as its arguments. */
    public void showPage(String event, Bundle config) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", event);
        bundle.putBundle("Config", config);
        if (pageView != null) {
            pageView.restoreState(bundle);
        }
    }

    /** A comma-separated config property as an array; empty when it is not set. */
    public String[] getPropertyArray(String key) {
        String value = configProperties == null ? null : configProperties.getProperty(key);
        if (value == null || value.length() == 0) {
            return new String[0];
        }
        return value.split(",");
    }

    /** Key events that the host hands to the page; true when the page used the event. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** A network status event for this page. */
    protected void onResponse(StatusEvent statusEvent) {
    }

    /** Sets up floatButton and floatParams once they are made; a page with a floating button fills it. */
    protected void setupFloatButton() {
    }

    public void setFloatButtonVisible(boolean visible) {
        if (activity == null) {
            return;
        }
        if (visible && floatButton == null) {
            floatButton = new ImageView(activity);
            floatParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            setupFloatButton();
        }
        if (floatButton == null) {
            return;
        }
        WindowManager windowManager = activity.getWindowManager();
        if (visible && floatButton.getParent() == null) {
            windowManager.addView(floatButton, floatParams);
        } else if (!visible && floatButton.getParent() != null) {
            windowManager.removeView(floatButton);
        }
        floatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
