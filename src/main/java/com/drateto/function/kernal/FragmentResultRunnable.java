/*
 * When run, calls the fragment's onActivityResult with request and result code both 100 and a null
 * Intent.
 */
package com.drateto.function.kernal;

import android.support.v4.app.Fragment;

class FragmentResultRunnable implements Runnable {
    final Fragment fragment;
    final MainActivity activity;

    FragmentResultRunnable(MainActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onActivityResult(100, 100, null);
    }
}
