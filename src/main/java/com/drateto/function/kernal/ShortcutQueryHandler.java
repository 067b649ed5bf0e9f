/*
 * Receives the results of asynchronous content queries and, for token 8743, treats a null or empty
 * cursor as no existing home screen shortcut. In that case it broadcasts the launcher's install
 * shortcut action carrying the app icon, app name and a launch intent, then stores a cache entry
 * recording that the user was asked.
 */
package com.drateto.function.kernal;

import android.content.AsyncQueryHandler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;

import com.drateto.function.DrawableRes;
import com.drateto.function.StringIds;
import com.drateto.variable.utility.SqliteCacheUtility;

public class ShortcutQueryHandler extends AsyncQueryHandler {
    private Context context;

    public ShortcutQueryHandler(ContentResolver cr, Context context) {
        super(cr);

        this.context = context;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);

        // Results for any other token are ignored after the superclass call.
        if (8743 == token) {
            if ((cursor == null) || (cursor.getCount() == 0)) {
                // 捷徑不存在，使用broadcast安裝
                Intent siIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                Parcelable icon = Intent.ShortcutIconResource.fromContext(this.context,
                        DrawableRes.icon);
                siIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
                siIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.context
                        .getString(StringIds.app_name));
                // Asks the launcher not to add a second copy if this shortcut already exists.
                siIntent.putExtra("duplicate", false);
                Intent appIntent = new Intent();
                appIntent.setAction(Intent.ACTION_MAIN);
                appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The launch target is the runtime class of the stored context, so that context
                // must be the activity the shortcut should open.
                appIntent.setComponent(new ComponentName(this.context.getPackageName(), this.context
                        .getClass().getName()));
                siIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appIntent);
                this.context.sendBroadcast(siIntent, null);
                SqliteCacheUtility.putString(this.context,
                        "IsShortCutExists", "HasAskUser");
            }
        }
    }
}
