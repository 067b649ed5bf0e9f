/*
 * Turns a command string such as "$FS(a,b,c)" into an AccountInfo. setAccountId stores the raw
 * text and runs parseCommand, which splits off the name and collects the comma-separated arguments
 * into params; the subclass maps that name to an action. The subclass's buildTradeInfo then reads
 * params by position, and loadFields copies any arguments past the fixed layout into extra0 to
 * extra9. The extended flag selects a layout with one more argument, extraData, and decides
 * whether setTradeInfo passes that value on.
 */
package com.drateto.securities.accounts.web;

import com.drateto.securities.model.AccountWebCommand;
import com.drateto.securities.model.AccountWebCommand.AccWebAction;
import com.drateto.securities.object.AccountInfo;
import com.drateto.securities.object.TradeInfo;

import java.util.ArrayList;

public abstract class AccountWebCommandBase implements AccountWebCommand {
    protected ArrayList<String> params = new ArrayList<>();
    protected AccWebAction action;
    protected String command;
    protected AccountInfo tradeInfo;
    private boolean extended;

    @Override
    public void setAccountId(String account) {
        // Parsing must finish before buildTradeInfo runs, because buildTradeInfo reads params by
        // index. setExtended must be called before this method for the extended layout to apply.
        command = account;

        parseCommand(account);

        tradeInfo = buildTradeInfo();

    }

    /**
     * The string must contain "(" and a later ")", or substring throws
     * StringIndexOutOfBoundsException; lastIndexOf keeps any inner parentheses inside the
     * arguments. String.split drops trailing empty strings, so "X(a,,)" yields only [a] while
     * "X(a,,b)" keeps the empty middle field. Each argument is appended to params.
     */
    void parseCommand(String tradeCmd) {

        String commandName = tradeCmd.substring(0, tradeCmd.indexOf("("));
        resolveAction(commandName);

        String tmpStr = tradeCmd.substring(tradeCmd.indexOf("(") + 1, tradeCmd.lastIndexOf(")"));

        String[] tmp = tmpStr.split(",");

        for (String p : tmp) {

            if (p == null) {
                params.add("");
            } else {
                params.add(p);
            }

        }


    }

    @Override
    public AccountInfo getAccountInfo() {
        return tradeInfo;
    }

    /**
     * Copies params from index begin upward into extra0, extra1 and so on, at most ten values,
     * because the break after extra9 ignores the rest; idx and cnt always move together. With 13
     * params and begin 10, extra0 to extra2 get params 10 to 12. When size is at most begin, acc
     * comes back unchanged.
     */
    AccountInfo loadFields(AccountInfo acc, int begin) {

        if (params.size() > begin) {
            int idx = begin;
            int cnt = begin;
            int size = params.size();

            while (idx < size) {

                int gap = idx - begin;

                if (gap == 0)
                    acc.extra0 = params.get(cnt);
                else if (gap == 1)
                    acc.extra1 = params.get(cnt);
                else if (gap == 2)
                    acc.extra2 = params.get(cnt);
                else if (gap == 3)
                    acc.extra3 = params.get(cnt);
                else if (gap == 4)
                    acc.extra4 = params.get(cnt);
                else if (gap == 5)
                    acc.extra5 = params.get(cnt);
                else if (gap == 6)
                    acc.extra6 = params.get(cnt);
                else if (gap == 7)
                    acc.extra7 = params.get(cnt);
                else if (gap == 8)
                    acc.extra8 = params.get(cnt);
                else if (gap == 9) {
                    acc.extra9 = params.get(cnt);
                    break;
                }

                idx++;
                cnt++;
            }
        }


        return acc;
    }

    abstract void resolveAction(String commandName);


    @Override
    public void setExtended(boolean extended) {
        this.extended = extended;
    }


    public boolean isExtended() {
        return extended;
    }

    /**
     * In extended mode tradeInfo must already have been built by setAccountId, because its
     * extraData is read directly; otherwise tInfo is left as it is.
     */
    @Override
    public void setTradeInfo(TradeInfo tInfo) {

        if (isExtended()) {
            tInfo.setExtraData(tradeInfo.extraData);
        }

    }


    abstract AccountInfo buildTradeInfo();
}
