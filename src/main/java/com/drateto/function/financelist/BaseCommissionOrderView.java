/*
 * Builds the content of a commission-order popup for one stock: a header with the stock name,
 * sell-out and buy-in buttons, a menu list and a cancel button, all inflated from one layout into
 * rootView. Subclasses supply every colour and background through the abstract getters. initViews
 * calls those getters from inside this constructor, before any subclass field initializer has run,
 * so an override must not depend on the subclass's own fields. loadProperties reads the menu names
 * and codes from two comma-separated config properties into package-private arrays, and
 * MenuAdapter reads those arrays through its owner reference.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoTextView;

import java.util.Properties;

public abstract class BaseCommissionOrderView extends View {
    protected DratetoButton sellOutButton;
    Activity activity;
    private final String logTag = "BaseCommonCommissionOrder";
    String[] menuCodes;
    private MenuAdapter menuAdapter;
    private final boolean dismissable = false;
    private STKItem stockItem;
    private FragmentPageView listType;
    private Bundle arguments;
    String[] menuNames;
    protected DratetoTextView headText;
    protected DratetoButton buyInButton;
    protected DratetoButton cancelButton;
    protected ListView listView;
    protected Properties properties;
    protected Properties strings;
    protected View rootView;

    protected abstract int getBackgroundColor();

    protected abstract int getBuyInBackground();

    protected abstract int getCancelBackground();

    protected abstract int getItemBackground();

    protected abstract int getItemTextColor();

    protected abstract int getListBackground();

    protected abstract int getSellOutBackground();

    /**
     * loadProperties must run before initViews, because initViews reads strings for the header and
     * button texts, and the MenuAdapter it creates reads menuNames and menuCodes.
     */
    public BaseCommissionOrderView(Activity activity, STKItem stockItem, FragmentPageView listType, Bundle arguments) {
        super(activity);
        this.activity = activity;
        this.stockItem = stockItem;
        this.listType = listType;
        this.arguments = arguments;
        loadProperties();
        initViews();
    }

    private void initViews() {
        this.rootView = this.activity.getLayoutInflater().inflate(LayoutIds.popupwindow_common_commission_order_view, null);
        this.rootView.findViewById(ViewIds.background_color_layout).setBackgroundColor(getBackgroundColor());
        this.headText = (DratetoTextView) this.rootView.findViewById(ViewIds.head_text);
        // The header is the order-title message followed directly by the stock name, with no
        // separator, so stockItem must be non-null here.
        this.headText.setText(this.strings.getProperty("SUBSCRIPTION_PREFECTURE_COMISSIOTN_ORDER") + this.stockItem.name);
        this.headText.setTextSize(DimensionTextUtility.dpToPx(this.activity, 18));
        this.headText.setGravity(Gravity.CENTER);
        this.headText.setTextColor(SkinUtility.getColor(ThemeKeys.keyZ06));
        this.headText.getLayoutParams().height = DimensionTextUtility.dpToPx(this.activity, 48);
        this.headText.invalidate();
        this.sellOutButton = (DratetoButton) this.rootView.findViewById(ViewIds.head_sell_out);
        this.sellOutButton.setBackgroundResource(getSellOutBackground());
        // fitText gets a quarter of the screen width as its limit and a 14 dp size. On a 1080 px
        // wide screen the limit is 270; the buy-in button below uses the same values.
        DimensionTextUtility.fitText(this.sellOutButton, this.strings.getProperty("SUBSCRIPTION_PREFECTURE_SELL_OUT"), (int) (DimensionTextUtility.getScreenWidth(this.activity) / 4.0f), DimensionTextUtility.dpToPx(this.activity, 14));
        this.buyInButton = (DratetoButton) this.rootView.findViewById(ViewIds.head_buy_in);
        this.buyInButton.setBackgroundResource(getBuyInBackground());
        DimensionTextUtility.fitText(this.buyInButton, this.strings.getProperty("SUBSCRIPTION_PREFECTURE_BUY_IN"), (int) (DimensionTextUtility.getScreenWidth(this.activity) / 4.0f), DimensionTextUtility.dpToPx(this.activity, 14));
        this.listView = (ListView) this.rootView.findViewById(ViewIds.listview);
        // The adapter keeps no copy of the menu arrays. It reads menuNames and menuCodes through
        // this owner each time it is asked for rows.
        this.menuAdapter = new MenuAdapter(this);
        this.listView.setBackgroundResource(getListBackground());
        this.listView.setDividerHeight(1);
        this.listView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        this.listView.setAdapter(this.menuAdapter);
        this.cancelButton = (DratetoButton) this.rootView.findViewById(ViewIds.bottom_close_button);
        this.cancelButton.setText(this.strings.getProperty("CANCEL"));
        this.cancelButton.setBackgroundResource(getCancelBackground());
    }

    private void loadProperties() {
        this.properties = ConfigLoader.getConfigProperties(this.activity);
        this.strings = ConfigLoader.getMessageProperties(this.activity);
        // A missing property falls back to "", and "".split(",") yields one empty entry, so the
        // menu then has one blank row rather than none. MenuAdapter counts rows by menuCodes but
        // reads menuNames at the same index, so the names list needs at least as many entries as
        // the codes list.
        this.menuNames = this.properties.getProperty("SUBSCRIPTION_PREFECTURE_MENU_NAME", "").split(",");
        this.menuCodes = this.properties.getProperty("SUBSCRIPTION_PREFECTURE_MENU_CODE", "").split(",");
    }
}
