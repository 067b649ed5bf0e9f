/*
 * Drives the options order form: onCreateView looks up the views, configures the radio groups and
 * the price and quantity fields, and loads order data unless state was saved. An option row passed
 * to loadOrderData chooses single or spread mode from its entry 3, resets order state and requests
 * the matching stock. isSpread decides whether updateQuote and resetForm work on the
 * single-contract views or on the two-leg views. priceTypeIndex holds the price type (0 limit, 1
 * market, 2 range market). The stepper buttons set priceStepMode before adjustPrice moves the
 * price along the tick grid looked up through TickInfoUtil.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.trade.widget.SegmentedRadioGroup;
import com.drateto.variable.utility.DimensionTextUtility;

import java.math.BigDecimal;

public class OptionOrderFragment6 extends OptionOrderFragment4 implements ResponseHandler {
    /**
     * Set to true at the start of onCreateView, before the base class builds its views.
     */
    boolean creating;
    /**
     * Becomes true once loadOrderData(String[]) has stored a row. While it is true, initPriceInput
     * reselects spread mode from optionRow.
     */
    boolean optionLoaded;
    /**
     * Set to true together with optionLoaded whenever an option row is loaded.
     */
    boolean dataReady;
    /**
     * Private copy of the last option row. A non-empty entry 3 selects spread mode, and entry 10
     * is the initial quantity.
     */
    String[] optionRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public FuturesOptionsBaseTrade.OrderType getOrderType() {
        return FuturesOptionsBaseTrade.OrderType.Options;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(TradeLayouts.fo_order_option_v4, container, false);
    }

    @Override
    protected View createActionBarView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(TradeLayouts.actionbar_trade_order_v2, parent, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        creating = true;
        super.onCreateView(inflater, container, savedInstanceState);

        setupViews();
        initWindowHelper();
        initPriceDetailView();
        // initRadioButtons must run before initPriceInput, because initPriceInput checks bsGroup
        // from the account's buy/sell mode. The listener returned by initPriceInput is handed to
        // initQuantityInput, so all four stepper buttons share one RepeatTouchListener.
        initRadioButtons();
        View.OnTouchListener repeatTouchListener = initPriceInput();
        initQuantityInput(repeatTouchListener);
        onFormReady();
        initInfoButton();
        loadProductLists();
        addLayoutListener();

        if (!hasSavedState) {
            loadOrderData(0);
        }

        return rootView;
    }

    @Override
    public void initWindowHelper() {
        super.initWindowHelper();
        // After the base setup, the best-five view is switched to stage mode 2 and made
        // non-virtual, then invalidated so it redraws with those settings.
        bestFiveView.setStageMode(2);
        bestFiveView.setVirtual(false);
        bestFiveView.invalidate();
    }

    //region Sub-initializers

    private void initPriceDetailView() {
        // The detail view starts empty, and resetForm clears it again whenever the form is reset.
        priceDetailView = (PriceDetailView) rootView.findViewById(TradeViewIds.PriceView);
        priceDetailView.clear();
    }

    /**
     * Wires up all radio buttons and their button-groups.
     */
    private void initRadioButtons() {
        tradeModeGroup = (RadioGroup) rootView.findViewById(TradeViewIds.o_rg_otrade);
        tradeRadioButtons[0] = (RadioButton) rootView.findViewById(TradeViewIds.o_rb_otrade1);
        tradeRadioButtons[1] = (RadioButton) rootView.findViewById(TradeViewIds.o_rb_otrade2);
        tradeRadioButtons[2] = (RadioButton) rootView.findViewById(TradeViewIds.o_rb_otrade3);

        // Each trade-mode button gets 1.5/7 of the screen width, truncated to int. A 1080 px
        // screen gives 1080 * 1.5 / 7 = 231.4, so 231 px. The time-in-force buttons and the info
        // button in initPriceInput use the same width.
        tradeRadioButtons[0].getLayoutParams().width = (int) ((DimensionTextUtility.getScreenWidth(getContext()) * 1.5) / 7);
        tradeRadioButtons[1].getLayoutParams().width = (int) ((DimensionTextUtility.getScreenWidth(getContext()) * 1.5) / 7);
        tradeRadioButtons[2].getLayoutParams().width = (int) ((DimensionTextUtility.getScreenWidth(getContext()) * 1.5) / 7);

        tradeSetup.setLeftButtons(tradeRadioButtons);
        tradeSetup.showLeftOptions(2);

        bsGroup = (SegmentedRadioGroup) rootView.findViewById(TradeViewIds.RadioGroup_BS);
        // onBsChecked stays attached to bsGroup except briefly in resetForm, which detaches it
        // while clearing the check.
        bsGroup.setOnCheckedChangeListener(onBsChecked);

        ((TextView) actionBarView.findViewById(TradeViewIds.tv_function_title))
                .setText(accInfo.getMessage("FO_TRADE_OPTION_TITLE"));

        ((RadioGroup) rootView.findViewById(TradeViewIds.o_rg_mode)).setOnCheckedChangeListener(onModeChecked);

        bindOrderRows();
        updatePriceButtons(true);

    }

    /**
     * Wires up the price input, its EditText listeners, and the +/- stepper buttons.
     *
     * @return the touch listener shared by the price and quantity stepper buttons
     */
    private View.OnTouchListener initPriceInput() {
        priceInput = (EditText) rootView.findViewById(TradeViewIds.ET_Price);
        // Re-select the spread mode when option data has already been loaded for a spread
        if (optionLoaded && !optionRow[3].equals("")) {
            isSpread = true;
            ((RadioGroup) rootView.findViewById(TradeViewIds.o_rg_mode)).check(TradeViewIds.o_rb_mult);
        }
        // A getFo() value of 1 disables the spread-mode button. loadOrderData repeats this check
        // after it switches modes.
        multiAccountFlag = tpParameters.getFo();
        if (multiAccountFlag == 1)
            rootView.findViewById(TradeViewIds.o_rb_mult).setEnabled(false);
        timeInForceGroup = (RadioGroup) rootView.findViewById(TradeViewIds.o_rg_orcn);
        ((RadioButton) rootView.findViewById(TradeViewIds.o_rb_rod)).getLayoutParams().width = (int) ((DimensionTextUtility.getScreenWidth(getContext()) * 1.5) / 7);
        ((RadioButton) rootView.findViewById(TradeViewIds.o_rb_ioc)).getLayoutParams().width = (int) ((DimensionTextUtility.getScreenWidth(getContext()) * 1.5) / 7);
        ((RadioButton) rootView.findViewById(TradeViewIds.o_rb_fok)).getLayoutParams().width = (int) ((DimensionTextUtility.getScreenWidth(getContext()) * 1.5) / 7);
        ((ImageButton) rootView.findViewById(TradeViewIds.ib_info)).getLayoutParams().width = (int) ((DimensionTextUtility.getScreenWidth(getContext()) * 1.5) / 7);
        applyTimeInForceDefault();
        priceInput = (EditText) rootView.findViewById(TradeViewIds.ET_Price);
        // The price text watcher is attached only when stkItems exists. In single mode the first
        // item's deal price fills the field, while spread mode leaves the field as it is.
        if (stkItems != null) {
            if (!isSpread && stkItems.size() > 0) {
                priceInput.setText(stkItems.get(0).deal);
            }
            updatePriceBar();
            priceInput.addTextChangedListener(priceTextWatcher);
        }
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // One RepeatTouchListener serves the price +/- buttons here and the quantity +/- buttons
        // in initQuantityInput.
        final View.OnTouchListener repeatTouchListener = new RepeatTouchListener(this);

        ImageButton repeat = (ImageButton) rootView.findViewById(TradeViewIds.Price_In);
        repeat.setOnTouchListener(repeatTouchListener);

        repeat = (ImageButton) rootView.findViewById(TradeViewIds.Price_Dec);
        repeat.setOnTouchListener(repeatTouchListener);

        // Both an editor action and loss of focus pass the typed price on to validatePrice.
        priceInput.setOnEditorActionListener(new PriceEditorActionListener4(this));
        priceInput.setOnFocusChangeListener(new PriceFocusListener4(this));

        // Account buy/sell mode "1" preselects buy and "2" preselects sell. An empty or other
        // value leaves both unchecked and paints the neutral background.
        if (!TextUtils.isEmpty(accInfo.getBsMode()) && TextUtils.equals(accInfo.getBsMode(), "1")) {
            bsGroup.check(TradeViewIds.rb_buy);
        } else if (!TextUtils.isEmpty(accInfo.getBsMode()) && TextUtils.equals(accInfo.getBsMode(), "2")) {
            bsGroup.check(TradeViewIds.rb_sell);
        } else
            rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));

        return repeatTouchListener;
    }

    /**
     * Wires up the quantity input and attaches the +/- quantity stepper buttons.
     */
    private void initQuantityInput(View.OnTouchListener repeatTouchListener) {
        quantityInput = (EditText) rootView.findViewById(TradeViewIds.ET_VOL);
        // The default quantity is orderSetup's value 8 when order setup is enabled, otherwise "1".
        // loadOrderData overwrites it with entry 10 of the option row.
        String qty = orderSetupEnabled ? orderSetup.getValue(8) : "1";
        quantityInput.setText(qty);

        ImageButton repeat = (ImageButton) rootView.findViewById(TradeViewIds.IV_VOL_ADD);
        repeat.setOnTouchListener(repeatTouchListener);

        repeat = (ImageButton) rootView.findViewById(TradeViewIds.IV_VOL_DEC);
        repeat.setOnTouchListener(repeatTouchListener);
    }

    //endregion

    // =========== PRICE DETAIL / UI HELPERS ===========

    /**
     * Shows the selected option data in the order form; clears the form when none is given.
     */
    @Override
    protected void updateQuote(SwappableOptionData data) {
        // A null selection clears the form and skips every field update below.
        if (data == null) {
            resetForm();
            return;
        }

        // Reset to limit price
        priceTypeIndex = 0;
        // Going through onTradeTypeChanged(0) runs setPriceMode(0), which re-enables the steppers
        // and refills the price field for limit entry.
        onTradeTypeChanged(priceTypeIndex);
        priceInput.setEnabled(true);

        // Spread mode fills two legs: leg 1 from primary and rangeLow, leg 2 from secondary and
        // altLow. secondaryEnabled and altFlag choose call or put, and primaryEnabled and
        // altEnabled choose buy or sell. Each call/put view also gets a "C" or "P" tag beside its
        // text.
        if (isSpread) {
            tvDate1.setText(data.primary);
            tvStrikePrice1.setText(data.rangeLow);
            if (data.secondaryEnabled) {
                tvCp1.setText(getString(TradeStrings.option_text_call));
                tvCp1.setTag("C");
                tvCp1.setTextColor(getResources().getColor(buyBackgroundColor));
            } else {
                tvCp1.setText(getString(TradeStrings.option_text_put));
                tvCp1.setTag("P");
                tvCp1.setTextColor(getResources().getColor(sellBackgroundColor));
            }

            if (data.primaryEnabled) {
                tvBs1.setText(activity.getResources().getString(TradeStrings.option_text_buy));
                tvBs1.setTextColor(getResources().getColor(buyBackgroundColor));
                rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
            } else {
                tvBs1.setText(activity.getResources().getString(TradeStrings.option_text_sell));
                tvBs1.setTextColor(getResources().getColor(sellBackgroundColor));
                rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
            }

            tvDate2.setText(data.secondary);
            tvStrikePrice2.setText(data.altLow);
            if (data.altFlag) {
                tvCp2.setText(getString(TradeStrings.option_text_call));
                tvCp2.setTextColor(getResources().getColor(buyBackgroundColor));
                tvCp2.setTag("C");
            } else {
                tvCp2.setText(getString(TradeStrings.option_text_put));
                tvCp2.setTag("P");
                tvCp2.setTextColor(getResources().getColor(sellBackgroundColor));
            }

            // The background is set for both legs, and this second setting comes last, so the page
            // colour follows leg 2's side.
            if (data.altEnabled) {
                tvBs2.setText(activity.getResources().getString(TradeStrings.option_text_buy));
                tvBs2.setTextColor(getResources().getColor(buyBackgroundColor));
                rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
            } else {
                tvBs2.setText(activity.getResources().getString(TradeStrings.option_text_sell));
                tvBs2.setTextColor(getResources().getColor(sellBackgroundColor));
                rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
            }
        } else {
            tvDate.setText(data.primary);
            tvStrikePrice.setText(data.rangeLow);
            if (data.secondaryEnabled) {
                tvCallPut.setText(getString(TradeStrings.option_text_call));
                tvCallPut.setTag("C");
                tvCallPut.setTextColor(getResources().getColor(buyBackgroundColor));
            } else {
                tvCallPut.setText(getString(TradeStrings.option_text_put));
                tvCallPut.setTag("P");
                tvCallPut.setTextColor(getResources().getColor(sellBackgroundColor));
            }

            // In single mode the buy/sell choice is shown by checking the radio button itself, and
            // the background follows it.
            if (data.primaryEnabled) {
                ((RadioButton) rootView.findViewById(TradeViewIds.rb_buy)).setChecked(true);
                rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
            } else {
                ((RadioButton) rootView.findViewById(TradeViewIds.rb_sell)).setChecked(true);
                rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
            }

        }
        rootView.invalidate();
    }

    /**
     * Clears the price, the option fields and the buy/sell selection.
     */
    @Override
    protected void resetForm() {
        priceInput.setText("");
        if (isSpread) {
            resetTextView(tvDate1);
            resetTextView(tvStrikePrice1);
            resetTextView(tvCp1);
            resetTextView(tvBs1);

            resetTextView(tvDate2);
            resetTextView(tvStrikePrice2);
            resetTextView(tvCp2);
            resetTextView(tvBs2);

            spreadOrderHelper.reset();

        } else {
            resetTextView(tvDate);
            resetTextView(tvStrikePrice);
            resetTextView(tvCallPut);

            // The listener is removed around clearCheck so that clearing the selection does not
            // reach onBsChecked. It is then put back for later choices.
            bsGroup.setOnCheckedChangeListener(null);
            bsGroup.clearCheck();
            bsGroup.setOnCheckedChangeListener(onBsChecked);
        }
        // Both modes end on the neutral background, with the price detail and best-five displays
        // emptied.
        rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
        priceDetailView.clear();
        clearBestFive();
    }

    /**
     * Fills the price field from the selected StockItem and refreshes the dependent labels.
     */
    @Override
    protected void fillPriceFromItem() {
        // Nothing happens without a selected StockItem, so the later stkItem reads do not see
        // null.
        if (stkItem == null)
            return;

        priceInput.setText(stkItem.deal);
        // ET_Price is the same field as priceInput, so each setText here replaces the one before.
        // With order setup enabled, tradeUtility.chooseValue picks among deal, buy, sell and
        // yClose using orderSetup; otherwise the deal price stays.
        if (orderSetupEnabled) {
            if (stkItem != null)
                ((EditText) rootView.findViewById(TradeViewIds.ET_Price)).setText(tradeUtility.chooseValue(stkItem.deal, stkItem.buy, stkItem.sell, stkItem.yClose, orderSetup));
            else
                ((EditText) rootView.findViewById(TradeViewIds.ET_Price)).setText("");
        } else {
            ((EditText) rootView.findViewById(TradeViewIds.ET_Price)).setText(stkItem.deal);
        }

        // A non-empty five-price value from tpParameters overrides the chosen price and is then
        // cleared, so it applies to one fill only.
        if (tpParameters.getFivePrice() != null && !tpParameters.getFivePrice().equals("")) {
            priceInput.setText(tpParameters.getFivePrice());
            tpParameters.setFivePrice("");
        }

        // Spread orders are switched to IOC time in force, and their buy/sell state is updated
        // from the leg texts.
        if (isSpread) {
            timeInForceGroup.check(TradeViewIds.o_rb_ioc);
            updateBsFromTexts();
        }
        updateCurrencyView();
        showBestFive();
        updatePriceBar();
        showCallPut(stkItem);

        updatePriceButtons(false);

        // For market and range market, the field shows the price type label instead of a number.
        // The text watcher is attached in both branches.
        boolean limitPriceSelected = priceTypeIndex == 0;
        if (limitPriceSelected) {
            priceInput.addTextChangedListener(priceTextWatcher);
        } else {
            priceInput.setText(getPriceTypeLabel());
            priceInput.addTextChangedListener(priceTextWatcher);
        }
    }

    /**
     * Applies the selected price type.
     *
     * @param position 0=limit, 1=market, 2=range market
     */
    @Override
    protected void onTradeTypeChanged(int position) {
        setPriceMode(position);
    }

    /**
     * Applies the selected time-in-force type.
     */
    @Override
    protected void onOrderTypeChanged(int position) {
        setTimeInForceMode(position);
    }

    /**
     * Switches the price input between limit (0), market (1), and range market (2).
     */
    @Override
    protected void setPriceMode(int mode) {
        // Only case 0 enables the stepper buttons. Cases 1 and 2 lock the field to a label, and
        // the default case falls back to limit with an empty field.
        switch (mode) {
            case 0:  // Limit order - free-form price entry
                priceTypeIndex = 0;
                if (isSpread) {
                    if (stkItem != null) {
                        updateBsFromTexts();
                    } else {
                        priceInput.setText("", TextView.BufferType.EDITABLE);
                    }
                } else {
                    StringBuffer price = new StringBuffer("");
                    if (stkItems != null && stkItems.size() > 0) {
                        price.append(stkItems.get(0).deal);
                    }
                    priceInput.setText(price, TextView.BufferType.EDITABLE);
                }
                priceInput.setEnabled(true);
                // Signed decimal input lets a spread price be entered with a leading minus, which
                // stripNegativeSign removes before tick lookups.
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                priceInput.postInvalidate();
                ((ImageButton) rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(true);
                ((ImageButton) rootView.findViewById(TradeViewIds.Price_In)).setEnabled(true);
                break;

            case 1:  // Market order (市價)
                priceTypeIndex = 1;
                StringBuffer marketPrice = new StringBuffer("市價");
                priceInput.setText(marketPrice, TextView.BufferType.EDITABLE);
                // The span colours the whole label white, using the length of the same buffer: 2
                // characters here and 4 for the range market label.
                priceInput.getEditableText().setSpan(
                        new ForegroundColorSpan(Color.WHITE),
                        0, marketPrice.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Disabling the field and setting TYPE_NULL stops typing over the label, and the
                // steppers are disabled to match.
                priceInput.setEnabled(false);
                priceInput.setInputType(InputType.TYPE_NULL);
                priceInput.postInvalidate();
                ((ImageButton) rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(false);
                ((ImageButton) rootView.findViewById(TradeViewIds.Price_In)).setEnabled(false);
                break;

            case 2:  // Range market order (範圍市價)
                priceTypeIndex = 2;
                StringBuffer crossPrice = new StringBuffer("範圍市價");
                priceInput.setText(crossPrice, TextView.BufferType.EDITABLE);
                priceInput.getEditableText().setSpan(
                        new ForegroundColorSpan(Color.WHITE),
                        0, crossPrice.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceInput.setEnabled(false);
                priceInput.setInputType(InputType.TYPE_NULL);
                priceInput.postInvalidate();
                ((ImageButton) rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(false);
                ((ImageButton) rootView.findViewById(TradeViewIds.Price_In)).setEnabled(false);
                break;

            default:
                priceTypeIndex = 0;
                priceInput.setText("", TextView.BufferType.EDITABLE);
                priceInput.setEnabled(true);
                priceInput.setInputType(
                        InputType.TYPE_CLASS_NUMBER
                                | InputType.TYPE_NUMBER_FLAG_DECIMAL
                                | InputType.TYPE_NUMBER_FLAG_SIGNED);
                priceInput.postInvalidate();
                break;
        }
    }

    // =========== PRICE VALIDATION ===========

    // Steps the price by one tick in the direction given by priceStepMode (1 = up, 2 = down)
    private String adjustPrice(String price) {
        // Without loaded items, or with an empty price, the text comes back unchanged.
        if (stkItems == null || price.equals("")) {
            return price;
        }
        if (isSpread) {
            // In spread mode the minus sign is stripped only for the tick lookup; the arithmetic
            // below keeps the signed value.
            String cleanPrice = stripNegativeSign(price);
            TickInfo tick = TickInfoUtil.getInstance().findExactTickInfo(stkItem.marketType, productCode, cleanPrice);
            // When isTradableItem accepts the item, stepping is handed to adjustPriceByTick;
            // otherwise the price moves on tick.tick directly.
            if (isTradableItem(stkItem)) {
                price = adjustPriceByTick(price, priceStepMode, productCode, true);
            } else {
                BigDecimal priceValue = new BigDecimal(price);
                BigDecimal tickValue = new BigDecimal(tick.tick);
                BigDecimal remainder = priceValue.remainder(tickValue);
                // A price off the grid is first snapped to a multiple; the regex treats a
                // remainder printed as 0 or 0.00 as zero. With price 10.3 and tick 0.5 the
                // remainder is 0.3, so stepping up gives 10 + 0.5 = 10.5, while stepping down
                // returns 10 with no further step. BigDecimal.remainder keeps the dividend's sign,
                // so -10.3 snaps to -10 and steps up to -9.5.
                if (!remainder.stripTrailingZeros().toString().matches("^[0]+(\\.[0]+)?$")) {
                    if (priceStepMode == 1) {
                        String pl = priceValue.subtract(remainder).stripTrailingZeros().toPlainString();
                        priceValue = new BigDecimal(pl);
                    } else {
                        price = priceValue.subtract(remainder).stripTrailingZeros().toPlainString();
                        return price;
                    }
                }
                if (priceStepMode == 1) {
                    price = priceValue.add(tickValue).stripTrailingZeros().toPlainString();
                } else {
                    price = priceValue.subtract(tickValue).stripTrailingZeros().toPlainString();
                }
            }
        } else {
            // Single mode looks up the tick with the price as typed, signs included.
            TickInfo tick = TickInfoUtil.getInstance().findExactTickInfo(stkItem.marketType, productCode, price);
            if (isTradableItem(stkItem)) {
                price = adjustPrice(price, priceStepMode, productCode);
            } else {
                BigDecimal priceValue = new BigDecimal(price);
                BigDecimal tickValue = new BigDecimal(tick.tick);
                BigDecimal remainder = priceValue.remainder(tickValue);
                boolean isExactMultiple = remainder.stripTrailingZeros().toString().matches("^[0]+(\\.[0]+)?$");
                if (priceStepMode == 1) {
                    // No step up happens when tick reports the price equals its max, and no step
                    // down when it equals its min. Up from 10.3 with tick 0.5 uses base 10.0 and
                    // returns "10.5". Trailing zeros are kept on the way up, so 10.50 + 0.5 gives
                    // "11.00". Down from 10.3, or from an exact 10.5, returns "10".
                    if (!tick.isEqualToMax(price)) {
                        BigDecimal base = isExactMultiple ? priceValue : priceValue.subtract(remainder);
                        price = base.add(tickValue).toPlainString();
                    }
                } else if (priceStepMode == 2 && !tick.isEqualToMin(price)) {
                    if (!isExactMultiple) {
                        price = priceValue.subtract(remainder).stripTrailingZeros().toPlainString();
                    } else {
                        price = priceValue.subtract(tickValue).stripTrailingZeros().toPlainString();
                    }
                }
            }
        }
        return price;
    }

    // Checks that a numeric price lies on the tick grid; other inputs pass
    @Override
    protected boolean isValidPrice(String priceText) {
        // Only plain numeric text is checked. No item, empty text, non-numeric text such as a
        // limit label, and the market or range market labels from accInfo (or their built-in
        // defaults) all count as valid.
        if (stkItem == null || priceText.equals("") || !priceText.matches("^[-]?\\d+(\\.\\d+)?$") ||
                priceText.equals(accInfo.getMessageOrDefault("MARKET_PRICE", "市價")) ||
                priceText.equals(accInfo.getMessageOrDefault("RANGE_MARKET", "範圍市價"))) {
            return true;
        }
        // The sign is dropped, so a negative spread price is checked by its magnitude. With tick
        // 0.05, 10.25 leaves remainder 0 and passes, while 10.23 leaves 0.03 and fails.
        priceText = stripNegativeSign(priceText);
        TickInfo tick = TickInfoUtil.getInstance().findExactTickInfo(stkItem.marketType, productCode, priceText);
        BigDecimal price = new BigDecimal(priceText);
        BigDecimal tickValue = new BigDecimal(tick.tick);
        BigDecimal remainder = price.remainder(tickValue);
        return remainder.stripTrailingZeros().toString().matches("^[0]+(\\.[0]+)?$");
    }

    @Override
    public void updatePriceBar() {

    }

    /**
     * Steps the price up by one tick; the limit-up and limit-down labels are
     * replaced by the item's limit prices.
     */
    @Override
    public void onAddClick() {
        String currentPrice = priceInput.getText().toString();
        // validatePriceInput stops the step outside limit mode or without an item. It clears the
        // field with a toast when the text is malformed.
        if (!validatePriceInput()) {
            return;
        }
        String newPrice;
        // Limit labels are not numbers, so they are replaced by the item's limit price instead of
        // being stepped; onDecClick uses the same mapping.
        if (currentPrice.contains("漲停")) {
            newPrice = stkItem.limitUp;
        } else if (currentPrice.contains("跌停")) {
            newPrice = stkItem.limitDown;
        } else {
            // adjustPrice reads priceStepMode, so it must be set before the call; 1 steps or snaps
            // upward.
            priceStepMode = 1;
            newPrice = adjustPrice(currentPrice);
        }
        priceInput.setText(newPrice);
        priceInput.setTextColor(Color.WHITE);
        updatePriceBar();
    }

    // Steps the price down by one tick; limit-up/limit-down labels become the item's limit prices
    @Override
    public void onDecClick() {
        String currentPrice = priceInput.getText().toString();
        if (!validatePriceInput()) {
            return;
        }
        String newPrice;
        if (currentPrice.contains("漲停")) {
            newPrice = stkItem.limitUp;
        } else if (currentPrice.contains("跌停")) {
            newPrice = stkItem.limitDown;
        } else {
            // priceStepMode 2 makes adjustPrice step down, or snap down to the grid when the price
            // is off it.
            priceStepMode = 2;
            newPrice = adjustPrice(currentPrice);
        }
        priceInput.setText(newPrice);
        priceInput.setTextColor(Color.WHITE);
        updatePriceBar();
    }

    @Override
    protected boolean validatePriceInput() {
        // Returns true only in limit mode with a selected item and text that is numeric or carries
        // a limit label. The toast and clearing happen only in that mode.
        if (stkItem != null && priceTypeIndex == 0) {
            if (priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$") ||
                    priceInput.getText().toString().contains("漲停") ||
                    priceInput.getText().toString().contains("跌停")) {
                return true;
            } else {
                Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
                priceInput.setText("");
                return false;
            }
        }
        // No item, or a market price type, gives false without a message, so the steppers leave
        // the field alone.
        return false;
    }

    // =========== OPTION DATA RECEIVED ===========

    @Override
    public void loadOrderData(String[] row) {
        // Order state is reset and stkItem cleared before the new row is used. row must be
        // non-null with at least 11 entries, since entries 3 and 10 are read.
        resetOrderState();
        stkItem = null;
        // The row is cloned, so later changes to the caller's array do not reach optionRow.
        optionRow = row.clone();
        optionLoaded = true;
        dataReady = true;

        quantityInput.setText(optionRow[10]);
        // networkCallback is removed from the push listeners, if present, before the mode switch
        // and the new stock request below.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        if (!optionRow[3].equals("")) {
            isSpread = true;
            ((RadioGroup) rootView.findViewById(TradeViewIds.o_rg_mode)).check(TradeViewIds.o_rb_mult);
        } else {
            isSpread = false;
            ((RadioGroup) rootView.findViewById(TradeViewIds.o_rg_mode)).check(TradeViewIds.o_rb_single);
        }
        multiAccountFlag = tpParameters.getFo();
        if (multiAccountFlag == 1)
            rootView.findViewById(TradeViewIds.o_rb_mult).setEnabled(false);

        // loadOrderData(0) runs after isSpread is set, and the request data is applied after it.
        // The form is then filled from the request while optionLoaded is true.
        loadOrderData(0);

        applyRequestData();
        if (optionLoaded) {
            fillFormFromRequest();
        }

        // The stock request uses buildOrderSymbol, which is called after the form has been filled
        // from the request.
        requestStockByCode(buildOrderSymbol());
    }
}
