/*
 * Runs on the fragment's Handler and does the UI work that TrendFinanceFragment and TdataCallback
 * post as message codes 0 to 6, the same numbers as the fragment's msg constants.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.text.DialogUtils;

/**
 * Handle the layout processing.
 */
class FragmentMessageHandler3 implements Handler.Callback {

  final TrendFinanceFragment owner;

  /**
   * Creates a new instance.
   *
   * @param owner the owner
   */
  FragmentMessageHandler3(TrendFinanceFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Codes 0 to 6 return true so the Handler treats them as consumed; any other code returns
    // false.
    switch (msg.what) {
      case 0:
        return true;

      case 1:
        owner.host.clearData();
        owner.progressBar.setVisibility(View.INVISIBLE);
        return true;

      case 2:
        owner.progressBar.setVisibility(View.VISIBLE);
        return true;

      case 3:
        DialogUtils.createOkDialog(owner.activity, (String) msg.obj, null).show();
        return true;

      // Reset blanks the WebView and then sends a fresh TDATA request.
      case 4:
        owner.clearWebView();
        owner.requestData();
        return true;

      case 5:
        // Posted by TdataCallback after tdData is filled, so the template has values to insert.
        owner.loadLocalHtml();
        return true;

      case 6:
        // Touch data comes from the WINDOW_TOUCH bundle forwarded by onNotify; visibility changes
        // only when the configured page differs from the frame type.
        if (owner.config.getInt("PAGE ") != AppHelper.getFrameType(owner.config)) {

          if (msg.getData().getString("TOUCH ").equals("TOUCH_DOWN ")) {
            owner.rootView.setVisibility(View.GONE);
          } else {
            owner.rootView.setVisibility(View.VISIBLE);
          }
        }
        return true;
    }

    return false;
  }

}
