/*
 * Watches activity lifecycles for the whole app. It remembers the last created activity that is a
 * FragmentPageView and whether an activity is paused. On the first resume only, it shows or hides
 * that activity's share icon according to the community share setting. Each pause schedules
 * ApplicationTaskRunnable for 500 ms later, and any resume or later pause inside that window
 * cancels it.
 */
package com.drateto.function.kernal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.ConfigLoader;

public class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set on the first resume and never cleared here, so the share check in onActivityResumed runs
     * once per process.
     */
    boolean resumedOnce = false;
    boolean paused = true;
    FragmentPageView activityCallback;
    private Handler handler;
    private Runnable pendingHideTask;

    public BaseApplication() {
        this.handler = new Handler();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof FragmentPageView) {
            // Activities that are not FragmentPageView leave the previous reference in place.
            this.activityCallback = (FragmentPageView) activity;
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.paused = false;
        boolean firstResume = !this.resumedOnce;
        this.resumedOnce = true;
        // Example: a pause at 0 ms followed by a resume at 200 ms removes the pending task before
        // it runs.
        if (this.pendingHideTask != null) {
            this.handler.removeCallbacks(this.pendingHideTask);
        }

        if (firstResume && this.activityCallback != null) {
            if (ConfigLoader.isCommunityShareEnabled(this)) {
                this.activityCallback.showShareIcon();
            } else {
                this.activityCallback.hideShareIcon();
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.paused = true;
        if (this.pendingHideTask != null) {
            this.handler.removeCallbacks(this.pendingHideTask);
        }

        // The new task is stored so that the next resume or pause can cancel it.
        this.handler.postDelayed(this.pendingHideTask = new ApplicationTaskRunnable(this), 500L);

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
