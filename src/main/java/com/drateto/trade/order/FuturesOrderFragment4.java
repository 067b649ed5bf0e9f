/*
 * Runs a futures order form for either a single contract or a two-month spread, filling the price
 * from the current quote and stepping it by the tick size. onCreateView wires the views and sets
 * the starting side, quantity and mode from pageArgs, orderSetup or the account defaults.
 * restoreFromData and loadOrderData later reapply pageArgs, and isSpread decides which month rows
 * and position options show. queryItem sends a stock query with this fragment as handler, and
 * onMessage stores the quote in stkItem, retries a suspended item once, loads item-limit or
 * account-mapping files and posts numbered messages to messageHandler. refreshPrice rewrites the
 * price field with its watcher detached, while setPriceType, onAddClick, onDecClick and
 * isValidPrice apply the price type and tick rules.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.trade.DimenIds;
import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeStringIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.math.BigDecimal;

/**
 * The fragment is its own ResponseHandler: queryItem passes this to the telegram query, so the
 * replies to those queries arrive in onMessage below.
 */
public class FuturesOrderFragment4 extends FuturesOrderFragment2 implements ResponseHandler {

    /** Keeps the time in force when the price type changes; a setting nothing sets. */
    boolean timeInForceLocked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public FuturesOptionsBaseTrade.OrderType getOrderType() {
        return FuturesOptionsBaseTrade.OrderType.Futures;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(TradeLayoutIds.fo_order_future_v4, parent, false);
    }

    @Override
    protected View createActionBarView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(TradeLayoutIds.actionbar_trade_order_v2, parent, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewCreated is raised before the superclass builds rootView and actionBarView, which the
        // rest of this method reads.
        viewCreated = true;
        super.onCreateView(inflater, container, savedInstanceState);

        // These three run before any field below is looked up. initWindowHelper here is the
        // override below, which puts bestFiveView in stage mode 2.
        setupViews();
        initWindowHelper();
        setupPriceSeekBar(1);

        // setLimitUpPrice only binds priceDetailView and clears it; no price is written at this
        // point.
        setLimitUpPrice();

        // The mode group starts disabled, and its listener is attached only near the end of this
        // method. The RB_MULT checks made while restoring therefore do not fire modeChangeListener.
        modeGroup = (RadioGroup) rootView.findViewById(TradeViewIds.SRG_MODE);
        modeGroup.setEnabled(false);

        TextView tv = (TextView) actionBarView.findViewById(TradeViewIds.tv_function_title);
        tv.setText(accInfo.getMessage("FO_TRADE_FUTURE_TITLE"));

        modeCode = tpParameters.getFo();

        // modeCode comes from tpParameters.getFo(). A value of 1 keeps the form in single mode by
        // disabling the RB_MULT option.
        if (modeCode == 1) {
            // 交易模式選項
            rootView.findViewById(TradeViewIds.RB_MULT).setEnabled(false);

            priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }

        // 近月
        monthText = (TextView) rootView.findViewById(TradeViewIds.tv_month);
        // Both month labels share monthClickListener.
        monthText.setOnClickListener(monthClickListener);

        // 遠月
        monthText2 = (TextView) rootView.findViewById(TradeViewIds.tv_month2);
        monthText2.setOnClickListener(monthClickListener);

        // 近月買賣選項
        bsGroup = (RadioGroup) rootView.findViewById(TradeViewIds.FO_SRG_BS);
        // The near-month and far-month side groups each have their own listener, so a change on
        // one does not run the other's handler.
        bsGroup.setOnCheckedChangeListener(buySellChangeListener);

        // 遠月買賣選項
        bsGroup2 = (RadioGroup) rootView.findViewById(TradeViewIds.FO_SRG_BS2);
        bsGroup2.setOnCheckedChangeListener(buySell2ChangeListener);

        // The four position buttons are handed to orderSetup. showLeftOptions(0) is the
        // single-contract set, and updateModeLayout switches it to 1 for spreads.
        otradeGroup = (RadioGroup) rootView.findViewById(TradeViewIds.SRG_OTRADE);
        tradeTypeButtons[0] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade1);
        tradeTypeButtons[1] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade2);
        tradeTypeButtons[2] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade3);
        tradeTypeButtons[3] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade4);
        orderSetup.setLeftButtons(tradeTypeButtons);
        orderSetup.showLeftOptions(0);

        // 生效格式
        timeInForceGroup = (RadioGroup) rootView.findViewById(TradeViewIds.SRG_ORCN);
        // The preset time in force is applied only when orderSetupEnabled is true; otherwise
        // timeInForceGroup is left as inflated.
        if (orderSetupEnabled) {
            applyPresetTimeInForce();
        }

        // The status line starts as empty text.
        showStatus("");

        // 價格
        priceInput = (EditText) rootView.findViewById(TradeViewIds.ET_Price);

        // The first price is the first item's deal price. priceTextWatcher is attached only after
        // setText and onPriceChanged, so the watcher does not see this first fill. With no
        // stockItems the watcher is not attached here at all.
        if (stockItems != null) {
            priceInput.setText(stockItems.get(0).deal);

            onPriceChanged();

            priceInput.addTextChangedListener(priceTextWatcher);
        }

        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // One RepeatTouchListener instance serves all four step buttons: price up, price down,
        // quantity add and quantity remove.
        RepeatTouchListener touchListener = new RepeatTouchListener(this);

        // 調整價格 - 增加漲一跳的按鈕
        ImageButton priceIn = (ImageButton) rootView.findViewById(TradeViewIds.Price_In);
        priceIn.setOnTouchListener(touchListener);

        // 調整價格 - 減少跌一跳的按鈕
        ImageButton priceDec = (ImageButton) rootView.findViewById(TradeViewIds.Price_Dec);
        priceDec.setOnTouchListener(touchListener);

        // Both the editor action and a loss of focus run checkPriceInput on the current text,
        // unless the fragment is closing.
        priceInput.setOnEditorActionListener(new PriceEditorActionListener3(this));

        priceInput.setOnFocusChangeListener(new PriceFocusListener3(this));

        // Sets the initial side when order data exists but was not loaded from an order. Buy/sell
        // code 2 checks buy and 3 checks sell. Without a code, the language default "1" or "2" is
        // used. With no order data the selection is cleared. When fromArgs is true neither
        // branch runs.
        if (fromArgs == false
            && pageArgs != null
            && pageArgs.length != 0) {

            // hasFlag(0) decides whether orderSetup supplies the side. An order type other than 2
            // or 3 leaves the group unchecked.
            if (((AbstractOrderFragment) this).orderSetup.hasFlag(0)) {
                if (((AbstractOrderFragment) this).orderSetup.getOrderType() == 2) {
                    bsGroup.check(TradeViewIds.f_rb_buy);
                } else if(((AbstractOrderFragment) this).orderSetup.getOrderType() == 3){
                    bsGroup.check(TradeViewIds.f_rb_sell);
                }
            }
            else {
                // The language default comes from accInfo.getBsMode(). A value other than "1" or
                // "2", or an empty one, checks nothing.
                if (!TextUtils.isEmpty(accInfo.getBsMode()) && TextUtils.equals(accInfo.getBsMode(), "1")) {
                    bsGroup.check(TradeViewIds.f_rb_buy);
                }
                else if(!TextUtils.isEmpty(accInfo.getBsMode()) && TextUtils.equals(accInfo.getBsMode(), "2")){
                    bsGroup.check(TradeViewIds.f_rb_sell);
                }
            }
        } else if (pageArgs == null || pageArgs.length == 0) {
            // Reached only when pageArgs is null or empty. This clears bsGroup without firing
            // buySellChangeListener and paints the neutral background.
            setBuySellState("0");
        }

        quantityInput = (EditText) rootView.findViewById(TradeViewIds.ET_VOL);
        // Quantity defaults to one lot. With orderSetupEnabled, the setup's note text replaces it.
        quantityInput.setText("1");

        if (orderSetupEnabled) {
            quantityInput.setText(((AbstractOrderFragment) this).orderSetup.getNoteText());
        }

        // Attached after the initial text, so the watcher does not see the default quantity.
        quantityInput.addTextChangedListener(quantityTextWatcher);

        // 調整口數 - 增加一口
        ImageButton addVol = (ImageButton) rootView.findViewById(TradeViewIds.IV_VOL_ADD);
        addVol.setOnTouchListener(touchListener);

        // 調整口數 - 減少一口
        ImageButton decVol = (ImageButton) rootView.findViewById(TradeViewIds.IV_VOL_DEC);
        decVol.setOnTouchListener(touchListener);

        setupExtraViews();

        setupInfoButton();

        // loadProductLists runs before the pageArgs branch below, which may switch the layout to
        // spread mode.
        loadProductLists();

        // A non-empty pageArgs[3] marks a spread order, so pageArgs needs at least four entries
        // here.
        if (fromArgs) {
            if (pageArgs[3].equals("") == false) {
                isSpread = true;
                modeGroup.check(TradeViewIds.RB_MULT);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);

                // modeChangeListener is not attached yet, so updateModeLayout is called directly
                // to show the far-month row.
                updateModeLayout();
            }
            // pageArgs[0] is compared with each position button's tag.
            if (fromAccounts) {
                RadioButton button;
                boolean isOK = false;
                // Only buttons that orderSetup has enabled on the right side can match the tag in
                // pageArgs[0]. The first match wins.
                for (int i = 0; i < tradeTypeButtons.length; ++i) {
                    button = tradeTypeButtons[i];
                    if (orderSetup.isLeftChecked(i) && button.getTag().equals(pageArgs[0])) {
                        button.setChecked(true);
                        isOK = true;
                        break;
                    }
                }

                // When no button matches, a toast is shown and the first position button is
                // checked instead.
                if (isOK == false) {
                    ToastUtility.showToast(getActivity(), "無法判斷選擇權下單倉別");
                    tradeTypeButtons[0].setChecked(true);
                }
            }
        } else if (restored && isSpread) {
            // A restored spread form reapplies multi mode, signed decimal price input and the
            // two-month layout, just as the fromArgs path does.
            modeGroup.check(TradeViewIds.RB_MULT);
            priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);

            updateModeLayout();
        }

        // Attached last, so the mode checks made earlier in this method do not reach the listener.
        modeGroup.setOnCheckedChangeListener(modeChangeListener);

        addLayoutListener();

        return rootView;
    }

    @Override
    protected void onTradeTypeChanged(int index) {
        // The trade type index is used as a price type. 0 loads the quote price, 1 and 2 show the
        // market labels, and any other value clears the field.
        setPriceType(index);
    }

    @Override
    protected void onOrderTypeChanged(int index) {
        // The index goes straight to setTimeInForceByPriceType. setPriceType(0) also calls it
        // unless timeInForceLocked is set.
        setTimeInForceByPriceType(index);
    }

    @Override
    public void initWindowHelper() {
        super.initWindowHelper();
        // The best-five view is set to stage mode 2 and non-virtual, and then invalidate redraws
        // it with those settings.
        bestFiveView.setStageMode(2);
        bestFiveView.setVirtual(false);
        bestFiveView.invalidate();
    }

    /**
     * The update is posted through runOnUiThread because QuoteUpdateTask writes to views. It
     * resets the price type and refills the month rows from orderInfo and orderInfo2.
     */
    @Override
    public void updateOrderInfoUi() {
        // 更新近月
        activity.runOnUiThread(new QuoteUpdateTask(this));
    }

    @Override
    protected void refreshPrice() {
        // Does nothing without a quote. The watcher is removed before the writes below and
        // re-added at the end, so none of them triggers priceTextWatcher.
        if (stkItem != null) {
            priceInput.removeTextChangedListener(priceTextWatcher);
            // Later steps may overwrite this text, so the last step that applies wins. The order
            // is: the setup choice or fillPrice, then a pending five-price pick, then the price
            // type label.
            priceInput.setText(stkItem.deal);

            if (orderSetupEnabled) {
                if (stkItem != null) {
                    // Spreads use the deal price and fall back to yClose. Single orders let
                    // tradeUtility.chooseValue pick among deal, buy, sell and yClose according to
                    // orderSetup.
                    if (isSpread) {
                        // 價差用成交價
                        String price = stkItem.deal;

                        // 成交價為 empty 時，用昨日收盤帶入
                        if (price == null || price.equals("")) {
                            priceInput.setText(stkItem.yClose);
                        } else {
                            priceInput.setText(price);
                        }
                    } else {
                        priceInput.setText(tradeUtility.chooseValue
                                (
                                        stkItem.deal,
                                        stkItem.buy,
                                        stkItem.sell,
                                        stkItem.yClose,
                                        ((AbstractOrderFragment) this).orderSetup)
                        );
                    }
                } else {
                    priceInput.setText("");
                }
            } else {
                fillPrice(priceInput, stkItem);
            }

            // A price picked from the five-price table is used once. It is cleared right after
            // use, so the next refresh falls back to the quote.
            if (tpParameters.getFivePrice() != null &&
                    tpParameters.getFivePrice().equals("") == false) {
                priceInput.setText(tpParameters.getFivePrice());
                tpParameters.setFivePrice("");
            }

            updateCurrency();
            showBestFive();

            // For market or range-market types, the label replaces any number written above.
            if (priceTypeIndex != 0) {
                priceInput.setText(getPriceTypeLabel());
            }

            notifyDismiss();

            priceInput.addTextChangedListener(priceTextWatcher);

        }
    }

    @Override
    protected void updateModeLayout() {
        LinearLayout layoutMonth2 = (LinearLayout) rootView.findViewById(TradeViewIds.layout_month2);
        TextView title = (TextView) rootView.findViewById(TradeViewIds.tv_title_month);

        // Spread mode shows the far-month row and uses the smaller title font. Single mode hides
        // the row with GONE, so it takes no space in the layout.
        if (isSpread) {
            orderSetup.showLeftOptions(1);

            layoutMonth2.setVisibility(View.VISIBLE);
            title.setText(TradeStringIds.fo_title_text_month1);

            // The dimension is read in pixels and passed through pxToDp before setTextSize, whose
            // float form takes scaled-pixel units.
            title.setTextSize(ConfigLoader.pxToDp
                    (
                            activity,
                            activity.getResources().getDimensionPixelSize(DimenIds.title_font_size_small))
            );

            title.invalidate();
        } else {
            orderSetup.showLeftOptions(0);

            layoutMonth2.setVisibility(View.GONE);
            title.setText(TradeStringIds.fo_title_text_month);

            title.setTextSize(ConfigLoader.pxToDp
                    (
                            activity,
                            activity.getResources().getDimensionPixelSize(DimenIds.title_font_size))
            );

            title.invalidate();
        }
    }

    private void setLimitUpPrice() {
        priceDetailView = (PriceDetailView) rootView.findViewById(TradeViewIds.PriceView);
        priceDetailView.clear();
    }

    /**
     * 根據買賣別設定背景顏色
     */
    private void setBuySellState(String state) {
        RadioButton rb_buy = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy);
        RadioButton rb_sell = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell);

        // "1" and "2" each check one side, uncheck the other and set the matching background. In
        // the shown code this method is called only with "0", which takes the default branch.
        switch (state) {
            case "1":
                rb_buy.setChecked(true);
                rb_sell.setChecked(false);
                rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));

                break;
            case "2":
                rb_buy.setChecked(false);
                rb_sell.setChecked(true);
                rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));

                break;
            // The listener is detached while clearing; otherwise clearCheck would fire
            // buySellChangeListener as if the user changed side.
            default:
                // 沒有選到任一個選項，就把所有選項拿掉
                bsGroup.setOnCheckedChangeListener(null);
                bsGroup.clearCheck();
                bsGroup.setOnCheckedChangeListener(buySellChangeListener);
                rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));

                break;
        }
    }

    @Override
    protected void setPriceType(int priceTypeIndex) {
        // Each case records priceTypeIndex before writing the field, so refreshPrice and later
        // calls read the current type.
        switch (priceTypeIndex) {
            case 0:{
                this.priceTypeIndex = 0;


                // When timeInForceLocked is false, returning to type 0 also resets the time in
                // force to match.
                if (!timeInForceLocked) {
                    setTimeInForceByPriceType(this.priceTypeIndex);
                }

                // The price follows the same rules as refreshPrice: deal then yClose for spreads,
                // and chooseValue otherwise. With no quote the text is empty.
                StringBuffer sb = new StringBuffer("");
                if (stkItem != null) {

                    if (isSpread) {
                        // 價差用成交價
                        String price = stkItem.deal;
                        // 成交價為 empty 時，用昨日收盤帶入

                        if (price == null || price.equals("")) {
                            sb.append(stkItem.yClose);
                        } else {
                            sb.append(price);
                        }
                    } else {
                        sb.append(tradeUtility.chooseValue
                                (
                                        stkItem.deal,
                                        stkItem.buy,
                                        stkItem.sell,
                                        stkItem.yClose,
                                        ((AbstractOrderFragment) this).orderSetup)
                        );
                    }
                }

                setPriceText(false, sb);
                // White text and both step buttons enabled mark the field as an editable price
                // again.
                priceInput.setTextColor(Color.WHITE);
                ImageButton decPrice = (ImageButton) rootView.findViewById(TradeViewIds.Price_Dec);
                decPrice.setEnabled(true);
                ImageButton incPrice = (ImageButton) rootView.findViewById(TradeViewIds.Price_In);
                incPrice.setEnabled(true);
            }
            break;
            case 1: {
                this.priceTypeIndex = 1;

                setPriceText(true, new StringBuffer("市價"));
                // Market type blocks keyboard entry with TYPE_NULL. Range market in case 2 leaves
                // the input type as it is and only disables the step buttons.
                priceInput.setInputType(InputType.TYPE_NULL);
                priceInput.postInvalidate();

                // 鎖住調升備跌的按鈕
                ImageButton decPrice = (ImageButton) rootView.findViewById(TradeViewIds.Price_Dec);
                decPrice.setEnabled(false);
                ImageButton incPrice = (ImageButton) rootView.findViewById(TradeViewIds.Price_In);
                incPrice.setEnabled(false);
            }
            break;
            case 2: {
                this.priceTypeIndex = 2;

                setPriceText(true, new StringBuffer("範圍市價"));

                // 鎖住調升備跌的按鈕
                ImageButton decPrice = (ImageButton) rootView.findViewById(TradeViewIds.Price_Dec);
                decPrice.setEnabled(false);
                ImageButton incPrice = (ImageButton) rootView.findViewById(TradeViewIds.Price_In);
                incPrice.setEnabled(false);
            }
            break;
            default: {
                // An unknown index falls back to type 0. Unlike case 0, it clears the field and
                // restores signed decimal input instead of loading the quote.
                this.priceTypeIndex = 0;

                priceInput.setText("", TextView.BufferType.EDITABLE);
                priceInput.setTextColor(Color.WHITE);
                priceInput.setEnabled(true);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);

                // 解鎖調升備跌的按鈕
                ImageButton decPrice = (ImageButton) rootView.findViewById(TradeViewIds.Price_Dec);
                decPrice.setEnabled(true);
                ImageButton incPrice = (ImageButton) rootView.findViewById(TradeViewIds.Price_In);
                incPrice.setEnabled(true);
                priceInput.postInvalidate();
            }
            break;
        }
    }

    /**
     * 依跳動方向調整價格
     */
    private String resolvePriceText(String priceText) {
        // Empty text or no quote returns the text unchanged. quickFillMode 1 moves up and 2 moves
        // down. An off-tick price first snaps down to a tick. Example with tick 0.5: 100.3 up
        // gives 100.0 + 0.5 = 100.5, and down gives 100.0. The on-tick 100.5 gives 101 up and 100
        // down.
        if (stkItem != null
                && priceText.equals("") == false) {

            // type is the product code, or "ETF" for ETFs, and selects the tick table used below.
            String type = productCode;

            // 區別是否為 ETF
            if (isEtf()) {
                type = "ETF";
            }

            if(isSpread){
                // 跳數，tick 可能會有負號，直接拿掉
                String absPrice = stripNegativeSign(priceText);
                TickInfo tick = priceSeekBar.findTickInfo
                        (
                                stkItem.marketType, type, absPrice, quickFillMode == 1
                        );

                BigDecimal price = new BigDecimal(priceText);
                BigDecimal ticker = new BigDecimal(tick.tick);

                // 最小上升單位
                BigDecimal remainder = price.remainder(ticker);
                if (remainder.signum() < 0) {
                    remainder = remainder.add(ticker);
                }
                String remainderTrimmed = remainder.stripTrailingZeros().toString();

                // 確定是否為合法價位
                boolean isLegalPrice = remainderTrimmed.matches("^[0]+(\\.[0]+)?$");

                if (quickFillMode == 1) {
                    // 上
                    // 合法價位
                    if (isLegalPrice) {
                        priceText = price
                                .add(ticker)
                                .stripTrailingZeros()
                                .toPlainString();
                    }
                    // 非合法跳數價位
                    else {
                        priceText = price
                                .subtract(remainder)
                                .stripTrailingZeros()
                                .toPlainString();

                        price = new BigDecimal(priceText);
                        priceText = price
                                .add(ticker)
                                .stripTrailingZeros()
                                .toPlainString();
                    }
                }
                else {
                    // 下
                    // 合法價位
                    if (isLegalPrice) {
                        priceText = price
                                .subtract(ticker)
                                .stripTrailingZeros()
                                .toPlainString();

                    }
                    // 非合法跳數價位
                    else {
                        priceText = price
                                .subtract(remainder)
                                .stripTrailingZeros()
                                .toPlainString();

                    }
                }
            }
            else {
                // Non-spread prices look up the tick by the price itself, with no direction.
                TickInfo tick = priceSeekBar.findTickInfoByPrice(stkItem.marketType, type, priceText);

                // Tradable items are stepped by adjustPrice; the arithmetic below runs only for
                // the other items.
                if (isTradableItem(stkItem)) {
                    priceText = adjustPrice(priceText, quickFillMode, type);
                }
                else {
                    BigDecimal price = new BigDecimal(priceText);
                    BigDecimal ticker = new BigDecimal(tick.tick);

                    // 最小上升單位
                    BigDecimal remainder = price.remainder(ticker);
                    String remainderTrimmed = remainder.stripTrailingZeros().toString();

                    // 確定是否為合法價位
                    boolean isLegalPrice = remainderTrimmed.matches("^[0]+(\\.[0]+)?$");

                    if (quickFillMode == 1) {
                        // ++
                        if (tick.isEqualToMax(priceText)) {
                            // do nothing
                        }
                        else {
                            if (isLegalPrice == false) {
                                // 不是合法價位要先歸零
                                priceText = price
                                        .subtract(remainder)
                                        .toPlainString();

                                price = new BigDecimal(priceText);
                            }

                            // This path does not strip trailing zeros. With tick 0.5, 100.5 up
                            // becomes "101.0", while the down step from 100.5 is stripped to
                            // "100".
                            priceText = price
                                    .add(ticker)
                                    .toPlainString();
                        }
                    } else if (quickFillMode == 2) {
                        // --
                        if (tick.isEqualToMin(priceText)) {
                            // do nothing
                        }
                        else {
                            if (isLegalPrice == false) {
                                priceText = price
                                        .subtract(remainder)
                                        .stripTrailingZeros()
                                        .toPlainString();
                            } else {
                                priceText = price
                                        .subtract(ticker)
                                        .stripTrailingZeros()
                                        .toPlainString();
                            }
                        }
                    }
                }
            }
        }

        return priceText;
    }

    /**
     * 判斷下單價格是否為可以送出的有效價格
     * @param priceText
     * @return
     */
    @Override
    protected boolean isValidPrice(String priceText) {
        // The result starts as valid, so only a numeric off-tick price is rejected. No quote,
        // empty text, non-numeric text and the two market labels all pass.
        boolean is_valid_price = true;

        if (stkItem != null
            && priceText.equals("") == false
            && priceText.matches("^[-]?\\d+(\\.\\d+)?$")
            && priceText.equals(accInfo.getMessageOrDefault("MARKET_PRICE", "市價") )== false
            && priceText.equals(accInfo.getMessageOrDefault("RANGE_MARKET", "範圍市價")) == false) {

            // Uses productCode directly, without the ETF substitution made in resolvePriceText.
            // Example with tick 0.5: "100.3" leaves 0.3 and fails, while "100.5" leaves 0 and
            // passes.
            TickInfo tick = priceSeekBar.findTickInfoByPrice(stkItem.marketType, productCode, priceText);

            // 確定是否為合法跳數價位
            BigDecimal isPriceValid = new BigDecimal(priceText);
            BigDecimal isTickValid = new BigDecimal(tick.tick);
            BigDecimal isMatchTick = isPriceValid.remainder(isTickValid);
            boolean isValidPrice = isMatchTick.stripTrailingZeros().toString().matches("^[0]+(\\.[0]+)?$");

            if (isValidPrice == false) {
                is_valid_price = false;
            }
        }

        return is_valid_price;
    }

    @Override
    protected void resetBsSelection() {
        // Only the best-five display and the price detail view are cleared; the side radio groups
        // are left as they are.
        clearBestFive();

        if (priceDetailView != null) {
            priceDetailView.clear();
        }
    }

    @Override
    protected void onStopView() {
        if (priceDetailView != null) {
            priceDetailView.clear();
        }
    }

    /**
     * Restores the form from pageArgs once. Index 10 is quantity, 6 is the near-month side and 7
     * is the far-month side. "B" or "S" checks buy or sell and sets the background. When both
     * sides are set, the far-month colour is applied last and stays.
     */
    @Override
    public void restoreFromData() {
        // fromArgs is cleared first, so a later onCreateView takes its non-fromArgs path.
        fromArgs = false;

        if (pageArgs != null) {
            // pageArgs must hold at least eleven entries, because index 10 is read.
            if (TextUtils.isEmpty(pageArgs[10]) == false) {
                quantityInput.setText(pageArgs[10]);
            }

            if (TextUtils.isEmpty(pageArgs[6]) == false) {
                // 近月
                if (pageArgs[6].equals("B")) {
                    RadioButton rb = ((RadioButton) rootView
                        .findViewById(TradeViewIds.f_rb_buy));
                    rb.setChecked(true);
                    rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                } else if (pageArgs[6].equals("S")) {
                    RadioButton rb = ((RadioButton) rootView
                        .findViewById(TradeViewIds.f_rb_sell));
                    rb.setChecked(true);
                    rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                }
            } else if (pageArgs[6].equals("")) {
                // 近月空值 => 都不選
                bsGroup.setOnCheckedChangeListener(null);
                // The listener is detached around clearCheck, as in setBuySellState, so clearing
                // does not count as a side change.
                bsGroup.clearCheck();
                bsGroup.setOnCheckedChangeListener(buySellChangeListener);
                rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
            }

            if (TextUtils.isEmpty(pageArgs[7]) == false) {
                // A non-empty far-month side turns on spread mode. The check goes to the SRG_MODE
                // group found by id, which is the same view as modeGroup.
                isSpread = true;

                RadioGroup group = (RadioGroup) rootView.findViewById(TradeViewIds.SRG_MODE);
                group.check(TradeViewIds.RB_MULT);

                if (pageArgs[7].equals("B")) {
                    RadioButton rb = ((RadioButton) rootView
                        .findViewById(TradeViewIds.f_rb_buy2));
                    rb.setChecked(true);
                    rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                } else if (pageArgs[7].equals("S")) {
                    RadioButton rb = ((RadioButton) rootView
                        .findViewById(TradeViewIds.f_rb_sell2));
                    rb.setChecked(true);
                    rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                }
            } else if (pageArgs[6].equals("") && pageArgs[7].equals("")) {
                // 遠月空值 => 都不選
                bsGroup2.setOnCheckedChangeListener(null);
                // The far-month group is cleared only when both sides are empty.
                bsGroup2.clearCheck();
                bsGroup2.setOnCheckedChangeListener(buySell2ChangeListener);
            }

            // pageArgs is dropped, so this restore runs only once.
            pageArgs = null;
        }
    }

    /**
     * 送出查詢
     */
    @Override
    public void queryItem(String code) {

        // Push updates for the previous item are dropped before querying the new code. The reply
        // arrives in onMessage, and pendingRequest and idCode record what was asked.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
        messageHandler.sendEmptyMessage(10);

        PublishTelegram publishTelegram = PublishTelegram.getInstance();

        // The query is addressed by the market code derived from code with the suffix flag set to
        // true. It carries a stock query for code and names this fragment as the reply handler.
        pendingRequest = publishTelegram.query(publishTelegram.getSuffixMarketCode(code, true),
                TelegramRequestBuilder.getInstance().buildStockQuery(code), this);
        idCode = code;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Both errorCode and code must be zero to reach the command switch; otherwise the else
        // branch reports response.topic.
        if (response.errorCode == 0 &&
                response.code == 0) {

            TpResponse tpResponse = ResponseParser.parseResponse(activity, response);

            // Commands other than GETFILE, GETSTK and W1011 do nothing here apart from the final
            // notifyDismiss.
            switch (tpResponse.command) {
                case "GETFILE":
                    Bundle bundle = ParserTelegram.parseBundle(response.payload);

                    if (bundle != null) {
                        byte[] resource = bundle.getByteArray("DATA");
                        String lines = ConfigLoader.decodeUtf8(resource);

                        // In file-list mode, each CRLF line is split on "=" into itemLimits. A
                        // line without "=" is skipped, and only the text between the first and
                        // second "=" is kept as the value.
                        if (loadingItemLimits && accInfo.isFileListMode()) {
                            // Example: "A=1" stores A as 1, "B=" stores B as an empty value
                            // because split with limit -1 keeps it, and "C" is skipped.
                            itemLimitLines = lines.split("\r\n");

                            String[] kv;

                            // 建立 key=value 對應表
                            for (String fl : itemLimitLines) {
                                kv = fl.split("=", -1);
                                if (kv.length < 2) continue;
                                itemLimits.put(kv[0], kv[1]);
                            }
                        } else {
                            // When item limits are not being loaded in file-list mode, the same
                            // file text is kept as accountIdMappings lines.
                            accountIdMappings = lines.split("\r\n");
                        }
                    }
                    break;
                case "GETSTK":
                    stkItem = new STKItem();
                    // Only the first stock of the parsed reply is kept. A null result just calls
                    // notifyDismiss.
                    stkItem = ParserTelegram.parseBytes
                            (
                                    ParserTelegram.ParserType.QUERY,
                                    ConfigLoader.copyBytes(response.payload)
                            ).firstStock();

                    // Field I_2 equal to "Y" (any case) marks a suspended item. It is queried once
                    // more with "*" before its code, and isAfterHours stops any further retry.
                    if (stkItem != null) {
                        String stdPause = getItemField(stkItem, "I_2");

                        boolean isItemSuspend = false;
                        if (!TextUtils.isEmpty(stdPause) && stdPause.equalsIgnoreCase("Y")) {
                            isItemSuspend = true;
                        }

                        // isAfterHours is set after the second query is sent, so the reply to that
                        // query takes the else branch even if the item is still suspended. The
                        // file request with index 0 for productCode is also sent here.
                        if (isItemSuspend && !isAfterHours) {
                            queryItem("*" + stkItem.code);
                            isAfterHours = true;
                            requestFoeFile(0, productCode);

                        } else {
                            notifyDismiss();

                            // Message 3 is posted at once and message 8 one second later for each
                            // quote that is not retried.
                            messageHandler.sendEmptyMessage(3);
                            messageHandler.sendEmptyMessageDelayed(8, 1000);

                            // Market type "03" with loaded setup sends message 4. Otherwise, in
                            // file-list mode, 5 is sent while no file has arrived and 6 once
                            // itemLimitLines exists.
                            if (orderSetup.loaded &&
                                    stkItem.marketType.equals("03")) {
                                messageHandler.sendEmptyMessage(4);
                            } else {
                                if (accInfo.isFileListMode()) {
                                    if (itemLimitLines == null) {
                                        messageHandler.sendEmptyMessage(5);
                                    } else {
                                        messageHandler.sendEmptyMessage(6);
                                    }
                                }
                            }
                        }
                    } else {
                        notifyDismiss();
                    }
                    break;
                case "W1011":
                    AccountsObject reply = (AccountsObject) tpResponse.data;

                    // isMessageAddAccount chooses between posting the account reply and showing
                    // its MSG. When the reply has no MSG, the FO_DONE text is shown instead.
                    if (accInfo.isMessageAddAccount) {
                        postAccounts(reply);
                    } else {
                        if (reply != null && reply.getMSG() != null) {
                            showErrorMessage(reply.getMSG());
                        } else {
                            showErrorMessage(accInfo.getMessage("FO_DONE"));
                        }
                    }

                    // Message 7 is posted only while isOrderAllowed() holds; otherwise the flags
                    // are reset. The error branch below ends the same way.
                    if (isOrderAllowed()) {
                        messageHandler.sendEmptyMessage(7);
                    } else {
                        resetFlags();
                    }
                    break;
            }
        } else {
            // 報錯
            if (response.topic != null && response.topic.length() > 0) {
                showErrorMessage(response.topic);
            }

            if (isOrderAllowed()) {
                messageHandler.sendEmptyMessage(7);
            } else {
                resetFlags();
            }
        }

        // notifyDismiss runs for every reply, after whichever branch handled it.
        notifyDismiss();
    }

    @Override
    protected void restoreFields() {
        // Puts back the saved price, volume, price type and time in force. The seek bar follows
        // the saved price when it exists.
        notifyDismiss();
        priceInput.setText(savedPrice);
        quantityInput.setText(savedVolume);
        priceTypeIndex = savedPriceType;
        checkTimeInForce(orcnIndex);

        if (priceSeekBar != null) {
            priceSeekBar.setProgressByPrice(savedPrice);
        }
    }

    @Override
    public void onClose() {
        // On a timeout, flags are reset and the dialog state is dismissed before the error text is
        // shown.
        resetFlags();
        notifyDismiss();

        showErrorMessage("伺服器回應逾時,請重新確認您設定的期貨商品。");
    }

    /**
     * resolvePriceText reads quickFillMode, so it is set before the call. Nothing happens when
     * validatePriceFormat is false.
     */
    @Override
    public void onAddClick() {
        if (validatePriceFormat()) {
            quickFillMode = 1;
            priceInput.setText(resolvePriceText(priceInput.getText().toString()));
            priceInput.setTextColor(Color.WHITE);
            onPriceChanged();
        }
    }

    @Override
    public void onDecClick() {
        if (validatePriceFormat()) {
            // Works like onAddClick but with quickFillMode 2, so the price steps down one tick.
            quickFillMode = 2;
            priceInput.setText(resolvePriceText(priceInput.getText().toString()));
            priceInput.setTextColor(Color.WHITE);
            onPriceChanged();
        }
    }

    @Override
    public void loadOrderData(String[] data) {
        // The previous quote and best-five view are cleared before the new order's product loads.
        clearBestFive();
        stkItem = null;
        // The array is cloned, so nulling pageArgs in restoreFromData does not touch the caller's
        // array. data needs at least eleven entries.
        pageArgs = data.clone();
        fromArgs = true;
        fromAccounts = true;
        quantityInput.setText(pageArgs[10]);

        // Push updates for the old item stop before loadProductLists and loadProduct(0) start the
        // new one.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        loadProductLists();
        loadProduct(0);

        // Always true here since it was just set. pageArgs[3] chooses spread or single mode, as
        // in onCreateView.
        if (fromArgs) {
            if (pageArgs[3].equals("") == false) {
                isSpread = true;
                modeGroup.check(TradeViewIds.RB_MULT);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);

                updateModeLayout();
            } else {
                // Unlike onCreateView, an empty pageArgs[3] here switches back to single mode,
                // because isSpread may still be true from an earlier order.
                isSpread = false;
                modeGroup.check(TradeViewIds.RB_SINGLE);
                updateModeLayout();
            }

            if (fromAccounts) {
                boolean isOK = false;

                for (RadioButton button : tradeTypeButtons) {
                    // Buttons are matched by isShown() rather than orderSetup.isLeftChecked. When
                    // nothing matches, the first button is checked without a toast.
                    if (button.isShown() && button.getTag().equals(pageArgs[0])) {
                        button.setChecked(true);
                        isOK = true;
                        break;
                    }
                }

                if (isOK == false) {
                    tradeTypeButtons[0].setChecked(true);
                }
            }
        }

        orderLoaded = true;
    }

    /**
     * Set to true at the end of loadOrderData.
     */
    private boolean orderLoaded = false;


}
