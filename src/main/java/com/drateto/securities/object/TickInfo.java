/*
 * Describes one tick-size band: a price range from min to max, and the tick that applies inside
 * it. A band is built from a "min,max,tick" string, and callers can test a price against it to
 * pick the matching band. Prices and bounds stay strings and are parsed as floats on each check.
 * An unparsable value makes a check return false.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.securities.utility.DratetoLog;

import java.io.Serializable;

/**
 * 最小跳動點相關資訊，包含最小跳動點與適用的范圍
 */
public class TickInfo implements Parcelable, Serializable {
	/**
	 * parcelable creator called by android architecture
	 */
	public static final Creator<TickInfo> CREATOR = new TickInfoCreator();
	private static final long serialVersionUID = -6033602461875080150L;
	/**
	 * 價格跳動最大值
	 */
	public String max;
	/**
	 * 價格跳動最小值
	 */
	public String min;
	/**
	 * 最小跳動點
	 */
	public String tick;
	public int index;

	public TickInfo() {
		this(null);
	}

	/**
	 * Missing parts keep their defaults of empty bounds and tick "0.01". For example, "10,50,0.05"
	 * gives min 10, max 50, tick 0.05, while "10" sets only min.
	 */
	public TickInfo(String def) {
		max = "";
		min = "";
		tick = "0.01";

		if (!TextUtils.isEmpty(def)) {
			String[] token = def.split(",");
			if (token.length > 0) {
				min = token[0];
			}
			if (token.length > 1) {
				max = token[1];
			}
			if (token.length > 2) {
				tick = token[2];
			}
		}
	}

	/**
	 * 根據輸入的價格是否在本跳動點資訊物件的最大值與最小值之間，本方法可用來找出適用的跳動點資訊。
	 * @param price 輸入的價格資訊
	 * @return 是否在本物件的最大值與最小值之間
	 */
	public boolean isInRange(String price) {
		// The range is half-open. With min 10 and max 50, a price of 10 is in and 50 is out. An
		// empty max or min fails to parse, so the method logs and returns false.
		boolean isIn = false;

		if (!TextUtils.isEmpty(price)) {
			try {
				float fMax = Float.parseFloat(max);
				float fMin = Float.parseFloat(min);
				float fPrice = Float.parseFloat(price);

				isIn = (fPrice >= fMin) && (fPrice < fMax);
			} catch (Exception e) {
				DratetoLog.debug("Match Sub-brokerage tick info exception , max:" + max + ",min:" + min + ",tick:" + tick + ",current:" + price);
				e.printStackTrace();
			}
		}

		return isIn;
	}

	public boolean matchesRange(String price, boolean forBuy) {
		boolean isIn = false;

		if (!TextUtils.isEmpty(price)) {
			try {
				float fMax = Float.parseFloat(max);
				float fMin = Float.parseFloat(min);
				float fPrice = Float.parseFloat(price);

				// Buy checks exclude max while sell checks include it. With max 50, a price of 50
				// matches only when forBuy is false.
				if (forBuy) {
					isIn = (fPrice >= fMin) && (fPrice < fMax);
				} else {
					isIn = (fPrice >= fMin) && (fPrice <= fMax);
				}
			} catch (Exception e) {
				DratetoLog.debug("Match Sub-brokerage tick info exception , max:" + max + ",min:" + min + ",tick:" + tick
						+ ",current:" + price);
				e.printStackTrace();
			}
		}

		return isIn;
	}

	public boolean isEqualToMax(String price) {
		boolean eq = false;

		if (!TextUtils.isEmpty(price)) {
			try {
				// The comparison is between floats, so "50" and "50.00" count as equal.
				eq = Float.parseFloat(price) == Float.parseFloat(max);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return eq;
	}

	public boolean isEqualToMin(String price) {
		boolean eq = false;

		if (!TextUtils.isEmpty(price)) {
			try {
				eq = Float.parseFloat(price) == Float.parseFloat(min);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return eq;
	}

	/**
	 * 取得輸出成字串時的資訊
	 * @return String
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("max=").append(max).append(";");
		builder.append("min=").append(min).append(";");
		builder.append("tick=").append(tick).append(";");

		return builder.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only max, min and tick are written, in this order; index is not part of the parcel.
		dest.writeString(max);
		dest.writeString(min);
		dest.writeString(tick);
	}
}
