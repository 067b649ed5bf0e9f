/*
 * Shows the phone authorization settings screen: the bound number, a delete button, a
 * change/authorize button and a two-item description. onCreate loads message and config
 * properties, reads functionName and functionID from the config bundle, and loads text sizes.
 * onCreateView then builds the action bar and content and wires the listeners. Both buttons hand
 * off to other classes. DeleteMobileAuthorizeListener clears local data and may call
 * deleteAuthorize. ChangeNumberListener routes to the change-number function through the host.
 * Page listeners for slots 1 and 2 are also registered on FrameMenuFragment each time the view is
 * built.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.function.ipconfig.LoginController;
import com.drateto.function.util.AppHelper;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoTextView;

public class MobileAuthorizeSettingFragment extends BaseFragment {
    DratetoButton leftButton, rightButton;
    private TextView titleView;
    private TextView phoneNumberView;
    private TextView descriptionTitleView, descriptionContentView;
    private final boolean enabled = false;
    private int buttonTextSize, titleTextSize, contentTextSize, descriptionTitleTextSize;
    String functionName;
    private String functionId;

    /**
     * Both views start null and are replaced by inflation in every onCreateView call.
     */
    public MobileAuthorizeSettingFragment() {
        contentView = null;
        actionBarView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // props supplies every label on this screen. configProps is only passed on to
        // LoginController in deleteAuthorize.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // functionName is the screen title and is forwarded by ChangeNumberListener.
        functionName = config.getString("functionName");
        functionId = config.getString("functionID");

        // The sizes must be loaded before onCreateView, which passes them through scaleDp.
        initTextSizes();
    }

    /**
     * Reads integer dimension values that onCreateView scales to the device with
     * DimensionTextUtility.scaleDp.
     */
    private void initTextSizes() {
        buttonTextSize = AppHelper.getIntegerValue(activity, DimenIds.mobile_authorize_setting_button_text_size);
        titleTextSize = AppHelper.getIntegerValue(activity, DimenIds.mobile_authorize_setting_title_text_size);
        contentTextSize = AppHelper.getIntegerValue(activity, DimenIds.mobile_authorize_setting_content_text_size);
        descriptionTitleTextSize = AppHelper.getIntegerValue(activity, DimenIds.mobile_authorize_setting_decription_title_text_size);
    }

    private View actionBarView;
    private View actionBarLeftView;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Show mode 3 uses the v2 action bar, with a drawable back button and the title found by
        // its "Text" tag. Other modes use the simple bar, with a BACK text button and a centred
        // title at scaled size 20.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            actionBarLeftView = actionBarView.findViewById(ViewIds.left);
            actionBarLeftView.setBackgroundResource(DrawableRes.btn_back_2);
            TextView title = (TextView) actionBarView.findViewWithTag("Text");
            title.setTextColor(Color.WHITE);
            title.setText(functionName);
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);

            actionBarLeftView = actionBarView.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) actionBarLeftView).setText(props.getProperty("BACK", ""));

            // 標題要有水平及垂直置中
            DratetoTextView title = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
            title.setTextSize(DimensionTextUtility.scaleDp(activity,20));
            title.setGravity(Gravity.CENTER);
            title.setText(functionName);
        }

        // Both layouts route the back button to BackButtonListener2, which pops one back-stack
        // entry.
        actionBarLeftView.setOnClickListener(new BackButtonListener2(this));
        // Only the custom view is displayed, so the inflated bar replaces the default title.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        contentView = inflater.inflate(LayoutIds.fragment_mobile_authorize_setting, container, false);
        contentView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));

        // Product type 100015 swaps the root background here and also skips setHostVisible below.
        if(AppState.productType == 100015) {
            contentView.findViewById(ViewIds.mobile_authorize_setting_root).setBackgroundResource(DrawableRes.tv_system_setting_bg);
        }

        titleView = (TextView) contentView.findViewById(ViewIds.mobile_authorize_setting_title);

        // The label is fitted to a quarter of the screen width. The phone number and both buttons
        // get half the width, and the description body gets the full width.
        DimensionTextUtility.setFittedText(titleView,
                props.getProperty("MOBILE_NO"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4f),
                DimensionTextUtility.scaleDp(activity,titleTextSize));
        titleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        phoneNumberView = (TextView) contentView.findViewById(ViewIds.mobile_authorize_phone_number);

        // With no stored number, null or empty, the AUTHORIZE_MOBILE_NOT_SYNC text is shown in its
        // place.
        String number = PhoneInfo.getPhoneNumber() != null && PhoneInfo.getPhoneNumber().length() != 0 ? PhoneInfo.getPhoneNumber() : getProps(activity).getProperty("AUTHORIZE_MOBILE_NOT_SYNC", "");

        DimensionTextUtility.setFittedText(phoneNumberView, number,
                (int) (DimensionTextUtility.getScreenWidth(activity) / 2f),
                DimensionTextUtility.scaleDp(activity,18));

        phoneNumberView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        leftButton = (DratetoButton) contentView.findViewById(ViewIds.mobile_authorize_setting_left_button);
        leftButton.setContentDescription("雲端同步左按鈕");
        DimensionTextUtility.setFittedText(leftButton,
                props.getProperty("DEL_MOBILE_AUTHORIZE"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 2f),
                DimensionTextUtility.scaleDp(activity,buttonTextSize));
        // The background resource id is taken from the skin colour lookup for the W02 key; the
        // right button uses W01.
        leftButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW02));
        leftButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        leftButton.setOnClickListener(new DeleteMobileAuthorizeListener(this));

        rightButton = (DratetoButton) contentView.findViewById(ViewIds.mobile_authorize_setting_right_button);

        rightButton.setContentDescription("雲端同步右按鈕");
        // This label is always overwritten by the branch below, which fits either CHANGE_MOBILE_NO
        // or AUTHORIZE_MOBILE_NO into the same half-width space.
        DimensionTextUtility.setFittedText(rightButton,
                props.getProperty("CHANGE_MOBILE_NO"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 2f),
                DimensionTextUtility.scaleDp(activity,buttonTextSize));
        rightButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
        rightButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        rightButton.setOnClickListener(new ChangeNumberListener(this));

        // Same test as the number display. With a bound number, delete is enabled and the right
        // button reads "change". Without one, delete is disabled and the right button reads
        // "authorize". Both states use ChangeNumberListener.
        if (PhoneInfo.getPhoneNumber() != null && PhoneInfo.getPhoneNumber().length() != 0) {
            leftButton.setEnabled(true);
            DimensionTextUtility.setFittedText(rightButton,
                    props.getProperty("CHANGE_MOBILE_NO"),
                    (int) (DimensionTextUtility.getScreenWidth(activity) / 2f),
                    DimensionTextUtility.scaleDp(activity,buttonTextSize));
        } else {
            leftButton.setEnabled(false);
            DimensionTextUtility.setFittedText(rightButton,
                    props.getProperty("AUTHORIZE_MOBILE_NO"),
                    (int) (DimensionTextUtility.getScreenWidth(activity) / 2f),
                    DimensionTextUtility.scaleDp(activity,buttonTextSize));
        }

        descriptionTitleView = (TextView) contentView.findViewById(ViewIds.mobile_authorize_setting_description_title);

        descriptionTitleView.setText(props.getProperty("DESCRIPTION"));
        // The title is fitted as the DESCRIPTION text with a trailing colon, within a quarter of
        // the screen width.
        DimensionTextUtility.setFittedText(descriptionTitleView,
                props.getProperty("DESCRIPTION") + ":",
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4f),
                DimensionTextUtility.scaleDp(activity,descriptionTitleTextSize));
        descriptionTitleView.setTextColor(Color.WHITE);

        descriptionContentView = (TextView) contentView.findViewById(ViewIds.mobile_authorize_setting_description_content);

        // Fits an empty string only to apply the scaled content size. The real text is set on the
        // next line as two items on separate lines, each indented by two full-width spaces.
        DimensionTextUtility.setFittedText(descriptionContentView, "",
                (int) (DimensionTextUtility.getScreenWidth(activity)),
                DimensionTextUtility.scaleDp(activity,contentTextSize));
        descriptionContentView.setText("　　" + props.getProperty("MOBILE_AUTHORIZE_DESCRIPTION_ITEM1") + "\n　　" + props.getProperty("MOBILE_AUTHORIZE_DESCRIPTION_ITEM2"));
        descriptionContentView.setTextColor(Color.WHITE);

        if(AppState.productType != 100015)
            setHostVisible(true);
        // Slots 1 and 2 are rebound to this fragment on every view creation.
        FrameMenuFragment.setPageListener(1, new LeftButtonPageListener(this));
        FrameMenuFragment.setPageListener(2, new RightButtonPageListener(this));

        return contentView;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Back is forwarded to the activity and consumed; all other keys fall through to
        // BaseFragment.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                activity.onBackPressed();
                return true;
        }

        return super.onKey(keyCode, event);
    }

    /**
     * Saves group lists through a LoginController. The DeleteResultListener it is given clears the
     * back stack and opens the menu when it is invoked.
     */
    final void deleteAuthorize() {
        LoginController loginController = new LoginController(activity, props, configProps, new DeleteResultListener(this));
        loginController.saveGroupLists();
    }
}
