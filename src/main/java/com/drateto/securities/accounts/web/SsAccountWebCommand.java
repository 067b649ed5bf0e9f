/*
 * Reads the $SS and $SS1 layout: eight fixed fields, starting with the account number and branch
 * code, then extraData in extended mode, then up to ten trailing values through loadFields.
 */
package com.drateto.securities.accounts.web;

import com.drateto.securities.model.AccountWebCommand.AccWebAction;
import com.drateto.securities.object.AccountInfo;

public class SsAccountWebCommand extends AccountWebCommandBase {


    @Override
    void resolveAction(String commandName) {
        if (commandName.equals("$SS")) {
            action = AccWebAction.$SS;
        } else if (commandName.equals("$SS1")) {

            action = AccWebAction.$SS1;
        }
    }


    /**
     * Needs at least eight arguments, nine when extended. Extended with 11 arguments: extraData is
     * argument 8, and extra0 and extra1 are arguments 9 and 10.
     */
    @Override
    AccountInfo buildTradeInfo() {

        AccountInfo ss = new AccountInfo();

        ss.accountNo = params.get(0);

        ss.branchCode = params.get(1);
        ss.accountType = params.get(2);
        ss.accountName = params.get(3);
        ss.subAccount = params.get(4);
        ss.currency = params.get(5);
        ss.market = params.get(6);
        ss.product = params.get(7);

        if (isExtended()) {

            ss.extraData = params.get(8);

            int startFrom = 9;

            return loadFields(ss, startFrom);
        } else {

            int startFrom = 8;

            return loadFields(ss, startFrom);
        }

    }


}
