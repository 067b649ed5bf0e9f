/*
 * Builds a four-message array from the second to fourth "|>" fields of the first line, each with
 * its one-character tag dropped, plus the second line with "MSG=" removed. The reply must have at
 * least four such fields and two lines.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

public class ParseMessageResponse extends AbstractTpParser {

    @Override
    public boolean parseText(Context context, TpResponse response, String value) {

        String[] msgs = new String[4];
        String[] lines = value.split("\r\n");
        String[] curMessage = lines[0].split("\\|>");
        msgs[0] = curMessage[1].substring(1, curMessage[1].length());
        msgs[1] = curMessage[2].substring(1, curMessage[2].length());
        msgs[2] = curMessage[3].substring(1, curMessage[3].length());
        msgs[3] = lines[1].replace("MSG=", "");
        response.messages = msgs.clone();

        return true;
    }
}
