/*
 * Builds a grouped list dialog: group labels come from setItems, optional child rows per group
 * from setGroupsAndChildren, and a cancel button, all shown in the same layouts that DialogBuilder
 * uses. create() keeps the new StyledDialog in the package-visible dialog field and passes this
 * builder to the group and child click listeners. Those listeners read groupListener,
 * childListeners, items and dialog at the moment of a tap. So a later setter call or a second
 * create() changes what existing listeners see, and a child tap dismisses whichever dialog was
 * created last.
 */
package com.drateto.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExpandableDialogBuilder {
    private Context context;

    private int choiceMode = 0;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnKeyListener keyListener;
    private DialogInterface.OnClickListener positiveListener, negativeListener,
            neutralListener;
    /**
     * Decides group taps; its accept result tells ExpandableListView whether the tap was consumed.
     */
    ItemFilter groupListener;
    /**
     * Keyed by group label, using the same strings as items, and called with the child index.
     */
    Map<String, ItemFilter> childListeners;

    /**
     * Package-visible so the child listener can map a group position to its label.
     */
    String[] items;
    private int selectedIndex = 0;

    private GroupListAdapter adapter;

    /**
     * Maps each group label to its child labels; null or empty gives a groups-only adapter.
     */
    private HashMap<String, ArrayList<String>> childItems;

    /**
     * Overwritten on each create(); the child listener dismisses this one.
     */
    StyledDialog dialog;

    private View dialogView;

    /**
     * false also hides the list's button bar, as in DialogBuilder.
     */
    private boolean cancelableFlag = true;
    private boolean syncButtonVisible = false;

    private String positiveText, negativeText, neutralText;
    private String title, message;

    private String title2Left = "", title2Right = "";
    private String title3Right = "", title3Center = "", title3Left = "";
    private View customView;
    private int layoutStyle = 0;
    private int messageGravity = Gravity.CENTER;


    public ExpandableDialogBuilder(Context _context) {

        choiceMode = 0;
        context = _context;
    }

    public ExpandableDialogBuilder setTitle(String _title) {
        title = _title;
        return this;
    }

    /**
     * _groupListener may be null, in which case group taps keep the list's default expand and
     * collapse.
     */
    public ExpandableDialogBuilder setItems(String[] _items, ItemFilter _groupListener) {
        items = _items;

        groupListener = _groupListener;
        return this;
    }

    public ExpandableDialogBuilder setCancelable(boolean _cancelable) {
        cancelableFlag = _cancelable;
        return this;
    }

    public ExpandableDialogBuilder setSyncButtonVisible(boolean _syncButtonVisible) {
        syncButtonVisible = _syncButtonVisible;
        return this;
    }

    public ExpandableDialogBuilder setNegativeButton(CharSequence _text,
                                                     DialogInterface.OnClickListener _listener) {
        negativeText = _text.toString();
        negativeListener = _listener;
        return this;
    }

    /**
     * Both maps are stored by reference, so later edits by the caller show up on the next create()
     * or tap.
     */
    public ExpandableDialogBuilder setGroupsAndChildren(HashMap<String, ArrayList<String>> childList,
                                            Map<String, ItemFilter> listeners) {
        childItems = childList;
        childListeners = listeners;
        return this;
    }

    public Dialog create() {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Assigned to the field first so the listeners built below can reach it through the
        // builder.
        dialog = new StyledDialog(context, DialogStyles.DratetoDialogStyle);
        switch (layoutStyle) {
            case 2:
                dialogView = inflater.inflate(LayoutIds.drateto_dialog_v2, null);
                dialogView.findViewById(ViewIds.drateto_dialog_layout_title).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ07));
                break;
            default:
                dialogView = inflater.inflate(LayoutIds.drateto_dialog, null);
                dialogView.findViewById(ViewIds.drateto_dialog_layout_title).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ21));
                break;
        }

        // Same title precedence as DialogBuilder: two-part, then three-part, then plain.
        if (!title2Left.equals("") || !title2Right.equals("")) {
            ((LinearLayout) dialogView
                    .findViewById(ViewIds.layout_dialog_title_one))
                    .setVisibility(View.GONE);
            ((LinearLayout) dialogView
                    .findViewById(ViewIds.layout_dialog_title_two))
                    .setVisibility(View.VISIBLE);
            ((TextView) dialogView
                    .findViewById(ViewIds.drateto_dialog_title2_left))
                    .setText(title2Left);
            ((TextView) dialogView
                    .findViewById(ViewIds.drateto_dialog_title2_right))
                    .setText(title2Right);

        } else if (!title3Left.equals("") || !title3Center.equals("") || !title3Right.equals("")
                ) {
            ((LinearLayout) dialogView
                    .findViewById(ViewIds.layout_dialog_title_one))
                    .setVisibility(View.GONE);
            ((LinearLayout) dialogView
                    .findViewById(ViewIds.layout_dialog_title_three))
                    .setVisibility(View.VISIBLE);
            ((TextView) dialogView
                    .findViewById(ViewIds.drateto_dialog_title3_left))
                    .setText(title3Left);
            ((TextView) dialogView
                    .findViewById(ViewIds.drateto_dialog_title3_right))
                    .setText(title3Right);
            ((TextView) dialogView
                    .findViewById(ViewIds.drateto_dialog_title3_center))
                    .setText(title3Center);

        } else {
            // Unlike DialogBuilder, the plain title gets no content description and no close
            // button.
            if (title != null && !title.equals("")) {
                ((TextView) dialogView
                        .findViewById(ViewIds.drateto_dialog_title))
                        .setText(title);
            } else {
                dialogView
                        .findViewById(ViewIds.drateto_dialog_layout_title)
                        .setVisibility(View.GONE);
                ((LinearLayout) dialogView
                        .findViewById(ViewIds.drateto_dialog_context))
                        .setBackgroundResource(DrawableIds.drateto_dialog_title_bg);
            }
        }

        // The sync button label and click route match DialogBuilder, with taps going to
        // ActionDialog.syncCallback.
        if (syncButtonVisible) {
            dialogView.findViewById(ViewIds.sync_button_layout).setVisibility(View.VISIBLE);
            Button syncBtn = (Button) dialogView.findViewById(ViewIds.sync_button);
            syncBtn.setText(ConfigLoader.loadMessageProperties(context).getProperty("SYNC_FINANCELIST"));

            syncBtn.setOnClickListener(new ExpandableSyncClickListener(this, syncBtn));

            // Extra styling applies only when online and either the product type is not 100003 or
            // demo mode is on; online with type 100003 and demo off keeps the default look. The
            // right margin of 15 is in pixels, and the cast requires the button's parent to supply
            // margin layout params.
            if (AppState.isOnline && (AppState.productType != 100003 || AppState.isDemoMode)) {
                syncBtn.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.btn_sync_border));
                ((ViewGroup.MarginLayoutParams)syncBtn.getLayoutParams()).setMargins(0,0,15,0);
            }
        }

        final LinearLayout buttonLayout = (LinearLayout) dialogView
                .findViewById(ViewIds.drateto_dialog_layout_button);

        final ImageView contextDivider = (ImageView) dialogView
                .findViewById(ViewIds.drateto_dialog_context_divider);

        final ImageView buttonDivider = (ImageView) dialogView
                .findViewById(ViewIds.dialog_button_divider);

        // Body precedence matches DialogBuilder: message, then custom view, then the grouped list.
        if (message != null) {
            final TextView messageView = (TextView) dialogView
                    .findViewById(ViewIds.drateto_dialog_context_message);
            messageView.setVisibility(View.VISIBLE);
            messageView.setGravity(messageGravity);
            messageView.setText(message);
        } else if (customView != null) {
            dialogView
                    .findViewById(ViewIds.drateto_dialog_context_message)
                    .setVisibility(View.GONE);
            ((LinearLayout) dialogView
                    .findViewById(ViewIds.drateto_dialog_context)).addView(
                    customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        } else if (items != null) {
            // Children are shown only when childItems has entries; otherwise the adapter is built
            // from the group labels alone.
            if (childItems != null && childItems.size() > 0) {
                adapter = new GroupListAdapter(context, items, choiceMode, childItems);
            } else {
                adapter = new GroupListAdapter(context, items, choiceMode);
            }


            ExpandableListView listView = new ExpandableListView(context);
            // selectedIndex is a flat position here, counting the visible group and child rows.
            if (choiceMode == ExpandableListView.CHOICE_MODE_SINGLE) {
                listView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
                listView.setItemChecked(selectedIndex, true);
            } else {
                listView.setSelection(selectedIndex);
            }

            final Drawable divider = new ColorDrawable(context.getResources().getColor(WidgetColorIds.DIALOG_DIVIDER_COLOR));
            if (items.length > 1) {
                listView.setDivider(divider);
            }
            listView.setDividerHeight(1);
            listView.setContentDescription("ListView");
            listView.setAdapter(adapter);




            // Repeated after setAdapter because setting the adapter clears checked states.
            if (choiceMode == ExpandableListView.CHOICE_MODE_SINGLE) {
                listView.setItemChecked(selectedIndex, true);
            } else {
                listView.setSelection(selectedIndex);
            }

            /**
             * do not show button of list dialog
             */
            if (cancelableFlag == false) {

                // A non-cancelable list hides its button bar; with back and outside touch also
                // off, only code or a listener can close the dialog.
                contextDivider.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                dialogView
                        .findViewById(ViewIds.drateto_dialog_context)
                        .setBackgroundResource(DrawableIds.drateto_dialog_button_bg);

            } else {
                buttonDivider.setVisibility(View.GONE);
            }

            // Removes the default expand and collapse indicator.
            listView.setGroupIndicator(null);

            // Both listeners hold the builder itself, not copies of its fields.
            listView.setOnGroupClickListener(new GroupClickListener(this));
            listView.setOnChildClickListener(new ChildClickListener(this));
            dialogView
                    .findViewById(ViewIds.drateto_dialog_context_message)
                    .setVisibility(View.GONE);
            ((LinearLayout) dialogView
                    .findViewById(ViewIds.drateto_dialog_context)).addView(
                    listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        }


        // Outside-touch cancel is enabled only when cancelable.
        dialog.setCancelable(cancelableFlag);
        if (cancelableFlag) {
            dialog.setCanceledOnTouchOutside(true);
        }
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }

        // Buttons follow DialogBuilder, except that no content descriptions are set; a null text
        // hides its button.
        if (positiveText != null) {
            ((Button) dialogView.findViewById(ViewIds.dialog_button_confirm))
                    .setText(positiveText);
            dialogView.findViewById(ViewIds.dialog_button_confirm)
                    .setBackgroundResource(SkinUtility
                            .getSkinColor(ThemeKeys.keyW03));

            dialogView.findViewById(ViewIds.dialog_button_confirm)
                    .requestFocus();
            if (positiveListener != null) {
                dialog.setPositiveListener(positiveListener);
            }
        } else {
            dialogView.findViewById(ViewIds.dialog_button_confirm).setVisibility(View.GONE);
        }

        if (negativeText != null) {
            ((Button) dialogView.findViewById(ViewIds.dialog_button_cancel))
                    .setText(negativeText);
            dialogView.findViewById(ViewIds.dialog_button_cancel)
                    .setBackgroundResource(SkinUtility
                            .getSkinColor(ThemeKeys.keyW05));
            if (negativeListener != null) {
                dialog.setNegativeListener(negativeListener);
            }
        } else {
            dialogView.findViewById(ViewIds.dialog_button_cancel).setVisibility(View.GONE);
        }

        if (neutralText != null) {
            dialogView.findViewById(ViewIds.dialog_button_center)
                    .setVisibility(View.VISIBLE);
            dialogView
                    .findViewById(ViewIds.dialog_button_divider2)
                    .setVisibility(View.VISIBLE);
            ((Button) dialogView.findViewById(ViewIds.dialog_button_center))
                    .setText(neutralText);
            if (neutralListener != null) {
                dialog.setNeutralListener(neutralListener);
            }
        } else {
            dialogView.findViewById(ViewIds.dialog_button_center)
                    .setVisibility(View.GONE);
            dialogView
                    .findViewById(ViewIds.dialog_button_divider2)
                    .setVisibility(View.GONE);

        }

        // Needed before show, since ActionDialog.onCreate wires the buttons from this view.
        dialog.setDialogView(dialogView);

        // The dialog is returned without being shown; the caller has to call show().
        return dialog;
    }
}
