/*
 * Bridges network pushes to a BaseFragment: each StatusEvent is wrapped in a ResponseRunnable and
 * run on the activity's UI thread, where onResponse handles it.
 */
package com.drateto.function;

import com.drateto.network.PushListener;
import com.drateto.network.StatusEvent;

class FragmentResponseListener implements PushListener {
    final BaseFragment fragment;

    FragmentResponseListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onPush(StatusEvent response) {
        fragment.activity.runOnUiThread(new ResponseRunnable(this, response));
    }
}
