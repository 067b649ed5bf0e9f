/*
 * Saves a screenshot of the page's root view under the name "screenshot". On success it shares
 * that image with a localized dialog title. On failure it shows an OK dialog with the failure
 * message, and that dialog's button listener is given this listener.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.text.DialogUtils;

class ScreenshotClickListener implements View.OnClickListener {

    final StockDetailFragment3 page;

    ScreenshotClickListener(StockDetailFragment3 page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {

        if (true == AppHelper.saveViewScreenshot(page.rootView, "screenshot"))
            AppHelper.shareImage(page.activity,
                    page.props.getProperty("SHARE_DIALOG_TITLE"), "screenshot");
        else
            DialogUtils.createOkDialogCancelable(page.activity,
                    page.props.getProperty("SCREENSHOT_FAIL"),
                    new ScreenshotDialogClickListener(this), false).show();

    }

}
