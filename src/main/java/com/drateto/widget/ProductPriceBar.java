/*
 * Custom view that paints one quote row from its owning ProductInfoView. It draws a translucent
 * rounded background, then either the name, a percentage and a turnover figure, or just the error
 * message in red. The screen width minus half of baseSize is split into three equal columns, and
 * right-aligned text is anchored at column ends plus padding.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.PriceFormatter;

import java.math.BigDecimal;

/**
 * 繪製報價條
 * 
 */
class ProductPriceBar extends View {
	public ProductPriceBar(ProductInfoView owner, Context context) {
		super(context);
		this.owner = owner;

		// 計算各欄寬度
		int width = (int) (DimensionTextUtility.getScreenWidth((Activity)context) - owner.baseSize / 2);
		columnWidths = new int[3];
		columnWidths[0] = width / 3;
		columnWidths[1] = columnWidths[0];
		columnWidths[2] = columnWidths[0];
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint p = new Paint();

		p.setAntiAlias(true);
		p.setTextSize(owner.baseSize);
		p.setTextAlign(Paint.Align.LEFT);

		float x = 0;
		float y = 0;

		// 繪製背景
		p.setColor(0x55EEEEEE);
		p.setStyle(Paint.Style.FILL);

		canvas.drawRoundRect(new RectF((int) (owner.baseSize / 8), 0, (int) (DimensionTextUtility.getScreenWidth((Activity)owner.context) - owner.baseSize / 8), (int) (owner.baseSize + owner.padding)), 6, 6, p);

		if (owner.errorMessage == null) {

			y = owner.baseSize;

			// 商品名稱
			p.setTextAlign(Paint.Align.LEFT);
			p.setColor(0xFFFFFFFF);
			canvas.drawText(owner.productName, owner.padding, y, p);

			p.setTextAlign(Paint.Align.RIGHT);

			// 漲跌幅
			x = columnWidths[0] + columnWidths[1] + owner.padding;// padding即為靠右邊流出的空間

			String changePercentage = "";

			float x1 = columnWidths[0] + owner.padding;
			double result = 0.0;
			// Divides closePrice × 100 by referencePrice to two places. Any exception leaves
			// result at 0, which is shown as "--".
			try {
				BigDecimal ratio = new BigDecimal((NumberUtils.divide(
						NumberUtils.multiply(owner.closePrice, "100"),owner.referencePrice, 2)));
				result = ratio.doubleValue();
			} catch (Exception e) {}
			
			
			if (result == 0.0) {
				// 無漲跌幅顯示'--'
				changePercentage = "--";
				p.setColor(0xFFFFFFFF);
				canvas.drawText(changePercentage, x, y, p);
			} else {
				changePercentage = String.format("%1.2f", result) + "%";
				// changeSign "+" or "*" prefixes a plus, and "-" or "/" a minus; other signs print
				// the number unsigned. changeSign must be non-null here.
				if (owner.changeSign.equals("+") || owner.changeSign.equals("*")) {
					changePercentage = "+" + changePercentage;
				} else if (owner.changeSign.equals("-") || owner.changeSign.equals("/")) {
					changePercentage = "-" + changePercentage;
				}
				p.setColor(PriceFormatter.comparePriceColor(owner.referencePrice, owner.colorKey));
				canvas.drawText(changePercentage, x, y, p);
			}

			// 成交金額
			x = columnWidths[0] + columnWidths[1] + columnWidths[2] + owner.padding;// 將文字從整行最右邊向左綁，並空出padding的空間

			float x2 = columnWidths[0] + columnWidths[1] + owner.padding;
			if (owner.turnover != null && !owner.turnover.equals("0")) {
				p.setColor(PriceFormatter.comparePriceColor(owner.referencePrice, owner.colorKey));
				// 格式為100.00億元
				float tTurnover = Float.parseFloat(owner.turnover) / 100000000;
				canvas.drawText(String.format("%1.2f", tTurnover)
						+ owner.properties.getProperty("BILLION"), x, y, p);
			} else {
				// 顯示'--'
				p.setColor(0xFFFFFFFF);
				canvas.drawText("--", x, y, p);
			}
			
		} else {
			// 錯誤訊息
			p.setColor(0xFFFF0000);
			// Error text starts at the second column.
			canvas.drawText(owner.errorMessage, columnWidths[0] + owner.padding, owner.baseSize, p);
		}
	}

	// Parent
	final ProductInfoView owner;

	private int[] columnWidths;

}
