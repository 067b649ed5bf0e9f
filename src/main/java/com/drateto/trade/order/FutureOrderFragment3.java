/*
 * Futures order screen built on FutureOrderFragment with an alternate layout. onCreateView
 * inflates the form and wires its controls to listener fields inherited from the parent. It then
 * chooses one of two order-type layouts by tradeMode and sets the default side and volume.
 * updatePriceLayout and updatePriceFields show or hide the limit, numerator and touch-price rows
 * according to the selected product and the price type shown on the button. The first fills prices
 * from the product code, the second from live deal prices. applyItemDetail refreshes everything
 * from stkItem, and resetForm empties the form and stops push updates.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.FuturesNumberView;

public class FutureOrderFragment3 extends FutureOrderFragment implements ResponseHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so the view comes back unattached to viewGroup.
        return layoutInflater.inflate(TradeLayouts.eo_order_future_v4, viewGroup, false);
    }

    @Override
    protected View createActionBarView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(TradeLayouts.actionbar_trade_order_v2, viewGroup, false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // Set ahead of the super call, so it is already true while the parent builds its views.
        eoLayoutMode = true;

        // The returned view is discarded. The code below works on the inherited contentView and
        // actionBarView fields instead.
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);

        setupViews();

        // init priceView
        initPriceView();

        // init window helper
        initWindowHelper();

        // setup action bar views
        ((TextView)actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(accInfo.getMessage("EO_TRADE_FUTURE_TITLE"));

        // The market, item, month and buy/sell controls are bound to listener fields inherited
        // from the parent, so their behavior is defined there.
        marketView = (TextView) contentView.findViewById(TradeViewIds.tv_market);
        marketView.setOnClickListener(showPeriodListener);

        itemView = (TextView) contentView.findViewById(TradeViewIds.tv_item);
        itemView.setOnClickListener(showQtyListener);

        monthView = (TextView) contentView.findViewById(TradeViewIds.tv_month);
        monthView.setOnClickListener(showPickerListener);

        buySellGroup = (RadioGroup) contentView.findViewById(TradeViewIds.eo_rg_bs);
        buySellGroup.setOnCheckedChangeListener(sideCheckedListener);

        // tradeMode 1 shows the second type layout with both an order-type button and a price-type
        // button. Any other mode shows the first layout, which has only a price-type button.
        if (tradeMode == 1) {
            contentView.findViewById(TradeViewIds.eo_layout_type2).setVisibility(View.VISIBLE);
            contentView.findViewById(TradeViewIds.eo_layout_type).setVisibility(View.GONE);

            // init order type
            orderTypes = tpParameters.getEoTradeShow();

            otradeButton = (Button) contentView.findViewById(TradeViewIds.btn_otrade);
            otradeButton.setOnClickListener(showListListener);
            // The first configured order type is shown by default, which requires getEoTradeShow
            // to return at least one entry.
            otradeButton.setText(orderTypes[0]);

            priceTypeButton = (Button) contentView.findViewById(TradeViewIds.btn_price_type);
            priceTypeButton.setOnClickListener(showTypeListener);
        }
        else {
            contentView.findViewById(TradeViewIds.eo_layout_type).setVisibility(View.VISIBLE);
            contentView.findViewById(TradeViewIds.eo_layout_type2).setVisibility(View.GONE);

            priceTypeButton = (Button) contentView.findViewById(TradeViewIds.btn_price_type0);
            // This layout's price-type button has a different id, but both branches store it in
            // priceTypeButton. Later code therefore reads the price type without knowing which
            // layout is active.
            priceTypeButton.setOnClickListener(showTypeListener);
        }

        // setup form fields
        priceInput = (EditText) contentView.findViewById(TradeViewIds.eo_et_price);
        priceInput.addTextChangedListener(priceTextWatcher);
        priceMemberEdit = (EditText) contentView.findViewById(TradeViewIds.eo_et_price_member);

        touchPriceEdit = (EditText) contentView.findViewById(TradeViewIds.eo_et_touch_price);
        touchPriceMemberEdit = (EditText) contentView.findViewById(TradeViewIds.eo_et_touch_price_member);

        // Clicking the price field clears it, so a new price can be typed without deleting the old
        // one.
        priceInput.setOnClickListener(new ClearPriceClickListener2(this));
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // One shared RepeatTouchListener serves every price, touch-price and volume step button
        // below.
        RepeatTouchListener repeatTouchListener = new RepeatTouchListener(this);

        ImageButton btnPriceAdd = (ImageButton) contentView.findViewById(TradeViewIds.eo_btn_price_add);
        btnPriceAdd.setOnTouchListener(repeatTouchListener);
        ImageButton btnPriceDec = (ImageButton) contentView.findViewById(TradeViewIds.eo_btn_price_dec);
        btnPriceDec.setOnTouchListener(repeatTouchListener);

        ImageButton btnTouchPriceAdd = (ImageButton) contentView.findViewById(TradeViewIds.eo_btn_touch_price_add);
        btnTouchPriceAdd.setOnTouchListener(repeatTouchListener);
        ImageButton btnTouchPriceDec = (ImageButton) contentView.findViewById(TradeViewIds.eo_btn_touch_price_dec);
        btnTouchPriceDec.setOnTouchListener(repeatTouchListener);

        quantityInput = (EditText) contentView.findViewById(TradeViewIds.eo_et_vol);
        // Quantity defaults to "1" and is set before the watcher is added, so this initial value
        // does not reach quantityTextWatcher.
        quantityInput.setText("1");
        quantityInput.addTextChangedListener(quantityTextWatcher);

        ImageButton volAdd = (ImageButton) contentView.findViewById(TradeViewIds.eo_btn_vol_add);
        volAdd.setOnTouchListener(repeatTouchListener);
        ImageButton volDec = (ImageButton) contentView.findViewById(TradeViewIds.eo_btn_vol_dec);
        volDec.setOnTouchListener(repeatTouchListener);

        // set the default buy/sell side
        if(orderSetupEnabled) {
            if(pageArgs != null) {
                if(stockItems == null) {
                    setBuySell(accInfo.getBsMode());
                }
            }
            else {
                setBuySell(accInfo.getBsMode());
            }
        }
        else {
            setBuySell(accInfo.getBsMode());
        }

        fillVolume();
        // Unless a restore is pending, message 0 is queued on uiHandler, so its work runs after
        // onCreateView returns rather than inside it.
        if(!pendingRestore) {
            uiHandler.sendEmptyMessage(0);

        }

        return contentView;
    }

    /**
     * Finds the price detail view and clears it, so it starts empty until applyItemDetail supplies
     * item data.
     */
    protected void initPriceView(){
        priceDetailView = (PriceDetailView) contentView.findViewById(TradeViewIds.PriceView);
        priceDetailView.clear();
    }

    /**
     * Runs the parent's window setup, then switches bestFiveView to stage mode 2 and invalidates
     * it so the change is redrawn.
     */
    @Override
    public void initWindowHelper() {
        super.initWindowHelper();
        bestFiveView.setStageMode(2);
        bestFiveView.invalidate();
    }

    /**
     * Lays out the price rows from selectedProduct and the text on priceTypeButton. It branches
     * first on whether market is "1" and then on the price type. Prices here come from the product
     * code, not from quote data.
     */
    @Override
    protected void updatePriceLayout() {
        // 是否需要隱藏與顯示限價的分子
        String priceType = "";

        // With no priceTypes loaded, priceType stays empty and the button text is not read.
        if(priceTypes != null) {
            priceType = priceTypeButton.getText().toString();
        }
        LinearLayout layoutLimitPricePrice = (LinearLayout) contentView.findViewById(TradeViewIds.eo_layout_price_member);
        LinearLayout layoutSpacePrice = (LinearLayout) contentView.findViewById(TradeViewIds.eo_layout_price_space);
        // 觸價
        LinearLayout layoutTouchPrice = (LinearLayout) contentView.findViewById(TradeViewIds.eo_layout_touch_price);
        LinearLayout layoutTouchPricePrice = (LinearLayout) contentView.findViewById(TradeViewIds.eo_layout_touch_price_member);
        LinearLayout layoutSpaceTouchPrice = (LinearLayout) contentView.findViewById(TradeViewIds.eo_layout_touch_price_space);

        // 選商品
        if(selectedProduct != null) {
            // a denominator of 1 needs no numerator fields
            if(selectedProduct.market.equals("1")==true) {
                hasPriceMember = false;
                if (!priceType.equals("") && !priceType.equals("")) {
                    if (priceType.equals("") || priceType.equals("")) {
                        if(priceType.equals(""))
                        {
                            StringBuffer sb = new StringBuffer();
                            sb.append("");
                            if(selectedProduct != null) {
                                sb.append(selectedProduct.code);
                                touchPriceEdit.setText(selectedProduct.code);
                            }
                            setPriceText(false, sb);
                            setPriceButtonsEnabled(true);

                        }else{
                            setPriceText(true, new StringBuffer(""));
                            if(selectedProduct != null) {
                                touchPriceEdit.setText(selectedProduct.code);
                            }
                            setPriceButtonsEnabled(false);

                        }

                        layoutTouchPrice.setVisibility(View.VISIBLE);
                        layoutTouchPricePrice.setVisibility(View.GONE);
                        touchPriceMemberEdit.setVisibility(View.GONE);
                        layoutSpaceTouchPrice.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(priceType.equals(""))
                    {
                        StringBuffer sb = new StringBuffer("");
                        if(selectedProduct != null) {
                            sb.append(selectedProduct.code);
                        }
                        setPriceText(false, sb);
                        setPriceButtonsEnabled(true);
                    }else{
                        setPriceText(true, new StringBuffer(""));
                        setPriceButtonsEnabled(false);
                    }

                    layoutTouchPrice.setVisibility(View.GONE);
                    layoutLimitPricePrice.setVisibility(View.GONE);
                    layoutSpacePrice.setVisibility(View.VISIBLE);
                }

            }else{
                // Any other market value is shown as the denominator beside a numerator field.
                // computeNumerator derives that numerator from the code and market.
                hasPriceMember = true;
                String priceNumeric = computeNumerator(selectedProduct.code, selectedProduct.market);

                // For a limit price, the whole part of the code goes into the price field and the
                // numerator into priceMemberEdit. For example, code "123.5" gives "123".
                if(priceType.equals("限價"))
                {
                    StringBuffer sb = new StringBuffer("");
                    if(selectedProduct.code.contains("."))
                    {
                        sb.append(selectedProduct.code.substring(0, selectedProduct.code.indexOf(".")));
                    }else{
                        sb.append(selectedProduct.code);
                    }

                    setPriceText(false, sb);
                    setPriceButtonsEnabled(true);

                    layoutSpacePrice.setVisibility(View.GONE);
                    layoutLimitPricePrice.setVisibility(View.VISIBLE);

                    // set price member value
                    TextView memberTextView = (TextView) contentView.findViewById(TradeViewIds.eo_tv_price_member);

                    memberTextView.setText(selectedProduct.market);

                    priceMemberEdit.setText(priceNumeric);

                    layoutTouchPrice.setVisibility(View.GONE);
                }
                else if(priceType.equals("市價"))
                {
                    // For a market price the limit and touch rows are hidden and only the spacer
                    // row remains.
                    setPriceText(true, new StringBuffer(""));
                    setPriceButtonsEnabled(false);

                    layoutLimitPricePrice.setVisibility(View.GONE);
                    layoutTouchPrice.setVisibility(View.GONE);
                    layoutSpacePrice.setVisibility(View.VISIBLE);
                }
                else if(priceType.equals("停損限價"))
                {
                    // For a stop-limit order, both the limit price and the touch price get the
                    // whole part of the code. The limit numerator takes computeNumerator's value,
                    // while the touch numerator starts at "0".
                    StringBuffer sb = new StringBuffer("");
                    if(selectedProduct.code.contains("."))
                    {
                        sb.append(selectedProduct.code.substring(0, selectedProduct.code.indexOf(".")));
                    }else{
                        sb.append(selectedProduct.code);
                    }

                    setPriceText(false, sb);
                    setPriceButtonsEnabled(true);

                    layoutSpacePrice.setVisibility(View.GONE);
                    layoutLimitPricePrice.setVisibility(View.VISIBLE);
                    priceMemberEdit.setVisibility(View.VISIBLE);
                    priceMemberEdit.setText(priceNumeric);

                    layoutTouchPrice.setVisibility(View.VISIBLE);
                    if(selectedProduct.code.contains(".")) {
                        touchPriceEdit.setText(selectedProduct.code.substring(0, selectedProduct.code.indexOf(".")));
                    } else {
                        touchPriceEdit.setText(selectedProduct.code);
                    }

                    layoutTouchPricePrice.setVisibility(View.VISIBLE);
                    touchPriceMemberEdit.setVisibility(View.VISIBLE);
                    layoutSpaceTouchPrice.setVisibility(View.GONE);
                    touchPriceMemberEdit.setText("0");

                    TextView memberTextView = (TextView) contentView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                    memberTextView.setText(selectedProduct.market);
                }
                else if(priceType.equals("停損市價"))
                {
                    // For a stop-market order there is no limit price, so only the touch row is
                    // filled, again with the whole part and a numerator of "0".
                    setPriceText(true, new StringBuffer(""));
                    setPriceButtonsEnabled(false);

                    layoutSpacePrice.setVisibility(View.VISIBLE);
                    layoutLimitPricePrice.setVisibility(View.GONE);

                    layoutTouchPrice.setVisibility(View.VISIBLE);
                    if(selectedProduct.code.contains(".")) {
                        touchPriceEdit.setText(selectedProduct.code.substring(0, selectedProduct.code.indexOf(".")));
                    } else {
                        touchPriceEdit.setText(selectedProduct.code);
                    }

                    layoutTouchPricePrice.setVisibility(View.VISIBLE);
                    touchPriceMemberEdit.setVisibility(View.VISIBLE);
                    layoutSpaceTouchPrice.setVisibility(View.GONE);
                    touchPriceMemberEdit.setText("0");


                    TextView memberTextView = (TextView) contentView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                    memberTextView.setText(selectedProduct.market);

                }

            }

        }else{

            // With no product selected, only the spacer row stays visible.
            layoutTouchPrice.setVisibility(View.GONE);
            layoutLimitPricePrice.setVisibility(View.GONE);
            layoutSpacePrice.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Refreshes the form from stkItem in a fixed order. parsePriceTypes runs before
     * updatePriceFields, which reads priceTypes and the price-type button. Then the best-five view
     * and order prices are updated, and finally the detail view.
     */
    @Override
    protected void applyItemDetail(){
        if(this.stkItem != null)
        {
            // handle price types
            parsePriceTypes();
            updatePriceFields();
            updateBestFive();
            updateOrderPrices();

            priceDetailView.setItemInfo(this.stkItem, null);

            // Day trading starts as allowed and is turned off only when the item's userBundle
            // holds the day-trade key with the matching value. In that case the checkbox is hidden
            // with INVISIBLE, so it keeps its space.
            dayTradeEnabled = true;
            // 檢查當沖
            if(this.stkItem != null) {

                // check dayTrade flag
                STKItem itemChecker = this.stkItem;
                if(itemChecker != null
                        && itemChecker.userBundle.containsKey("")) {
                    if(itemChecker.userBundle.containsKey("")) {
                        // The bundle value is cast to String, so a value of any other type under
                        // this key would throw ClassCastException.
                        String daytradeFlag = (String) itemChecker.userBundle.get("");
                        if(daytradeFlag != null && daytradeFlag.equals("")) {
                            // The null check lets layouts without a day-trade checkbox pass
                            // through.
                            if(contentView.findViewById(TradeViewIds.cb_daytrade) != null) {
                                contentView.findViewById(TradeViewIds.cb_daytrade).setVisibility(View.INVISIBLE);
                            }
                            dayTradeEnabled = false;
                        }
                    }
                }
            }

        }

    }

    /**
     * Returns the form to its empty state. It stops push updates for the current item and drops
     * stockItems, stkItem and selectedProduct. It then clears the price, month, price type,
     * day-trade, volume, detail and best-five fields. The buy/sell side is cleared only when
     * resetBuySell is true.
     */
    @Override
    protected void resetForm(boolean resetBuySell) {

        // The push listener is removed only if it is registered, so calling resetForm twice is
        // harmless here.
        if(NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        // reset stock
        this.stockItems = null;
        this.stkItem = null;
        this.selectedProduct = null;

        // reset form
        priceInput.setText("");
        priceInput.setTextColor(Color.WHITE);
        monthView.setText("");
        // An empty price-type label makes the update methods read priceType as "" until a type is
        // chosen again.
        priceTypeButton.setText("");

        if(contentView.findViewById(TradeViewIds.cb_daytrade) != null) {
            ((CheckBox)contentView.findViewById(TradeViewIds.cb_daytrade)).setChecked(false);
        }

        fillVolume();
        clearPriceFields();
        if(resetBuySell) {
            setBuySell("");
        }
        // The step buttons are re-enabled because the market-price branches of updatePriceLayout
        // turn them off.
        setPriceButtonsEnabled(true);

        priceDetailView.clear();
        clearBestFive();


    }

    /**
     * Fills the price rows from live quote data rather than the product code. getPriceValue on
     * stkItem's deal price with index 0 feeds the price and touch fields, and index 1 feeds the
     * limit numerator. Without a selected product, all three numerator and touch rows are hidden.
     */
    @Override
    protected void updatePriceFields(){

        String priceType = "";

        if(priceTypes != null) {
            priceType = priceTypeButton.getText().toString();
        }

        LinearLayout layoutPriceMember = (LinearLayout) contentView.findViewById(TradeViewIds.eo_layout_price_member);
        LinearLayout layoutTouchPrice = (LinearLayout) contentView.findViewById(TradeViewIds.eo_layout_touch_price);
        LinearLayout layoutSpace = (LinearLayout) contentView.findViewById(TradeViewIds.eo_layout_price_space);

        if(selectedProduct != null) {

            boolean isIndexedPrice = false;
            // Here any market text that ConfigLoader deems numeric selects the numerator layout.
            if (ConfigLoader.isNumericText(selectedProduct.market)) {
                isIndexedPrice = true;
            }
            // setup price fields
            if (isIndexedPrice == true) {
                hasPriceMember = true;
                // prePrice is the index-1 deal value, written into priceMemberEdit for the limit
                // and stop-limit cases.
                String prePrice = getPriceValue(1, stkItem, "DEAL");
                // 一般交易
                if (!priceType.equals("停損市價") && !priceType.equals("停損限價")) {
                    if (priceType.equals("限價")) {
                        priceInput.setEnabled(true);

                        String epuPrePrice = getPriceValue(0, stkItem, "DEAL");
                        priceInput.setText(epuPrePrice);

                        layoutPriceMember.setVisibility(View.VISIBLE);
                        priceMemberEdit.setVisibility(View.VISIBLE);
                        layoutSpace.setVisibility(View.GONE);

                        TextView memberTextView = (TextView) contentView.findViewById(TradeViewIds.eo_tv_price_member);
                        memberTextView.setText(selectedProduct.market);
                        priceMemberEdit.setText(prePrice);

                        layoutTouchPrice.setVisibility(View.GONE);
                    } else if (priceType.equals("市價")) {
                        // For a market price the field is emptied and disabled, and the spacer
                        // replaces the numerator row.
                        priceInput.setText("");
                        priceInput.setEnabled(false);

                        layoutPriceMember.setVisibility(View.GONE);
                        priceMemberEdit.setVisibility(View.GONE);

                        layoutSpace.setVisibility(View.VISIBLE);
                        layoutTouchPrice.setVisibility(View.GONE);
                    }
                } 
                else {
                    // 停損
                    if (priceType.equals("停損限價")) {
                        priceInput.setEnabled(true);
                        String epuPrePrice = getPriceValue(0, stkItem, "DEAL");
                        priceInput.setText(epuPrePrice);

                        layoutPriceMember.setVisibility(View.VISIBLE);
                        priceMemberEdit.setVisibility(View.VISIBLE);
                        priceMemberEdit.setText(prePrice);

                        layoutSpace.setVisibility(View.GONE);

                        layoutTouchPrice.setVisibility(View.VISIBLE);
                        // The touch price reads the same index-0 deal value as the limit price, so
                        // both start equal. The touch numerator starts at "0".
                        String touchPrice = getPriceValue(0, stkItem, "DEAL");
                        touchPriceEdit.setText(touchPrice);

                        touchPriceMemberEdit.setText("0");

                        TextView memberTextView = (TextView) contentView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                        memberTextView.setText(selectedProduct.market);

                    } else if (priceType.equals("停損市價")) {
                        priceInput.setText("");
                        priceInput.setEnabled(false);

                        layoutPriceMember.setVisibility(View.GONE);
                        priceMemberEdit.setVisibility(View.GONE);

                        layoutTouchPrice.setVisibility(View.VISIBLE);
                        String epuPrePrice = getPriceValue(0, stkItem, "DEAL");
                        touchPriceEdit.setText(epuPrePrice);

                        // A FuturesNumberView created only for formatting splits the
                        // fraction-formatted code, and its numerator string is copied into the
                        // touch numerator field. This view is never added to the layout.
                        FuturesNumberView memberView = new FuturesNumberView(activity.getBaseContext());
                        String prePriceFull = PriceFormatter.formatWithFraction(activity, selectedProduct.code, selectedProduct.market);
                        memberView.setText(prePriceFull);
                        touchPriceMemberEdit.setText(memberView.getNumeratorString());

                        TextView memberTextView = (TextView) contentView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                        memberTextView.setText(selectedProduct.market);

                    }

                }
            } else {

                hasPriceMember = false;

                if (!priceType.equals("") && !priceType.equals("")) {

                    if (priceType.equals("") || priceType.equals("")) {
                        if (priceType.equals("")) {
                            priceInput.setEnabled(true);
                            priceInput.setText(selectedProduct.code);
                        } else {
                            priceInput.setEnabled(false);
                            priceInput.setText("");
                        }

                        layoutTouchPrice.setVisibility(View.VISIBLE);
                        touchPriceEdit.setText(selectedProduct.code);
                        LinearLayout layoutTouchPriceMember = (LinearLayout) touchPriceMemberEdit.getParent();
                        layoutTouchPriceMember.setVisibility(View.INVISIBLE);

                        layoutPriceMember.setVisibility(View.GONE);
                        priceMemberEdit.setVisibility(View.GONE);
                        layoutSpace.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (priceType.equals("")) {
                        priceInput.setEnabled(true);

                        // priceEdited keeps a price the user has typed from being overwritten by
                        // the product code on a refresh.
                        if (priceEdited == false) {
                            priceInput.setText(selectedProduct.code);
                        }
                    } else {
                        priceInput.setEnabled(false);
                        priceInput.setText("");
                    }

                    layoutTouchPrice.setVisibility(View.GONE);

                    layoutPriceMember.setVisibility(View.GONE);
                    priceMemberEdit.setVisibility(View.GONE);

                }
            }
        }else{
            // hide price member
            LinearLayout layoutTouchPriceMember = (LinearLayout) priceMemberEdit.getParent();
            layoutTouchPriceMember.setVisibility(View.GONE);

            // All three rows are found through getParent, so each field must sit directly inside a
            // LinearLayout or the cast throws ClassCastException.
            layoutTouchPriceMember = (LinearLayout) touchPriceEdit.getParent();
            layoutTouchPriceMember.setVisibility(View.GONE);

            layoutTouchPriceMember = (LinearLayout) touchPriceMemberEdit.getParent();
            layoutTouchPriceMember.setVisibility(View.GONE);
        }
    }
}
