/*
 * Customises the inherited add-product form. It supplies its own action bar, colours and sizes the
 * inputs and buttons from the current skin, and swaps hints and button drawables when the buy or
 * sell mode is toggled. It also fills the code field from a picked stock and sets the titles from
 * properties. Each method overrides an InvestAddProductFragment hook and works on view fields
 * declared there.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class InvestCalculatingItemView extends InvestAddProductFragment{

	private final String darkRed = "#2a0506";
	private final String darkGreen = "#051b06";
	private final String red = "#4c0000";
	private final String green = "#002d00";

	@Override
	protected void inflateViews(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false, so the action bar is returned unattached to the container.
		actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false);

		// The left, text and right ids become the back button, the title and the charge-setting
		// button. The casts throw ClassCastException if the layout places a different view type at
		// those ids.
		backButton = (Button) actionBarView.findViewById(ViewIds.left);
		backButton.setBackgroundResource(DrawableRes.btn_back_2);
		
		titleView = (TextView) actionBarView.findViewById(ViewIds.text);
		chargeSettingView = (Button) actionBarView.findViewById(ViewIds.right);
	}

	/**
	 * The 10dp left margins are applied for every mode value. Colours, hints and drawables change
	 * only for 1 and 2, so any other value leaves them as they were.
	 */
	@Override
	protected void applyToggleMode(int mode) {
		//各自向右偏移
		((LayoutParams)productCodeInput.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
		((LayoutParams)priceInput.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
		((LayoutParams)stockAmountInput.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
		((LayoutParams)buyButton.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
		
		// 1:買進 2:賣出
		if (mode == 1) {
			// In buy mode, the pressed red drawable on buyButton and the plain red one on
			// sellButton show buy as the active choice, and both hints switch to buy wording.
			productCodeInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			priceInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			priceInput.setHint(props.getProperty("INVEST_PRICE_BUY_HINT"));
			stockAmountInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			stockAmountInput.setHint(props.getProperty("INVEST_STOCK_COUNT_BUY_HINT"));
			
			buyButton.setBackgroundResource(DrawableRes.btn_invest_add_red_pressed);
			sellButton.setBackgroundResource(DrawableRes.btn_invest_add_red);
			contentLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

			cancelButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
			confirmButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyRightButton));

		} else if (mode == 2) {
			// Sell mode mirrors buy mode with green drawables, puts the pressed drawable on
			// sellButton, and switches to sell hints.
			productCodeInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			priceInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			priceInput.setHint(props.getProperty("INVEST_PRICE_SELL_HINT"));
			stockAmountInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			stockAmountInput.setHint(props.getProperty("INVEST_STOCK_COUNT_SELL_HINT"));

			buyButton.setBackgroundResource(DrawableRes.btn_invest_add_green);
			sellButton.setBackgroundResource(DrawableRes.btn_invest_add_green_pressed);
			contentLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

			cancelButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
			confirmButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyRightButton));
		}
	}
	/**
	 * Sets every title, button and input text to the keyZ06 skin colour. Button heights and
	 * margins are given in dp through scaleDp, so they scale with screen density.
	 */
	@Override
	protected void initExtraViews(){
		productTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		buySellTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		priceTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		stockCountTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

		// These casts assume each view sits in a LinearLayout. Layout params of any other type
		// would throw ClassCastException.
		LayoutParams buyButtonParam = (LayoutParams) buyButton.getLayoutParams();
		buyButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		buyButtonParam.gravity = Gravity.CENTER;
		buyButtonParam.height = (int) DimensionTextUtility.scaleDp(activity, 40);
		buyButtonParam.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		buyButtonParam.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		
		LayoutParams sellButtonParam = (LayoutParams) sellButton.getLayoutParams();
		sellButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		sellButtonParam.gravity = Gravity.CENTER;
		sellButtonParam.height = (int) DimensionTextUtility.scaleDp(activity, 40);
		sellButtonParam.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		sellButtonParam.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		sellButtonParam.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		
		LayoutParams cancelButtonParam = (LayoutParams) cancelButton.getLayoutParams();
		cancelButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		// Cancel and confirm both get weight 1, so they split their row equally. Their 10/5 and
		// 5/10 margins leave 10dp at each outer edge and a 10dp gap in the middle (5 + 5).
		cancelButtonParam.weight = 1;
		cancelButtonParam.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
		cancelButtonParam.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		cancelButtonParam.height = (int) DimensionTextUtility.scaleDp(activity, 40);
		
		LayoutParams confirmButtonParam = (LayoutParams) confirmButton.getLayoutParams();
		confirmButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		confirmButtonParam.weight = 1;
		confirmButtonParam.height = (int) DimensionTextUtility.scaleDp(activity, 40);
		confirmButtonParam.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		confirmButtonParam.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
		
		// The name view is hidden, and onStockSelected writes the code and the name together into
		// the code field.
		productNameView.setVisibility(View.GONE);
		productSearchButton.setBackgroundResource(DrawableRes.tbar_search_n);
		productSearchButton.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 40);
		productSearchButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 40);


		LayoutParams productCodeInputParam = (LayoutParams) productCodeInput.getLayoutParams();
		productCodeInput.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		productCodeInput.setGravity(Gravity.LEFT);
		productCodeInputParam.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		// Weight 1 lets the code input take whatever space is left over in its row.
		productCodeInputParam.weight = 1;
		
		LayoutParams priceInputParam = (LayoutParams) priceInput.getLayoutParams();
		priceInput.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		priceInputParam.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);

		LayoutParams countInputParam = (LayoutParams) stockAmountInput.getLayoutParams();
		stockAmountInput.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		countInputParam.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);

	}

	@Override
	protected void onStockSelected(STKItem selected){
		// A null item, code or name clears the field. Otherwise code 1234 with name Demo is shown
		// as "1234 Demo".
		if (selected != null && selected.code != null && selected.name != null) {
			productCodeInput.setText(selected.code+" "+selected.name);
		}else {
			productCodeInput.setText("");
		}	
	}

	@Override
	protected void bindViews() {
		// Each title uses the text before the first colon of its property, so "Price:xx" gives
		// "Price". A property without a colon is used whole, and a missing property throws
		// NullPointerException at split.
		productTitleView.setText(props.getProperty("INVESTCALCULATING_PRODUCT_TITLE").split(":")[0]);
		buySellTitleView.setText(props.getProperty("INVESTCALCULATING_BUY_SELL_BUTTON").split(":")[0]);
		priceTitleView.setText(props.getProperty("INVESTCALCULATING_PRICE_TITLE").split(":")[0]);
		stockCountTitleView.setText(props.getProperty("INVESTCALCULATING_STOCK_COUNT_TITLE").split(":")[0]);
	}

}
