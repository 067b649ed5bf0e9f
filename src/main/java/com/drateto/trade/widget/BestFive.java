/*
 * Fills a best-five quote panel that shows five price levels with their volumes on each side,
 * together with a title row, the last trade price and change, total volume, update time and
 * inside/outside volume bars. The layout is inflated once in initViews, which runs from
 * onFinishInflate, and clear resets every cell to placeholders. setItem writes one STKItem into
 * the panel: settingTitleData first, then the two level loops, then updateInOutBar and the level
 * volume totals. The static currentMode is written by each setItem call, so every BestFive
 * instance shares it. The helpers formatVolume, formatAmount and truncateDecimal turn digit
 * strings into shorter unit-suffixed text.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.text.StockTextRenderer;

/*
 * Render Price & Volume panel.
 */
public class BestFive extends LinearLayout implements BestFiveCallback {
    /**
     * Attached to every left-side price cell during setItem, so it must be set before setItem runs
     * to take effect on those cells.
     */
    View.OnClickListener buyListener = null;                // 買進事件
    View.OnClickListener sellListener = null;               // 賣出事件
    /**
     * Looked up again on each setItem call just before updateInOutBar, which reads it; it stays
     * null until the first setItem.
     */
    protected View inOutBarView;                            // 內外盤
    /**
     * Kept between calls: an item whose name is null reuses the name from an earlier item in the
     * title.
     */
    protected String itemName = "";                         // 證券名稱
    /**
     * Cached by initViews; setHighlightVisibility dereferences both, so initViews must have run
     * first.
     */
    private TextView yellowBuyText, yellowSellText;

    /**
     * Static, so it is shared by all BestFive instances; setItem overwrites it with its mode
     * argument and compares it with modeOption.
     */
    public static int currentMode = 0;                      // 目前報價模式
    public static int modeStock = 0;                        // 股票
    public static int modeFutures = 1;                      // 期貨
    public static int modeOption = 2;                       // 選擇權
    public static int modeWarrant = 3;                      // 權證
    public static int modeIndex = 4;                        // 指數


    /*
     * viewIdGrid[5][6] 為最佳五檔排列ID
     */
    private static final int[][] viewIdGrid = new int[][]
            {{TradeViewIds.TV_URow1_0, TradeViewIds.TV_URow1_1, TradeViewIds.TV_URow1_2, TradeViewIds.TV_URow1_3, TradeViewIds.TV_URow1_4, TradeViewIds.TV_URow1_5},
                    {TradeViewIds.TV_URow2_0, TradeViewIds.TV_URow2_1, TradeViewIds.TV_URow2_2, TradeViewIds.TV_URow2_3, TradeViewIds.TV_URow2_4, TradeViewIds.TV_URow2_5},
                    {TradeViewIds.TV_URow3_0, TradeViewIds.TV_URow3_1, TradeViewIds.TV_URow3_2, TradeViewIds.TV_URow3_3, TradeViewIds.TV_URow3_4, TradeViewIds.TV_URow3_5},
                    {TradeViewIds.TV_URow4_0, TradeViewIds.TV_URow4_1, TradeViewIds.TV_URow4_2, TradeViewIds.TV_URow4_3, TradeViewIds.TV_URow4_4, TradeViewIds.TV_URow4_5},
                    {TradeViewIds.TV_URow5_0, TradeViewIds.TV_URow5_1, TradeViewIds.TV_URow5_2, TradeViewIds.TV_URow5_3, TradeViewIds.TV_URow5_4, TradeViewIds.TV_URow5_5}};

    /**
     * Unlike inflation from XML, this path does not reach onFinishInflate, so initViews must be
     * called by hand before clear or setItem.
     */
    public BestFive(Context context) {
        super(context);
    }

    public BestFive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Builds the child layout once the XML children are in place; every later findViewById
        // lookup depends on it.
        initViews();
    }

    /**
     * 載入最佳五檔版面並取得買賣標示元件
     */
    public void initViews() {
        View bestFiveLayoutView = null; // 最佳五檔
        // The title row gets a fixed height of 42 dp, scaled for the screen density, before the
        // layout is added.
        bestFiveLayoutView = View.inflate(getContext(), TradeLayouts.order_best_five2, null);
        ((RelativeLayout) bestFiveLayoutView.findViewById(TradeViewIds.layout_best5_title)).setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                (int) DimensionTextUtility.scaleDp(getContext(), 42)));

        if (bestFiveLayoutView != null) {
            // Adds the inflated tree as a child, so later findViewById calls on this view can
            // reach its cells.
            super.addView(bestFiveLayoutView);

            yellowBuyText = (TextView) bestFiveLayoutView.findViewById(TradeViewIds.TV_Yellow_Buy);
            yellowSellText = (TextView) bestFiveLayoutView.findViewById(TradeViewIds.TV_Yellow_Sell);
        }

    }

    @Override
    public void setOrderBuyListener(View.OnClickListener onBuyListener) {
        buyListener = onBuyListener;
    }

    @Override
    public void setOrderSellListener(View.OnClickListener onSellListener) {
        sellListener = onSellListener;
    }

    /**
     * 重置所有元件
     */
    @Override
    public void clear() {
        // Resets every cell of the five-row grid to placeholders: the marker columns are cleared
        // and the price and volume columns show "--".
        TextView tvR0C0 = null, tvR0C1 = null, tvR0C2 = null, tvR0C3 = null, tvR0C4 = null, tvR0C5 = null;

        // Left half of the grid: column 0 is the H/L marker, column 1 the volume and column 2 the
        // price.
        for (int index = 0; index < 5; index++) {
            tvR0C0 = (TextView) super.findViewById(viewIdGrid[index][0]);
            tvR0C1 = (TextView) super.findViewById(viewIdGrid[index][1]);
            tvR0C2 = (TextView) super.findViewById(viewIdGrid[index][2]);

            tvR0C0.setTextColor(Color.WHITE);
            tvR0C0.setText("");
            tvR0C1.setTextColor(Color.YELLOW);
            tvR0C1.setText("--");

            tvR0C2.setTextColor(Color.WHITE);
            tvR0C2.setText("--");
            tvR0C2.setBackgroundColor(android.R.color.background_dark);
            // Runs after setBackgroundColor, so in this class the cell ends with no background at
            // all.
            setBackgroundDrawable(tvR0C2);
        }

        // Right half of the grid: column 3 is the price, column 4 the volume and column 5 the H/L
        // marker.
        for (int index = 0; index < 5; index++) {
            tvR0C3 = (TextView) super.findViewById(viewIdGrid[index][3]);
            tvR0C4 = (TextView) super.findViewById(viewIdGrid[index][4]);
            tvR0C5 = (TextView) super.findViewById(viewIdGrid[index][5]);

            tvR0C4.setTextColor(Color.YELLOW);
            tvR0C4.setText("--");

            tvR0C3.setTextColor(Color.WHITE);
            tvR0C3.setText("--");
            tvR0C3.setBackgroundColor(android.R.color.background_dark);
            setBackgroundDrawable(tvR0C3);

            tvR0C5.setTextColor(Color.WHITE);
            tvR0C5.setText("");
        }

        // These views are optional in the layout, hence the null checks; the title and time views
        // below are not checked and must exist.
        if (super.findViewById(TradeViewIds.InRed) != null)
            super.findViewById(TradeViewIds.InRed).setVisibility(View.GONE);
        if (super.findViewById(TradeViewIds.InGreen) != null)
            super.findViewById(TradeViewIds.InGreen).setVisibility(View.GONE);

        ((TextView) super.findViewById(TradeViewIds.TV_best5_iteminfo)).setText("--");
        TextView tvBest5ItemPrice = (TextView) super.findViewById(TradeViewIds.TV_best5_itemprice);
        tvBest5ItemPrice.setText("--(--)");
        tvBest5ItemPrice.setTextColor(getContext().getResources().getColor(android.R.color.white));

        TextView tvBest5Vol = (TextView) super.findViewById(TradeViewIds.TV_best5_vol);
        tvBest5Vol.setText("--");
        tvBest5Vol.setTextColor(getContext().getResources().getColor(android.R.color.white));

        ((TextView) super.findViewById(TradeViewIds.TV_best5_time)).setText("--:--:--");
        ((TextView) findViewById(TradeViewIds.TV_SRow_1)).setText("--");
        ((TextView) findViewById(TradeViewIds.TV_SRow_2)).setText("--");

        if (findViewById(TradeViewIds.TV_IN) != null) ((TextView) findViewById(TradeViewIds.TV_IN)).setText("");
        if (findViewById(TradeViewIds.TV_OUT) != null) ((TextView) findViewById(TradeViewIds.TV_OUT)).setText("");
    }

    /*
     * param mode 為目前報價模式
     */
    @Override
    public void setItem(STKItem item, int opMode, int mode) {
        if (item == null)
            return;

        String PRIHI = "", PRILOW = "";
        TextView tvR0C0 = null, tvR0C1 = null, tvR0C2 = null, tvR0C3 = null, tvR0C4 = null, tvR0C5 = null;
        // Running sums of the parsed level volumes for each side, shown as "(n)" at the end of
        // setItem.
        int SBBUVOLTotal = 0, SAKEVOLTotal = 0;


        // Stores the mode in the static field; a value equal to modeOption switches the title to
        // the option form.
        currentMode = mode;
        PRIHI = item.hi;
        PRILOW = item.low;
        // The four arrays feed the grid: Ask and BidVol fill columns 2 and 1, Bid and AskVol fill
        // columns 3 and 4.
        String[] Ask = item.priceLevels;
        String[] BidVol = item.lotSizes;
        String[] Bid = item.contractSizes;
        String[] AskVol = item.expiries;

        // Title, price, volume and time are written before the levels; the option title then
        // overwrites the title text.
        settingTitleData(item);//標題、詳情報價時間

        if (currentMode == modeOption)
            settingTitleDataOption(item);

        // Both highlight markers start hidden; the loops below turn on at most the one whose top
        // level equals the deal price.
        setHighlightVisibility(false, false);

        // Row count follows Ask, or 5 when Ask is null; viewIdGrid has 5 rows, so Ask must hold at
        // most 5 entries and BidVol at least as many as Ask.
        for (int index = 0, length = (Ask == null) ? 5 : Ask.length; index < length; index++) {
            tvR0C0 = (TextView) super.findViewById(viewIdGrid[index][0]);//五檔1價X區
            tvR0C1 = (TextView) super.findViewById(viewIdGrid[index][1]);//五檔1量
            tvR0C2 = (TextView) super.findViewById(viewIdGrid[index][2]);//五檔1價

            // Blank entries and the literal text "null" count as missing; any other entry must be
            // an integer string, since Integer.parseInt throws otherwise.
            if (BidVol != null && !TextUtils.isEmpty(BidVol[index]) && !BidVol[index].equals("null")) {
                SBBUVOLTotal += Integer.parseInt(BidVol[index]);
                tvR0C1.setText(StockTextRenderer.resolveValueText(getContext(), BidVol[index], item.marketType, item.subType, item.unit));
            } else {
                tvR0C1.setTextColor(Color.YELLOW);
                tvR0C1.setText("--");
            }

            if (Ask != null && !TextUtils.isEmpty(Ask[index])) {
                // referencePrice must parse as a float. A null or empty value counts as 0, as in
                // the title.
                float askPrice = Float.parseFloat(Ask[index]) - Float.parseFloat(TextUtils.isEmpty(item.yClose) ? "0" : item.yClose);

                // Colour comes from the sign of price minus yClose: Ask "101.5" with yClose "100"
                // gives 1.5, so red; equal gives yellow; below gives green.
                if (askPrice > 0.0f)
                    tvR0C2.setTextColor(Color.RED);
                else if (askPrice == 0.0f)
                    tvR0C2.setTextColor(Color.YELLOW);
                else
                    tvR0C2.setTextColor(Color.GREEN);

                // item.deal must be non-null here. A level priced at the deal keeps a transparent
                // background, and only the top row (index 0) lights the buy marker.
                if (item.deal.equals(Ask[index])) {
                    tvR0C2.setBackgroundColor(Color.TRANSPARENT);

                    if (index == 0)
                        setHighlightVisibility(true, false);
                } else {
                    tvR0C2.setBackgroundColor(android.R.color.background_dark);
                    setBackgroundDrawable(tvR0C2);
                }

                // High takes precedence over low, so when hi equals low a matching level shows
                // "H".
                if (Ask[index].equals(PRIHI)) {
                    tvR0C0.setTextColor(Color.RED);
                    tvR0C0.setText("H");
                } else if (Ask[index].equals(PRILOW)) {
                    tvR0C0.setTextColor(Color.GREEN);
                    tvR0C0.setText("L");
                } else {
                    tvR0C0.setTextColor(Color.WHITE);
                    tvR0C0.setText("");
                }

                //依市場別格式化價格
                String modifyAsk = PriceFormatter.formatPrice(item.marketType, Ask[index]);
                tvR0C2.setText(modifyAsk);
            } else {
                tvR0C2.setTextColor(Color.WHITE);
                tvR0C2.setText("--");
                tvR0C0.setTextColor(Color.WHITE);
                tvR0C0.setText("");
            }

            // Every left price cell in the loop, even a "--" one, gets the buy listener, including
            // null when none is set.
            tvR0C2.setOnClickListener(buyListener);
        }

        // Same sizing rule as the left loop, with Bid in place of Ask and AskVol in place of
        // BidVol.
        for (int index = 0, length = (Bid == null) ? 5 : Bid.length; index < length; index++) {
            tvR0C3 = (TextView) super.findViewById(viewIdGrid[index][3]);//五檔2價
            tvR0C4 = (TextView) super.findViewById(viewIdGrid[index][4]);//五檔2量
            tvR0C5 = (TextView) super.findViewById(viewIdGrid[index][5]);//五檔2價X區

            //index=0最佳一檔 索引從0開始(0~4 0:最佳一檔 4:最佳五檔)
            if (AskVol != null && !TextUtils.isEmpty(AskVol[index]) && !AskVol[index].equals("null")) {
                // Same parsing rule as the left side: any non-blank, non-"null" AskVol entry must
                // be an integer string.
                SAKEVOLTotal += Integer.parseInt(AskVol[index]);
                tvR0C4.setText(StockTextRenderer.resolveValueText(getContext(), AskVol[index], item.marketType, item.subType, item.unit));
            } else {
                tvR0C4.setTextColor(Color.YELLOW);
                tvR0C4.setText("--");
            }

            if (Bid != null && !TextUtils.isEmpty(Bid[index])) {
                float bidPrice = Float.parseFloat(Bid[index]) - Float.parseFloat(TextUtils.isEmpty(item.yClose) ? "0" : item.yClose);

                if (bidPrice > 0.0f)
                    tvR0C3.setTextColor(Color.RED);
                else if (bidPrice == 0.0f)
                    tvR0C3.setTextColor(Color.YELLOW);
                else
                    tvR0C3.setTextColor(Color.GREEN);

                // This call also hides the buy marker, so if both top rows equal the deal price
                // only the sell marker stays visible.
                if (item.deal.equals(Bid[index])) {
                    tvR0C3.setBackgroundColor(Color.TRANSPARENT);

                    if (index == 0)
                        setHighlightVisibility(false, true);
                } else {
                    tvR0C3.setBackgroundColor(android.R.color.background_dark);
                    setBackgroundDrawable(tvR0C3);
                }

                if (Bid[index].equals(PRIHI)) {
                    tvR0C5.setTextColor(Color.RED);
                    tvR0C5.setText("H");
                } else if (Bid[index].equals(PRILOW)) {
                    tvR0C5.setTextColor(Color.GREEN);
                    tvR0C5.setText("L");
                } else {
                    tvR0C5.setTextColor(Color.WHITE);
                    tvR0C5.setText("");
                }
                //依市場別格式化價格
                String modifyBid = PriceFormatter.formatPrice(item.marketType, Bid[index]);
                tvR0C3.setText(modifyBid);
            } else {
                tvR0C3.setTextColor(Color.WHITE);
                tvR0C3.setText("--");
                tvR0C5.setTextColor(Color.WHITE);
                tvR0C5.setText("");
            }

            // Every right price cell in the loop gets the sell listener.
            tvR0C3.setOnClickListener(sellListener);
        }

        inOutBarView = super.findViewById(TradeViewIds.IN_OUT_BAR);
        // updateInOutBar reads inOutBarView, which the line above has just assigned.
        updateInOutBar(item);
        // The red-green ratio bar is optional; when present, outerRatio is read as a percent, e.g.
        // "65" gives 0.65.
        if(findViewById(TradeViewIds.Five_InRedGreen) != null)//紅綠內外盤比例條
        {
            String IESR = item.outerRatio;
            // Null, the text "null" and an empty value all become "0", so the bar receives 0.
            if(IESR == null || IESR.equals("null") || IESR.equals(""))		//外盤比
                IESR = "0";
            InOutBar vZInOut = (InOutBar) findViewById(TradeViewIds.view_inoutbar_RG);
            if( vZInOut!=null )
            {
                vZInOut.setColors(0xFFE50000, 0xFF005315);
                vZInOut.setData(Float.parseFloat(IESR)/100);
            }
        }

        // Market "06" totals go through StockTextRenderer and the rest through formatVolume; e.g.
        // market "07" with a total of 4500 shows "(4.5K)". A zero total shows "(0)".
        TextView tRow1 = (TextView) findViewById(TradeViewIds.TV_SRow_1);
        if( tRow1!=null )
            tRow1.setText((SBBUVOLTotal == 0) ? "(0)" : ("(" + ((item.marketType.equals("06")) ? StockTextRenderer.resolveValueText(getContext(), Integer.toString(SBBUVOLTotal), item.marketType, item.subType, item.unit) : formatVolume(item.marketType, Integer.toString(SBBUVOLTotal))) + ")"));
        TextView tRow2 = (TextView) findViewById(TradeViewIds.TV_SRow_2);
        if( tRow2!=null )
            tRow2.setText((SAKEVOLTotal == 0) ? "(0)" : ("(" + ((item.marketType.equals("06")) ? StockTextRenderer.resolveValueText(getContext(), Integer.toString(SAKEVOLTotal), item.marketType, item.subType, item.unit) : formatVolume(item.marketType, Integer.toString(SAKEVOLTotal))) + ")"));
    }

    /**
     * Shows or hides the two highlight markers; INVISIBLE keeps their space in the layout.
     */
    void setHighlightVisibility(boolean buy, boolean sell) {
        if (buy)
            yellowBuyText.setVisibility(View.VISIBLE);
        else
            yellowBuyText.setVisibility(View.INVISIBLE);

        if (sell)
            yellowSellText.setVisibility(View.VISIBLE);
        else
            yellowSellText.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the title, last price with change, total volume and time; a non-empty category2
     * replaces price, volume and time with placeholders.
     */
    void settingTitleData(STKItem item) {
        if (item.name != null)
            itemName = item.name;

        //名稱與代號
        TextView txtTitle = (TextView) super.findViewById(TradeViewIds.TV_best5_iteminfo);
        // The title is the kept name, a space and the code, then shrunk to fit by fitTitleText.
        txtTitle.setText(itemName + " " + item.code);
        fitTitleText(txtTitle);

        if (TextUtils.isEmpty(item.category2)) {
            //成交價與漲跌
            TextView tvBest5ItemPrice = (TextView) super.findViewById(TradeViewIds.TV_best5_itemprice);

            //總量
            TextView vTotalAmount = (TextView) super.findViewById(TradeViewIds.TV_best5_vol);
            if( vTotalAmount!=null )
            {
                // Missing or "0" volume shows a yellow "--".
                if (item.volume != null && !item.volume.equals("0")) {
                    // ownerCode (the in/out flag) "0" shows green and any other value red. ownerCode must be
                    // non-null once a volume is present.
                    if (item.ownerCode.equals("0"))
                        vTotalAmount.setTextColor(Color.GREEN);
                    else
                        vTotalAmount.setTextColor(Color.RED);

                    String TOVU = item.volume;
                    // Market "06" volume first goes through NumberUtils.unitMultiplier with
                    // "1000"; the result is shortened by formatAmount, e.g. "1234567" becomes
                    // "123萬".
                    vTotalAmount.setText(formatAmount((item.marketType.equals("06") ? NumberUtils.unitMultiplier(item.volume, "1000") : TOVU)));
                }
                else {
                    vTotalAmount.setTextColor(Color.YELLOW);
                    vTotalAmount.setText("--");
                }
            }

            //數據更新時間
            String date = item.prefix + ":" + item.category + ":" + item.tradeUnit;
            // The time is the prefix, category and tradeUnit fields joined by colons, unchanged.
            TextView view = (TextView) findViewById(TradeViewIds.TV_best5_time);
            view.setText(date);

            // Empty deal, yClose or extraB each count as "0", so the parse below sees a number; a
            // non-numeric value still throws.
            String p_close = (TextUtils.isEmpty(item.deal)) ? "0" : item.deal;
            String p = (TextUtils.isEmpty(item.yClose)) ? "0" : item.yClose;
            String chval = (TextUtils.isEmpty(item.extraB)) ? "0" : item.extraB;

            // The sign of deal minus yClose picks the sign and colour: deal "105" with yClose
            // "100" and extraB "5" gives updown 5 and the text "<formatted 105> (+5)" in red.
            float updown = Float.parseFloat(p_close) - Float.parseFloat(p);

            String modifyPrice = PriceFormatter.formatPrice(item.marketType, p_close);

            // For these two market types the raw deal string is shown, so the "0" check below
            // compares the unformatted value.
            if(item.marketType.equals("03") || item.marketType.equals("04")){
                // 03、04 市場別不套用價格格式
                modifyPrice = p_close;
            }

            // A price that is exactly "0" after formatting is shown as no trade, whatever updown
            // is.
            if (modifyPrice.equals("0")) {
                tvBest5ItemPrice.setText("-- (--)");
                tvBest5ItemPrice.setTextColor(Color.YELLOW);
            } else if (updown > 0) {
                tvBest5ItemPrice.setText(modifyPrice + " (+" + chval + ")");
                tvBest5ItemPrice.setTextColor(Color.RED);
            } else if (updown < 0) {
                tvBest5ItemPrice.setText(modifyPrice + " (-" + chval + ")");
                tvBest5ItemPrice.setTextColor(Color.GREEN);
            } else {
                tvBest5ItemPrice.setText(modifyPrice + " (" + chval + ")");
                tvBest5ItemPrice.setTextColor(Color.YELLOW);
            }
        } else {
            //成交價與漲跌
            TextView p = (TextView) findViewById(TradeViewIds.TV_best5_itemprice);
            p.setText("--");
            p.setTextColor(Color.YELLOW);

            //總量
            TextView totalAmount = (TextView) findViewById(TradeViewIds.TV_best5_vol);
            totalAmount.setText("--");
            totalAmount.setTextColor(Color.YELLOW);

            //數據更新時間
            TextView date = (TextView) findViewById(TradeViewIds.TV_best5_time);
            date.setText("--:--:--");
        }
    }

    /**
     * Runs after settingTitleData in option mode: the title loses the code, is set to 20 before
     * fitting, and is fitted again.
     */
    void settingTitleDataOption(STKItem item) {
        TextView txtTitle = (TextView) super.findViewById(TradeViewIds.TV_best5_iteminfo);
        txtTitle.setText(itemName);
        txtTitle.setTextSize(20.0f);
        fitTitleText(txtTitle);
    }

    private void fitTitleText(TextView v) {
        String debug = v.getText().toString();
        // The fitting width is 4/7 of the screen width in integer math, e.g. 1080 becomes 4320 / 7
        // = 617; 24 dp scaled is passed as the size argument.
        DimensionTextUtility.setFittedText(v, debug, (int) DimensionTextUtility.getScreenWidth(getContext()) * 4 / 7, DimensionTextUtility.scaleDp(getContext(), 24));
    }

    /*
     * update the in-out bar
     */
    public void updateInOutBar(STKItem item) {
        // For codes "POW00" and "OTC00" and for subType "ZZ" nothing here runs, so the bar keeps
        // whatever it showed before.
        if (!item.code.equals("POW00") && !item.code.equals("OTC00") && (item.subType == null || !item.subType.equals("ZZ"))) {
            // The bar is filled only when both side volumes are present and either the inside
            // volume or the total volume is not "0".
            if (item.insideVolume != null && item.outsideVolume != null
                    && ((!item.insideVolume.equals("0"))
                    || (item.volume != null && !item.volume.equals("0")))) {
                String IN = item.insideVolume;
                String OUT = item.outsideVolume;

                // For market "06" only the displayed texts are scaled; the ratio below uses the
                // raw values.
                if (item.marketType.equals("06")) {
                    IN = NumberUtils.unitMultiplier(item.insideVolume, "1000");
                    OUT = NumberUtils.unitMultiplier(item.outsideVolume, "1000");
                }

                ((TextView) inOutBarView.findViewById(TradeViewIds.TV_IN)).setText(IN);
                ((TextView) inOutBarView.findViewById(TradeViewIds.TV_OUT)).setText(OUT);

                float inV = Float.parseFloat(item.insideVolume);
                float outV = Float.parseFloat(item.outsideVolume);

                InOutBar vBuySellRatio = (InOutBar) inOutBarView.findViewById(TradeViewIds.view_inoutbar);
                vBuySellRatio.setColors(0xFF005315, 0xFFE50000);
                // The inside share of the total, e.g. inside 300 and outside 700 gives 300 / 1000
                // = 0.3.
                vBuySellRatio.setData(inV / (outV + inV));
            }
            else {
                ((TextView) inOutBarView.findViewById(TradeViewIds.TV_IN)).setText("");
                ((TextView) inOutBarView.findViewById(TradeViewIds.TV_OUT)).setText("");

                InOutBar vBuySellRatio = (InOutBar) inOutBarView.findViewById(TradeViewIds.view_inoutbar);
                // With alpha 0x00 both colours draw nothing, so the bar is blank at full data 1.0.
                vBuySellRatio.setColors(0x00FFFFFF, 0x00FFFFFF);
                vBuySellRatio.setData(1.0f);
            }
        }
    }

    /**
     * format the volume
     *
     * @param market the market type
     * @param vol    the volume value
     * @return String
     */
    public String formatVolume(String market, String vol) {
        // Null or empty input becomes "--"; other markets are returned unchanged.
        String retValue = vol;

        if (retValue == null || retValue.length() == 0) {
            retValue = "--";
        } else {
            //市場別07、08、09 大於三位以K或M為單位
            if ((market.equals("07") || market.equals("08") || market.equals("09"))
                    && (retValue.length() > 6
                    || retValue.length() > 3)) {
                double doubleVol = Double.parseDouble(vol);
                // Seven or more characters divide by a million, otherwise by a thousand: "2500000"
                // gives 2.5 and "12345" gives 12.345.
                if (retValue.length() > 6)
                    retValue = Double.toString(doubleVol / 1000000);
                else
                    retValue = Double.toString(doubleVol / 1000);

                // Double.toString gives "5.0" for 5000 / 1000, so a trailing ".0" is dropped and
                // the result is "5K"; this check needs at least two characters, which
                // Double.toString always gives.
                String temp = retValue.substring(retValue.length() - 2);
                if (temp.equals(".0"))
                    retValue = retValue.substring(0, retValue.length() - 2);

                // The suffix uses the input length, matching the divisor choice: "2500000" gives
                // "2.5M" and "12345" gives "12.345K".
                if (vol.length() > 6)
                    retValue += "M";
                else
                    retValue += "K";
            }
        }
        return retValue;
    }

    /**
     * 成交額數字格式
     * - 100萬以下，原樣顯示
     * - 100萬以上-1億，以萬為單位(整數)
     * - 1億以上-100億，以億為單位到小數第二位
     * - 100億以上，以億為單位(整數)
     */
    public String formatAmount(String vol) {
        String retValue = vol;

        if (retValue == null || retValue.length() == 0) {
            retValue = "--";
        } else {
            // The value is parsed only to pick a band; the text itself is cut as a string by
            // truncateDecimal, so vol must be a plain digit string.
            double djdz = Double.parseDouble(vol);
            if (djdz < 1e6)
                ;
            else if (djdz < 1e8) {
                // Drops the last 4 digits: "12345678" becomes "1234萬".
                retValue = truncateDecimal(vol, 4, 0) + "萬";
            }
            else if (djdz < 1e9) {
                // Drops 8 digits and keeps 2 of them as decimals: "123456789" becomes "1.23億". The
                // next band gives the same result.
                retValue = truncateDecimal(vol, 8, 2) + "億";
            }
            else if (djdz < 1e10) {
                retValue = truncateDecimal(vol, 8, 2) + "億";
            }
            else{
                // From 1e10 up only whole 億 remain: "12345678901" becomes "123億".
                retValue = truncateDecimal(vol, 8, 0) + "億";
            }

        }

        return retValue;
    }

    /**
     * 除數變小數點
     * 去掉末 divide 位，並保留其中前 digit 位為小數
     */
    public String truncateDecimal(String vol, int divide, int digit) {
        // Works on the characters alone: no rounding, so a sign or decimal point in vol shifts the
        // cut; null or empty input is returned as is.
        String retValue = vol;

        if (retValue != null && retValue.length() != 0) {
            StringBuilder sb = new StringBuilder();
            // vol must be longer than divide and, when digit > 0, hold at least divide characters
            // past the kept part, or substring throws StringIndexOutOfBoundsException.
            sb.append(vol.substring(0, vol.length() - divide));
            // With digit 0 no decimal point is added, so the result is the whole part alone.
            if (digit > 0) {
                sb.append(".").append(vol.substring(vol.length() - divide,
                        vol.length() - divide + digit));
            }
            retValue = sb.toString();
        }

        return retValue;
    }

    /**
     * Removes any background from the cell; every non-deal price cell and each cell reset by clear
     * goes through this hook.
     */
    protected void setBackgroundDrawable(TextView tv) {
        tv.setBackgroundDrawable(null);
    }
}
