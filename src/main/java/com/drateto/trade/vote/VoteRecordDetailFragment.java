/*
 * Shows a past vote record in read-only form. onCreateView inflates the shared detail layout, sets
 * the record title, sends the TDCC003 request, and hides the vote title and selection areas.
 * bindData then fills the last vote and revocation times, the header fields and the matter
 * sections. Unlike the confirmation screen, it binds no submit buttons, and its matter buttons
 * stay visible.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.vote.object.TDCCMattersItem;
import com.drateto.securities.vote.util.WeightFormat;
import com.drateto.securities.vote.widget.DratetoButton;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;

import java.util.ArrayList;

public class VoteRecordDetailFragment extends VoteDetailFragment2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(TradeLayouts.elec_vote_main_detail, container, false);
        super.onCreateView(inflater, container, savedInstanceState);

        setTitleText(this.accInfo.getMessage("ELECVOTE_QUERY_RECORD_TEXT"));
        setupBackButton();

        requestTdcc003();

        setMenuButtonVisible(false, null);

        LinearLayout layout_detail_title_vote = (LinearLayout) contentView
                .findViewById(TradeViewIds.layout_detail_title_vote);
        layout_detail_title_vote.setVisibility(View.GONE);

        // This screen takes its title from tv_vote_detail_title, not from the vote title area that
        // was just hidden.
        titleView = (TextView) contentView.findViewById(TradeViewIds.tv_vote_detail_title);

        contentView.findViewById(TradeViewIds.layout_vote_select).setVisibility(View.GONE);

        return contentView;
    }

    @Override
    protected void bindData() {

        TextView tv_detail_state = (TextView) contentView.findViewById(TradeViewIds.tv_detail_state);

        // Stays true only when neither time row is shown, in which case the plain state text is
        // shown instead.
        boolean isNoVoteLastTime = true;
        // A non-empty last vote time replaces the state text with the last-vote row.
        if (itemUtility.getLast_vote_time() != null && !itemUtility.getLast_vote_time().equals("")) {
            tv_detail_state.setVisibility(View.GONE);
            LinearLayout layout_last_vote_time = (LinearLayout) contentView.findViewById(TradeViewIds.layout_last_vote_time);
            layout_last_vote_time.setVisibility(View.VISIBLE);
            TextView tv_last_vote_time = (TextView) layout_last_vote_time.findViewById(TradeViewIds.tv_last_vote_time);
            tv_last_vote_time.setText(itemUtility.getLast_vote_time());
            isNoVoteLastTime = false;
        }
        // The revocation row needs both a revocation time and a non-empty last vote time; for
        // example, a revocation time with no vote time leaves the state text showing.
        if (itemUtility != null && itemUtility.getLast_revocation_time() != null && itemUtility.getLast_vote_time() != null
                && !itemUtility.getLast_vote_time().equals("")) {
            tv_detail_state.setVisibility(View.GONE);
            LinearLayout layout_last_revocation_time = (LinearLayout) contentView
                    .findViewById(TradeViewIds.layout_last_revocation_time);
            layout_last_revocation_time.setVisibility(View.VISIBLE);
            TextView tv_last_revocation_time = (TextView) layout_last_revocation_time.findViewById(TradeViewIds.tv_last_revocation_time);
            tv_last_revocation_time.setText(itemUtility.getLast_revocation_time());
            isNoVoteLastTime = false;
        }

        if (isNoVoteLastTime) {
            tv_detail_state.setVisibility(View.VISIBLE);
            tv_detail_state.setText("");
        }

        titleView.setText(itemUtility.getTitle());

        accountNameView.setText(itemUtility.getAccountName());
        accountNoView.setText(itemUtility.getACCOUNT_NO());
        // The weight defaults to the account's weighted votes and is replaced by the TDCC003
        // MATTER_VOTE_AMOUNT when present; unlike the confirmation screen, there is no TDCC005
        // fallback.
        weightView.setText(WeightFormat.getNewFormat(itemUtility.getWeightedVotes()));

        if (itemUtility.getRs() != null && itemUtility.getRs().getMATTER_VOTE_AMOUNT() != null
                && !itemUtility.getRs().getMATTER_VOTE_AMOUNT().equals("")) {
            weightView.setText(WeightFormat.getNewFormat(itemUtility.getRs().getMATTER_VOTE_AMOUNT()));
        }

        // Same section order as the confirmation screen, but no vote JSON is loaded and no confirm
        // buttons are bound.
        bindMatterTitles();
        bindVoteMatterTitles();
        bindSpecialMatters();
        bindReportMatters();
        bindAdmitMatters();
        bindDiscussMatters();
        bindVoteMatters();
        bindOtherMatters();
    }

    @Override
    public void addMatterViews(ArrayList<TDCCMattersItem> matterItems, LinearLayout layout) {
        // One row per matter showing its description. The button is never hidden or disabled here;
        // depending on the matter's VOTE_DESC and MATTER_ID checks, it gets a fixed background
        // color or has its text replaced.
        LinearLayout[] layout_matterItems = new LinearLayout[matterItems.size()];
        for (int i = 0; i < matterItems.size(); i++) {
            layout_matterItems[i] = (LinearLayout) activity.getLayoutInflater().inflate(TradeLayouts.elec_vote_main_detail_item, null);
            TextView tv_detail_item_text = (TextView) layout_matterItems[i].findViewById(TradeViewIds.tv_detail_item_text);
            tv_detail_item_text.setText(matterItems.get(i).getDESCRIBE());
            DratetoButton btn_detail_item_vote = (DratetoButton) layout_matterItems[i]
                    .findViewById(TradeViewIds.btn_detail_item_vote);

            String matterId = matterItems.get(i).getMATTER_ID();
            if (matterItems.get(i).getVOTE_DESC().equals("")) {
                btn_detail_item_vote.setBackgroundColor(0xff111416);
                btn_detail_item_vote.setText("");
            }

            if (matterId.equals("")) {
                btn_detail_item_vote.setText("");
            }

            layout.addView(layout_matterItems[i]);
        }

    }

}
