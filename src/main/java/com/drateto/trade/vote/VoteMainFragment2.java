/*
 * Main vote screen. It builds a search box, a vote-status picker and a sliding menu, and hands
 * each search to a new VoteMainFragment through a query bundle. onCreateView inflates the shared
 * content layout before calling the base class, then inflates a separate main layout, which it
 * returns and wires to small listener classes that call back into this fragment. The chosen status
 * is held in the static selectedStatus: the status dialogs set it, and it is read when the view is
 * rebuilt and when the query bundle is built. When defaultType is "1" and isVisible is set,
 * building the view also opens the vote-data page once.
 */
package com.drateto.trade.vote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.securities.vote.connection.ConnectionRSListener;
import com.drateto.trade.DrawableIds;
import com.drateto.trade.LayoutIds;
import com.drateto.trade.StringIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.ActivityContainer;

public class VoteMainFragment2 extends VoteBaseFragment implements ConnectionRSListener {
    /**
     * Static, so the last status choice outlives this fragment instance and is shared by every
     * instance. The dialogs set it to an index into statusOptions.
     */
    static int selectedStatus = 0;
    View mainView;
    protected VoteMenuAdapter menuAdapter;
    /**
     * Created at field initialisation; setupMenu later attaches it to the menu list.
     */
    private AdapterView.OnItemClickListener menuItemListener = new MenuItemClickListener(this);
    EditText queryInput;
    /**
     * Labels shown by both status dialogs. A tapped index is stored in selectedStatus, so the
     * length of this array bounds that value.
     */
    String[] statusOptions = new String[]{"", "", ""};
    EditText statusInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before the base onCreateView runs. setupBackButton and setupMenu then use the
        // inherited actionBarView and pageView.
        this.contentView = inflater.inflate(LayoutIds.elec_vote_main, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        setupBackButton();
        setTitleText(this.accInfo.getMessage("ELECVOTE_MENU_WORK_TEXT"));
        // A second inflation. This view, not contentView, is what the method returns and what the
        // lookups below search.
        this.mainView = inflater.inflate(LayoutIds.elec_vote_main_v3, container, false);
        setupMenu();
        this.queryInput = (EditText) this.mainView.findViewById(TradeViewIds.et_vote_main_query);
        this.queryInput.setOnEditorActionListener(new VoteSearchEditorListener(this));
        this.statusInput = (EditText) this.mainView.findViewById(TradeViewIds.tv_vote_state);

        // Restores the hint from the static choice, so it survives a view rebuild. An index
        // outside 0 to 2 leaves the hint untouched.
        if (selectedStatus == 0) {
            this.statusInput.setHint("");
        } else if (selectedStatus == 1) {
            this.statusInput.setHint("");
        } else if (selectedStatus == 2) {
            this.statusInput.setHint("");
        }

        this.statusInput.setOnClickListener(new VoteStateClickListener(this));
        ((LinearLayout) this.mainView.findViewById(TradeViewIds.layout_vote_select)).setOnClickListener(new VoteSelectClickListener(this));
        ((LinearLayout) this.mainView.findViewById(TradeViewIds.layout_vote_search)).setOnClickListener(new VoteSearchClickListener(this));

        // isVisible is cleared before the request, so a later rebuild of the view does not open
        // the page again until something sets it.
        if (defaultType != null && defaultType.equals("1") && isVisible) {
            isVisible = false;
            requestVoteData();
        }

        return mainView;
    }

    @Override
    protected void setupBackButton() {
        // Buttons are found by tag in the action bar, and a missing button is skipped.
        Button mBtnBack = (Button) this.actionBarView.findViewWithTag("BtnBack");
        if (mBtnBack != null) {
            mBtnBack.setOnClickListener(new VoteBackClickListener(this));
        }

        Button mBtnMenu = (Button) this.actionBarView.findViewWithTag("BtnMenu");
        if (mBtnMenu != null) {
            mBtnMenu.setVisibility(View.VISIBLE);
            mBtnMenu.setOnClickListener(new VoteMenuClickListener(this));
        }
    }

    @Override
    protected void goBack() {
        // Closes an open sliding menu before popping the back stack.
        if (((ActivityContainer) this.pageView.getContentView()).isMenuShowing()) {
            ((ActivityContainer) this.pageView.getContentView()).closeMenu();
        }

        // Flag 1 is POP_BACK_STACK_INCLUSIVE. It pops back to the "ELEC_VOTE" entry and removes
        // that entry as well.
        getFragmentManager().popBackStack("ELEC_VOTE", 1);
    }

    private void setupMenu() {
        View menuView = ((ActivityContainer) this.pageView.getContentView()).getMenuView(LayoutIds.sliding_menu_vote_main);

        // The version label is filled only in debug mode, as the version name followed by the code
        // in parentheses, for example 3.1(45).
        if (debugMode) {
            TextView versionText = (TextView) menuView.findViewById(TradeViewIds.tv_vote_version);
            versionText.setText(new StringBuilder(String.valueOf(this.activity.getResources().getString(StringIds.elec_vote_ver))).append("(").append(this.activity.getResources().getString(StringIds.elec_vote_code_ver)).append(")").toString());
        }

        // The menu spans the screen minus the menu button and 5 dp. For example, a 1080 px screen,
        // a 120 px button and 5 dp as 15 px give 945 px. The BtnMenu button must exist here.
        menuView.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(this.activity)
                - this.actionBarView.findViewWithTag("BtnMenu").getLayoutParams().width - DimensionTextUtility.dpToPixel(this.activity, 5));
        this.listView = (ListView) menuView.findViewWithTag("ListView");
        this.listView.setDivider(this.activity.getApplication().getResources().getDrawable(DrawableIds.bg_sepa_hori));
        this.listView.setOnItemClickListener(this.menuItemListener);
        DimensionTextUtility.setFittedTextColor((TextView) menuView.findViewWithTag("MenuText"), "",
                (int) (DimensionTextUtility.getScreenWidth(this.activity) - DimensionTextUtility.dpToPixel(this.activity, 40)),
                DimensionTextUtility.dpToPixel(this.activity, 20), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        // Three parallel arrays with seven entries each, one entry per menu row: titles are left
        // blank, keys name each row, and every state is "1".
        String[] titleStrings = new String[]{"", "", "", "", "", "", ""};
        String[] titleKeys = new String[]{"vote_work", "vote_save_data", "vote_points", "vote_query", "vote_book", "vote_quest", ""};
        String[] states = new String[]{"1", "1", "1", "1", "1", "1", "1"};
        this.menuAdapter = new VoteMenuAdapter(this, titleStrings);
        this.menuAdapter.setItemStates(states);
        this.menuAdapter.setItemKeys(titleKeys);
        this.menuAdapter.setMenuView(menuView);
        this.listView.setAdapter(this.menuAdapter);
    }

    /**
     * Picks the save-data URL, or the first-data URL when defaultType is "1". It then passes that
     * URL and the session ID to openBrowserWithCookie.
     */
    private void requestVoteData() {

        String voteUrl = accInfo.getMessage("ELECVOTE_SAVE_DATA_URL_TEXT");

        // Debug builds point at the test host
        if (debugMode) {
            voteUrl = accInfo.getMessage("ELECVOTE_SAVE_DATA_URL_TEXT").replace("stockvote", "stockvote-t");
        }

        // defaultType must be non-null here; the only caller shown checks this before calling.
        if (defaultType.equals("1")) {
            voteUrl = accInfo.getMessage("ELECVOTE_FIRST_DATA_URL_TEXT");
            if (debugMode) {
                voteUrl = accInfo.getMessage("ELECVOTE_FIRST_DATA_URL_TEXT").replace("stockvote", "stockvote-t");
            }
        }

        openBrowserWithCookie(voteUrl, "", false, requestBuilder.getSessionID());
    }

    /**
     * Opens the URL with the standard VIEW intent, so Android picks the app that handles it.
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.activity.startActivity(intent);
    }

    /**
     * Maps selectedStatus 1 and 2 to their own values. Index 0 and any other index return the
     * initial default.
     */
    public String getVoteStatus() {
        String stateStr = "";

        if (selectedStatus == 1) {
            stateStr = "";
        } else if (selectedStatus == 2) {
            stateStr = "";
        }

        return stateStr;
    }

    /**
     * Collects the current search text under SECURITIES and the status value under VOTE_STATUS.
     * Both search listeners hand this bundle to the VoteMainFragment they open.
     */
    final Bundle buildQueryBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("SECURITIES", this.queryInput.getText().toString());
        bundle.putString("VOTE_STATUS", getVoteStatus());
        return bundle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
