package com.drateto.trade.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drateto.function.ViewIds;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.vote.util.BrowseIssueData;
import com.drateto.securities.object.UserInfo;
import com.drateto.trade.TradeLogin;
import com.drateto.trade.TradeViewIds;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Voting from the main menu's e-vote item against the e-vote server's replacement on this machine:
 * the shareholder's meetings listed, a meeting's matters read, voted and sent, and the vote's status shown;
 * a voted meeting's revoke sent.
 */
@RunWith(RobolectricTestRunner.class)
// Trade pages run in the app's own host (MyDrateto), so the app's Application starts first.
@Config(sdk = 35, application = DratetoApplication.class)
public class VoteFromMenuTest {

    @Test
    public void meetingIsVotedFromTheMenu() throws Exception {
        VoteServer server = new VoteServer(80); // the addresses name no port
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            MyDrateto activity = started.get();
            TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A0012345");
            UserInfo user = UserGroup.getInstance().getUserInfo(0);
            user.setID("A123456789"); // kept from the login form (LoginProcessor)
            UserGroup.getInstance().registerUserInfo(user, 0);
            server.putMeeting("A123456789", new JSONObject()
                    .put("STOCK_ID", "2330").put("COMPANY_SHORT_NAME", "台積電").put("MEETING_DATE", "20260608")
                    .put("ACCOUNT_NO", "0012345").put("VOTE_BEGIN_DATE", "20260501").put("VOTE_END_DATE", "20260605")
                    .put("REVOCABLE", "Y").put("DUPLICATE", "N").put("VOTE_STATUS", "0").put("SECURITIES", "B01")
                    .put("TITLE", "2026 股東常會").put("ACCOUNT_NAME", "Wang").put("STOCK_AMOUNT", "1000")
                    .put("LAST_VOTE_TIME", "").put("LAST_REVOCATION_TIME", "")
                    .put("ADMIT_MATTERS", new JSONObject("{\"ITEM_NAME\":\"承認事項\",\"ITEM_LIST\":["
                            + "{\"DESCRIBE\":\"2025 營業報告\",\"MATTER_ID\":\"1\"},"
                            + "{\"DESCRIBE\":\"2025 盈餘分配\",\"MATTER_ID\":\"2\"}]}")));

            MainMenuHelper.dispatchMenuEvent(activity, "MENU_VOTE", "電子投票", activity, null);
            shadowOf(Looper.getMainLooper()).idle();
            VoteMainFragment2 menu = (VoteMainFragment2) page(activity);
            // the e-vote site's first page opens over the menu (ELECVOTE_FIRST_DATA_URL_TEXT); the page
            // sets a crash handler that ends the process, which the next tests must not inherit
            Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
            ActivityController<BrowseIssueData> site =
                    Robolectric.buildActivity(BrowseIssueData.class, shadowOf(activity).getNextStartedActivity()).setup();
            WebView web = (WebView) ((ViewGroup) site.get().findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("https://www.stockvote.com.tw/evote", shadowOf(web).getLastLoadedUrl());
            site.pause().stop().destroy();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            menu.mainView.findViewById(TradeViewIds.layout_vote_search).performClick(); // all meetings
            waitFor(() -> page(activity) instanceof VoteMainFragment && rows(page(activity)).getCount() == 1);
            VoteMainFragment list = (VoteMainFragment) page(activity);
            assertEquals("2330", rows(list).getData().getJSONObject(0).getString("STOCK_ID"));

            list.openDetailFragment(list.buildDetailArguments(0, false, false)); // the meeting's matters
            waitFor(() -> page(activity) instanceof VoteMainDetailFragment2
                    && ((VoteMainDetailFragment2) page(activity)).voteButtons.size() == 2);
            VoteMainDetailFragment2 matters = (VoteMainDetailFragment2) page(activity);
            assertEquals("Wang", matters.accountNameView.getText().toString());
            matters.contentView.findViewById(TradeViewIds.btn_approve).performClick();
            matters.nextButton.performClick();
            waitFor(() -> page(activity) instanceof VoteMainDetailFragment);
            VoteMainDetailFragment confirm = (VoteMainDetailFragment) page(activity);
            confirm.contentView.findViewById(TradeViewIds.layout_vote_confirm_ok).performClick(); // submit
            waitFor(() -> confirm.alertDialog != null && confirm.alertDialog.isShowing()); // the vote's status
            assertEquals("投票狀態: 台積電 2026 股東常會 投票完成",
                    ((TextView) confirm.alertDialog.findViewById(TradeViewIds.tv_vote_statu_context)).getText().toString());
            assertEquals("說明: 台積電 2026 股東常會 投票完成",
                    ((TextView) confirm.alertDialog.findViewById(TradeViewIds.tv_vote_statu_msg)).getText().toString());
            JSONObject votes = server.votes.get("2330/20260608/0012345");
            assertEquals("A", votes.getString("1"));
            assertEquals("A", votes.getString("2"));
        } finally {
            started.pause().stop().destroy(); // the app is left: it stops listening for pushes
            UserGroup.clearInstance();
            server.stop();
        }
    }

    @Test
    public void revokeSendsItsOwnSignature() throws Exception {
        VoteServer server = new VoteServer(80);
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            MyDrateto activity = started.get();
            TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A0012345");
            server.putMeeting("A123456789", new JSONObject().put("STOCK_ID", "2330").put("MEETING_DATE", "20260608")
                    .put("ACCOUNT_NO", "0012345").put("TITLE", "2026 股東常會").put("ACCOUNT_NAME", "Wang")
                    .put("STOCK_AMOUNT", "1000"));
            // a voted meeting opened for revoking, as VoteMainFragment.buildDetailArguments packs it
            Bundle meeting = new Bundle();
            meeting.putString("STOCK_ID", "2330");
            meeting.putString("MEETING_DATE", "20260608");
            meeting.putString("ACCOUNT_NO", "0012345");
            meeting.putBoolean("DELETE", true);
            VoteDetailFragment revoke = new VoteDetailFragment();
            revoke.setArguments(meeting);
            activity.getSupportFragmentManager().beginTransaction().replace(ViewIds.content_frame, revoke).commitNow();
            waitFor(() -> revoke.accountNameView.getText().toString().equals("Wang")); // the meeting's record
            revoke.contentView.findViewById(TradeViewIds.layout_vote_delete).performClick();
            waitFor(() -> server.requests.containsKey("TDCC006"));
            // signed as the other vote requests are (no certificate is stored here)
            assertEquals(revoke.buildSignature(), server.requests.get("TDCC006").getString("SIGNATURE"));
        } finally {
            started.pause().stop().destroy();
            UserGroup.clearInstance();
            server.stop();
        }
    }

    private static Fragment page(MyDrateto activity) {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
    }

    private static VoteListAdapter rows(Fragment list) {
        return (VoteListAdapter) ((android.widget.ListView) list.getView().findViewById(TradeViewIds.lv_vote_select)).getAdapter();
    }

    /** Runs the main looper until done, for at most thirty seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
