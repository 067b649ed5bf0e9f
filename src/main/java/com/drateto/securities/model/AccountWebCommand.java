/*
 * Takes an account id, trade info and an extended flag, and exposes account info. AccWebAction
 * lists actions in pairs whose second name ends in 1.
 */
package com.drateto.securities.model;

import com.drateto.securities.object.AccountInfo;
import com.drateto.securities.object.TradeInfo;

public interface AccountWebCommand {
    AccountInfo getAccountInfo();
    void setTradeInfo(TradeInfo trade);
    void setAccountId(String id);
    void setExtended(boolean extended);

    enum AccWebAction {
        $SS, $SS1,
        $SP, $SP1,
        $FS, $FS1,
        $FSEX, $FSEX1,
        $DSEX, $DSEX1,
        $GDSEX, $GDEX1,
        $GS, $GS1,
        $ES, $ES1,
        $AO, $AO1,
        $NAO, $NAO1
    }
}
