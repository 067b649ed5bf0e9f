/*
 * Builds the investment calculator screen on InvestAddProductFragment by overriding its view
 * hooks. inflateViews supplies a simple action bar with back and right buttons. initExtraViews and
 * bindViews style and label the fields. applyToggleMode recolors the screen for buy or sell, and
 * onStockSelected fills in the product code and name.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;

public class InvestCalculatingFragment extends InvestAddProductFragment {
    private final String redColor;
    private final String greenColor;

    public InvestCalculatingFragment() {
        this.redColor = "#FF9797";
        this.greenColor = "#99FF99";
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container) {
        // The right action bar view is kept as chargeSettingView and made visible.
        this.actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        this.titleView = this.actionBarView.findViewById(ViewIds.actionbar_title);
        this.backButton = this.actionBarView.findViewById(ViewIds.actionbar_left);
        this.chargeSettingView = this.actionBarView.findViewById(ViewIds.actionbar_right);
        this.chargeSettingView.setVisibility(View.VISIBLE);
        ((DratetoActionBarButton) this.backButton).setText(this.props.getProperty("BACK", ""));
    }

    /**
     * Text colors are reset for any mode. Mode 1 selects buy with background #FF9797 and red
     * buttons, mode 2 selects sell with background #99FF99 and blue buttons, and any other value
     * leaves the backgrounds unchanged.
     */
    @Override
    protected void applyToggleMode(int buyOrSell) {
        this.buyButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        this.sellButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        if (buyOrSell == 1) {
            this.buyButton.setBackgroundResource(DrawableRes.btn_toggle_blue_toggled);
            this.sellButton.setBackgroundResource(DrawableRes.btn_toggle_black_selector);
            this.contentLayout.setBackgroundColor(Color.parseColor("#FF9797"));
            this.confirmButton.setBackgroundResource(DrawableRes.cht_btn_red);
            this.cancelButton.setBackgroundResource(DrawableRes.cht_btn_red);
        } else if (buyOrSell == 2) {
            this.buyButton.setBackgroundResource(DrawableRes.btn_toggle_black_selector);
            this.sellButton.setBackgroundResource(DrawableRes.btn_toggle_blue_toggled);
            this.contentLayout.setBackgroundColor(Color.parseColor("#99FF99"));
            this.confirmButton.setBackgroundResource(DrawableRes.cht_btn_blue);
            this.cancelButton.setBackgroundResource(DrawableRes.cht_btn_blue);
        }
    }

    @Override
    protected void initExtraViews() {
        // Title labels take the skin's keyZ05 color, so they follow the active theme.
        this.productTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        this.buySellTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        this.priceTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        this.stockCountTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        // The buy and sell toggles each take a quarter of the screen width, for example 270 pixels
        // on a 1080-pixel screen; the int cast truncates the float result.
        this.buyButton.getLayoutParams().width = (int) (DimensionTextUtility.
                getScreenWidth(this.activity) / 4.0f);
        this.sellButton.getLayoutParams().width = (int) (DimensionTextUtility.
                getScreenWidth(this.activity) / 4.0f);
        // applyToggleMode sets both of these to keyZ06, so the color seen depends on which hook
        // runs last.
        this.buyButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        this.sellButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        this.productSearchButton.setBackgroundResource(DrawableRes.ic_arrow_right);
        this.productSearchButton.getLayoutParams().width = (int) DimensionTextUtility.
                scaleDp(this.activity, 32);
        this.productSearchButton.getLayoutParams().height = (int) DimensionTextUtility.
                scaleDp(this.activity, 32);
    }

    /**
     * A null item, or one missing its code or name, clears both fields instead of showing partial
     * data.
     */
    @Override
    protected void onStockSelected(STKItem item) {
        if (item == null || item.code == null || item.name == null) {
            this.productCodeInput.setText("");
            this.productNameView.setText("");
            return;
        }
        this.productCodeInput.setText(item.code);
        this.productNameView.setText(item.name);
    }

    /**
     * Labels the four field titles from the message properties under INVESTCALCULATING keys.
     */
    @Override
    protected void bindViews() {
        this.productTitleView.setText(this.props.getProperty("INVESTCALCULATING_PRODUCT_TITLE"));
        this.buySellTitleView.setText(this.props.getProperty("INVESTCALCULATING_BUY_SELL_BUTTON"));
        this.priceTitleView.setText(this.props.getProperty("INVESTCALCULATING_PRICE_TITLE"));
        this.stockCountTitleView.setText(this.props.getProperty("INVESTCALCULATING_STOCK_COUNT_TITLE"));
    }
}
