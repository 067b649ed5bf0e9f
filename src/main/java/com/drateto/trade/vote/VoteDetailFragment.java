/*
 * Shows one account's vote record for a stock and meeting date, in one of three modes chosen by
 * fragment arguments: plain view, fix, or revoke. onCreate reads the arguments, onCreateView
 * inflates the layout, sets the title and action views, and sends the TDCC005 query. onRSFinish
 * receives every reply: a successful TDCC005 reply is applied and rendered through showDetail and
 * its bind methods, and a successful TDCC006 reply, sent by submitRevoke, opens a status dialog.
 * The stockId, meetingDate and accountNo fields inherited from VoteDetailFragment2 key both
 * requests.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.vote.object.TDCCMattersItem;
import com.drateto.securities.vote.requestdata.TDCC005;
import com.drateto.securities.vote.requestdata.TDCC006;
import com.drateto.securities.vote.responsedata.TDCC005Data;
import com.drateto.securities.vote.responsedata.TDCC006Data;
import com.drateto.securities.vote.tel.BaseRSTel;
import com.drateto.securities.vote.util.SHA1;
import com.drateto.securities.vote.util.WeightFormat;
import com.drateto.securities.vote.widget.DratetoButton;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteDetailFragment extends VoteDetailFragment2 {

    /**
     * Serves twice in requestTdcc003: as the full telegram name passed to getAllRequestData, and
     * with "TDCC" stripped as the code "005" passed to sendTdccRequest.
     */
    private String requestType = "TDCC005";
    /**
     * Both flags come only from the arguments; when both are true, delete mode wins for the title
     * and for which action views appear.
     */
    private boolean deleteMode = false;
    private boolean fixMode = false;


    /**
     * Each listener gets this fragment; the fix listener is attached only in fix mode and the
     * revoke listener only in delete mode.
     */
    private View.OnClickListener fixClickListener = new VoteFixClickListener(this);

    private View.OnClickListener deleteClickListener = new RevokeClickListener(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate runs; with no arguments the keys keep their
        // inherited values and both modes stay false, giving the plain view.
        if (getArguments() != null) {
            stockId = getArguments().getString("STOCK_ID");
            meetingDate = getArguments().getString("MEETING_DATE");
            accountNo = getArguments().getString("ACCOUNT_NO");
            deleteMode = getArguments().getBoolean("DELETE", false);
            fixMode = getArguments().getBoolean("FIX", false);
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is assigned before the parent's onCreateView runs; the parent's return value
        // is dropped and this layout is what the fragment returns.
        contentView = inflater.inflate(TradeLayouts.elec_vote_main_detail, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        String defaultTitle = accInfo.getMessage("ELECVOTE_QUERY_RECORD_TEXT");
        if (fixMode) {
            defaultTitle = accInfo.getMessage("ELECVOTE_FIX_CONTEXT_TEXT");
        }
        // Title precedence: DELETE gives the revocation text, otherwise FIX gives the fix text,
        // otherwise the query-record text; for example DELETE=true with FIX=true still shows the
        // revocation title.
        setTitleText(this.deleteMode ? accInfo.getMessage("ELECVOTE_REVOCATION_TEXT") : defaultTitle);
        setupBackButton();
        // Despite its name, the override sends TDCC005; the reply arrives asynchronously in
        // onRSFinish, which then fills the views found below.
        requestTdcc003();

        setMenuButtonVisible(false,null);

        LinearLayout layout_detail_title = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_title);
        LinearLayout layout_detail_state = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_state);
        LinearLayout layout_detail_title_vote = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_title_vote);
        titleView = (TextView) contentView.findViewById(TradeViewIds.tv_vote_detail_title);

        // The vote selection area stays hidden in every mode, because this screen only shows votes
        // already cast.
        contentView.findViewById(TradeViewIds.layout_vote_select).setVisibility(View.GONE);

        // The whole delete layout acts as the revoke button; in fix mode a confirm and cancel pair
        // is shown instead, and in plain view neither appears.
        if (this.deleteMode) {
            LinearLayout deleteViews = (LinearLayout) contentView.findViewById(TradeViewIds.layout_vote_delete);
            deleteViews.setVisibility(View.VISIBLE);
            deleteViews.setOnClickListener(deleteClickListener);
        } else if (this.fixMode) {
            LinearLayout fixViews = (LinearLayout) contentView.findViewById(TradeViewIds.layout_vote_confirm_fix_view);
            fixViews.setVisibility(View.VISIBLE);
            LinearLayout fixButton = (LinearLayout) fixViews.findViewById(TradeViewIds.layout_vote_confirm_fix);
            fixButton.setOnClickListener(fixClickListener);
            LinearLayout cancelButton = (LinearLayout) fixViews.findViewById(TradeViewIds.layout_vote_confirm_cancel);
            cancelButton.setOnClickListener(new CancelClickListener(this));
        }

        return contentView;
    }

    @Override
    protected void requestTdcc003() {
        // The query is keyed by the same three values read from the arguments.
        TDCC005 tdcc005324 = new TDCC005();
        tdcc005324.setSTOCK_ID(this.stockId);
        tdcc005324.setMEETING_DATE(this.meetingDate);
        tdcc005324.setACCOUNT_NO(this.accountNo);
        String data = this.requestBuilder.getTDCC005RequestData(tdcc005324);
        data = this.requestBuilder.getAllRequestData(this.requestType, data);
        // "TDCC005" becomes "005" here.
        sendTdccRequest(requestType.replace("TDCC", ""), data);
    }

    /**
     * Depends on onCreateView having set contentView and titleView, so it is only reached from a
     * TDCC005 reply.
     */
    public void showDetail(TDCC005Data decodeObj) {
        TextView tv_detail_state = (TextView) contentView.findViewById(TradeViewIds.tv_detail_state);
        tv_detail_state.setText(accInfo.getMessage("ELECVOTE_LAST_VOTE_TIME_TEXT") + decodeObj.getLastVoteTime());

        titleView.setText(decodeObj.getTitle());
        accountNameView.setText(decodeObj.getAccountName());
        accountNoView.setText(decodeObj.getAccountNo());
        weightView.setText(WeightFormat.getNewFormat(decodeObj.getWeightedVotes()));
        // The weight first shows the weighted votes, then is overwritten by MATTER_VOTE_AMOUNT
        // whenever that value is non-null and non-empty.
        if (decodeObj != null) {
            if (decodeObj.getMATTER_VOTE_AMOUNT() != null && !decodeObj.getMATTER_VOTE_AMOUNT().equals("")) {
                weightView.setText(WeightFormat.getNewFormat(decodeObj.getMATTER_VOTE_AMOUNT()));
            }
        }

        bindMatterTitles();
        bindVoteMatterTitles();

        TextView tv_duplicate = (TextView) contentView.findViewById(TradeViewIds.tv_duplicate);
        // The saved URL line is shown only when savedUrl holds text; otherwise it is removed from
        // the layout.
        if (this.savedUrl == null || this.savedUrl.equals("")) {
            tv_duplicate.setVisibility(View.GONE);
        } else {
            tv_duplicate.setVisibility(View.VISIBLE);
            tv_duplicate.setText(this.savedUrl);
        }

        // Each bind call appends its own section, so the sections appear in this order.
        bindSpecialMatters();
        bindReportMatters();
        bindAdmitMatters();
        bindDiscussMatters();
        bindVoteMatters();
        bindOtherMatters();

        LinearLayout option_text = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_option_text);
        option_text.setVisibility(View.VISIBLE);
        // The option text is shown in every mode, but only delete mode swaps in the
        // delete-specific wording.
        if (this.deleteMode) {
            TextView tv_option_text = (TextView) option_text.findViewById(TradeViewIds.tv_option_text);
            tv_option_text.setText(accInfo.getMessage("ELECVOTE_DELETE_OPTION_TEXT"));
        }
    }


    @Override
    protected void bindVoteMatters() {
        LinearLayout linear = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_vote_matters_context);
        LinearLayout sublinear = new LinearLayout(activity);
        sublinear = (LinearLayout) activity.getLayoutInflater().inflate(TradeLayouts.elec_vote_main_detail_item, null);
        TextView tvText = (TextView) sublinear.findViewById(TradeViewIds.tv_detail_item_text);
        tvText.setVisibility(View.GONE);
        DratetoButton btnVote = (DratetoButton) sublinear.findViewById(TradeViewIds.btn_detail_item_vote);
        btnVote.setVisibility(View.GONE);
        linear.addView(sublinear);

        if (this.directorVote == null && this.supervisorVote == null) {
            addCandidateViews("董事", "無選舉", linear, null, false);
            addCandidateViews("監察人", "無選舉", linear, null, false);
        } else {
            if (this.directorVote != null && this.supervisorVote == null) {
                try {
                    LinearLayout linearContext = linear;
                    tvText.setVisibility(View.GONE);
                    addCandidateViews("董事", this.directorVote.getString("ELECTION_FN_DESC"), linearContext, parseCandidates(this.directorVote.getJSONArray("CANDIDATE")), false);
                    addCandidateViews("監察人", "無選舉", linear, null, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (this.directorVote == null && this.supervisorVote != null) {
                addCandidateViews("董事", "無選舉", linear, null, false);
                try {
                    LinearLayout linearContext = linear;
                    tvText.setVisibility(View.GONE);
                    addCandidateViews("監察人", this.supervisorVote.getString("ELECTION_FN_DESC"), linearContext, parseCandidates(this.supervisorVote.getJSONArray("CANDIDATE")), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    tvText.setText(this.directorVote.getString("DESCRIBE"));
                    LinearLayout linearContext = linear;
                    addCandidateViews("董事", this.directorVote.getString("ELECTION_FN_DESC"), linearContext, parseCandidates(this.directorVote.getJSONArray("CANDIDATE")), true);
                    addCandidateViews("監察人", this.supervisorVote.getString("ELECTION_FN_DESC"), linearContext, parseCandidates(this.supervisorVote.getJSONArray("CANDIDATE")), false);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }


    @Override
    public void addMatterViews(ArrayList<TDCCMattersItem> maItems, LinearLayout linear) {
        // Adds one inflated row per item, in list order; an empty list adds nothing.
        LinearLayout[] subLinear = new LinearLayout[maItems.size()];
        for (int i = 0; i < maItems.size(); i++) {
            subLinear[i] = (LinearLayout) activity.getLayoutInflater().inflate(TradeLayouts.elec_vote_main_detail_item, null);
            TextView tvText = (TextView) subLinear[i].findViewById(TradeViewIds.tv_detail_item_text);
            tvText.setText(maItems.get(i).getDESCRIBE());
            DratetoButton btnVote = (DratetoButton) subLinear[i].findViewById(TradeViewIds.btn_detail_item_vote);
            String vote_state = maItems.get(i).getVOTE_DESC();
            // A recorded vote appears as a disabled button labelled with its description. With no
            // vote the button becomes INVISIBLE rather than GONE, so rows keep the same alignment.
            if (vote_state != null && !vote_state.equals("")) {
                btnVote.setText(vote_state);
                btnVote.setEnabled(false);
            } else {
                btnVote.setText("");
                btnVote.setVisibility(View.INVISIBLE);
            }

            linear.addView(subLinear[i]);
        }
    }

    /**
     * Copies the three request keys and sets FIX but never sets DELETE, so a fragment built from
     * these arguments opens in fix or plain view mode.
     */
    Bundle buildArguments(Boolean isFix) {
        Bundle args = new Bundle();
        args.putString("STOCK_ID", stockId);
        args.putString("MEETING_DATE",meetingDate);
        args.putString("ACCOUNT_NO", accountNo);
        args.putBoolean("FIX", isFix);
        return args;
    }

    /**
     * Builds the revoke request: the meeting keys, the matter votes and both candidate lists go
     * into one JSON object. That object is hashed with SHA1 and sent with the signature under code
     * "006".
     */
    final void submitRevoke() {
        TDCC006 tdcc006 = new TDCC006();
        String signature = buildSignature();
        // If a put fails, the trace is printed and the object is sent with the fields added so
        // far.
        JSONObject matterJObjectForHash = new JSONObject();
        try {
            matterJObjectForHash.put("STOCK_ID", stockId);
            matterJObjectForHash.put("MEETING_DATE", meetingDate);
            matterJObjectForHash.put("ACCOUNT_NO", accountNo);

            matterJObjectForHash.put("MATTER", itemUtility.getJSONObjectVote());
            matterJObjectForHash.put("DIRECTOR", directorCandidates);
            matterJObjectForHash.put("SUPERVISOR", supervisorCandidates);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // If hashing throws, hashString keeps its initial value and the request is still sent.
        String hashString = "";
        try {
            hashString = SHA1.getResult(matterJObjectForHash.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tdcc006.setHeader(activity, "TDCC006", requestBuilder.getSessionID());
        tdcc006.setData("N", signature, matterJObjectForHash, hashString);
        tdcc006.setAllData();
        sendTdccRequest("TDCC006".replace("TDCC", ""), tdcc006.jsonObj.toString());
    }

    @Override
    public void onRSFinish(BaseRSTel rsobj) {
        // Runs for every reply, before the reply's name or code is checked.
        this.notifyRefresh();

        // Only return code "0000" is handled; any other code or telegram name leads to nothing
        // beyond the refresh.
        if (rsobj.getTelName().equals("TDCC006") && rsobj.returnCode.equals("0000")) {
            TDCC006Data rsobj006 = new TDCC006Data(rsobj.jsonObj.toString());

            // The message template's "{0}" is filled with "撤銷" (revoke), and the return skips the
            // TDCC005 branch.
            showStatusDialog("撤銷投票結果", accInfo.getMessage("ELECVOTE_STATU_CONTEXT_TEXT").replace("{0}", "撤銷"), rsobj006.getMessage(), "繼續投票清單");
            return;
        } else if (rsobj.getTelName().equals("TDCC005") && rsobj.returnCode.equals("0000")) {
            TDCC005Data rsobj005 = new TDCC005Data(rsobj.jsonObj.toString());
            // The reply is applied to the fragment's state before showDetail renders it.
            applyTdcc005Data(rsobj005);
            showDetail(rsobj005);
        }
    }
}
