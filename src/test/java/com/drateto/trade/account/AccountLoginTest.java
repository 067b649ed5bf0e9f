package com.drateto.trade.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drateto.network.ResponsePacket;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.TradeLogin;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A broker-and-account login (login type 8) of a second account keeps each investor under the ID its reply gives. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountLoginTest {

    @Test
    public void secondAccountsLoginByAccountKeepsBothInvestors() {
        Context context = RuntimeEnvironment.getApplication();
        int type = ACCInfo.getInstance().getLoginType();
        String broker = ACCInfo.getInstance().getTpProdId();
        ACCInfo.getInstance().setTpProdId("B01"); // the broker the login flow has chosen
        ACCInfo.getInstance().setLoginType(8); // its login form asked for the branch and the account, no ID
        try {
            TradeLogin.login(context, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567|>KWang");
            ResponsePacket packet = new ResponsePacket(); // the second account's login reply, as the TP connection hands it on
            packet.errorMessage = "W7003";
            packet.payload = "|>6Lin|>CB987654321\r\n|>8S|>9B02|>A7654321|>KLin".getBytes(StandardCharsets.UTF_8);
            ResponseParser.parseResponse(context, packet);
            assertEquals(2, UserGroup.getInstance().getGroup().size());
            assertEquals("B987654321", UserGroup.getInstance().getUserInfo(1).getID());
        } finally {
            ACCInfo.getInstance().setLoginType(type);
            ACCInfo.getInstance().setTpProdId(broker); // as this test found them
            UserGroup.clearInstance();
        }
    }
}
