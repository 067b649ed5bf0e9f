/*
 * Holds the views of one grid row and sets them up once, by view type. An ad row keeps the AdView.
 * A footer row gets a transparent background, a hidden notice and the swipe hint text. A stock
 * cell looks up its children, applies margins from owner.columns and fixed colors, and loads its
 * error and delay texts from message properties with defaults. Clicks and long clicks on a cell's
 * root or body turn the layout position into a list index and send it through owner.callback.
 */
package com.drateto.function.financelist;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.GraphView;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

class FinanceGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final FinanceGridFragment owner;

    /**
     * Set only for the ad type when ads are enabled; null for every other row.
     */
    AdView adView;

    /**
     * These cell views stay null for ad and footer rows, because only the cell branch of the
     * constructor fills them.
     */
    View root;
    View body;
    ImageView voiceIcon;
    DratetoTextView errorText;
    ImageView dayTradeIcon;

    View titleRow;
    View underline;

    DratetoTextView nameText;
    DratetoTextView codeText;

    TextView statusText;

    DratetoTextView priceText;

    GraphView changeStatus;

    DratetoTextView changeText;

    DratetoTextView rangeText;

    KBar kBar;

    DratetoTextView delayText;

    public FinanceGridViewHolder(FinanceGridFragment owner, Context context, View itemView, int viewType) {
        super(itemView);
        this.owner = owner;

        if(owner.googleAdEnabled && viewType == owner.modeTwo) {
            adView = (AdView) itemView;
        }
        else if (viewType == owner.modeThree) {
            // Footer rows reuse a layout that also carries a notice; here the notice is removed
            // and only the hint message is shown.
            itemView.findViewById(ViewIds.notification_patent_layout).setBackgroundColor(Color.TRANSPARENT);
            itemView.findViewById(ViewIds.notification_patent_text).setVisibility(View.GONE);
            TextView hintMessage = (TextView) itemView.findViewById(ViewIds.hint_message);
            hintMessage.setText(ConfigLoader.loadMessageProperties(owner.activity).getProperty("SWIPE_HINT", ""));
            // The hint comes from SWIPE_HINT, or an empty string if it is missing, and is sized in
            // pixels scaled from 12 dp.
            hintMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 12));
        }
        else {
            root = itemView;
            root.setOnClickListener(this);
            root.setOnLongClickListener(this);

            titleRow = root.findViewById(ViewIds.item_finance_grid_title);
            nameText = (DratetoTextView) root.findViewById(ViewIds.item_finance_grid_stock_name);
            codeText = (DratetoTextView) root.findViewById(ViewIds.item_finance_grid_stock_code);
            statusText = (TextView) root.findViewById(ViewIds.item_finance_grid_stock_status);
            priceText = (DratetoTextView) root.findViewById(ViewIds.item_finance_grid_stock_price);
            changeStatus = (GraphView) root.findViewById(ViewIds.item_finance_grid_stock_change_status);
            changeText = (DratetoTextView) root.findViewById(ViewIds.item_finance_grid_stock_change_price);
            rangeText = (DratetoTextView) root.findViewById(ViewIds.item_finance_grid_stock_range);
            voiceIcon = (ImageView) root.findViewById(ViewIds.item_finance_grid_stock_voice);

            underline = root.findViewById(ViewIds.item_finance_grid_under_line);
            body = root.findViewById(ViewIds.item_finance_grid_body);

            errorText = (DratetoTextView) root.findViewById(ViewIds.item_finance_grid_error);

            delayText = (DratetoTextView) root.findViewById(ViewIds.item_finance_grid_delay);

            dayTradeIcon = (ImageView) root.findViewById(ViewIds.daytrade_icon);
            // Width and height share one value scaled from 10 dp, so the icon is square.
            dayTradeIcon.getLayoutParams().width = dayTradeIcon.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 10);
            kBar = (KBar)root.findViewById(ViewIds.view_kbar);

            body.setOnClickListener(this);
            body.setOnLongClickListener(this);

            // Set margin size to all views
            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleRow.getLayoutParams();
            // The title gets the columns margin on left, top and right and the body gets it on
            // left, right and bottom, so together they frame the cell with one inset. The delay
            // text sits that far from the top and right edges. The error text is inset five times
            // as wide at the sides: with columns 4 that is 20.
            titleLayoutParams.setMargins(owner.columns, owner.columns, owner.columns, 0);
            titleRow.setLayoutParams(titleLayoutParams);

            ViewGroup.MarginLayoutParams delayLayoutParams = (ViewGroup.MarginLayoutParams) delayText.getLayoutParams();
            delayLayoutParams.setMargins(0, owner.columns, owner.columns, 0);
            delayText.setLayoutParams(delayLayoutParams);

            ViewGroup.MarginLayoutParams bodyLayoutParams = (ViewGroup.MarginLayoutParams) body.getLayoutParams();
            bodyLayoutParams.setMargins(owner.columns, 0, owner.columns, owner.columns);
            body.setLayoutParams(bodyLayoutParams);

            ViewGroup.MarginLayoutParams errorLayoutParams = (ViewGroup.MarginLayoutParams) errorText.getLayoutParams();
            errorLayoutParams.setMargins(owner.columns * 5, 0, owner.columns * 5, owner.columns);
            errorText.setLayoutParams(errorLayoutParams);

            // Set background color
            titleRow.setBackgroundColor(0xff292b2d);
            body.setBackgroundColor(0xff111416);

            nameText.setTextColor(0xffe1e1e1);
            nameText.setGravity(Gravity.LEFT);

            codeText.setTextColor(0xffa3aeb2);

            statusText.setLineSpacing(owner.cellPadding, 1.0f);

            priceText.setGravity(Gravity.CENTER);

            rangeText.setGravity(Gravity.LEFT);

            changeStatus.setRadius(owner.borderWidth);

            // 設定錯誤訊息
            errorText.setText(ConfigLoader.loadMessageProperties(context).getProperty("ERROR_ITEM", "無此商品或停止交易"));
            errorText.setTextColor(0xffff0000);
            errorText.setGravity(Gravity.CENTER);

            // Set content in delay text
            delayText.setTextColor(0xffff6200);
            // DELAY_TEXT2 falls back to the quoted text when it is missing.
            delayText.setText(ConfigLoader.loadMessageProperties(context).getProperty("DELAY_TEXT2", "延遲15分鐘"));

            errorText.setTextColor(0xffff0000);
            errorText.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View view) {
        if (owner.callback != null) {
            Bundle bundle = new Bundle();
            // When ads are on, adapter position 0 is the ad row, so position 3 reports list index
            // 2. This is the same offset FinanceGridAdapter.bindHolder uses.
            int layoutPosition = owner.googleAdEnabled ? getLayoutPosition() - 1 : getLayoutPosition();
            bundle.putInt("ItemPosition", layoutPosition);
            owner.callback.dispatch(2, bundle, null);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // onLongPressStart runs before the dispatch. Returning true consumes the long press so no
        // click follows; returning false when there is no callback lets the event go on.
        if (owner.callback != null) {
            owner.onLongPressStart();
            Bundle bundle = new Bundle();
            int layoutPosition = owner.googleAdEnabled ? getLayoutPosition() - 1 : getLayoutPosition();
            bundle.putInt("ItemPosition", layoutPosition);
            owner.callback.dispatch(3, bundle, voiceIcon);
            return true;
        } else {
            return false;
        }
    }
}
