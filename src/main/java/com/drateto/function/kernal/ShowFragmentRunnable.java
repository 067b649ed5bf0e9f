/*
 * Captures every argument of FunctionRouter.openFunction at construction and makes that call when
 * run, so opening a function can be posted to a handler and executed later.
 */
package com.drateto.function.kernal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drateto.function.util.FunctionRouter;

class ShowFragmentRunnable implements Runnable {
    final Fragment fragment;
    final int transactionFlags;
    final FragmentManager fragmentManager;
    final int containerId;
    final Bundle bundle;
    final BaseActivity activity;

    /**
     * Values are stored exactly as given and not checked, so a null manager or bundle reaches
     * openFunction unchanged.
     */
    ShowFragmentRunnable(BaseActivity activity, FragmentManager fragmentManager, int containerId, Bundle bundle, Fragment fragment, int transactionFlags) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.bundle = bundle;
        this.fragment = fragment;
        this.transactionFlags = transactionFlags;
    }

    @Override
    public void run() {
        FunctionRouter.openFunction(activity, fragmentManager, containerId, bundle, fragment, transactionFlags);
    }
}
