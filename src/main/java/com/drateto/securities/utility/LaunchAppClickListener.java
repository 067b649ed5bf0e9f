/*
 * Runs the confirm button of the app switch dialog. It launches the target package, or opens the
 * package's Google Play details page when the package has no launch intent. User id and key are
 * attached only when withExtras is set, and an extra marking the source is added for the MLS
 * product id. Each path starts the activity as a new task from the stored context.
 */
package com.drateto.securities.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drateto.securities.object.ACCInfo;

final class LaunchAppClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final String packageName;
    final boolean withExtras;
    final String userId;
    final String userKey;

    LaunchAppClickListener(Context context, String packageName, boolean withExtras, String userId, String userKey) {
        this.context = context;
        this.packageName = packageName;
        this.withExtras = withExtras;
        this.userId = userId;
        this.userKey = userKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = this.context.getPackageManager().getLaunchIntentForPackage(this.packageName);
        // The launch intent is also null when the package is installed but has no launchable main
        // activity, and that case goes to the store page too.
        if(intent == null) {
            // App not installed: open its store page instead
            System.gc();
            // The package name becomes the id query parameter of the store details page.
            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } else {
            // The extras use the keys id and key; with withExtras false they are left out even
            // when userId and userKey are set.
            if(withExtras) {
                intent.putExtra("id", this.userId);
                intent.putExtra("key", this.userKey);
            }
            if (ACCInfo.getInstance().getTpProdId().equals("MLS")) {
                intent.putExtra("APSOURCE", "mts");
            }
            // setFlags replaces whatever flags the launch intent carried with NEW_TASK alone,
            // which is needed since context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }
}
