/*
 * Phone-number authorization screen: the user enters a number, requests a confirmation code, then
 * types the code into a numeric field with its own send button. The constructor creates a
 * SendCodeResponseCallback as the network callback and an AuthorizeHandler as the state handler,
 * and the click listeners post numbered states to that handler. onCreate loads the message and
 * config properties and the text sizes that onCreateView then uses to build the action bar and
 * form. The back key and the close button both go through closeFragment, which pops the back stack
 * when the screen was reached from system settings and otherwise flushes tracking data and ends
 * the process.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.ads.AdsBehaviorTracker;
import com.drateto.function.ipconfig.LoginController;
import com.drateto.function.object.AppState;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.OnFinishService;
import com.drateto.network.ResponseHandler;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;

public class MobileAuthorizeChangeFragment extends BaseFragment {
    /**
     * Both the response callback and the state handler are created here with this fragment as
     * owner, so they exist before any listener built in onCreateView can use them.
     */
    public MobileAuthorizeChangeFragment() {
        super();
        isDisabled = false;
        backgroundColor = 0xFFF2F2F2;  //Grey

        // State numbers 0, 1, 2, 5, 7 and 8 are kept as final fields; SendCodeClickListener posts
        // 1, the stateSending value, when a send starts.
        stateIdle = 0;
        stateSending = 1;
        stateSent = 2;
        stateResend = 5;
        stateDone = 7;
        stateIgnored = 8;
        contentView = null;
        networkCallback = new SendCodeResponseCallback(this);
        stateHandler = new AuthorizeHandler(this);
    }

    @Override
    public boolean useSoftInputAdjust() {
        return false;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent keyEvent) {
		// The back key always closes the screen and reports the key as consumed; every other key
		// goes to the base fragment's handling.
		boolean retval = false;
	
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
            closeFragment();
			retval = true;
            break;
		default:
			retval = super.onKey(keyCode, keyEvent);
			break;
		}
        return retval;
    }

    final void closeFragment() {
    	// Two exits: when opened from system settings the screen just pops back, otherwise the
    	// whole app is shut down.
    	if(AppState.isFromeSystemSettingToAuthorize){
    		// The flag is cleared before popping, so it does not carry over into a later opening
    		// of this screen.
    		AppState.isFromeSystemSettingToAuthorize = false;
    		getFragmentManager().popBackStack();
		} else {
			// Behavior events and ad tracking are flushed first, because System.exit below ends
			// the process and nothing placed after it would run.
			BehaviorUtility.getInstance().sendEvents();
			AdsBehaviorTracker.getInstance().flush();
			// The after-finish service starts only when the global enableAfterService flag is set.
			if (com.drateto.variable.object.AppState.enableAfterService) {
				Intent intent = new Intent(activity, OnFinishService.class);
				activity.startService(intent);
			}

			activity.finish();
			System.exit(0);
		}
    	
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		host.setMenuEnabled(false);
		View actionBar;
		// AppState.showMode of 3 selects the alternate action bar, titled with functionName. Other values
		// use the simple style with a centered title and a close button.
		if (com.drateto.variable.object.AppState.showMode == 3) {
			actionBar = layoutInflater.inflate(com.drateto.function.R.layout.actionbar_normal_v2, viewGroup, false);
			((TextView) actionBar.findViewById(com.drateto.function.R.id.text)).setText(functionName);
			backButton = actionBar.findViewById(com.drateto.function.R.id.left);
			backButton.setBackgroundResource(com.drateto.function.R.drawable.btn_back_2);
			actionBar.setBackgroundResource(com.drateto.function.R.drawable.background_black);
		} else {
			actionBar = layoutInflater.inflate(com.drateto.function.R.layout.actionbar_style_simple, viewGroup, false);
			actionBar.setBackgroundColor(backgroundColor);
			DratetoTextView title = (DratetoTextView)actionBar.findViewById(com.drateto.function.R.id.actionbar_title);
			title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
			title.setTextColor(0xFF000000);
			title.setGravity(Gravity.CENTER);
			// Texts come from the message properties with an empty default, except the CLOSE
			// label, which falls back to a built-in string.
			title.setText(getProps(activity).getProperty("MOBILE_AUTHORIZE_PHONE_TITLE", ""));
			backButton = actionBar.findViewById(com.drateto.function.R.id.actionbar_left);
			backButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.SECONDARY_BACKGROUND));
			((DratetoActionBarButton) backButton).setText(getProps(activity).getProperty("CLOSE", "關閉"));
		}
		// The close button is wired in both action bar styles, so a tap always reaches
		// closeFragment.
		backButton.setOnClickListener(new CloseClickListener2(this));
		// DISPLAY_SHOW_CUSTOM on its own, so only the custom view is shown,
		// without the title or home.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBar);
		getActionBar().show();

		// contentView is assigned here, and ResetMobileClickListener later looks up views by id
		// inside it, so it must be set before any click arrives.
		contentView = layoutInflater.inflate(com.drateto.function.R.layout.fragment_mobile_authorize_change_number, viewGroup, false);

		contentView.setBackgroundColor(backgroundColor);
		contentView.findViewById(com.drateto.function.R.id.line).setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.SECONDARY_BACKGROUND));
		contentView.findViewById(com.drateto.function.R.id.line).setClickable(false);

		((TextView) contentView.findViewById(com.drateto.function.R.id.description)).setText(Html.fromHtml(getProps(activity).getProperty("MOBILE_AUTHORIZE_PHONE_DESCRIPTION", "")));
		((TextView) contentView.findViewById(com.drateto.function.R.id.authorizeText)).setText(getProps(activity).getProperty("AUTHORIZE_TITLE", ""));
		((TextView) contentView.findViewById(com.drateto.function.R.id.authorizeDescText)).setText(getProps(activity).getProperty("AUTHORIZE_DESCRIPTION", ""));
		((TextView) contentView.findViewById(com.drateto.function.R.id.description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, subTitleTextSize));

		subTitleView = (TextView) contentView.findViewById(com.drateto.function.R.id.subTitle);
		// The subtitle is fitted to a third of the screen width at the scaled subtitle size; for
		// example, on a 1080 px wide screen the limit is 360 px.
		DimensionTextUtility.setFittedText(subTitleView, getProps(activity).getProperty("MOBILE_AUTHORIZE_PHONE_NO", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 3F), DimensionTextUtility.scaleDp(activity, subTitleTextSize));

		// The number typed here is what SendCodeClickListener reads and validates.
		mobileInput = (DratetoEditText) contentView.findViewById(com.drateto.function.R.id.mobile);
		mobileInput.setHint(getProps(activity).getProperty("MOBILE_AUTHORIZE_PHONE_HINT", ""));
		mobileInput.setHintTextColor(0xFF000000);
		mobileInput.setTextColor(0xFF000000);
		mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
		// An empty string is fitted to three quarters of the screen width with black text, for
		// example 810 px on a 1080 px screen.
		DimensionTextUtility.setFittedTextColor(mobileInput, "", (int) (DimensionTextUtility.getScreenWidth(activity) * 0.75F), DimensionTextUtility.scaleDp(activity, editTextSize), 0xFF000000);

		sendButton = (DratetoTextView) contentView.findViewById(com.drateto.function.R.id.send);
		sendButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.PRIMARY_BUTTON_BACKGROUND));
		sendButton.setText(getProps(activity).getProperty("MOBILE_AUTHORIZE_OK_SEND", ""));
		sendButton.setGravity(Gravity.CENTER);
		sendButton.setTextSize(DimensionTextUtility.scaleDp(activity, buttonTextSize));
		// SendCodeClickListener validates the number and sends the phone request with
		// networkCallback as its response handler.
		sendButton.setOnClickListener(new SendCodeClickListener(this));

		sampleTitleView = (TextView) contentView.findViewById(com.drateto.function.R.id.sample_title);
		// The sample title is fitted to a fifth of the screen width, while the three sample lines
		// below each get the full width.
		DimensionTextUtility.setFittedText(sampleTitleView, getProps(activity).getProperty("SAMPLE", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 5F), DimensionTextUtility.scaleDp(activity, sampleTextSize));
		sampleContent1View = (TextView) contentView.findViewById(com.drateto.function.R.id.sample_content1);
		DimensionTextUtility.setFittedText(sampleContent1View, getProps(activity).getProperty("MOBILE_AUTHORIZE_SAMPLE_CONTENT1", ""), (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, sampleTextSize));
		sampleContent2View = (TextView) contentView.findViewById(com.drateto.function.R.id.sample_content2);
		DimensionTextUtility.setFittedText(sampleContent2View, getProps(activity).getProperty("MOBILE_AUTHORIZE_SAMPLE_CONTENT2", ""), (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, sampleTextSize));
		sampleContent3View = (TextView) contentView.findViewById(com.drateto.function.R.id.sample_content3);
		DimensionTextUtility.setFittedText(sampleContent3View, getProps(activity).getProperty("MOBILE_AUTHORIZE_SAMPLE_CONTENT3", ""), (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, sampleTextSize));

		ImageView infoBtn = (ImageView) contentView.findViewById(com.drateto.function.R.id.info);
    	// The info icon is forced to 25 dp each way, scaled to pixels and truncated to int.
    	infoBtn.getLayoutParams().width =  (int) DimensionTextUtility.scaleDp(activity, 25); 
        infoBtn.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 25);
        infoBtn.setOnClickListener(new InfoClickListener(this));
		
		resetMobileButton = (DratetoTextView) contentView.findViewById(com.drateto.function.R.id.resetMobile);
		resetMobileButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.SECONDARY_BACKGROUND));
		resetMobileButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.BUTTON_TEXT_COLOR));
		resetMobileButton.setGravity(Gravity.CENTER);
		resetMobileButton.setText(getProps(activity).getProperty("MOBILE_AUTHORIZE_RESET_PHONE_NO", ""));
		resetMobileButton.setTextSize(DimensionTextUtility.scaleDp(activity, buttonTextSize));
		resetMobileButton.setOnClickListener(new ResetMobileClickListener(this));
		
		confirmCodeInput = (DratetoEditText) contentView.findViewById(com.drateto.function.R.id.confirmCode);
		confirmCodeInput.setTextColor(0xFF000000);
		// A numeric keyboard is used for the confirmation code; its expected length is read into
		// confirmCodeLength in onCreate.
		confirmCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		confirmCodeInput.setHint(getProps(activity).getProperty("MOBILE_AUTHORIZE_HINT", ""));
		confirmCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, editTextSize));
		
		sendConfirmCodeButton = (DratetoTextView) contentView.findViewById(com.drateto.function.R.id.sendConfirmCode);
		sendConfirmCodeButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.PRIMARY_BUTTON_BACKGROUND));
		sendConfirmCodeButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.BUTTON_TEXT_COLOR));
		sendConfirmCodeButton.setGravity(Gravity.CENTER);
		sendConfirmCodeButton.setText(getProps(activity).getProperty("MOBILE_AUTHORIZE_OK_SEND", ""));
		sendConfirmCodeButton.setTextSize(DimensionTextUtility.scaleDp(activity, buttonTextSize));
		sendConfirmCodeButton.setOnClickListener(new AuthCodeClickListener(this));
		
		DratetoButton ignoreBtn = (DratetoButton) contentView.findViewById(com.drateto.function.R.id.ignore);
		ignoreBtn.setContentDescription("略過電話認證");
		// INVISIBLE keeps the button's space in the layout; it is hidden when the screen came from
		// system settings, where closing returns to the caller instead of exiting.
		ignoreBtn.setVisibility(AppState.isFromeSystemSettingToAuthorize ? View.INVISIBLE : View.VISIBLE);
		ignoreBtn.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.PRIMARY_BUTTON_BACKGROUND));		
		ignoreBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, buttonTextSize));
		ignoreBtn.setText(getProps(activity).getProperty("MOBILE_AUTHORIZE_IGNORE", ""));
		ignoreBtn.setOnClickListener(new BackClickListener16(this));

        return contentView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This runs before onCreateView, so the properties, functionName and text sizes used to
        // build the views are ready by then.
        super.onCreate(bundle);
		props = ConfigLoader.loadMessageProperties((Context) activity);
		configProps = ConfigLoader.loadConfigProperties((Context) activity);

		functionName = config.getString("functionName");
		subTitleTextSize = AppHelper.getIntegerValue(activity, com.drateto.function.R.integer.mobile_authorize_change_number_subtitle_text_size);
		buttonTextSize = AppHelper.getIntegerValue(activity, com.drateto.function.R.integer.mobile_authorize_change_number_button_text_size);
		sampleTextSize = AppHelper.getIntegerValue(activity, com.drateto.function.R.integer.mobile_authorize_change_number_sample_text_size);
		editTextSize = AppHelper.getIntegerValue(activity, com.drateto.function.R.integer.mobile_authorize_change_edittext_text_size);
		// The value is first read with get and cast to String. If that fails, getProperty is
		// tried, which also consults the Properties defaults. A missing or non-numeric value still
		// throws from the second parse; for example, "6" gives 6.
		try {
            confirmCodeLength = Integer.parseInt((String) configProps.get("AUTHORIZE_CONFIRM_CODE_LENGTH"));
        } catch (Exception e) {
            confirmCodeLength = Integer.parseInt(configProps.getProperty("AUTHORIZE_CONFIRM_CODE_LENGTH"));
        }
    }

	/**
	 * A new LoginController is built on each call with the message and config properties and a
	 * MenuReturnListener for this fragment, then saveGroupLists is run.
	 */
	final void requestSmsCode() {
		LoginController loginController = new LoginController(activity, getProps(activity), configProps, new MenuReturnListener(this));
		loginController.saveGroupLists();
	}
	
    private final boolean isDisabled;
    private View backButton;
	/**
	 * Root of the form and package-visible so the listeners can search it; it stays null until
	 * onCreateView runs.
	 */
	View contentView;
    private String functionName;
    private int sampleTextSize;
	/**
	 * Expected confirmation code length taken from config in onCreate.
	 */
	int confirmCodeLength;
    private final int backgroundColor;
    private int buttonTextSize;
    private int subTitleTextSize;
	
	/**
	 * Response handler passed with every phone request; it is created once in the constructor.
	 */
	ResponseHandler networkCallback;
	/**
	 * Receives numbered states from the listeners: 1 when a send starts, and 2 from the reset
	 * button or from the error dialog's OK.
	 */
	Handler stateHandler;
	private final int stateIdle;
    private final int stateSending;
    private final int stateSent;
    private final int stateResend;
    private final int stateDone;
    private final int stateIgnored;
	
	private int editTextSize;
    /**
     * The views below are package-visible because the click listeners read or change them; all are
     * set in onCreateView.
     */
    DratetoEditText confirmCodeInput;
    private TextView sampleContent1View;
    private TextView sampleContent2View;
    private TextView sampleContent3View;
    private TextView sampleTitleView;
	private TextView subTitleView;
	DratetoTextView resetMobileButton;
    DratetoEditText mobileInput;
	DratetoTextView sendButton;
	DratetoTextView sendConfirmCodeButton;
}
