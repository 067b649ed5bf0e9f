/*
 * Parses a margin-stock reply split on CRLF: row 0 becomes a MarginStockInfo, and each later row
 * becomes a Contract appended to its contracts list. Both kinds of row use "|>"-separated pieces,
 * each trimmed, with the first character as the tag and the rest as the value. Integer fields fall
 * back to 0 when they cannot be parsed. The contract's H to M values are decoded with
 * SecurityUtil.decodeString before use, while Contract.extras keeps the raw value of each tag.
 */
package com.drateto.securities.tpparser;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;

import java.util.HashMap;
import java.util.Map;

public class WT0002 extends AbstractTpParser{

	@Override
	protected boolean parseText(Context context, TpResponse response, String text) {
		
		String[] info = text.split("\r\n");

		if (null != info && info.length > 0) {
			
			//header
			response.marginStockInfo = parseOrderReply(info[0]);

			//bodydata
			for (int i = 1; i < info.length; i++) {
				
				// parseContract always returns an object, so an empty row still adds a Contract
				// holding only default values.
				Contract contract = parseContract(info[i]);
				if (null != contract) {
					response.marginStockInfo.contracts.add(contract);
				}   
			}
			
		}
		// Status is set to OK and true is returned whatever the rows contained.
		response.status = response.okStatus;
		
		return true;
	}

	/**
	 * Unknown tags are only logged, and the "N" tag writes ServerCHKCODE in the ACCInfo singleton
	 * instead of the returned object.
	 */
	public MarginStockInfo parseOrderReply(String header) {
		MarginStockInfo info = new MarginStockInfo();
		
		if (!TextUtils.isEmpty(header)) {

			String[] array = header.split("[|]>");

			if (null != array && array.length > 0) {
				
				for (String str : array) {
					
					if (!TextUtils.isEmpty(str)) {

						str = str.trim();

						if (str.startsWith("0")) { //Count
							// A non-numeric value such as "0abc" prints the stack trace and sets
							// count to 0; tag "1" handles total the same way.
							try {
								String tmp = str.substring(1);
								info.count = Integer.parseInt(tmp);
							} catch(Exception e) {
								e.printStackTrace();
								info.count = 0;
							}
							
						} else if (str.startsWith("1")) { //Total
							
							try {
								String tmp = str.substring(1);
								info.total = Integer.parseInt(tmp);
							} catch(Exception e) {
								e.printStackTrace();
								info.total = 0;
							}

						} else if (str.startsWith("2")) { //股票市值
							// Tags 2 to 8 default to "0" when nothing follows the tag, while tags
							// 9 and A default to the empty string.
							if (!TextUtils.isEmpty(str.substring(1))) {
								String tmp = str.substring(1);
								info.stockMarketValue = tmp;
							} else {
								info.stockMarketValue = "0";
							}
							
						} else if (str.startsWith("3")) { //即時存券張數
							if (!TextUtils.isEmpty(str.substring(1))) {
								String tmp = str.substring(1);
								info.realtimeCCStock = tmp;
							} else {
								info.realtimeCCStock = "0";
							}
							

						} else if (str.startsWith("4")) { //即時融資餘額
							
							if (!TextUtils.isEmpty(str.substring(1))) {
								String tmp = str.substring(1);
								info.realtimeBalanceOfMarginLoan = tmp;
							} else {
								info.realtimeBalanceOfMarginLoan = "0";
							}
							

						} else if (str.startsWith("5")) { //即時融券餘額
							
							if (!TextUtils.isEmpty(str.substring(1))) {
								String tmp = str.substring(1);
								info.realtimeBalanceOfStockLoan = tmp;
							} else {
								info.realtimeBalanceOfStockLoan = "0";
							}
							

						} else if (str.startsWith("6")) { //融資成交價格
							
							if (!TextUtils.isEmpty(str.substring(1))) {
								String tmp = str.substring(1);
								info.dealPrice = tmp;
							} else {
								info.dealPrice = "0";
							}
							

						} else if (str.startsWith("7")) { //股票損益
							
							if (!TextUtils.isEmpty(str.substring(1))) {
								String tmp = str.substring(1);
								info.openIncomes = tmp;
							} else {
								info.openIncomes = "0";
							}
							

						} else if (str.startsWith("8")) { //股票利息
							
							if (!TextUtils.isEmpty(str.substring(1))) {
								String tmp = str.substring(1);
								info.openInterest = tmp;
							} else {
								info.openInterest = "0";
							}

						} else if (str.startsWith("9")) { //報價代碼
							String code = "";
							
							if (!TextUtils.isEmpty(str.substring(1))) {
								code = str.substring(1);
								info.stockCode = code;
							} else {
								info.stockCode = "";
							}
							

						} else if (str.startsWith("A")) { //股票註記
							
							if (!TextUtils.isEmpty(str.substring(1))) {
								String tmp = str.substring(1);
								info.remark = tmp;
							} else {
								info.remark = "";
							}
							

						} else if (str.startsWith("N")) {
							
							String serverDate = str.substring(1).trim();
							ACCInfo.getInstance().ServerCHKCODE = serverDate;

						} else {
							DratetoLog.debug("WT0002 == tag [" + str + "] not define!!");
						}
					}
				}
			}

		}
		
		return info;
	}

	/**
	 * Fields whose tag is absent keep their defaults: 0 for the volumes and null for the strings.
	 */
	public Contract parseContract(String contractStr) {
		Contract info = new Contract();
		
		if (!TextUtils.isEmpty(contractStr)) {
			
			String[] contract = contractStr.split("[|]>");

			if (null != contract) {

				for (String str : contract) {
					
					if (!TextUtils.isEmpty(str)) {
						
						str = str.trim();
						
						if (str.startsWith("A")) {
							
							String symbol = str.substring(1);
							info.symbol = symbol;
							
						} else if (str.startsWith("B")) {
							
							String side = str.substring(1);
							info.side = side;
							
						} else if (str.startsWith("C")) {
							
							String bsFlag = str.substring(1);
							info.bsFlag = bsFlag;
							
							if (!TextUtils.isEmpty(info.bsFlag)) {
								// Only "B" gives BID; any other non-empty flag gives ASK, and an
								// empty one gives NA.
								info.type = info.bsFlag.equals("B") ? Contract.TYPE.BID : Contract.TYPE.ASK;
							} else {
								//無BS方向
								info.type = Contract.TYPE.NA;
							}
							

						} else if (str.startsWith("D")) {
							
							String v = str.substring(1);
							
							// For tags D to G an empty value leaves the volume at its default 0,
							// and a non-numeric value sets 0 after printing the stack trace.
							if (!TextUtils.isEmpty(v)) {
								try {
									int vol = Integer.parseInt(v);
									info.delegateVol = vol;
								} catch(Exception e) {
									e.printStackTrace();
									info.delegateVol = 0;
								}
							}
							

						} else if (str.startsWith("E")) {
							
							String v = str.substring(1);
							
							if (!TextUtils.isEmpty(v)) {
								try {
									int vol = Integer.parseInt(v);
									info.deleteVol = vol;
								} catch(Exception e) {
									e.printStackTrace();
									info.deleteVol = 0;
								}
							}

						} else if (str.startsWith("F")) {
							String v = str.substring(1);
							
							if (!TextUtils.isEmpty(v)) {
								try {
									int vol = Integer.parseInt(v);
									info.alteringVol = vol;
								} catch(Exception e) {
									e.printStackTrace();
									info.alteringVol = 0;
								}
							}
							

						} else if (str.startsWith("G")) {
							
							String v = str.substring(1);
							
							if (!TextUtils.isEmpty(v)) {
								try {
									int vol = Integer.parseInt(v);
									info.dealVol = vol;
								} catch(Exception e) {
									e.printStackTrace();
									info.dealVol = 0;
								}
							}
							

						} else if (str.startsWith("H")) {
							
							String tmp = str.substring(1);

							tmp = decodeField(tmp);
							// For H, I, L and M an empty decoded value becomes "0"; otherwise
							// trailing decimal zeros are removed, so "12.500" becomes "12.5".
							info.dealPrice = TextUtils.isEmpty(tmp) ? "0" : trimTrailingZeros(tmp);

						} else if (str.startsWith("I")) {
							
							String tmp = str.substring(1);

							tmp = decodeField(tmp);
							info.purchasePrice = TextUtils.isEmpty(tmp) ? "0" : trimTrailingZeros(tmp);

						} else if (str.startsWith("J")) {
							
							String date = str.substring(1);

							date = decodeField(date);
							// Dates and remarks are decoded but get no default, so an empty value
							// stays empty.
							info.date = date;

						} else if (str.startsWith("K")) {
							
							String remark = str.substring(1);

							remark = decodeField(remark);
							info.remark = remark;

						} else if (str.startsWith("L")) { //原始委託價格
							
							String tmp = str.substring(1);

							tmp = decodeField(tmp);
							info.orderPrice = TextUtils.isEmpty(tmp) ? "0" : trimTrailingZeros(tmp);

						} else if (str.startsWith("M")) { //信用交易代號
							
							String tmp = str.substring(1);

							tmp = decodeField(tmp);
							info.delegateOnlyVol = TextUtils.isEmpty(tmp) ? "0" : trimTrailingZeros(tmp);

						} else {
							DratetoLog.debug("WT0002 == tag [" + str + "] not define!!");
						}
						
						// Runs for every non-empty piece, known tag or not, keyed by its first
						// character; a repeated tag overwrites the earlier value.
						info.extras.put(str.substring(0, 1), str.substring(1));
					}

				}

			}

		}

		return info;
	}

	/**
	 * Empty or null input returns "" without calling the decoder.
	 */
	private String decodeField(String srcWord) {
		if (TextUtils.isEmpty(srcWord)) {
			return "";
		} else {
			return SecurityUtil.decodeString(srcWord);
		}
	}

	/**
	 * Expects a non-empty string. Values made only of zeros, like "000" or "0.00", become "0";
	 * values with a dot lose trailing zeros and then a trailing dot, so "12.000" becomes "12";
	 * values without a dot, like "1200", are returned unchanged.
	 */
	private String trimTrailingZeros(String v) {
		//全為0，僅回傳單一位數0
		if (v.matches("^[0]+(\\.[0]+)?$")) {
			v = "0";
		} else if (v.contains(".")) {
			boolean cont = v.charAt(v.length() - 1) == '0';
			while (cont) {
				v = v.substring(0, v.length() -1);
				cont = v.charAt(v.length() - 1) == '0';
			}
			
			if (v.charAt(v.length() - 1) == '.') {
				v = v.substring(0, v.length() -1);
			}
		}
		return v;
	}
	

	/**
	 * Holds one parsed contract row; toString leaves out type, remark and extras.
	 */
	public static class Contract {
		public TYPE type;//依BS_Flag來判斷BID or ASK
		public String symbol;//A 股票
		public String side;//B
		public String bsFlag;//C BS_Flag
		public int delegateVol = 0;//D 委託量
		public int deleteVol = 0;//E 已刪除量
		public int alteringVol = 0;//F 已改量
		public int dealVol = 0;//G 成交量
		public String dealPrice;//H 成交均價
		public String purchasePrice;//I 成本價
		public String date;//J 委託日期
		public String remark;//K 備註
		public String orderPrice;//L 委託價
		public String delegateOnlyVol;//M
		public String transactionType;//交易別
		public Map<String, String> extras = new HashMap<String, String>();//各欄位標籤對應的原始值

		@Override
		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append("[");
			buffer.append(this.symbol);
			buffer.append("][");
			buffer.append(this.side);
			buffer.append("]");
			buffer.append("[BS=").append(this.bsFlag).append("]");
			buffer.append("[DelegateVol=").append(this.delegateVol).append("]");
			buffer.append("[DeleteVol=").append(this.deleteVol).append("]");
			buffer.append("[AlteringVol=").append(this.alteringVol).append("]");
			buffer.append("[DealVol=").append(this.dealVol).append("]");
			buffer.append("[DealPrice=").append(this.dealPrice).append("]");
			buffer.append("[PurchasePrice=").append(this.purchasePrice).append("]");
			buffer.append("[Date=").append(this.date).append("]");
			buffer.append("[OrderPrice=").append(this.orderPrice).append("]");
			buffer.append("[DelegateOnlyVol=").append(this.delegateOnlyVol).append("]");
			buffer.append("[transactionType=").append(this.transactionType).append("]");
			return buffer.toString();
		}

		public enum TYPE {
			BID, ASK, NA //BID=買方, ASK=賣方, NA=無BS方向
		}
	}
}
