/*
 * Renders a ten-level buy and sell price ladder under a header of item title, last price, change,
 * volume and time, on top of the BestFive base class. initViews inflates one of two layouts,
 * chosen by AppState.isLocked, and fixes the text size that every later styling call uses, so it
 * must run before clear or setItem. clear puts every row and header field back to white
 * placeholder text. setItem walks the item's level arrays row by row: it colors each price against
 * item.yClose, marks the high and low, sums the volumes into two totals and passes a ratio to an
 * InOutBar.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.DratetoTextView;

public class BestTen extends BestFive{
	/**
	 * Ten rows of six view ids, one row per level. Columns 0 to 2 are the buy side's marker,
	 * volume and price cells, and columns 3 to 5 are the sell side's price, volume and marker
	 * cells. The row index is the level index, so neither side's array may hold more than ten
	 * entries.
	 */
	private static final int rowViewIds[][] = new int[][] {
			{ TradeViewIds.TV_URow1_0, TradeViewIds.TV_URow1_1,
					TradeViewIds.TV_URow1_2, TradeViewIds.TV_URow1_3,
					TradeViewIds.TV_URow1_4, TradeViewIds.TV_URow1_5 },
			{ TradeViewIds.TV_URow2_0, TradeViewIds.TV_URow2_1,
					TradeViewIds.TV_URow2_2, TradeViewIds.TV_URow2_3,
					TradeViewIds.TV_URow2_4, TradeViewIds.TV_URow2_5  },
			{ TradeViewIds.TV_URow3_0, TradeViewIds.TV_URow3_1,
					TradeViewIds.TV_URow3_2, TradeViewIds.TV_URow3_3,
					TradeViewIds.TV_URow3_4, TradeViewIds.TV_URow3_5  },
			{ TradeViewIds.TV_URow4_0, TradeViewIds.TV_URow4_1,
					TradeViewIds.TV_URow4_2, TradeViewIds.TV_URow4_3,
					TradeViewIds.TV_URow4_4, TradeViewIds.TV_URow4_5  },
			{ TradeViewIds.TV_URow5_0, TradeViewIds.TV_URow5_1,
					TradeViewIds.TV_URow5_2, TradeViewIds.TV_URow5_3,
					TradeViewIds.TV_URow5_4, TradeViewIds.TV_URow5_5  },
			{ TradeViewIds.TV_URow6_0, TradeViewIds.TV_URow6_1,
					TradeViewIds.TV_URow6_2, TradeViewIds.TV_URow6_3,
					TradeViewIds.TV_URow6_4, TradeViewIds.TV_URow6_5  },
			{ TradeViewIds.TV_URow7_0, TradeViewIds.TV_URow7_1,
					TradeViewIds.TV_URow7_2, TradeViewIds.TV_URow7_3,
					TradeViewIds.TV_URow7_4, TradeViewIds.TV_URow7_5  },
			{ TradeViewIds.TV_URow8_0, TradeViewIds.TV_URow8_1,
					TradeViewIds.TV_URow8_2, TradeViewIds.TV_URow8_3,
					TradeViewIds.TV_URow8_4, TradeViewIds.TV_URow8_5  },
			{ TradeViewIds.TV_URow9_0, TradeViewIds.TV_URow9_1,
					TradeViewIds.TV_URow9_2, TradeViewIds.TV_URow9_3,
					TradeViewIds.TV_URow9_4, TradeViewIds.TV_URow9_5  },
			{ TradeViewIds.TV_URow10_0, TradeViewIds.TV_URow10_1,
					TradeViewIds.TV_URow10_2, TradeViewIds.TV_URow10_3,
					TradeViewIds.TV_URow10_4, TradeViewIds.TV_URow10_5  },
	};

	/**
	 * Set by initViews and applied by styleTextView; it stays 0 until initViews has run.
	 */
	private float textSize;

	public BestTen(Context context) {
		super(context);
	}

	public BestTen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only the locked state selects the v2 layout. Whichever layout is inflated must contain every
	 * id that clear and setItem cast without a null check.
	 */
	@Override
	public void initViews() {
		View v = null;
		if (AppState.isLocked) {
			v = View.inflate(getContext(), TradeLayouts.order_best_ten_v2, null);
		}
		else {
			v = View.inflate(getContext(), TradeLayouts.order_best_ten, null);
		}
		
		// The scaled value is later passed to TextView.setTextSize, which reads a plain float as
		// scaled pixels.
		textSize = DimensionTextUtility.scaleDp(getContext(), 22);
		if (v != null)
			super.addView(v);
	}

	/**
	 * 重置所有檔位與標題顯示
	 */
	@Override
	public  void clear() {
		//上
		for (int i = 0; i < 10; i++) {
			// Buy side: marker emptied, volume and price reset to "--", all in white.
			TextView r1c0 = (TextView) super.findViewById(rowViewIds[i][0]);
			TextView r1c1 = (TextView) super.findViewById(rowViewIds[i][1]);
			DratetoTextView r1c2 = (DratetoTextView) super
					.findViewById(rowViewIds[i][2]);
			// Restyling here gives an empty ladder the same size and height that setItem applies.
			styleTextView(r1c2);
			r1c0.setTextColor(Color.WHITE);
			r1c0.setText("");
			r1c1.setTextColor(Color.WHITE);
			r1c1.setText("--");
			r1c2.setTextColor(Color.WHITE);
			r1c2.setText("--");

			// Dropping the drawable first removes the transparent background that setItem gives a
			// cell whose price matches item.deal.
			r1c2.setBackgroundDrawable(null);
			r1c2.setBackgroundColor(android.R.color.background_dark);

		}

		//下
		for (int i = 0; i < 10; i++) {
			// The sell side mirrors the buy side in columns 3 to 5: price in 3, volume in 4 and
			// marker in 5.
			DratetoTextView r2c0 = (DratetoTextView) super
					.findViewById(rowViewIds[i][3]);
			TextView r2c1 = (TextView) super.findViewById(rowViewIds[i][4]);
			TextView r2c2 = (TextView) super.findViewById(rowViewIds[i][5]);
			styleTextView(r2c0);
			r2c1.setTextColor(Color.WHITE);
			r2c1.setText("--");
			r2c0.setTextColor(Color.WHITE);
			r2c0.setText("--");

			r2c0.setBackgroundDrawable(null);
			r2c0.setBackgroundColor(android.R.color.background_dark);
			
			r2c2.setTextColor(Color.WHITE);
			r2c2.setText("");
		}

		// InRed and InGreen may be absent from the inflated layout, so they are hidden only when
		// found.
		if (super.findViewById(TradeViewIds.InRed) != null) {
			super.findViewById(TradeViewIds.InRed).setVisibility(View.GONE);
		}

		if (super.findViewById(TradeViewIds.InGreen) != null) {
			super.findViewById(TradeViewIds.InGreen).setVisibility(View.GONE);
		}

		//上方
		((TextView) super.findViewById(TradeViewIds.TV_best5_iteminfo))
				.setText("--");
		DratetoTextView dratetoText = (DratetoTextView) super
				.findViewById(TradeViewIds.TV_best5_itemprice);
		dratetoText.setText("--");
		dratetoText.setTextColor(Color.WHITE);
		TextView changePercent = (TextView) super
				.findViewById(TradeViewIds.TV_best5_pricerange);
		changePercent.setText("(--)");
		changePercent.setTextColor(this.getContext().getResources()
				.getColor(android.R.color.white));
		TextView tv_vol = (TextView) super
				.findViewById(TradeViewIds.TV_best5_vol);
		tv_vol.setText("--");
		tv_vol.setTextColor(this.getContext().getResources()
				.getColor(android.R.color.white));
		((TextView) super.findViewById(TradeViewIds.TV_best5_time))
				.setText("--:--:--");

		((TextView) findViewById(TradeViewIds.TV_SRow_1)).setText("--");
		((TextView) findViewById(TradeViewIds.TV_SRow_2)).setText("--");
		
		// TV_IN and TV_OUT are optional, unlike the header views above, which are cast and used
		// directly.
		if (findViewById(TradeViewIds.TV_IN) != null)
		(((TextView) findViewById(TradeViewIds.TV_IN))).setText("");
		
		if (findViewById(TradeViewIds.TV_OUT) != null)
		(((TextView) findViewById(TradeViewIds.TV_OUT))).setText("");

	}

	// 增加text view 樣式
	private void styleTextView(DratetoTextView view) {
		// Centers the text, applies textSize and writes 70 straight into the existing layout
		// params, in pixels. The view must already have a parent so that getLayoutParams is
		// non-null. No requestLayout follows, so the new height shows on the next layout pass.
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		int height = 70;
		ViewGroup.LayoutParams layoutParams = view
				.getLayoutParams();
		layoutParams.height = height;
	}

	/**
	 * Does nothing for a null item. The arrays pair by index: each buy row with a price needs an
	 * integer string in bv at the same index, and the same holds for a and av. Example: b =
	 * {"101.5", ""} with bv = {"5", ""} fills row 0 with volume 5, sets row 1 to "--" and leaves
	 * buyCount at 5.
	 */
	@Override
	public void setItem(STKItem item, int infoStatus, int bestFiveStatus) {

		if (item != null) {
			// 最高價 最低價
			String highestBid = item.hi;
			String lowestBid = item.low;
			String[] b = item.priceLevels;//買的價格
			String[] bv = item.lotSizes;//買方的數量
			String[] a = item.contractSizes;//賣的價格
			String[] av = item.expiries;//賣方的數量
			int buyCount = 0;
			int sellCount = 0;

			settingTitleData(item);

			// This runs after settingTitleData and overwrites the title it wrote with itemName
			// alone, so the item code is not visible once setItem returns.
			settingTitleDataOption(item);

			// Clears both highlights before the rows decide. The override in this class is empty,
			// so here these calls have no effect.
			setHighlightVisibility(false,false);
			// 買
			for (int i = 0; i < b.length; i++) {
				TextView t1 = (TextView) super.findViewById(rowViewIds[i][0]);
				TextView t2 = (TextView) super.findViewById(rowViewIds[i][1]);
				DratetoTextView t3 = (DratetoTextView) super
						.findViewById(rowViewIds[i][2]);
				// The cell is tagged with the item and its side before any branch, so even a "--"
				// cell carries them for its click listener.
				t3.setSTKItem(item);
				t3.setStkItemKey("BUY");

				// Only a non-empty price adds to buyCount. parseInt throws on a non-integer
				// volume, so bv[i] must be a whole number in this branch.
				if (b[i] != null && !b[i].equals("")) {
					buyCount += Integer.parseInt(bv[i]);
					t2.setText(bv[i]);

					// Example: with yClose "100", a price of "101.5" gives diff 1.5 and red, "100"
					// gives yellow and "99" gives green. Both strings must parse as floats.
					float diff = Float.parseFloat(b[i])
							- Float.parseFloat(item.yClose);
					if (diff > 0) {
						t3.setTextColor(Color.RED);// 紅色
					} else if (diff == 0) {
						t3.setTextColor(Color.YELLOW);// 黃色
					} else {
						t3.setTextColor(Color.GREEN);// 綠色
					}

					if (item.deal.equals(b[i])) {//成交價與此檔價格相等   //價格底色為透明
						t3.setBackgroundColor(Color.TRANSPARENT);// 背景
						// Only the top row can set the buy highlight.
						if(i==0){
							setHighlightVisibility(true,false);
						}
					} else {
						t3.setBackgroundDrawable(null);
						t3.setBackgroundColor(android.R.color.background_dark);
					}

					// H, L 的記號
					if (b[i].equals(highestBid)) {
						// The level is matched as a string against item.hi before item.low, so a
						// level equal to both shows H.
						t1.setTextColor(android.graphics.Color.RED);
						t1.setText("H");
					} else if (b[i].equals(lowestBid)) {
						t1.setTextColor(android.graphics.Color.GREEN);
						t1.setText("L");
					} else {
						t1.setTextColor(android.graphics.Color.WHITE);
						t1.setText("");
					}
					// The comparisons above use the raw string; the formatted text is only for
					// display.
					t3.setText(PriceFormatter.formatPrice(item.marketType, b[i]));
					styleTextView(t3);
					t3.postInvalidate();

				} else if ((item.marketType.equals("03") || item.marketType.equals("04")) && (bv[i] != null && bv[i].length() != 0)) {
					// For market types "03" and "04", a row with a blank price but a set volume
					// keeps the volume and the raw blank price. It gets no color and does not add
					// to buyCount.
					t2.setText(bv[i]);
					t3.setText(b[i]);
					t1.setText("");
				} else {
					// A row with no price falls back to the same placeholders that clear uses.
					t1.setTextColor(Color.WHITE);
					t1.setText("");
					t2.setTextColor(Color.WHITE);
					t2.setText("--");
					t3.setTextColor(Color.WHITE);
					t3.setText("--");
				}

				//點到買檔 透過此setListener 判斷是那個價格
				if (buyListener != null) {
					// A null listener leaves any listener from an earlier call in place.
					t3.setOnClickListener(buyListener);
				}
			}

			// 賣
			for (int i = 0; i < a.length; i++) {
				// Repeats the buy logic on a and av in columns 3 to 5, adds into sellCount and
				// passes its top-row highlight in the second argument.
				DratetoTextView t3 = (DratetoTextView) super
						.findViewById(rowViewIds[i][3]);
				TextView t5 = (TextView) super.findViewById(rowViewIds[i][4]);
				TextView t6 = (TextView) super.findViewById(rowViewIds[i][5]);

				t3.setSTKItem(item);
				t3.setStkItemKey("SELL");
				if (a[i] != null && !a[i].equals("")) {
					sellCount += Integer.parseInt(av[i]);
					t5.setText(av[i]);

					float diff = Float.parseFloat(a[i])
							- Float.parseFloat(item.yClose);
					if (diff > 0) {
						t3.setTextColor(Color.RED);// 紅色
					} else if (diff == 0) {
						t3.setTextColor(Color.YELLOW);// 黃色
					} else {
						t3.setTextColor(Color.GREEN);// 綠色
					}

					if (item.deal.equals(a[i])) {
						t3.setBackgroundColor(Color.TRANSPARENT);// 背景
						if(i==0){
							setHighlightVisibility(false,true);
						}
					} else {
						t3.setBackgroundDrawable(null);
						t3.setBackgroundColor(android.R.color.background_dark);
					}

					// H, L 的記號
					if (a[i].equals(highestBid)) {
						t6.setTextColor(android.graphics.Color.RED);
						t6.setText("H");
					} else if (a[i].equals(lowestBid)) {
						t6.setTextColor(android.graphics.Color.GREEN);
						t6.setText("L");
					} else {
						t6.setTextColor(android.graphics.Color.WHITE);
						t6.setText("");
					}
					t3.setText(PriceFormatter.formatPrice(item.marketType, a[i]));// 價格
					styleTextView(t3);
					t3.invalidate();
				} else if ((item.marketType.equals("03") || item.marketType.equals("04")) && (av[i] != null && av[i].length() != 0)) {
					t5.setText(av[i]);
					t3.setText(a[i]);
					t6.setText("");
				} else {
					t5.setTextColor(Color.WHITE);
					t5.setText("--");
					t3.setTextColor(Color.WHITE);
					t3.setText("--");
					t6.setTextColor(Color.WHITE);
					t6.setText("");
				}

				//點到賣檔 透過此setListener 判斷是那個價格
				if (sellListener != null) {
					t3.setOnClickListener(sellListener);
				}
			}


			// layout_in_out_bar must exist and is hidden on every call. The ratio bar is filled
			// only when Five_InRedGreen is found.
			LinearLayout ll = (LinearLayout) findViewById(TradeViewIds.layout_in_out_bar);
			ll.setVisibility(View.GONE);
			// 內外盤比例
			if (findViewById(TradeViewIds.Five_InRedGreen) != null) {
				String inRatio = "0";

				// 內外盤
				inRatio = item.outerRatio;
				// A missing, "null" or empty outerRatio is treated as 0.
				if (inRatio == null
						|| (inRatio != null && inRatio.equals("null")) || (inRatio != null && inRatio
						.equals(""))) {
					inRatio = "0";
				}

				InOutBar iob = (InOutBar) findViewById(TradeViewIds.view_inoutbar_RG);
				if (iob != null) {
					iob.setColors(0xFFE50000, 0xFF005315);
					// outerRatio is read as a percentage, so "62.5" becomes 0.625; InOutBar clamps
					// any result outside 0 to 1.
					float ratio = Float.parseFloat(inRatio);
					iob.setData(ratio / 100.0f);
				}
			}

			// A zero total shows as "(0)". Otherwise the count goes through formatVolume with the
			// market type, so a buyCount of 20 becomes "(" + formatVolume(marketType, "20") + ")".
			TextView txtFirstBid = (TextView) findViewById(TradeViewIds.TV_SRow_1);
			if (txtFirstBid != null)
				txtFirstBid.setText(buyCount == 0 ? "(" + buyCount + ")" : "("
						+ formatVolume(item.marketType, Integer.toString(buyCount)) + ")");


			TextView txtFirstAsk = (TextView) findViewById(TradeViewIds.TV_SRow_2);
			if (txtFirstAsk != null)
				txtFirstAsk.setText(sellCount == 0 ? "(" + sellCount + ")" : "("
						+ formatVolume(item.marketType, Integer.toString(sellCount)) + ")");
		}
	}

	/**
	 * Empty override, so the highlight calls in setItem have no visible effect in this view.
	 */
	@Override
	void setHighlightVisibility(boolean isBuyHighlighted, boolean isSellHighlighted) {
	}

	/**
	 * itemName is replaced only when item.name is non-null, so an update with no name keeps the
	 * previous name.
	 */
	@Override
	void settingTitleData(STKItem item) {
		if (item.name != null)
			itemName = item.name;

		((TextView) super.findViewById(TradeViewIds.TV_best5_iteminfo))
				.setText(itemName + " " + item.code);
		DratetoTextView dratetoText = (DratetoTextView) super
				.findViewById(TradeViewIds.TV_best5_itemprice);
		styleTextView(dratetoText);
		TextView changePercent = (TextView) super
				.findViewById(TradeViewIds.TV_best5_pricerange);

		TextView tv_vol = (TextView) super
				.findViewById(TradeViewIds.TV_best5_vol);
		// tv_vol is optional here, unlike the price, change and time views, which are used without
		// a null check.
		if (tv_vol != null) {
			// A null or "0" item.volume shows a yellow "--". Otherwise item.ownerCode must be non-null: "0"
			// gives green, anything else gives red.
			if (item.volume == null || item.volume.equals("0")) {
				tv_vol.setTextColor(Color.YELLOW);
				tv_vol.setText("--");
			} else {
				if (item.ownerCode.equals("0")) {
					tv_vol.setTextColor(Color.GREEN);
				} else {
					tv_vol.setTextColor(Color.RED);
				}

				String vol = formatAmount(item.volume);
				tv_vol.setText(vol);
			}
		}

		// Joins prefix, category and tradeUnit with colons, so "09", "30" and "15" give
		// "09:30:15".
		String styleTime = item.prefix + ":" + item.category + ":" + item.tradeUnit;
		((TextView) super.findViewById(TradeViewIds.TV_best5_time))
				.setText(styleTime);

		// deal and yClose are both parsed before the "0" check, so they must be numeric even when
		// the price is shown as "--".
		float diff = Float.parseFloat(item.deal) - Float.parseFloat(item.yClose);
		String strPrice = PriceFormatter.formatPrice(item.marketType, item.deal);
		// 期貨 成交價格顯示
		if (item.marketType.equals("03") || item.marketType.equals("04")) {
			// Market types "03" and "04" show deal unformatted.
			strPrice = item.deal;
		}
		// The zero test is on the display string: "0" switches the price and the change to yellow
		// placeholders.
		if (strPrice.equals("0")) {
			dratetoText.setText("--");
			dratetoText.setTextColor(Color.YELLOW);

			changePercent.setText(" (--)");
			changePercent.setTextColor(Color.YELLOW);
		} else {
			// All three branches build the same " (+extraB)" text and differ only in color: red
			// above yClose, green below it and yellow when equal.
			if (diff > 0) {
				dratetoText.setText(strPrice);
				changePercent.setText(" (" + "+" + item.extraB + ")");
				changePercent.setTextColor(Color.RED);

			} else if (diff < 0) {
				dratetoText.setText(strPrice);
				changePercent.setText(" (" + "+" + item.extraB + ")");
				changePercent.setTextColor(Color.GREEN);
			} else {
				dratetoText.setText(strPrice);
				changePercent.setText(" (" + "+" + item.extraB + ")");
				changePercent.setTextColor(Color.YELLOW);
			}
		}
	}

	/**
	 * Shows itemName only, at size 16 in scaled pixels. Because setItem calls this after
	 * settingTitleData, this is the title left on screen.
	 */
	@Override
	public void settingTitleDataOption(STKItem item) {
		TextView tvItemName = ((TextView) super.findViewById(TradeViewIds.TV_best5_iteminfo));
		tvItemName.setText(itemName);
		tvItemName.setTextSize(16);
	}
}
