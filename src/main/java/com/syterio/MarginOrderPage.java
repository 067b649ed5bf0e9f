/*
 * Extends the stock order screen with margin trading: price checks that clear a rejected price, a
 * red day-trade sell notice, a button that queries margin data, and the collateral logic in
 * checkLoanAccount. A query goes from MarginQueryClickListener or SellQueryClickListener into
 * queryMarginData, which sends a W3007 request through PublishTelegram. MarginQueryCallback stores
 * the reply in marginInfo and posts to handler13. There MarginResultHandler shows the HTML dialog
 * and then closes the progress dialog. The page and the callback share the requesting flag, which
 * allows one outstanding query at a time.
 */
package com.syterio;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.widget.DratetoWebView;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.order.TradeOrderFragment2;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

public class MarginOrderPage extends TradeOrderFragment2 {
    /**
     * Created in the constructor. Message 4 opens the margin HTML dialog, and message 6 closes the
     * progress dialog.
     */
    Handler handler13;
    /**
     * True from the moment a W3007 query is sent until MarginQueryCallback reports a reply or a
     * closed connection; while it is set, queryMarginData returns at once.
     */
    boolean requesting;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns the superclass's contentView rather than the value super returns.
        return  contentView;
    }

    public MarginOrderPage() {
        requesting = false;
        handler13 = new MarginResultHandler(this);
    }

    // Lets the result handler open the private HTML dialog
    static void openHtmlDialog(MarginOrderPage page, boolean cancelable) {
        page.showHtmlDialog(cancelable);
    }

    @Override
    protected boolean isLegalPrice(CharSequence price) {
        // A price that fails the superclass tick check shows the price alert and empties the price
        // field before false is returned; valid prices pass through untouched.
        boolean result = isTickAligned(price.toString());

        if (!result) {
            showErrorMessage(accInfo.getMessageValue("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
            priceInput.setText("");
        }

        return result;
    }

    @Override
    protected boolean markPriceAlert(boolean flag) {
        // Same alert-and-clear handling as isLegalPrice, but for a result the caller has already
        // computed, which is returned unchanged.
        if (!flag) {
            showErrorMessage(accInfo.getMessageValue("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
            priceInput.setText("");
        }

        return flag;
    }

    @Override
    protected void showForeignNotice() {
        // Without a product, the superclass notice is used as it is.
        if (noProduct) {
            super.showForeignNotice();
        } else {

            boolean isPayAll = ((RadioButton) contentView.findViewById(R.id.RB_PayAll)).isChecked();
            boolean isFirstBuy = ((CheckBox) contentView.findViewById(R.id.CKB_FirstBuy)).isChecked();
            boolean isRefundableNormal = ((RadioButton) contentView.findViewById(R.id.RB_Normal)).isChecked();
            String stockDtMsg = UserGroup.getInstance().getCurrentUserInfo().getSCCurrentUDI().getStockDtMsg();
            boolean dayTradeAccount = false;
            // The notice needs the account status message to equal this literal exactly. A null or
            // empty message leaves dayTradeAccount false.
            if (!TextUtils.isEmpty(stockDtMsg) && TextUtils.equals("帳號可現股當沖", stockDtMsg))
                dayTradeAccount = true;

            // All six conditions must hold: the alert is not skipped, day-trade messages are
            // enabled, pay-all is selected, first buy is checked, normal refund mode is selected
            // and the account allows day trading. Otherwise the superclass notice is shown.
            if (!skipDayTradeAlert && ACCInfo.getInstance().isShowDayTradeMsg() && isPayAll && isFirstBuy && isRefundableNormal && dayTradeAccount) {
                TextView textView;
                textView = (TextView) confirmView.findViewById(R.id.TV_Data3);
                // When this branch is taken but TV_Data3 is missing or the first-sell alert is
                // off, nothing is shown, and the superclass notice is not called either.
                if (textView != null && ACCInfo.getInstance().isShowFirstSellAlert()) {
                    textView.setVisibility(View.VISIBLE);
                    StringBuffer content = new StringBuffer();
                    content.append("\n" + ACCInfo.getInstance().getMessage("STOCK_ORDER_NOW_SELL_ALERT"));
                    SpannableStringBuilder builderColors = new SpannableStringBuilder(content.toString());
                    // Both spans are red and meet at offset 20, so the whole text, including its
                    // leading newline, is colored red.
                    builderColors.setSpan(new ForegroundColorSpan(Color.RED), 0, 20,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    builderColors.setSpan(new ForegroundColorSpan(Color.RED), 20, content.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    textView.setText(builderColors);
                }
            } else {
                super.showForeignNotice();
            }
        }
    }

    @Override
    protected void initQuerySmButton(View view)
    {
        ImageView imageView;
        imageView = (ImageView) view.findViewById(R.id.IV_QuerySM);
        // If the layout has no IV_QuerySM view, the method does nothing.
        if (imageView != null) {

        // No product hides the icon and frees its space. Setup value "1" or "2" shows it as the
        // margin query button. Any other value hides it but keeps its space.
        if (noProduct)
            imageView.setVisibility(View.GONE);
        else if ((orderSetup.getValue(0).equals("1")) || orderSetup.getValue(0).equals("2")) {
            imageView.setOnClickListener(new MarginQueryClickListener(this));
            imageView.setVisibility(View.VISIBLE);
        }else
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    final void queryMarginData(String queryType, String tpProdId) {
        // Without a selected stock there is nothing to query, and a query already in flight blocks
        // another one.
        if (stkItem == null)
            return;
        if (requesting)
            return;
        showStatus("取得融資券資料中...");
        UserInfo userInfo = userGroup.getCurrentUserInfo();
        // The request carries the current user's login, the branch and account of the selected
        // detail, the stock code, the query type and product id, and also the app version, phone
        // IP, device id and last refresh time.
        String content = TradeRequestBuilder2.buildW3007RequestDefault(
                userInfo.getId(),
                userInfo.getPassword(), userInfo.getSCCurrentUDI().getBid(), userInfo.getSCCurrentUDI().getAc(),
                stkItem.code, userInfo.getKey(), queryType, tpProdId,
                AppState.getVersionName(), ACCInfo.getInstance().getPhoneIP(), DeviceInfo.deviceId,
                ConfigLoader.getLastRefreshTime(), accountCode);
        // The returned serial is kept in telegramSerial. The reply arrives at MarginQueryCallback,
        // which clears requesting.
        this.telegramSerial = PublishTelegram.getInstance().queryWithType("p",
                "TP_SERVER", this.accInfo.getTpProdId(), content,
                new MarginQueryCallback(this));
        // The flag is set only after the send call has returned.
        this.requesting = true;
    }

    private void showHtmlDialog(boolean cancelable) {
        // The HTML part of the last W3007 reply is wrapped with the style sheet and the closing
        // tags, then loaded as UTF-8 with an about:blank base URL.
        String data = marginInfo.get("HTML");
        DratetoWebView webView = new DratetoWebView(activity);
        String html = new StringBuffer().append("<html>")
                .append(loadStyleSheet()).append(data).append("</body></html>").toString();
        webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);

        // The close button has no listener, since AlertDialog dismisses itself after any button.
        AlertDialog.Builder builder =  new AlertDialog.Builder(activity)
                .setTitle(ACCInfo.getInstance().getMessage("ALLOCATION_OF_MARGIN")).setView(webView)
                .setPositiveButton("關　閉", null);
        builder.show();
    }

    @Override
    protected void checkLoanAccount() {
        // Accounts without loan permission get a toast, are switched back to pay-all and have
        // their loan text cleared.
        if(UserGroup.getInstance().getCurrentUserInfo().getSCCurrentUDI().isAvailableLoan()){
            //當為融資券時, 顯示擔保品部分, 並開始查詢
            if (tpParameters.getTrade3007() == 1) {
                // In mode 1, value "2" queries once and later redraws from the cached marginInfo.
                // Value "1" does nothing.
                if ((orderSetup != null) && (orderSetup.hasFlag(0)) && (orderSetup.getValue(0).equals("2")))
                    if (marginInfo == null) {
                        requestMargin("0");
                    }
                    else {
                        // This else pairs with the marginInfo check; the else-if that follows
                        // continues the orderSetup checks.
                        uiHandler.sendEmptyMessage(1);
                    }
                else if ((orderSetup != null) && (orderSetup.hasFlag(0)) && (orderSetup.getValue(0).equals("1")))
                {
                }
                else if ((tpParameters.getType3007() != 2) && (!loanPending))
                    if (marginInfo == null) {
                        // This branch is reached when the setup flag is absent or holds another
                        // value, type3007 is not 2 and no loan is pending. For example, mode 1,
                        // type 1, loanPending false and no cached marginInfo send
                        // requestMargin("0").
                        requestMargin("0");
                    }
                    else {
                        uiHandler.sendEmptyMessage(1);
                    }
            } else if (tpParameters.getTrade3007() == 2) {
                if(marginInfo == null){
                    //首次選定某標的時，查詢該標的擔保授信資訊
                    requestMargin("1");
                } else {
                    //回復上次查詢結果，重新加上已挑選的標的
                    loanPending = false;
                    uiHandler.sendEmptyMessage(1);
                }
            }

            // In both loan modes, the day-trade text is hidden once the account passes the loan
            // check.
            if(dayTradeText != null){
                dayTradeText.setVisibility(View.GONE);
            }
        }
        else{
            ToastUtility.showToast(activity, "此帳號不可信用交易!");
            ((RadioButton) contentView.findViewById(R.id.RB_PayAll)).setChecked(true);
            setLoanText(null);
        }
    }


    @Override
    protected void fillStockInfo() {
        // This runs after the superclass fill, so the icon state set here is the final one. Value
        // "1" or "2" with a product shows the icon wired to SellQueryClickListener; otherwise the
        // icon is hidden but keeps its space.
        super.fillStockInfo();
        ImageView imageView;
        imageView = (ImageView) contentView.findViewById(R.id.IV_QuerySM);
        if (((orderSetup.getValue(0).equals("1")) || (orderSetup.getValue(0).equals("2")))&&!noProduct) {
            imageView.setOnClickListener(new SellQueryClickListener(this));
            imageView.setVisibility(View.VISIBLE);
        }
        else
            imageView.setVisibility(View.INVISIBLE);
    }
}
