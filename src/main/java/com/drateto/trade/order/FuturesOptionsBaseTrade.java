/*
 * Shared base for futures and options order pages. onCreate builds the price-type label arrays
 * from ACCInfo messages. It also parses the downloaded common_FOE.txt into AppState.foeBundle,
 * which isFullMarketProduct reads and requestFoeFile extends. Which price types are offered
 * follows from isSpread, marketFlag and the TPParameters N-price flag, through getPriceTypes and
 * the button setup in updatePriceButtons. adjustPrice steps a price up or down by the tick that
 * TickInfoUtil finds. After-hours display depends on delayTradeSupported, delayTradeInfo and
 * Properties.nullable. Subclasses supply getOrderType and may override the empty change hooks.
 */
package com.drateto.trade.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.loginflow.CacheStore;
import com.drateto.network.ResponseHandler;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.securities.vote.widget.DialogUtility;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.widget.BestFive;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class FuturesOptionsBaseTrade extends AbstractOrderFragment {
    /**
     * Read by getPriceTypeIndex at index 0, so it must hold at least one label before that call.
     */
    protected String[] priceTypes;
    protected String[] priceTypesAll;
    protected String[] priceTypesLimitOnly;
    protected String[] priceTypesLimitMarket;
    /**
     * Only the exact value "Y" restricts trading to limit price; any other value leaves market
     * types allowed.
     */
    protected String marketFlag = "N"; // 此交易價格是否僅允許"限價"交易
    protected int priceTypeIndex;      // 目前價格類別指標 (0: 限價, 1: 市價, 2: 範圍市價)
    public boolean isSpread = false;   // 是否為價差交易
    protected OrderType orderType;     // 紀錄是哪一種交易

    protected boolean dataValid = true;
    /** 1: buy, 2: sell (selectBuy, selectSell). */
    protected int orderSide;

    /**
     * Bit set of usable price types, built from maskLimit, maskMarket and maskRange, and written
     * by updatePriceButtons.
     */
    private int priceTypeMask = 1;

    /** After-hours (delay) trade: a setting nothing sets, so it stays off. */
    protected boolean delayTradeSupported;
    /** After-hours trade flags: [0] "T" enabled, [1] tab id, [2] valid date; nothing sets them. */
    protected String[] delayTradeInfo;

	private final int maskLimit = 0b001;
	private final int maskMarket = 0b010;
	private final int maskRange = 0b100;
	private final int maskAll = 0b111;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String priceTypeLimit = accInfo.getMessage("LIMIT_PRICE");
        String priceTypeMarket = accInfo.getMessage("MARKET_PRICE");
        String priceTypeRangeMarket = accInfo.getMessage("RANGE_MARKET");

        // This order defines the indices used by getPriceTypeIndex, getPriceTypeLabel and the
        // TabClickListener indices 0, 1 and 2.
        priceTypesAll = new String[] {priceTypeLimit, priceTypeMarket, priceTypeRangeMarket};     // index 0: 限價, 1: 市價, 2: 範圍市價
        priceTypesLimitOnly = new String[] {priceTypeLimit};
        priceTypesLimitMarket = new String[] {priceTypeLimit, priceTypeMarket};

        priceTypeIndex = 0;
        orderType = getOrderType();
        loadCommonFoeConfig(); // the after-hours products of the common_FOE.txt the start downloads
    }

    public abstract OrderType getOrderType();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Strategy state is saved under the key "StrategyInfo", next to whatever the base class
        // saves.
        Bundle bundle = StrategyInfo.getInstance().toBundle();
        outState.putBundle("StrategyInfo", bundle);
    }

    /**
     * 依設定顯示或隱藏時段選擇
     */
    protected void showAfterHoursSelector(View rootView, boolean isDelay) {
        // Nothing is shown or hidden unless Properties.nullable is true. Beyond that, the selector
        // is made visible only when isDelay is set and the view exists.
        if (!Properties.getInstance().nullable) {
            return;
        }
        View afterhoursRoot = rootView.findViewById(TradeViewIds.afterhours_trading_selector);
        if (afterhoursRoot != null && isDelay) {
            afterhoursRoot.setVisibility(View.VISIBLE);
            TextView title = afterhoursRoot.findViewById(TradeViewIds.fo_trading_time_title);
            title.setText(this.accInfo.getMessageOrDefault("FO_DELAYTRADE_TIME_TITLE", "時　段："));
            RadioButton normal = afterhoursRoot.findViewById(TradeViewIds.fo_trading_time_normal);
            normal.setText(this.accInfo.getMessageOrDefault("FO_DELAYTRADE_TYPE_NORMAL", "一般"));
            RadioButton afterhours = afterhoursRoot.findViewById(TradeViewIds.fo_trading_time_afterhours);
            afterhours.setText(this.accInfo.getMessageOrDefault("FO_DELAYTRADE_TYPE_AFTERHOURS", "盤後"));
        } else if (afterhoursRoot != null) {
            afterhoursRoot.setVisibility(View.GONE);
        }
    }

    /**
     * mode picks the "FOE_F" or "FOE_O" bundle, and the result is whether code is a key in it. For
     * example, a config line "F=TX, MTX" makes "TX" with modeFutures return true. Any other mode,
     * or a missing or empty bundle, returns false. An exception, such as a null foeBundle, shows
     * an alert and also returns false.
     */
    protected boolean isFullMarketProduct(String code, int mode) {
        boolean result = false;
        try {
            Bundle foeBundle = AppState.foeBundle;
            Bundle foe_data = null;

            if (mode == BestFive.modeFutures) {
                foe_data = foeBundle.getBundle("FOE_F");
            } else if (mode == BestFive.modeOption) {
                foe_data = foeBundle.getBundle("FOE_O");
            }

            if (foe_data != null && !foe_data.isEmpty()) {
                result =  foe_data.containsKey(code) ? true:false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            DialogUtility.showSimpleAlertDialog(activity, "無法判斷是否為全盤交易商品，如為交易下單請退出程式重新登入").show();
        }
        return result;
    }

    /**
     * 送出商品交易資訊查詢電文
     */
    public void publishOrder(STKItem stkItem, String lastCall, String market, ResponseHandler handler) {

        // Does nothing unless delayTradeSupported. An empty market defaults to "03", which maps to
        // type "3"; any other market maps to type "4". Without stkItem the query code is "*" plus
        // lastCall, so "TXF" becomes "*TXF". The request is kept in pendingRequest.
        if (delayTradeSupported) {
            if (TextUtils.isEmpty(market)) {
                market = "03";
            }

            String fooType = market.equals("03")? "3":"4";

            String msg = "";

            if (market.equals("03")) {
                msg = TradeRequestBuilder2.buildSpStkTxInfoQuery(stkItem!=null ?stkItem.code : ("*"+lastCall), fooType, "3");
            } else {

                msg = TradeRequestBuilder2.buildSpStkTxInfoQuery(stkItem!=null ?stkItem.code : ("*"+lastCall), fooType, "3");
            }

            pendingRequest = PublishTelegram.getInstance().query("S", msg, handler);
        }
    }

    protected void showTimePeriod(View rootView, TradeInfo tradeInfo) {
        TextView txtDelayTime = (TextView) rootView.findViewById(TradeViewIds.order_time_period);

        boolean afterhoursSelector = Properties.getInstance().nullable;

        // Three cases: without delay support the period line is hidden; without the selector
        // setting the delayTradeInfo display is used; otherwise the line shows the session chosen
        // in tradeInfo.
        if (!delayTradeSupported) {
            txtDelayTime.setVisibility(View.GONE);
            return;
        } else if (!afterhoursSelector) {
            bindTimePeriod(rootView);
            return;
        }

        // 確認時段顯示
        txtDelayTime.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();
        // An fMarket of "0" reads as a normal session, and any other value reads as after-hours.
        sb.append(this.accInfo.getMessageOrDefault("FO_DELAYTRADE_TIME_CONFIRM_TITLE", "時段："))
                .append(tradeInfo.fMarket.equals( "0" ) ? this.accInfo.getMessageOrDefault("FO_DELAYTRADE_TYPE_NORMAL", "一般") : this.accInfo.getMessageOrDefault("FO_DELAYTRADE_TYPE_AFTERHOURS", "盤後") );
        txtDelayTime.setText( sb.toString() );
    }

	protected void bindTimePeriod(View rootView) {

	    if (this.isDelayTradeEnabled()) {

            // Short arrays fall back to defaults. For {"T","P"}, the session is "P" and the date
            // stays "YYYYMMDD", which formatDate shows as "YYYY/MM/DD". A session of "N" shows
            // only the notification.
            String sessionType = "N";
            if(delayTradeInfo.length > 1) sessionType = delayTradeInfo[1];

            String validDate = "YYYYMMDD";
            if (delayTradeInfo.length > 2) validDate = delayTradeInfo[2];

            if (sessionType.equals("N")) {
                showNotifyMessage(rootView);
            } else {
                showDelayTradeInfo(rootView, sessionType, validDate);
            }

        } else {
            // 隱藏時段與有效日期欄位
            rootView.findViewById(TradeViewIds.order_time_period).setVisibility(View.GONE);
            rootView.findViewById(TradeViewIds.order_validate_date).setVisibility(View.GONE);
        }
    }

    protected boolean isDelayTradeEnabled() {

	    boolean result = false;

        // Returns true only when the first element is exactly "T"; a null, empty or other first
        // entry leaves it disabled.
        if (delayTradeInfo == null || delayTradeInfo.length == 0) return result;

        String enableFlag = delayTradeInfo[0];

	    if (TextUtils.isEmpty(enableFlag) || !enableFlag.equals( "T" )) {
            return result;
        }

        return true;

    }

    /**
     * Maps "A" to the normal label and "P" to the after-hours label. Empty input and any other
     * code map to the non-trading-period label.
     */
    private String sessionTypeName(String sessionType) {
        String sessType;
        if (TextUtils.isEmpty(sessionType)) {
            sessType = this.accInfo.getMessageOrDefault("FO_DELAYTRADE_TYPE_NONTRADE_PERIOD", "非交易時段");
        }
        else if (sessionType.equals( "A" )) {
            sessType = this.accInfo.getMessageOrDefault("FO_QUERY_DELAYTRADE_TYPE_NORMAL", "一般");
        }
        else if (sessionType.equals( "P" )) {
            sessType = this.accInfo.getMessageOrDefault("FO_QUERY_DELAYTRADE_TYPE_AFTERHOURS", "盤後");
        }
        else {
            sessType = this.accInfo.getMessageOrDefault("FO_DELAYTRADE_TYPE_NONTRADE_PERIOD", "非交易時段");
        }
        return sessType;
    }

    /**
     * An eight-character string is split 4/2/2 with slashes, so "YYYYMMDD" becomes "YYYY/MM/DD".
     * Other lengths are returned unchanged, and null or empty input becomes "".
     */
    private String formatDate(String aDate) {
        String date = aDate;
        if (TextUtils.isEmpty(date)) date = "";
        else if ( 8 == date.length() ) {
            StringBuilder sb = new StringBuilder();
            sb.append(date.substring(0, 4)).append("/")
                    .append(date.substring(4, 6)).append("/")
                    .append(date.substring(6));
            date = sb.toString();
        }
        return date;
    }

    private void showDelayTradeInfo(View rootView, String sessionType, String validDate) {

        TextView txtDelayTime = (TextView) rootView.findViewById(TradeViewIds.order_time_period);
        TextView txtValidate = (TextView) rootView.findViewById(TradeViewIds.order_validate_date);

        // 設定 頁面顯示
        txtValidate.setVisibility(View.VISIBLE);
        txtDelayTime.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();
        sb.append(this.accInfo.getMessageOrDefault("FO_DELAYTRADE_TIME_CONFIRM_TITLE2", "交易時段："));
        sb.append(sessionTypeName(sessionType));

        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.accInfo.getMessageOrDefault("FO_DELAYTRADE_DATE_CONFIRM_TITLE", "有效日期："));
        sb2.append(formatDate(validDate));

        txtDelayTime.setText( sb.toString() );
        txtValidate.setText( sb2.toString() );
    }

    /**
     * 僅顯示 非交易時段通知訊息
     */
    private void showNotifyMessage(View rootView) {

        TextView txtDelayTime = (TextView) rootView.findViewById(TradeViewIds.order_time_period);
        TextView txtValidate = (TextView) rootView.findViewById(TradeViewIds.order_validate_date);

        // 設定 頁面顯示
        txtDelayTime.setVisibility(View.GONE);
        txtValidate.setVisibility(View.GONE);

        // Only the reminder stays visible, so the user is not shown a session or valid date for an
        // order sent outside both sessions.
        TextView notify = (TextView) rootView.findViewById(TradeViewIds.order_afterhours_notify_message);

        notify.setVisibility(View.VISIBLE);

        notify.setText(this.accInfo.getMessageOrDefault("FO_DELAYTRADE_NOTIFY_MSG", "提醒您，此筆委託單並非於一般/盤後交易時段送出，實際交易日請以期權委託回報為準。"));
	}

    /**
     * Refreshes what a touch-order page derives from its setup fields after one of them is picked
     * (TimeOptionDialogListener); pages without a touch setup have nothing to refresh.
     */
    void refreshTouchSetup() {
    }

    /**
     * 移除以 opt* 開頭的項目
     */
    protected OptionData filterOptionData(OptionData optionData) {
	    // Edits the given object in place and returns that same object; expiry entries starting
	    // with "opt*" are dropped and the order of the rest is kept.
	    String[] dateStr = optionData.getExpiryDates();
        List<String> list = new ArrayList<>();
        for(String date:dateStr) {
            if (!date.startsWith("opt*")) {
                list.add(date);
            }
        }
        dateStr = list.toArray(new String[]{});
        optionData.setExpiryDates( dateStr );
        return optionData;
    }

    void resetTimeRadioGroup() {
        RadioGroup radioGroup = rootView.findViewById(TradeViewIds.fo_trading_time_radiogroup);

        // The group is reset to the normal session only when it exists and is currently shown.
        boolean isShown = (radioGroup != null && radioGroup.isShown()) ? true : false;

        if (isShown) {
            radioGroup.check(TradeViewIds.fo_trading_time_normal);
        }
    }

    public String getItemField(STKItem stkItem, String reqColumn) {
        String result = "";
        // Returns "" for an empty column name, a null or empty userBundle, or a key that is
        // absent.
        if (TextUtils.isEmpty( reqColumn)) return result;
        if (stkItem.userBundle==null||stkItem.userBundle.isEmpty()) return result;
        result = stkItem.userBundle.containsKey(reqColumn) ? (String)stkItem.userBundle.get(reqColumn) : "";
        return result;
    }

    public void requestFoeFile(int defaultId, String productID) {
	    // 本機
        Bundle foeBundle = AppState.foeBundle;
        if (foeBundle == null) {
            foeBundle = new Bundle();
            AppState.foeBundle = foeBundle;
        }
        Bundle foe_id_names = foeBundle.getBundle("FOE_F");
        if (foe_id_names == null) {
            foe_id_names = new Bundle();
            foeBundle.putBundle("FOE_F", foe_id_names);
        }
        foe_id_names.putString(productID, productID);

        // 去主機取存檔
        String path = TelegramRequestBuilder.getInstance().buildFileQuery("FOE", "00000000000000", "PCOMS", ".txt");
        // The file query result is handled by FoeFileCallback, and the request is kept in
        // pendingRequest.
        pendingRequest = PublishTelegram.getInstance().query("S", path, new FoeFileCallback(this));
    }

    protected boolean saveFileIfValid(String Buf, byte retCode, byte[] CheckSum, byte[] Mid_Zip) {
        // Return codes 0x00 and 0x01 count as success only when content arrived. The content is
        // then stored under the name given in Buf, and true is returned.
        boolean result = ((retCode == 0x00 || retCode == 0x01) && Mid_Zip != null);// 有檔案內容
        if (result) {
            CacheStore.saveFile(getActivity(), Buf, Mid_Zip);
        }
        return result;
    }

    /**
     * <p>
     * 資料來源: 公用選擇權期貨設定檔
     * </p>
     */
    protected void loadCommonFoeConfig() {
        // Each line "X=a,b" becomes a bundle under "FOE_X" holding keys a and b. Lines that do not
        // split into exactly two parts on "=" are skipped. Only the ids are trimmed, so "O=TXO,
        // TEO" gives FOE_O with TXO and TEO. The whole AppState.foeBundle is replaced, and only
        // when the file exists.
        byte[] common_foe_config = FileStore.loadFile(getActivity(), "common_FOE.txt");
        if (common_foe_config != null) {
            String content = new String( common_foe_config );
            String[] foe = content.split("\n");
            Bundle foeBundle = new Bundle();
            for (int i=0;i<foe.length;i++) {
                String[] foe_sp = foe[i].split("=");
                if (foe_sp.length !=2 ) continue;
                String key = "FOE_"+foe_sp[0];
                String[] foe_ids = foe_sp[1].split(",");

                Bundle bundle = new Bundle();
                for (int ii=0;ii<foe_ids.length;ii++) {
                    bundle.putString(foe_ids[ii].trim(), foe_ids[ii].trim());
                }

                foeBundle.putBundle(key, bundle);
            }

            AppState.foeBundle = foeBundle;
        }
    }

    protected String[] getPriceTypes() {
        String[] priceType;
        TPParameters tpParam = TPParameters.getInstance();

        // 判斷是支援市價 / 範圍市價
        // true 限價, 市價, 範圍市價
        // false 限價, 市價 須排除"範圍市價"
        if (isSpread) {
            priceType = priceTypesLimitMarket;
        } else if (marketFlag.equals( "Y" )) { // 市價下單不支援
            priceType = priceTypesLimitOnly;
        } else if (tpParam.isNPriceFlag()) {
            priceType = priceTypesAll;
        } else {
            priceType = priceTypesLimitMarket;
        }
        return priceType;
    }

    protected void applyTradingTime(View view, TradeInfo tradeInfo) {
        RadioGroup group = view.findViewById(TradeViewIds.fo_trading_time_radiogroup);
        // fMarket is set to "1" only when the shown group has after-hours checked; in every other
        // case it is left as it was.
        if ( group != null && group.isShown() ) {
            if (group != null && group.getCheckedRadioButtonId() == TradeViewIds.fo_trading_time_afterhours) {
                tradeInfo.fMarket = "1";
            }
        }
    }

    protected String adjustPrice(String stkId, String inputPrice, int type, boolean isRiseOrFall) {
        TickInfo tickInfo;
        boolean isMatch = false;

        // stkItem must be set, because its marketType selects the tick table. inputPrice must also
        // be a parseable decimal for BigDecimal.
        tickInfo = TickInfoUtil.getInstance().findExactTickInfo(stkItem.marketType, stkId, inputPrice);

        BigDecimal priceBigDecimal = new BigDecimal(inputPrice);
        BigDecimal tickBigDecimal = new BigDecimal(tickInfo.tick);
        // The remainder against the tick shows whether the price sits on the tick grid. isMatch
        // accepts zero written either as "0" or with a fractional zero part.
        BigDecimal resultBigDecimal = priceBigDecimal.remainder(tickBigDecimal);

        String r = resultBigDecimal.stripTrailingZeros().toString();
        isMatch = r.matches("^[0]+(\\.[0]+)?$");

        if (isRiseOrFall)
        {
            // Type 1 moves up: the price is snapped down to the grid and one tick is added. With
            // tick 0.05, 10.03 gives 10.05 and 10.05 gives 10.10.
            if (type == 1) {
                BigDecimal basePrice;
                if (isMatch) {
                    basePrice = priceBigDecimal;
                } else {
                    basePrice = priceBigDecimal.subtract(resultBigDecimal);
                }

                inputPrice = basePrice.add(tickBigDecimal).toPlainString();
            } else if (type == 2) {

                // Type 2 moves down: a price on the grid loses one tick, and a price off the grid
                // is snapped down. With tick 0.05, 10.05 gives 10.00 and 10.03 gives 10.00. Other
                // type values return the price unchanged.
                if (isMatch) {
                    inputPrice = priceBigDecimal.subtract(tickBigDecimal).toPlainString();
                } else {
                    inputPrice = priceBigDecimal.subtract(resultBigDecimal).toPlainString();
                }
            }
        } else
        {
            if (type == 1) {

                // Outside the rise/fall path, a price that TickInfo reports as its maximum is not
                // raised.
                if (!tickInfo.isEqualToMax(inputPrice)) {
                    BigDecimal basePrice;
                    if (isMatch) {
                        basePrice = priceBigDecimal;
                    } else {
                        basePrice = priceBigDecimal.subtract(resultBigDecimal);
                    }
                    inputPrice = basePrice.add(tickBigDecimal).toPlainString();
                }

            } else if (type == 2) {

                if (tickInfo.isEqualToMin(inputPrice)) {
                    inputPrice = priceBigDecimal.subtract(tickBigDecimal).toPlainString();
                } else {

                    if (isMatch) {
                        inputPrice = priceBigDecimal.subtract(tickBigDecimal).toPlainString();
                    } else {
                        inputPrice = priceBigDecimal.subtract(resultBigDecimal).toPlainString();
                    }

                    // A result at or below zero is replaced by a single tick, so the step down
                    // never yields a non-positive price.
                    if (Float.parseFloat(inputPrice) <= 0) {
                        inputPrice = tickBigDecimal.toPlainString();
                    }
                }

                // 減後價格重新取得適用的 tick
                TickInfo newTickInput = TickInfoUtil.getInstance().findExactTickInfo(stkItem.marketType, stkId, inputPrice);

                BigDecimal newTickBigDecimal = new BigDecimal(newTickInput.tick);

                // When the lowered price falls in a band with a different tick, the result is
                // recomputed as the original price minus that new tick.
                if (!tickInfo.tick.equals(newTickInput.tick)) {
                    inputPrice = priceBigDecimal.subtract(newTickBigDecimal).toPlainString();
                }
            }
        }

        return inputPrice;
    }

    protected int getPriceTypeIndex() {

        ACCInfo oInfo = ACCInfo.getInstance();

        String priceLimit = oInfo.getMessage("LIMIT_PRICE");
        String priceMarket = oInfo.getMessage("MARKET_PRICE");
        String priceMarketRange = oInfo.getMessage("RANGE_MARKET");

        String selectedPriceType = priceTypes[0];
        // Compares the first label in priceTypes against the ACCInfo messages. An unmatched label
        // gives 0, and the priceTypeIndex field is not updated here.
        int priceTypeIndex = 0;

        if (selectedPriceType.equals(priceLimit)) {
            priceTypeIndex = 0;
            // index 0: 限價
        } else if (selectedPriceType.equals(priceMarket)) {
            priceTypeIndex = 1;
            // index 1: 市價
        } else if (selectedPriceType.equals(priceMarketRange)) {
            priceTypeIndex = 2;
            // index 2: 範圍市價
        }

        return priceTypeIndex;
    }

    protected boolean updateValidFlag(boolean valid) {
        // dataValid latches: one false call keeps it false, and nothing here resets it. The return
        // value is always true.
        if(!valid) dataValid = false;
        return true;
    }

	public void selectBuy() {
        orderSide = 1;
	}

	public void selectSell() {
        orderSide = 2;
	}

    protected void onOrderTypeChanged(int resId) {

    }

    protected void onPriceTypeChanged(int resId) {

    }

    protected void onTradeTypeChanged(int id) {

    }


    public enum OrderType {
        FuturesOptions,
        Futures,
        Options
    }

    public String stripNegativeSign(String priceStr) {
        String targetPrice = "";
        if (TextUtils.isEmpty( priceStr )) {
            targetPrice = "";
        } else {
            targetPrice = priceStr;
            // The leading "-" is removed only in spread mode, so "-1.5" becomes "1.5" for a spread
            // and stays "-1.5" otherwise.
            if (isSpread) {
                if (priceStr.startsWith( "-" )) {
                    targetPrice = priceStr.substring(1, priceStr.length());
                }
            }
        }
        return targetPrice;
    }

    /**
     * When non-null, this one listener is shared by all three price buttons instead of the
     * per-index TabClickListener.
     */
    private View.OnClickListener buttonClickListener = null;

    protected void updatePriceButtons(boolean isEmpty) {

        // 僅在版面類型為 4 時設定價格按鈕
        if ( AppState.maxRetryCount != 4 ) return;

        Button btnLimitPrice = (Button) this.rootView.findViewById(TradeViewIds.btn_price_limit);
        Button btnMarketPrice = (Button) this.rootView.findViewById(TradeViewIds.btn_price_market);
        Button btnRangeMarketPrice = (Button) this.rootView.findViewById(TradeViewIds.btn_price_market_range);
        View btnDummy = this.rootView.findViewById(TradeViewIds.btn_Right_dummy_view);

        priceTypeMask = maskAll;    // 三個選項是否可用

        btnLimitPrice.setText(accInfo.getMessageValue("LIMIT_PRICE", "限價"));
        btnLimitPrice.setVisibility(View.VISIBLE);
        btnMarketPrice.setText(accInfo.getMessageValue("MARKET_PRICE", "市價"));
        btnMarketPrice.setVisibility(View.VISIBLE);
        btnRangeMarketPrice.setText(accInfo.getMessageValue("RANGE_MARKET", "範圍市價"));
        btnRangeMarketPrice.setVisibility(View.VISIBLE);

        btnDummy.setVisibility(View.GONE);

        if (isSpread && OrderType.Options == this.orderType) {
            // 須排除"範圍市價"
            btnRangeMarketPrice.setVisibility(View.GONE);
            // INVISIBLE keeps the dummy view's space, so the remaining buttons keep their width
            // once range-market is gone.
            btnDummy.setVisibility(View.INVISIBLE);
            priceTypeMask |= maskMarket;

        } else {
            if (marketFlag.equals( "Y" )) { // 市價下單不支援
                // With marketFlag "Y" only limit remains usable; the market buttons are made
                // INVISIBLE so the layout does not shift.
                btnMarketPrice.setVisibility(View.INVISIBLE);
                btnRangeMarketPrice.setVisibility(View.INVISIBLE);
                priceTypeMask = maskLimit;

            } else {

                // 判斷是支援市價 / 範圍市價
                // true 限價, 市價, 範圍市價
                // false 限價, 市價 須排除"範圍市價"
                if (tpParameters.isNPriceFlag()) {
                    priceTypeMask = maskAll;

                } else {
                    // 須排除"範圍市價"
                    btnRangeMarketPrice.setVisibility(View.GONE);
                    btnDummy.setVisibility(View.INVISIBLE);
                    priceTypeMask |= maskMarket;
                }
            }
        }


        // isEmpty 或 stkItem 為 null 時不可使用
        if (isEmpty || stkItem==null ) {

            if (btnLimitPrice != null) {
                btnLimitPrice.setEnabled(false);
                btnLimitPrice.setOnClickListener(null);
            }

            if (btnMarketPrice != null) {
                btnMarketPrice.setEnabled(false);
                btnMarketPrice.setOnClickListener(null);
            }

            if (btnRangeMarketPrice != null) {
                btnRangeMarketPrice.setEnabled(false);
                btnRangeMarketPrice.setOnClickListener(null);
            }

            return;
        }


        // A listener is attached only when the button has none, so repeated calls do not replace
        // an existing one. Indices 0, 1 and 2 match the priceTypesAll order.
        if (btnLimitPrice!=null && !btnLimitPrice.hasOnClickListeners( ) ) {
            btnLimitPrice.setEnabled(true);
            if (buttonClickListener!=null) {
                btnLimitPrice.setOnClickListener(buttonClickListener);
            } else {
                btnLimitPrice.setOnClickListener(new TabClickListener(this, 0));
            }
        }
        if (btnMarketPrice!=null && !btnMarketPrice.hasOnClickListeners( )) {
            btnMarketPrice.setEnabled(true);
            if (buttonClickListener!=null) {
                btnMarketPrice.setOnClickListener(buttonClickListener);
            } else {
                btnMarketPrice.setOnClickListener(new TabClickListener(this, 1));
            }
        }
        if (btnRangeMarketPrice!=null && !btnRangeMarketPrice.hasOnClickListeners( )) {
            btnRangeMarketPrice.setEnabled(true);
            if (buttonClickListener!=null) {
                btnRangeMarketPrice.setOnClickListener(buttonClickListener);
            } else {
                btnRangeMarketPrice.setOnClickListener(new TabClickListener(this, 2));
            }
        }


    }

    protected String getPriceTypeLabel() {
        // Any index outside 0 to 2 is shown as "--".
        return this.priceTypeIndex == 0 ? this.accInfo.getMessageValue("LIMIT_PRICE", "限價") : this.priceTypeIndex == 1 ? this.accInfo.getMessageValue("MARKET_PRICE", "市價") : this.priceTypeIndex == 2 ? this.accInfo.getMessageValue("RANGE_MARKET", "範圍市價") : "--";
    }

}
