package com.drateto.trade;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.drateto.network.ResponsePacket;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.account.ResponseParser;

import java.nio.charset.StandardCharsets;

/**
 * The state a trade login leaves: the broker's login reply (W7003) parsed the way the trade
 * screens parse TP replies (its investor and accounts kept in UserGroup), and the menus and lists
 * that the reply carries kept as LoginProcessor keeps them.
 */
public final class TradeLogin {
    private TradeLogin() {
    }

    public static void login(Context context, String... replyLines) {
        UserGroup.clearInstance();
        ResponsePacket packet = new ResponsePacket();
        packet.errorMessage = "W7003";
        packet.payload = String.join("\r\n", replyLines).getBytes(StandardCharsets.UTF_8);
        TpResponse reply = ResponseParser.parseResponse(context, packet);
        assertNotNull("the login reply was not parsed", reply.data);
        UserGroup.getInstance().setAccountsObject((AccountsObject) reply.data);
    }
}
