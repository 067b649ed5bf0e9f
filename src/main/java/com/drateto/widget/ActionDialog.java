/*
 * A Dialog whose content view is handed in from outside; when the dialog is first created it looks
 * for the confirm, cancel and center buttons in that view and wires each one it finds to a click
 * listener that calls back the DialogInterface listener stored here. Builders call setDialogView
 * and the package-private listener setters, and only then show the dialog, because onCreate reads
 * contentView.
 */
package com.drateto.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ActionDialog extends Dialog {

    /**
     * Read by the Positive, Neutral and Negative click listeners at click time, so a listener
     * assigned after onCreate still takes effect.
     */
    DialogInterface.OnClickListener positiveListener, neutralListener, negativeListener;
    /**
     * Only the confirm button checks this flag; the cancel button always dismisses and the center
     * button never does.
     */
    boolean autoDismiss = true;
    /**
     * Static, so a single callback is shared by every dialog and by both sync-button listeners;
     * setting it on any instance replaces it for all of them.
     */
    protected static SyncButtonListener syncCallback;

    private View contentView;

    public ActionDialog(Context context) {
        super(context);
    }

    public ActionDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setSyncCallback(SyncButtonListener syncCallback) {
        ActionDialog.syncCallback = syncCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A button missing from the layout is simply left unwired.
        if (contentView.findViewById(ViewIds.dialog_button_confirm) != null) {
            ((Button) contentView
                    .findViewById(ViewIds.dialog_button_confirm))
                    .setOnClickListener(new PositiveClickListener(this));
        }
        if (contentView.findViewById(ViewIds.dialog_button_cancel) != null) {
            ((Button) contentView
                    .findViewById(ViewIds.dialog_button_cancel))
                    .setOnClickListener(new NegativeClickListener(this));
        }
        if (contentView.findViewById(ViewIds.dialog_button_center) != null) {
            ((Button) contentView
                    .findViewById(ViewIds.dialog_button_center))
                    .setOnClickListener(new NeutralClickListener(this));
        }

        // contentView must be non-null here, so setDialogView has to run before the first show().
        setContentView(contentView);
    }

    public void setDialogView(View contentView) {
        this.contentView = contentView;
    }

    void setPositiveListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    void setNeutralListener(DialogInterface.OnClickListener listener) {
        neutralListener = listener;
    }

    void setNegativeListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Returns false and changes nothing when the view has no title view.
     */
    public boolean setTitleDescription(String tittleDescription) {
        if (contentView.findViewById(ViewIds.drateto_dialog_title) != null) {
            contentView.findViewById(ViewIds.drateto_dialog_title)
                    .setContentDescription(tittleDescription);
            return true;
        } else {
            return false;
        }
    }
}
