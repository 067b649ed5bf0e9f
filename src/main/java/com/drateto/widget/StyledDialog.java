/*
 * An ActionDialog built with a given theme, which ExpandableDialogBuilder uses for its dialogs.
 */
package com.drateto.widget;

import android.content.Context;

public class StyledDialog extends ActionDialog{
    public StyledDialog(Context context, int theme) {
        super(context, theme);
    }
}
