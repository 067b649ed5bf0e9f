package com.drateto.securities.tpparser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** TP answers made here go through RequestFactory's parser choice into TpResponse fields. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TpParsersTest {

    private static TpResponse parse(String request, String body, boolean hasHeader) {
        Context context = RuntimeEnvironment.getApplication();
        ParserCallback parser = RequestFactory.create(request);
        parser.onDone(hasHeader);
        TpResponse response = new TpResponse();
        response.command = request;
        assertTrue(parser.parse(context, response, body.getBytes(StandardCharsets.UTF_8)));
        return response;
    }

    @Test
    public void rowListAnswerGivesRowsWithoutTagDigits() {
        TpResponse r = parse("W9906", "|>13\r\n|>2AAA|>3BBB\r\n|>2CCC|>3DDD", false);
        assertEquals(3, r.rowCount);
        assertEquals(2, r.rows.size());
        assertArrayEquals(new String[]{"AAA", "BBB"}, r.rows.get(0));
        assertArrayEquals(new String[]{"CCC", "DDD"}, r.rows.get(1));
    }

    @Test
    public void pairListAnswerKeepsServerCheckCodeAndPairs() {
        TpResponse r = parse("W9901", "HEAD\r\n3A1B2\r\nx|>Kname|>Vvalue\r\nx|>Kage|>V42", false);
        assertEquals("A1B2", ACCInfo.getInstance().ServerCHKCODE);
        assertArrayEquals(new String[]{"name", "age"}, r.keys);
        assertArrayEquals(new String[]{"value", "42"}, r.values);
    }

    @Test
    public void chcaCheckAnswerIsSplitByTag() {
        TpResponse r = parse("CHCACHK", "0102|>1Some Name|>3please renew|>6cert-1", false);
        assertEquals("102", r.returnCode);
        assertEquals("Some Name", r.message);
        assertEquals("please renew", r.updateMessage);
        assertEquals("cert-1", r.certName);
        assertEquals("", r.dialogMessage);
    }

    @Test
    public void headerOfElevenBytesIsSkippedUnlessTurnedOff() {
        // A parser fresh from the factory is switched by onDone; with the header flag set the
        // first 11 bytes are not part of the answer.
        TpResponse r = parse("CHCACHK", "HEADER-1234" + "0100|>1CN", true);
        assertEquals("100", r.returnCode);
        assertEquals("CN", r.message);
    }

    @Test
    public void syncAnswerIsKeptWhole() {
        TpResponse r = parse("W9907", "  2330,2317;0050  \r\n", false);
        assertEquals("2330,2317;0050", r.syncData);
    }

    @Test
    public void accountListAnswerIsParsedAndKeptInData() {
        // The rows of LIST= become {code, command, ...} rows of the AccountsObject that the
        // response keeps as its data; the result text does not replace it.
        TpResponse r = parse("QRYWEB01", "CODE=0\r\nMSG=ok\r\nLIST=1234567,@W8002;7654321,@W8003", false);
        assertTrue(r.data instanceof AccountsObject);
        AccountsObject accounts = (AccountsObject) r.data;
        String[][] list = accounts.getLIST();
        assertEquals(2, list.length);
        assertEquals("1234567", list[0][0]);
        assertEquals("@W8002", list[0][1]);
        assertEquals("7654321", list[1][0]);
    }
}
