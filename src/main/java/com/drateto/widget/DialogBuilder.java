/*
 * Collects title, body, button and listener settings through chained setters and turns them into
 * an ActionDialog in create(). create() inflates one of two layouts, then fills it from top to
 * bottom: title row, optional sync button, body, cancel behaviour and the three buttons. At most
 * one title form and one body form are shown, each chosen by a fixed precedence. Button listeners
 * are only stored on the dialog here, and the dialog attaches them to its buttons when it is
 * created, so create() hands the view over with setDialogView before returning.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

/**
 * Builds an ActionDialog from the drateto layouts. Each create() inflates a fresh view but reuses
 * this state, so a customView that is already attached to a parent cannot be added a second time.
 */
public class DialogBuilder {
    private Context context;

    /**
     * Compared with AbsListView.CHOICE_MODE_SINGLE; any other value gives a plain list without
     * check marks. It matters only for item lists.
     */
    private int choiceMode = 0;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnKeyListener keyListener;
    private DialogInterface.OnClickListener positiveListener, negativeListener,
            neutralListener;
    private AdapterView.OnItemClickListener itemClickListener;

    private String[] items;
    /**
     * Position that is checked (single choice) or scrolled to in an item list; it is not
     * range-checked here.
     */
    private int selectedIndex = 0;

    private ArrayAdapter<String> adapter;

    private View dialogView;

    private boolean cancelable = true;
    private boolean syncButtonVisible = false;

    private String positiveText, negativeText, neutralText;
    private String title, message;
    /**
     * An empty string marks a part as unset; any non-empty part of the two-part title wins over
     * the three-part and plain titles.
     */
    private String title2Left = "", title2Right = "";
    private String title3Right = "", title3Center = "", title3Left = "";
    private View customView;
    /**
     * 2 selects the v2 layout; every other value uses the default layout.
     */
    private int layoutStyle = 0;
    /**
     * Applied only to the message text view.
     */
    private int messageGravity = Gravity.CENTER;

    private boolean extraFlag = false;

    private boolean showCloseButton = false;
    private View.OnClickListener closeListener;

    public DialogBuilder(Context _context) {

        choiceMode = 0;
        context = _context;
    }

    public DialogBuilder(Context _context, int _choiceMode) {
        choiceMode = _choiceMode;
        context = _context;
    }

    public DialogBuilder setSelectedIndex(int _selectedIndex) {
        selectedIndex = _selectedIndex;
        return this;
    }

    public DialogBuilder setTitle(String _title) {
        title = _title;
        return this;
    }

    public DialogBuilder setTwoPartTitle(String left, String right) {
        title2Left = left;
        title2Right = right;
        return this;
    }

    public DialogBuilder setThreePartTitle(String left, String center, String right) {
        title3Left = left;
        title3Center = center;
        title3Right = right;
        return this;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
    }

    /**
     * The listener receives raw ListView clicks; the items appear only when neither a message nor
     * a custom view is set.
     */
    public DialogBuilder setItems(String[] _items, AdapterView.OnItemClickListener _itemClickListener) {
        items = _items;
        itemClickListener = _itemClickListener;
        return this;
    }


    public DialogBuilder setCustomView(View _customView) {
        customView = _customView;
        return this;
    }

    public DialogBuilder setMessage(String _message) {
        message = _message;
        return this;
    }

    /**
     * Besides controlling back-key and outside-touch cancel, false on an item list also hides the
     * whole button bar.
     */
    public DialogBuilder setCancelable(boolean _cancelable) {
        cancelable = _cancelable;
        return this;
    }

    public DialogBuilder setSyncButtonVisible(boolean _syncButtonVisible) {
        syncButtonVisible = _syncButtonVisible;
        return this;
    }

    public DialogBuilder setOnCancelListener(
            DialogInterface.OnCancelListener _cancelListener) {
        cancelListener = _cancelListener;
        return this;
    }

    public DialogBuilder setOnKeyListener(
            DialogInterface.OnKeyListener _keyListener) {
        keyListener = _keyListener;
        return this;
    }

    /**
     * _text must be non-null because toString is called on it; with a null listener the button
     * still shows and a tap only dismisses the dialog while autoDismiss is true.
     */
    public DialogBuilder setPositiveButton(CharSequence _text,
                                           DialogInterface.OnClickListener _listener) {
        positiveText = _text.toString();
        positiveListener = _listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence _text,
                                           DialogInterface.OnClickListener _listener) {
        negativeText = _text.toString();
        negativeListener = _listener;
        return this;
    }

    public DialogBuilder setNeutralButton(CharSequence _text,
                                          DialogInterface.OnClickListener _listener) {
        neutralText = _text.toString();
        neutralListener = _listener;
        return this;
    }

    /**
     * 在标题列的右侧加上一个close按钮.
     *
     * @param show     true-显示按钮；false-不显示按钮
     * @param listener 按钮的点击事件监听器
     */
    public DialogBuilder setCloseButton(boolean show, View.OnClickListener listener) {
        // Takes effect only when the plain title path runs with a non-empty title; two-part and
        // three-part titles never show the close button.
        showCloseButton = show;
        closeListener = listener;

        return this;
    }

    public Dialog create() {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh ActionDialog is made on every call and the listener references are copied onto
        // it, so later setter calls do not change dialogs already created.
        final ActionDialog dialog = new ActionDialog(context, DialogStyles.DratetoDialogStyle);
        // layoutStyle 2 uses the v2 layout with the keyZ07 title colour; any other value uses the
        // default layout with keyZ21.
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


        // Focus starts on the root; a visible confirm button takes it over further down.
        dialogView.setFocusable(true);
        dialogView.requestFocus();
        // Title precedence is two-part if left or right is non-empty, else three-part if any part
        // is non-empty, else the plain title. For example, left "Total" with right "" and all
        // three-part fields set still shows only the two-part row.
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

        } else if (!title3Left.equals("") || !title3Right.equals("")
                || !title3Center.equals("")) {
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
            // A null or empty title hides the whole title row, and the content area then gets the
            // title background.
            if (title != null && !title.equals("")) {
                ((TextView) dialogView
                        .findViewById(ViewIds.drateto_dialog_title))
                        .setText(title);
                dialogView.findViewById(ViewIds.drateto_dialog_title)
                        .setContentDescription(title);
                // The close button is sized to 25 dp converted to pixels and gets closeListener as
                // is, so a null listener leaves it with no click action.
                if (this.showCloseButton == true) {
                    ImageView close_btn = (ImageView) dialogView
                            .findViewById(ViewIds.close_btn);
                    close_btn.setVisibility(View.VISIBLE);
                    if (close_btn != null) {
                        close_btn.getLayoutParams().height =
                                close_btn.getLayoutParams().width =
                                        (int) DimensionTextUtility.scaleDp(context,
                                                25);
                        close_btn.setOnClickListener(closeListener);
                    }
                }
            } else {
                dialogView
                        .findViewById(ViewIds.drateto_dialog_layout_title)
                        .setVisibility(View.GONE);
                ((LinearLayout) dialogView
                        .findViewById(ViewIds.drateto_dialog_context))
                        .setBackgroundResource(DrawableIds.drateto_dialog_title_bg);
            }
        }

        // The label comes from the message properties key SYNC_FINANCELIST, and a tap goes to the
        // static ActionDialog.syncCallback rather than to anything on this builder.
        if (syncButtonVisible) {
            dialogView.findViewById(ViewIds.sync_button_layout).setVisibility(View.VISIBLE);
            Button syncBtn = (Button) dialogView.findViewById(ViewIds.sync_button);
            syncBtn.setText(ConfigLoader.loadMessageProperties(context).getProperty("SYNC_FINANCELIST"));

            syncBtn.setOnClickListener(new SyncButtonClickListener(this, syncBtn));
        }

        // These three views are looked up once and changed only by the item-list branch.
        final LinearLayout buttonLayout = (LinearLayout) dialogView
                .findViewById(ViewIds.drateto_dialog_layout_button);

        final ImageView contextDivider = (ImageView) dialogView
                .findViewById(ViewIds.drateto_dialog_context_divider);

        final ImageView buttonDivider = (ImageView) dialogView
                .findViewById(ViewIds.dialog_button_divider);

        // Body precedence is message, then custom view, then item list, and only the first
        // non-null one is shown; a message together with items gives a message-only dialog.
        if (message != null) {
            final TextView messageView = (TextView) dialogView
                    .findViewById(ViewIds.drateto_dialog_context_message);
            messageView.setVisibility(View.VISIBLE);
            messageView.setGravity(messageGravity);
            messageView.setText(message);
        } else if (customView != null) {
            ((TextView) dialogView
                    .findViewById(ViewIds.drateto_dialog_context_message))
                    .setVisibility(View.GONE);
            ((LinearLayout) dialogView
                    .findViewById(ViewIds.drateto_dialog_context)).addView(
                    customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        } else if (items != null) {
            // Single choice uses the single-choice row layout so rows can show a check; any other
            // mode uses the plain dialog row.
            if (choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
                adapter = new ArrayAdapter<String>(context,
                        LayoutIds.list_item_single_choice_view, items);
            } else {
                adapter = new ArrayAdapter<String>(context,
                        LayoutIds.drateto_dialog_listview_item, items);
            }

            ListView listView = new ListView(context);
            if (choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
                listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                listView.setItemChecked(selectedIndex, true);
            } else {
                listView.setSelection(selectedIndex);
            }

            final Drawable divider = new ColorDrawable(context.getResources().getColor(WidgetColorIds.DIALOG_DIVIDER_COLOR));
            // A single row gets no custom divider, but the 1-pixel divider height applies either
            // way.
            if (items.length > 1) {
                listView.setDivider(divider);
            }
            listView.setDividerHeight(1);
            listView.setContentDescription("ListView");
            listView.setAdapter(adapter);


            // ListView.setAdapter clears checked states, so the check made before it is repeated
            // here to keep selectedIndex checked.
            if (choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
                listView.setItemChecked(selectedIndex, true);
            } else {
                listView.setSelection(selectedIndex);
            }

            // Nothing here dismisses the dialog on an item tap; the caller's listener decides.
            listView.setOnItemClickListener(itemClickListener);


            /**
             * do not show button of list dialog
             */
            if (cancelable == false) {

                // A non-cancelable list loses its button bar and the divider above it; back and
                // outside touch are also off, so only code, for example in the item or key
                // listener, can close the dialog.
                contextDivider.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                ((LinearLayout) dialogView
                        .findViewById(ViewIds.drateto_dialog_context))
                        .setBackgroundResource(DrawableIds.drateto_dialog_button_bg);

            } else {
                // A cancelable list keeps its button bar, so its buttons still work.
                buttonDivider.setVisibility(View.GONE);
            }

            ((TextView) dialogView
                    .findViewById(ViewIds.drateto_dialog_context_message))
                    .setVisibility(View.GONE);
            ((LinearLayout) dialogView
                    .findViewById(ViewIds.drateto_dialog_context)).addView(
                    listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        }


        // Outside-touch cancel follows cancelable; cancelListener fires on back, outside touch or
        // cancel(), but not on dismiss().
        dialog.setCancelable(cancelable);
        if (cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }

        // A null text hides the confirm button. With text set, the listener is handed to the
        // dialog and bound in ActionDialog.onCreate, and the confirm button takes focus from the
        // root.
        if (positiveText != null) {
            ((Button) dialogView.findViewById(ViewIds.dialog_button_confirm))
                    .setText(positiveText);
            dialogView.findViewById(ViewIds.dialog_button_confirm)
                    .setContentDescription(positiveText);
            ((Button) dialogView.findViewById(ViewIds.dialog_button_confirm))
                    .setBackgroundResource(SkinUtility
                            .getSkinColor(ThemeKeys.keyW03));
            ((Button) dialogView.findViewById(ViewIds.dialog_button_confirm))
                    .requestFocus();
            if (positiveListener != null) {
                dialog.setPositiveListener(positiveListener);
            }
        } else {
            dialogView.findViewById(ViewIds.dialog_button_confirm).setVisibility(View.GONE);
        }

        // The cancel button follows the same pattern, but its tap always dismisses after the
        // listener, whatever autoDismiss says.
        if (negativeText != null) {
            ((Button) dialogView.findViewById(ViewIds.dialog_button_cancel))
                    .setText(negativeText);
            dialogView.findViewById(ViewIds.dialog_button_cancel)
                    .setContentDescription(negativeText);
            ((Button) dialogView.findViewById(ViewIds.dialog_button_cancel))
                    .setBackgroundResource(SkinUtility
                            .getSkinColor(ThemeKeys.keyW05));
            if (negativeListener != null) {
                dialog.setNegativeListener(negativeListener);
            }
        } else {
            dialogView.findViewById(ViewIds.dialog_button_cancel).setVisibility(View.GONE);
        }

        // The center button and its divider are shown only in this branch; a tap on it never
        // dismisses, so the neutral listener must close the dialog itself if that is wanted.
        if (neutralText != null) {
            ((Button) dialogView.findViewById(ViewIds.dialog_button_center))
                    .setVisibility(View.VISIBLE);
            ((ImageView) dialogView
                    .findViewById(ViewIds.dialog_button_divider2))
                    .setVisibility(View.VISIBLE);
            ((Button) dialogView.findViewById(ViewIds.dialog_button_center))
                    .setText(neutralText);
            if (neutralListener != null) {
                dialog.setNeutralListener(neutralListener);
            }
        } else {
            dialogView.findViewById(ViewIds.dialog_button_center)
                    .setVisibility(View.GONE);
            ((ImageView) dialogView
                    .findViewById(ViewIds.dialog_button_divider2))
                    .setVisibility(View.GONE);

        }

        // Without this, the dialog's onCreate would have no view to wire and show.
        dialog.setDialogView(dialogView);

        return dialog;
    }

    /**
     * Each call builds and shows a new dialog; keep the returned one to dismiss it from code.
     */
    public Dialog show() {
        final Dialog dialog = this.create();
        dialog.show();
        return dialog;
    }
}
