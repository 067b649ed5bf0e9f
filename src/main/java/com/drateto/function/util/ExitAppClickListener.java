/*
 * Dialog button handler that ends the whole process with status 0, whichever button was pressed.
 */
package com.drateto.function.util;

import android.content.DialogInterface;

final class ExitAppClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
