package com.drateto.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.Response;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.GubaArticle;
import com.syterio.DratetoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The forum (股吧) pages, opened by their events as the function router does, show their articles'
 * and topics' values in the columns that name them: the author's page, the search's articles and a
 * topic's header. The author's data page opens without a forum login, and the login page keeps only
 * a login that the server accepts; the post and reply screens pass by an answer without a body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class GubaPagesTest {

    @Test
    public void authorPageShowsItsArticlesAgeLevelAndCounts() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            GubaAuthorFragment page = app.open(EnumSet.EventType.GUBA_USER, new Bundle(), GubaAuthorFragment.class);
            ListView list = (ListView) page.getView().findViewById(ViewIds.content_listview);
            View header = rows(list).getView(0, null, list);
            assertEquals("  testuser", text(header, ViewIds.text_first_user_name));
            assertEquals("10個月", text(header, ViewIds.text_bar_age));
            View row = rows(list).getView(1, null, list); // an article: its level's stars show, not the type label
            assertEquals(View.VISIBLE, row.findViewById(ViewIds.sec_layout).getVisibility());
            assertEquals("10個月|發表  11-03| 20| 50| 10|閱讀100", text(row, ViewIds.title_age_old) + "|" + text(row, ViewIds.title_date)
                    + "|" + text(row, ViewIds.btn_good) + "|" + text(row, ViewIds.btn_reviews) + "|" + text(row, ViewIds.btn_share)
                    + "|" + text(row, ViewIds.btn_read));
        }
    }

    @Test
    public void authorPageFillsAStarForEachWholeLevel() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            GubaAuthorFragment page = app.open(EnumSet.EventType.GUBA_USER, new Bundle(), GubaAuthorFragment.class);
            ListView list = (ListView) page.getView().findViewById(ViewIds.content_listview);
            ((GubaArticle) rows(list).getItem(1)).level = "3"; // an article of level 3: three full stars
            View row = rows(list).getView(1, null, list);
            int full = 0;
            for (int id : new int[] {ViewIds.start1, ViewIds.start2, ViewIds.start3, ViewIds.start4, ViewIds.start5}) {
                if (shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId()
                        == DrawableRes.btn_menu_alert_setting_normal_v2) {
                    full++;
                }
            }
            assertEquals(3, full);
        }
    }

    @Test
    public void searchPageShowsItsArticlesAuthorDateAndAge() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            GubaSearchFragment page = app.open(EnumSet.EventType.GUBA_SEARCH, new Bundle(), GubaSearchFragment.class);
            ListView list = (ListView) page.getView().findViewById(ViewIds.listview_guba_content);
            View row = rows(list).getView(0, null, list);
            assertEquals("sampleuser|發表  11-03|10個月|閱讀100", text(row, ViewIds.title_name) + "|" + text(row, ViewIds.title_date)
                    + "|" + text(row, ViewIds.title_age_old) + "|" + text(row, ViewIds.btn_read));
        }
    }

    @Test
    public void topicHeaderShowsItsAuthorSourceReadsAndGoods() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            GubaContentFragment page = app.open(EnumSet.EventType.GUBA_CONTENT, new Bundle(), GubaContentFragment.class);
            ListView list = (ListView) page.getView().findViewById(ViewIds.content_listview);
            View header = rows(list).getView(0, null, list);
            assertEquals("ming|阿明說的| 閱讀 20|100", text(header, ViewIds.title_age_old) + "|" + text(header, ViewIds.topic_source)
                    + "|" + text(header, ViewIds.text_read) + "|" + text(header, ViewIds.text_good_numbers));
        }
    }

    @Test
    public void hotTopicPostShowsItsImage() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            HotTopicFragment page = app.open(EnumSet.EventType.GUBA_HOT_BAR, new Bundle(), HotTopicFragment.class);
            ListView list = (ListView) page.getView().findViewById(ViewIds.content_listview);
            View post = rows(list).getView(2, null, list); // the first post, which has an image
            assertEquals(View.VISIBLE, post.findViewById(ViewIds.content_image).getVisibility());
        }
    }

    @Test
    public void authorDataPageOpensWithoutAForumLogin() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            GubaAuthorFragment author = app.open(EnumSet.EventType.GUBA_USER, new Bundle(), GubaAuthorFragment.class);
            ListView list = (ListView) author.getView().findViewById(ViewIds.content_listview);
            AppDesk.tap(rows(list).getView(0, null, list).findViewById(ViewIds.content_author)); // the author's header
            AuthorDataFragment page = app.shown(AuthorDataFragment.class);
            page.fetchUserInfo(); // what the page runs as it opens: no forum login is kept, so it asks nothing
        }
    }

    @Test
    public void loginRefusedByTheServerIsNotKept() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            LoginFragment page = app.open(EnumSet.EventType.GUBA_SIGN, new Bundle(), LoginFragment.class);
            page.account = "ming";
            page.password = "wrong";
            Response reply = new Response(); // the server's answer: the account or password is wrong
            reply.service = "{\"message\":\"帳號或密碼錯誤\"}";
            reply.rows = new String[][] {{"drateto-token", "T1"}};
            new LoginCallback6(page).onResult(reply);
            EncryptedPreferences prefs = new EncryptedPreferences(app.activity);
            prefs.openDefault();
            assertEquals("", prefs.getString("GUBA_id_pw_token", ""));
            page.password = "right";
            reply.service = "{\"message\":\"\"}"; // accepted
            new LoginCallback6(page).onResult(reply);
            assertEquals("ming\nright\nT1", prefs.getString("GUBA_id_pw_token", ""));
        }
    }

    @Test
    public void postReplyWithoutABodyIsPassedBy() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            GubaPostFragment page = app.open(EnumSet.EventType.GUBA_POST, new Bundle(), GubaPostFragment.class);
            new PostCallback(page).onResult(new Response()); // the server's answer to a post, with no body
            new LoginCallback4(page).onResult(new Response()); // and to its login again
            GubaRePostView reply = new GubaRePostView(app.activity, null, new Bundle());
            new RePostCallback(reply).onResult(new Response()); // a reply's and its login's
            new RePostLoginCallback(reply).onResult(new Response());
            assertEquals("", page.errorMessage);
        }
    }

    /** The page's own adapter under the list's header and footer views. */
    private static Adapter rows(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }
}
