/*
 * Shows a numeric keypad for entering either a stock code or a position number; the keys are sized
 * once the keypad view is first measured, and moveFocus shifts focus between them. The digit,
 * delete and confirm keys each have their own listener that edits or reads codeEdit. Confirm
 * either hands the text to the static selectListener or sends a search query whose callback fills
 * stockName and stockCode. updateCustomGroup then writes that code into the current custom group
 * and sends the list update to the server. The static hooks registered on other fragments in
 * onCreateView are cleared in onDestroyView, together with the shared AppState.tvIsAddKeyboard
 * flag.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.OnDismissListener;
import com.drateto.function.object.OnRefreshListener;
import com.drateto.function.object.PageEventListener;
import com.drateto.function.object.TextCallback;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

public class StockCodeKeyboardFragment extends BaseFragment {

    private static String TAG = StockCodeKeyboardFragment.class.getSimpleName();
    /**
     * Created in the constructor around a CustomGroupMessageHandler2; the layout listener and the
     * query callback post numbered messages to it.
     */
    Handler handler;

    /**
     * Built in onCreateView from the suretoadd_popupwindow layout; the back-key listener dismisses
     * it.
     */
    PopupWindow confirmPopup;
    private Button digitButton6;
    private Button digitButton7;
    private Button digitButton8;
    private Button digitButton9;
    private TextView deleteButton;
    private TextView confirmButton;
    /**
     * Holds the key that had focus when moveFocus last ran: the digit's own value for a digit key,
     * 10 for confirm and 11 for delete.
     */
    private int focusIndex;

    private View popupView;

    /**
     * The group that the code is added to, taken from the "Gid" config entry, or "1" when that
     * entry is absent.
     */
    String groupId;
    String groupContent;
    /**
     * A timestamp string built from the server time offset in updateCustomGroup and passed into
     * the list-update request.
     */
    String account;

    /**
     * Set by QueryResponseCallback5 from the matching search item. updateCustomGroup needs
     * stockCode to be non-null.
     */
    String stockName;
    String stockCode;

    View keyboardView;
    EditText codeEdit;
    /**
     * Stored by KeyboardLayoutListener after the first layout and zero until then; layoutKeys
     * sizes every key from keyboardWidth.
     */
    int keyboardWidth;
    int keyboardHeight;
    TextView productNameText;
    Button addStockButton;
    /**
     * Static, so it is shared by all instances and outlives this fragment; it is set through
     * setSelectListener.
     */
    static TextCallback selectListener;
    /**
     * Static result of the latest search, overwritten by each successful response.
     */
    static StockPage queryResult;
    private final boolean debugFlag = false;
    private final int maxCodeLength = 9;
    /**
     * True for stock-code search and false for position entry; read from "isSendTele" in onCreate,
     * with a default of true.
     */
    boolean sendTelegram = true;
    /**
     * Set back to true by the back-key listener and in onDestroyView.
     */
    boolean keyboardReady = true;
    private final int slot0 = 0;
    private final int slot1 = 1;
    private final int slot2 = 2;
    private final int slot3 = 3;
    private final int slot4 = 4;
    private final int action0 = 0;
    private final int action1 = 1;
    private final int action2 = 2;
    private final int action3 = 3;
    private final int action4 = 4;
    private final int action5 = 5;
    private final int action6 = 6;
    private final int action7 = 7;
    private final int action8 = 8;
    private final int action9 = 9;
    private final int action10 = 10;
    private final int action11 = 11;
    /**
     * Direction codes that moveFocus compares against its argument.
     */
    private final int keyCode101 = 101;
    private final int keyCode102 = 102;
    private final int keyCode103 = 103;
    private final int keyCode104 = 104;
    private Button digitButton0;
    Button digitButton1;
    private Button digitButton2;
    private Button digitButton3;
    private Button digitButton4;
    private Button digitButton5;

    /**
     * Because the field is static, this replaces any earlier listener for every instance.
     */
    public static void setSelectListener(TextCallback listener) {
        selectListener = listener;
    }

    public StockCodeKeyboardFragment() {
        super();
        // The handler is built here so that it exists before onCreateView registers the layout
        // listener that posts to it.
        handler = new Handler(new CustomGroupMessageHandler2(StockCodeKeyboardFragment.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // props supplies the timeout text that QueryResponseCallback5 reads, so it must be loaded
        // before any query is sent.
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);

        if (config.containsKey("Gid")) {
            groupId = config.getString("Gid");
        } else {
            groupId = "1";
        }

        // This flag decides which branch ConfirmClickListener takes and which hint layoutKeys
        // shows.
        sendTelegram = config.getBoolean("isSendTele", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared again in onDestroyView.
        AppState.tvIsAddKeyboard = true;
        getActionBar().hide();
        keyboardView = inflater.inflate(R.layout.tv_soft_keyboard_layout, container, false);
        // Key sizes depend on the measured width, so sizing waits for this one-shot layout
        // listener.
        keyboardView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(StockCodeKeyboardFragment.this));

        // Inflated without a parent, so the layout params of its root element are not applied;
        // PopupWindow wraps this view directly.
        popupView = inflater.inflate(R.layout.suretoadd_popupwindow, null);
        popupView.setOnKeyListener(new BackKeyListener(StockCodeKeyboardFragment.this));
        productNameText = (TextView) popupView.findViewById(R.id.popupwindow_productname);
        addStockButton = (Button) popupView.findViewById(R.id.sure_to_addstock_btn);
        addStockButton.setBackgroundResource(R.drawable.popupwindow_btn_drawable);
        addStockButton.setOnClickListener(new DialogCloseListener(StockCodeKeyboardFragment.this));
        // The popup is made focusable so that key events such as back reach popupView's key
        // listener. A non-null background is required on older platform versions for outside
        // touches to dismiss it.
        confirmPopup = new PopupWindow(popupView);
        confirmPopup.setFocusable(true);
        confirmPopup.setOutsideTouchable(true);
        confirmPopup.setBackgroundDrawable(new BitmapDrawable());

        codeEdit = (EditText) keyboardView.findViewById(R.id.code_number_edit);
        // Because the field is not focusable, the system keyboard does not type into it; the key
        // listeners set its text.
        codeEdit.setFocusable(false);
        digitButton0 = (Button) keyboardView.findViewById(R.id.tv_button0);
        digitButton0.setBackgroundResource(R.drawable.tv_keyboard_btn);

        digitButton1 = (Button) keyboardView.findViewById(R.id.tv_button1);
        digitButton1.setBackgroundResource(R.drawable.tv_keyboard_btn);

        digitButton2 = (Button) keyboardView.findViewById(R.id.tv_button2);
        digitButton2.setBackgroundResource(R.drawable.tv_keyboard_btn);

        digitButton3 = (Button) keyboardView.findViewById(R.id.tv_button3);
        digitButton3.setBackgroundResource(R.drawable.tv_keyboard_btn);

        digitButton4 = (Button) keyboardView.findViewById(R.id.tv_button4);
        digitButton4.setBackgroundResource(R.drawable.tv_keyboard_btn);

        digitButton5 = (Button) keyboardView.findViewById(R.id.tv_button5);
        digitButton5.setBackgroundResource(R.drawable.tv_keyboard_btn);

        digitButton6 = (Button) keyboardView.findViewById(R.id.tv_button6);
        digitButton6.setBackgroundResource(R.drawable.tv_keyboard_btn);

        digitButton7 = (Button) keyboardView.findViewById(R.id.tv_button7);
        digitButton7.setBackgroundResource(R.drawable.tv_keyboard_btn);

        digitButton8 = (Button) keyboardView.findViewById(R.id.tv_button8);
        digitButton8.setBackgroundResource(R.drawable.tv_keyboard_btn);

        digitButton9 = (Button) keyboardView.findViewById(R.id.tv_button9);
        digitButton9.setBackgroundResource(R.drawable.tv_keyboard_btn);


        deleteButton = (TextView) keyboardView.findViewById(R.id.tv_button_delete);
        deleteButton.setBackgroundResource(R.drawable.tv_keyboard_btn);
        // Delete and confirm are TextViews, so they are made focusable to take part in moveFocus.
        deleteButton.setFocusable(true);
        confirmButton = (TextView) keyboardView.findViewById(R.id.tv_button_confirm);
        confirmButton.setBackgroundResource(R.drawable.tv_keyboard_btn);
        confirmButton.setFocusable(true);
        // This must run after every key has been looked up above, because it sets a listener on
        // each one.
        bindKeyListeners();
        // These static hooks on other fragments point back at this instance until onDestroyView
        // sets them to null.
        FrameMenuFragment.setBackInterceptor(new PopBackStackCallback(StockCodeKeyboardFragment.this));
        TvSelfChooseFragment.setItemCallback(new PopBackStackCallbackOne(StockCodeKeyboardFragment.this));
        LeftMainFragment.setItemClickListener(new PopBackStackCallbackTwo(StockCodeKeyboardFragment.this));
        FrameMenuFragment.setLeftHandler(new NumericPadCallback(StockCodeKeyboardFragment.this));

        return keyboardView;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar is hidden here as well as in onCreateView.
        getActionBar().hide();
    }

    // Moves focus across the keypad grid: 101 right, 102 left, 103 up, anything else down.
    void moveFocus(int target) {
        // The keys form the rows 1 2 3, 4 5 6, 7 8 9 and delete 0 confirm. A move off an edge
        // keeps focus on the same key, so left from 1, up from 3 or down from confirm changes
        // nothing. If no key has focus, nothing changes, including focusIndex.
        if (digitButton0.isFocused()) {
            focusIndex = 0;

            if (target == keyCode102) {
                deleteButton.requestFocus();
            } else if (target == keyCode101) {
                confirmButton.requestFocus();
            } else if (target == keyCode103) {
                // Up from 0 goes to 8, the key directly above it.
                digitButton8.requestFocus();
            } else {
                digitButton0.requestFocus();
            }
        } else if (digitButton1.isFocused()) {
            focusIndex = 1;

            if (target == keyCode102) {
                digitButton1.requestFocus();
            } else if (target == keyCode101) {
                digitButton2.requestFocus();
            } else if (target == keyCode103) {
                digitButton1.requestFocus();
            } else {
                digitButton4.requestFocus();
            }
        } else if (digitButton2.isFocused()) {
            focusIndex = 2;

            if (target == keyCode102) {
                digitButton1.requestFocus();
            } else if (target == keyCode101) {
                digitButton3.requestFocus();
            } else if (target == keyCode103) {
                digitButton2.requestFocus();
            } else {
                digitButton5.requestFocus();
            }
        } else if (digitButton3.isFocused()) {
            focusIndex = 3;

            if (target == keyCode102) {
                digitButton2.requestFocus();
            } else if (target == keyCode101) {
                digitButton3.requestFocus();
            } else if (target == keyCode103) {
                digitButton3.requestFocus();
            } else {
                digitButton6.requestFocus();
            }
        } else if (digitButton4.isFocused()) {
            focusIndex = 4;

            if (target == keyCode102) {
                digitButton4.requestFocus();
            } else if (target == keyCode101) {
                digitButton5.requestFocus();
            } else if (target == keyCode103) {
                digitButton1.requestFocus();
            } else {
                digitButton7.requestFocus();
            }
        } else if (digitButton5.isFocused()) {
            focusIndex = 5;

            if (target == keyCode102) {
                digitButton4.requestFocus();
            } else if (target == keyCode101) {
                digitButton6.requestFocus();
            } else if (target == keyCode103) {
                digitButton2.requestFocus();
            } else {
                digitButton8.requestFocus();
            }
        } else if (digitButton6.isFocused()) {
            focusIndex = 6;

            if (target == keyCode102) {
                digitButton5.requestFocus();
            } else if (target == keyCode101) {
                digitButton6.requestFocus();
            } else if (target == keyCode103) {
                digitButton3.requestFocus();
            } else {
                digitButton9.requestFocus();
            }
        } else if (digitButton7.isFocused()) {
            focusIndex = 7;

            if (target == keyCode102) {
                digitButton7.requestFocus();
            } else if (target == keyCode101) {
                digitButton8.requestFocus();
            } else if (target == keyCode103) {
                digitButton4.requestFocus();
            } else {
                // Down from 7 lands on delete and down from 9 lands on confirm, the two ends of
                // the bottom row.
                deleteButton.requestFocus();
            }
        } else if (digitButton8.isFocused()) {
            focusIndex = 8;

            if (target == keyCode102) {
                digitButton7.requestFocus();
            } else if (target == keyCode101) {
                digitButton9.requestFocus();
            } else if (target == keyCode103) {
                digitButton5.requestFocus();
            } else {
                digitButton0.requestFocus();
            }
        } else if (digitButton9.isFocused()) {
            focusIndex = 9;

            if (target == keyCode102) {
                digitButton8.requestFocus();
            } else if (target == keyCode101) {
                digitButton9.requestFocus();
            } else if (target == keyCode103) {
                digitButton6.requestFocus();
            } else {
                confirmButton.requestFocus();
            }
        } else if (deleteButton.isFocused()) {
            // action11 holds 11, so delete records 11 while confirm records the literal 10.
            focusIndex = action11;

            if (target == keyCode102) {
                deleteButton.requestFocus();
            } else if (target == keyCode101) {
                digitButton0.requestFocus();
            } else if (target == keyCode103) {
                digitButton7.requestFocus();
            } else {
                deleteButton.requestFocus();
            }
        } else if (confirmButton.isFocused()) {
            focusIndex = 10;

            if (target == keyCode102) {
                digitButton0.requestFocus();
            } else if (target == keyCode101) {
                confirmButton.requestFocus();
            } else if (target == keyCode103) {
                digitButton9.requestFocus();
            } else {
                confirmButton.requestFocus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets each static hook registered in onCreateView back to null, so those fragments no
        // longer hold this instance.
        FrameMenuFragment.setBackInterceptor((OnRefreshListener) null);
        TvSelfChooseFragment.setItemCallback((OnDismissListener) null);
        LeftMainFragment.setItemClickListener((OnDismissListener) null);
        AppState.tvIsAddKeyboard = false;
        keyboardReady = true;
        FrameMenuFragment.setLeftHandler((PageEventListener) null);
    }

    private void bindKeyListeners() {
        // The zero and one keys use their own listener classes. Keys two through nine use the
        // DigitN classes, which each append one digit while the field is under nine characters.
        digitButton0.setOnClickListener(new DigitZeroKeyListener(StockCodeKeyboardFragment.this));
        digitButton1.setOnClickListener(new DigitOneKeyListener(StockCodeKeyboardFragment.this));
        digitButton2.setOnClickListener(new Digit2ClickListener(StockCodeKeyboardFragment.this));
        digitButton3.setOnClickListener(new Digit3ClickListener(StockCodeKeyboardFragment.this));
        digitButton4.setOnClickListener(new Digit4ClickListener(StockCodeKeyboardFragment.this));
        digitButton5.setOnClickListener(new Digit5ClickListener(StockCodeKeyboardFragment.this));
        digitButton6.setOnClickListener(new Digit6ClickListener(StockCodeKeyboardFragment.this));
        digitButton7.setOnClickListener(new Digit7ClickListener(StockCodeKeyboardFragment.this));
        digitButton8.setOnClickListener(new Digit8ClickListener(StockCodeKeyboardFragment.this));
        digitButton9.setOnClickListener(new Digit9ClickListener(StockCodeKeyboardFragment.this));
        deleteButton.setOnClickListener(new CodeClearClickListener(StockCodeKeyboardFragment.this));
        confirmButton.setOnClickListener(new ConfirmClickListener(StockCodeKeyboardFragment.this));
    }

    final void layoutKeys() {
        // Needs keyboardWidth to be measured first; with a width of zero, every fitted size below
        // is computed from zero. The field's width is keyboardWidth less twice the int value of
        // scaleDp(activity, 5).
        DimensionTextUtility.setFittedText(codeEdit, "", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 5) * 2)), DimensionTextUtility.scaleDp(activity, 12));

        // The hint follows the mode: a stock-code prompt when sendTelegram is true, otherwise a
        // position prompt.
        if (sendTelegram) {
            codeEdit.setHint("請輸入股號");
        } else {
            codeEdit.setHint("請輸入欲換位置");
        }

        // All digits get text size scaleDp(14) and delete and confirm get scaleDp(10), all in
        // black, and every key uses the same width expression.
        DimensionTextUtility.setFittedTextColor(digitButton0, "0", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton1, "1", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton2, "2", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton3, "3", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton4, "4", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton5, "5", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton6, "6", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton7, "7", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton8, "8", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(digitButton9, "9", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 14), Color.BLACK);


        DimensionTextUtility.setFittedTextColor(deleteButton, "刪除", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 10), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(confirmButton, "確認", keyboardWidth - ((int) (DimensionTextUtility.scaleDp(activity, 1) * 28)) / 3, DimensionTextUtility.scaleDp(activity, 10), Color.BLACK);

        ViewGroup.LayoutParams params = addStockButton.getLayoutParams();
        // The popup's add button is half the keyboard width wide and a quarter of it high, so a
        // 720-pixel keyboard gives 360 by 180; its white text is fitted to that same half width.
        params.width = keyboardWidth / 2;
        params.height = keyboardWidth / 4;
        addStockButton.setLayoutParams(params);
        DimensionTextUtility.setFittedTextColor(addStockButton, "新增", keyboardWidth / 2, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
    }

    final void updateCustomGroup() {
        // Only a group holding fewer than 30 items takes a new code. At 30 or more, the size-limit
        // message is shown and nothing is sent.
        if (CustomStockUtility.countItems(groupId) < 30) {
            String[] stocks = CustomStockUtility.getGroupStocks(activity, groupId);
            StringBuilder stockBuilder = new StringBuilder();
            StringBuilder buroBuilder = new StringBuilder();

            if (stocks != null) {
                // Rebuilds the list without stockCode so that it ends up last. With stocks
                // {"1101", "2330"} and stockCode "2330", this gives "1101," and then "1101,2330,".
                for (int i = 0; i < stocks.length; i++) {
                    if (!stockCode.equals(stocks[i])) {
                        stockBuilder.append(stocks[i]).append(",");
                    }
                }
                // Wrapping both sides in commas matches whole entries only, so "233" is not found
                // inside ",2330,".
                if (("," + stockBuilder.toString()).indexOf("," + stockCode + ",") == -1) {
                    stockBuilder.append(stockCode).append(",");
                }
            } else {
                // A group with no stocks array gets just the one code, for example "2330,".
                stockBuilder.append(stockCode).append(",");
            }

            // groupContent holds the full group string built for this list, which is sent in the
            // update below.
            groupContent = CustomStockUtility.buildFullString(activity, groupId, stockBuilder.toString());

            // This timestamp is passed as the request's account argument.
            account = AppHelper.formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset);


            // The codes that findUnusedCodes returns go into the request as its cancel argument.
            String cancel = CustomStockUtility.findUnusedCodes(activity, groupId, buroBuilder.toString());

            String requestBuffer = TelegramRequestBuilder.getInstance().buildCustomListUpdate(activity, com.drateto.variable.object.AppState.prodId, account, groupContent, cancel);
            // AddProductCallback receives the server's answer to this list update.
            int errorCode = PublishTelegram.getInstance().query("S", requestBuffer, new AddProductCallback(StockCodeKeyboardFragment.this));

            // A negative result is an error from query; the toast shows its text and the host's
            // pending request is cleared.
            if (errorCode < 0) {
                ToastUtility.showToast(activity, getResString(errorCode));
                host.clearData();
            }
        } else {
            // The size-limit path reloads the message properties; the empty default applies when
            // the property is absent.
            ToastUtility.showToast(activity, ConfigLoader.loadMessageProperties((Context) activity).getProperty("CUSTOM_GROUP_SIZE_REACH_MAX", ""));
        }
    }
}
