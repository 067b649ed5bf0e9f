package com.drateto.securities.vote;

import static org.junit.Assert.assertEquals;

import com.drateto.securities.vote.requestdata.TDCC005;
import com.drateto.securities.vote.responsedata.TDCC006Data;
import com.drateto.securities.vote.util.MakeReauestData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Vote (TDCC) requests as the vote screens build them, and an answer read back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VoteRequestTest {

    @Test
    public void detailRequestCarriesHeaderAndData() throws Exception {
        MakeReauestData builder = MakeReauestData.getInstance();
        builder.setSessionID("S-1");
        TDCC005 tdcc005 = new TDCC005();
        tdcc005.setSTOCK_ID("2330");
        tdcc005.setMEETING_DATE("20260601");
        tdcc005.setACCOUNT_NO("0012345");
        JSONObject request = new JSONObject(builder.getAllRequestData("TDCC005", builder.getTDCC005RequestData(tdcc005)));

        JSONObject header = request.getJSONObject("requestHeader");
        assertEquals("TDCC005", header.getString("txId"));
        assertEquals("S-1", header.getString("sessionId"));
        JSONObject data = new JSONObject(request.getJSONObject("requestBody").getString("data"));
        assertEquals("2330", data.getString("STOCK_ID"));
        assertEquals("0012345", data.getString("ACCOUNT_NO"));
    }


    @Test
    public void revokeAnswerIsRead() {
        String json = "{\"responseHeader\":{\"txId\":\"TDCC006\",\"returnCode\":\"0000\",\"returnMsg\":\"OK\"},"
                + "\"responseBody\":{\"data\":\"{\\\"MESSAGE\\\":\\\"revoked\\\"}\"}}";
        TDCC006Data answer = new TDCC006Data(json);
        assertEquals("TDCC006", answer.getTelName());
        assertEquals("0000", answer.returnCode);
        assertEquals("revoked", answer.getMessage());
    }

}
