/*
 * Keeps STKItem quote records current and derives display values from them. mergeItemTracked drops
 * an incoming item that is older than the stored one, copies its non-null fields onto the stored
 * item and records changed price fields in payloadBundle. It then calls refreshDerivedFields,
 * which recomputes the change flag, change amount, percentage range, high-low spread, outside
 * volume and column rows. Other helpers compute ratios for the POW00 and OTC00 codes, rescale
 * prices by the I_E3 factor from a Bundle, and load or save column orders as index strings into
 * the FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SORT list. mergeItem, mergeItemTracked and copyItem are
 * static synchronized, so they run one at a time; the other methods are not synchronized.
 */
package com.drateto.variable.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.LabelValue;
import com.drateto.variable.object.STKItem;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

public class StockItemUtils {
	/**
	 * Holds the price parsed by the latest buildPriceDisplay call. Being static, it is shared by
	 * all callers, and each call writes it before reading it.
	 */
	static BigDecimal lastDecimal;
	
	/**
	 * Recomputes derived fields of the item in place. When AppState.isUseRdx() is false, the else
	 * branch also sets openInterest through calcAdvPrice. In both modes calcUpdnAndRange, calcFlap
	 * and calcOutsideVolume run again after the branch, so their fields hold the result of the
	 * last run. applyPendingColumn fills the last cell of each row before splitColumnValues may
	 * write cell 5, so in a six-cell row the value from reserved wins over the tag.
	 */
	public static void refreshDerivedFields(STKItem stockItem) {
		if(AppState.isUseRdx()) {
			calcUpdnAndRange(stockItem);
			calcFlap(stockItem);
		} else {
			calcUpdnAndRange(stockItem);
			calcFlap(stockItem);
			calcAdvPrice(stockItem);
			calcOutsideVolume(stockItem);
		}
		calcUpdnAndRange(stockItem);
		calcFlap(stockItem);
		calcOutsideVolume(stockItem);
		applyPendingColumn(stockItem);
		splitColumnValues(stockItem);
	}

	/**
	 * Sets extraA to a flag, extraB to the unsigned change of deal against yClose, and extraC to
	 * the percentage change. The flag is "!" when deal parses to zero, "*" at limitUp, "/" at
	 * limitDown, "+", "-" or "=" from diffWithSign otherwise, and "=" when anything in the try
	 * block throws; in that case extraB keeps "0".
	 */
	public static void calcUpdnAndRange(STKItem stockItem) {
		String retColor = null;
		String retUpDn = "0";
		try {
			// Only the first parsed value is read below. A parse that throws skips straight to the
			// catch.
			long[] times = new long[] {PriceFormatter.parseScaled(stockItem.deal),
					PriceFormatter.parseScaled(stockItem.limitUp),PriceFormatter.parseScaled(stockItem.limitDown),
					PriceFormatter.parseScaled(stockItem.yClose)};
			
			if (times[0] == 0) {
				retColor = "!";
				retUpDn = "0";
			} else {
				// The limit checks compare strings, so a deal of "10.0" does not match a limitUp
				// of "10".
				if (stockItem.deal.equals(stockItem.limitUp)) {
					retColor = "*";
					retUpDn = diffWithSign(stockItem.deal, stockItem.yClose)[1];
				} else if (stockItem.deal.equals(stockItem.limitDown)) {
					retColor = "/";
					retUpDn = diffWithSign(stockItem.deal, stockItem.yClose)[1];
				} else {
					String[] res = diffWithSign(stockItem.deal, stockItem.yClose);
					retColor = res[0];
					retUpDn = res[1];
				}
			}
		} catch (Exception e) {
			retColor = "=";
		}
		
		stockItem.extraA= retColor;
		stockItem.extraB= retUpDn;
		
		// The range needs a usable base price, so a missing yClose, "0" or "-" gives extraC "0".
		if (retUpDn != null && stockItem.yClose != null && stockItem.yClose.equals("0") == false && stockItem.yClose.equals("-") == false) {
			// extraB is unsigned, so a fall and a rise of the same size give the same positive
			// range. Example: extraB "1.5" with yClose "50" gives 150 / 50 = 3.00, so extraC is
			// "3.00%".
			BigDecimal scaledChange = new BigDecimal(retUpDn).multiply(new BigDecimal(100));
			BigDecimal range = null;
			try {
				// A yClose such as "0.00" passes the string checks above but makes this divide
				// throw ArithmeticException, which yields "0". Results of zero, or of 100000 and
				// above, also give "0".
				range = scaledChange.divide(new BigDecimal(stockItem.yClose), 2, RoundingMode.HALF_UP);
				
				if (range.compareTo(new BigDecimal("0")) > 0 && range.compareTo(new BigDecimal("100000")) < 0) {
					stockItem.extraC= new StringBuilder(range.toPlainString())
						.append("%").toString();						
				}else {
					stockItem.extraC= "0";
				}
			} catch (ArithmeticException e) {
				stockItem.extraC= "0";
			}			
		} else {
			stockItem.extraC= "0";
		}
	}

	
	/**
	 * Subtracts close from deal exactly. Both decimal strings are aligned to the same number of
	 * fractional digits, joined into longs, subtracted, and the point is put back. It returns
	 * {flag, unsigned difference}: "+" when deal is larger, "-" when smaller, and "=" with "0"
	 * when they are equal or when parsing fails. Example: deal "10.5", close "9.75" become 1050
	 * and 975; the difference 75 with two decimals is padded to "075" and printed as "0.75", with
	 * flag "+".
	 */
	private static String[] diffWithSign(String deal, String close) {
		String retColor = null;
		String retUpDn = "0";
		
		try {
			StringBuilder dealX = new StringBuilder(deal);
			StringBuilder closeX = new StringBuilder(close);
			
			// A trailing point, as in "12.", is dropped first so that such a value counts as
			// having no decimals.
			if (dealX.indexOf(".") == dealX.length()-1) dealX.deleteCharAt(dealX.indexOf("."));
			if (closeX.indexOf(".") == closeX.length()-1) closeX.deleteCharAt(closeX.indexOf("."));
			
			int dealPeriodLength = dealX.indexOf(".") == -1 ? 0 : dealX.length() - dealX.indexOf(".") - 1;
			int closePeriodLength = closeX.indexOf(".") == -1 ? 0 : closeX.length() - closeX.indexOf(".") - 1;
			// Every branch below assigns xPeriod again, so after alignment it equals the count of
			// fractional digits both numbers share.
			int xPeriod = (dealX.indexOf(".") == -1 && closeX.indexOf(".") == -1) ? -1 : 0;
			
			// The side with fewer decimals gets zeros appended, so both strings become integers at
			// the same scale once their points are removed.
			if (dealPeriodLength > closePeriodLength) {
				int diffX = dealPeriodLength - closePeriodLength;
				if(dealX.indexOf(".") != -1) dealX.deleteCharAt(dealX.indexOf("."));
				if(closeX.indexOf(".") != -1) closeX.deleteCharAt(closeX.indexOf("."));
				
				for (int i = 0; i < diffX; i++) {
					closeX.append("0");
				}
				
				xPeriod = dealPeriodLength;
				
			} else if (dealPeriodLength < closePeriodLength) {
				int diffX = closePeriodLength - dealPeriodLength;
				if (dealX.indexOf(".") != -1) dealX.deleteCharAt(dealX.indexOf("."));
				if (closeX.indexOf(".") != -1) closeX.deleteCharAt(closeX.indexOf("."));
				
				for (int i = 0; i < diffX; i++) {
					dealX.append("0");
				}
				
				xPeriod = closePeriodLength;
			} else {
				if (dealX.indexOf(".") != -1) dealX.deleteCharAt(dealX.indexOf("."));
				if (closeX.indexOf(".") != -1) closeX.deleteCharAt(closeX.indexOf("."));
				
				xPeriod = dealPeriodLength;
			}	
			
			// A string with too many digits for a long throws here and ends in the catch with flag
			// "=".
			long dealL = Long.parseLong(String.valueOf(dealX));
			long closeL = Long.parseLong(String.valueOf(closeX));
			String checkX;
			
			if (dealL > closeL) {
				retColor = "+";
				long diffX = dealL - closeL;
				StringBuilder uduX = new StringBuilder(String.valueOf(diffX));
				// Pads with leading zeros until there are at least xPeriod + 1 digits, so at least
				// one digit stands before the inserted point, as in "0.75".
				int lengX = xPeriod - uduX.length() + 1;
				
				if (lengX > 0) {
					for (int i = 0; i < lengX; i++) {
						uduX.insert(0, "0");
					}
				}
				
				if (xPeriod > 0) {
					uduX.insert(uduX.length() - xPeriod, ".");
				}
				checkX = String.valueOf(uduX);
				
			} else if (dealL < closeL) {
				retColor = "-";
				long diffX = closeL - dealL;
				StringBuilder uduX = new StringBuilder(String.valueOf(diffX));
				int lengX = xPeriod - uduX.length() + 1;
				
				if (lengX > 0) {
					for (int i = 0; i < lengX; i++) {
						uduX.insert(0, "0");
					}
				}
				
				if (xPeriod > 0) {
					uduX.insert(uduX.length() - xPeriod, ".");
				}
				
				checkX = String.valueOf(uduX);
			} else {
				retColor = "=";
				checkX = "0";
			}
			retUpDn = checkX;
		} catch (Exception er) {
			retColor = "=";			
		}
		return new String[] { retColor, retUpDn };
	}

	
	/**
	 * Sets extraD to (hi - low) * 100 / yClose, rounded HALF_UP to two places, with "%" appended
	 * when positive. Missing or "-" inputs, a yClose of "0", a non-positive result or a zero
	 * divisor all give "0". Example: hi "52", low "49", yClose "50" gives 300 / 50, so extraD is
	 * "6.00%".
	 */
	public static void calcFlap(STKItem stockItem) {
		if(stockItem.hi != null && stockItem.low != null && stockItem.yClose != null && stockItem.yClose.equals("0") == false &&
				stockItem.hi.equals("-") == false && stockItem.low.equals("-") == false && stockItem.yClose.equals("-") == false ) {
			
			BigDecimal spread = new BigDecimal(stockItem.hi).subtract(new BigDecimal(stockItem.low));					
			
			BigDecimal flap = null;

			try {			
				flap = spread.multiply(new BigDecimal(100)).divide(new BigDecimal(stockItem.yClose), 2, RoundingMode.HALF_UP);		
				
				if (flap.compareTo(new BigDecimal("0")) > 0) {
					stockItem.extraD= new StringBuilder(flap.toPlainString())
						.append("%").toString();
				}else {
					stockItem.extraD= "0";
				}
			} catch (ArithmeticException e) {
				stockItem.extraD= "0";			
			}		
			
		} else {
			stockItem.extraD= "0";
		}
	}

	
	/**
	 * When halted is set, copies tags[i] into the last cell of row i and then clears halted, so
	 * each set of tags is written once. The last-cell index comes from row 0. extraRows needs at
	 * least tags.length rows, each at least as long as row 0.
	 */
	private static void applyPendingColumn(STKItem stockItem) {
		if (stockItem.extraRows != null
				&& stockItem.tags != null
				&& stockItem.halted == true) {
			
			int changeIdx = stockItem.extraRows.get(0).length - 1;
			
			for (int i = 0; i < stockItem.tags.length; i++) {
				stockItem.extraRows.get(i)[changeIdx] = stockItem.tags[i];
			}
			
			stockItem.halted = false;

		}
	}

	
	/**
	 * When suspended is set, each reserved[i] that holds a space is split at its first space. The
	 * head is appended to cell 0 after ":", and the tail stays in reserved[i]. Unless type is "ZZ"
	 * with marketType "01" or "02", or either of these is null, the tail then moves into cell 5
	 * and reserved[i] becomes null. Example: cell 0 "A" with reserved "12 abc" gives "A:12" and
	 * tail "abc". suspended is cleared afterwards, so a second call does not append again.
	 */
	public static void splitColumnValues(STKItem stockItem) {
		if (stockItem.extraRows != null
				&& stockItem.suspended == true
				&& stockItem.reserved != null
				&& stockItem.reserved.length > 0) {
			
			for (int i = 0; i < stockItem.extraRows.size(); i++) {
				String[] checkArray = stockItem.extraRows.get(i);
				if (i < stockItem.reserved.length && stockItem.reserved[i] != null
						&& stockItem.reserved[i].indexOf(' ') != -1) {
					
					checkArray[0] = checkArray[0] + ":"
							+ stockItem.reserved[i].substring(0, stockItem.reserved[i].indexOf(' '));
					
					stockItem.reserved[i] = stockItem.reserved[i].substring(stockItem.reserved[i].indexOf(' ') + 1,
									stockItem.reserved[i].length());
					
					if (stockItem.type != null && stockItem.marketType != null) {
						boolean isPremiumAlpha = stockItem.type.equals("ZZ")
								&& (stockItem.marketType.equals("01") || stockItem.marketType
										.equals("02")) ? true : false;
						
						if (!isPremiumAlpha) {
							// Moving the tail requires rows of at least six cells.
							checkArray[5] = stockItem.reserved[i];
							stockItem.reserved[i] = null;
						}
					}
					// checkArray was already changed in place; this stores the same array object
					// back at its own index.
					stockItem.extraRows.set(i, checkArray);
				}
			}
			stockItem.suspended = false;

		}
	}
	
	
	/**
	 * Sets openInterest to endDay / volume in floats, formatted "%1.2f" under Locale.TAIWAN. For
	 * marketType "07" or "08" the quotient is further divided by a positive bondCoupon. It is "--"
	 * when an input is missing, "-", volume is "0", the quotient is zero, or anything throws,
	 * since xF then becomes 0. Example: endDay "1000", volume "400" gives "2.50".
	 */
	public static void calcAdvPrice(STKItem stockItem) {
		String bigY = stockItem.endDay;
		String bigZ = stockItem.volume;
		String retString;
		if (bigY == null || bigZ == null || bigZ.equals("0") || bigY.equals("-") || bigZ.equals("-")) {
			retString = "--";
		} else {
			Float xF;
			try {
				float bigYF = Float.parseFloat(bigY);
				float bigZF = Float.parseFloat(bigZ);
				xF = bigYF / bigZF;
				
				if (stockItem.marketType.equals("07") || stockItem.marketType.equals("08")) {
					// A null bondCoupon or marketType throws inside the try block, so such an item
					// also gets "--".
					if (Integer.parseInt(stockItem.bondCoupon) > 0) {
						xF = xF / Integer.parseInt(stockItem.bondCoupon);					
					}
				}
			} catch (Exception e) {
				xF = 0F;
			}

			float xFloat = xF.floatValue();

			if (xFloat == 0) {
				retString = "--";
			} else {
				retString = String.format(Locale.TAIWAN, "%1.2f", xF);
			}
		}

		stockItem.openInterest = retString;
	}

	
	/**
	 * Sets outsideVolume to volume minus insideVolume as longs. If either is null or not a whole
	 * number, it is "0". Example: "1200" and "450" give "750".
	 */
	public static void calcOutsideVolume(STKItem stockItem) {
		String outV = null;
		try {
			long news = Long.parseLong(stockItem.volume);
			long ins = Long.parseLong(stockItem.insideVolume);
			outV = Long.toString(news - ins);
		} catch (Exception e) {
			outV = "0";
		}
		stockItem.outsideVolume = outV;
	}
	
	
	/**
	 * For the codes POW00 and OTC00, with prefix, category and a non-"0" buy present, sets extraE
	 * to buy times a rate. The rate is read from the config Hashtable "POW00Value" or "OTC00Value"
	 * under the key prefix + category, or under "1330" when that key is absent. The product is
	 * cast to long, which drops the fraction: buy "25.5" with rate "2" gives "51". On any
	 * exception, such as a missing fallback key or a null code, the stack trace is printed and
	 * extraE is left unchanged.
	 */
	public static void calcValueByRate(Context context, STKItem stockItem) {
		try {
			String code = stockItem.code;

			if ((code.equals("POW00") || code.equals("OTC00")) 
					&& stockItem.prefix != null 
					&& stockItem.category != null 
					&& stockItem.buy != null 
					&& !stockItem.buy.equals("0")) {
				
				// The config properties are loaded again on every qualifying call.
				Properties config = ConfigLoader.loadConfigProperties(context);
				String itemCode = stockItem.prefix + stockItem.category;

				Hashtable<String, String> table = null;
				if (code.equals("POW00"))
					table = (Hashtable<String, String>) config.get("POW00Value");
				else
					table = (Hashtable<String, String>) config.get("OTC00Value");

				if (table != null) {
					double buyDouble = Double.parseDouble(stockItem.buy);
					double rate;
					if (table.containsKey(itemCode)) {
						rate = Double.parseDouble(table.get(itemCode));
					} else {
						rate = Double.parseDouble(table.get("1330"));
					}
					double result = buyDouble * rate;

					stockItem.extraE = String.valueOf((long)result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * For POW00 and OTC00 only, sets extraF to bidVolume divided by avgPrice in RDX mode, or by
	 * amount otherwise, formatted "%1.2f" under Locale.TAIWAN. A divisor equal to "0" skips the
	 * update and keeps the old extraF. Any exception, including a null code, sets extraF to null.
	 * Example: bidVolume "300" and amount "120" give "2.50".
	 */
	public static void calcCbAverage(STKItem stockItem) {
		try {
			String code = stockItem.code;

			if (AppState.isUseRdx()) {
				if ((code.equals("POW00") || code.equals("OTC00"))
						&& stockItem.bidVolume != null && stockItem.avgPrice != null
						&& !stockItem.avgPrice.equals("0")) {
					stockItem.extraF = String.format(Locale.TAIWAN, "%1.2f", Float
							.parseFloat(stockItem.bidVolume) / Float.parseFloat(stockItem.avgPrice));
				}
			} else {
				if ((code.equals("POW00") || code.equals("OTC00"))
						&& stockItem.bidVolume != null && stockItem.amount != null
						&& !stockItem.amount.equals("0")) {
					stockItem.extraF = String.format(Locale.TAIWAN, "%1.2f", Float
							.parseFloat(stockItem.bidVolume) / Float.parseFloat(stockItem.amount));
				}
			}
		} catch (Exception e) {
			stockItem.extraF = null;
		}
	}
	
	
	/**
	 * Same scheme as calcCbAverage for extraG: askVolume divided by askPrice in RDX mode, or by
	 * bidPrice otherwise. A "0" divisor keeps the old value, and any exception sets extraG to
	 * null.
	 */
	public static void calcCsAverage(STKItem stockItem) {
		try {
			String code = stockItem.code;

			if (AppState.isUseRdx()) {
				if ((code.equals("POW00") || code.equals("OTC00"))
						&& stockItem.askVolume != null && stockItem.askPrice != null
						&& !stockItem.askPrice.equals("0")) {
					stockItem.extraG = String.format(Locale.TAIWAN, "%1.2f", Float
							.parseFloat(stockItem.askVolume) / Float.parseFloat(stockItem.askPrice));
				}
			} else {
				if ((code.equals("POW00") || code.equals("OTC00"))
						&& stockItem.askVolume != null && stockItem.bidPrice != null
						&& !stockItem.bidPrice.equals("0")) {
					stockItem.extraG = String.format(Locale.TAIWAN, "%1.2f", Float
							.parseFloat(stockItem.askVolume) / Float.parseFloat(stockItem.bidPrice));
				}
			}
		} catch (Exception e) {
			stockItem.extraG = null;
		}
	}
	
	
	/**
	 * For POW00 and OTC00, sets openInterest to volume divided by sourceCode in RDX mode, or by
	 * sell otherwise. A divisor of "0" or "0.0" keeps the old value, and any exception sets it to
	 * null. calcAdvPrice also writes openInterest, so whichever of the two runs last decides its
	 * value.
	 */
	public static void calcAvgPrice(STKItem stockItem) {
		try {
			String code = stockItem.code;

			if (AppState.isUseRdx()) {				
				if ((code.equals("POW00") || code.equals("OTC00")) 
						&& stockItem.volume != null && stockItem.sourceCode != null 
						&& !stockItem.sourceCode.equals("0") && !stockItem.sourceCode.equals("0.0")) {
					stockItem.openInterest = String.format(Locale.TAIWAN, "%1.2f", Float
							.parseFloat(stockItem.volume) / Float.parseFloat(stockItem.sourceCode));
				}
			} else {
				if ((code.equals("POW00") || code.equals("OTC00")) 
						&& stockItem.volume != null && stockItem.sell != null 
						&& !stockItem.sell.equals("0") && !stockItem.sell.equals("0.0")) {
					stockItem.openInterest = String.format(Locale.TAIWAN, "%1.2f", Float
							.parseFloat(stockItem.volume) / Float.parseFloat(stockItem.sell));
				}
			}
		} catch (Exception e) {
			stockItem.openInterest = null;
		}
	}
	
	
	/**
	 * Returns GREEN when aF > bF, RED when aF < bF, and YELLOW otherwise. With NaN on either side
	 * both comparisons are false, so the result is YELLOW.
	 */
	public static int colorForCompare(float aF, float bF) {
		int cNum;
		
		if (aF > bF) {
			cNum = Color.GREEN;
		} else if (aF < bF) {
			cNum = Color.RED;
		} else {
			cNum = Color.YELLOW;
		}
		return cNum;
	}
	
	
	/**
	 * Each side that fails to parse as a float counts as 0 after its stack trace is printed.
	 * Example: "1.2" against "abc" compares 1.2 with 0 and returns GREEN.
	 */
	public static int compareColor(String compSourceStr, String compTargetStr) {
		float a = 0;
		float b = 0;
		try {
			a = Float.parseFloat(compSourceStr);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		try {
			b = Float.parseFloat(compTargetStr);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return colorForCompare(a, b);
	}
	
	
	/**
	 * A null array gives null, and any other array is decoded whole.
	 */
	public static String utf8Decode(byte[] bytes) {
		if (bytes == null)
			return null;
		return utf8DecodeRange(bytes, 0, bytes.length);
	}
	

	/**
	 * Decodes length bytes starting at at, then trims characters up to U+0020 from both ends. An
	 * invalid range throws a RuntimeException that is printed, and "" is returned.
	 */
	public static String utf8DecodeRange(byte[] bytes, int at, int length) {
		String retString = "";
		try {
			retString = new String(bytes, at, length, "UTF-8");
			retString = retString.trim();
		} catch (java.io.UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} catch (RuntimeException re) {
			re.printStackTrace();
		}
		return retString;
	}


	/**
	 * UTF-8 must be supported on every Java platform, so the catch is not expected to run; when it
	 * does, null is returned.
	 */
	public static byte[] utf8Encode(String str) {
		byte[] retLong = null;
		try {
			retLong = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return retLong;
	}
	
	
	/**
	 * Merges with change tracking on, so changed fields are flagged in target.payloadBundle.
	 */
	public static synchronized void mergeItem(STKItem target, STKItem source) {
		mergeItemTracked(target, source, false);
	}
	
	
	/**
	 * Compares as BigDecimal, so "900" is lower than "1000". If either side is not numeric, it
	 * falls back to String order, in which "900" sorts after "1000". Both arguments must be
	 * non-null.
	 */
	private static boolean isLowerVolume(String source, String target) {
		try {
			return new BigDecimal(source).compareTo(new BigDecimal(target)) < 0;
		} catch (NumberFormatException e) {
			return source.compareTo(target) < 0;
		}
	}
	
	
	/**
	 * Copies each non-null field of source onto target and then recomputes target's derived
	 * fields. discardUpdateCheck must not be null, because comparing it with false unboxes it.
	 * When it is false, each tracked field whose earlier non-null value changes puts a true flag
	 * under its key in payloadBundle. Nothing here clears those flags, so they build up across
	 * merges.
	 */
	public static synchronized void mergeItemTracked(STKItem target, STKItem source,
			Boolean discardUpdateCheck) {
		if (source != null) {
			// discard older package data
			if (target.date != null && source.date != null) {
				// Dates are compared as strings, so they order correctly only when written in a
				// fixed-width format. A source that sorts earlier is dropped whole.
				int compareTo = source.date.compareTo(target.date);
				if (compareTo < 0)
					return;
				// With the same date, a source with lower volume is taken as an older snapshot and
				// dropped, so an out-of-order packet cannot roll volume back.
				if (compareTo == 0
						&& target.volume != null
						&& source.volume != null
						&& isLowerVolume(source.volume, target.volume))
					return;
			}

			if (target != null) {
				if (discardUpdateCheck == false) {
					// The Bundle is created before any flag below is put into it.
					if (target.payloadBundle == null) {
						target.payloadBundle = new Bundle();
					}
					// For warrant items, source's prices are rescaled in place by target's I_E3
					// factor before copying, unless source carries its own I_E3. If target has no
					// userBundle the factor is "1" and values stay unchanged. Applying the factor
					// twice multiplies twice.
					if (ConfigLoader.isWarrantItem(null, target) && (source.userBundle == null || !source.userBundle.containsKey("I_E3"))) {
					   applyDigitFormat(target.userBundle, source);
					}
				}
				if (source.code != null)
					target.code = source.code;
				if (source.marketType != null)
					target.marketType = source.marketType;
				if (source.type != null)
					target.type = source.type;
				if (source.subType != null)
					target.subType = source.subType;
				if (source.exchange != null)
					target.exchange = source.exchange;
				if (source.currency != null)
					target.currency = source.currency;
				if (source.prefix != null)
					target.prefix = source.prefix;
				if (source.category != null)
					target.category = source.category;
				if (source.tradeUnit != null)
					target.tradeUnit = source.tradeUnit;
				if (source.date != null) {
					if (discardUpdateCheck == false && target.date != null
							&& !target.date.equals(source.date)) {
						// A flag is set only when there was an earlier non-null value that
						// differs, so the first value ever stored is never flagged.
						target.payloadBundle.putBoolean("DATE", true);
					}
					target.date = source.date;
				}
				if (source.name != null)
					target.name = source.name;
				// aliases is replaced whenever name or aliases arrives, so a new name with null
				// aliases clears the old aliases.
				if (source.name != null || source.aliases != null)
					target.aliases = source.aliases;
				if (source.buy != null) {
					if (discardUpdateCheck == false
							&& target.buy != null
							&& !target.buy.equals(source.buy)) {
						target.payloadBundle.putBoolean("BUY", true);
					}
					target.buy = source.buy;
				}
				if (source.sell != null) {
					if (discardUpdateCheck == false
							&& target.sell != null
							&& !target.sell.equals(source.sell)) {
						target.payloadBundle.putBoolean("SELL", true);
					}
					target.sell = source.sell;
				}
				if (source.deal != null) {
					if (discardUpdateCheck == false
							&& target.deal != null
							&& !target.deal.equals(source.deal)) {
						target.payloadBundle.putBoolean("DEAL", true);
					}
					target.deal = source.deal;
				}
				if (source.hi != null) {
					if (discardUpdateCheck == false
							&& target.hi != null
							&& !target.hi.equals(source.hi)) {
						target.payloadBundle.putBoolean("HI", true);
					}
					target.hi = source.hi;
				}
				if (source.low != null) {
					if (discardUpdateCheck == false
							&& target.low != null
							&& !target.low.equals(source.low)) {
						target.payloadBundle.putBoolean("LOW", true);
					}
					target.low = source.low;
				}
				if (source.yClose != null) {
					if (discardUpdateCheck == false
							&& target.yClose != null
							&& !target.yClose.equals(source.yClose)) {
						target.payloadBundle.putBoolean("YCLOSE", true);
					}
					target.yClose = source.yClose;
				}
				if (source.limitUp != null) {
					if (discardUpdateCheck == false
							&& target.limitUp != null
							&& !target.limitUp.equals(source.limitUp)) {
						target.payloadBundle.putBoolean("UP_PRICE", true);
					}
					target.limitUp = source.limitUp;
				}
				if (source.limitDown != null) {
					if (discardUpdateCheck == false
							&& target.limitDown != null
							&& !target.limitDown.equals(source.limitDown)) {
						target.payloadBundle.putBoolean("DOWN_PRICE", true);
					}
					target.limitDown = source.limitDown;
				}
				if (source.open != null) {
					if (discardUpdateCheck == false
							&& target.open != null
							&& !target.open.equals(source.open)) {
						target.payloadBundle.putBoolean("OPEN", true);
					}
					target.open = source.open;
				}
				if (source.volume != null) {
					if (discardUpdateCheck == false
							&& target.volume != null
							&& !target.volume.equals(source.volume)) {
						target.payloadBundle.putBoolean("VOLUME", true);
					}
					target.volume = source.volume;
				}
				if (source.sourceCode != null) {
					if (discardUpdateCheck == false
							&& target.sourceCode != null
							&& !target.sourceCode.equals(source.sourceCode)) {
						// sourceCode changes share the "VOLUME" flag with volume.
						target.payloadBundle.putBoolean("VOLUME", true);
					}
					target.sourceCode = source.sourceCode;
				}
				if (source.amount != null) {
					if (discardUpdateCheck == false
							&& target.amount != null
							&& !target.amount.equals(source.amount)) {
						// In non-RDX mode getFieldByKey reads amount under "C_BUY" and bidPrice
						// under "C_SELL", the same keys flagged here and in the next block.
						target.payloadBundle.putBoolean("C_BUY", true);
					}
					target.amount = source.amount;
				}
				if (source.bidPrice != null) {
					if (discardUpdateCheck == false
							&& target.bidPrice != null
							&& !target.bidPrice.equals(source.bidPrice)) {
						target.payloadBundle.putBoolean("C_SELL", true);
					}
					target.bidPrice = source.bidPrice;
				}
				if (source.avgPrice != null) {
					if (discardUpdateCheck == false
							&& target.avgPrice != null
							&& !target.avgPrice.equals(source.avgPrice)) {
						target.payloadBundle.putBoolean("CB_ORDER_ZZ", true);
					}
					target.avgPrice = source.avgPrice;
				}
				if (source.askPrice != null) {
					if (discardUpdateCheck == false
							&& target.askPrice != null
							&& !target.askPrice.equals(source.askPrice)) {
						target.payloadBundle.putBoolean("CS_ORDER_ZZ", true);
					}
					target.askPrice = source.askPrice;
				}
				if (source.bidVolume != null) {
					if (discardUpdateCheck == false
							&& target.bidVolume != null
							&& !target.bidVolume.equals(source.bidVolume)) {
						target.payloadBundle.putBoolean("CB_VOLUME", true);
					}
					target.bidVolume = source.bidVolume;
				}
				if (source.askVolume != null) {
					if (discardUpdateCheck == false
							&& target.askVolume != null
							&& !target.askVolume.equals(source.askVolume)) {
						target.payloadBundle.putBoolean("CS_VOLUME", true);
					}
					target.askVolume = source.askVolume;
				}
				if (source.openInterest != null)
					target.openInterest = source.openInterest;
				if (source.preSettle != null)
					target.preSettle = source.preSettle;
				if (source.marginRate != null)
					target.marginRate = source.marginRate;
				if (source.startDay != null) {
					if (discardUpdateCheck == false
							&& target.startDay != null
							&& !target.startDay.equals(source.startDay)) {
						target.payloadBundle.putBoolean("STARTDAY", true);
					}
					target.startDay = source.startDay;
				}
				if (source.endDay != null)
					target.endDay = source.endDay;
				if (source.priceLevels != null)
					target.priceLevels = source.priceLevels;
				if (source.contractSizes != null)
					target.contractSizes = source.contractSizes;
				if (source.strike != null)
					target.strike = source.strike;
				if (source.lotSizes != null)
					target.lotSizes = source.lotSizes;
				if (source.expiries != null)
					target.expiries = source.expiries;
				if (source.leverage != null)
					target.leverage = source.leverage;
				if (source.ratio != null)
					target.ratio = source.ratio;
				if (source.delta != null)
					target.delta = source.delta;
				if (source.underlyingCode != null)
					target.underlyingCode = source.underlyingCode;
				// An existing target list is refilled in place, so code holding that list sees the
				// new rows. The row arrays themselves are shared with source. suspended travels
				// with the rows so that splitColumnValues handles them during the refresh below.
				if (source.extraRows != null) {
					target.suspended = source.suspended;
					if (target.extraRows == null) {
						target.extraRows = source.extraRows;
					} else {
						target.extraRows.clear();
						target.extraRows.addAll(source.extraRows);
					}
				}
				if (source.tags != null) {
					// tags and halted are copied together, so applyPendingColumn acts on the flag
					// that belongs to these tags.
					target.tags = source.tags;
					target.halted = source.halted;
				}
				if (source.sector != null)
					target.sector = source.sector;
				if (source.industry != null)
					target.industry = source.industry;
				if (source.category2 != null)
					target.category2 = source.category2;
				if (source.relatedCodes != null)
					target.relatedCodes = source.relatedCodes;
				if (source.ownerName != null)
					target.ownerName = source.ownerName;
				if (source.ownerCode != null)
					target.ownerCode = source.ownerCode;
				if (source.listingDate != null)
					target.listingDate = source.listingDate;
				if (source.insideVolume != null)
					target.insideVolume = source.insideVolume;
				if (source.outsideVolume != null)
					target.outsideVolume = source.outsideVolume;
				if (source.reserved != null)
					target.reserved = source.reserved;
				if (source.bondCoupon != null)
					target.bondCoupon = source.bondCoupon;
				if (source.maturity != null)
					target.maturity = source.maturity;
				if (source.exerciseDate != null)
					target.exerciseDate = source.exerciseDate;
				if (source.callPut != null)
					target.callPut = source.callPut;
				if (source.productStatus != null)
					target.productStatus = source.productStatus;
				if (source.flagNames != null)
					target.flagNames = source.flagNames;
				if (source.note2 != null)
					target.note2 = source.note2;
				if (source.note3 != null)
					target.note3 = source.note3;
				if (source.extraB != null)
					target.extraB = source.extraB;
				if (source.extraA != null)
					target.extraA = source.extraA;
				if (source.extraC != null)
					target.extraC = source.extraC;
				if (source.extraD != null)
					target.extraD = source.extraD;
				if (source.extraE != null)
					target.extraE = source.extraE;
				if (source.extraH != null)
					target.extraH = source.extraH;
				if (source.extraF != null)
					target.extraF = source.extraF;
				if (source.extraG != null)
					target.extraG = source.extraG;
				// Unlike most fields, version and kind are copied even when source holds null or
				// default values.
				target.version = source.version;
				target.kind = source.kind;
				if (source.counts != null)
					target.counts = source.counts;
				if (source.userBundle != null)
					target.userBundle = source.userBundle;
				if (source.region != null)
					target.region = source.region;
				if (source.shareClass != null)
					target.shareClass = source.shareClass;
				if (source.remark != null)
					target.remark = source.remark;
				
				// Merged element by element over target's length. Source must have at least that
				// many entries, and null entries in source keep target's values.
				if (source.subCodes != null) {
					if (target.subCodes == null) {
						target.subCodes = source.subCodes;
					} else {
						for (int i=0; i < target.subCodes.length; i++) {
							if (source.subCodes[i] != null) {
								target.subCodes[i] = source.subCodes[i];
							}
						}
					}
				}

				if (source.theta != null) {
					target.theta = source.theta;	
				}

				if (source.gamma != null) {
					target.gamma = source.gamma;	
				}

				if (source.vega != null) {
					target.vega = source.vega;	
				}
				
				if (source.impliedVol != null) {
					target.impliedVol = source.impliedVol;	
				}
				
				if (source.issuer != null) {
					target.issuer = source.issuer;
				}
				
				if (source.issuerCode != null) {
					target.issuerCode = source.issuerCode;
				}
				
				if (source.note4 != null) {
					target.note4 = source.note4;
				}
				
				if (source.flags != null) {
					target.flags = source.flags;
				}
				// Runs last so the derived values use the merged raw fields. It also uses up the
				// halted and suspended flags.
				refreshDerivedFields(target);
			}
		}
	}
	
	
	/**
	 * Returns the field behind a column key, which may be null, or "" for an unknown key. In RDX
	 * mode "SELL" reads sourceCode, "C_BUY" reads avgPrice and "C_SELL" reads askPrice. Many keys
	 * map to fields under other names, such as "CAPITAL" to endDay and "ADV_PRICE" to
	 * openInterest, which are the fields calcAdvPrice reads and writes.
	 */
	public static String getFieldByKey(STKItem stockItem, String key) {
		String val = "";
		if (key.equals("CODE")) {
			val = stockItem.code;
		} else if (key.equals("MARKET_TYPE")) {
			val = stockItem.marketType;
		} else if (key.equals("TYPE")) {
			val = stockItem.type;
		} else if (key.equals("NAME")) {
			val = stockItem.name;
		} else if (key.equals("DATE")) {
			val = stockItem.date;
		} else if (key.equals("SELL")) {
			if(AppState.isUseRdx()) {
				val = stockItem.sourceCode;
			} else {
				val = stockItem.sell;
			}
		} else if (key.equals("BUY")) {
			val = stockItem.buy;
		} else if (key.equals("DEAL")) {
			val = stockItem.deal;
		} else if (key.equals("HI")) {
			val = stockItem.hi;
		} else if (key.equals("LOW")) {
			val = stockItem.low;
		} else if (key.equals("VOLUME")) {
			val = stockItem.volume;
		} else if (key.equals("YCLOSE")) {
			val = stockItem.yClose;
		} else if (key.equals("UP_PRICE")) {
			val = stockItem.limitUp;
		} else if (key.equals("DOWN_PRICE")) {
			val = stockItem.limitDown;
		} else if (key.equals("OPEN")) {
			val = stockItem.open;
		} else if (key.equals("C_BUY")) {
			if(AppState.isUseRdx()) {
				val = stockItem.avgPrice;
			} else {
				val = stockItem.amount;
			}
		} else if (key.equals("C_SELL")) {
			if(AppState.isUseRdx()) {
				val = stockItem.askPrice;
			} else {
				val = stockItem.bidPrice;
			}
		} else if (key.equals("CB_ORDER_ZZ")) {
			val = stockItem.avgPrice;
		} else if (key.equals("CS_ORDER_ZZ")) {
			val = stockItem.askPrice;
		} else if (key.equals("CB_VOLUME")) {
			val = stockItem.bidVolume;
		} else if (key.equals("CS_VOLUME")) {
			val = stockItem.askVolume;
		} else if (key.equals("CLASS")) {
			val = stockItem.marginRate;
		} else if (key.equals("STARTDAY")) {
			val = stockItem.startDay;
		} else if (key.equals("CAPITAL")) {
			val = stockItem.endDay;
		} else if (key.equals("RECKON")) {
			val = stockItem.delta;
		} else if (key.equals("STATUS")) {
			val = stockItem.underlyingCode;
		} else if (key.equals("LAST")) {
			val = stockItem.industry;
		} else if (key.equals("ERROR")) {
			val = stockItem.category2;
		} else if (key.equals("FUTURE_DV")) {
			val = stockItem.ownerName;
		} else if (key.equals("IO_DISH_FLAG")) {
			val = stockItem.ownerCode;
		} else if (key.equals("UNIT")) {
			val = stockItem.bondCoupon;
		} else if (key.equals("DIGIT_FORMAT")) {
			val = stockItem.maturity;
		} else if (key.equals("WARRANT_CODE")) {
			val = stockItem.exerciseDate;
		} else if (key.equals("WARRANT_NAME")) {
			val = stockItem.callPut;
		} else if (key.equals("PRODUCT_STATUS")) {
			val = stockItem.productStatus;
		} else if (key.equals("PRODUCT_MESSAGE")) {
			val = stockItem.flagNames;
		} else if (key.equals("PRODUCT_DEAL_DATE_TIME")) { 
			val = stockItem.note2;
		} else if (key.equals("STKITEM_UPDN_FLAG")) {
			val = stockItem.extraA;
		} else if (key.equals("UPDN_PRICE")) {
			val = stockItem.extraB;
		} else if (key.equals("RANGE")) {
			val = stockItem.extraC;
		} else if (key.equals("FLAP")) {
			val = stockItem.extraD;
		} else if (key.equals("ADV_PRICE")) {
			val = stockItem.openInterest;
		} else if (key.equals("INSIDE")) {
			val = stockItem.insideVolume;
		} else if (key.equals("NOFFSET")) {
			val = stockItem.ratio;
		} else if (key.equals("OUTSIDE")) {
			val = stockItem.outsideVolume;
		} else if (key.equals("ALL_VOLUME_SINGLE")) {
			val = stockItem.extraH;
		}
			
		return val;
	}
	
	
	/**
	 * Returns column names for the list screen. A saved "<prodId>_ColumnSetting" string of indexes
	 * into the COLUMN_SORT property list takes priority. Without it, the default COLUMN list is
	 * used. The result is then checked against the default list: if the lengths differ or an entry
	 * is not a default, a list of the default length is rebuilt and saved. Finally the saved
	 * setting is read again. Saved entries that are not numbers or fall out of range are skipped
	 * with a printed stack trace.
	 */
	public static String[] loadColumnOrder(Activity activity) {
		/*
		 * 將核心提供的欄位排序作對照
		 * 依照排序儲存，做重新抓取
		 */
		
		String[] retList =  null;
		
		String useSortIndex =  SqliteCacheUtility.getString(activity, AppState.prodId + "_ColumnSetting");
		
		if (useSortIndex == null) {
			Properties finProp = ConfigLoader.loadMessageProperties((Context) activity);
			String[] defaultArrayList = finProp.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN", "").split(",");
			retList = defaultArrayList;
			
		} else {
			Properties finProp = ConfigLoader.loadMessageProperties((Context) activity);
			String[] defaultArrayList = finProp.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SORT", "").split(",");
			ArrayList<String> newArrayList = new ArrayList<String>();
			// Groups are split on ";" and then on ",", so grouping does not change the order of
			// indexes.
			String[] useArray = useSortIndex.split(";");
			for (String group : useArray) {
				String[] subsor = group.split(",");
				for (String entry : subsor) {
					try {
						int index = Integer.parseInt(entry);
						newArrayList.add(defaultArrayList[index]);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
			
			retList = newArrayList.toArray(new String[newArrayList.size()]);
		}

		Properties fieldOriProp = ConfigLoader.loadMessageProperties((Context) activity);
		String[] oriArrayList = fieldOriProp.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN", "").split(",");		
		
		// Rebuild when the counts differ. Example: defaults [A,B,C,D] and saved [B,A]. The matches
		// give [B,A] and blank A and B in the defaults. The remaining C and D are appended, giving
		// [B,A,C,D].
		if (retList.length != oriArrayList.length) {
	
			String[] newList = new String[oriArrayList.length]; 
			ArrayList<String> checkList = new ArrayList<String>();
			ArrayList<String> subList = new ArrayList<String>();
			boolean removeFlag = false;
			
			for (int i = 0; i < retList.length; i++) {
				for (int j = 0; j < oriArrayList.length; j++) {
					if (retList[i].equals(oriArrayList[j])) {
						// Blanking a matched default marks it as used, so the non-blank leftovers
						// are exactly the defaults missing from the saved order.
						oriArrayList[j] = "";
						
						removeFlag = true;
					}
				}
				
				if (removeFlag) {
					checkList.add(retList[i]);
					removeFlag = false;
				} else {
					if (retList.length >= oriArrayList.length) {
						// When the saved list is longer, each unknown entry adds a "" filler.
						// Known entries come first, and the result is cut to the default length
						// below.
						if (retList.length > oriArrayList.length) subList.add("");
					}
				}
				
			}
			
			if (retList.length < oriArrayList.length) {
				
				for (int j = 0; j < oriArrayList.length; j++) {
					if (!oriArrayList[j].equals("")) {
						subList.add(oriArrayList[j]);
					}
				}
			}

			
			for (int i = 0; i < subList.size(); i++) {
				checkList.add(subList.get(i));
			}
			
			// newList always has the default length. checkList must hold at least that many
			// entries.
			for (int j = 0; j < oriArrayList.length; j++) {
				newList[j] = checkList.get(j);
			}
			
				
			saveColumnOrder(activity, newList);
			retList = newList;
			
		} else {
			// Same count: a rebuild is needed only when some saved entry is not among the
			// defaults.
			boolean needChange = false;
			for (int i = 0; i < oriArrayList.length; i++) {
				boolean found = false;
				for (int j = 0; j < oriArrayList.length;j ++) {
					if (retList[i].equals(oriArrayList[j])) {
						found = true;
					}
				}
				if (!found) {
					needChange = true;
				}
			}
			
			if (needChange) {
				String[] newList = new String[oriArrayList.length]; 
				ArrayList<String> checkList = new ArrayList<String>();
				ArrayList<String> subList = new ArrayList<String>();
				
				// Matches go to checkList, and for each non-matching pair the default entry goes
				// to subList. Example: defaults [A,B] with saved [A,X] give checkList [A] and
				// subList [B,A,B]; cut to two entries, the result is [A,B].
				for (int i = 0; i < retList.length; i++) {
					for (int j = 0; j < oriArrayList.length; j++) {
						if (retList[i].equals(oriArrayList[j])) {
							checkList.add(retList[i]);
						} else {
							if (retList.length > oriArrayList.length) {
								subList.add("");
							} else {
								subList.add(oriArrayList[j]);
							}
						}
					}
				}
				
				for (int i = 0; i < subList.size(); i++) {
					checkList.add(subList.get(i));
				}
				
				for (int j = 0; j < oriArrayList.length; j++) {
					newList[j] = checkList.get(j);
				}
				// saveColumnOrder replaces the names in newList with index strings in place. The
				// re-read below turns the saved indexes back into names.
				saveColumnOrder(activity, newList);
				retList = newList;
			}
		}
		
		
		// Reads the setting that may just have been saved, so whenever a setting exists the names
		// returned come from the stored indexes.
		String useSortIndex2 =  SqliteCacheUtility.getString(activity, AppState.prodId + "_ColumnSetting");
		if (useSortIndex2 != null) {
			Properties finProp = ConfigLoader.loadMessageProperties((Context) activity);
			String[] defaultArrayList = finProp.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SORT", "").split(",");
			ArrayList<String> newArrayList = new ArrayList<String>();
			String[] useArray = useSortIndex2.split(";");
			for (String group : useArray) {
				String[] subsor = group.split(",");
				for (String entry : subsor) {
					try {
						int index = Integer.parseInt(entry);
						newArrayList.add(defaultArrayList[index]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}
			
			retList = newArrayList.toArray(new String[newArrayList.size()]);
		}
		
		return retList;
	}
	
	
	/**
	 * Replaces each name in the caller's array with its position in COLUMN_SORT. A name that is
	 * absent stays as it is; when a name appears more than once, the last position wins. The
	 * entries are then joined with "," and with ";" before every third entry: [4,0,7,2,5] becomes
	 * "4,0,7;2,5". loadColumnOrder splits on both separators.
	 */
	private static void saveColumnOrder(Activity activity, String[] newArrayList) {
		/*
		 * activity 主角
		 * newArrayList 根據排序更新
		 */
		
		Properties finProp = ConfigLoader.loadMessageProperties((Context) activity);
		String[] defaultArrayList = finProp.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SORT", "").split(",");
		
		for (int i = 0; i < newArrayList.length; i++) {
			for (int j = 0; j < defaultArrayList.length; j++) {
				if (newArrayList[i].equals(defaultArrayList[j])) {
					newArrayList[i] = Integer.toString(j);
				}
			}
		}
		
		StringBuilder builder = new StringBuilder();
		for (int j = 0; j < newArrayList.length; j++) {
			
			if (j != 0) {
				if (j % 3 == 0) {
					builder.append(";");
				} else {
					builder.append(",");
				}
			}
			builder.append(newArrayList[j]);
		}
		SqliteCacheUtility.putString(activity, AppState.prodId + "_ColumnSetting", builder.toString());
	}
	
	
	// for EasyMode
	public static String[] loadColumnsForMode(Activity activity, int columnType) {
		// Returns column names for a display mode. Type 4 returns the INVESTMENT list as is. Type
		// 1 reads the EasyMode setting; other types read the MutipleMode setting. Without one, it
		// falls back to the general "_ColumnSetting", then to the SIMPLE or default COLUMN list
		// turned into indexes. Every index is then looked up in COLUMN_SORT; unlike
		// loadColumnOrder, an entry that is not a number or is out of range throws out of this
		// method.
		String[] retList =  null;
		
		String[] sortList = null;
		
		if (columnType == 4) {  //投資習慣
			Properties finProp = ConfigLoader.loadMessageProperties((Context) activity);
			String[] defaultArrayList = finProp.getProperty("FINANCE_LIST_MANAGER_INVESTMENT_COLUMN", "").split(",");
			return defaultArrayList;
		}
		
		String useSortIndex = null;
		if (columnType == 1) {
			useSortIndex = SqliteCacheUtility.getString(activity, AppState.prodId + "_ColumnSetting_EasyMode");
		} else {
			useSortIndex = SqliteCacheUtility.getString(activity, AppState.prodId + "_ColumnSetting_MutipleMode");
		}
		
		
		if (useSortIndex == null) {
			useSortIndex = SqliteCacheUtility.getString(activity, AppState.prodId + "_ColumnSetting");
			if(useSortIndex == null) {
				Properties finProp = ConfigLoader.loadMessageProperties((Context) activity);
				String[] defaultArrayList;
				
				if (columnType == 1) {
					defaultArrayList = finProp.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SIMPLE", "").split(",");
				} else {
					defaultArrayList = finProp.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN", "").split(",");
				}
				
				sortList = mapColumnsToSortIndex(activity, defaultArrayList);
			} else {
				// The general setting may group with ";", so it is turned into a flat comma list
				// first.
				useSortIndex = useSortIndex.replaceAll(";", ",");
				sortList = useSortIndex.split(",");
			}
        } else {
        	// Per-mode settings are split only on ",", and saveColumnsForMode stores the caller's
        	// string as given.
        	sortList = useSortIndex.split(",");
        }
        
        Properties finProp = ConfigLoader.loadMessageProperties((Context) activity);
		String[] defaultArrayList = finProp.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SORT", "").split(",");
		retList = new String[sortList.length];
		
		for (int i = 0; i < retList.length; i++) {
			retList[i] = defaultArrayList[Integer.parseInt(sortList[i])];
		}
		
		return retList;
	}
	
	
	// for EasyMode
	public static void saveColumnsForMode(Activity activity, int mode, String sortIndexStr) {
		// Mode 0 writes the MutipleMode key, 1 the EasyMode key, and 2 and 3 their "_Hide" keys.
		// Any other mode writes nothing.
		if (mode == 0) {
			SqliteCacheUtility.putString(activity, AppState.prodId + "_ColumnSetting_MutipleMode", sortIndexStr);
		} else if (mode == 1) {
			SqliteCacheUtility.putString(activity, AppState.prodId + "_ColumnSetting_EasyMode", sortIndexStr);
		} else if (mode == 2){
			SqliteCacheUtility.putString(activity, AppState.prodId + "_ColumnSetting_MutipleMode_Hide", sortIndexStr);
		} else if (mode == 3) {
			SqliteCacheUtility.putString(activity, AppState.prodId + "_ColumnSetting_EasyMode_Hide", sortIndexStr);
		}
		
	}
	
	
	// for EasyMode
	private static String[] mapColumnsToSortIndex(Activity activity, String[] orginString) {
		// Maps each column name to its index string in COLUMN_SORT. A name that is absent leaves
		// null in that position, and with duplicates the last match wins.
		Properties finProp = ConfigLoader.loadMessageProperties((Context) activity);
		String[] defaultArrayList = finProp.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SORT", "").split(",");
		
		String[] modifyList = new String[orginString.length];
		
		for (int i = 0; i < orginString.length; i++) {
			for (int j = 0; j < defaultArrayList.length; j++) {
				if (orginString[i].equals(defaultArrayList[j])) {
					modifyList[i] = String.valueOf(j);
				}
			}
		}
		
		return modifyList;
	}
	
	
	/**
	 * Picks the price for mode "DEAL", "BUY" or "SELL"; for DEAL an empty or "0" deal falls back
	 * to yClose, then to "0". When the price has decimals and amount is set and not "1", key is
	 * the absolute whole part ("" when zero). label is the fractional digits times amount over
	 * 10^scale, rounded down to two places with trailing zeros stripped, and value is amount.
	 * Example: "101.5" with amount "32" gives key "101", label "16" from 5 * 32 / 10, and value
	 * "32". Otherwise key is the plain price.
	 */
	public static LabelValue buildPriceDisplay(String mode, STKItem stockItem) {
		LabelValue rV = new LabelValue();
		if (mode == null || stockItem == null) {
			rV.key = "";
			rV.label = "";
			rV.value = "";
			
		} else {			
			String chose = null;
			
			if (mode.equals("DEAL")) {
				if (stockItem.deal != null && !stockItem.deal.equals("") && !stockItem.deal.equals("0")) {
					chose = stockItem.deal;
				} else if (stockItem.yClose != null) {
					chose = stockItem.yClose;
				} else {
					chose = "0";
				}
				
			} else if (mode.equals("BUY")){
				chose = stockItem.buy;
				
			} else if (mode.equals("SELL")) {
				chose = stockItem.sell;
			}
			
			// An unknown mode, or a missing buy or sell, leaves chose null and returns all-empty
			// fields.
			if (chose == null) {
				rV.key = "";
				rV.label = "";
				rV.value = "";			
				
			} else {	
				try {
					// Stored in the shared static field and read back within this same call. A
					// price that does not parse is returned raw as key.
					lastDecimal = new BigDecimal(chose);
				} catch(NumberFormatException e) {
					rV.key = chose;
					rV.label = "";
					rV.value = "";
					return rV;
				}
				
				String connectKey;
				String connectLabel;
				String plainString = lastDecimal.toPlainString();
				
				if (lastDecimal.scale() > 0 && stockItem.amount != null && !stockItem.amount.equals("") && !stockItem.amount.equals("1")) {
					connectKey = ((lastDecimal.intValue() == 0) ? "" : String.valueOf(Math.abs(lastDecimal.intValue())));
					
					// The last scale characters of the plain string are the fractional digits:
					// "101.5" with scale 1 gives "5".
					String lastKeyString = plainString.substring(plainString.length() - lastDecimal.scale(), plainString.length());
					
					String formetD = new BigDecimal(lastKeyString).multiply(new BigDecimal(stockItem.amount))
							.divide(new BigDecimal(10).pow(lastDecimal.scale()), 2, RoundingMode.DOWN)
							.stripTrailingZeros().toPlainString();
					
					connectLabel = formetD;
					
					rV.key = connectKey;
					rV.label = connectLabel;
					rV.value = stockItem.amount;
				} else {
					rV.key = plainString;
					rV.label = "";
					rV.value = "";
				}
				
			}
		}	
		return rV;
	}
	
	
	/**
	 * Rescales every price field of the item in place by the I_E3 factor, or by "1" when the
	 * bundle lacks it, which leaves values unchanged. The array fields are rescaled element by
	 * element; a null element throws inside scaleByDigit, is caught there, and stays null.
	 */
	public static void applyDigitFormat(Bundle uB, STKItem stockItem) {
		String format = "";
		if (uB != null && uB.containsKey("I_E3")) {
			format = uB.getString("I_E3");
		} else{
			format = "1";
		}

		if (stockItem.deal != null) { stockItem.deal = scaleByDigit(format, stockItem.deal); }
		if (stockItem.yClose != null) { stockItem.yClose = scaleByDigit(format, stockItem.yClose); }
		if (stockItem.buy != null) { stockItem.buy = scaleByDigit(format, stockItem.buy); }
		if (stockItem.sell != null) { stockItem.sell = scaleByDigit(format, stockItem.sell); }
		if (stockItem.hi != null) { stockItem.hi = scaleByDigit(format, stockItem.hi); }
		if (stockItem.low != null) { stockItem.low = scaleByDigit(format, stockItem.low); }
		if (stockItem.open != null) { stockItem.open = scaleByDigit(format, stockItem.open); }
		if (stockItem.limitUp != null) { stockItem.limitUp = scaleByDigit(format, stockItem.limitUp); }
		if (stockItem.limitDown != null) { stockItem.limitDown = scaleByDigit(format, stockItem.limitDown); }

		if (stockItem.priceLevels != null) {
			for (int i = 0; i < stockItem.priceLevels.length; i++) {
				stockItem.priceLevels[i] = scaleByDigit(format, stockItem.priceLevels[i]);
			}
		}

		if (stockItem.contractSizes != null) {
			for (int i = 0; i < stockItem.contractSizes.length; i++) {
				stockItem.contractSizes[i] = scaleByDigit(format, stockItem.contractSizes[i]);
			}
		}

		if (stockItem.extraB != null) { stockItem.extraB = scaleByDigit(format, stockItem.extraB);  }
		
		if (stockItem.bidPrice != null) { stockItem.bidPrice = scaleByDigit(format, stockItem.bidPrice); }
	}
	
	
	/**
	 * Rescales only when the bundle carries I_E3; otherwise the input comes back as given.
	 */
	public static String formatByBundle(Bundle uBundle, String input) {
		if (uBundle != null && uBundle.containsKey("I_E3")) {
			input = scaleByDigit(uBundle.getString("I_E3"), input);
		}
		return input;
	}
	
	
	/**
	 * Counts fractional digits once trailing zeros are removed: "1.250" gives 2 and "3.00" gives
	 * 0. Zeros are stripped only when there is a point, so "100" keeps its zeros and gives 0.
	 */
	private static int countDecimals(String value) {
		int periodLength = 0;
		if (value.contains(".")) {
			while(value.endsWith("0")) {
				value = value.substring(0, value.length() - 1);
			}
			
			int position = value.lastIndexOf(".");
			periodLength = (value.length() - 1) - position;
			
		}
		return periodLength;
	}
	
	
	// multiplies input by the digit factor; returns input unchanged when the factor is 1 or on failure
	private static String scaleByDigit(String digit, String input) {
		// Multiplies exactly through longs. Both numbers lose their points, the products of the
		// integers are taken, and a point is inserted using the summed decimal counts. Example:
		// digit "0.01" and input "12.5" give 1 * 125 = 125 with three decimals, padded to "0125"
		// and printed as "0.125".
		try {
			if (digit.contains(".")) {
				while(digit.endsWith("0")) {
					digit = digit.substring(0, digit.length() - 1);
				}
				
				if (digit.endsWith(".")) {
					digit = digit.substring(0, digit.length() - 1); 
				}
			}
			
			// The trimmed copy is used only for the arithmetic. When the factor is "1", the
			// original input is returned untrimmed, so "12.50" stays "12.50".
			String trimmedInput = input;
			if (trimmedInput.contains(".")) {
				while(trimmedInput.endsWith("0")) {
					trimmedInput = trimmedInput.substring(0, trimmedInput.length() - 1);
				}
				
				if (trimmedInput.endsWith(".")) {
					trimmedInput = trimmedInput.substring(0, trimmedInput.length() - 1); 
				}
			}
			
			// Trimming turns a digit of "1.0" into "1", so that factor is skipped too.
			if (!"1".equals(digit)){
				int digitLength = countDecimals(digit);
				int inputLength = countDecimals(trimmedInput);
				
				String coefficient = (digitLength != 0) ? digit.replace(".", "") : digit;
				String divide = (inputLength != 0) ? trimmedInput.replace(".", "") : trimmedInput;
				long outputLong = Long.parseLong(coefficient) * Long.parseLong(divide);
				String output = String.valueOf(outputLong);
				
				if ((digitLength + inputLength) > 0) {
					// Zeros go after a minus sign: "-5" with two decimals becomes "-005", then
					// "-0.05".
					while (output.replace("-", "").length() <= (digitLength + inputLength)) {
						output = output.startsWith("-") ? "-0" + output.substring(1) : "0" + output;
					}
					String finalOutput = output.substring(0, output.length() - (digitLength + inputLength))
							+ "." + output.substring(output.length() - (digitLength + inputLength), output.length());
					
					// Trailing zeros and a bare point are removed: "2.50" becomes "2.5", and
					// "3.00" becomes "3".
					while(finalOutput.endsWith("0")) {
						finalOutput = finalOutput.substring(0, finalOutput.length() - 1);
					}
					
					if (finalOutput.endsWith(".")) {
						finalOutput = finalOutput.substring(0, finalOutput.length() - 1);
					}
					
					input = finalOutput;
				} else {
					input = output;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return input;
	}
	
	public static String getColumnCode(String originString, boolean desc) {
		/*
		 * @param originString 欲轉換column字串
		 * @param desc 正逆向排序
		 * @return 欄位代號
		 */
		String rtStr = "";
		// "01" to "11" map to A to K when desc is true and to M to W when it is false. Any other
		// string, such as "12", gives L or X. A null originString throws.
		if (desc) {
			rtStr = originString.equals("01") ? "A" :
				originString.equals("02") ? "B" :
					originString.equals("03") ? "C" :
						originString.equals("04") ? "D" :
							originString.equals("05") ? "E" :
								originString.equals("06") ? "F" :
									originString.equals("07") ? "G" :
										originString.equals("08") ? "H" :
											originString.equals("09") ? "I" :
												originString.equals("10") ? "J" :
													originString.equals("11") ? "K" : "L";
		} else {
			//逆向時字母走M開始
			rtStr = originString.equals("01") ? "M" :
				originString.equals("02") ? "N" :
					originString.equals("03") ? "O" :
						originString.equals("04") ? "P" :
							originString.equals("05") ? "Q" :
								originString.equals("06") ? "R" :
									originString.equals("07") ? "S" :
										originString.equals("08") ? "T" :
											originString.equals("09") ? "U" :
												originString.equals("10") ? "V" :
													originString.equals("11") ? "W" : "X";
		}
		return rtStr;
	}
	
	
	/**
	 * Overwrites each field assigned below with source's value, nulls included. Unlike mergeItem,
	 * it does no date check and no refresh. Each row of extraRows is copied into a new array, so
	 * editing target's rows leaves source unchanged. A null source list keeps target's old rows.
	 * payloadBundle is rebuilt as a new Bundle holding source's entries. Fields not assigned here,
	 * such as subCodes and flags, keep target's values.
	 */
	public static synchronized void copyItem(STKItem target, STKItem source) {
		target.code = source.code;
		target.marketType = source.marketType;
		target.type = source.type;
		target.subType = source.subType;
		target.exchange = source.exchange;
		target.currency = source.currency;
		target.prefix = source.prefix;
		target.category = source.category;
		target.tradeUnit = source.tradeUnit;
		target.date = source.date;
		target.name = source.name;
		target.aliases = source.aliases;
		target.buy = source.buy;
		target.sell = source.sell;
		target.deal = source.deal;
		target.hi = source.hi;
		target.low = source.low;
		target.yClose = source.yClose;
		target.limitUp = source.limitUp;
		target.limitDown = source.limitDown;
		target.open = source.open;
		target.volume = source.volume;
		target.sourceCode = source.sourceCode;
		target.amount = source.amount;
		target.bidPrice = source.bidPrice;
		target.askPrice = source.askPrice;
		target.avgPrice = source.avgPrice;
		target.askVolume = source.askVolume;
		target.bidVolume = source.bidVolume;
		target.openInterest = source.openInterest;
		target.preSettle = source.preSettle;
		target.marginRate = source.marginRate;
		target.startDay = source.startDay;
		target.endDay = source.endDay;
		target.priceLevels = source.priceLevels;
		target.contractSizes = source.contractSizes;
		target.lotSizes = source.lotSizes;
		target.strike = source.strike;
		target.expiries = source.expiries;
		target.leverage = source.leverage;
		target.ratio = source.ratio;
		target.delta = source.delta;
		target.underlyingCode = source.underlyingCode;
		target.suspended = source.suspended;
		
		if (source.extraRows != null) {
			target.extraRows = new ArrayList<String[]>();
			for (int i=0; i < source.extraRows.size(); i++) {
				String[] newS = new String[source.extraRows.get(i).length];
				for (int j=0; j<newS.length; j++) {
					newS[j] = source.extraRows.get(i)[j];
				}
				target.extraRows.add(newS);
			}
		}
		
		target.tags = source.tags;
		target.halted = source.halted;
		target.sector = source.sector;
		target.industry = source.industry;
		target.category2 = source.category2;
		target.relatedCodes = source.relatedCodes;
		target.ownerName = source.ownerName;
		target.ownerCode = source.ownerCode;
		target.listingDate = source.listingDate;
		target.insideVolume = source.insideVolume;
		target.outsideVolume = source.outsideVolume;
		target.reserved = source.reserved;
		target.bondCoupon = source.bondCoupon;
		target.maturity = source.maturity;
		target.exerciseDate = source.exerciseDate;
		target.callPut = source.callPut;
		target.productStatus = source.productStatus;
		target.flagNames = source.flagNames;
		target.note2 = source.note2;
		target.note3 = source.note3;
		target.extraA = source.extraA;
		target.extraB = source.extraB;
		target.extraC = source.extraC;
		target.extraD = source.extraD;
		target.extraE = source.extraE;
		target.extraH = source.extraH;
		target.extraF = source.extraF;
		target.extraG = source.extraG;
		target.version = source.version;
		target.kind = source.kind;
		target.counts = source.counts;
		target.userBundle = source.userBundle;
		target.region = source.region;
		target.shareClass = source.shareClass;
		target.payloadBundle = new Bundle();
		if(source.payloadBundle != null) {
			target.payloadBundle.putAll(source.payloadBundle);
		}
		target.remark = source.remark;
		target.hasOptions = source.hasOptions;
		target.note4 = source.note4;
		target.theta = source.theta;
		target.gamma = source.gamma;
		target.vega = source.vega;
		target.impliedVol = source.impliedVol;
		target.issuer = source.issuer;
		target.issuerCode = source.issuerCode;
	}

	/**
	 * merge and update both go through mergeItem, so both track changes and refresh derived
	 * fields.
	 */
	public static void merge(STKItem target, STKItem source) { mergeItem(target, source); }

	public static void update(STKItem target, STKItem source) { mergeItem(target, source); }

	public static void copy(STKItem target, STKItem source) { copyItem(target, source); }

	/**
	 * mode is passed as columnType. Type 1 reads the EasyMode setting that saveColumnsForMode
	 * writes for mode 1, and other types except 4 read the MutipleMode setting.
	 */
	public static String[] getColumnKeys(Activity activity, int mode) { return loadColumnsForMode(activity, mode); }

	/** A price in the item's trading currency: the price times the conversion rate. */
	public static String convertPrice(String rate, String price) { return NumberUtils.multiply(price, rate); }
}
