package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.loginflow.PhoneInfo;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoButton;

/**
 * Settings page showing the stored phone number, with a delete button and a change-or-authorize
 * button. Each text is fitted to a fraction of the screen width.
 */
public class MobileAuthorizeSettingFragment extends BaseFragment {
    private View rootView = null;
    private View placeholderView = null;

    private TextView titleView;
    private TextView phoneNumberView;
    DratetoButton leftButton;
    DratetoButton rightButton;
    private TextView descriptionTitleView;
    private TextView descriptionContentView;

    private int titleTextSize;
    private int buttonTextSize;
    private int contentTextSize;
    private int descriptionTextSize;

    String functionName;
    private String functionID;

    private final boolean enabled = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Loaded here because onCreateView reads all labels from props.
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);

        // functionName is kept for ChangeNumberButtonClickListener, which passes it on as the next
        // page's title.
        functionName = config.getString("functionName");
        functionID = config.getString("functionID");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSizes();
    }

    /**
     * Sizes are in dp; each is scaled with scaleDp before use.
     */
    private void initSizes() {
        buttonTextSize = 14;
        titleTextSize = 12;
        contentTextSize = 10;
        descriptionTextSize = 12;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getActionBar().hide();
        rootView = inflater.inflate(LayoutIds.tv_fragment_mobile_authorize_setting, container, false);
        rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));

        titleView = (TextView) rootView.findViewById(ViewIds.mobile_authorize_setting_title);
        // Fitted to a quarter of the screen width; a 1920-wide screen gives 480.
        DimensionTextUtility.setFittedText(
                titleView,
                props.getProperty("MOBILE_NO"),
                (int) (DimensionTextUtility
                        .getScreenWidth(activity) / 4.0f),
                DimensionTextUtility.scaleDp(activity, titleTextSize));
        titleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        phoneNumberView = (TextView) rootView.findViewById(ViewIds.mobile_authorize_phone_number);
        DimensionTextUtility.setFittedText(
                phoneNumberView,
                PhoneInfo.getPhoneNumber(),
                (int) (DimensionTextUtility
                        .getScreenWidth(activity) / 3.0f),
                DimensionTextUtility.scaleDp(activity, 12));
        phoneNumberView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        leftButton = (DratetoButton) rootView.findViewById(ViewIds.mobile_authorize_setting_left_button);
        DimensionTextUtility.setFittedText(
                leftButton,
                props.getProperty("DEL_MOBILE_AUTHORIZE"),
                (int) (DimensionTextUtility
                        .getScreenWidth(activity) / 2.0f),
                DimensionTextUtility.scaleDp(activity, buttonTextSize));
        leftButton.setBackgroundResource(DrawableRes.tv_mobile_vertify_btn);
        leftButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        leftButton.setOnClickListener(new DeleteMobileAuthorizeClickListener(this));

        rightButton = (DratetoButton) rootView.findViewById(ViewIds.mobile_authorize_setting_right_button);
        // This label is provisional; one of the branches below always replaces it.
        DimensionTextUtility.setFittedText(
                rightButton,
                props.getProperty("CHANGE_MOBILE_NO"),
                (int) (DimensionTextUtility
                        .getScreenWidth(activity) / 2.0f),
                DimensionTextUtility.scaleDp(activity, buttonTextSize));
        rightButton.setBackgroundResource(DrawableRes.tv_change_number_right_btn);
        rightButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        rightButton.setOnClickListener(new ChangeNumberButtonClickListener(this));

        // With no stored number there is nothing to delete, so delete is disabled and the right
        // button offers authorizing instead of changing.
        if (phoneNumberView.getText().equals("")) {
            leftButton.setEnabled(false);
            DimensionTextUtility.setFittedText(
                    rightButton,
                    props.getProperty("AUTHORIZE_MOBILE_NO"),
                    (int) (DimensionTextUtility
                            .getScreenWidth(activity) / 2.0f),
                    DimensionTextUtility.scaleDp(activity, buttonTextSize));
        } else {
            leftButton.setEnabled(true);
            DimensionTextUtility.setFittedText(
                    rightButton,
                    props.getProperty("CHANGE_MOBILE_NO"),
                    (int) (DimensionTextUtility
                            .getScreenWidth(activity) / 2.0f),
                    DimensionTextUtility.scaleDp(activity, buttonTextSize));
        }

        descriptionTitleView = (TextView) rootView.findViewById(ViewIds.mobile_authorize_setting_description_title);
        descriptionTitleView.setText(props.getProperty("DESCRIPTION"));
        // The fitted text with a trailing colon replaces the text set just above.
        DimensionTextUtility.setFittedText(
                descriptionTitleView,
                props.getProperty("DESCRIPTION") + ":",
                (int) (DimensionTextUtility
                        .getScreenWidth(activity) / 4.0f),
                DimensionTextUtility.scaleDp(activity, descriptionTextSize));
        // -1 is opaque white as an ARGB int.
        descriptionTitleView.setTextColor(-1);

        descriptionContentView = (TextView) rootView.findViewById(ViewIds.mobile_authorize_setting_description_content);
        // Fitted with empty text only to apply width and size; the real text is set next.
        DimensionTextUtility.setFittedText(
                descriptionContentView,
                "",
                (int) DimensionTextUtility
                        .getScreenWidth(activity),
                DimensionTextUtility.scaleDp(activity, contentTextSize));
        // Two full-width spaces indent each item, and each item is on its own line.
        descriptionContentView.setText("　　" + props.getProperty("MOBILE_AUTHORIZE_DESCRIPTION_ITEM1") + "\n　　" + props.getProperty("MOBILE_AUTHORIZE_DESCRIPTION_ITEM2"));
        descriptionContentView.setTextColor(-1);


        // The host is shown for every product type except 100015.
        if (AppState.productType != 100015)
            setHostVisible(true);
        // Page 1 is the left button and page 2 the right; these listeners move key focus between
        // them.
        FrameMenuFragment.setPageHandler(1, new LeftButtonPageListener(this));
        FrameMenuFragment.setPageHandler(2, new RightButtonPageListener(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActionBar().hide();
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 4://KeyEvent.KEYCODE_BACK:
                activity.onBackPressed();
                return true;
        }
        return super.onKey(keyCode, event);
    }
}
