/*
 * Shows the buy, sell, deal price and deal count of one STKItem in fixed text views, each fitted
 * to half the screen width. onItemSelected stores the item in stockItem, and refresh redraws from
 * that field. onItemPairSelected draws its second item without storing it. updateView renders
 * every field and puts dashes in place of a missing item or of zero values. A double tap on the
 * root view reaches the parent fragment through PiecemealTouchListener and
 * PiecemealGestureListener.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class PiecemealDealFragment extends BaseFragment {
    private View rootView;
    private final boolean enabled = false;
    private final String functionName = "PiecemealDeal";

    /**
     * This is the only view looked up in onCreateView; updateView finds the others again on each
     * call but relies on this one already being set.
     */
    private TextView dateView;

    private TextView leftHeadView;
    private TextView leftContentView;

    private TextView rightHeadView;
    private TextView rightContentView;

    private TextView dealPriceTitleView;
    private TextView dealPriceView;
    private TextView dealCountTitleView;
    private TextView dealCountView;

    /**
     * Stays null until onItemSelected runs, and while it is null updateView draws the placeholder
     * dashes.
     */
    private STKItem stockItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_piecemeal_deal, container, false);

        rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

        // The detector turns raw touches on the root view into double-tap callbacks that notify
        // the parent fragment.
        final GestureDetector gestureDetector = new GestureDetector(activity, new PiecemealGestureListener(this));
        rootView.setOnTouchListener(new PiecemealTouchListener(this, gestureDetector));

        // Must be assigned before the updateView call below, which writes to it without looking it
        // up.
        dateView = (TextView) rootView.findViewById(ViewIds.date);
        dateView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

        // If no item has been selected yet, stockItem is null here and the first draw shows the
        // placeholders.
        updateView(stockItem);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The host's data is cleared each time this view is destroyed.
        host.clearData();
    }

    @Override
    public void refresh() {
        updateView(stockItem);
        // postInvalidate only queues a redraw of the root view; updateView has already set the
        // text.
        rootView.postInvalidate();
    }

    @Override
    public void onItemPairSelected(STKItem item, STKItem item2) {
        // Only the second item is drawn, and stockItem keeps the earlier selection, so the next
        // refresh draws that one again.
        updateView(item2);
    }

    @Override
    public void onItemSelected(STKItem item) {
        // Storing the item first lets later refresh calls redraw it.
        stockItem = item;
        updateView(stockItem);
    }

    /**
     * Precondition: onCreateView has run, because rootView and dateView are used without checks.
     * The other views are looked up again on every call, so the result depends only on the item
     * passed in.
     */
    private void updateView(STKItem item) {
        // With no item, every value shows a dash and the date line shows -/- -:-, which has the
        // same shape as the exchange/currency prefix:category line drawn for a real item.
        if (item == null) {
            DimensionTextUtility.setFittedTextColor(dateView, "-/- -:-", (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            // Each head row gets background keyA05 and text colour keyZ06, and each content cell
            // gets background keyA03.
            leftHeadView = (TextView) rootView.findViewById(ViewIds.left_head);
            leftHeadView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
            DimensionTextUtility.setFittedTextColor(leftHeadView, props.getProperty("PIECEMEAL_DEAL_BUY"), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            leftContentView = (TextView) rootView.findViewById(ViewIds.left_content);
            leftContentView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            // Content values use a 24 dp size, larger than the 16 dp heads; buy takes colour
            // keyA00 and sell takes keyA02.
            DimensionTextUtility.setFittedTextColor(leftContentView, "-", (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 24), SkinUtility.getSkinColor(ThemeKeys.keyA00));
            rightHeadView = (TextView) rootView.findViewById(ViewIds.right_head);
            rightHeadView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
            DimensionTextUtility.setFittedTextColor(rightHeadView, props.getProperty("PIECEMEAL_DEAL_SELL"), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            rightContentView = (TextView) rootView.findViewById(ViewIds.right_content);
            rightContentView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            DimensionTextUtility.setFittedTextColor(rightContentView, "-", (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 24), SkinUtility.getSkinColor(ThemeKeys.keyA02));

            dealPriceTitleView = (TextView) rootView.findViewById(ViewIds.deal_price_title);
            // The cast applies to the screen width before the integer halving; for a nonnegative
            // width this equals the float halving used above, so 1081 becomes 540 either way.
            DimensionTextUtility.setFittedTextColor(dealPriceTitleView, props.getProperty("PIECEMEAL_DEAL_PRICE_TITLE"), (int) DimensionTextUtility
                    .getScreenWidth(activity) / 2, (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyA04));
            dealPriceView = (TextView) rootView.findViewById(ViewIds.deal_price);
            DimensionTextUtility.setFittedTextColor(dealPriceView, "-", (int) DimensionTextUtility.getScreenWidth(activity) / 2, (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            dealCountTitleView = (TextView) rootView.findViewById(ViewIds.deal_count_title);
            DimensionTextUtility.setFittedTextColor(dealCountTitleView, props.getProperty("PIECEMEAL_DEAL_COUNT_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity) / 2, (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyA04));
            dealCountView = (TextView) rootView.findViewById(ViewIds.deal_count);
            DimensionTextUtility.setFittedTextColor(dealCountView, "-", (int) DimensionTextUtility.getScreenWidth(activity) / 2, (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {

            StringBuilder builder = new StringBuilder();
            // Example: exchange "A", currency "B", prefix "C" and category "D" give the line A/B
            // C:D.
            builder.append(item.exchange).append("/").append(item.currency).append(" ").append(item.prefix).append(":").append(item.category);
            DimensionTextUtility.setFittedTextColor(dateView, builder.toString(), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

            leftHeadView = (TextView) rootView.findViewById(ViewIds.left_head);
            leftHeadView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
            DimensionTextUtility.setFittedTextColor(leftHeadView, props.getProperty("PIECEMEAL_DEAL_BUY"), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            // Zero or missing values are shown as a dash
            String temp = item.buy;
            // Only dealPrice is checked for null below. buy, sell and volume are
            // dereferenced directly, so they must be non-null.
            if (temp.equals("0") || temp.equals("-")) {
                temp = "-";
            }
            leftContentView = (TextView) rootView.findViewById(ViewIds.left_content);
            leftContentView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            DimensionTextUtility.setFittedTextColor(leftContentView, temp, (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 24), SkinUtility.getSkinColor(ThemeKeys.keyA00));
            rightHeadView = (TextView) rootView.findViewById(ViewIds.right_head);
            rightHeadView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
            DimensionTextUtility.setFittedTextColor(rightHeadView, props.getProperty("PIECEMEAL_DEAL_SELL"), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            // The same zero-or-dash rule applies to sell, and below to deal and volume; any other
            // string, such as 0.00, is shown as given.
            temp = item.sell;
            if (temp.equals("0") || temp.equals("-")) {
                temp = "-";
            }
            rightContentView = (TextView) rootView.findViewById(ViewIds.right_content);
            rightContentView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            DimensionTextUtility.setFittedTextColor(rightContentView, temp, (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 24), SkinUtility.getSkinColor(ThemeKeys.keyA02));


            dealPriceTitleView = (TextView) rootView.findViewById(ViewIds.deal_price_title);
            DimensionTextUtility.setFittedTextColor(dealPriceTitleView, props.getProperty("PIECEMEAL_DEAL_PRICE_TITLE"), (int) DimensionTextUtility
                    .getScreenWidth(activity) / 2, (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyA04));
            temp = item.deal;
            if (temp == null || temp.equals("0") || temp.equals("-")) {
                temp = "-";
            }
            dealPriceView = (TextView) rootView.findViewById(ViewIds.deal_price);
            DimensionTextUtility.setFittedTextColor(dealPriceView, temp, (int) DimensionTextUtility.getScreenWidth(activity) / 2, (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            dealCountTitleView = (TextView) rootView.findViewById(ViewIds.deal_count_title);
            DimensionTextUtility.setFittedTextColor(dealCountTitleView, props.getProperty("PIECEMEAL_DEAL_COUNT_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity) / 2, (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyA04));
            temp = item.volume;
            if (temp.equals("0") || temp.equals("-")) {
                temp = "-";
            }
            dealCountView = (TextView) rootView.findViewById(ViewIds.deal_count);
            DimensionTextUtility.setFittedTextColor(dealCountView, temp, (int) DimensionTextUtility.getScreenWidth(activity) / 2, (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only when the fragment is composite, showMode is 3 and the config flag Medium is
        // true; getParentFragment must then be non-null.
        if(this.composite == true && AppState.showMode == 3 && this.config.getBoolean("Medium")){
            Intent intent = new Intent();
            // The parent receives request code 1, result code 0 and this fragment's FunctionCode
            // as an intent extra.
            intent.putExtra("FunctionCode",this.config.getString("FunctionCode"));
            getParentFragment().onActivityResult(1,0,intent);
        }
    }
}
