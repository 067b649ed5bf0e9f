/*
 * Holds one order or transfer request for stocks, futures and options, overseas futures and funds.
 * Callers fill it through setters or public fields, and toJson flattens a fixed set of fields into
 * one JSON string. String fields that start as "0", "N" or an empty string always appear in the
 * JSON, while fields left null drop out, because JSONObject.put removes a key whose value is null.
 * int and boolean fields are always sent. The fields declared at the end, the stop and touch
 * fields, and the two public foOdo fields never go into the JSON.
 */
package com.drateto.securities.object;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeOrder {
	/**
	 * 委託類別  1：現股買 2：現股賣 3：零股買 4：零股賣
	 */
	public String stockType;
	/**
	 * The account fields start null, so each account key appears in the JSON only after its setter
	 * has been given a non-null value.
	 */
	private String accountCombination;//帳號整理
	private String accountId;//帳號序列
	private String accountType;//帳號類別
	private String accountBid;//帳號分公司代號
	private String accountAc;//帳號代號
	private String accountSecondAc;//帳號子帳號代號
	private String accountENumber;//帳號網銀帳號
	/**
	 * Written only through setAccountIp. toJson sends it as account_IP, placed next to stock_price
	 * rather than with the other account keys.
	 */
	private String accountIp;
	/**
	 * market, stock_market and fMarket are three distinct keys. Setting one leaves the others
	 * unchanged, and only fMarket starts with a non-null value.
	 */
	private String market;
	/**
	 * Starts as true and has a setter but no getter. The JSON carries it as a boolean under
	 * SIGNUSED, not as a string.
	 */
	private boolean signUsed = true;
	/**
	 * The int fields default to 0 and are never omitted. An order built without calling
	 * setStockAction, setStockTradeType or setStockPriceType still sends 0 for each.
	 */
	private int stockAction;//執行 0:新增 1:刪除 2:修改
	private String stockMarket;//下單市場N：表海期交易訊息、T：表證期交易訊息
	private int stockTradeType;//交易種類:1.現股當沖+2.現股融買+3.現股融券+4.零股交易
	private String stockId;//股票代碼
	private int stockPriceType;//買賣別:(1.買 2.賣)
	/**
	 * Starts as "0", so stock_price is present even when no price was set. Passing null to
	 * setStockPrice removes the key instead.
	 */
	private String stockPrice = "0";//委託價格
	/**
	 * An int count sent as a number under stock_ordersum, whereas the futures count foVol is a
	 * String.
	 */
	private int stockOrderSum;//張數
	/**
	 * Sent under its own key stock_bs. It is independent of stockPriceType under stock_pricetype,
	 * and neither is derived from the other.
	 */
	private int stockBs;
	private String stockOdo;
	private String stockOdoSerial;
	private String tradeDate;
	private String phoneKind;
	private String foItem;//商品別
	private String foBs1;//近月買賣
	private String foDate1;//近月交割日
	private String foPrice1;//近月價格
	private String foCp1;//近月CP
	private String foBs2;//遠月買賣
	private String foDate2;//遠月交割日
	private String foPrice2;//遠月價格
	private String foCp2;//遠月CP
	private String foVol;//口數
	/**
	 * Can also be filled by setOrderCondition, which stores its int argument as text.
	 */
	private String foOrcn;
	private String foOdo;
	private String foOdoSerial;
	private String foTradeDate;
	private String foMark;//事後註記 1：SPACE 2：T-CALL 3：T-PUT
	private String foKind;//選擇權種類:[M]:MO、[P]:評價、空白=一般
	/**
	 * Sent as fo_Price, separate from the per-leg fo_Price1 and fo_Price2.
	 */
	private String foPrice;
	private String foPriceType;//價格分類 1.限價 2.市價 3.範圍市價 4.停損 5.停損限價 6.OCO
	private String foStrategy;//複式單策略代號
	/**
	 * Stop and touch order fields for the futures stop packet (kind 11). Nothing sets them yet, so
	 * they stay empty and the packet sends its defaults.
	 */
	private String foTriggerPrice = "";
	/**
	 * toJson does not write these fields. Other code reaches them only through their getters, each
	 * of which returns an empty string while the field is unset.
	 */
	private String foSeqnoNotEmpty = "";
	private String foStopOrder = "";
	private String foStopPrice = "";
	private String foTouchLimit = "";
	private String foTouchQty = "";
	private String foAutoFlag = "";
	/**
	 * Two public fields with no accessors and no JSON key, so callers read and write them
	 * directly.
	 */
	public String foOdoSerialSuffix = "";
	public String foOdoPrefix = "";
	/**
	 * Only a getter exists for foDayTrade, so within this class it keeps false and fo_DayTrade is
	 * sent as false. foDouble has both a getter and a setter.
	 */
	private boolean foDayTrade = false;//當沖註記
	private boolean foDouble = false;//開平註記
	/**
	 * cnt, seqnoF and seqnoL start empty, so CNT, SEQNO_F and SEQNO_L are always sent, as empty
	 * strings until set.
	 */
	private String cnt = "";
	private String seqnoF = "";//fstRow
	private String seqnoL = "";//lstRow
	/**
	 * No setter exists for state, so STATE is sent as the number 0.
	 */
	private int state = 0;//=0:正常委託 =1:還收期貨所冊登正常佣金後通知您
	/**
	 * param has no accessors, and PARAM is sent as an empty string.
	 */
	private String param = "";//委託參數
	/**
	 * The fields from money down to secBankAcc start null and stay out of the JSON until a setter
	 * gives them a value.
	 */
	private String money;//金額
	private String curr;//幣別
	private String bankId;//銀行帳號
	private String bankAcc;//銀行戶號
	private String startDate;//匯款日起
	private String payDate;//匯款日迄
	private String stockUnit;//1:現股   2:融資   3:融券
	private String accountPw;//證券密碼
	/**
	 * optionSec has no accessors here, so OPTION_SEC is left out of the JSON while the field is
	 * null.
	 */
	private String optionSec;
	private String secBankId;//轉證券識別碼
	private String secBankAcc;//證券戶目視前轉證券時需填入
	/**
	 * The price and touch-price triples default to "0" and daytrade to "N". So PRICE, PRICE_M,
	 * PRICE_S, the three TOUCH_PRICE keys and DAYTRADE are sent even when untouched.
	 */
	private String price = "0";
	private String priceM = "0";
	private String priceS = "0";
	private String touchPrice = "0";
	private String touchPriceM = "0";
	private String touchPriceS = "0";
	private String daytrade = "N";
	//海外期貨
	public String overseasOptionCp = "N";
	/**
	 * fMarket and the fund fields are public and also have setters that assign the same field, so
	 * either route gives the same JSON. The two overseas option fields have no accessors at all.
	 */
	public String overseasOptionExercisePrice = "0";
	public String fMarket = "0";//海期STKRET預交易市場
	//基  fund
	public String fundDelKd = "";//執行種類
	/**
	 * The fund fields default to empty strings, so all six fund_ keys are always present in the
	 * JSON.
	 */
	public String fundOno = "";//基金代碼
	public String fundChKd = "";//申購基金類別
	public String fundSeqno = "";//執行流水號
	public String fundOldTxseq = "";//原基金流水號
	public String fundTxseq = "";//基金流水號	

	/**
	 * Builds a fresh JSONObject on every call, so any setter call shows up in the next call's
	 * output; nothing is cached. Key spellings mix snake_case, upper case and camelCase
	 * (account_ID, SEQNO_F, overseasOptionCP), and the receiver sees exactly these strings. If a
	 * put throws JSONException, the trace is printed and the empty string the method started with
	 * is returned, never partial JSON.
	 */
	public String toJson() {
		JSONObject jsonObject = new JSONObject();
		String json = "";
		try {
			// A put with a null value removes the key rather than storing JSON null, so an unset
			// account field is simply absent from the output.
			jsonObject.put("account_combination", accountCombination);//帳號整理
			jsonObject.put("account_ID", accountId);//帳號序列
			jsonObject.put("account_type", accountType);//帳號類別
			jsonObject.put("account_BID", accountBid);//帳號分公司代號
			jsonObject.put("account_AC", accountAc);//帳號代號
			jsonObject.put("account_SecondAC", accountSecondAc);//帳號子帳號代號
			jsonObject.put("account_ENumber", accountENumber);//帳號網銀帳號

			// Goes in as a string such as "0", not a number, because the field is a String.
			jsonObject.put("stock_price", stockPrice);
			jsonObject.put("account_IP", accountIp);

			jsonObject.put("stock_type", stockType);
			jsonObject.put("market", market);
			// int fields become JSON numbers: a stockAction of 2 gives "stock_action":2, not "2".
			jsonObject.put("stock_action", stockAction);//執行 0:新增 1:刪除 2:修改
			jsonObject.put("stock_market", stockMarket);//下單市場N：表海期交易訊息、T：表證期交易訊息
			jsonObject.put("stock_tradetype", stockTradeType);//交易種類:1.現股當沖+2.現股融買+3.現股融券+4.零股交易

			jsonObject.put("stock_id", stockId);//股票代碼
			jsonObject.put("stock_pricetype", stockPriceType);//買賣別:(1.買 2.賣)
			jsonObject.put("stock_ordersum", stockOrderSum);//張數
			jsonObject.put("stock_bs", stockBs);
			jsonObject.put("stock_odo", stockOdo);
			jsonObject.put("stock_odoserial", stockOdoSerial);
			jsonObject.put("trade_date", tradeDate);
			jsonObject.put("phone_kind", phoneKind);

			// Both futures legs are written whether or not the order is a combination. isCombine
			// is not consulted here, so an unset far-month field simply drops out.
			jsonObject.put("fo_Item", foItem);//商品別
			jsonObject.put("fo_BS1", foBs1);//近月買賣
			jsonObject.put("fo_Date1", foDate1);//近月交割日
			jsonObject.put("fo_Price1", foPrice1);//近月價格
			jsonObject.put("fo_CP1", foCp1);//近月CP
			jsonObject.put("fo_BS2", foBs2);//遠月買賣
			jsonObject.put("fo_Date2", foDate2);//遠月交割日
			jsonObject.put("fo_Price2", foPrice2);//遠月價格
			jsonObject.put("fo_CP2", foCp2);//遠月CP
			jsonObject.put("fo_Vol", foVol);//口數
			jsonObject.put("fo_Orcn", foOrcn);
			
			// fo_Odo and fo_OdoSerial are separate from stock_odo and stock_odoserial, and neither
			// pair is copied into the other.
			jsonObject.put("fo_Odo", foOdo);
			jsonObject.put("fo_OdoSerial", foOdoSerial);
			jsonObject.put("fo_TradeDate", foTradeDate);
			
			jsonObject.put("fo_Mark", foMark);//事後註記 1：SPACE 2：T-CALL 3：T-PUT
			jsonObject.put("fo_Kind", foKind);//選擇權種類:[M]:MO、[P]:評價、空白=一般
			jsonObject.put("fo_Price", foPrice);
			jsonObject.put("fo_PriceType", foPriceType);//價格分類 1.限價 2.市價 3.範圍市價 4.停損 5.停損限價 6.OCO
			jsonObject.put("fo_Strategy", foStrategy);//複式單策略代號

			// The transfer keys are upper case except start_date, pay_date and Stock_unit, whose
			// capital S is part of the key.
			jsonObject.put("MONEY", money);//金額
			jsonObject.put("CURR", curr);//幣別
			jsonObject.put("BANKID", bankId);//銀行帳號
			jsonObject.put("BANKACC", bankAcc);//銀行戶號
			jsonObject.put("start_date", startDate);//匯款日起
			jsonObject.put("pay_date", payDate);//匯款日迄
			jsonObject.put("Stock_unit", stockUnit);//1:現股
													// 2:融資 3:融券
			jsonObject.put("account_PW", accountPw);//證券密碼
			jsonObject.put("OPTION_SEC", optionSec);

			// These three go in as JSON booleans, so a signUsed of false yields "SIGNUSED":false
			// rather than a string.
			jsonObject.put("SIGNUSED", signUsed);
			jsonObject.put("fo_DayTrade", foDayTrade);//當沖註記
			jsonObject.put("fo_Double", foDouble);//開平註記
			jsonObject.put("CNT", cnt);
			jsonObject.put("SEQNO_F", seqnoF);//fstRow
			jsonObject.put("SEQNO_L", seqnoL);//lstRow
			jsonObject.put("STATE", state);//state=0:正常委託   state=1:還收期貨所冊登正常佣金後通知您
			jsonObject.put("PARAM", param);//委託參數
			
			jsonObject.put("SEC_BANKID", secBankId);//轉證券識別碼
			jsonObject.put("SEC_BANKACC", secBankAcc);//證券戶目視前轉證券時需填入

			// PRICE and TOUCH_PRICE each come with _M and _S variants. All six are plain strings
			// copied from their fields, with no conversion between them.
			jsonObject.put("PRICE", price);
			jsonObject.put("PRICE_M", priceM);
			jsonObject.put("PRICE_S", priceS);

			jsonObject.put("TOUCH_PRICE", touchPrice);
			jsonObject.put("TOUCH_PRICE_M", touchPriceM);
			jsonObject.put("TOUCH_PRICE_S", touchPriceS);
			
			// DAYTRADE is the String field and is independent of the fo_DayTrade boolean above.
			jsonObject.put("DAYTRADE", daytrade);
			
			// The key overseasOptionCP differs in case from the field overseasOptionCp; the key
			// spelling is what is sent.
			jsonObject.put("overseasOptionCP", overseasOptionCp);//海外期貨
			jsonObject.put("overseasOptionExercisePrice", overseasOptionExercisePrice);//海外期貨
			jsonObject.put("fMarket", fMarket);//海期STKRET預交易市場
			
			//基
			jsonObject.put("fund_del_kd", fundDelKd);
			jsonObject.put("fund_ono", fundOno);
			jsonObject.put("fund_ch_kd", fundChKd);
			jsonObject.put("fund_seqno", fundSeqno);
			jsonObject.put("fund_old_txseq", fundOldTxseq);
			jsonObject.put("fund_txseq", fundTxseq);

			// toString produces compact JSON without whitespace. It is assigned only after every
			// put has succeeded.
			json = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public String getDaytrade() {
		return daytrade;
	}

	public void setDaytrade(String daytrade) {
		this.daytrade = daytrade;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceM() {
		return priceM;
	}

	public void setPriceM(String priceM) {
		this.priceM = priceM;
	}

	public String getPriceS() {
		return priceS;
	}

	public void setPriceS(String priceS) {
		this.priceS = priceS;
	}

	public String getTouchPrice() {
		return touchPrice;
	}

	public void setTouchPrice(String touchPrice) {
		this.touchPrice = touchPrice;
	}

	public String getTouchPriceM() {
		return touchPriceM;
	}

	public void setTouchPriceM(String touchPriceM) {
		this.touchPriceM = touchPriceM;
	}

	public String getTouchPriceS() {
		return touchPriceS;
	}

	public void setTouchPriceS(String touchPriceS) {
		this.touchPriceS = touchPriceS;
	}

	public String getSecBankId() {
		return secBankId;
	}

	public void setSecBankId(String secBankId) {
		this.secBankId = secBankId;
	}

	public String getSecBankAcc() {
		return secBankAcc;
	}

	public void setSecBankAcc(String secBankAcc) {
		this.secBankAcc = secBankAcc;
	}

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public String getSeqnoF() {
		return seqnoF;
	}

	public void setSeqnoF(String seqnoF) {
		this.seqnoF = seqnoF;
	}

	public String getSeqnoL() {
		return seqnoL;
	}

	public void setSeqnoL(String seqnoL) {
		this.seqnoL = seqnoL;
	}

	/**
	 * Named get rather than is; returns the boolean sent as fo_Double.
	 */
	public boolean getFoDouble() {
		return foDouble;
	}

	public void setFoDouble(boolean foDouble) {
		this.foDouble = foDouble;
	}

	public boolean getFoDayTrade() {
		return foDayTrade;
	}


	public void setSignUsed(boolean signUsed) {
		this.signUsed = signUsed;
	}

	public String getAccountPw() {
		return accountPw;
	}

	public void setAccountPw(String accountPw) {
		this.accountPw = accountPw;
	}

	public String getStockUnit() {
		return stockUnit;
	}

	public void setStockUnit(String stockUnit) {
		this.stockUnit = stockUnit;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCurr() {
		return curr;
	}

	public void setCurr(String curr) {
		this.curr = curr;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getBankAcc() {
		return bankAcc;
	}

	public void setBankAcc(String bankAcc) {
		this.bankAcc = bankAcc;
	}

	public String getAccountCombination() {
		return accountCombination;
	}

	public void setAccountCombination(String accountCombination) {
		this.accountCombination = accountCombination;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAccountIp(String ip) {
		this.accountIp = ip;
	}
	public String getAccountBid() {
		return accountBid;
	}

	public void setAccountBid(String accountBid) {
		this.accountBid = accountBid;
	}

	public String getAccountAc() {
		return accountAc;
	}

	public void setAccountAc(String accountAc) {
		this.accountAc = accountAc;
	}

	/**
	 * The matching setter is declared near the end of the class.
	 */
	public String getAccountSecondAc() {
		return accountSecondAc;
	}
	
	public String getAccountENumber() {
		return accountENumber;
	}

	public void setAccountENumber(String accountENumber) {
		this.accountENumber = accountENumber;
	}

	public int getStockAction() {
		return stockAction;
	}

	public void setStockAction(int stockAction) {
		this.stockAction = stockAction;
	}

	public String getStockMarket() {
		return stockMarket;
	}

	public void setStockMarket(String stockMarket) {
		this.stockMarket = stockMarket;
	}

	public int getStockTradeType() {
		return stockTradeType;
	}

	public void setStockTradeType(int stockTradeType) {
		this.stockTradeType = stockTradeType;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public int getStockPriceType() {
		return stockPriceType;
	}

	public void setStockPriceType(int stockPriceType) {
		this.stockPriceType = stockPriceType;
	}

	public String getStockPrice() {
		return stockPrice;
	}

	public void setStockPrice(String stockPrice) {
		this.stockPrice = stockPrice;
	}

	public int getStockOrderSum() {
		return stockOrderSum;
	}

	public void setStockOrderSum(int stockOrderSum) {
		this.stockOrderSum = stockOrderSum;
	}

	public int getStockBs() {
		return stockBs;
	}

	public void setStockBs(int stockBs) {
		this.stockBs = stockBs;
	}

	public String getStockOdo() {
		return stockOdo;
	}

	public void setStockOdo(String stockOdo) {
		this.stockOdo = stockOdo;
	}

	public String getStockOdoSerial() {
		return stockOdoSerial;
	}

	public void setStockOdoSerial(String stockOdoSerial) {
		this.stockOdoSerial = stockOdoSerial;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getFoItem() {
		return foItem;
	}

	public void setFoItem(String foItem) {
		this.foItem = foItem;
	}

	public String getFoBs1() {
		return foBs1;
	}

	public void setFoBs1(String foBs1) {
		this.foBs1 = foBs1;
	}

	/** The near month's settle code: the callers' name for foDate1. */
	public String getFoSettleCode() {
		// Returns the same field as getFoDate1, so setFoDate1 changes what both methods return.
		return foDate1;
	}

	public String getFoDate1() {
		return foDate1;
	}

	public void setFoDate1(String foDate1) {
		this.foDate1 = foDate1;
	}

	public String getFoPrice1() {
		return foPrice1;
	}

	public void setFoPrice1(String foPrice1) {
		this.foPrice1 = foPrice1;
	}

	public String getFoCp1() {
		return foCp1;
	}

	public void setFoCp1(String foCp1) {
		this.foCp1 = foCp1;
	}

	public String getFoBs2() {
		return foBs2;
	}

	public void setFoBs2(String foBs2) {
		this.foBs2 = foBs2;
	}

	public String getFoDate2() {
		return foDate2;
	}

	public void setFoDate2(String foDate2) {
		this.foDate2 = foDate2;
	}

	public String getFoPrice2() {
		return foPrice2;
	}

	public void setFoPrice2(String foPrice2) {
		this.foPrice2 = foPrice2;
	}

	public String getFoCp2() {
		return foCp2;
	}

	public void setFoCp2(String foCp2) {
		this.foCp2 = foCp2;
	}

	public String getFoVol() {
		return foVol;
	}

	public void setFoVol(String foVol) {
		this.foVol = foVol;
	}

	public String getFoOrcn() {
		return foOrcn;
	}

	public void setFoOrcn(String foOrcn) {
		this.foOrcn = foOrcn;
	}

	public String getFoOdo() {
		return foOdo;
	}

	public void setFoOdo(String foOdo) {
		this.foOdo = foOdo;
	}

	public String getFoOdoSerial() {
		return foOdoSerial;
	}

	public void setFoOdoSerial(String foOdoSerial) {
		this.foOdoSerial = foOdoSerial;
	}

	public String getFoTradeDate() {
		return foTradeDate;
	}

	public void setFoTradeDate(String foTradeDate) {
		this.foTradeDate = foTradeDate;
	}

	public String getFoKind() {
		return foKind;
	}

	public void setFoKind(String foKind) {
		this.foKind = foKind;
	}

	public String getFoPrice() {
		return foPrice;
	}

	public void setFoPrice(String foPrice) {
		this.foPrice = foPrice;
	}

	public String getFoMark() {
		return foMark;
	}

	public void setFoMark(String foMark) {
		this.foMark = foMark;
	}

	public String getFoPriceType() {
		return foPriceType;
	}

	public void setFoPriceType(String foPriceType) {
		this.foPriceType = foPriceType;
	}

	/** A combination order carries a second leg, so its far month is set. */
	public boolean isCombine() {
		// A null or "" far month means a single-leg order. A string of spaces still counts as
		// combined, because only equals("") is tested.
		return foDate2 != null && !foDate2.equals("");
	}

	public String getFoTriggerPrice() {
		return foTriggerPrice;
	}

	public String getFoSeqnoNotEmpty() {
		return foSeqnoNotEmpty;
	}

	public String getFoStopOrder() {
		return foStopOrder;
	}

	public String getFoStopPrice() {
		return foStopPrice;
	}

	public String getFoTouchLimit() {
		return foTouchLimit;
	}

	public String getFoTouchQty() {
		return foTouchQty;
	}

	public String getFoAutoFlag() {
		return foAutoFlag;
	}

	public String getFoStrategy() {
		return foStrategy;
	}

	public void setFoStrategy(String foStrategy) {
		this.foStrategy = foStrategy;
	}

	public String getAccountIp() {
		return accountIp;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	/**
	 * Reads the public fMarket field, so a direct assignment to that field shows up here too.
	 */
	public String getFMarket() {
		return fMarket;
	}

	public void setFMarket(String fMarket) {
		this.fMarket = fMarket;
	}

	public String getFundDelKd() {
		return fundDelKd;
	}

	public void setFundDelKd(String fundDelKd) {
		this.fundDelKd = fundDelKd;
	}

	public String getFundOno() {
		return fundOno;
	}

	public void setFundOno(String fundOno) {
		this.fundOno = fundOno;
	}

	public String getFundChKd() {
		return fundChKd;
	}

	public void setFundChKd(String fundChKd) {
		this.fundChKd = fundChKd;
	}

	public String getFundSeqno() {
		return fundSeqno;
	}

	public void setFundSeqno(String fundSeqno) {
		this.fundSeqno = fundSeqno;
	}

	public String getFundOldTxseq() {
		return fundOldTxseq;
	}

	public void setFundOldTxseq(String fundOldTxseq) {
		this.fundOldTxseq = fundOldTxseq;
	}

	public String getFundTxseq() {
		return fundTxseq;
	}

	public void setFundTxseq(String fundTxseq) {
		this.fundTxseq = fundTxseq;
	}

    // Values the order dialogs set per broker that the packets above do not read
    private String accountName = "";
    /**
     * The fields from accountName to preOrder have setters only. None has a getter and toJson
     * reads none of them, so a value set here cannot be read back through this class.
     */
    public void setAccountName(String accountName) { this.accountName = accountName; }
    private String actualSession = "";
    public void setActualSession(String actualSession) { this.actualSession = actualSession; }
    private String alteredCondition = "";
    public void setAlteredCondition(String alteredCondition) { this.alteredCondition = alteredCondition; }
    private String alteredEntrustNo = "";
    public void setAlteredEntrustNo(String alteredEntrustNo) { this.alteredEntrustNo = alteredEntrustNo; }
    private String alteredWebOrderSuffix = "";
    public void setAlteredWebOrderSuffix(String alteredWebOrderSuffix) { this.alteredWebOrderSuffix = alteredWebOrderSuffix; }
    private String condOperator = "";
    public void setCondOperator(String condOperator) { this.condOperator = condOperator; }
    private String condPrice = "";
    public void setCondPrice(String condPrice) { this.condPrice = condPrice; }
    private String condStock = "";
    public void setCondStock(String condStock) { this.condStock = condStock; }
    private String condType = "";
    public void setCondType(String condType) { this.condType = condType; }
    private String conditionCode = "";
    public void setConditionCode(String conditionCode) { this.conditionCode = conditionCode; }
    private String defaultSession = "";
    public void setDefaultSession(String defaultSession) { this.defaultSession = defaultSession; }
    private String entrustNo = "";
    public void setEntrustNo(String entrustNo) { this.entrustNo = entrustNo; }
    private String errorCode = "";
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    private String idNumber = "";
    public void setIdNumber(String idNumber) { this.idNumber = idNumber; }
    private String identity = "";
    public void setIdentity(String identity) { this.identity = identity; }
    private String identityCode = "";
    public void setIdentityCode(String identityCode) { this.identityCode = identityCode; }
    private String marketSession = "";
    public void setMarketSession(String marketSession) { this.marketSession = marketSession; }
    private String matchStatus = "";
    public void setMatchStatus(String matchStatus) { this.matchStatus = matchStatus; }
    private String matchTime = "";
    public void setMatchTime(String matchTime) { this.matchTime = matchTime; }
    private String name = "";
    public void setName(String name) { this.name = name; }
    private String orderCategory = "";
    public void setOrderCategory(String orderCategory) { this.orderCategory = orderCategory; }
    private String orderKind = "";
    public void setOrderKind(String orderKind) { this.orderKind = orderKind; }
    private String orderReference = "";
    public void setOrderReference(String orderReference) { this.orderReference = orderReference; }
    private String orderSource = "";
    public void setOrderSource(String orderSource) { this.orderSource = orderSource; }
    private String orderVolume = "";
    public void setOrderVolume(String orderVolume) { this.orderVolume = orderVolume; }
    private String positionEffect = "";
    public void setPositionEffect(String positionEffect) { this.positionEffect = positionEffect; }
    private String positionId = "";
    public void setPositionId(String positionId) { this.positionId = positionId; }
    private String priceFlag = "";
    public void setPriceFlag(String priceFlag) { this.priceFlag = priceFlag; }
    private String priceType = "";
    public void setPriceType(String priceType) { this.priceType = priceType; }
    /** The futures and options screens hand the lot count over as text: it is the packet's fo_Vol. */
    public void setQuantity(String quantity) { setFoVol(quantity); }
    /**
     * quantityText is stored apart from the lot count, so setting it leaves foVol and fo_Vol
     * unchanged.
     */
    private String quantityText = "";
    public void setQuantityText(String quantityText) { this.quantityText = quantityText; }
    private String quoteSession1 = "";
    public void setQuoteSession1(String quoteSession1) { this.quoteSession1 = quoteSession1; }
    private String quoteSession2 = "";
    public void setQuoteSession2(String quoteSession2) { this.quoteSession2 = quoteSession2; }
    private String referenceNo = "";
    public void setReferenceNo(String referenceNo) { this.referenceNo = referenceNo; }
    private String referenceValue = "";
    public void setReferenceValue(String referenceValue) { this.referenceValue = referenceValue; }
    private String reserved = "";
    public void setReserved(String reserved) { this.reserved = reserved; }
    private String secondCondOperator = "";
    public void setSecondCondOperator(String secondCondOperator) { this.secondCondOperator = secondCondOperator; }
    private String secondCondPrice = "";
    public void setSecondCondPrice(String secondCondPrice) { this.secondCondPrice = secondCondPrice; }
    private String secondCondStock = "";
    public void setSecondCondStock(String secondCondStock) { this.secondCondStock = secondCondStock; }
    private String secondCondType = "";
    public void setSecondCondType(String secondCondType) { this.secondCondType = secondCondType; }
    private String secondLegCode = "";
    public void setSecondLegCode(String secondLegCode) { this.secondLegCode = secondLegCode; }
    private String sourceType = "";
    public void setSourceType(String sourceType) { this.sourceType = sourceType; }
    private String timeInForce = "";
    public void setTimeInForce(String timeInForce) { this.timeInForce = timeInForce; }
    private String tradeKind = "";
    public void setTradeKind(String tradeKind) { this.tradeKind = tradeKind; }
    private String tradeTime = "";
    public void setTradeTime(String tradeTime) { this.tradeTime = tradeTime; }
    private String unit = "";
    public void setUnit(String unit) { this.unit = unit; }
    private String unitShares = "";
    public void setUnitShares(String unitShares) { this.unitShares = unitShares; }
    private String userCode = "";
    public void setUserCode(String userCode) { this.userCode = userCode; }
    private String userId = "";
    public void setUserId(String userId) { this.userId = userId; }
    private String userKey = "";
    public void setUserKey(String userKey) { this.userKey = userKey; }
    private String userName = "";
    public void setUserName(String userName) { this.userName = userName; }
    private String webOrderSuffix = "";
    public void setWebOrderSuffix(String webOrderSuffix) { this.webOrderSuffix = webOrderSuffix; }
    private String extraInfo = "";
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    private String foOdoAlt = "";
    public void setFoOdoAlt(String foOdoAlt) { this.foOdoAlt = foOdoAlt; }
    private String orderVersion = "";
    public void setOrderVersion(String orderVersion) { this.orderVersion = orderVersion; }
    private String signature = "";
    public void setSignature(String signature) { this.signature = signature; }
    private String triggerData = "";
    public void setTriggerData(String triggerData) { this.triggerData = triggerData; }
    private int actionType;
    public void setActionType(int actionType) { this.actionType = actionType; }
    private boolean newOrder;
    public void setNewOrder(boolean newOrder) { this.newOrder = newOrder; }
    private boolean preOrder;
    public void setPreOrder(boolean preOrder) { this.preOrder = preOrder; }
    /**
     * Unlike the setter-only fields around it, this writes foOrcn, so it reaches the JSON as
     * fo_Orcn in text form: 3 becomes "3".
     */
    public void setOrderCondition(int orderCondition) { this.foOrcn = String.valueOf(orderCondition); }
    /**
     * The int overloads store the decimal text in the same field as their String twins, so the
     * last call wins. For example, setOrderKind(7) after setOrderKind("A") leaves "7".
     */
    public void setOrderKind(int orderKind) { this.orderKind = String.valueOf(orderKind); }
    public void setPriceFlag(int priceFlag) { this.priceFlag = String.valueOf(priceFlag); }
    public void setTradeKind(int tradeKind) { this.tradeKind = String.valueOf(tradeKind); }

    // Set by the change-order dialog; no packet reads it
    private String companyCode = "";
    public void setCompanyCode(String companyCode) { this.companyCode = companyCode; }

    // The sub-account is the one the PLS packet reads
    public void setAccountSecondAc(String accountSecondAc) { this.accountSecondAc = accountSecondAc; }
    /**
     * endDate is the only field in this tail with a getter. Unlike startDate, it has no JSON key.
     */
    private String endDate = "";
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
}
