/*
 * Groups string-based helpers for a trading app in one lazily created singleton. It covers
 * BigDecimal arithmetic and rounding, turning contract month and year codes into year-plus-month
 * (and day) strings relative to the current year, stepping prices up or down by the tick size,
 * building the order menu from platform and account flags, and starting account-menu queries
 * through an AccountDialog. Most methods take and return strings and keep no state. The shared
 * state is the singleton itself, the static lastCallTime used to throttle repeated calls, the
 * accountParameter field replaced by each openMenuItemFull call, and the static dialog holding the
 * last order menu. Most month-code helpers first pass their input through stripStar, so a single
 * leading asterisk is ignored. Year results read the current year from DateUtil, so the same code
 * can give different results on different days.
 */
package com.drateto.trade.setup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.securities.accounts.AccountDialog;
import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.trade.account.AccountsDetail;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.TimeZone;

/**
 * Instances come only from getInstance because the constructor is private.
 */
public class TradeUtility {
	
	public static String textA = "";
	public static String textB = "";
	public static String textC = "";
	public static String textD = "";
	private boolean ready = false;

	private static TradeUtility instance;
	private int upColor = -72989;
	private int downColor = -1835054;
	
	private TradeUtility() {
	}
	
	/**
	 * Synchronized so that two threads asking for the instance at the same time cannot each create
	 * a separate object.
	 */
	public static synchronized TradeUtility getInstance() {
		if(instance==null) {
			instance = new TradeUtility();
		}
		return instance;
	}
	
	/**
	 * Summary : 依模式轉換文字編碼<br>
	 * 0: 不轉換, 1: 直接編碼, 2: 先轉 UTF-16LE 再編碼, 其他回傳空字串
	 */
	public String transformByMode(int mode, String text){
		// A new codec is built on every call. Mode 0 returns the text untouched, and modes 1 and 2
		// both end with ConfigLoader.encodeUtf8 followed by Base64 encoding.
		Base64Codec codec = new Base64Codec();
		switch (mode) {
		case 0:
			break;
		case 1:
			text = codec.encode(ConfigLoader.encodeUtf8(text));
			break;
		case 2:
			try {
				// The UTF-16LE bytes are read back as UTF-8. For example "A" gives the bytes 41
				// 00, which decode as "A" followed by a NUL character, and that string is what
				// gets encoded.
				byte b[] = text.getBytes("UTF-16LE");
				text = codec.encode(ConfigLoader.encodeUtf8(new String(b, "UTF-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				text = "";
			}
			break;
		default:
			text = "";
			break;
		}
		return text;
	}
	
	/**
	 * Summary : 文字UTF8 轉換, 失敗時回傳原字串<br>
	 */
	public String toUtf8(String text) {
		// The text is returned unchanged if decoding throws. A null text throws
		// NullPointerException at getBytes, because that call is inside the try but the catch
		// handles only UnsupportedEncodingException.
		String returnVal = text;
		try {
			byte b[] = text.getBytes("UTF-16LE");
			returnVal = new String(b, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return returnVal;
	}
	
	/**
	 * Removes every leading copy of stripValue, so ("0012", '0') gives "12", and a string made
	 * only of that character gives "".
	 */
	public String stripLeading(String value, char stripValue) {
		int length = value.length();
		int stripIndex = 0;
		while(stripIndex < length) {
			if(value.charAt(stripIndex) == stripValue) {
				stripIndex++;
			} else {
				break;
			}
		}
		
		// When nothing was stripped, the same String object is returned rather than a substring.
		if(stripIndex == 0) {
			return value;
		} else {
			return value.substring(stripIndex);
		}
	}
	
	/**
	 * Summary : 依運算子 + 或 - 計算兩數, 其他運算子回傳空字串<br>
	 */
	public String addOrSubtract(String keys, String value1, String value2) {
		String resultValue = "";
		// Both values are parsed before the operator is checked. A non-numeric value therefore
		// throws NumberFormatException even when the operator is not "+" or "-".
		BigDecimal aBigDecimal = new BigDecimal(value1);
		BigDecimal bBigDecimal = new BigDecimal(value2);
		if(keys.equals("+")) {
			// toString keeps the operands' scale and can use exponent form. "1.50" plus "2" gives
			// "3.50", while "1E3" plus "0" gives "1E+3".
			resultValue = aBigDecimal.add(bBigDecimal).toString();
		}else if(keys.equals("-")) {
			resultValue = aBigDecimal.subtract(bBigDecimal).toString();
		}
		return resultValue;
	}
	
	/**
	 * 功能: 相減, 不允許為負, 當結果為負數時回傳0
	 */
	public final String subtractNonNegative(String value1, String value2) {
		BigDecimal aBigDecimal = new BigDecimal(value1);
		BigDecimal bBigDecimal = new BigDecimal(value2);
		//負數則默認為0
		if(Float.valueOf(aBigDecimal.subtract(bBigDecimal).toPlainString()).floatValue() >= 0) {
			return aBigDecimal.subtract(bBigDecimal).toPlainString();
		} else {
			return "0";
		}
	}
	
	/**
	 * Summary : 建立Key<br>
	 */
	public String buildPathKey(String key, String method) {
		ACCInfo accInfo = ACCInfo.getInstance();
		String pathStr = "";
		// Joins the ACCInfo product id, ACCInfo unique id, method and key with dashes, so P, U, m
		// and k give "P-U-m-k". Null parts appear as the text "null".
		pathStr = pathStr + accInfo.getTpProdId() + "-" + accInfo.getTpUniqueId() + "-" + method + "-" + key;
		return  pathStr;
	}
	
	/**
	 * Summary : 轉換年月編碼 <br>
	 */
	public final String convertDateCode(String monthcode) {
		// The last character is the year digit passed to resolveYear. A 3-character code reads its
		// month from index 1 and appends the index-0 character as a day. Any other length reads
		// the month from index 0. An empty code throws at the substring call.
		monthcode = stripStar(monthcode);
		String momthBeat = monthcode.substring(monthcode.length() - 1);
		String monthYear = resolveYear(momthBeat);
		String monthDate = "";
		if (monthcode.length() == 3) {
			monthDate = monthToCode(monthcode.substring(1, 2));
			monthDate = monthDate + "" + monthcode.substring(0, 1);
		} else {
			monthDate = monthToCode(monthcode.substring(0, 1));
		}
		return monthYear + monthDate;
	}
	
	public final String monthToCode(String monthName) {
		// Checks each month name in order and returns the first match's two-digit code. Input that
		// matches none of the earlier branches falls through to "12". A null name throws.
		if (monthName.equals(""))
			monthName = "01";
		else if (monthName.equals(""))
			monthName = "02";
		else if (monthName.equals(""))
			monthName = "03";
		else if (monthName.equals(""))
			monthName = "04";
		else if (monthName.equals(""))
			monthName = "05";
		else if (monthName.equals(""))
			monthName = "06";
		else if (monthName.equals(""))
			monthName = "07";
		else if (monthName.equals(""))
			monthName = "08";
		else if (monthName.equals(""))
			monthName = "09";
		else if (monthName.equals(""))
			monthName = "10";
		else if (monthName.equals(""))
			monthName = "11";
		else
			monthName = "12";
		return monthName;
	}
	
	/**
	 * Summary : 依年份末碼推算年份, 與今年不符時取明年<br>
	 */
	public final String resolveYear(String monthcode) {
		// Only next year or this year can come out, never an earlier year. With a current year
		// ending in 4, the digit 4 keeps this year, while 5 and 3 both give next year.
		String momthYear = "", momthBeat = "";
		String sysDate = "", sysYear = "";
		sysDate = String.valueOf(DateUtil.now("yyyy"));

		momthBeat = stripStar(monthcode);
		sysYear = sysDate;
		// endsWith tests a suffix, so a two-digit code that matches the last two digits of the
		// year also counts as this year.
		if (!sysDate.endsWith(momthBeat)) {
			momthYear = String.valueOf(Integer.parseInt(sysYear) + 1);
		} else {
			momthYear = String.valueOf(sysYear);
		}

		return momthYear;
	}
	
	/**
	 * Summary : 去除年月編碼後段 <br>
	 */
	public final String stripSuffix(String monthcode) {
		// Codes of five characters or fewer lose their last two characters, and 6-character codes
		// lose their last three. Longer codes give "". After stripStar the code needs at least two
		// characters, or substring throws StringIndexOutOfBoundsException.
		monthcode = stripStar(monthcode);
		String momthDate = "";
		if (monthcode.length() <= 5){
			momthDate = monthcode.substring(0, monthcode.length() - 2);
		}else if (monthcode.length() == 6) {
			momthDate = monthcode.substring(0, monthcode.length() - 3);
		}

		return momthDate;
	}

	/**
	 * Summary : 解析年月編碼為 年+月編碼(+日) <br>
	 */
	public final String parseDateCode(String monthcode) {
		// Returns year followed by month code, with a day added for 6-character codes. Other
		// lengths give "". Codes of five characters or fewer must keep at least two characters
		// after stripStar.
		monthcode = stripStar(monthcode);
		String momthDate = "", momthBeat = "";
		if (monthcode.length() <= 5){
			// The last two characters are read as month character then year digit. For example,
			// year digit 5 under a current year ending in 4 gives next year, followed by the
			// two-digit month.
			momthBeat = monthcode.substring(monthcode.length() - 2, monthcode.length());
			momthDate = resolveYear(momthBeat.substring(1, 2));
			momthDate = momthDate + monthToCode(momthBeat.substring(0, 1));
			
		} else if (monthcode.length() == 6 && monthcode.contains("")) {
			// The last three characters are read as day, month and year digit. The day character
			// is placed after the year and month, so the order is reversed compared with the
			// input.
			momthBeat = monthcode.substring(monthcode.length() - 3, monthcode.length());
			momthDate = resolveYear(momthBeat.substring(2, 3));
			momthDate = momthDate + monthToCode(momthBeat.substring(1, 2));
			momthDate = momthDate + "" + momthBeat.substring(0, 1);
		}
		return momthDate;
	}
	
	/**
	 * Summary : 月份編碼與短天期日期轉換 <br>
	 */
	public String[] splitMonthCode(String month, String date){
		//月份編碼
		String [] monthdata = new String[2];
		// Each branch fills slot 0 and puts a two-digit month in slot 1. The second group of
		// twelve branches gives months 01 to 12 again. A month that matches no branch leaves both
		// slots null.
		if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "01";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "02";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "03";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "04";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "05";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "06";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "07";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "08";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "09";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "10";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "11";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "12";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "01";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "02";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "03";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "04";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "05";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "06";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "07";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "08";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "09";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "10";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "11";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "12";
		}
		
		//星號去除
		date = stripStar(date);
		
		//日期編碼
		String c = "";
		
		// The day digit is taken from index 2 or index 3 of the stripped date code. Codes shorter
		// than three characters throw StringIndexOutOfBoundsException here.
		if(date.contains("") && !date.substring(2, 3).equals("")){
			date = date.substring(2, 3);
		} else if(date.contains("") && !date.substring(3, 4).equals("")){
			date = date.substring(3, 4);
		} else {
			date = date.substring(2, 3);
		}
		try{
			c = date;
			// Only the digits 1 to 5 are appended, so month "03" with day "2" becomes "032". The
			// digits 0 and 6 to 9 raise the exception below, which is only printed, and the month
			// stays unchanged. A non-digit is ignored silently.
			int cc = Integer.parseInt(c);
			if (cc > 0 && cc<6 ){
				monthdata[1] += ""+cc;
			}else {
				throw new Exception("短天期商品日期錯誤："+cc);
			}
		}catch (NumberFormatException ee) {
			// 非數字則略過
		}catch (Exception action) {
			action.printStackTrace();
		}
		return monthdata;
	}
	
	/**
	 * Summary : 月份代碼 01~12 轉名稱 <br>
	 */
	public static String monthName(String monthname, boolean fm) {
		// fm chooses between two sets of names. Any code outside "01" to "11", including "12" and
		// invalid input, takes the final else of its set.
		if(fm){
			if (monthname.equals("01"))
				monthname = "";
			else if (monthname.equals("02"))
				monthname = "";
			else if (monthname.equals("03"))
				monthname = "";
			else if (monthname.equals("04"))
				monthname = "";
			else if (monthname.equals("05"))
				monthname = "";
			else if (monthname.equals("06"))
				monthname = "";
			else if (monthname.equals("07"))
				monthname = "";
			else if (monthname.equals("08"))
				monthname = "";
			else if (monthname.equals("09"))
				monthname = "";
			else if (monthname.equals("10"))
				monthname = "";
			else if (monthname.equals("11"))
				monthname = "";
			else
				monthname = "";
		}else{
			if (monthname.equals("01"))
				monthname = "";
			else if (monthname.equals("02"))
				monthname = "";
			else if (monthname.equals("03"))
				monthname = "";
			else if (monthname.equals("04"))
				monthname = "";
			else if (monthname.equals("05"))
				monthname = "";
			else if (monthname.equals("06"))
				monthname = "";
			else if (monthname.equals("07"))
				monthname = "";
			else if (monthname.equals("08"))
				monthname = "";
			else if (monthname.equals("09"))
				monthname = "";
			else if (monthname.equals("10"))
				monthname = "";
			else if (monthname.equals("11"))
				monthname = "";
			else
				monthname = "";
		}
		return monthname;
	}
	
	/**
	 * Summary : 取得年份末位 (今年或明年)<br>
	 */
	public final String yearSuffix(String monthcode) {
		monthcode = stripStar(monthcode);
		String momthYear = "";
		String tempSYear = String.valueOf(DateUtil.now("yyyy"));
		// Returns only the last digit, taken from this year when the code matches and from next
		// year otherwise. With a current year ending in 4, "4" gives "4" and "7" gives "5".
		if (tempSYear.endsWith(monthcode)) { 
			momthYear = tempSYear.substring(3);	
		} else {
			momthYear = String.valueOf(Integer.parseInt(tempSYear) + 1).substring(3);
		}
		return momthYear;
	}
	
	/**
	 * Summary : 後面天期去除 <br>
	 */
	public final String trimToMonth(String monthcode) {
		monthcode = stripStar(monthcode);
		String tempMomthDate = "";
		// After stripStar the code needs at least three characters. It keeps the first three, but
		// when isSpecialMonth accepts them the value is rebuilt from the first two characters.
		tempMomthDate = monthcode.substring(0, 3);
		if (isSpecialMonth(tempMomthDate)) {
			tempMomthDate = monthcode.substring(0, 2) + "";
		}
		return tempMomthDate;

	}
	
	/**
	 * Summary : 年月編碼轉為 年+月+日 <br>
	 */
	public final String buildDateCode(String code) {

		// The stripped code needs at least three characters, because splitMonthCode also receives
		// its first three characters as the date part.
		code = stripStar(code);
		//取後2位
		String tempMomthBeat = code.substring(code.length() - 2, code.length()); 
		// The last two characters are month character then year digit. The year comes from
		// resolveYear, and the month, with a day digit of 1 to 5 when one is found, comes from
		// slot 1 of splitMonthCode.
		String tempMomthYear = resolveYear(tempMomthBeat.substring(1, 2));
		String[] monthdata = this.splitMonthCode(tempMomthBeat.substring(0, 1), code.substring(0, 3));
		return new StringBuffer().append(tempMomthYear).append(monthdata[1]).toString();

	}
	
	/**
	 * Summary : 年月編碼第3碼是否為 1,2,4,5 <br>
	 */
	public final boolean isSpecialMonth(String monthcode) {
		boolean retVel = false;
		monthcode = stripStar(monthcode);
		// Only codes exactly three characters long after stripStar can be true, and only when the
		// third character is 1, 2, 4 or 5. For example, a third character of 3 returns false.
		if (monthcode.length() == 3) {
			String tempMonthDay1 = monthcode.substring(2, 3);
			if (tempMonthDay1.equals("1") || tempMonthDay1.equals("2") || tempMonthDay1.equals("4") || tempMonthDay1.equals("5") ) {
				retVel = true;
			}
		}
		return retVel;
	}
	
	/**
	 * Summary : 取得憑證 <br>
	 */
	public static String fetchAccountText(Activity context, UserInfo userInfo) {
		// Returns "" whenever isCert64 is off. Otherwise the stored CA type decides which of two
		// settings is written into the shared TPParameters, userInfo and ACCInfo.
		String accountText = "";
		if (TPParameters.getInstance().isCert64()) {
			// Summary:判斷類別值 <br>
			String caTypeValue = CertManager.getStoredCaType(context, ACCInfo.getInstance().getTpUniqueId(), userInfo.getID());
			// Any exception in this block is swallowed. The method then returns whatever
			// accountText already held, which is "" unless the certificate read finished.
			try{
				if (caTypeValue.equals("")) {// normal
					// This branch sets MD5 mode 0 and clears the CA type before reading the
					// certificate. The other branch sets mode 2 and "FSCA" but reads no
					// certificate, so it returns "".
					TPParameters.getInstance().setMd5(0);
					userInfo.setCAType("");
					accountText = CertManager.getTwcaCertificate(context, ACCInfo.getInstance().getTpUniqueId(), userInfo.getID());
				} else {// FSCA
					TPParameters.getInstance().setMd5(2);
					userInfo.setCAType("FSCA");
					ACCInfo.getInstance().setCaType("");
				}
			}catch(Exception e){
				// 略過
			}
		}
		return accountText;
	}
	
	/**
	 * Summary : 依委託設定取價格, 無有效價格時取 last <br>
	 */
	public String chooseValue(String price, String buy, String sell, String last, OrderSetup setup) {
		// Flag 1 switches on two things: price mode 2 or 3 replaces price with the buy or sell
		// quote, and "0" then also counts as having no price. Any other mode keeps the price it
		// was given.
		if (setup.hasFlag(1)) {
			if(setup.getPriceMode() != 1) {
				if(setup.getPriceMode() == 2) {
					price = buy;
				} else if(setup.getPriceMode() == 3) {
					price = sell;
				}
			}

			//若支援0元單, 若price is "", "--", "0".... 取LastPrice
			if(price == null || price.equals("") || price.equals("--") || price.equals("0")) {
				price = last;
			}
			
		} else {
			//若不支援0元單, 且price is "", "--" 取LastPrice
			if(price == null || price.equals("") || price.equals("--")) {
				price = last;
			}
		}
		return price;
	}
	
	/**
	 * Summary : 星號去除 <br>
	 */
	private String stripStar(String startName) {
		String endName ;
		// A null or empty input gives "". Only one leading asterisk is removed, so "**5" becomes
		// "*5".
		if(TextUtils.isEmpty(startName)){
			endName = "";
		}else if(startName.startsWith("*")){
			endName = startName.substring(1);
		}else{
			endName = startName;
		}
		return endName;
	}
	
	public  boolean isReady() {
		return ready;
	} 
	
	/**
	 * Numbers outside 1 to 12 match no case and return the initial empty string.
	 */
	public final String monthNameOf(int monthNumber) {
		String month = "";
		switch (monthNumber) {
		case 1:
			month = "";
			break;
		case 2:
			month = "";
			break;
		case 3:
			month = "";
			break;
		case 4:
			month = "";
			break;
		case 5:
			month = "";
			break;
		case 6:
			month = "";
			break;
		case 7:
			month = "";
			break;
		case 8:
			month = "";
			break;
		case 9:
			month = "";
			break;
		case 10:
			month = "";
			break;
		case 11:
			month = "";
			break;
		case 12:
			month = "";
			break;
		default:
		}
		return month;
	}
	
	public final String monthCodeOf(String code) {
		// Nested ternaries test each code in turn. A code that matches none of the first eleven
		// returns "12". A null code throws.
		return code.equals("")?"01":code.equals("")?"02":code.equals("")?"03":code.equals("")?"04":code.equals("")?"05"
				:code.equals("")?"06":code.equals("")?"07":code.equals("")?"08":code.equals("")?"09":code
				.equals("")?"10":code.equals("")?"11":"12";
	}
	
	/**
	 * Summary : 依年份末碼補全年份 <br>
	 */
	public final String expandYear(String yearCode) {
		String sysTemp1 = "";
		String sysTemp2 = "";
		//年
		sysTemp1 = String.valueOf(DateUtil.now("yyyy"));
		//去除* 
		yearCode = stripStar(yearCode);
		// Keeps the first two digits of the current year and appends the code. A two-digit code
		// therefore gives a four-digit year, but a one-digit code gives only three digits.
		if (!sysTemp1.endsWith(yearCode)) {
			sysTemp2 = sysTemp1.substring(0, 2) + yearCode;
		} else {
			sysTemp2 = sysTemp1;
		}

		return sysTemp2;
	}
	
	/**
	 * Unlike expandYear, this method does not strip an asterisk and does not look at the century.
	 */
	public final String expandYearShort(String yearCode) {
		String currentYear = String.valueOf(DateUtil.now("yyyy"));
		if (!currentYear.endsWith(yearCode)) {
			// Keeps the decade of the current year and appends the digit. If the result is earlier
			// than this year it moves ten years ahead. With a current year ending in 4, "2" lands
			// in the next decade while "7" stays in this one.
			String fullYear = currentYear.substring(0, 3) + yearCode;

			int fullYearInt = Integer.parseInt(fullYear);
			int currentYearInt = Integer.parseInt(currentYear);

			if (fullYearInt < currentYearInt) {
				fullYear = Integer.toString(fullYearInt + 10);
			}

			return fullYear;
		} else {
			return currentYear;
		}
	}
	
	/**
	 * For 3- or 4-character codes, after stripStar, with an 8-character defYear, the code's last
	 * character is replaced by defYear's last character. For example "AB3" becomes "AB5" when
	 * defYear ends in 5.
	 */
	public String replaceLastDigit( String value, String defYear ) {
		String stripped = stripStar(value);
		if ( stripped.length() == 3 && defYear.length()==8 && defYear.contains("")) {
			// Only this branch and the next return the stripped form. In every other case the
			// original value comes back, with any leading asterisk still in place.
			value = stripped.substring(0, 2) + defYear.substring(defYear.length() - 1, defYear.length());
		} else if (stripped.length() == 4 && defYear.length()==8 && defYear.contains("") ) {
			value = stripped.substring(0, 3) + defYear.substring(defYear.length() - 1, defYear.length());
		}

		return value;
	}
	
	
	/**
	 * Summary : 依位數四捨五入並去除尾端0, 非數字時回傳原字串 <br>
	 */
	public String formatScaled(int digit, String coreStr) {
		String rtnVel = "0";
		try {
			// Null, empty and "0" give "0" without parsing. "0.00" is parsed and also ends up as
			// "0".
			if (!TextUtils.isEmpty(coreStr) && !coreStr.equals("0")) {
				// Rounds half-up and then strips zeros. With digit 2, "1.2350" gives "1.24" and
				// "2.000" gives "2". Non-numeric text comes back unchanged through the catch.
				BigDecimal applyDecimals = new BigDecimal(coreStr).setScale(digit, BigDecimal.ROUND_HALF_UP);
				String plainStr = applyDecimals.stripTrailingZeros().toPlainString();
				rtnVel = plainStr;
			} else {
				rtnVel = "0";
			}
		} catch (NumberFormatException nfe) {
			return coreStr;
		}

		return rtnVel;
	}
	
	//四捨五入到小數4位後轉 float
	public  float toFloat4(String value) {
		// stripTrailingZeros does not change the float value. The rounding to four places happens
		// before the float conversion, so "1.23456" becomes about 1.2346f.
		return (new BigDecimal(value)).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().floatValue();
	}
	
	/**
	 * Summary : 乘法 <br>
	 * @param digit  //DECIMAL SCALE
	 */
	public String multiplyScaled(int digit, String value, String factor) {
		// Each operand is rounded to digit places before multiplying, and the product is rounded
		// again. With digit 1, "1.25" times "2.25" becomes 1.3 times 2.3, which is 2.99, then 3.0,
		// and finally "3".
		return new BigDecimal(value).setScale(digit, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(factor).setScale(digit, BigDecimal.ROUND_HALF_UP))
				.setScale(digit, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}
	
	/**
	 * 除法 
	 */
	public String divideScaled(int digit, String dividend, String divisor) {
		// Both operands are rounded first, and the quotient is rounded half-up. With digit 2, "10"
		// divided by "3" gives "3.33", and with digit 0, "7" divided by "2" gives "4". A divisor
		// that rounds to zero throws ArithmeticException.
		return new BigDecimal(dividend).setScale(digit, BigDecimal.ROUND_HALF_UP).divide(new BigDecimal(divisor).setScale(digit, BigDecimal.ROUND_HALF_UP),
				digit, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}
	
	/**
	 * Summary : 小數4位加法 <br>
	 */
	public  String addPrecise(String value, String addend) {
		// Works at a fixed four decimal places. "0.00005" plus "0" gives "0.0001". toPlainString
		// keeps stripped values such as 100 from being printed as "1E+2".
		return new BigDecimal(value).setScale(4, BigDecimal.ROUND_HALF_UP).add(new BigDecimal(addend).setScale(4, BigDecimal.ROUND_HALF_UP))
				.setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}
	
	/**
	 * 減法
	 */
	public  String subtractPrecise(String value, String subtrahend) {
		// Uses the same four-place rounding as addPrecise. "5.00005" minus "0" gives "5.0001", and
		// "3" minus "1" gives "2".
		return new BigDecimal(value).setScale(4, BigDecimal.ROUND_HALF_UP).subtract(new BigDecimal(subtrahend).setScale(4, BigDecimal.ROUND_HALF_UP))
				.setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}
	
	/**
	 * Summary : 四捨五入到指定位數後轉為字串 <br>
	 * @param digit  //DECIMAL SCALE
	 */
	public String roundToFloatString(int digit, String coreStr) {
		//String -> float
		float tfloat = Float.parseFloat(coreStr);
		//四捨五入到指定位數
		BigDecimal tempNumber= new BigDecimal(tfloat).setScale(digit, BigDecimal.ROUND_HALF_UP);
		// float -> string
		return String.valueOf(tempNumber.floatValue());
	}
	
	/** 取小數部分並依位數處理
	 * @param numberValue : 數字
	 * @param decimal : 取小數後幾位
	 */
	public static final String computeDecimalPart(String numberValue, String decimal) {
		String returnValue ="";
		// A non-numeric scale returns "0" and never reads numberValue.
		if (isNumeric(decimal) == false) {
			returnValue = "0";
		} else {
			String tempDecimal = "0";
			// Only the fraction is kept, so "12.345" becomes "0.345" before scaling. Input without
			// a dot becomes "0" whatever its integer part.
			if (numberValue.indexOf(".") > -1) {
				tempDecimal = "0." + numberValue.substring(numberValue.indexOf(".")+1);
			}
			//取小數後幾位
			tempDecimal = NumberUtils.scale(tempDecimal, decimal);
			
			if ( tempDecimal.matches("") ) {
				tempDecimal = tempDecimal.substring(0, tempDecimal.indexOf("."));
			}
			
			returnValue = trimTrailingZeros(tempDecimal);
		}
		return returnValue;
	}
	
	/**
	 * Summary : 去除小數尾端的0, 小數全為0時一併去除小數點 <br>
	 */
	public static String trimTrailingZeros(String coreStr) {
		// Null, blank and zero values come back untouched, so "0.000" stays "0.000". Non-numeric
		// text throws NumberFormatException from parseDouble.
		if (coreStr == null || coreStr.trim().equals("") ||Double.parseDouble(coreStr)==0) {
			return coreStr;
		}
		//包含小數點才處理 不含直接返回
		if (!(coreStr.indexOf(".") > -1)) {
			return coreStr;
		}
		char[] originChars = coreStr.toCharArray();
		int length = originChars.length;
		int index = length;
		
		// Scans from the end, stopping at the first non-zero digit or at the dot. "1.2300" becomes
		// "1.23" and "5.000" becomes "5", with the dot dropped.
		for (int i = length - 1; i > -1; i--) {
			if (originChars[i] == '.') {
				index = i;
				break;
			} else if (originChars[i] != '0') {
				index = i + 1;
				break;
			}
		}
		if (index != length) {
			coreStr = coreStr.substring(0, index);
		}
		return coreStr;
	}		

	/**
	 * 判斷字串是否為數字<br>
	 */
	public static boolean isNumeric(String value) {
		return ConfigLoader.isNumericText(value);
	}
	
	public void openMenuItem(Activity activity, String itemCode, FragmentPageView fragment) {
		// Uses source 0, no listener and market index -1, which leaves the dialog's market index
		// untouched.
		openMenuItemAt(activity, itemCode, fragment, 0);
	}
	
	public void openMenuItemAt(Activity activity, String itemCode, FragmentPageView fragment, int lobs) {
		openMenuItemFull(activity, itemCode, fragment, lobs, null, -1);
	}
	
	public void openMenuItemWithCode(Activity activity, String itemCode, FragmentPageView fragment, int lobs, int marketIndex) {
		openMenuItemFull(activity, itemCode, fragment, lobs, null, marketIndex);
	}
	
	/**
	 * Replaced on every openMenuItemFull call. Its source carries lobs and decides which query
	 * path runs.
	 */
	AccountsDetail.Parameter accountParameter;
	
	public void openMenuItemFull(Activity activity, String itemCode, FragmentPageView fragment, int lobs, SetupListener listener, int marketIndex) {
		AccountsObject accountsObject = UserGroup.getInstance().getAccountsObject();
		AccountVariable accountVariable = new AccountVariable();
		accountVariable.alias = "" + ACCInfo.getInstance().getTpProdId() + AppState.getSn();
		accountVariable.accountNo = "" + AppState.getUserAgent();
		accountVariable.imei = DeviceInfo.imei;
    	accountVariable.margin = AppState.margin;
    	
    	AccountLoginAdapter accountLoginAdapter = AccountLoginAdapter.getInstance();

        AccountMenuHelper accountMenuHelper = accountsObject.getAccountMenuHelper();
        String title = null;
        String menuItemCode;
        // A menu entry supplies both the command and the title. Otherwise the command comes from
        // the link-function map and the title stays null. itemCode must resolve through one of the
        // two, or startsWith below throws NullPointerException.
        AccountMenuHelper.MenuItem menuItem = accountMenuHelper.findMenuItem(itemCode);
        if ( menuItem!=null ) {
        	menuItemCode = menuItem.itemCommand;
        	title = menuItem.itemName;
        } else {
        	menuItemCode = accountsObject.getLinkFunc().get(itemCode);
        }
        accountParameter = new AccountsDetail.Parameter(itemCode + "=" + menuItemCode);
        accountParameter.source = lobs;
        
    	AccountDialog dialog = new AccountDialog(accountLoginAdapter.loginHelper, accountsObject, accountVariable);
    	// -1 skips the call so that the dialog keeps its current market index.
    	if (marketIndex != -1)
    		AccountDialog.setMarketIndex(marketIndex);
		
		// The callback is registered before any command or query starts, so results reach the
		// listener, fragment and activity.
		AccountLoginCallback resultListener = new AccountLoginCallback(this, listener, fragment, activity, title);
		dialog.setResultCallback(resultListener);
		
		// Commands beginning with "[" or "{" go through the query methods. Any other command is
		// first processed with an empty parameter map and then passed to subStart.
		boolean isQueryMode = menuItemCode.startsWith("[") || menuItemCode.startsWith("{");
		boolean isFreshInput = accountParameter.source == 2;
		
		if (!isQueryMode) {
			String queryCommand = dialog.processCommand2(menuItemCode, new HashMap<String, String>());
			dialog.subStart(queryCommand, true);
		} else {
			// Source 2, passed as lobs, selects executeQuery3. Every other source uses startQuery.
			if (isFreshInput) {
				dialog.executeQuery3(itemCode, menuItemCode, null, null);
			} else {
				dialog.startQuery(itemCode, menuItemCode, null);
			}
		}
	}
	
	/**
	 * 格式: yyyy/MM/dd (GMT+8)<br/>
	 * @param milliseconds 與現在時間的偏移毫秒數
	 */
	public String formatDate(long milliseconds){
		// The offset is added to the current time, so -86400000 gives the previous day in GMT+8.
		// Month and day are zero-padded, so month index 2 and day 7 print as "03" and "07".
		StringBuffer sb = new StringBuffer();
		Calendar gmacal = getGmt8Calendar(milliseconds);
		sb.delete(0, sb.length());
		sb.append(gmacal.get(Calendar.YEAR));
		sb.append("/");
		// Calendar.MONTH counts from 0, so 1 is added before padding and printing.
		if ((gmacal.get(Calendar.MONTH)+1) < 10) {
			sb.append("0");	
		}
		sb.append(Integer.toString((gmacal.get(Calendar.MONTH)+1)));
		sb.append("/");
		
		if (gmacal.get(Calendar.DATE) < 10) {
			sb.append("0");	
		}
		sb.append(Integer.toString(gmacal.get(Calendar.DATE)));
		return sb.toString();
	}
	
	public final Calendar getGmt8Calendar(long milliseconds) {
		// Uses the fixed GMT+8 zone whatever the device's own time zone is. A fixed offset zone
		// has no daylight-saving shifts.
		Calendar gmacal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		Date time = new Date();
		time.setTime(System.currentTimeMillis() + milliseconds);
		gmacal.setTime(time);
		return gmacal;
	}
	
	public int getUpColor() {
        return upColor;
    }
	
	public int getDownColor() {
        return downColor;
    }
	
	/**
	 * Summary : 帳號資訊參數初始 <br>
	 */
	public static AccountVariable createAccountVariable() {
		// Unlike the object built in openMenuItemFull, this one passes product, unique id and
		// online state to the constructor and takes accountNo without string concatenation.
		AccountVariable accountVariable= new AccountVariable(AppState.prodId, ACCInfo.getInstance().getTpProdId(), AppState.uniqueId, AppState.isOnline);
		accountVariable.alias = "" + ACCInfo.getInstance().getTpProdId() + AppState.getSn();
		accountVariable.imei = DeviceInfo.imei;
		accountVariable.accountNo = AppState.getUserAgent();
		accountVariable.margin = AppState.margin;
		return accountVariable;
	}

	/**
	 * Summary : 月份編碼與短天期日期轉換 (日期不去除星號) <br>
	 */
	public String[] parseDayCode(String month, String date){
		//月份資訊
		String [] monthdata = new String[2];
		// Has the same month table as splitMonthCode, but the date is not passed through
		// stripStar. A leading asterisk therefore moves the day digit one position to the right.
		if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "01";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "02";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "03";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "04";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "05";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "06";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "07";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "08";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "09";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "10";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "11";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "12";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "01";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "02";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "03";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "04";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "05";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "06";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "07";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "08";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "09";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "10";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "11";
		}else if(month.equals("")){
			monthdata[0] = "";
			monthdata[1] = "12";
		}
		
		//日期資訊
		String c = "";
		// The day digit is read from index 2 or 3 of the raw date. Dates shorter than three
		// characters throw StringIndexOutOfBoundsException.
		if(date.contains("") && !date.substring(2, 3).equals("")){
			c = date.substring(2, 3);
		} else if(date.contains("") && !date.substring(3, 4).equals("")){
			c = date.substring(3, 4);
		} else {
			c =  date.substring(2, 3);
		}
		try{
			// Digits 1 to 5 are appended to the month. Other digits are only printed as an error,
			// and non-digits are skipped.
			int cc = Integer.parseInt(c);
			if (cc > 0 && cc<6 ){
				monthdata[1] += ""+cc;
			}else {
				throw new Exception("短天期商品日期錯誤："+cc);
			}
		}catch (NumberFormatException ee) {
			// 非數字則略過
		}catch (Exception action) {
			action.printStackTrace();
		}
		return monthdata;
	}
	
	/**
	 * Summary : 防連點, 上次呼叫後間隔內再呼叫回傳 true <br>
	 */
	private static long lastCallTime = 0;
	/**
	 * lastCallTime is static, so every caller shares one throttle window. Calls inside the window
	 * return true and leave the timestamp unchanged. With a 500 ms interval, calls at t and t+300
	 * give false and true, and a call at t+600 gives false and starts a new window.
	 */
	public  boolean isWithinInterval() {
		int FILTER_TIME = ACCInfo.getInstance().getPreventFastClickInterval();
		long lastCallTimeSpan = 0;
		long sysTime = System.currentTimeMillis();
    	lastCallTimeSpan = sysTime - lastCallTime;
    	// A zero span, meaning a second call in the same millisecond, is not inside the window, so
    	// that call is allowed and resets the timestamp.
    	if(0 < lastCallTimeSpan && lastCallTimeSpan < FILTER_TIME){
    		return true;
    	}else{
    		lastCallTime = sysTime;
    		return false;
    	}
   }
	
	public static boolean isOrderableItem(STKItem item) {
		// Both conditions must hold: the item's market type is one of "01", "02" or "06", and
		// account group 0 has at least one detail entry.
		boolean isMenuItem = item.marketType.equals("01") || item.marketType.equals("02") || item.marketType.equals("06");
    	boolean isAccountExists = UserGroup.getInstance().getDetailInfos(0).size() > 0;
    	return isMenuItem && isAccountExists;
    }
	

	public static String[] buildOrderMenu(Context context) {
		StringBuilder stringBuilder = new StringBuilder();

		Set<String> tradeList = TPParameters.getInstance().getTradeList();

		// Stock, futures, options, touch, stop, other-market and custom entries are added only
		// when the app is online and either is in demo mode or has a product type other than
		// 100003.
		if ( AppState.isOnline && ( AppState.productType != 100003 || AppState.isDemoMode ) ) {
			stringBuilder.append(ConfigLoader.loadMessageProperties(context).getProperty("SO_ORDER",""));
			stringBuilder.append(",");
			
			if (tradeList.contains("03")) {
				stringBuilder.append(ConfigLoader.loadMessageProperties(context).getProperty("FO_ORDER_FUTURE",""));
				stringBuilder.append(",");
			}
			
			if (tradeList.contains("04")){
				stringBuilder.append(ConfigLoader.loadMessageProperties(context).getProperty("FO_ORDER_OPTION",""));
				stringBuilder.append(",");
			}
			
			if (ACCInfo.getInstance().isFoOrderTouch()) {
				stringBuilder.append(ConfigLoader.loadMessageProperties(context).getProperty("FO_ORDER_TOUCH","期權條件下單"));
				stringBuilder.append(",");
			}
			
			if (ACCInfo.getInstance().isFoStop()){
				stringBuilder.append(ConfigLoader.loadMessageProperties(context).getProperty("FO_ORDER_STOP","期權停損下單"));
				stringBuilder.append(",");
			}
			
			if ((tradeList.contains("09") || tradeList.contains("11") || tradeList.contains("12") || tradeList.contains("13"))) {
				if (AppState.productType != 100003) {
					stringBuilder.append(ConfigLoader.loadMessageProperties(context).getProperty("GO_ORDER",""));
					stringBuilder.append(",");
				}
			}
			
			if (AppState.productType != 100003 && tradeList.contains("10")) {
				stringBuilder.append(ConfigLoader.loadMessageProperties(context).getProperty("OVERSEAS_FUTURES_NAME")).append("");
				stringBuilder.append(",");
		
				// The config MENU_Code text must be present, because contains is called on it
				// directly.
				String menuCode = ConfigLoader.loadConfigProperties(context).getProperty("MENU_Code");
				boolean isPresent = menuCode.contains("MENU_I204");

				if (AppState.isLocked && isPresent) {
					stringBuilder.append(ConfigLoader.loadMessageProperties(context).getProperty("OVERSEAS_OPTION_NAME")).append("");
					stringBuilder.append(",");
				}
			}
	
			// 自訂下單
			AccountsObject accountsObject = UserGroup.getInstance().getAccountsObject();
			if (accountsObject != null) {
				String[][] tlistName = accountsObject.getListByName("TLIST");
				if (tlistName != null) {
					for (int ii = 0; ii < tlistName.length; ii++) {
						// The first column of each row becomes one menu label. A label that
						// contains a comma is split into several items by the final split.
						stringBuilder.append(tlistName[ii][0] + ",");
					}
				}
	
				String[][] tilistName = accountsObject.getListByName("TILIST");
				if (tilistName != null && AppState.productType != 100003) {
					for (int ii = 0; ii < tilistName.length; ii++) {
						stringBuilder.append(tilistName[ii][0] + ",");
					}
				}
			}
		}
		
		// 語音下單
		if (ACCInfo.getInstance().isOrderVoice()) {
			stringBuilder.append(ConfigLoader.loadMessageProperties(context).getProperty("ORDER_VOICE",""));
			stringBuilder.append(",");
		}

		// 營業員電話下單
		if (ACCInfo.getInstance().isSaleTelOrder()) {
			stringBuilder.append(ConfigLoader.loadMessageProperties(context).getProperty("ORDER_SALES","營業員電話下單"));
		}

		// Labels are joined with commas and then split. String.split drops the empty string that a
		// trailing comma would leave, so no blank item appears.
		return stringBuilder.toString().split(",");
	}
	
	/**
	 * Summary : 顯示提示視窗<br/>
	 */
	public static void showAlert(Activity activity, String message) {
		DialogUtils.createOkDialogCancelable(activity, message, new DismissClickListener(), false).show();
	}
	
	public static EncryptedPreferences openDatabase(Context context) {
		// With a null name, openDatabaseWith opens the default store, and the mode argument is not
		// used on that path.
		return openDatabaseWith(context, null, Context.MODE_PRIVATE);
	}
	
	public static EncryptedPreferences openDatabaseWith(Context context, String name, int mode) {
		// Returns the preferences object already opened. A null or empty name takes the
		// openDefault branch.
		EncryptedPreferences preferences = new EncryptedPreferences(context);
		if (!TextUtils.isEmpty(name)) {
			preferences.open(name, mode);
		} else {
			preferences.openDefault();
		}
		return preferences;
	}
	
	
	/**
	 * Holds only the most recent order menu dialog, and each showOrderDialog call replaces it.
	 */
	static ActionDialog dialog;
	
	public static void showOrderDialog(Activity activity) {
		String title = ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_DIALOG_TITLE", "");
		String[] itemList = buildOrderMenu(activity);
		// The listener receives the same item array that is shown, so a tapped position refers to
		// the label displayed.
		dialog = DialogUtils.createMenuDialogFromItems(activity, itemList, title, true, new ContactItemClickListener(itemList, activity));
		dialog.show();
	}

	public static String changePrice(String priceStr, STKItem stkItem, PriceChangeType type) {
		String tempPrice = priceStr;

		// An empty price or a null item returns the input unchanged, and neither the tick table
		// nor BigDecimal is called.
		if (!TextUtils.isEmpty(tempPrice) && stkItem != null) {
			switch (type) {
			case increase:
				tempPrice = increasePrice(tempPrice, stkItem);
				break;
				
			case decrease:
				tempPrice = decreasePrice(tempPrice, stkItem);
				break;
				
			default:
				break;
			}
		}

		return tempPrice;
	}
	
	private static String increasePrice(String priceValue, STKItem stkItem) {
		// The tick size is looked up for this item at the current price.
		TickInfo tickInfo = TickInfoUtil.getInstance().findTickInfo(stkItem.code, stkItem.marketType, stkItem.type, priceValue);

		String tempPrice = priceValue;
		// An off-grid price is first snapped down to the tick grid and then raised by one tick.
		// With tick 0.05, 10.03 becomes 10.00 and then 10.05.
		String remainderStr = remainderOfTick(tempPrice, tickInfo);
		BigDecimal tempBigDecimal = new BigDecimal(priceValue);

		// 減去委託價格餘數
		if ( !remainderStr.matches("")) {
			BigDecimal remainderValue = new BigDecimal(remainderStr);
			tempBigDecimal = tempBigDecimal.subtract(remainderValue).stripTrailingZeros();
		}

		// 加上一檔價格
		BigDecimal tickValue = new BigDecimal(tickInfo.tick);
		tempPrice = tempBigDecimal.add(tickValue).stripTrailingZeros().toPlainString().toString();
		return tempPrice;
	}
	
	private static String decreasePrice(String priceValue, STKItem stkItem) {
		TickInfo tickInfo = TickInfoUtil.getInstance().findTickInfo(stkItem.code, stkItem.marketType, stkItem.type, priceValue);

		String tempPrice = priceValue;
		// The first branch only snaps an off-grid price down to the grid. The other branch
		// subtracts a full tick. With tick 0.05, 10.03 becomes 10, and 10.05 becomes 10 by
		// subtracting a tick.
		String remainderStr = remainderOfTick(tempPrice, tickInfo);
		BigDecimal tempBigDecimal = new BigDecimal(priceValue);

		// 減去委託價格餘數
		if ( !remainderStr.matches( "") ) {
			BigDecimal remainderValue = new BigDecimal(remainderStr);
			tempPrice = tempBigDecimal.subtract(remainderValue).stripTrailingZeros().toPlainString();
		} else {
			// 減去一檔價格
			BigDecimal tickValue = new BigDecimal(tickInfo.tick);
			tempPrice = tempBigDecimal.subtract(tickValue).stripTrailingZeros().toPlainString().toString();
		}

		// 若小於等於零帶入預設值
		if (Float.parseFloat(tempPrice) <= 0) {
			tempPrice = tickInfo.tick;
		}

		return tempPrice;
	}
	
	
	private static String remainderOfTick(String priceValue, TickInfo tickInfo) {
		// 取得一檔價格
		BigDecimal tickValue = new BigDecimal(tickInfo.tick);
		// 委託單的價格
		BigDecimal priceBigDecimal = new BigDecimal(priceValue);

		// BigDecimal.remainder takes the sign of the price. 10.03 with tick 0.05 gives "0.03", and
		// 10.05 gives "0". A tick of zero throws ArithmeticException.
		return priceBigDecimal.remainder(tickValue).stripTrailingZeros().toPlainString();
	}

	public enum PriceChangeType {

		increase, decrease

	}

}
