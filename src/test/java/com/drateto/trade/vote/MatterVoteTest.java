package com.drateto.trade.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.drateto.function.ViewIds;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.vote.tel.BaseRSTel;
import com.drateto.securities.vote.util.VoteItemUtility;
import com.drateto.trade.TradeLogin;
import com.drateto.trade.TradeViewIds;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A meeting's matters, read from the TDCC003 answer, voted on: unvoted matters are held back, voted ones kept. */
@RunWith(RobolectricTestRunner.class)
// Trade pages run in the app's own host (MyDrateto), so the app's Application starts first.
@Config(sdk = 35, application = DratetoApplication.class)
public class MatterVoteTest {

    @Test
    public void mattersAreVotedAndChecked() throws Exception {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567");
        // A meeting picked in the vote list opens its matters, as VoteMainFragment opens them.
        VoteItemUtility.getInstance().init();
        Bundle meeting = new Bundle();
        meeting.putString("STOCK_ID", "2330");
        meeting.putString("MEETING_DATE", "20260608");
        meeting.putString("ACCOUNT_NO", "0012345");
        VoteMainDetailFragment2 page = new VoteMainDetailFragment2();
        page.setArguments(meeting);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.content_frame, page, "VoteMainDetailVote").commitNow();

        JSONObject data = new JSONObject()
                .put("TITLE", "2026 Annual Meeting").put("MEETING_DATE", "20260608")
                .put("ACCOUNT_NAME", "Wang").put("ACCOUNT_NO", "0012345").put("STOCK_AMOUNT", "1000")
                .put("LAST_VOTE_TIME", "").put("LAST_REVOCATION_TIME", "")
                .put("ADMIT_MATTERS", new JSONObject("{\"ITEM_NAME\":\"Admit\",\"ITEM_LIST\":["
                        + "{\"DESCRIBE\":\"2025 business report\",\"MATTER_ID\":\"1\"},"
                        + "{\"DESCRIBE\":\"2025 earnings distribution\",\"MATTER_ID\":\"2\"}]}"))
                .put("DISCUSS_MATTERS", new JSONObject("{\"ITEM_NAME\":\"Discuss\",\"ITEM_LIST\":["
                        + "{\"DESCRIBE\":\"Articles amendment\",\"MATTER_ID\":\"3\"}]}"));
        JSONObject answer = new JSONObject()
                .put("responseHeader", new JSONObject()
                        .put("txId", "TDCC003").put("returnCode", "0000").put("returnMsg", "OK"))
                .put("responseBody", new JSONObject().put("data", data.toString()));
        page.onRSFinish(new BaseRSTel(answer.toString())); // as ConnectionManager hands a 0000 answer

        assertEquals(3, page.voteButtons.size());
        assertEquals("Wang", page.accountNameView.getText().toString());
        // Next with nothing voted asks first, and keeps no vote.
        page.nextButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, VoteItemUtility.getInstance().getJSONObjectVote().length());

        // "All approve", then next: every matter is kept as approved (A).
        page.contentView.findViewById(TradeViewIds.btn_approve).performClick();
        assertEquals("贊成", page.voteButtons.get(2).getText().toString());
        page.nextButton.performClick();
        JSONObject votes = VoteItemUtility.getInstance().getJSONObjectVote();
        assertEquals(3, votes.length());
        assertEquals("A", votes.getString("1"));
        assertEquals("A", votes.getString("3"));
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
        UserGroup.clearInstance(); // no investor logged in, no votes kept
        VoteItemUtility.clear();
    }
}
