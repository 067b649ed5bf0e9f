/*
 * Shows confirmation dialogs before leaving the app. One dialog comes before launching another
 * installed app by package name, and one before opening a URL in an external viewer. Button
 * actions go to the small listener classes in this package, which hold the context and the target,
 * so the launch or open happens only when the user confirms. The switch prompt's text depends on
 * the product id in the ACCInfo singleton, and the URL prompt's strings come from that singleton's
 * message lookup.
 */
package com.drateto.securities.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drateto.securities.object.ACCInfo;

public class AppLinkDialogs {

    public static void showSwitchDialog(Context context, String appName, String packageName, boolean withExtras) {
        // Passes an empty user id and key; they become intent extras only when withExtras is true.
        showSwitchDialogWithExtras(context, appName, packageName, withExtras, "", "");
    }
    
    // Ask user if really want to switch.
    public static void showSwitchDialogWithExtras(Context context, String appName, final String packageName, final boolean withExtras, final String userId, final String userKey) {
        ACCInfo accInfo = ACCInfo.getInstance();
        String text;
        // The MLS product id gets a longer message with appName in brackets; any other id gets a
        // short prompt with appName appended directly.
        if (accInfo.getTpProdId().equals("MLS")) {
            text = "您即將離開「示範證券App」，是否確認切換至『" + appName + "』";
        } else {
            text = "是否確定切換至".concat(appName);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("切換確認");
        builder.setMessage(text);
        // With cancel off, back or an outside touch cannot close the dialog, so only one of the
        // two buttons closes it.
        builder.setCancelable(false);
        // NoOpClickListener does nothing itself; AlertDialog buttons dismiss the dialog after
        // their listener runs.
        builder.setNegativeButton("取消", new NoOpClickListener());
        // packageName is the package that gets launched; appName only appears in the message.
        builder.setPositiveButton("確定", new LaunchAppClickListener(context, packageName, withExtras, userId, userKey));
        builder.show();
    }


    // Ask user if want to open URL
    public static void showChargeNotice(Context context, String url, boolean notify) {
        ACCInfo accInfo = ACCInfo.getInstance();
        // With notify false the URL opens at once with no prompt. Otherwise it opens only on the
        // positive button, while the negative button or a cancel just dismisses.
        if(notify) {
            new AlertDialog.Builder(context)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
                    .setMessage(accInfo.getMessage("TO_SAY_CHARGE"))
                    .setPositiveButton(accInfo.getMessage("OK"), new OpenUrlClickListener(context, url))
                    .setNegativeButton(accInfo.getMessage("CANCEL"), new DismissOnClickListener2())
                    .setOnCancelListener(new DismissOnCancelListener())
                    .show();
        } else {
            openUrl(context, url);
        }
    }
    
    static void openUrl(Context context, String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // NEW_TASK is set because context need not be an Activity, and starting an activity from a
        // non-Activity context without it throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
