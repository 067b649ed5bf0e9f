/*
 * Builds a cancelable dialog with a title and an optional list of string choices. setTitle and
 * setItems store their values, and create then inflates LayoutIds.select_accounts_dialog and fills
 * its title. When items were given, create also adds a ListView to the content container. The
 * finished view is only stored in a ContentDialog, which installs it when the dialog is first
 * created. Each create call builds a new dialog, view and adapter from the stored values.
 */
package com.drateto.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class SelectDialogBuilder {

    private DialogInterface.OnKeyListener keyListener;
    private String[] items;
    private String title;

    private int selectedIndex = 0;

    private View contentView;
    private Context context;
    private ArrayAdapter<String> adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    public SelectDialogBuilder(Context context) {
        this.context = context;

    }

    public SelectDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Items may be null, in which case create adds no list. The listener receives the ListView's
     * item clicks.
     */
    public SelectDialogBuilder setItems(String[] items, AdapterView.OnItemClickListener itemClickListener) {
        this.items = items;

        this.itemClickListener = itemClickListener;
        return this;
    }

    public Dialog create() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ContentDialog dialog = new ContentDialog(context, DialogStyles.DratetoDialogStyle);

        contentView = inflater.inflate(LayoutIds.select_accounts_dialog, null);

        // 設定 Title
        TextView titleTextView = (TextView) contentView.findViewById(ViewIds.drateto_dialog_title);
        // If setTitle was never called, title is null and the title view shows empty text.
        titleTextView.setText(title);

        // 設定選項清單
        if (items != null) {

            adapter = new ArrayAdapter<>(context, LayoutIds.drateto_dialog_listview_item, items);
            ListView listView = new ListView(context);

            Resources res = context.getResources();
            Drawable divide = res.getDrawable(DrawableIds.list_divider);

            // A single item gets no divider. Two or more items get 1-pixel dividers drawn with
            // DrawableIds.list_divider.
            if (items.length > 1) {
                listView.setDivider(divide);
                listView.setDividerHeight(1);
            }

            listView.setContentDescription("ListView");

            listView.setAdapter(adapter);
            listView.setSelection(selectedIndex);
            // Clicks go only to the caller's listener, and create itself never dismisses the
            // dialog when an item is picked.
            listView.setOnItemClickListener(itemClickListener);

            LinearLayout linearLayout = (LinearLayout) contentView.findViewById(ViewIds.drateto_dialog_context);
            // FILL_PARENT has the same value as MATCH_PARENT, so the list fills the container in
            // both directions.
            linearLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }

        dialog.setCustomView(contentView);
        return dialog;
    }
}
