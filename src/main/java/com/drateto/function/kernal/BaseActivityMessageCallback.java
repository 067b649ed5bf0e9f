/*
 * Handler callback that turns message codes into activity UI actions: 0 opens the function
 * described by the message's Bundle in the content frame, 1 shows the progress bar, and 2 hides
 * it. Codes 0 to 2 return true so the Handler treats them as handled; any other code returns
 * false.
 */
package com.drateto.function.kernal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.ViewIds;
import com.drateto.function.util.FunctionRouter;

class BaseActivityMessageCallback implements Handler.Callback {
    final BaseActivity activity;

    BaseActivityMessageCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;

        switch (msg.what) {
            case 0:
                // msg.obj must hold a Bundle, otherwise the cast throws ClassCastException.
                Bundle b = (Bundle) msg.obj;
                FunctionRouter.openFunction(activity, activity.getSupportFragmentManager(), ViewIds.content_frame, b, null, android.support.v4.app.FragmentTransaction.TRANSIT_NONE);
                result = true;
                break;
            case 1:
                activity.showProgressBar();
                result = true;
                break;
            case 2:
                // Looks up and caches the progress bar on first hide, so later hides skip the view
                // search.
                if (activity.progressBar == null) {
                    activity.progressBar = activity.findViewById(ViewIds.activity_progress_bar);
                }

                if ((activity.progressBar != null) && (activity.progressBar.getVisibility() == View.VISIBLE)) {
                    activity.progressBar.setVisibility(View.INVISIBLE);
                }

                result = true;
                break;
        }

        return result;
    }
}
