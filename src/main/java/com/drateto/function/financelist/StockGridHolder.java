/*
 * Binds one quote to a grid cell. The main constructor finds the cell's views, sizes them and sets
 * fixed colours, and bind refills them from a StockGridItem's STKItem each time the cell is
 * reused. The name colour, price colours, change arrow and backgrounds come from the market type,
 * margin rate, product status bits and the extraA sign. bind consumes one-shot markers (the
 * payload "DEAL" key and the code key in the shared pendingFlags bundle) to run each highlight
 * animation once. Clicks pass the last bound position to the GridItemListener. The second
 * constructor only prepares hint or ad rows.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.expandable.recycler.holder.BaseDiagramViewHolder;
import com.expandable.recycler.model.ParentItem;
import com.google.android.gms.ads.AdView;
import com.drateto.function.AnimRes;
import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DiagramSmallNCView;
import com.drateto.widget.GraphView;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

public class StockGridHolder extends BaseDiagramViewHolder implements View.OnLongClickListener {

    public AdView adView;
    private float nameTextSize;
    private float codeTextSize;
    private float statusTextSize;
    private float priceTextSize;
    private float changePriceTextSize;
    private float rangeTextSize;
    private float errorTextSize;
    private float delayTextSize;
    private float graphRadius;
    /**
     * Base spacing unit in pixels, kept at least 1 by the constructor. The error view uses five of
     * these at each side.
     */
    private int margin = 0;
    View itemView;
    private GridItemListener listener;
    private Activity activity;
    private View titleLayout;
    private DratetoTextView stockNameView;
    private DratetoTextView stockCodeView;
    private DratetoTextView priceView;
    private GraphView changeGraph;
    private DratetoTextView changePriceView;
    private DratetoTextView rangeView;
    private ImageView voiceIcon;
    private View underLine;
    private View bodyView;
    private DratetoTextView errorView;
    private DratetoTextView delayView;
    private ImageView dayTradeIcon;
    private TextView statusView;
    private float lineSpacing;
    private KBar kBar;
    /**
     * Bundle shared with the owner and keyed by stock code. bind removes a code once it has
     * started that cell's delay animation, so each entry triggers the animation only once.
     */
    private Bundle pendingFlags;
    private DiagramSmallNCView diagramView;
    private LinearLayout diagramLayout;
    /**
     * Position from the most recent bind. The click and long-click handlers report this value, so
     * it is stale until bind has run.
     */
    private int position;
    /**
     * Neutral colours for the whole cell, the title strip and the body. bind restores them
     * whenever a row is not highlighted, because a recycled cell may still carry the red or green
     * of an earlier item.
     */
    private final int colorBackground = 0xFF5B6164;
    private final int colorTitle = 0xFF292B2D;
    private final int colorBody = 0xFF111416;
    /**
     * Set only by the second constructor in mode 2.
     */
    private TextView patentText;

    /**
     * Main constructor for quote cells. All views are looked up here, so bind and refreshChart
     * need a holder built this way.
     */
    public StockGridHolder(View itemView, Activity activity, GridItemListener listener, Bundle pendingFlags) {
        super(itemView);
        this.listener = listener;
        this.activity = activity;
        this.pendingFlags = pendingFlags;
        // The cast truncates the raw size. For example, 0.6 becomes 0, and the next line raises it
        // to 1 so the margins never vanish.
        margin = (int) DimensionTextUtility.getRawSize(activity, 1);
        if (margin < 1) margin = 1;
        nameTextSize = DimensionTextUtility.getRawSize(activity, 17);
        codeTextSize = DimensionTextUtility.getRawSize(activity, 13);
        statusTextSize = DimensionTextUtility.getRawSize(activity, 12);
        priceTextSize = DimensionTextUtility.getRawSize(activity, 32);
        changePriceTextSize = DimensionTextUtility.getRawSize(activity, 17);
        rangeTextSize = DimensionTextUtility.getRawSize(activity, 17);
        errorTextSize = DimensionTextUtility.getRawSize(activity, 17);
        delayTextSize = DimensionTextUtility.getRawSize(activity, 17);
        graphRadius = DimensionTextUtility.getRawSize(activity, 5);
        lineSpacing = DimensionTextUtility.getRawSize(activity, 2);

        this.itemView = itemView;
        itemView.setOnLongClickListener(this);
        titleLayout = itemView.findViewById(ViewIds.item_finance_grid_title);
        stockNameView = (DratetoTextView) itemView.findViewById(ViewIds.item_finance_grid_stock_name);
        stockCodeView = (DratetoTextView) itemView.findViewById(ViewIds.item_finance_grid_stock_code);
        statusView = (TextView) itemView.findViewById(ViewIds.item_finance_grid_stock_status);
        priceView = (DratetoTextView) itemView.findViewById(ViewIds.item_finance_grid_stock_price);
        changeGraph = (GraphView) itemView.findViewById(ViewIds.item_finance_grid_stock_change_status);
        changePriceView = (DratetoTextView) itemView.findViewById(ViewIds.item_finance_grid_stock_change_price);
        rangeView = (DratetoTextView) itemView.findViewById(ViewIds.item_finance_grid_stock_range);
        voiceIcon = (ImageView) itemView.findViewById(ViewIds.item_finance_grid_stock_voice);
        underLine = itemView.findViewById(ViewIds.item_finance_grid_under_line);
        bodyView = itemView.findViewById(ViewIds.item_finance_grid_body);
        diagramLayout = (LinearLayout) itemView.findViewById(ViewIds.diagram_layout);
        errorView = (DratetoTextView) itemView.findViewById(ViewIds.item_finance_grid_error);
        delayView = (DratetoTextView) itemView.findViewById(ViewIds.item_finance_grid_delay);
        dayTradeIcon = (ImageView) itemView.findViewById(ViewIds.daytrade_icon);
        // Width and height get the same value, so the day-trade icon is drawn as a square.
        dayTradeIcon.getLayoutParams().width = dayTradeIcon.getLayoutParams().height = (int) DimensionTextUtility.getRawSize(activity, 10);
        kBar = (KBar) itemView.findViewById(ViewIds.view_kbar);

        // Margins leave thin gaps around the title, body and diagram, so the itemView background
        // shows through as separators.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        layoutParams.setMargins(margin, margin, 0, 0);
        titleLayout.setLayoutParams(layoutParams);
        layoutParams = (ViewGroup.MarginLayoutParams) delayView.getLayoutParams();
        layoutParams.setMargins(0, margin, margin, 0);
        delayView.setLayoutParams(layoutParams);
        layoutParams = (ViewGroup.MarginLayoutParams) bodyView.getLayoutParams();
        layoutParams.setMargins(margin, 0, 0, margin);
        bodyView.setLayoutParams(layoutParams);
        layoutParams = (ViewGroup.MarginLayoutParams) errorView.getLayoutParams();
        layoutParams.setMargins(margin * 5, 0, margin * 5, margin);
        errorView.setLayoutParams(layoutParams);
        layoutParams = (ViewGroup.MarginLayoutParams) diagramLayout.getLayoutParams();
        layoutParams.setMargins(0, margin, margin, margin);
        diagramLayout.setLayoutParams(layoutParams);

        titleLayout.setBackgroundColor(colorTitle);
        bodyView.setBackgroundColor(colorBody);

        stockNameView.setTextColor(0xFFE1E1E1);
        stockNameView.setGravity(Gravity.LEFT);
        stockNameView.setTextSize(nameTextSize);
        stockCodeView.setTextColor(0xFFA3AEB2);
        stockCodeView.setTextSize(codeTextSize);
        // statusView is a plain TextView, so its size is given in pixels explicitly.
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, statusTextSize);
        statusView.setLineSpacing(lineSpacing, 1);
        priceView.setGravity(Gravity.CENTER);
        priceView.setTextSize(priceTextSize);
        changePriceView.setTextSize(changePriceTextSize);
        rangeView.setGravity(Gravity.LEFT);
        rangeView.setTextSize(rangeTextSize);
        errorView.setTextSize(errorTextSize);
        delayView.setTextSize(delayTextSize);

        changeGraph.setRadius(graphRadius);

        // The small chart is created in code and added to diagramLayout. Each holder owns exactly
        // one DiagramSmallNCView, and bind and refreshChart update it.
        diagramView = new DiagramSmallNCView(activity);
        diagramLayout.addView(diagramView);

        // Default error text from the config file. bind overwrites it with the item's category2
        // whenever that is set.
        errorView.setText(ConfigLoader.load((Context) activity).getProperty("ERROR_ITEM", "無此商品或停止交易"));
        errorView.setTextColor(Color.RED);
        errorView.setGravity(Gravity.CENTER);
        delayView.setTextColor(0xFFFF6200);
        delayView.setText(ConfigLoader.load((Context) activity).getProperty("DELAY_TEXT2", "延遲15分鐘"));
        errorView.setTextColor(Color.RED);
        errorView.setGravity(Gravity.CENTER);
    }

    /**
     * Constructor for non-quote rows. Mode 2 fills the hint and footnote texts from config, and
     * mode 3 treats the whole itemView as an AdView. None of the quote views are looked up, so
     * bind and refreshChart must not be called on these holders.
     */
    public StockGridHolder(View itemView, Activity activity, int mode) {
        super(itemView);
        if (mode == 2) {
            itemView.findViewById(ViewIds.notification_patent_layout).setBackgroundColor(Color.TRANSPARENT);
            patentText = (TextView) itemView.findViewById(ViewIds.notification_patent_text);
            patentText.setText(ConfigLoader.load((Context) activity).getProperty("PERSONAL_MESSAGE_PATENT_1", ""));
            patentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.getRawSize(activity, 12));

            TextView swipeTxt = (TextView) itemView.findViewById(ViewIds.hint_message);
            swipeTxt.setText(ConfigLoader.load((Context) activity).getProperty("SWIPE_HINT", ""));
            swipeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.getRawSize(activity, 12));
        } else if (mode == 3) {
            adView = (AdView) itemView;
        }
    }

    /**
     * Redraws only the chart, leaving the texts alone. The item must be a StockGridItem, or the
     * cast throws ClassCastException.
     */
    public void refreshChart(ParentItem item) {
        STKItem stkItem = ((StockGridItem) item).item;
        diagramView.setItem(stkItem);
        diagramView.setSmallNCData(((StockGridItem) item).getChartData());
        diagramView.invalidate();
    }

    /**
     * Fills every part of the cell from the item's STKItem. Each view's visibility and colour is
     * set on every path because recycled cells keep what the previous item left. A null STKItem
     * only records the position and leaves the views showing the last bound item.
     */
    public void bind(ParentItem item, String personalKey, int position, boolean isOpenVoiceIcon) {
        this.position = position;
        STKItem stkItem = ((StockGridItem) item).item;
        if (stkItem != null) {
            stockCodeView.setText(stkItem.code);
            // The code stands in for the name when the name is null or the market type is "11",
            // "12" or "13".
            if (stkItem.name == null
                    || (stkItem.marketType != null
                    && (stkItem.marketType.equals("11")
                    || stkItem.marketType.equals("12") || stkItem.marketType
                    .equals("13")))) {
                stockNameView.setText(stkItem.code);
            } else {
                stockNameView.setText(stkItem.name);
            }

            diagramView.setItem(stkItem);
            diagramView.setSmallNCData(((StockGridItem) item).getChartData());
            diagramView.invalidate();

            // For special items, a delay label whose animation is still running is left alone so
            // the fade can finish. If no animation is attached, or it has ended, the label is
            // hidden. Other items always hide it and drop any animation.
            if (AppState.isSpecialItemAlt(stkItem)) {
                if (delayView.getAnimation() != null) {
                    if (delayView.getAnimation().hasEnded()) {
                        delayView.setVisibility(View.INVISIBLE);
                        delayView.clearAnimation();
                    }
                } else {
                    delayView.setVisibility(View.INVISIBLE);
                }
            } else {
                delayView.setVisibility(View.INVISIBLE);
                delayView.clearAnimation();
            }

            // A null category2 means a normal quote row. A non-null category2 turns the cell into
            // an error row showing that text.
            if (stkItem.category2 == null) {
                // These views are re-shown explicitly because an earlier error row may have hidden
                // them in this recycled cell.
                stockNameView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.VISIBLE);
                changeGraph.setVisibility(View.VISIBLE);
                rangeView.setVisibility(View.VISIBLE);
                changePriceView.setVisibility(View.VISIBLE);

                int defaultNameColor = 0xFFE1E1E1;
                boolean isGrey = false;

                // Market types "05" and "04" take their name colour from the skin theme. All
                // others keep the light grey default.
                if (stkItem.marketType != null) {
                    if (stkItem.marketType.equals("05")) {
                        defaultNameColor = SkinUtility.getColor(ThemeKeys.keyA16);
                    } else if (stkItem.marketType.equals("04")) {
                        defaultNameColor = SkinUtility.getColor(ThemeKeys.keyZ06);
                    }
                }

                // A margin rate other than null or "0" wins over product status. It marks the row
                // red and grey, and productStatus is then not read.
                if (stkItem.marginRate != null && !stkItem.marginRate.equals("0")) {
                    isGrey = true;
                    defaultNameColor = 0xffff0000;
                } else if (stkItem.productStatus != null
                        && stkItem.productStatus.length() > 0) {
                    // Product status flags decide the name colour
                    try {
                        // productStatus is parsed as a decimal number and tested bit by bit. For
                        // example, "96" (0x60) turns the name red. "1024" (0x400) turns it yellow,
                        // or back to grey when useDefaultNoticeColor is set. A value that cannot
                        // be parsed leaves the colour chosen above.
                        long status = Long.parseLong(stkItem.productStatus);
                        if ((((status & 0x20) > 0) || ((status & 0x40) > 0))) {
                            isGrey = true;
                            defaultNameColor = 0xffff0000;
                        } else if ((status & 0x400) > 0) {
                            isGrey = false;
                            defaultNameColor = Color.YELLOW;
                            if (AppState.useDefaultNoticeColor) {
                                defaultNameColor = 0xFFE1E1E1;
                            }
                        }
                    } catch (Exception ex) {
                    }

                }

                stockNameView.setTextColor(defaultNameColor);
                itemView.setBackgroundColor(colorBackground);

                // The change text is tied to the item under a grid key, together with the price
                // view further down.
                changePriceView.setSTKItem(stkItem);
                changePriceView.setStkItemKey("UPDN_PRICE_LAND_GRID");
                int defaultPriceColor = Color.WHITE;
                // The extraA sign picks the colours. "+" and "*" show a red up triangle, and "-"
                // and "/" show a green down triangle. "=" shows an amber circle with "--". Null or
                // any other value hides the graph and shows "--".
                if (stkItem.extraA == null) {
                    defaultPriceColor = Color.WHITE;
                    changeGraph.setVisibility(View.INVISIBLE);
                    changePriceView.setText("--");
                    rangeView.setText("--");
                    titleLayout.setBackgroundColor(colorTitle);
                    bodyView.setBackgroundColor(colorBody);
                } else if (stkItem.extraA.equals("+")
                        || stkItem.extraA.equals("*")) {
                    defaultPriceColor = Color.RED;
                    changeGraph.setVisibility(View.VISIBLE);
                    changeGraph.setType(GraphView.TYPE_TRIANGLE);
                    changeGraph.setDirection(GraphView.DIRECTION_UP);
                    changePriceView
                            .setText(PriceFormatter.format(stkItem.marketType, stkItem.extraB));
                    rangeView.setText(stkItem.extraC);
                    // "*" also fills the body dark red, and the title bright red unless isGrey is
                    // set. So a flagged name keeps the neutral title.
                    if (stkItem.extraA.equals("*")) {
                        if (isGrey) {
                            titleLayout.setBackgroundColor(colorTitle);
                        } else {
                            titleLayout.setBackgroundColor(0xFFAF0000);
                        }

                        bodyView.setBackgroundColor(0xFF7B0000);
                    } else {
                        titleLayout.setBackgroundColor(colorTitle);
                        bodyView.setBackgroundColor(colorBody);
                    }

                } else if (stkItem.extraA.equals("-")
                        || stkItem.extraA.equals("/")) {
                    defaultPriceColor = Color.GREEN;
                    changeGraph.setType(GraphView.TYPE_TRIANGLE);
                    changeGraph.setVisibility(View.VISIBLE);
                    changePriceView.getVisibility();
                    changeGraph.setDirection(GraphView.DIRECTION_DOWN);
                    changePriceView
                            .setText(PriceFormatter.format(stkItem.marketType, stkItem.extraB));
                    rangeView.setText(stkItem.extraC);
                    // "/" mirrors "*" in green: a dark green body, and a bright green title unless
                    // isGrey is set.
                    if (stkItem.extraA.equals("/")) {
                        if (isGrey) {
                            titleLayout.setBackgroundColor(colorTitle);
                        } else {
                            titleLayout.setBackgroundColor(0xFF008400);
                        }
                        bodyView.setBackgroundColor(0xFF005900);
                    } else {
                        titleLayout.setBackgroundColor(colorTitle);
                        bodyView.setBackgroundColor(colorBody);
                    }

                } else if (stkItem.extraA.equals("=")) {
                    defaultPriceColor = 0xFFFFB600;
                    changeGraph.setType(GraphView.TYPE_CIRCLE);
                    changeGraph.setVisibility(View.VISIBLE);
                    changePriceView.setText("--");
                    rangeView.setText("--");
                    titleLayout.setBackgroundColor(colorTitle);
                    bodyView.setBackgroundColor(colorBody);
                } else {
                    defaultPriceColor = Color.WHITE;
                    changeGraph.setVisibility(View.INVISIBLE);
                    changePriceView.setText("--");
                    rangeView.setText("--");
                    titleLayout.setBackgroundColor(colorTitle);
                    bodyView.setBackgroundColor(colorBody);
                }

                // The formatted deal decides the text colours. With no usable deal, every part is
                // white. On "*" and "/" rows the parts are also white, to stand out on the
                // coloured body. Otherwise they use the sign colour chosen above.
                String deal = PriceFormatter.format(stkItem.marketType, stkItem.deal);
                if (deal != null && !deal.equals("--")) {
                    if (stkItem.extraA != null) {
                        if (stkItem.extraA.equals("*")
                                || stkItem.extraA.equals("/")) {
                            priceView.setTextColor(Color.WHITE);
                            changeGraph.setColor(Color.WHITE);
                            changePriceView.setTextColor(Color.WHITE);
                            rangeView.setTextColor(Color.WHITE);
                        } else {
                            priceView.setTextColor(defaultPriceColor);
                            changeGraph.setColor(defaultPriceColor);
                            changePriceView.setTextColor(defaultPriceColor);
                            rangeView.setTextColor(defaultPriceColor);
                        }
                    } else {
                        priceView.setTextColor(defaultPriceColor);
                        changeGraph.setColor(defaultPriceColor);
                        changePriceView.setTextColor(defaultPriceColor);
                        rangeView.setTextColor(defaultPriceColor);
                    }

                } else {
                    priceView.setTextColor(Color.WHITE);
                    changeGraph.setColor(Color.WHITE);
                    changePriceView.setTextColor(Color.WHITE);
                    rangeView.setTextColor(Color.WHITE);
                }

                // A deal of "0", "-" or "--" is shown as "--". Only a real deal binds the price
                // view to the item under its grid key.
                if (deal != null && !deal.equals("0") && !deal.equals("--") && !deal.equals("-")) {
                    priceView.setText(deal);
                    priceView.setSTKItem(stkItem);
                    priceView.setStkItemKey("DEAL_LAND_GRID");
                } else {
                    priceView.setText("--");
                }

                // Hidden here as a default; the sound block below sets the final visibility for
                // both normal and error rows.
                voiceIcon.setVisibility(View.INVISIBLE);
                // Status text, K bar and day-trade icon are left to StockStatusViews for normal
                // rows.
                StockStatusViews.updateStatusText(activity, stkItem, statusView, kBar, dayTradeIcon);
            } else {
                // Error row: only the error text stays visible, and the backgrounds return to
                // neutral so no red or green is left from a previous item.
                stockNameView.setVisibility(View.INVISIBLE);
                errorView.setVisibility(View.VISIBLE);
                itemView.setBackgroundColor(colorBackground);
                titleLayout.setBackgroundColor(colorTitle);
                bodyView.setBackgroundColor(colorBody);
                priceView.setVisibility(View.INVISIBLE);
                changePriceView.setVisibility(View.INVISIBLE);
                changeGraph.setVisibility(View.INVISIBLE);
                rangeView.setVisibility(View.INVISIBLE);
                voiceIcon.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.INVISIBLE);
                kBar.setVisibility(View.INVISIBLE);
                dayTradeIcon.setVisibility(View.INVISIBLE);
                errorView.setText(stkItem.category2);
            }

            // The voice icon shows only when sound play is enabled, the caller allows the icon,
            // and a record flag exists for this personalKey and code. Its image follows the
            // current sound-on setting.
            if (AppState.isOpenSoundPlay) {
                if (isOpenVoiceIcon
                        && MessageRecordUtil.hasRecordFlag(activity, personalKey,
                        stkItem.code)) {
                    voiceIcon.setVisibility(View.VISIBLE);
                    voiceIcon.setImageResource(AppState.isSoundPlayOn ? DrawableRes.ic_voice_on
                            : DrawableRes.ic_voice_off);
                } else {
                    voiceIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                voiceIcon.setVisibility(View.INVISIBLE);
            }

            stockNameView.invalidate();
            stockCodeView.invalidate();
            priceView.invalidate();
            changePriceView.invalidate();
            rangeView.invalidate();
            changeGraph.invalidate();
            errorView.invalidate();

            // The "DEAL" key is removed as soon as it is seen, so the underline fade plays once
            // per marker and not again on later binds of the same item.
            boolean flag = false;
            underLine.setVisibility(View.INVISIBLE);
            if (stkItem.payloadBundle != null
                    && stkItem.payloadBundle.containsKey("DEAL")) {
                flag = true;
                stkItem.payloadBundle.remove("DEAL");
            }
            if (flag) {
                AppHelper.animateViewIn(activity, underLine,
                        AnimRes.push_fade_in_out);
            }
            // Consuming the code from pendingFlags makes the delay fade a one-shot. Any running
            // animation is cleared first so the fade restarts from the beginning.
            if (pendingFlags != null
                    && pendingFlags.containsKey(stkItem.code)) {
                pendingFlags.remove(stkItem.code);
                delayView.clearAnimation();
                AppHelper.animateViewStart(activity, delayView,
                        AnimRes.push_fade_in_out_v2);
            }
        }
    }

    /**
     * Reports the position stored by the last bind. Nothing happens without a listener.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    /**
     * A long press goes to onVoiceClick along with the voice icon, so the listener can change its
     * image. Returning true consumes the long press.
     */
    @Override
    public boolean onLongClick(View view) {
        if (listener != null) {
            listener.onVoiceClick(position, voiceIcon);
        }
        return true;
    }
}
