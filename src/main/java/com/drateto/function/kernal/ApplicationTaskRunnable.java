package com.drateto.function.kernal;

class ApplicationTaskRunnable implements Runnable {
    final BaseApplication application;

    ApplicationTaskRunnable(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        // Removes the floating share icon (hideShareIcon) at most once per resume. resumedOnce is cleared first, and
        // only if still paused when this runs.
        if ((application.resumedOnce) && (application.paused)) {
            application.resumedOnce = false;

            if (application.activityCallback != null) {
                application.activityCallback.hideShareIcon();
            }
        }
    }
}
