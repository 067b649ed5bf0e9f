/*
 * Reads the $FS and $FS1 argument layout: ten fixed fields, then an extraData argument in extended
 * mode, then up to ten trailing values through loadFields.
 */
package com.drateto.securities.accounts.web;

import com.drateto.securities.model.AccountWebCommand.AccWebAction;
import com.drateto.securities.object.AccountInfo;

public class FsAccountWebCommand extends AccountWebCommandBase {

    /**
     * Any other name leaves action as it was.
     */
    @Override
    void resolveAction(String commandName) {

        if (commandName.equals("$FS")) {
            action = AccWebAction.$FS;
        } else if (commandName.equals("$FS1")) {

            action = AccWebAction.$FS1;
        }

    }


    /**
     * Needs at least ten arguments, eleven when extended, or params.get throws
     * IndexOutOfBoundsException. Non-extended with 12 arguments: extra0 and extra1 get arguments
     * 10 and 11.
     */
    @Override
    AccountInfo buildTradeInfo() {

        AccountInfo fs = new AccountInfo();

        fs.accountNo = params.get(0);
        fs.accountType = params.get(1);
        fs.accountName = params.get(2);
        fs.currency = params.get(3);
        fs.market = params.get(4);
        fs.product = params.get(5);
        fs.name = params.get(6);
        fs.flag = params.get(7);
        fs.code = params.get(8);
        fs.tag = params.get(9);


        if (isExtended()) {

            fs.extraData = params.get(10);

            int startFrom = 11;

            return loadFields(fs, startFrom);

        } else {
            int startFrom = 10;

            return loadFields(fs, startFrom);
        }


    }
}
