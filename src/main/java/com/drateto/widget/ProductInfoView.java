/*
 * Holds one product's quote fields copied from an STKItem and builds a vertical layout: an
 * optional name line above a ProductPriceBar that paints those fields. bind must run before
 * createView, and createView before refresh, because the bar reads the fields directly and refresh
 * uses the chartView that createView makes. refresh stamps the update time, redraws, and starts
 * RefreshTask polling every 500 ms. The context must be an Activity.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;
import java.util.Properties;

public class ProductInfoView {

	private final String viewName = "ProductBaseInfoView";

	Context context;
	Properties properties;

	// 商品代碼(Product ID)
	private String productId;

	private String marketCode;

	private String exchangeType;

	String closePrice;
	
	String referencePrice;
	
	// 漲跌
	String changeSign;

	String colorKey;
	
	// 成交金額
	String turnover;

	private String openPrice;

	private String upperLimit;

	private String lowerLimit;

	private String lastPrice;

	private String productCode;

	private String flag;

	// 商品名稱
	String productName;

	private String remark;

	ArrayList<String> alertList;

	// 錯誤訊息
	String errorMessage;

	// 最後更新時間
	long lastUpdateTime;

	// 繪製資訊報價條的大小
	float baseSize;

	// 間隔
	float padding;

	// 繪製報價條
	ProductPriceBar chartView;

	// 商品項目
	private STKItem item;

	// 是否展開
	private boolean expanded;

	private boolean futuresFractionEnabled;

	public ProductInfoView(Context context, int layoutResourceId) {
		this.context = context;
		properties = ConfigLoader.loadMessageProperties(context);
		// baseSize is 18 dp scaled to pixels. padding is a quarter of it, truncated to whole
		// pixels, so 54 px gives 13.
		baseSize = DimensionTextUtility.scaleDp((Activity)context, 18);
		padding = (int) (baseSize / 4);
		expanded = false;
		futuresFractionEnabled = false;
	}
	
	/**
	 * 設定商品資訊
	 */
	public void bind(STKItem item, ArrayList<String> alertList) {
		this.item = item;

		// The STKItem mapping is fixed: closePrice and lastPrice both take extraB. errorMessage
		// takes category2, and a non-null value switches the bar to error mode.
		productCode = item.amount;
		flag = item.marginRate;
		productName = item.name;
		exchangeType = item.marketType;
		marketCode = item.type;
		productId = item.code;

		closePrice = item.extraB;
		referencePrice = item.yClose;
		changeSign = item.extraA;
		
		colorKey = item.deal;
		turnover = item.buy;

		this.alertList = alertList;

		errorMessage = item.category2;
		upperLimit = item.prefix;
		lowerLimit = item.category;
		openPrice = item.tradeUnit;
		lastPrice = item.extraB;
		remark = item.limitDown;
		futuresFractionEnabled = ConfigLoader.isFuturesFractionEnabled(context, productCode , productId);
	}

	/**
	 * Collapsed height is 4/3 of baseSize; expanded adds room for the name row. For 54 px these
	 * give 72 and 138.
	 */
	public int getHeight() {
		if (!expanded) {
			return (int) (baseSize + (baseSize / 3));
		}
		else {
			return (int) (baseSize * 2 + (baseSize / 1.8));
		}
	}

	/**
	 * 是否展開
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * 根據目前狀態產生View
	 */
	public View createView() {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		// The name is yellow, or red when flag is set and not "0". The code in brackets is
		// appended only when there is no error, the exchange type is in the list and the market
		// code is not ZZ. exchangeType and marketCode must be non-null on that path.
		if (true == expanded) {

			// 股名，代號的文字顏色
			int nameColor = 0xFFFFFF00;
			if (flag != null && !flag.equals("0")) {
				nameColor = Color.RED;
			}

			// 股名
			StringBuffer title = new StringBuffer();
			title.append(productName);

			if (errorMessage == null) {
				if ((exchangeType.equals("01") || exchangeType.equals("02")
						|| exchangeType.equals("06") || exchangeType.equals("07")
						|| exchangeType.equals("08") || exchangeType.equals("09"))
						&& !marketCode.equals("ZZ")) {
					title.append("(").append(productId).append(")");
				}
			}

			View name = DimensionTextUtility.createTextView(context, title.toString(),
					16, nameColor, -999,
					3);
			linearLayout.addView(name);
		}

		// Each call creates a new bar and replaces chartView, which refresh and RefreshTask use.
		chartView = new ProductPriceBar(this, context);

		linearLayout.addView(chartView);

		return linearLayout;
	}

	public void refresh() {
		lastUpdateTime = System.currentTimeMillis();
		chartView.invalidate();
		// Each call queues a check; RefreshTask re-queues itself while under a second has passed.
		chartView.postDelayed(refreshTask, 500);
	}

	/**
	 * 每500ms檢查一次，更新超過1秒後清除注意事項資料並重繪
	 */
	Runnable refreshTask = new RefreshTask(this);
}
