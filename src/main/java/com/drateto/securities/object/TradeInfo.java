package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order or order change as the trade telegrams send it: each member is the value of the
 * telegram field of the same name (STKID, BS, VOL, PRICE, ONO, CN, CASN, RAWDATA, SIGN, ...).
 * Text members start empty, so a telegram field that was never set goes out as "".
 */
public class TradeInfo implements Parcelable {
	public static final Creator<TradeInfo> CREATOR = new TradeInfoCreator();

	public String currency = "";
	public String fMarket = "";
	public String param = "";
	private String allAmountFlag = "";
	private String extraData = "";
	private String amount = "";
	private String aon = "";
	private String assignedAc = "";
	private String assignedBid = "";
	private String assignedId = "";
	private String bfsa = "";
	private String bs = "";
	private String bs2 = "";
	private String caCn = "";
	private String caSn = "";
	private String capu = "";
	private String capu2 = "";
	private String cert = "";
	private String cn = "";
	private String currAcc = "";
	private String currType = "";
	private String currencyParam = "";
	private String date = "";
	private String date2 = "";
	private String dayTrade = "";
	private String dayTrade2 = "";
	private String eDate = "";
	private String eoTrade = "";
	private String eOrderPrice1 = "";
	private String eOrderPrice2 = "";
	private String eOrderPrice3 = "";
	private String eTouch1 = "";
	private String eTouch2 = "";
	private String eTouch3 = "";
	private String gCurr = "";
	private String gParam = "";
	private String gtc = "";
	private String gtcEndDate = "";
	private String high = "";
	private String low = "";
	private String mark = "";
	private String market = "";
	private String movePoint = "";
	private String mt = "";
	private String oTrade = "";
	private String oTrade2 = "";
	private String ono = "";
	private String opType = "";
	private String orcn = "";
	private String orcn2 = "";
	private String orderNo = "";
	private String orderPrice = "";
	private String orderPrice2 = "";
	private String originalVol = "";
	private String ou = "";
	private String ploy = "";
	private String price = "";
	private String rawData = "";
	private String recom = "";
	private String sMark = "";
	private String sType = "";
	private String sfba = "";
	private String sign = "";
	private String ssr = "";
	private String stPrice = "";
	private String stPrice2 = "";
	private String state = "";
	private String stkType = "";
	private String stockId = "";
	private String stop = "";
	private String subVol = "";
	private String tCurr = "";
	private String touch = "";
	private String touchBase = "";
	private String touchDate = "";
	private String touchDir = "";
	private String touchInterval = "";
	private String touchTime = "";
	private String touchVol = "";
	private String tradePassword = "";
	private String tradeUnit = "";
	private String vol = "";
	private String vol2 = "";

	public TradeInfo() {
	}

	/** Reads in the order writeToParcel writes. */
	public TradeInfo(Parcel in) {
		currency = in.readString();
		fMarket = in.readString();
		param = in.readString();
		allAmountFlag = in.readString();
		extraData = in.readString();
		amount = in.readString();
		aon = in.readString();
		assignedAc = in.readString();
		assignedBid = in.readString();
		assignedId = in.readString();
		bfsa = in.readString();
		bs = in.readString();
		bs2 = in.readString();
		caCn = in.readString();
		caSn = in.readString();
		capu = in.readString();
		capu2 = in.readString();
		cert = in.readString();
		cn = in.readString();
		currAcc = in.readString();
		currType = in.readString();
		currencyParam = in.readString();
		date = in.readString();
		date2 = in.readString();
		dayTrade = in.readString();
		dayTrade2 = in.readString();
		eDate = in.readString();
		eoTrade = in.readString();
		eOrderPrice1 = in.readString();
		eOrderPrice2 = in.readString();
		eOrderPrice3 = in.readString();
		eTouch1 = in.readString();
		eTouch2 = in.readString();
		eTouch3 = in.readString();
		gCurr = in.readString();
		gParam = in.readString();
		gtc = in.readString();
		gtcEndDate = in.readString();
		high = in.readString();
		low = in.readString();
		mark = in.readString();
		market = in.readString();
		movePoint = in.readString();
		mt = in.readString();
		oTrade = in.readString();
		oTrade2 = in.readString();
		ono = in.readString();
		opType = in.readString();
		orcn = in.readString();
		orcn2 = in.readString();
		orderNo = in.readString();
		orderPrice = in.readString();
		orderPrice2 = in.readString();
		originalVol = in.readString();
		ou = in.readString();
		ploy = in.readString();
		price = in.readString();
		rawData = in.readString();
		recom = in.readString();
		sMark = in.readString();
		sType = in.readString();
		sfba = in.readString();
		sign = in.readString();
		ssr = in.readString();
		stPrice = in.readString();
		stPrice2 = in.readString();
		state = in.readString();
		stkType = in.readString();
		stockId = in.readString();
		stop = in.readString();
		subVol = in.readString();
		tCurr = in.readString();
		touch = in.readString();
		touchBase = in.readString();
		touchDate = in.readString();
		touchDir = in.readString();
		touchInterval = in.readString();
		touchTime = in.readString();
		touchVol = in.readString();
		tradePassword = in.readString();
		tradeUnit = in.readString();
		vol = in.readString();
		vol2 = in.readString();
		orderKind = in.readString();
		stockName = in.readString();
		tradeType = in.readString();
		referenceValue = in.readString();
		queryAccount = in.readString();
		params = in.createStringArray();
		accountList = in.createStringArrayList();
		accountName = in.readString();
		alterQty = in.readString();
		buySellText = in.readString();
		buySellText2 = in.readString();
		callPutText = in.readString();
		callPutText2 = in.readString();
		conditionText = in.readString();
		conditionText2 = in.readString();
		currencyName = in.readString();
		itemText = in.readString();
		marketCode = in.readString();
		marketKind = in.readString();
		monthText = in.readString();
		monthText2 = in.readString();
		period = in.readString();
		priceM = in.readString();
		priceS = in.readString();
		priceText = in.readString();
		priceText2 = in.readString();
		priceType = in.readString();
		priceType2 = in.readString();
		stopPrice1 = in.readString();
		stopPrice2 = in.readString();
		strikePriceText = in.readString();
		strikePriceText2 = in.readString();
		touchCondition = in.readString();
		touchPriceM = in.readString();
		touchPriceS = in.readString();
		tradeTypeText = in.readString();
		tradeTypeText2 = in.readString();
		triggerPrice1 = in.readString();
		triggerPrice2 = in.readString();
		validity = in.readString();
		volumeText = in.readString();
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public String getAllAmountFlag() {
		return allAmountFlag;
	}

	public void setAllAmountFlag(String allAmountFlag) {
		this.allAmountFlag = allAmountFlag;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAon() {
		return aon;
	}

	public void setAon(String aon) {
		this.aon = aon;
	}

	public String getAssignedAc() {
		return assignedAc;
	}

	public void setAssignedAc(String assignedAc) {
		this.assignedAc = assignedAc;
	}

	public String getAssignedBid() {
		return assignedBid;
	}

	public void setAssignedBid(String assignedBid) {
		this.assignedBid = assignedBid;
	}

	public String getAssignedId() {
		return assignedId;
	}

	public void setAssignedId(String assignedId) {
		this.assignedId = assignedId;
	}

	public String getBfsa() {
		return bfsa;
	}

	public void setBfsa(String bfsa) {
		this.bfsa = bfsa;
	}

	public String getBs() {
		return bs;
	}

	public void setBs(String bs) {
		this.bs = bs;
	}

	public String getBs2() {
		return bs2;
	}

	public void setBs2(String bs2) {
		this.bs2 = bs2;
	}

	public String getCaCn() {
		return caCn;
	}

	public void setCaCn(String caCn) {
		this.caCn = caCn;
	}

	public String getCaSn() {
		return caSn;
	}

	public void setCaSn(String caSn) {
		this.caSn = caSn;
	}

	public String getCapu() {
		return capu;
	}

	public void setCapu(String capu) {
		this.capu = capu;
	}

	public String getCapu2() {
		return capu2;
	}

	public void setCapu2(String capu2) {
		this.capu2 = capu2;
	}

	public String getCert() {
		return cert;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public String getCn() {
		return cn;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public String getCurrAcc() {
		return currAcc;
	}

	public void setCurrAcc(String currAcc) {
		this.currAcc = currAcc;
	}

	public String getCurrType() {
		return currType;
	}

	public void setCurrType(String currType) {
		this.currType = currType;
	}

	public String getCurrencyParam() {
		return currencyParam;
	}

	public void setCurrencyParam(String currencyParam) {
		this.currencyParam = currencyParam;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate2() {
		return date2;
	}

	public void setDate2(String date2) {
		this.date2 = date2;
	}

	public String getDayTrade() {
		return dayTrade;
	}

	public void setDayTrade(String dayTrade) {
		this.dayTrade = dayTrade;
	}

	public String getDayTrade2() {
		return dayTrade2;
	}

	public void setDayTrade2(String dayTrade2) {
		this.dayTrade2 = dayTrade2;
	}

	public String getEDate() {
		return eDate;
	}

	public void setEDate(String eDate) {
		this.eDate = eDate;
	}

	public String getEOTrade() {
		return eoTrade;
	}

	public void setEOTrade(String eoTrade) {
		this.eoTrade = eoTrade;
	}

	public String getEOrderPrice1() {
		return eOrderPrice1;
	}

	public void setEOrderPrice1(String eOrderPrice1) {
		this.eOrderPrice1 = eOrderPrice1;
	}

	public String getEOrderPrice2() {
		return eOrderPrice2;
	}

	public void setEOrderPrice2(String eOrderPrice2) {
		this.eOrderPrice2 = eOrderPrice2;
	}

	public String getEOrderPrice3() {
		return eOrderPrice3;
	}

	public void setEOrderPrice3(String eOrderPrice3) {
		this.eOrderPrice3 = eOrderPrice3;
	}

	public String getETouch1() {
		return eTouch1;
	}

	public void setETouch1(String eTouch1) {
		this.eTouch1 = eTouch1;
	}

	public String getETouch2() {
		return eTouch2;
	}

	public void setETouch2(String eTouch2) {
		this.eTouch2 = eTouch2;
	}

	public String getETouch3() {
		return eTouch3;
	}

	public void setETouch3(String eTouch3) {
		this.eTouch3 = eTouch3;
	}

	public String getGCurr() {
		return gCurr;
	}

	public void setGCurr(String gCurr) {
		this.gCurr = gCurr;
	}

	public String getGParam() {
		return gParam;
	}

	public void setGParam(String gParam) {
		this.gParam = gParam;
	}

	public String getGtc() {
		return gtc;
	}

	public void setGtc(String gtc) {
		this.gtc = gtc;
	}

	public String getGtcEndDate() {
		return gtcEndDate;
	}

	public void setGtcEndDate(String gtcEndDate) {
		this.gtcEndDate = gtcEndDate;
	}

	public String getHigh() {
		return high;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public String getLow() {
		return low;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getMovePoint() {
		return movePoint;
	}

	public void setMovePoint(String movePoint) {
		this.movePoint = movePoint;
	}

	public String getMt() {
		return mt;
	}

	public void setMt(String mt) {
		this.mt = mt;
	}

	public String getOTrade() {
		return oTrade;
	}

	public void setOTrade(String oTrade) {
		this.oTrade = oTrade;
	}

	public String getOTrade2() {
		return oTrade2;
	}

	public void setOTrade2(String oTrade2) {
		this.oTrade2 = oTrade2;
	}

	public String getOno() {
		return ono;
	}

	public void setOno(String ono) {
		this.ono = ono;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getOrcn() {
		return orcn;
	}

	public void setOrcn(String orcn) {
		this.orcn = orcn;
	}

	public String getOrcn2() {
		return orcn2;
	}

	public void setOrcn2(String orcn2) {
		this.orcn2 = orcn2;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getOrderPrice2() {
		return orderPrice2;
	}

	public void setOrderPrice2(String orderPrice2) {
		this.orderPrice2 = orderPrice2;
	}

	public String getOriginalVol() {
		return originalVol;
	}

	public void setOriginalVol(String originalVol) {
		this.originalVol = originalVol;
	}

	public String getOu() {
		return ou;
	}

	public void setOu(String ou) {
		this.ou = ou;
	}

	public String getPloy() {
		return ploy;
	}

	public void setPloy(String ploy) {
		this.ploy = ploy;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getRecom() {
		return recom;
	}

	public void setRecom(String recom) {
		this.recom = recom;
	}

	public String getSMark() {
		return sMark;
	}

	public void setSMark(String sMark) {
		this.sMark = sMark;
	}

	public String getSType() {
		return sType;
	}

	public void setSType(String sType) {
		this.sType = sType;
	}

	public String getSfba() {
		return sfba;
	}

	public void setSfba(String sfba) {
		this.sfba = sfba;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSsr() {
		return ssr;
	}

	public void setSsr(String ssr) {
		this.ssr = ssr;
	}

	public String getStPrice() {
		return stPrice;
	}

	public void setStPrice(String stPrice) {
		this.stPrice = stPrice;
	}

	public String getStPrice2() {
		return stPrice2;
	}

	public void setStPrice2(String stPrice2) {
		this.stPrice2 = stPrice2;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStkType() {
		return stkType;
	}

	public void setStkType(String stkType) {
		this.stkType = stkType;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getStop() {
		return stop;
	}

	public void setStop(String stop) {
		this.stop = stop;
	}

	public String getSubVol() {
		return subVol;
	}

	public void setSubVol(String subVol) {
		this.subVol = subVol;
	}

	public String getTCurr() {
		return tCurr;
	}

	public void setTCurr(String tCurr) {
		this.tCurr = tCurr;
	}

	public String getTouch() {
		return touch;
	}

	public void setTouch(String touch) {
		this.touch = touch;
	}

	public String getTouchBase() {
		return touchBase;
	}

	public void setTouchBase(String touchBase) {
		this.touchBase = touchBase;
	}

	public String getTouchDate() {
		return touchDate;
	}

	public void setTouchDate(String touchDate) {
		this.touchDate = touchDate;
	}

	public String getTouchDir() {
		return touchDir;
	}

	public void setTouchDir(String touchDir) {
		this.touchDir = touchDir;
	}

	public String getTouchInterval() {
		return touchInterval;
	}

	public void setTouchInterval(String touchInterval) {
		this.touchInterval = touchInterval;
	}

	public String getTouchTime() {
		return touchTime;
	}

	public void setTouchTime(String touchTime) {
		this.touchTime = touchTime;
	}

	public String getTouchVol() {
		return touchVol;
	}

	public void setTouchVol(String touchVol) {
		this.touchVol = touchVol;
	}

	public String getTradePassword() {
		return tradePassword;
	}

	public void setTradePassword(String tradePassword) {
		this.tradePassword = tradePassword;
	}

	public String getTradeUnit() {
		return tradeUnit;
	}

	public void setTradeUnit(String tradeUnit) {
		this.tradeUnit = tradeUnit;
	}

	public String getVol() {
		return vol;
	}

	public void setVol(String vol) {
		this.vol = vol;
	}

	public String getVol2() {
		return vol2;
	}

	public void setVol2(String vol2) {
		this.vol2 = vol2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(currency);
		dest.writeString(fMarket);
		dest.writeString(param);
		dest.writeString(allAmountFlag);
		dest.writeString(extraData);
		dest.writeString(amount);
		dest.writeString(aon);
		dest.writeString(assignedAc);
		dest.writeString(assignedBid);
		dest.writeString(assignedId);
		dest.writeString(bfsa);
		dest.writeString(bs);
		dest.writeString(bs2);
		dest.writeString(caCn);
		dest.writeString(caSn);
		dest.writeString(capu);
		dest.writeString(capu2);
		dest.writeString(cert);
		dest.writeString(cn);
		dest.writeString(currAcc);
		dest.writeString(currType);
		dest.writeString(currencyParam);
		dest.writeString(date);
		dest.writeString(date2);
		dest.writeString(dayTrade);
		dest.writeString(dayTrade2);
		dest.writeString(eDate);
		dest.writeString(eoTrade);
		dest.writeString(eOrderPrice1);
		dest.writeString(eOrderPrice2);
		dest.writeString(eOrderPrice3);
		dest.writeString(eTouch1);
		dest.writeString(eTouch2);
		dest.writeString(eTouch3);
		dest.writeString(gCurr);
		dest.writeString(gParam);
		dest.writeString(gtc);
		dest.writeString(gtcEndDate);
		dest.writeString(high);
		dest.writeString(low);
		dest.writeString(mark);
		dest.writeString(market);
		dest.writeString(movePoint);
		dest.writeString(mt);
		dest.writeString(oTrade);
		dest.writeString(oTrade2);
		dest.writeString(ono);
		dest.writeString(opType);
		dest.writeString(orcn);
		dest.writeString(orcn2);
		dest.writeString(orderNo);
		dest.writeString(orderPrice);
		dest.writeString(orderPrice2);
		dest.writeString(originalVol);
		dest.writeString(ou);
		dest.writeString(ploy);
		dest.writeString(price);
		dest.writeString(rawData);
		dest.writeString(recom);
		dest.writeString(sMark);
		dest.writeString(sType);
		dest.writeString(sfba);
		dest.writeString(sign);
		dest.writeString(ssr);
		dest.writeString(stPrice);
		dest.writeString(stPrice2);
		dest.writeString(state);
		dest.writeString(stkType);
		dest.writeString(stockId);
		dest.writeString(stop);
		dest.writeString(subVol);
		dest.writeString(tCurr);
		dest.writeString(touch);
		dest.writeString(touchBase);
		dest.writeString(touchDate);
		dest.writeString(touchDir);
		dest.writeString(touchInterval);
		dest.writeString(touchTime);
		dest.writeString(touchVol);
		dest.writeString(tradePassword);
		dest.writeString(tradeUnit);
		dest.writeString(vol);
		dest.writeString(vol2);
		dest.writeString(orderKind);
		dest.writeString(stockName);
		dest.writeString(tradeType);
		dest.writeString(referenceValue);
		dest.writeString(queryAccount);
		dest.writeStringArray(params);
		dest.writeStringList(accountList);
		dest.writeString(accountName);
		dest.writeString(alterQty);
		dest.writeString(buySellText);
		dest.writeString(buySellText2);
		dest.writeString(callPutText);
		dest.writeString(callPutText2);
		dest.writeString(conditionText);
		dest.writeString(conditionText2);
		dest.writeString(currencyName);
		dest.writeString(itemText);
		dest.writeString(marketCode);
		dest.writeString(marketKind);
		dest.writeString(monthText);
		dest.writeString(monthText2);
		dest.writeString(period);
		dest.writeString(priceM);
		dest.writeString(priceS);
		dest.writeString(priceText);
		dest.writeString(priceText2);
		dest.writeString(priceType);
		dest.writeString(priceType2);
		dest.writeString(stopPrice1);
		dest.writeString(stopPrice2);
		dest.writeString(strikePriceText);
		dest.writeString(strikePriceText2);
		dest.writeString(touchCondition);
		dest.writeString(touchPriceM);
		dest.writeString(touchPriceS);
		dest.writeString(tradeTypeText);
		dest.writeString(tradeTypeText2);
		dest.writeString(triggerPrice1);
		dest.writeString(triggerPrice2);
		dest.writeString(validity);
		dest.writeString(volumeText);
	}

    // Values the account dialogs set on an order that no request builder here sends; trade reads some
    private String account = "";
    public void setAccount(String account) { this.account = account; }
    private String accountNo = "";
    public void setAccountNo(String accountNo) { this.accountNo = accountNo; }
    private String action = "";
    public void setAction(String action) { this.action = action; }
    private String brokerAccount = "";
    public void setBrokerAccount(String brokerAccount) { this.brokerAccount = brokerAccount; }
    private String certType = "";
    public void setCertType(String certType) { this.certType = certType; }
    private String deviceId = "";
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    /** The encoded order data that the signature covers: the telegram's RAWDATA. */
    public void setEncodedData(String encodedData) { setRawData(encodedData); }
    private String orderKind = "";
    public String getOrderKind() { return orderKind; }
    public void setOrderKind(String orderKind) { this.orderKind = orderKind; }
    private String orderSeq = "";
    public void setOrderSeq(String orderSeq) { this.orderSeq = orderSeq; }
    private String orderTime = "";
    public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
    private String param1 = "";
    public void setParam1(String param1) { this.param1 = param1; }
    private String param2 = "";
    public void setParam2(String param2) { this.param2 = param2; }
    private String payDate = "";
    public void setPayDate(String payDate) { this.payDate = payDate; }
    private String stockName = "";
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    private String subCode = "";
    public void setSubCode(String subCode) { this.subCode = subCode; }
    private String tradeCode = "";
    public void setTradeCode(String tradeCode) { this.tradeCode = tradeCode; }
    private String tradeType = "";
    public String getTradeType() { return tradeType; }
    public void setTradeType(String tradeType) { this.tradeType = tradeType; }
    private String transactionCode = "";
    public void setTransactionCode(String transactionCode) { this.transactionCode = transactionCode; }
    private String referenceValue = "";
    public String getReferenceValue() { return referenceValue; }
    public void setReferenceValue(String referenceValue) { this.referenceValue = referenceValue; }
    public String queryAccount = "";
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }

    // The order's parameters as the web page hands them over
    private String[] params;
    public String[] getParams() { return params; }
    public void setParams(String[] params) { this.params = params; }

    // Set by the withdraw dialogs
    private String tradeValue = "";
    public void setTradeValue(String tradeValue) { this.tradeValue = tradeValue; }

    // Members the order screens set and read under their own names where no telegram field above holds the value (display texts, screen state)
    private String accountENumber = "";
    public String getAccountENumber() { return accountENumber; }
    private String accountIndex = "";
    public void setAccountIndex(String accountIndex) { this.accountIndex = accountIndex; }
    private String accountKey = "";
    public String getAccountKey() { return accountKey; }
    private java.util.List<String> accountList = new java.util.ArrayList<>();
    public java.util.List<String> getAccountList() { return accountList; }
    private String accountName = "";
    public String getAccountName() { return accountName; }
    public void setAccountName(String accountName) { this.accountName = accountName; }
    private String accountType = "";
    public void setAccountType(String accountType) { this.accountType = accountType; }
    private String accountTypeCode = "";
    public void setAccountTypeCode(String accountTypeCode) { this.accountTypeCode = accountTypeCode; }
    private String alterQty = "";
    public String getAlterQty() { return alterQty; }
    public void setAlterQty(String alterQty) { this.alterQty = alterQty; }
    private String availableQuantity = "";
    public void setAvailableQuantity(String availableQuantity) { this.availableQuantity = availableQuantity; }
    private String bookingNo = "";
    public void setBookingNo(String bookingNo) { this.bookingNo = bookingNo; }
    private String branchNo = "";
    public void setBranchNo(String branchNo) { this.branchNo = branchNo; }
    private String buySellText = "";
    public String getBuySellText() { return buySellText; }
    public void setBuySellText(String buySellText) { this.buySellText = buySellText; }
    private String buySellText2 = "";
    public String getBuySellText2() { return buySellText2; }
    public void setBuySellText2(String buySellText2) { this.buySellText2 = buySellText2; }
    private String callPutText = "";
    public String getCallPutText() { return callPutText; }
    public void setCallPutText(String callPutText) { this.callPutText = callPutText; }
    private String callPutText2 = "";
    public String getCallPutText2() { return callPutText2; }
    public void setCallPutText2(String callPutText2) { this.callPutText2 = callPutText2; }
    private String certIssuer = "";
    public void setCertIssuer(String certIssuer) { this.certIssuer = certIssuer; }
    private String certName = "";
    public void setCertName(String certName) { this.certName = certName; }
    private String certOwner = "";
    public String getCertOwner() { return certOwner; }
    private String cno = "";
    public String getCno() { return cno; }
    private String conditionText = "";
    public String getConditionText() { return conditionText; }
    public void setConditionText(String conditionText) { this.conditionText = conditionText; }
    private String conditionText2 = "";
    public String getConditionText2() { return conditionText2; }
    public void setConditionText2(String conditionText2) { this.conditionText2 = conditionText2; }
    private String creditFlag = "";
    public String getCreditFlag() { return creditFlag; }
    private String currencyCodes = "";
    public void setCurrencyCodes(String currencyCodes) { this.currencyCodes = currencyCodes; }
    private String currencyLabel = "";
    public String getCurrencyLabel() { return currencyLabel; }
    private String currencyName = "";
    public String getCurrencyName() { return currencyName; }
    public void setCurrencyName(String currencyName) { this.currencyName = currencyName; }
    private String currencySymbol = "";
    public String getCurrencySymbol() { return currencySymbol; }
    private String dateSuffix1 = "";
    public String getDateSuffix1() { return dateSuffix1; }
    private String dayTradeValue = "";
    public String getDayTradeValue() { return dayTradeValue; }
    private String dueDate = "";
    public String getDueDate() { return dueDate; }
    private String encryptedData = "";
    public void setEncryptedData(String encryptedData) { this.encryptedData = encryptedData; }
    private String endDate = "";
    public void setEndDate(String endDate) { this.endDate = endDate; }
    private String exchangeCode = "";
    public void setExchangeCode(String exchangeCode) { this.exchangeCode = exchangeCode; }
    private String executeTime = "";
    public void setExecuteTime(String executeTime) { this.executeTime = executeTime; }
    private String extra0 = "";
    public void setExtra0(String extra0) { this.extra0 = extra0; }
    private String extra1 = "";
    public void setExtra1(String extra1) { this.extra1 = extra1; }
    private String extra2 = "";
    public void setExtra2(String extra2) { this.extra2 = extra2; }
    private String extra3 = "";
    public void setExtra3(String extra3) { this.extra3 = extra3; }
    private String extra4 = "";
    public void setExtra4(String extra4) { this.extra4 = extra4; }
    private String extra5 = "";
    public void setExtra5(String extra5) { this.extra5 = extra5; }
    private String extra6 = "";
    public void setExtra6(String extra6) { this.extra6 = extra6; }
    private String extra7 = "";
    public void setExtra7(String extra7) { this.extra7 = extra7; }
    private String extra8 = "";
    public void setExtra8(String extra8) { this.extra8 = extra8; }
    private String extra9 = "";
    public void setExtra9(String extra9) { this.extra9 = extra9; }
    private String extraField1 = "";
    public void setExtraField1(String extraField1) { this.extraField1 = extraField1; }
    private String extraField10 = "";
    public void setExtraField10(String extraField10) { this.extraField10 = extraField10; }
    private String extraField2 = "";
    public void setExtraField2(String extraField2) { this.extraField2 = extraField2; }
    private String extraField3 = "";
    public void setExtraField3(String extraField3) { this.extraField3 = extraField3; }
    private String extraField4 = "";
    public void setExtraField4(String extraField4) { this.extraField4 = extraField4; }
    private String extraField5 = "";
    public void setExtraField5(String extraField5) { this.extraField5 = extraField5; }
    private String extraField6 = "";
    public void setExtraField6(String extraField6) { this.extraField6 = extraField6; }
    private String extraField7 = "";
    public void setExtraField7(String extraField7) { this.extraField7 = extraField7; }
    private String extraField8 = "";
    public void setExtraField8(String extraField8) { this.extraField8 = extraField8; }
    private String extraField9 = "";
    public void setExtraField9(String extraField9) { this.extraField9 = extraField9; }
    private String extraKey = "";
    public void setExtraKey(String extraKey) { this.extraKey = extraKey; }
    private String extraValue = "";
    public void setExtraValue(String extraValue) { this.extraValue = extraValue; }
    public String getFMarket() { return fMarket; }
    public void setFMarket(String fMarket) { this.fMarket = fMarket; }
    private String functionKey = "";
    public void setFunctionKey(String functionKey) { this.functionKey = functionKey; }
    private String gtcDateText = "";
    public String getGtcDateText() { return gtcDateText; }
    private String hideDialogValue = "";
    public void setHideDialogValue(String hideDialogValue) { this.hideDialogValue = hideDialogValue; }
    private String itemText = "";
    public String getItemText() { return itemText; }
    public void setItemText(String itemText) { this.itemText = itemText; }
    private String itemTitle = "";
    public String getItemTitle() { return itemTitle; }
    private String lotCount = "";
    public void setLotCount(String lotCount) { this.lotCount = lotCount; }
    private String marketCode = "";
    public String getMarketCode() { return marketCode; }
    public void setMarketCode(String marketCode) { this.marketCode = marketCode; }
    private String marketKind = "";
    public String getMarketKind() { return marketKind; }
    public void setMarketKind(String marketKind) { this.marketKind = marketKind; }
    private String monthText = "";
    public String getMonthText() { return monthText; }
    public void setMonthText(String monthText) { this.monthText = monthText; }
    private String monthText2 = "";
    public String getMonthText2() { return monthText2; }
    public void setMonthText2(String monthText2) { this.monthText2 = monthText2; }
    private String moveBaseDisplay = "";
    public String getMoveBaseDisplay() { return moveBaseDisplay; }
    private String movePointDisplay = "";
    public String getMovePointDisplay() { return movePointDisplay; }
    private String odo = "";
    public void setOdo(String odo) { this.odo = odo; }
    private String odoQuantity = "";
    public void setOdoQuantity(String odoQuantity) { this.odoQuantity = odoQuantity; }
    private String odoSerial = "";
    public void setOdoSerial(String odoSerial) { this.odoSerial = odoSerial; }
    private String optionType = "";
    public String getOptionType() { return optionType; }
    private String orderCategory = "";
    public String getOrderCategory() { return orderCategory; }
    private String orderDate = "";
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
    private String orderDetail = "";
    public void setOrderDetail(String orderDetail) { this.orderDetail = orderDetail; }
    private String orderDetailType = "";
    public void setOrderDetailType(String orderDetailType) { this.orderDetailType = orderDetailType; }
    private String orderFlag = "";
    public String getOrderFlag() { return orderFlag; }
    private String orderFlagA = "";
    public void setOrderFlagA(String orderFlagA) { this.orderFlagA = orderFlagA; }
    private String orderFlagB = "";
    public void setOrderFlagB(String orderFlagB) { this.orderFlagB = orderFlagB; }
    private String orderFlagC = "";
    public void setOrderFlagC(String orderFlagC) { this.orderFlagC = orderFlagC; }
    private String orderId = "";
    public void setOrderId(String orderId) { this.orderId = orderId; }
    private String orderRangePrice = "";
    public void setOrderRangePrice(String orderRangePrice) { this.orderRangePrice = orderRangePrice; }
    private String orderSerial = "";
    public String getOrderSerial() { return orderSerial; }
    private String orderUnits = "";
    public void setOrderUnits(String orderUnits) { this.orderUnits = orderUnits; }
    private String passwordBytes = "";
    public void setPasswordBytes(String passwordBytes) { this.passwordBytes = passwordBytes; }
    private String passwordHash = "";
    public void setPasswordHash(String passwordHash) { this.passwordHash = passwordHash; }
    private String passwordText = "";
    public void setPasswordText(String passwordText) { this.passwordText = passwordText; }
    private String payType = "";
    public String getPayType() { return payType; }
    private String payTypeText = "";
    public void setPayTypeText(String payTypeText) { this.payTypeText = payTypeText; }
    private String payload = "";
    public void setPayload(String payload) { this.payload = payload; }
    private String period = "";
    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }
    private String pfxData = "";
    public void setPfxData(String pfxData) { this.pfxData = pfxData; }
    private String positionType = "";
    public String getPositionType() { return positionType; }
    private String priceM = "";
    public String getPriceM() { return priceM; }
    public void setPriceM(String priceM) { this.priceM = priceM; }
    private String priceMemberText = "";
    public void setPriceMemberText(String priceMemberText) { this.priceMemberText = priceMemberText; }
    private String priceS = "";
    public String getPriceS() { return priceS; }
    public void setPriceS(String priceS) { this.priceS = priceS; }
    private String priceText = "";
    public String getPriceText() { return priceText; }
    public void setPriceText(String priceText) { this.priceText = priceText; }
    private String priceText2 = "";
    public String getPriceText2() { return priceText2; }
    public void setPriceText2(String priceText2) { this.priceText2 = priceText2; }
    private String priceType = "";
    public String getPriceType() { return priceType; }
    public void setPriceType(String priceType) { this.priceType = priceType; }
    private String priceType2 = "";
    public String getPriceType2() { return priceType2; }
    public void setPriceType2(String priceType2) { this.priceType2 = priceType2; }
    private String priceUnit = "";
    public void setPriceUnit(String priceUnit) { this.priceUnit = priceUnit; }
    private String productDisplay = "";
    public String getProductDisplay() { return productDisplay; }
    private String quoteChangedFlag = "";
    public void setQuoteChangedFlag(String quoteChangedFlag) { this.quoteChangedFlag = quoteChangedFlag; }
    private String quoteFlag = "";
    public void setQuoteFlag(String quoteFlag) { this.quoteFlag = quoteFlag; }
    private String rawText = "";
    public void setRawText(String rawText) { this.rawText = rawText; }
    private String serialData = "";
    public void setSerialData(String serialData) { this.serialData = serialData; }
    private String serialNo = "";
    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }
    private String shortFlag = "";
    public String getShortFlag() { return shortFlag; }
    private String stockInput = "";
    public void setStockInput(String stockInput) { this.stockInput = stockInput; }
    private String stockLabel = "";
    public String getStockLabel() { return stockLabel; }
    private String stopPrice1 = "";
    public String getStopPrice1() { return stopPrice1; }
    public void setStopPrice1(String stopPrice1) { this.stopPrice1 = stopPrice1; }
    private String stopPrice2 = "";
    public String getStopPrice2() { return stopPrice2; }
    public void setStopPrice2(String stopPrice2) { this.stopPrice2 = stopPrice2; }
    private String stopType = "";
    public void setStopType(String stopType) { this.stopType = stopType; }
    private String strategyCode = "";
    public void setStrategyCode(String strategyCode) { this.strategyCode = strategyCode; }
    private String strategyKey = "";
    public void setStrategyKey(String strategyKey) { this.strategyKey = strategyKey; }
    private String strikePriceText = "";
    public String getStrikePriceText() { return strikePriceText; }
    public void setStrikePriceText(String strikePriceText) { this.strikePriceText = strikePriceText; }
    private String strikePriceText2 = "";
    public String getStrikePriceText2() { return strikePriceText2; }
    public void setStrikePriceText2(String strikePriceText2) { this.strikePriceText2 = strikePriceText2; }
    private String subAccount = "";
    public void setSubAccount(String subAccount) { this.subAccount = subAccount; }
    private String syData = "";
    public void setSyData(String syData) { this.syData = syData; }
    private String syFlag = "";
    public void setSyFlag(String syFlag) { this.syFlag = syFlag; }
    private String touchCondition = "";
    public String getTouchCondition() { return touchCondition; }
    public void setTouchCondition(String touchCondition) { this.touchCondition = touchCondition; }
    private String touchPriceDisplay = "";
    public String getTouchPriceDisplay() { return touchPriceDisplay; }
    private String touchPriceM = "";
    public String getTouchPriceM() { return touchPriceM; }
    public void setTouchPriceM(String touchPriceM) { this.touchPriceM = touchPriceM; }
    private String touchPriceMemberText = "";
    public void setTouchPriceMemberText(String touchPriceMemberText) { this.touchPriceMemberText = touchPriceMemberText; }
    private String touchPriceS = "";
    public String getTouchPriceS() { return touchPriceS; }
    public void setTouchPriceS(String touchPriceS) { this.touchPriceS = touchPriceS; }
    private String touchPriceType = "";
    public void setTouchPriceType(String touchPriceType) { this.touchPriceType = touchPriceType; }
    private String touchPriceUnit = "";
    public void setTouchPriceUnit(String touchPriceUnit) { this.touchPriceUnit = touchPriceUnit; }
    private String tradeIdentity = "";
    public void setTradeIdentity(String tradeIdentity) { this.tradeIdentity = tradeIdentity; }
    private String tradeType2 = "";
    public void setTradeType2(String tradeType2) { this.tradeType2 = tradeType2; }
    private String tradeTypeCode = "";
    public void setTradeTypeCode(String tradeTypeCode) { this.tradeTypeCode = tradeTypeCode; }
    private String tradeTypeText = "";
    public String getTradeTypeText() { return tradeTypeText; }
    public void setTradeTypeText(String tradeTypeText) { this.tradeTypeText = tradeTypeText; }
    private String tradeTypeText2 = "";
    public String getTradeTypeText2() { return tradeTypeText2; }
    public void setTradeTypeText2(String tradeTypeText2) { this.tradeTypeText2 = tradeTypeText2; }
    private String triggerData = "";
    public String getTriggerData() { return triggerData; }
    private String triggerPrice1 = "";
    public String getTriggerPrice1() { return triggerPrice1; }
    public void setTriggerPrice1(String triggerPrice1) { this.triggerPrice1 = triggerPrice1; }
    private String triggerPrice2 = "";
    public String getTriggerPrice2() { return triggerPrice2; }
    public void setTriggerPrice2(String triggerPrice2) { this.triggerPrice2 = triggerPrice2; }
    private String unitLabel = "";
    public String getUnitLabel() { return unitLabel; }
    private String userId = "";
    public void setUserId(String userId) { this.userId = userId; }
    private String validity = "";
    public String getValidity() { return validity; }
    public void setValidity(String validity) { this.validity = validity; }
    private String voicePassword = "";
    public void setVoicePassword(String voicePassword) { this.voicePassword = voicePassword; }
    private String volumeText = "";
    public String getVolumeText() { return volumeText; }
    public void setVolumeText(String volumeText) { this.volumeText = volumeText; }
    private String passwordData = "";
    public void setPasswordData(String passwordData) { this.passwordData = passwordData; }
    /** Certificate record the order pages set while signing; held here only, not parceled. */
    private com.drateto.securities.certificate.CertificateData certInfo;
    public void setCertInfo(com.drateto.securities.certificate.CertificateData certInfo) { this.certInfo = certInfo; }
}
