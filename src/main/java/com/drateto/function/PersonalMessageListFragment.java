/*
 * Fragment that lists personal messages for one mail center and lets the user switch centers, page
 * through messages and delete them. onCreate picks the center from the Act argument or a
 * configured default, onCreateView builds the action bar and the edit bar, and onActivityCreated
 * sends the first list request through PublishTelegram with fetchCallback. Replies reach callbacks
 * that post text to handler, where MessageListHandler parses it with parseMessages and fills
 * messageAdapter. requestSerial keeps the serial of the latest query so that older list replies
 * can be dropped.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinishListener;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.ResetListener;
import com.drateto.widget.XListView;
import com.drateto.widget.text.DialogUtils;

import java.util.Vector;

public class PersonalMessageListFragment extends BaseFragment {
    /**
     * Static, so the chosen index carries over to later instances; -1 means none chosen yet, and
     * onCreate only replaces a kept index when Act names a listed center.
     */
    static int selectedCenterIndex = -1;
    private View rootView;
    private View progressBar;
    private final boolean allowMultiSelect = false;
    private final String tag = "PersonalMessageList";
    View editBar;
    XListView listView;
    private DratetoTextView deleteOkButton;
    private DratetoTextView cancelButton;
    private DratetoTextView deleteAllButton;
    TextView titleView;
    View rightButton;
    TelegramRequestBuilder telegramBuilder;
    MessageData parsedResult;
    MessageAdapter messageAdapter;
    /**
     * Split from Mail_Center_Code and paired by index with centerNames, so both properties must
     * list their entries in the same order.
     */
    String[] centerCodes;
    String centerCode;
    String[] centerNames;
    /**
     * Serial returned by the latest list query or single delete; MessageListFetchCallback drops
     * list replies whose type is lower.
     */
    int requestSerial;
    /**
     * Saved and restored under IsEditMode; while true, the edit bar is shown (except for center
     * 01) and the right action button is disabled.
     */
    boolean editMode;
    private final int typeFirst = 1;
    private final int typeSecond = 2;
    Vector<String[]> messages = new Vector();
    /**
     * Paging state is refreshed from each reply header by MessageListHandler; pageSize is also the
     * count sent in every list request.
     */
    int currentPage = 1;
    int pageSize = 50;
    int totalCount = 0;
    int unreadCount = 0;
    /**
     * Set before the first list request and cleared by MessageListFetchCallback on reply or close.
     */
    boolean loading;
    ActionDialog messageDialog;
    PublishTelegram publishTelegram;
    private View.OnClickListener titleClickListener = new CenterMenuClickListener(this);
    private View.OnClickListener deleteAllClickListener = new DeleteAllClickListener4(this);

    /**
     * Handed to the list view by MessageListHandler only when a further page may exist.
     */
    ResetListener loadMoreListener = new PageCallback(this);

    private FinishListener refreshListener = new LoadMoreCallback(this);

    /**
     * Receives message 1 for a first page and message 2 for a further page, both handled by
     * MessageListHandler.
     */
    Handler handler = new Handler(new MessageListHandler(this));

    ResponseHandler fetchCallback = new MessageListFetchCallback(this);

    ResponseHandler deleteCallback = new PersonalMessageCallback(this);

    private View.OnClickListener actionBarClickListener = new EditToggleClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

    public PersonalMessageListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        telegramBuilder = TelegramRequestBuilder.getInstance();
        publishTelegram = PublishTelegram.getInstance();

        // getProperty returns null for a missing key, so both center properties must be present
        // for the split to work.
        centerCodes = configProps.getProperty("Mail_Center_Code").split(",");
        centerNames = configProps.getProperty("Mail_Center_Name").split(",");

        // When present, Act chooses the center by case-insensitive code match; an Act that matches
        // nothing leaves the index unchanged.
        String actCode = this.config.getString("Act", "");
        if (!actCode.equals(""))
            for (int i = 0; i < centerCodes.length; i++) {
                if (centerCodes[i].equalsIgnoreCase(actCode)) {
                    this.selectedCenterIndex = i;
                    break;
                }
            }

        // With no index yet, 0 is the fallback unless MAIL_CENTER_DEFAULT names a listed code;
        // only its first comma-separated entry counts, e.g. "02,03" picks the center coded 02 if
        // it is listed.
        if (selectedCenterIndex == -1) {
            selectedCenterIndex = 0;
            if (true == configProps.containsKey(PreferenceKeys.MAIL_CENTER_DEFAULT)) {
                String[] sArr = configProps.getProperty(PreferenceKeys.MAIL_CENTER_DEFAULT).split(",");
                for (int i = 0; i < centerCodes.length; i++) {
                    if (centerCodes[i].equalsIgnoreCase(sArr[0])) {
                        selectedCenterIndex = i;
                        break;
                    }
                }
            }
        }

        // centerCode drives the title text, the list requests and the special handling of center
        // 01 below.
        centerCode = centerCodes[selectedCenterIndex];
        // Restoring editMode here, before onCreateView, lets the right button and edit bar start
        // in the saved state.
        if (null != savedInstanceState)
            editMode = savedInstanceState.getBoolean("IsEditMode");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IsEditMode", editMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);

        host.setEnabled(true);

        // Show mode 3 uses a layout whose right view is a Button, while other modes use a
        // DratetoActionBarButton. Every cast of rightButton below must follow the same test.
        if (AppState.showMode == 3) {
            View view = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false);
            Button backButton = (Button) view.findViewById(ViewIds.left);
            backButton.setBackgroundResource(DrawableRes.btn_menu);
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity, 30);
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity, 30);
            backButton.setOnClickListener(new BackClickListener21(this));

            titleView = (TextView) view.findViewById(ViewIds.text);
            Drawable drawRight = activity.getResources().getDrawable(DrawableRes.btn_more_down_v3);
            // In both modes the title carries a right-hand drawable and opens titleClickListener;
            // this mode uses a 15dp image, the other a 25dp one.
            drawRight.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 15));
            titleView.setText(centerName(centerCode));
            titleView.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
            titleView.setCompoundDrawables(null, null, drawRight, null);
            titleView.setOnClickListener(titleClickListener);

            rightButton = (Button) view.findViewById(ViewIds.right);

            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setBackgroundDrawable(null);
            getActionBar().setCustomView(view);
        } else {
            View view = inflater.inflate(LayoutIds.actionbar_personal_message_list, container, false);
            titleView = (TextView) view.findViewById(ViewIds.actionbar_title);
            Drawable drawRight = activity.getResources().getDrawable(DrawableRes.ic_link);
            drawRight.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 25), (int) DimensionTextUtility.scaleDp(activity, 25));
            titleView.setText(centerName(centerCode));
            titleView.setContentDescription("標題點選");
            titleView.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
            titleView.setCompoundDrawables(null, null, drawRight, null);
            titleView.setOnClickListener(titleClickListener);

            DratetoActionBarButton backButton = (DratetoActionBarButton) view.findViewById(ViewIds.actionbar_left);
            backButton.setText(props.getProperty("BACK", ""));
            // In this mode the left button uses MessageRefreshClickListener, whereas show mode 3
            // sends the click to host.onBack.
            backButton.setOnClickListener(new MessageRefreshClickListener(this));


            rightButton = view.findViewById(ViewIds.actionbar_right);

            // show custom view only
            getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getActionBar().setCustomView(view);
        }

        if (AppState.showMode == 3)
            ((Button) rightButton).setText(props.getProperty("FINANCE_LIST_MANAGER_EDIT", ""));
        else
            ((DratetoActionBarButton) rightButton).setText(props.getProperty("FINANCE_LIST_MANAGER_EDIT", ""));

        // Center 01 gets the SET_ALL_MSG_READ label and never shows the edit bar; every other
        // center gets EDIT.
        if (centerCode.equals("01")) {
            if (AppState.showMode == 3)
                ((Button) rightButton).setText(props.getProperty("SET_ALL_MSG_READ", ""));
            else
                ((DratetoActionBarButton) rightButton).setText(props.getProperty("SET_ALL_MSG_READ", ""));
        } else {
            if (AppState.showMode == 3)
                ((Button) rightButton).setText(props.getProperty("EDIT", ""));
            else
                ((DratetoActionBarButton) rightButton).setText(props.getProperty("EDIT", ""));
        }


        rightButton.setOnClickListener(actionBarClickListener);
        // The right button is disabled while editing, so a restored edit state starts with it off.
        rightButton.setEnabled(!editMode);

        rootView = inflater.inflate(LayoutIds.fragment_personal_message_list, container, false);
        progressBar = rootView.findViewById(ViewIds.progress_bar);


        editBar = rootView.findViewById(ViewIds.personal_message_edit_bar);
        editBar.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 48);

        listView = (XListView) rootView.findViewById(ViewIds.personal_message_listview);
        listView.setPullRefreshEnable(refreshListener);

        deleteOkButton = (DratetoTextView) editBar.findViewById(ViewIds.personal_message_delete_ok);

        // The delete button gets 5dp margins on its left, top and bottom; cancel has them on all
        // four sides and delete-all on right, top and bottom.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) deleteOkButton.getLayoutParams();
        layoutParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        layoutParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        layoutParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        deleteOkButton.setLayoutParams(layoutParams);
        deleteOkButton.setOnClickListener(new NoOpClickListener(this));

        cancelButton = (DratetoTextView) editBar.findViewById(ViewIds.personal_message_cancel);
        ViewGroup.MarginLayoutParams cancelParams = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
        cancelParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        cancelParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        cancelParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        cancelParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        cancelButton.setLayoutParams(cancelParams);

        deleteAllButton = (DratetoTextView) editBar.findViewById(ViewIds.personal_message_delete_all);
        ViewGroup.MarginLayoutParams deleteAllParams = (ViewGroup.MarginLayoutParams) deleteAllButton.getLayoutParams();
        deleteAllParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        deleteAllParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        deleteAllParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        deleteAllButton.setLayoutParams(deleteAllParams);

        deleteOkButton.setText(props.getProperty("PERSONAL_MESSAGE_DELETE_OK", ""));
        deleteOkButton.setTextSize(DimensionTextUtility.scaleDp(activity, 18));
        deleteOkButton.setTextColor(Color.WHITE);
        deleteOkButton.setGravity(Gravity.CENTER);
        deleteOkButton.invalidate();

        deleteOkButton.setOnClickListener(new ConfirmDeleteClickListener(this));

        cancelButton.setText(props.getProperty("PERSONAL_MESSAGE_CANCEL", ""));
        cancelButton.setTextSize(DimensionTextUtility.scaleDp(activity, 18));
        cancelButton.setTextColor(Color.WHITE);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.invalidate();

        cancelButton.setOnClickListener(new CancelEditClickListener(this));

        deleteAllButton.setText(props.getProperty("PERSONAL_MESSAGE_DELETE_ALL", ""));
        deleteAllButton.setTextSize(DimensionTextUtility.scaleDp(activity, 18));
        deleteAllButton.setTextColor(Color.WHITE);
        deleteAllButton.setGravity(Gravity.CENTER);
        deleteAllButton.invalidate();

        deleteAllButton.setOnClickListener(deleteAllClickListener);


        // The edit bar shows only in edit mode, and never for center 01.
        if (this.editMode && !centerCode.equals("01")) {
            editBar.setVisibility(View.VISIBLE);
        } else {
            editBar.setVisibility(View.GONE);
        }


        // The adapter starts on the current messages vector; MessageListHandler later passes each
        // page to it through setItems or appendItems.
        messageAdapter = new MessageAdapter(this, messages);
        listView.setAdapter(messageAdapter);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshContent is paired with the clearData calls in MessageListFetchCallback, the same
        // pairing ProgressWebChromeClient uses while a page loads.
        host.refreshContent();

        this.loading = true;
        // The first request passes the string 0 and pageSize, e.g. 50, for this center; the
        // returned serial is kept so that older replies are dropped.
        String packet = telegramBuilder.buildMessageList(AppState.prodId, this.centerCode, "0",
                String.valueOf(this.pageSize), DeviceInfo.deviceId);
        this.requestSerial = publishTelegram.query("S", packet, fetchCallback);
    }

    /**
     * Returns the name at the index of the first code equal to the argument, or an empty string if
     * none matches; matching here is case-sensitive, unlike in onCreate.
     */
    final String centerName(String code) {
        for (int i = 0; i < centerCodes.length; i++) {
            if (code.equals(centerCodes[i])) {
                return centerNames[i];
            }
        }
        return "";
    }

    final MessageData parseMessages(String s) {
        MessageData result = new MessageData(this);
        // Reply text is split on CRLF; e.g. "1,50,3,0\r\nA@@B" gives header fields 1, 50, 3 and 0
        // and one record ["A","B"].
        String[] lines = s.split("\r\n");

        // first line is a comma separated header, the rest are "@@" separated records
        if (lines[0].length() > 3) {
            result.code = lines[0].split(",")[0];
            result.serialNo = lines[0].split(",")[1];
            result.dateTime = lines[0].split(",")[2];
            result.subject = lines[0].split(",")[3];
        }

        // Each line after the header becomes one record; an empty reply gives a single empty
        // header line and no records.
        for (int i = 1; i < lines.length; i++) {
            result.items.add(lines[i].split("@@"));
        }
        return result;
    }

    final void confirmDelete() {
        // Nothing happens when there is no adapter or it holds no rows.
        if (messageAdapter == null || messageAdapter.getCount() <= 0) {
            return;
        }
        // With at least one row selected the delete is sent straight away, without a confirm
        // dialog.
        if (messageAdapter.getSelectedCount() >= 1) {
            deleteSelected();
        } else if (messageAdapter.getSelectedCount() > 1) {
            DialogUtils.createConfirmDialog(activity, props.getProperty("PERSONAL_MESSAGE_DELETE_CHECK"), props.getProperty("CONFIRM"),
                    new ConfirmDialogClickListener(this), props.getProperty("CANCEL"), new MessageDialogDismissListener(this)).show();
        } else {
            // With nothing selected, the user only sees the PERSONAL_MESSAGE_DELETE_ALERT dialog.
            DialogUtils.createSimpleDialog(getActivity(), props.getProperty("PERSONAL_MESSAGE_DELETE_ALERT")).show();
        }
    }

    final void deleteSelected() {
        // One request carries all selected ids and no single id, which is the reverse of
        // deleteMessage.
        String ids = messageAdapter.getSelectedIds();

        String packet = telegramBuilder.buildDeleteRequest(activity.getString(StringIds.app_name), null, ids, DeviceInfo.deviceId);
        this.host.refreshContent();
        // Unlike deleteMessage, this leaves requestSerial unchanged; a negative return is turned
        // into text by getResString and toasted, and clearData balances refreshContent.
        int ret = publishTelegram.query("S", packet, new MessageListCallback(this));
        if (ret < 0) {
            ToastUtility.showToast(activity, getResString(ret));
            this.host.clearData();
        }
    }

    final void deleteMessage(String id) {
        String packet = telegramBuilder.buildDeleteRequest(activity.getString(StringIds.app_name), id, null, DeviceInfo.deviceId);
        this.host.refreshContent();
        int ret = publishTelegram.query("S", packet, new DeleteAllCallback(this));
        // The serial is stored even when negative, so any list reply typed below it is dropped
        // afterwards.
        this.requestSerial = ret;
        if (ret < 0) {
            ToastUtility.showToast(activity, getResString(ret));
            this.host.clearData();
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to goBack; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKey(keyCode, event);
    }

    final void goBack() {
        // With an empty back stack a Menu event with Back set to false is sent; with
        // BackToMessageList set, the same event is sent and the stack is also popped; otherwise
        // the stack is only popped.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Back", false);
            sendManagerEvent("Menu", bundle);
        } else if (this.config.getBoolean("BackToMessageList", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Back", false);
            sendManagerEvent("Menu", bundle);
            getFragmentManager().popBackStack();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onResponse(StatusEvent event) {
        // State 0 from server S re-sends the first-page list request and updates requestSerial;
        // state 0 from another server does nothing, and any other state calls clearData.
        if (event.state == 0) {
            if (event.serverName.equals("S")) {
                String packet = telegramBuilder.buildMessageList(AppState.prodId, this.centerCode, "0",
                        String.valueOf(this.pageSize), DeviceInfo.deviceId);
                this.requestSerial = publishTelegram.query("S", packet, fetchCallback);
            }
        } else {
            this.host.clearData();
        }
    }
}
