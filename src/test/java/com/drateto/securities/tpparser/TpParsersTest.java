package com.drateto.securities.tpparser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Scriptable;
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
        parser.setDecrypt(hasHeader);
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
    public void finishedPageHandsItsAddressWholeToTheScript() {
        // The JSON page's script is handed the finished page's address as one string.
        Context context = RuntimeEnvironment.getApplication();
        WebView view = new WebView(context);
        String url = "https://broker.example/report?name=O'Brien";
        new PageWebViewClient(new JsonResultParser(context)).onPageFinished(view, url);
        String script = shadowOf(view).getLastLoadedUrl().substring("javascript:".length());
        org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
        try {
            Scriptable page = js.initStandardObjects();
            js.evaluateString(page, "var got; function JSONConvert(s) { got = s; }", "page", 1, null);
            js.evaluateString(page, script, "page", 1, null);
            assertEquals(url, page.get("got", page));
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    @Test
    public void pairListAnswerWithOnlyItsCheckCodeHasNoPairs() {
        TpResponse r = parse("W9901", "|>10\r\n3CHK1", false);
        assertEquals(0, r.keys.length);
        assertEquals("CHK1", ACCInfo.getInstance().ServerCHKCODE);
    }

    @Test
    public void checkCnAnswerReadsOnlyItsCodeAndMessage() {
        // A TWCACHKCN answer goes to the CN check parser, which reads tags 0 and 1 only.
        TpResponse r = parse("TWCACHKCN", "00|>1OK|>2KEY", false);
        assertEquals("OK", r.caErrorMessage);
        assertEquals("", r.caKey); // the key tag is not read
    }





    @Test
    public void accountListAnswerIsParsedAndKeptInData() {
        // The rows of LIST= become {code, command, ...} rows of the AccountsObject that the
        // response keeps as its data; the result text does not replace it. The broker is set as
        // the login sets it before any account answer comes in.
        String broker = ACCInfo.getInstance().getTpProdId();
        ACCInfo.getInstance().setTpProdId("KGI");
        TpResponse r = parse("QRYWEB01", "CODE=0\r\nMSG=ok\r\nLIST=1234567,@W8002;7654321,@W8003", false);
        assertTrue(r.data instanceof AccountsObject);
        AccountsObject accounts = (AccountsObject) r.data;
        String[][] list = accounts.getLIST();
        assertEquals(2, list.length);
        assertEquals("1234567", list[0][0]);
        assertEquals("@W8002", list[0][1]);
        assertEquals("7654321", list[1][0]);
        ACCInfo.getInstance().setTpProdId(broker); // as this test found it
    }
}
