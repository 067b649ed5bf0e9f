/*
 * Drives a phone-number authorization screen. onAttach loads message and config properties, and
 * onCreateView sizes every panel as a fraction of the screen. It also wires a ten-digit on-screen
 * keyboard with delete and confirm keys and builds three popups (exit, message and success). Later
 * UI changes are queued on handler, whose PhoneNumberHandlerCallback switches on message codes 0
 * to 6 and touches this fragment's package-private views and popups directly. The confirm-code
 * area stays invisible until message 3 reveals it, and requestAuthorization passes the loaded
 * properties to a new LoginController.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.ipconfig.LoginController;
import com.drateto.function.object.AppState;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

/**
 *    FileName    : PhoneNumberFragment.java
 *    Description : Screen with an on-screen keyboard for mobile phone number authorization
 */
public class PhoneNumberFragment extends BaseFragment {

    private static String TAG = PhoneNumberFragment.class.getSimpleName();

    // Root view of Fragment
    View rootView;

    // logo image
    private ImageView logoImage;
    // telephone number title
    private TextView titleText;
    // telephone label
    private TextView telephoneText;
    // telephone number edit field
    EditText telephoneEdit;
    // 範例1
    private TextView example1Text;
    // 範例2
    private TextView example2Text;
    // 範例3
    private TextView example3Text;
    // 範例4
    private TextView example4Text;
    // 範例5
    private TextView example5Text;

    // 確認碼
    private TextView confirmNumberText;
    // confirm code edit field
    EditText confirmEdit;
    // 確認碼提示
    private TextView confirmHint;

    // button 1
    private Button digitButton1;
    // button 2
    private Button digitButton2;
    // button 3
    private Button digitButton3;
    // button 4
    private Button digitButton4;
    // button 5
    private Button digitButton5;
    // button 6
    private Button digitButton6;
    // button 7
    private Button digitButton7;
    // button 8
    private Button digitButton8;
    // button 9
    private Button digitButton9;
    // button 0
    private Button digitButton0;

    // keyboard layout
    LinearLayout keyboardLayout;
    // layout around the keyboard
    RelativeLayout keyboardOutsideLayout;
    // delete button
    private TextView deleteButton;
    // keyboard confirm button
    private TextView keyConfirmButton;

    // content layout
    private LinearLayout contentLayout;
    // confirm layout
    RelativeLayout confirmLayout;

    private final boolean useDefaultFlag = false;

    // view of the exit app popup
    private View exitView;
    // confirms exiting the app
    private Button exitYesButton;
    // cancels exiting the app
    private Button exitNoButton;
    // exit app popup window
    PopupWindow exitPopup;

    // view of the message popup
    private View addStockView;
    // confirm button of the message popup
    private Button addStockButton;
    // text of the message popup
    TextView productNameText;
    // message popup window
    PopupWindow addStockPopup;

    // view of the authorization success popup
    private View successView;
    // confirm button of the success popup
    private Button successButton;
    // text of the success popup
    TextView successText;
    // success popup window
    PopupWindow successPopup;

    // 螢幕的寬
    private int screenWidth;
    // 螢幕的高
    private int screenHeight;

    private final int smallTextSize = 10;
    private final int bigTextSize = 4;

    // parameter for digital button width
    int keyboardWidth;
    // parameter for digital button height
    int keyboardHeight;

    // enable or disable input status
    boolean inputEnabled = true;

    /**
     * Loads props and configProps before any view exists, because the handler callback reads
     * timeout and success texts from props and requestAuthorization passes both sets to
     * LoginController; the fragment lifecycle calls onAttach ahead of onCreateView.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // load message and config properties
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
    }

    /**
     * Only BACK is handled here, and it always reports the key as consumed, even when navigateBack
     * merely queues the exit popup; every other key code returns whatever the superclass onKey
     * decides.
     */
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        boolean consumed = true;
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:                                 // Catch BACK Key event
                navigateBack();
                break;
            default:
                consumed = super.onKey(keyCode, event);
                break;
        }
        return consumed;
    }

    /**
     * Leaves the screen only when a phone number is already stored and the screen was opened from
     * system settings. In every other case it asks whether to exit the app, including a first-time
     * authorization with no number yet.
     */
    private void navigateBack() {
        if (PhoneInfo.getPhoneNumber().length()>0 && AppState.isFromeSystemSettingToAuthorize) {
            // turn off flag of enter authorize from system setting
            AppState.isFromeSystemSettingToAuthorize = false;
            getFragmentManager().popBackStack();
        } else {
            // The popup is not shown here; code 0 is queued, and PhoneNumberHandlerCallback shows
            // it centred on rootView.
            handler.sendEmptyMessage(MSG_SHOW_EXIT);
        }
    }

    /**
     * These are the message codes for handler. PhoneNumberHandlerCallback switches on the literal
     * values 0x00 to 0x06, so changing a number here means changing the matching case there. As
     * private final int constants they can be used in navigateBack even though they are declared
     * below it.
     */
    private final int MSG_SHOW_EXIT = 0;
    private final int MSG_UPDATE_KEYS = 1;
    private final int MSG_TIMEOUT = 2;
    private final int MSG_SHOW_CONFIRM = 3;
    private final int MSG_SHOW_ADD_STOCK = 4;
    private final int MSG_SHOW_ADD_STOCK_RESULT = 5;
    private final int MSG_SHOW_SUCCESS = 6;
    /**
     * Created during construction, so it exists before onCreateView. The Handler(Callback)
     * constructor binds it to the Looper of the thread that constructs the fragment, and every
     * message runs on that thread.
     */
    Handler handler = new Handler(new PhoneNumberHandlerCallback(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //取得螢幕的寬和高
        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        // Every size below is a fraction of these two values, computed with integer arithmetic
        // after the cast.
        screenHeight = (int) DimensionTextUtility.getScreenHeight(activity);

        //隱藏Action bar
        getActionBar().hide();

        //取得layout
        rootView = inflater.inflate(LayoutIds.tv_mobileauthorize_changenumber_layout, container, false);
        rootView.setBackgroundResource(DrawableRes.logo);

        //取得confirm layout物件
        confirmLayout = (RelativeLayout) rootView.findViewById(ViewIds.tv_confirm_layout);
        // Hidden at first; handler message 3 makes it visible when the confirm-code step starts.
        confirmLayout.setVisibility(View.INVISIBLE);
        //取得Content layout物件
        contentLayout = (LinearLayout)rootView.findViewById(ViewIds.number_change_content_layout);
        //重新設定Content layout的大小
        ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();
        // The content area is 3/7 of the width by 5/7 of the height, e.g. 1920x1080 gives 822x771.
        // Multiplying before dividing keeps the truncation to a single step.
        contentLayoutParams.width = screenWidth*3/7;
        contentLayoutParams.height = screenHeight*5/7;
        contentLayout.setLayoutParams(contentLayoutParams);

        keyboardOutsideLayout = (RelativeLayout) rootView.findViewById(ViewIds.keyboard_outside_layout);
        ViewGroup.LayoutParams outsideKeyboardLayoutParams = keyboardOutsideLayout
                .getLayoutParams();
        // Same 3/7 by 5/7 size as contentLayout, so both panels cover the same area.
        outsideKeyboardLayoutParams.width = screenWidth * 3 / 7;
        outsideKeyboardLayoutParams.height = screenHeight * 5 / 7;
        keyboardOutsideLayout.setLayoutParams(outsideKeyboardLayoutParams);

        //取得鍵盤linear layout物件
        keyboardLayout = (LinearLayout)rootView.findViewById(ViewIds.for_keyboard_layout);
        //重新設定鍵盤Content layout的大小
        ViewGroup.LayoutParams keyboardLayoutParams = keyboardLayout.getLayoutParams();
        // The keyboard block is a fifth of the width and half the height, e.g. 384x540 on
        // 1920x1080.
        keyboardLayoutParams.width = screenWidth/5;
        keyboardLayoutParams.height = screenHeight/2;
        keyboardLayout.setLayoutParams(keyboardLayoutParams);

        //取得TextView物件
        titleText = (TextView)rootView.findViewById(ViewIds.telephone_number_title);
        //重新設定TextView大小字體大小和顏色
        DimensionTextUtility.setFittedTextColor(titleText, "行動電話認證", screenWidth*3/7, (int)DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);

        //取得Logo image view物件
        logoImage = (ImageView)rootView.findViewById(ViewIds.tv_logo);
        //重新設定image大小和bmp圖片
        logoImage.setImageResource(DrawableRes.for_tv_logo_drateto);
        // The logo is a tenth of each screen dimension, e.g. 192x108 on 1920x1080.
        ViewGroup.LayoutParams logoImageLayout = logoImage.getLayoutParams();
        logoImageLayout.width = screenWidth/10;
        logoImageLayout.height = screenHeight/10;
        logoImage.setLayoutParams(logoImageLayout);

        //取得行動電話TextView物件
        telephoneText = (TextView)rootView.findViewById(ViewIds.telephone_text);
        //重新設定TextView大小字體大小和顏色
        DimensionTextUtility.setFittedTextColor(telephoneText, "行動電話", screenWidth*6/35,
                (int) DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);

        //取得輸入行動電話號碼textedit物件
        telephoneEdit = (EditText)rootView.findViewById(ViewIds.telephone_number_edittext);
        //重新設定EditText字體大小和顏色
        telephoneEdit.setTextColor(Color.BLACK);
        telephoneEdit.setOnClickListener(new ShowViewClickListener(this));

        //取得範例TextView物件
        example1Text = (TextView)rootView.findViewById(ViewIds.example1);
        example2Text = (TextView)rootView.findViewById(ViewIds.example2);
        example3Text = (TextView)rootView.findViewById(ViewIds.example3);
        example4Text = (TextView)rootView.findViewById(ViewIds.example4);
        example5Text = (TextView)rootView.findViewById(ViewIds.example5);

        //重新設定範例TextView大小字體大小和顏色
        DimensionTextUtility.setFittedTextColor(example1Text, "範例:", screenWidth*9/35,
                (int) DimensionTextUtility.scaleDp(activity, 10), Color.WHITE);
        // Each example line is fitted into 9/35 of the screen width (493 px on a 1920-wide
        // screen), starting from a 10dp size, while the two field labels get 6/35 (329 px).
        DimensionTextUtility.setFittedTextColor(example2Text, "臺灣 0935999999 (共10碼)", screenWidth*9/35,
                (int) DimensionTextUtility.scaleDp(activity, 10), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(example3Text, "大陸 8613999999999 (共13碼)", screenWidth*9/35,
                (int) DimensionTextUtility.scaleDp(activity, 10), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(example4Text, "香港 85299999999 (共11碼)", screenWidth*9/35,
                (int) DimensionTextUtility.scaleDp(activity, 10), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(example5Text, "其他國家 國碼加行動電話號碼", screenWidth*9/35,
                (int) DimensionTextUtility.scaleDp(activity, 10), Color.WHITE);
        //取得確認碼TextView物件
        confirmNumberText = (TextView)rootView.findViewById(ViewIds.confirm_number_txt);
        //取得輸入confirm EditText物件
        confirmEdit = (EditText)rootView.findViewById(ViewIds.tv_confirm_edittext);
        //取得請檢查行動電話簡訊內容TextView物件
        confirmHint = (TextView)rootView.findViewById(ViewIds.confirm_ps1);

        //設定confirm number TextView靠左位移
        ViewGroup.MarginLayoutParams confirmNumberLayout = (ViewGroup.MarginLayoutParams) confirmNumberText.getLayoutParams();
        // The 12dp left margin is converted to pixels by scaleDp and truncated to int. The cast to
        // MarginLayoutParams throws ClassCastException unless the parent layout supplies
        // margin-capable params.
        confirmNumberLayout.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 12);
        confirmNumberText.setLayoutParams(confirmNumberLayout);

        //重新設定確認碼TextView大小字體大小和顏色
        DimensionTextUtility.setFittedTextColor(confirmNumberText, "認證碼", screenWidth*6/35,
                (int) DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        //重新設定輸入confirm EditText字體大小和顏色
        confirmEdit.setTextColor(Color.BLACK);
        //重新設定請檢查行動電話簡訊內容TextView大小字體大小和顏色
        DimensionTextUtility.setFittedTextColor(confirmHint, "請檢查行動電話簡訊內容", screenWidth*9/35,
                (int) DimensionTextUtility.scaleDp(activity, 10), Color.WHITE);

        //取得鍵盤按鈕物件
        digitButton1 = (Button)rootView.findViewById(ViewIds.tv_button1);
        // All twelve keys share one background drawable; their labels are written later by
        // updateKeyLabels when handler message 1 arrives.
        digitButton1.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        digitButton2 = (Button)rootView.findViewById(ViewIds.tv_button2);
        digitButton2.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        digitButton3 = (Button)rootView.findViewById(ViewIds.tv_button3);
        digitButton3.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        digitButton4 = (Button)rootView.findViewById(ViewIds.tv_button4);
        digitButton4.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        digitButton5 = (Button)rootView.findViewById(ViewIds.tv_button5);
        digitButton5.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        digitButton6 = (Button)rootView.findViewById(ViewIds.tv_button6);
        digitButton6.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        digitButton7 = (Button)rootView.findViewById(ViewIds.tv_button7);
        digitButton7.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        digitButton8 = (Button)rootView.findViewById(ViewIds.tv_button8);
        digitButton8.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        digitButton9 = (Button)rootView.findViewById(ViewIds.tv_button9);
        digitButton9.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        digitButton0 = (Button)rootView.findViewById(ViewIds.tv_button0);
        digitButton0.setBackgroundResource(DrawableRes.tv_keyboard_btn);

        deleteButton = (TextView)rootView.findViewById(ViewIds.tv_button_delete);
        deleteButton.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        // Unlike a Button, a TextView is not focusable by default, so the delete and confirm keys
        // need this to be reachable by key navigation.
        deleteButton.setFocusable(true);

        keyConfirmButton = (TextView)rootView.findViewById(ViewIds.tv_button_confirm);
        keyConfirmButton.setBackgroundResource(DrawableRes.tv_keyboard_btn);
        keyConfirmButton.setFocusable(true);

        // Must run after every key view above has been looked up; before that, the button fields
        // are still null.
        bindKeyListeners();

        // Popup contents are inflated without a parent, and the PopupWindow gets no size here;
        // handler messages size each popup with update() after showing it.
        exitView = inflater.inflate(LayoutIds.exitapp_popupwindow_layout, null);
        exitView.setBackgroundColor(0xFFF2F2F2);
        TextView exitText = (TextView) exitView.findViewById(ViewIds.exit_text);
        exitText.setTextColor(Color.DKGRAY);
        TextView reallyWant2ExitApp = (TextView) exitView.findViewById(ViewIds.really_want_to_exitapp);
        reallyWant2ExitApp.setTextColor(Color.DKGRAY);
        exitYesButton = (Button) exitView.findViewById(ViewIds.yes_for_exit_app);
        exitYesButton.setOnClickListener(new ExitAppListener(this));
        exitNoButton = (Button) exitView.findViewById(ViewIds.no_for_exit_app);
        exitNoButton.setOnClickListener(new DismissDialogListener9(this));
        // The exit popup takes focus but is not outside-touchable and has no background, so taps
        // outside it do not dismiss it.
        exitPopup = new PopupWindow(exitView);
        exitPopup.setFocusable(true);
        exitPopup.setOutsideTouchable(false);

        // The message popup shows the text passed in handler messages 4 and 5; its confirm button
        // uses PopupDismissListener8.
        addStockView = inflater.inflate(LayoutIds.suretoadd_popupwindow, null);
        addStockView.setBackgroundColor(0xFFF2F2F2);
        addStockView.setOnKeyListener(new PopupKeyListener(this));
        productNameText = (TextView) addStockView.findViewById(ViewIds.popupwindow_productname);
        productNameText.setTextColor(Color.DKGRAY);
        addStockButton = (Button) addStockView.findViewById(ViewIds.sure_to_addstock_btn);
        ViewGroup.LayoutParams addStockButtonLayout = addStockButton.getLayoutParams();
        // The button is 1/8 of the screen width wide and 1/18 of the width tall, so its shape
        // ignores screen height: 240x106 on a 1920-wide screen.
        addStockButtonLayout.width = screenWidth / 8;
        addStockButtonLayout.height = screenWidth / 18;
        addStockButton.setLayoutParams(addStockButtonLayout);
        DimensionTextUtility.setFittedTextColor(addStockButton, "確認", screenWidth * 3 / 16,
                DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        addStockButton.setBackgroundResource(DrawableRes.popupwindow_btn_drawable);
        addStockButton.setOnClickListener(new PopupDismissListener8(this));
        addStockPopup = new PopupWindow(addStockView);
        addStockPopup.setFocusable(true);
        // Outside touches dismiss a PopupWindow only when it has a background drawable, so an
        // empty BitmapDrawable is set alongside setOutsideTouchable(true).
        addStockPopup.setOutsideTouchable(true);
        addStockPopup.setBackgroundDrawable(new BitmapDrawable());

        // Reuses the message popup's layout, so the same view IDs are looked up. The success popup
        // differs only in its key and click listeners and in the text that handler message 6 sets.
        successView = inflater.inflate(LayoutIds.suretoadd_popupwindow, null);
        successView.setBackgroundColor(0xFFF2F2F2);
        successView.setOnKeyListener(new DialogKeyListener(this));
        successText = (TextView) successView.findViewById(ViewIds.popupwindow_productname);
        successText.setTextColor(Color.DKGRAY);
        successButton = (Button) successView.findViewById(ViewIds.sure_to_addstock_btn);
        ViewGroup.LayoutParams successButtonLayout = successButton.getLayoutParams();
        successButtonLayout.width = screenWidth / 8;
        successButtonLayout.height = screenWidth / 18;
        successButton.setLayoutParams(successButtonLayout);
        DimensionTextUtility.setFittedTextColor(successButton, "確認", screenWidth * 3 / 16,
                DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        successButton.setBackgroundResource(DrawableRes.popupwindow_btn_drawable);
        successButton.setOnClickListener(new DialogConfirmListener(this));
        successPopup = new PopupWindow(successView);
        successPopup.setFocusable(true);
        successPopup.setOutsideTouchable(true);
        successPopup.setBackgroundDrawable(new BitmapDrawable());

        // The global layout listener fires after layout passes, once the keyboard's measured size
        // exists; rootView is returned before any of that happens.
        keyboardLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener5(this));

        return rootView;
    }

    /**
     * Hides the action bar a second time, once the host activity has finished creating.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //隱藏Action bar
        getActionBar().hide();
    }

    /**
     * Fits each label into keyboardWidth minus 28dp/3, where the division binds to the cast term
     * only. At a density of 2, (int)(28*2)=56 and 56/3=18, so the width is keyboardWidth-18. This
     * class never assigns keyboardWidth, so it is 0 unless set from outside before handler message
     * 1 calls this method. Digits start from a 14dp size; delete and confirm start from 10dp.
     */
    final void updateKeyLabels() {
        DimensionTextUtility.setFittedTextColor(digitButton0, "0",
                keyboardWidth - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3, DimensionTextUtility.scaleDp(activity, 14),
                Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton1, "1", keyboardWidth
                        - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3,
                DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton2, "2",
                keyboardWidth - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3, DimensionTextUtility.scaleDp(activity, 14),
                Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton3, "3",
                keyboardWidth - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3, DimensionTextUtility.scaleDp(activity, 14),
                Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton4, "4", keyboardWidth
                        - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3,
                DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton5, "5",
                keyboardWidth - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3, DimensionTextUtility.scaleDp(activity, 14),
                Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton6, "6",
                keyboardWidth - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3, DimensionTextUtility.scaleDp(activity, 14),
                Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton7, "7", keyboardWidth
                        - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3,
                DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton8, "8",
                keyboardWidth - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3, DimensionTextUtility.scaleDp(activity, 14),
                Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton9, "9",
                keyboardWidth - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3, DimensionTextUtility.scaleDp(activity, 14),
                Color.BLACK);
        DimensionTextUtility.setFittedTextColor(deleteButton, "刪除",
                keyboardWidth - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3, DimensionTextUtility.scaleDp(activity, 10),
                Color.BLACK);
        DimensionTextUtility.setFittedTextColor(keyConfirmButton, "確認",
                keyboardWidth - (int) (28f * DimensionTextUtility.scaleDp(activity, 1)) / 3, DimensionTextUtility.scaleDp(activity, 10),
                Color.BLACK);
    }

    /**
     * Each digit gets its own listener class, and the delete and confirm keys get
     * ClearInputListener and AuthClickListener; every listener receives this fragment so it can
     * reach its fields.
     */
    private void bindKeyListeners() {
        digitButton0.setOnClickListener(new Digit0KeyListener(this));
        digitButton1.setOnClickListener(new Digit1KeyListener(this));
        digitButton2.setOnClickListener(new Digit2KeyListener(this));
        digitButton3.setOnClickListener(new Digit3KeyListener(this));
        digitButton4.setOnClickListener(new Digit4KeyListener(this));
        digitButton5.setOnClickListener(new Digit5KeyListener(this));
        digitButton6.setOnClickListener(new Digit6KeyListener(this));
        digitButton7.setOnClickListener(new Digit7KeyListener(this));
        digitButton8.setOnClickListener(new Digit8KeyListener(this));
        digitButton9.setOnClickListener(new Digit9KeyListener(this));
        deleteButton.setOnClickListener(new ClearInputListener(this));
        keyConfirmButton.setOnClickListener(new AuthClickListener(this));
    }

    /**
     * Builds a fresh LoginController on each call from the properties loaded in onAttach, with a
     * MenuNavigationCallback bound to this fragment, then calls saveGroupLists on it.
     */
    final void requestAuthorization() {
        LoginController lc = new LoginController(activity,
                props,
                configProps,
                new MenuNavigationCallback(this));
        lc.saveGroupLists();
    }

}
