/*
 * Builds and drives a stock order screen. onCreateView inflates the layout, wires the price,
 * quantity, buy/sell and trade-type controls, applies the saved order setup and the page
 * arguments, then loads the stock named in argument 0. When stock data arrives, fillStockInfo sets
 * units, price and option states by market type, and resetOrderState undoes this when the stock is
 * cleared. loadOrderData either takes new parameters or captures the current form, clears the
 * order and repeats the stock lookup through triggerChangeClick. State passes through inherited
 * fields such as stkItem and pageArgs and through the flags declared here.
 */
package com.drateto.trade.order;

import static com.drateto.trade.TradeViewIds.*;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.trade.widget.ToggleListener;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.PriceFormatter;

/**
 * 台股下單面板
 */
public class TradeOrderFragment2 extends StockOrderFragment implements ResponseHandler, ToggleListener {
    /**
     * Set by the margin type when setup flag 0 is present: true for mode 3, false for modes 1 and
     * 2.
     */
    boolean fixedTradeType;
    /**
     * While true, triggerChangeClick loads the typed code even if a stock is loaded. It is cleared
     * after a load and set again by resetOrderState.
     */
    boolean isFirstLoad;
    /**
     * Set just before triggerChangeClick loads a stock and cleared by resetOrderState.
     */
    boolean isPriceSet;
    boolean isPriceLoaded;
    boolean isLoaded;
    boolean paramsApplied;
    boolean viewCreated;
    /**
     * Set by loadOrderData. While it is set, resetOrderState skips restoring the pay-type
     * defaults.
     */
    boolean isSubmitting;
    boolean confirmPressed;
    boolean inputLocked;

    /**
     * Created once per fragment, so showImmediateOption can attach and detach the same instances
     * repeatedly.
     */
    private View.OnClickListener limitUpListener = new EnableStateClickListener(this);
    private View.OnClickListener limitDownListener = new DisableStateClickListener(this);
    private View.OnClickListener currentPriceListener = new CurrentPriceClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToRoot means the container only supplies layout parameters and
        // the view is returned unattached.
        return inflater.inflate(TradeLayouts.so_order_v4, container, false);
    }

    @Override
    protected View createActionBarView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(TradeLayouts.actionbar_trade_order_v2, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.viewCreated = true;
        // Everything below reads contentView, actionBarView and accInfo, so these must be ready
        // once this call returns.
        super.onCreateView(inflater, container, savedInstanceState);

        // The account function buttons are shown for one particular broker code outside product
        // type 100003, or for any special account. Otherwise the layout keeps its default
        // visibility.
        if ((accInfo.getBrokerCode().equals("KGI") && AppState.productType != 100003) || accInfo.isSpecialAccount()) {
            contentView.findViewById(funcBTNLayout).setVisibility(View.VISIBLE);
            contentView.findViewById(Btn_Account_entrust).setOnClickListener(new EntrustClickListener(this));
            contentView.findViewById(Btn_Account_deal).setOnClickListener(new DealClickListener(this));
            contentView.findViewById(Btn_Account_modify).setOnClickListener(new AccountModifyClickListener3(this));
        }

        setupViews();

        initWindowHelper();

        initPriceDetailView();

        TextView titleView = (TextView) actionBarView.findViewById(tv_function_title);
        titleView.setText(accInfo.getString("SO_TRADE_TITLE"));

        stockNameText = (TextView) contentView.findViewById(StockNameTextView);
        changePriceImage = (ImageView) contentView.findViewById(But_Change);
        changePriceImage.setOnClickListener(new ConfirmInputClickListener(this));

        priceInput = (EditText) contentView.findViewById(ET_Price);
        priceInput.setOnFocusChangeListener(new InputFocusChangeListener(this));
        priceInput.setOnTouchListener(new NumberInputTouchListener(this));

        tradeTypeGroup = (RadioGroup) contentView.findViewById(SO_SRG_TRADETYPE);
        // With setup flag 0, the margin type decides the order flag. Mode 1 sets it, mode 2 clears
        // it, and mode 3 clears it and fixes the trade type. Any other mode changes nothing.
        if (orderSetup != null && orderSetup.hasFlag(0)) {
            int tradeSetupMode = getMarginType();
            if (tradeSetupMode == 1) {
                accInfo.setSoOrderFlag(true);
                fixedTradeType = false;
            } else if (tradeSetupMode == 2) {
                accInfo.setSoOrderFlag(false);
                fixedTradeType = false;
            } else if (tradeSetupMode == 3) {
                accInfo.setSoOrderFlag(false);
                fixedTradeType = true;
            }
        }

        querySmImage = (ImageView) contentView.findViewById(IV_QuerySM);

        initQuerySmButton(contentView);

        // With no stock loaded yet, the limit and current-price buttons start disabled and
        // unhooked.
        showImmediateOption(stkItem == null);

        // For market type "06", trade-type options are hidden when noProduct is set. Otherwise
        // they are shown with RB_PayLoan, RB_PayTicket and RB_After disabled.
        if (stkItem != null && stkItem.marketType != null && stkItem.marketType.equals("06")) {
            if (noProduct) {
                showTradeTypeOptions(false);
            } else {
                showTradeTypeOptions(true);
                contentView.findViewById(RB_PayLoan).setEnabled(false);
                contentView.findViewById(RB_PayTicket).setEnabled(false);
                contentView.findViewById(RB_After).setEnabled(false);
            }
        }

        // Argument 8, when present, picks the order type. "0" selects RB_Normal, "1" RB_Share and
        // "2" RB_After, and any other non-empty value clears the group.
        if (pageArgs != null && pageArgs.length > 8 && !TextUtils.isEmpty(pageArgs[8])) {
            if (pageArgs[8].equals("0")) {
                ((RadioButton) contentView.findViewById(RB_Normal)).setChecked(true);
            } else if (pageArgs[8].equals("1")) {
                ((RadioButton) contentView.findViewById(RB_Share)).setChecked(true);
            } else if (pageArgs[8].equals("2")) {
                ((RadioButton) contentView.findViewById(RB_After)).setChecked(true);
            } else {
                ((RadioGroup) contentView.findViewById(SO_SRG_TYPE)).clearCheck();
            }
        }

        ((RadioGroup) contentView.findViewById(SO_SRG_BS)).setOnCheckedChangeListener(bsCheckListener);
        // With noProduct set, the trade-type group gets no listener, so its changes are not
        // reported.
        if (!noProduct) {
            tradeTypeGroup.setOnCheckedChangeListener(tradeTypeCheckListener);
        }

        loanLabel = (TextView) contentView.findViewById(TV_Loan);
        datTradeView = (TextView) contentView.findViewById(TV_DATTRADE);

        quantityInput = (EditText) contentView.findViewById(ET_VOL);
        unitLabel = (TextView) contentView.findViewById(TV_Unit);
        commentLabel = (TextView) contentView.findViewById(TV_Comment);
        // For example, unit "1000" shows "1000股" in the comment label.
        if (stkItem != null && stkItem.unit != null) {
            String text = stkItem.unit + "股";
            ((TextView) contentView.findViewById(TV_Comment)).setText(text);
        }

        ((RadioGroup) contentView.findViewById(SO_SRG_TYPE)).setOnCheckedChangeListener(orderTypeCheckListener);

        // The loaded price is written before the watcher is attached, so that initial text is not
        // reported to it.
        if (stkItem != null) {
            priceInput.setText(stkItem.deal);
            updatePriceBar();
            priceInput.addTextChangedListener(priceTextWatcher);
        }

        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        priceInput.setOnEditorActionListener(new InputEditorActionListener(this));

        // One RepeatTouchListener instance is shared by the price step buttons, the volume step
        // buttons and the background layout, which is tagged "background".
        RepeatTouchListener repeatListener = new RepeatTouchListener(this);
        ImageButton priceInButton = (ImageButton) contentView.findViewById(Price_In);
        priceInButton.setOnTouchListener(repeatListener);
        ImageButton priceDecButton = (ImageButton) contentView.findViewById(Price_Dec);
        priceDecButton.setOnTouchListener(repeatListener);

        LinearLayout backgroundView = (LinearLayout) contentView.findViewById(scroll_view_layout);
        backgroundView.setTag("background");
        backgroundView.setOnTouchListener(repeatListener);

        // No default side is set only when trading is ready, params exist and a stock is loaded.
        // The side then comes from the params; without params it is the saved order setting's.
        if (orderSetupEnabled) {
            if (pageArgs == null) {
                // The stored setup value is shifted down by one. "2" gives buy "1", "3" gives sell
                // "2", and "1" gives "0", which clears the side.
                setBuySellState(orderSetup.hasFlag(0) ? String.valueOf(Integer.parseInt(orderSetup.getValue(0)) - 1)
                        : accInfo.getBsMode());
            } else if (stkItem == null) {
                setBuySellState(accInfo.getBsMode());
            }
        } else {
            setBuySellState(accInfo.getBsMode());
        }

        initFirstSellCheckBox();
        if (alertPending) {
            showStockStatusDialog();
        }

        ImageButton volIncVolButton = (ImageButton) contentView.findViewById(IV_VOL_ADD);
        volIncVolButton.setOnTouchListener(repeatListener);
        ImageButton volDecVolButton = (ImageButton) contentView.findViewById(IV_VOL_DEC);
        volDecVolButton.setOnTouchListener(repeatListener);

        fillDefaults();

        // Argument 0 holds the stock code, and an empty code loads nothing here.
        if (pageArgs != null && !TextUtils.isEmpty(pageArgs[0])) {
            loadStock(pageArgs[0]);
        }

        bindStockInput();

        return contentView;
    }

    /**
     * Toggles the limit-up, limit-down and current-price buttons. A true argument or no loaded
     * stock disables and unhooks all three. Otherwise the limit buttons get their listeners unless
     * noProduct keeps them disabled. Buttons missing from the layout are skipped.
     */
    @Override
    protected void showImmediateOption(boolean isMarketTime) {
        Button upButton = (Button) contentView.findViewById(btn_limit_up);
        Button downButton = (Button) contentView.findViewById(btn_limit_down);
        Button priceButton = (Button) contentView.findViewById(btn_current_price);

        if (isMarketTime || stkItem == null) {
            if (upButton != null) {
                upButton.setOnClickListener(null);
                upButton.setEnabled(false);
            }
            if (downButton != null) {
                downButton.setOnClickListener(null);
                downButton.setEnabled(false);
            }
            if (priceButton != null) {
                priceButton.setOnClickListener(null);
                priceButton.setEnabled(false);
            }
        } else {
            if (upButton != null) {
                upButton.setEnabled(true);
                if (noProduct) {
                    upButton.setOnClickListener(null);
                    upButton.setEnabled(false);
                } else {
                    upButton.setOnClickListener(limitUpListener);
                }
            }
            if (downButton != null) {
                downButton.setEnabled(true);
                if (noProduct) {
                    downButton.setOnClickListener(null);
                    downButton.setEnabled(false);
                } else {
                    downButton.setOnClickListener(limitDownListener);
                }
            }
            // The current-price button is hooked only when it has no listener yet. A later
            // enabling call leaves it as it is. The disabling branch above clears the listener so
            // it can be hooked again.
            if (priceButton != null && !priceButton.hasOnClickListeners()) {
                priceButton.setEnabled(true);
                priceButton.setOnClickListener(currentPriceListener);
            }
        }
    }

    /**
     * Loads the code in the stock field when isFirstLoad is set or no stock is loaded, and only
     * for codes of 1 to 6 characters. For example, with a stock loaded and isFirstLoad false, a
     * new code is ignored. The keyboard is hidden whenever the field exists.
     */
    @Override
    protected void triggerChangeClick() {
        if ((!isFirstLoad && stkItem == null) || isFirstLoad) {
            if (stockIdInput != null && stockIdInput.getText().toString().length() <= 6 && stockIdInput.getText().toString().length() >= 1) {
                isPriceSet = true;
                loadStock(stockIdInput.getText().toString());
                isFirstLoad = false;
            }
        }
        if (stockIdInput != null) {
            com.drateto.variable.utility.ConfigLoader.hideKeyboardFromWindow(activity);
        }
    }

    @Override
    public void initWindowHelper() {
        // Runs the base setup first so the best-five settings below replace its values, and
        // invalidate redraws the view with them.
        super.initWindowHelper();
        bestFiveView.setStageMode(2);
        bestFiveView.setVirtual(false);
        bestFiveView.invalidate();
    }

    private void initPriceDetailView() {
        priceDetailView = (PriceDetailView) contentView.findViewById(PriceView);
        // Cleared at bind time so no earlier quote shows before stock data arrives.
        priceDetailView.clear();
    }

    /**
     * Returns the panel to an empty order. It removes the push listener so quotes for the old
     * stock stop arriving, clears the stock and arguments, blanks the labels and price, and
     * restores default options. It then resets the load flags so triggerChangeClick loads the next
     * code.
     */
    @Override
    protected void resetOrderState() {

        if (NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().removePushListener(this.networkCallback);
        }

        stkItem = null;

        pageArgs = null;

        if (bsIconView != null) {
            bsIconView.setVisibility(View.GONE);
        }

        stockIdInput.setText("");
        stockNameText.setText("");
        unitLabel.setText("");
        commentLabel.setText("");

        showImmediateOption(true);

        contentView.findViewById(so_layout_firstsell).setVisibility(View.GONE);
        ((RadioGroup) contentView.findViewById(SO_SRG_TYPE)).check(RB_Normal);

        clearPriceInput();

        fillDefaults();

        initFirstSellCheckBox();

        // Pay-type defaults and the RB_PayLoan and RB_PayTicket options are restored only when the
        // order setup allows replacement and isSubmitting is not set.
        if (orderSetupEnabled && orderSetup.isAllowReplace() && !isSubmitting) {
            fillDefaultPayType();
            ((RadioGroup) contentView.findViewById(SO_SRG_TYPE)).check(RB_Normal);
            ((RadioButton) contentView.findViewById(RB_PayLoan)).setEnabled(true);
            ((RadioButton) contentView.findViewById(RB_PayTicket)).setEnabled(true);
        }

        clearPriceInput();

        this.setLoanText(null);

        contentView.findViewById(tv_curr).setVisibility(View.GONE);
        contentView.findViewById(nobuynosell).setVisibility(View.GONE);

        clearBestFive();
        priceDetailView.clear();
        isPriceLoaded = false;
        isPriceSet = false;
        isFirstLoad = true;
        isLoaded = false;
        showFirstSell(false);
        // stkItem is null here, so this call also leaves all three price buttons disabled and
        // unhooked.
        showImmediateOption(false);
    }

    /**
     * Fills the form from the loaded stkItem and returns at once when none is loaded.
     */
    @Override
    protected void fillStockInfo() {
        if (stkItem == null) {
            return;
        }

        setupStockInfo();

        // Type "GD", in any case, writes the unit with its own suffix into the comment label.
        // Other types show "1單位" and the unit plus 股, for example "1000股".
        if (stkItem.type.toUpperCase().equals("GD")) {
            String unitStr = "1單位=" + Integer.parseInt(stkItem.unit) / 10 + "\u53f0\u5169";
            String text = "(" + stkItem.unit + "\u53f0\u9322)";
            commentLabel.setText(text);
        } else {
            unitLabel.setText("1單位");
            String text = stkItem.unit + "股";
            commentLabel.setText(text);
        }

        unitLabel.setSingleLine(true);

        // Market type "06" hides the query button and uses seek bar mode 1. With noProduct it
        // hides trade-type options and shows RB_Share except for "GD". Otherwise it shows the
        // options with three disabled, and RB_Share is disabled as well for "GD".
        if (stkItem.marketType != null && stkItem.marketType.equals("06")) {
            querySmImage.setVisibility(View.INVISIBLE);
            initSeekBar(1);
            if (noProduct && stkItem.marketType.equals("06")) {
                showImmediateOption(false);
                showTradeTypeOptions(false);
                setupSecSelection();
                if (stkItem.type.toUpperCase().equals("GD")) {
                    contentView.findViewById(RB_Share).setVisibility(View.GONE);
                } else {
                    contentView.findViewById(RB_Share).setVisibility(View.VISIBLE);
                }
            } else {
                showTradeTypeOptions(true);
                contentView.findViewById(RB_PayLoan).setEnabled(false);
                contentView.findViewById(RB_PayTicket).setEnabled(false);
                contentView.findViewById(RB_After).setEnabled(false);
                if (stkItem.type.toUpperCase().equals("GD")) {
                    contentView.findViewById(RB_Share).setEnabled(false);
                }
            }
        } else {
            // Other markets use seek bar mode 0 and re-enable all four options. The same views are
            // reused between stocks, so options disabled by an earlier "06" stock would otherwise
            // stay off.
            initSeekBar(0);
            // The query button is visible only when a product exists, no stock message is shown
            // and the account's SM flag is set.
            if (noProduct) {
                querySmImage.setVisibility(View.INVISIBLE);
            } else if (!isShowStockMsg() && accInfo.isSmFlag()) {
                querySmImage.setVisibility(View.VISIBLE);
            } else {
                querySmImage.setVisibility(View.INVISIBLE);
            }
            showTradeTypeOptions(true);
            contentView.findViewById(RB_After).setEnabled(true);
            contentView.findViewById(RB_PayLoan).setEnabled(true);
            contentView.findViewById(RB_PayTicket).setEnabled(true);
            contentView.findViewById(RB_Share).setEnabled(true);
        }

        // A price is filled in only when RB_After is not checked.
        if (((RadioGroup) contentView.findViewById(SO_SRG_TYPE)).getCheckedRadioButtonId() != RB_After) {
            priceInput.setText(PriceFormatter.formatPrice(stkItem.marketType, stkItem.deal));
            // With setup flag 1 the order setup chooses the price.
            if (orderSetupEnabled && orderSetup.hasFlag(1)) {
                if (stkItem != null) {
                    String price = tradeUtility.chooseValue(stkItem.deal, stkItem.buy, stkItem.sell, stkItem.yClose, orderSetup);
                    priceInput.setText(PriceFormatter.formatPrice(stkItem.marketType, price));
                } else {
                    priceInput.setText("");
                }
            } else {
                // Fallback order is deal, then yClose, each skipped when null, empty or "0". For
                // example, deal "0" and yClose "52.3" fill 52.3, formatted for the market type. If
                // both are missing, the field is left empty.
                String price;

                if (stkItem.deal != null && !stkItem.deal.equals("") && !stkItem.deal.equals("0")) {
                    price = stkItem.deal;
                } else if (stkItem.yClose != null && !stkItem.yClose.equals("") && !stkItem.yClose.equals("0")) {
                    price = stkItem.yClose;
                } else {
                    price = "";                		
                }

                priceInput.setText(PriceFormatter.formatPrice(stkItem.marketType, price));
            }
            // Tag "M1" matches the tag the current-price button sets, so both ways of filling a
            // market price mark the field the same.
            priceInput.setTag("M1");

            updatePriceBar();
            priceInput.addTextChangedListener(priceTextWatcher);

            // Only markets other than "06" enable the price buttons here. For "06", the state
            // chosen above stays.
            if (stkItem.marketType != null) {
                if (!stkItem.marketType.equals("06")) {
                    showImmediateOption(false);
                }
            }
        } else {
            // With RB_After, no stock price is used: the field is locked with tag "#3" instead of
            // "M1".
            priceInput.setText("定價");
            priceInput.setTextColor(Color.WHITE);
            priceInput.setTag("#3");
            priceInput.setEnabled(false);
            showImmediateOption(true);
        }

        updateCurrencyLabel();

        updateFirstSellOption();

        // With noProduct, an RB_After selection is not kept. The order is cleared and only the
        // stock code, saved beforehand, is written back, with focus removed.
        if (noProduct && ((RadioGroup) contentView.findViewById(SO_SRG_TYPE)).getCheckedRadioButtonId() == RB_After) {
            String stockName = stkItem.code;
            clearOrder();
            stockIdInput.setText(stockName);
            stockIdInput.clearFocus();
        }
    }

    /**
     * Type "1" checks buy and "2" checks sell, each with its own background colour. Any other
     * value clears both sides. The group listener is removed while clearing, so bsCheckListener
     * does not see that change.
     */
    @Override
    protected void setBuySellState(String type) {
        RadioButton buyButton = (RadioButton) contentView.findViewById(s_rb_buy);
        RadioButton sellButton = (RadioButton) contentView.findViewById(s_rb_sell);

        if (type.equals("1")) {
            buyButton.setChecked(true);
            sellButton.setChecked(false);
            contentView.setBackgroundColor(activity.getResources().getColor(buyBackgroundColor));
        } else if (type.equals("2")) {
            buyButton.setChecked(false);
            sellButton.setChecked(true);
            contentView.setBackgroundColor(activity.getResources().getColor(sellBackgroundColor));
        } else {
            ((RadioGroup) contentView.findViewById(SO_SRG_BS)).setOnCheckedChangeListener(null);
            ((RadioGroup) contentView.findViewById(SO_SRG_BS)).clearCheck();
            ((RadioGroup) contentView.findViewById(SO_SRG_BS)).setOnCheckedChangeListener(bsCheckListener);
            contentView.setBackgroundColor(activity.getResources().getColor(noneBackgroundColor));
        }
    }

    /**
     * With params, a copy becomes the page arguments. Without them, the current form is captured
     * into six slots: 0 code, 1 and 2 quantity, 3 pay type (C, D or G), 4 side (B, S or empty), 5
     * price. The order is then cleared, code and side are written back, and the stock is looked up
     * again.
     */
    @Override
    public void loadOrderData(String[] params) {
        if (params != null) {
            clearOrder();
            stkItem = null;

            // Cloned so later changes to the caller's array do not alter pageArgs.
            pageArgs = params.clone();
        } else {
            pageArgs = new String[6];
            pageArgs[0] = stockIdInput.getText().toString();
            pageArgs[2] = quantityInput.getText().toString();
            pageArgs[1] = quantityInput.getText().toString();
            pageArgs[5] = priceInput.getText().toString();

            if (((RadioButton) contentView.findViewById(s_rb_buy)).isChecked()) {
                pageArgs[4] = "B";
            } else if (((RadioButton) contentView.findViewById(s_rb_sell)).isChecked()) {
                pageArgs[4] = "S";
            } else {
                pageArgs[4] = "";
            }

            // pay
            if (((RadioButton) contentView.findViewById(RB_PayAll)).isChecked()) {
                pageArgs[3] = "C";
            } else if (((RadioButton) contentView.findViewById(RB_PayLoan)).isChecked()) {
                pageArgs[3] = "D";
            } else {
                pageArgs[3] = "G";
            }

            clearOrder();
        }
        // While this is set, resetOrderState leaves the pay-type options as they are.
        this.isSubmitting = true;

        if (NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().removePushListener(this.networkCallback);
        }

        stockIdInput.setText(pageArgs[0]);

        // pageArgs needs a non-null entry at index 4. For example, "B" checks buy and applies the
        // side "1" background.
        if (pageArgs[4].equals("B")) {
            ((RadioButton) contentView.findViewById(s_rb_buy)).setChecked(true);
            setBuySellState("1");
        } else if (pageArgs[4].equals("S")) {
            ((RadioButton) contentView.findViewById(s_rb_sell)).setChecked(true);
            setBuySellState("2");
        } else {
            setBuySellState("0");
        }

        paramsApplied = true;

        // Runs the same lookup as the change button, loading the code just written to the field.
        triggerChangeClick();
    }
}
