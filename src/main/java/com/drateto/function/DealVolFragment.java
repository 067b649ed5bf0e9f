/*
 * Shows the deal-volume table on a black background, using the DealVolumeFragment3 flow with its
 * own layout and price tags. setPriceColor records the current STKItem, and bindPriceView uses it
 * to scale each quote price by the stock's I_E3 value. The scaled price is then matched against
 * the reference, high, low, open and dayHigh prices to pick a label and color. It also logs a
 * MinutePrice behavior event on a matching activity result and, when newStockDetail is set, tells
 * its parent fragment which container holds it.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.util.BehaviorUtility;
import com.drateto.variable.object.QuoteRecord;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.DratetoTextView;

public class DealVolFragment extends DealVolumeFragment3 {
    protected final boolean enabled2 = false;
    private final String pageName = "MinutePrice";
    private STKItem stock;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is stored in rootView before delegating, and the view returned is whatever
        // super.onCreateView gives back.
        this.rootView = layoutInflater.inflate(LayoutIds.fragment_deal_vol, viewGroup, false);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    protected void setPriceColor(STKItem stkItem, QuoteRecord quoteRecord, DratetoTextView dratetoTextView) {
        super.setPriceColor(stkItem, quoteRecord, dratetoTextView);
        // The stock is kept after the base call so that bindPriceView can read its userBundle.
        // Until this runs, stock is null and the multiplier is 1.
        this.stock = stkItem;
    }

    @Override
    void setupLayout() {
        mainLayout.setBackgroundColor(Color.BLACK);
        mainLayout.setBackgroundResource(DrawableRes.shape_black);
    }

    @Override
    void bindPriceView(QuoteRecord quoteRecord, DratetoTextView dratetoTextView, int i) {
        String label;
        int color;
        // Message and config properties are loaded on the first bind only and then reused.
        if (this.props == null) {
            this.props = ConfigLoader.loadMessageProperties((Context) this.activity);
        }
        if (this.configProps == null) {
            this.configProps = ConfigLoader.loadConfigProperties((Context) this.activity);
        }
        // The multiplier comes from userBundle key I_E3, parsed as a float and truncated to int.
        // It is 1 when the stock, bundle or key is missing. For example, "2.7" gives 2, and a
        // price of 10.5 then becomes 21.0. A non-numeric value makes Float.parseFloat throw
        // NumberFormatException.
        int parseFloat = (this.stock == null || this.stock.userBundle == null || this.stock.userBundle.get("I_E3") == null) ? 1 : (int) Float.parseFloat(this.stock.userBundle.getString("I_E3"));
        double d = ((double) parseFloat) * quoteRecord.price;
        // Exact double equality, checked in order with the first match winning. If the scaled
        // price equals both highPrice and openPrice, the cell shows the high label in red.
        if (d == this.referencePrice) {
            color = Color.YELLOW;
            label = this.props.getProperty("DEAL_VOL_DEAL_NAME", "現");
        } else if (d == this.highPrice) {
            color = Color.RED;
            label = this.props.getProperty("DEAL_VOL_HI_NAME", "高");
        } else if (d == this.lowPrice) {
            color = Color.GREEN;
            label = this.props.getProperty("DEAL_VOL_LOW_NAME", "低");
        } else if (d == this.openPrice) {
            color = Color.WHITE;
            label = this.props.getProperty("DEAL_VOL_OPEN_NAME", "開");
        } else if (d == this.dayHigh) {
            color = Color.YELLOW;
            label = this.props.getProperty("DEAL_VOL_CLOSE_NAME", "昨");
        } else {
            // A price that matches no reference level gets a transparent background, no text and
            // black text color.
            dratetoTextView.setBackgroundColor(Color.TRANSPARENT);
            label = null;
            color = Color.BLACK;
        }
        dratetoTextView.setText(label);
        dratetoTextView.setTextColor(color);
        dratetoTextView.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The event is logged only for the request code BehaviorUtility.versionTag, with that tag
        // as the event suffix.
        if (requestCode == BehaviorUtility.versionTag) {
            BehaviorUtility.getInstance().addEventWithSuffix(this.activity, "MinutePrice", BehaviorUtility.versionTag);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Sends the parent a result with request code 1003 carrying the id of the ViewGroup
        // holding this fragment's view. Both getView() and getParentFragment() must be non-null at
        // this point.
        if (newStockDetail) {
            Intent intent = new Intent();
            intent.putExtra("container_id", ((ViewGroup) getView().getParent()).getId());
            getParentFragment().onActivityResult(1003, 0, intent);
        }
    }
}
