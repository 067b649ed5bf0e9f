/*
 * Connects account-operation events to the AccountsDetail screen. Value, record and trade requests
 * go straight to the detail's command senders, back and history-back call goBack, and other
 * forward targets go to AccountDialog.routeToFunction. The two stock events query PublishTelegram
 * and hand the reply to StockLookupCallback or StockQueryCallback. Those callbacks reach the
 * detail and activity through this object's package-visible fields and report back by posting to
 * the detail's handler.
 */
package com.drateto.trade.account;

import android.app.Activity;

import com.drateto.securities.accounts.AccountOperationListener;
import com.drateto.securities.accounts.AccountRecord;
import com.drateto.securities.model.ForwardId;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.variable.object.FragmentPageView;

public class AccountsCallback
        implements AccountOperationListener
{
    final AccountsDetail detail;
    Activity activity;
    private FragmentPageView pageView;

    public AccountsCallback(AccountsDetail detail, Activity activity, FragmentPageView pageView)
    {
        this.detail = detail;
        this.activity = activity;
        this.pageView = pageView;
    }

    @Override
    public boolean applyAccountValue(String command, String value)
    {
        // Paging restarts at the first page before sending. A null value is sent with the flag
        // false, and any other value with true.
        this.detail.pageIndex = 1;
        if (value == null)
            return this.detail.sendDefaultCommand(command, null, false);
        return this.detail.sendDefaultCommand(command, value, true);
    }

    @Override
    public boolean handleResult(AccountRecord record)
    {
        return this.detail.sendSubPageCommand(record);
    }

    @Override
    public void onForward(ForwardId forwardId, Object data)
    {
        if ((forwardId == ForwardId.historyBack) || (forwardId == ForwardId.back))
            this.detail.goBack();
        else
            AccountDialog.routeToFunction(this.activity, this.pageView, forwardId, data, this.detail.parameter.source, this.detail.useDefaultAccount);
    }

    @Override
    public void onForwardResult(String[] args)
    {
    }

    @Override
    public void onForwardStart()
    {
        // Pops the top entry of the detail's fragment back stack as soon as a forward begins.
        this.detail.getFragmentManager().popBackStack();
    }

    @Override
    public void refreshAccounts(String[] args)
    {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        TelegramRequestBuilder requestFactory = TelegramRequestBuilder.getInstance();
        // The stock code is read from index 11, so args needs at least 12 entries. The whole array
        // travels on to the callback and later to the price-change dialog.
        String code = args[11];
        StockLookupCallback callback = new StockLookupCallback(this, args);
        publishTelegram.query("E", requestFactory.buildStockQuery(code), callback);
    }

    @Override
    public void showAccountChoices(String[] args)
    {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        TelegramRequestBuilder requestFactory = TelegramRequestBuilder.getInstance();
        // Here the code sits at index 1 and also picks the market suffix used as the query target,
        // whereas refreshAccounts always queries "E".
        String code = args[1];
        publishTelegram.query(publishTelegram.getSuffixMarketCode(args[1], true), requestFactory.buildStockQuery(code), new StockQueryCallback(this, args));
    }

    @Override
    public void submitTradeRequest(String command, String value, String group, String extra)
    {
        this.detail.requestPage(command, value, group, extra);
    }

}
