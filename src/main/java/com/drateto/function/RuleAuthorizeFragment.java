package com.drateto.function;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.function.ads.AdsBehaviorTracker;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.OnFinishService;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;

/**
 * The TV form of the precautions page: the rules scroll with the remote's up and down keys in
 * ten steps (RuleAuthorizeMessageHandler moves the content and a scroll bar image together), the
 * agree button at the end opens the mobile number authorization, and back asks whether to leave
 * the app.
 */
public class RuleAuthorizeFragment extends BaseFragment {

    static final String TAG = "RuleAuthorizeFragment";

    View rootView;
    ScrollView contentScroll;
    RelativeLayout scrollBarLayout;
    View scrollBarButton;
    Button agreeView;
    PopupWindow exitPopup;
    /** Turns on the measuring logs. */
    boolean accepted = false;

    // Measured once after layout by RuleAuthorizeLayoutListener. pageWidth is the content height.
    int pageWidth;
    int pageHeight;
    int scrollBarHeight;
    int scrollImgHeight;
    // Scroll state of RuleAuthorizeMessageHandler.
    int allRangeHeight;
    int allScrollViewRangeHeight;
    int divideCount;
    int divideScroll;
    int pendingDirection;
    int pendingOffset;
    boolean scrolledToEnd;
    boolean scrollEnabled;

    Handler handler = new Handler(new RuleAuthorizeMessageHandler(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActionBar().hide();
        rootView = inflater.inflate(LayoutIds.tv_rule_authorize, container, false);
        ((TextView) rootView.findViewById(ViewIds.rule_authorize_title)).setText(props.getProperty("RULE_CONFIRM_TITLE", "注意事項"));
        contentScroll = (ScrollView) rootView.findViewById(ViewIds.rule_authorize_listview);
        TextView content = (TextView) rootView.findViewById(ViewIds.authorize_content_text);
        content.setText(Html.fromHtml(AppHelper.bytesToUtf8String(ConfigLoader.readInternalFile(activity, "precautions.txt"))));
        scrollBarLayout = (RelativeLayout) rootView.findViewById(ViewIds.scrollview_bar_layout);
        scrollBarButton = rootView.findViewById(ViewIds.scroll_bar_img);
        agreeView = (Button) rootView.findViewById(ViewIds.rule_authorize_button);
        agreeView.setText(props.getProperty("READANDAGREE", "閱讀並同意"));
        agreeView.setFocusable(false);
        agreeView.setOnClickListener(new RuleChangeNumberClickListener(this));
        contentScroll.getViewTreeObserver().addOnGlobalLayoutListener(new RuleAuthorizeLayoutListener(this));

        View exitView = inflater.inflate(LayoutIds.exitapp_popupwindow_layout, null);
        exitView.setBackgroundColor(0xFFF2F2F2);
        ((TextView) exitView.findViewById(ViewIds.exit_text)).setTextColor(Color.DKGRAY);
        ((TextView) exitView.findViewById(ViewIds.really_want_to_exitapp)).setTextColor(Color.DKGRAY);
        exitView.findViewById(ViewIds.yes_for_exit_app).setOnClickListener(new RuleExitAppClickListener(this));
        exitView.findViewById(ViewIds.no_for_exit_app).setOnClickListener(new RuleExitPopupDismissListener(this));
        exitPopup = new PopupWindow(exitView);
        exitPopup.setFocusable(true);
        exitPopup.setOutsideTouchable(false);
        return rootView;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                handler.sendEmptyMessage(1);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                handler.sendEmptyMessage(2);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (agreeView.isFocused()) {
                    agreeView.performClick();
                    return true;
                }
                return super.onKey(keyCode, event);
            case KeyEvent.KEYCODE_BACK:
                handler.sendEmptyMessage(3);
                return true;
            default:
                return super.onKey(keyCode, event);
        }
    }

    /** Leaves the app as the phone's precautions page does. */
    final void exitApp() {
        BehaviorUtility.getInstance().sendEvents();
        AdsBehaviorTracker.getInstance().flush();
        if (AppState.enableAfterService) {
            activity.startService(new Intent(activity, OnFinishService.class));
        }
        exitPopup.dismiss();
        activity.finish();
        System.exit(0);
    }
}
