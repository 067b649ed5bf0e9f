package com.drateto.trade.order;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.utility.SecurityUtil;

/**
 * 台股下單面板 (first layout version). The stock order screen of StockOrderFragment, driven by
 * its own listeners and OrderMessageHandler; the members here are the names those listeners use.
 */
public class TradeOrderFragment extends StockOrderFragment {

	/** The order arguments are applied once, on the first stock refresh. */
	boolean fillPending;
	/** The key of the order data to send from the confirm dialog. */
	String confirmPositiveLabel = "";
	boolean isNowSellChecked;
	boolean hasLoadedStock;
	boolean loanChecked;
	boolean isSimpleLoanInfo;
	boolean isCompactMode;
	boolean isSyncData;
	boolean isSecInfoLoaded;
	String stockCode = "";
	int priceMode;
	int priceFlag;
	View infoView;
	Dialog pendingDialog;
	TextView loanTimeText;

	public TradeOrderFragment() {
		uiHandler = new OrderMessageHandler(this);
	}

	void refreshStockView() {
		fillStockInfo();
	}

	void fillOrderFields() {
		applyStockArgs();
	}

	void showTelegramInfo() {
		showAlertInfo();
	}

	void updatePriceTexts() {
		showBestFive();
	}

	/** Hides the loan period row. */
	void hideLoanInfo() {
		if (loanTimeText != null) {
			((LinearLayout) loanTimeText.getParent()).setVisibility(View.GONE);
		}
	}

	void showLoanInfo(String text) {
		setLoanText(text);
	}

	void resetLoanInfo(boolean displayLoan) {
		showMarginInfo(displayLoan);
	}

	/** Checks or unchecks first sell; FirstSellCheckListener follows the box. */
	void setFirstSellChecked(boolean checked) {
		if (firstSellCheckBox != null) {
			firstSellCheckBox.setChecked(checked);
		}
	}

	void showMarginQuota() {
		showMarginHtml();
	}

	void showConfirmDialog(AccountsObject accounts) {
		showConfirmSpecDialog(accounts);
	}

	void showMsgDialog(String buttonText) {
		showJumpOrderDialog(buttonText);
	}

	void resetForm() {
		clearOrder();
	}

	void resetOrderForm() {
		resetOrderState();
	}

	/** Looks up the code typed in the stock field. */
	void requestStockEvent() {
		loadStock(itemIdInput.getText().toString());
	}

	void searchStock(String code) {
		loadStock(code);
	}

	void showSimpleInfo(View view, Object info) {
		showAlertSimple();
	}

	/** Queries the margin (loan) data of the given 3007 pay type. */
	void queryByCode(String pay3007Type) {
		requestMargin(pay3007Type);
	}

	void queryAccount(String type, String stockPage) {
		requestMarginInfo(type, stockPage);
	}

	void applyTabMode(String type, String stockPage) {
		requestMarginInfo(type, stockPage);
	}

	void checkAccountTradable() {
		SecurityUtil.showSecurityNotice(activity);
	}

	void showProgressMessage(String message) {
		showStatus(message);
	}

	void showTradePasswordDialog() {
		showTpPasswordDialog();
	}

	void refresh(boolean show, String text) {
		setDatTradeVisible(show, text);
	}

	void setPriceLimitUp() {
		setLimitUpPrice();
	}

	void setPriceLimitDown() {
		setLimitDownPrice();
	}

	void updateFirstSell() {
		updateFirstSellOption();
	}

	boolean isEtfLimitStockCheck() {
		return isEtfLimitStock();
	}

	boolean shouldShowStockMsg() {
		return isShowStockMsg();
	}

	boolean isStockMsgEnabled() {
		return isShowStockMsg();
	}

	String[] getSecArray(int tag) {
		return getSecColumn(tag);
	}

	void updateBestFiveSelection() {
		showBestFive();
	}

	String adjustPriceToTick(String price) {
		return adjustPrice(price, 0, telegramId);
	}
}
