/*
 * Turns an account id into an AccountWebCommand by taking the part before its first "(" and
 * mapping it to a command class, returning null for an empty or unknown id.
 */
package com.drateto.securities.accounts;

import android.text.TextUtils;

import com.drateto.securities.accounts.web.FsAccountWebCommand;
import com.drateto.securities.accounts.web.SsAccountWebCommand;
import com.drateto.securities.model.AccountWebCommand;

public class WebCommandParser {

    /**
     * 取得webCommand class
     */
    public static AccountWebCommand parseCommand(String accountId) {
        AccountWebCommand webCommand = null;
        if (!TextUtils.isEmpty(accountId)) {
            // The id must contain "(": without it indexOf gives -1 and substring throws
            // StringIndexOutOfBoundsException. For "$SS1(ABC)" the key is "$SS1".
            String id = accountId.substring(0, accountId.indexOf("("));
            webCommand = createCommand(id);
            if (webCommand != null) {
                // The command stores the full id, parentheses included, not just the key.
                webCommand.setAccountId(accountId);
            }
        }
        return webCommand;
    }

    /**
     * Maps an id to a command, and the "1" suffix marks its extended layout. Unknown or empty ids
     * return null.
     */
    static AccountWebCommand createCommand(String cmd) {
        AccountWebCommand webCommand = null;
        if (!TextUtils.isEmpty(cmd)) {
            // Matching is exact and case-sensitive, so "$ss" or "$SS2" yields null.
            if (cmd.equals("$SS") || cmd.equals("$SS1")) {
                webCommand = new SsAccountWebCommand();
                if (cmd.equals("$SS1")) {
                    webCommand.setExtended(true);
                }
            } else if (cmd.equals("$FS") || cmd.equals("$FS1")) {
                webCommand = new FsAccountWebCommand();
                if (cmd.equals("$FS1")) {
                    webCommand.setExtended(true);
                }
            }
        }
        return webCommand;
    }
}
