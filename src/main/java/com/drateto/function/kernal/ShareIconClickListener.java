package com.drateto.function.kernal;

import android.view.View;
import android.view.WindowManager;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ConfigLoader;

import java.util.Properties;

/**
 * The floating share icon: saves a screenshot of the activity's window and shares it, as the
 * screenshot buttons of the quote pages do.
 */
class ShareIconClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final WindowManager windowManager;

    ShareIconClickListener(BaseActivity activity, WindowManager windowManager) {
        this.activity = activity;
        this.windowManager = windowManager;
    }

    @Override
    public void onClick(View view) {
        Properties props = ConfigLoader.loadMessageProperties(activity);
        if (AppHelper.saveViewScreenshot(activity.getWindow().getDecorView(), "screenshot")) {
            AppHelper.shareImage(activity, props.getProperty("SHARE_DIALOG_TITLE"), "screenshot");
        }
    }
}
