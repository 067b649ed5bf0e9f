/*
 * Shows one account's voting details for a meeting: its agenda matters, its director and
 * supervisor candidates, and its information files. onCreate reads the stock id, meeting date and
 * account number from the arguments, and requestTdcc003 or requestTdcc005 sends them off. When a
 * reply arrives, onRSFinish checks its name and return code. It then passes the reply to
 * applyTdcc003Data or applyTdcc005Data, which fill the JSON section fields. Those fields are
 * copied into itemUtility, and bindData draws the header and the matter sections from that shared
 * state. So the required order is apply, then copy, then bind.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.vote.object.CandidateItem;
import com.drateto.securities.vote.object.InfomationItem;
import com.drateto.securities.vote.object.TDCCMattersItem;
import com.drateto.securities.vote.requestdata.TDCC003;
import com.drateto.securities.vote.requestdata.TDCC005;
import com.drateto.securities.vote.responsedata.TDCC003Data;
import com.drateto.securities.vote.responsedata.TDCC005Data;
import com.drateto.securities.vote.tel.BaseRSTel;
import com.drateto.securities.vote.util.WeightFormat;
import com.drateto.securities.vote.widget.DratetoButton;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteDetailFragment2 extends VoteBaseFragment {
    protected TextView specialMattersText;
    protected TextView reportMattersText;
    protected TextView admitMattersText;
    protected TextView discussMattersText;
    protected TextView voteMattersText;
    protected TextView otherMattersText;

    /**
     * Builds the outgoing request, gives the short code sent, and is matched against the reply
     * name in onRSFinish, so changing it changes all three together.
     */
    protected String tdcc003TelName = "TDCC003";
    protected String state = "";

    /**
     * Filled from the reply by applyTdcc003Data or applyTdcc005Data. A null section makes its bind
     * method hide both the section's title layout and its content layout.
     */
    protected JSONObject specialMatters = null;
    protected JSONObject reportMatters = null;
    protected JSONObject admitMatters = null;
    protected JSONObject discussMatters = null;
    protected JSONObject voteMatters = null;
    protected JSONObject otherMatters = null;


    /**
     * Taken from the DIRECTOR and SUPERVISOR entries of voteMatters. When a lookup fails, the
     * catch blocks leave these fields as they were, so a value from an earlier reply can remain.
     */
    protected JSONObject directorVote = null;
    protected JSONObject supervisorVote = null;
    protected JSONArray directorCandidates = null;
    protected JSONArray supervisorCandidates = null;

    /**
     * Replaced only by applyTdcc003Data. When non-null, bindData parses it into infoItems.
     * applyTdcc005Data checks whether it is null to decide where selectedFileName comes from.
     */
    protected JSONArray infomations = null;

    /**
     * Each button that addMatterViews gives a matter id is appended here. Nothing in this class
     * clears the list, so each further bind adds more entries.
     */
    protected ArrayList<DratetoButton> voteButtons = new ArrayList<>();

    /**
     * Copied from the arguments in onCreate and sent with every request. getString yields null for
     * a missing key, which replaces the empty default.
     */
    public String stockId = "";
    public String meetingDate = "";
    public String accountNo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The argument fields are set before super.onCreate runs. Without arguments, all four keep
        // their defaults.
        if (getArguments() != null) {
            stockId = getArguments().getString("STOCK_ID");
            meetingDate = getArguments().getString("MEETING_DATE");
            accountNo = getArguments().getString("ACCOUNT_NO");
            state = getArguments().getString("STATE");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setupBackButton();
        setMenuButtonVisible(false, null);
        // These lookups read contentView and actionBarView, so they follow the base view setup
        // above.
        accountNameView = (TextView) contentView.findViewById(TradeViewIds.tv_vote_account_name);
        accountNoView = (TextView) contentView.findViewById(TradeViewIds.tv_vote_account_no);
        weightView = (TextView) contentView.findViewById(TradeViewIds.tv_vote_account_weight_votes);

        specialMattersText = (TextView) contentView.findViewById(TradeViewIds.tv_vote_detail_special_matters);
        reportMattersText = (TextView) contentView.findViewById(TradeViewIds.tv_vote_detail_report_matters);
        admitMattersText = (TextView) contentView.findViewById(TradeViewIds.tv_vote_detail_admit_matters);
        discussMattersText = (TextView) contentView.findViewById(TradeViewIds.tv_vote_detail_discuss_matters);
        voteMattersText = (TextView) contentView.findViewById(TradeViewIds.tv_vote_detail_vote_matters);
        otherMattersText = (TextView) contentView.findViewById(TradeViewIds.tv_vote_detail_other_matters);
        contentView.findViewById(TradeViewIds.layout_vote_confirm_view).setVisibility(View.GONE);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupBackButton() {
        // The back button is found by its tag, so the action bar must hold a view tagged BtnBack.
        // Otherwise findViewWithTag returns null and setOnClickListener throws.
        backButton = (Button) actionBarView.findViewWithTag("BtnBack");
        backButton.setOnClickListener(new CloseClickListener(this));
    }

    protected void bindData() {
        // Reads every header value from itemUtility, which onRSFinish fills just before calling
        // this method.
        titleView.setText(itemUtility.getTitle());
        if (meetingDateView != null) {
            String dateString = itemUtility.getMEETING_DATE();
            // Only a date of exactly eight characters goes through formatDate. Null or any other
            // length is shown as returned.
            if (dateString != null && dateString.length() == 8) {
                dateString = formatDate(dateString);
                meetingDateView.setText(dateString);
            } else {
                meetingDateView.setText(itemUtility.getMEETING_DATE());
            }
        }

        accountNameView.setText(itemUtility.getAccountName());
        accountNoView.setText(itemUtility.getACCOUNT_NO());

        weightView.setText(WeightFormat.getNewFormat(itemUtility.getWeightedVotes()));

        // A non-empty MATTER_VOTE_AMOUNT on the stored reply replaces the weighted-vote text set
        // just above. The 005 branch of onRSFinish never calls setRs, so here this value can only
        // come from a 003 reply stored earlier.
        if (itemUtility.getRs() != null) {
            if (itemUtility.getRs().getMATTER_VOTE_AMOUNT() != null && !itemUtility.getRs().getMATTER_VOTE_AMOUNT().equals(""))
                weightView.setText(WeightFormat.getNewFormat(itemUtility.getRs().getMATTER_VOTE_AMOUNT()));
        }

        // Only the special, report, admit and discuss sections are bound here. The vote and other
        // sections have their own methods: bindVoteMatterTitles, bindVoteMatters and
        // bindOtherMatters.
        bindMatterTitles();

        bindSpecialMatters();
        bindReportMatters();
        bindAdmitMatters();
        bindDiscussMatters();

        // Calls the hook before the information list is parsed. When infomations is null,
        // infoItems keeps its previous value.
        onLoadingChanged(true);
        if (infomations != null)
            infoItems = parseInfomations(infomations);
    }

    public void bindMatterTitles() {
        // Each title sits in its own try, so a null section (which throws NullPointerException) or
        // a missing ITEM_NAME leaves only that one text unchanged and the others still bind.
        try {
            specialMattersText.setText(specialMatters.getString("ITEM_NAME"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            reportMattersText.setText(reportMatters.getString("ITEM_NAME"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            admitMattersText.setText(admitMatters.getString("ITEM_NAME"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            discussMattersText.setText(discussMatters.getString("ITEM_NAME"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same one-try-per-title pattern as bindMatterTitles, for the vote and other sections.
     */
    public void bindVoteMatterTitles() {
        try {
            voteMattersText.setText(voteMatters.getString("ITEM_NAME"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            otherMattersText.setText(otherMatters.getString("ITEM_NAME"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    protected void bindSpecialMatters() {
        //特殊議案
        LinearLayout matters = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_special_matters_context);
        // A null section hides its title layout and its content layout. When data is present, this
        // section alone also sets its content layout visible; the other three leave it as
        // inflated.
        if (specialMatters == null) {
            matters.setVisibility(View.GONE);
            ((LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_special_matters_title)).setVisibility(View.GONE);
            return;
        }
        matters.setVisibility(View.VISIBLE);
        ArrayList<TDCCMattersItem> items = parseMatters(specialMatters);
        addMatterViews(items, matters);
    }

    protected void bindReportMatters() {
        //報告事項
        LinearLayout report = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_report_matters_context);
        // Same null rule as the special section; the matter rows are appended only when report
        // data exists.
        if (reportMatters == null) {
            //no report item
            report.setVisibility(View.GONE);
            ((LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_report_matters_title)).setVisibility(View.GONE);
            return;
        }
        ArrayList<TDCCMattersItem> items = parseMatters(reportMatters);
        addMatterViews(items, report);
    }

    protected void bindAdmitMatters() {
        //承認事項
        LinearLayout admit = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_admit_matters_context);
        if (admitMatters == null) {
            ((LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_admit_matters_title)).setVisibility(View.GONE);
            admit.setVisibility(View.GONE);
            return;
        }

        ArrayList<TDCCMattersItem> items = parseMatters(admitMatters);
        addMatterViews(items, admit);
    }

    protected void bindDiscussMatters() {
        //討論事項layout

        LinearLayout discuss = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_discuss_matters_context);
        if (discussMatters == null) {
            //no discuss item
            discuss.setVisibility(View.GONE);
            ((LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_discuss_matters_title)).setVisibility(View.GONE);
            return;
        }

        ArrayList<TDCCMattersItem> items = parseMatters(discussMatters);
        addMatterViews(items, discuss);
    }

    protected void bindOtherMatters() {
        //其他议案
        LinearLayout otherMatters = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_other_matters_context);
        // The local layout variable shadows the field of the same name, so the data is reached
        // through this.otherMatters. A null value hides the content, the title and linearLayout2.
        if (this.otherMatters == null) {
            otherMatters.setVisibility(View.GONE);
            contentView.findViewById(TradeViewIds.linearLayout2).setVisibility(View.GONE);
            contentView.findViewById(TradeViewIds.layout_detail_other_matters_title).setVisibility(View.GONE);
            return;
        }
        ArrayList<TDCCMattersItem> items = parseMatters(this.otherMatters);
        addMatterViews(items, otherMatters);
    }

    public void addMatterViews(ArrayList<TDCCMattersItem> items, LinearLayout parent) {
        // Appends one inflated row per item to parent and removes no earlier children, so binding
        // twice duplicates rows. An empty list adds nothing.
        LinearLayout[] layouts = new LinearLayout[items.size()];
        for (int i = 0; i < items.size(); i++) {
            layouts[i] = (LinearLayout) activity.getLayoutInflater().inflate(TradeLayouts.elec_vote_main_detail_item, null);
            TextView detailTextView = (TextView) layouts[i].findViewById(TradeViewIds.tv_detail_item_text);
            detailTextView.setText(items.get(i).getDESCRIBE());

            DratetoButton detailVoteView = (DratetoButton) layouts[i].findViewById(TradeViewIds.btn_detail_item_vote);
            String item_code = items.get(i).getMATTER_ID();
            String vote_result = items.get(i).getVOTE_DESC();

            // Only an item with a MATTER_ID gets a clickable button. For example, MATTER_ID M1
            // with VOTE_DESC Agree and VOTE_CODE 1 gets text Agree, the voted background, hint 1
            // and tag M1. An item with an empty MATTER_ID has its button hidden. parseMatters
            // never leaves these strings null.
            if (!item_code.equals("")) {
                if (!vote_result.equals("")) {
                    String vote_message = vote_result;
                    detailVoteView.setText(vote_message);
                    // Clears VOTE_DESC on the item itself, so passing the same list in again would
                    // draw those buttons as not voted.
                    items.get(i).setVOTE_DESC("");
                    detailVoteView.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyVoted));
                    // A hint is drawn only while the text is empty, so the vote code travels with
                    // the button without showing over the vote text.
                    detailVoteView.setHint(items.get(i).getVOTE_CODE());
                } else {
                    detailVoteView.setText("");

                    detailVoteView.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
                }
                // The matter id in the tag identifies which matter a click belongs to. The
                // listener is given this fragment, and the button is added to voteButtons.
                detailVoteView.setTag(item_code);
                detailVoteView.setOnClickListener(new VoteButtonClickListener2(this));
                voteButtons.add(detailVoteView);
            } else {
                detailVoteView.setVisibility(View.GONE);
            }

            parent.addView(layouts[i]);
        }
    }

    /**
     * Parses the items listed in a matters object.
     *
     * @param mattersObject JSONObject represent one specific Matter object
     * @return ArrayList of items parsed from JSONObject.
     */
    protected ArrayList<TDCCMattersItem> parseMatters(JSONObject mattersObject) {
        // Each field is read in its own try and falls back to empty text, so every row yields an
        // item with four non-null strings. A row that is not an object yields an all-empty item. A
        // null object or a missing ITEM_LIST is caught and returns whatever was collected, which
        // is an empty list.
        ArrayList<TDCCMattersItem> result = new ArrayList<TDCCMattersItem>();
        try {
            JSONArray items = mattersObject.getJSONArray("ITEM_LIST");
            for (int i = 0; i < items.length(); ++i) {
                TDCCMattersItem item = new TDCCMattersItem();
                String describe = "";
                String matter_id = "";
                String vote_code = "";
                String vote_desc = "";

                try {
                    describe = items.getJSONObject(i).getString("DESCRIBE");
                } catch (JSONException e) {
                    describe = "";
                }

                try {
                    matter_id = items.getJSONObject(i).getString("MATTER_ID");
                } catch (JSONException e) {
                    matter_id = "";
                }

                try {
                    vote_code = items.getJSONObject(i).getString("VOTE_CODE");
                } catch (JSONException e) {
                    vote_code = "";
                }

                try {
                    vote_desc = items.getJSONObject(i).getString("VOTE_DESC");
                } catch (JSONException e) {
                    vote_desc = "";
                }

                item.setDESCRIBE(describe);
                item.setMATTER_ID(matter_id);
                item.setVOTE_CODE(vote_code);
                item.setVOTE_DESC(vote_desc);

                result.add(item);
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showVoteDialog(DratetoButton button) {
        // The same array goes to both the dialog and VoteChoiceItemClickListener, so a chosen
        // index refers to the same entry in each. The dialog is stored in alertDialog before it is
        // shown.
        String[] items = {"", "", ""};
        alertDialog = DialogUtils.createMenuDialogFromItems(
                activity,
                items,
                "",
                true,
                new VoteChoiceItemClickListener(this, button, items)
        );
        alertDialog.show();
    }

    protected void bindVoteMatters() {
        // A heading row built from the matter-item layout, with its vote button hidden, is added
        // first. The branches below then always aim for a director block followed by a supervisor
        // block, and add an empty placeholder for whichever side is null.
        LinearLayout vote = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_vote_matters_context);
        LinearLayout matterLayout = (LinearLayout) activity.getLayoutInflater().inflate(TradeLayouts.elec_vote_main_detail_item, null);
        TextView detailTextView = (TextView) matterLayout.findViewById(TradeViewIds.tv_detail_item_text);
        DratetoButton detailVoteView = (DratetoButton) matterLayout.findViewById(TradeViewIds.btn_detail_item_vote);
        detailVoteView.setVisibility(View.GONE);
        vote.addView(matterLayout);

        if (directorVote == null && supervisorVote == null) {
            addCandidateViews("", "", vote, null, false);
            addCandidateViews("", "", vote, null, false);
        } else if (directorVote != null && supervisorVote == null) {
            try {
                detailTextView.setVisibility(View.GONE);
                String fnDesc = directorVote.getString("ELECTION_FN_DESC");
                ArrayList<CandidateItem> candidates = parseCandidates(directorVote.getJSONArray("CANDIDATE"));
                addCandidateViews("", fnDesc, vote, candidates, false);
                addCandidateViews("", "", vote, null, false);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        } else if (directorVote == null && supervisorVote != null) {
            // Supervisor only: the director placeholder is added outside the try, so it stays even
            // when reading the supervisor data fails.
            addCandidateViews("", "", vote, null, false);
            try {
                detailTextView.setVisibility(View.GONE);
                String fnDesc = supervisorVote.getString("ELECTION_FN_DESC");
                ArrayList<CandidateItem> candidates = parseCandidates(supervisorVote.getJSONArray("CANDIDATE"));
                addCandidateViews("", fnDesc, vote, candidates, false);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            // Both present: the heading shows the director DESCRIBE. A missing key anywhere stops
            // every later addition, including the whole supervisor block.
            try {
                String describe = directorVote.getString("DESCRIBE");
                detailTextView.setText(describe);
                String fnDesc = directorVote.getString("ELECTION_FN_DESC");
                ArrayList<CandidateItem> candidates = parseCandidates(directorVote.getJSONArray("CANDIDATE"));
                addCandidateViews("", fnDesc, vote, candidates, false);
                fnDesc = supervisorVote.getString("ELECTION_FN_DESC");
                candidates = parseCandidates(supervisorVote.getJSONArray("CANDIDATE"));
                addCandidateViews("", fnDesc, vote, candidates, false);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    protected ArrayList<CandidateItem> parseCandidates(JSONArray array) {
        // The array must be non-null, because length() is called without a check; callers here
        // catch the resulting NullPointerException. A failure inside an element still adds that
        // item with whatever fields were set before it, so the result holds one item per element.
        ArrayList<CandidateItem> result = new ArrayList<CandidateItem>();
        for (int i = 0; i < array.length(); ++i) {
            CandidateItem item = new CandidateItem();
            try {
                JSONObject candidate = array.getJSONObject(i);
                item.setCANDIDATE_TYPE(getJsonString(candidate, "CANDIDATE_TYPE"));
                item.setCANDIDATE_TYPE_DESC(getJsonString(candidate, "CANDIDATE_TYPE_DESC"));
                item.setACCOUNT_NO(getJsonString(candidate, "ACCOUNT_NO"));
                item.setNAME(getJsonString(candidate, "NAME"));
                item.setID_NO(getJsonString(candidate, ""));
                item.setID_NO_SEQ(getJsonString(candidate, "ID_NO_SEQ"));
                item.setID_NO_MASK(getJsonString(candidate, "ID_NO_MASK"));
                item.setAGENCY_NAME(getJsonString(candidate, "AGENCY_NAME"));
                item.setIDENTITY_TYPE(getJsonString(candidate, "IDENTITY_TYPE"));
                item.setWEIGHTED_VOTES(getJsonString(candidate, "WEIGHTED_VOTES"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.add(item);
        }
        return result;
    }

    protected void addCandidateViews(String voteTitle, String election, LinearLayout parent, ArrayList<CandidateItem> candidates, boolean show) {
        // With no candidates, a single block is added showing only the title and the election
        // description, with its candidate table hidden. The + "" concatenation turns a null title
        // into the text null.
        if (candidates == null || candidates.size() == 0) {
            LinearLayout candidateLayout = (LinearLayout) activity.getLayoutInflater().inflate(TradeLayouts.elec_vote_candidate_view, null);
            candidateLayout.findViewById(TradeViewIds.layout_vote_matter_describe).setVisibility(View.GONE);
            candidateLayout.findViewById(TradeViewIds.layout_fn_name).setVisibility(View.VISIBLE);
            ((TextView) candidateLayout.findViewById(TradeViewIds.tv_fn_name)).setText(voteTitle + "");
            TextView fnDescView = (TextView) candidateLayout.findViewById(TradeViewIds.tv_fn_desc);
            fnDescView.setVisibility(View.VISIBLE);
            fnDescView.setText(election);
            candidateLayout.findViewById(TradeViewIds.vote_table_list).setVisibility(View.GONE);
            parent.addView(candidateLayout);
        } else {
            LinearLayout[] layouts = new LinearLayout[candidates.size()];
            for (int i = 0; i < candidates.size(); ++i) {
                layouts[i] = (LinearLayout) activity.getLayoutInflater().inflate(TradeLayouts.elec_vote_candidate_view, null);

                // Only the first candidate row carries the heading. When show is true it also
                // shows the DESCRIBE of directorVote, whichever side's candidates are being drawn.
                // Every call in this class passes false.
                if (i == 0) {
                    if (show) {
                        layouts[i].findViewById(TradeViewIds.layout_vote_matter_describe).setVisibility(View.VISIBLE);
                        TextView describeTextView = (TextView) layouts[i].findViewById(TradeViewIds.tv_vote_matter_describe);
                        String describe = "";
                        try {
                            describe = directorVote.getString("DESCRIBE");
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                        describeTextView.setText(describe);
                    }

                    layouts[i].findViewById(TradeViewIds.layout_fn_name).setVisibility(View.VISIBLE);
                    ((TextView) layouts[i].findViewById(TradeViewIds.tv_fn_name)).setText(voteTitle + "");
                    ((TextView) layouts[i].findViewById(TradeViewIds.tv_fn_desc)).setText(election);
                }

                TextView candidateTypeDesc = (TextView) layouts[i].findViewById(TradeViewIds.tv_candidate_type_desc);
                TextView candidateNo = (TextView) layouts[i].findViewById(TradeViewIds.tv_candidate_account_no);
                TextView candidateId = (TextView) layouts[i].findViewById(TradeViewIds.tv_candidate_id);
                TextView candidateName = (TextView) layouts[i].findViewById(TradeViewIds.tv_candidate_name);
                TextView candidateAgency = (TextView) layouts[i].findViewById(TradeViewIds.tv_candidate_agency_name);
                TextView candidateState = (TextView) layouts[i].findViewById(TradeViewIds.tv_candidate_state);

                CandidateItem item = candidates.get(i);
                candidateTypeDesc.setText(item.getCANDIDATE_TYPE_DESC());
                candidateNo.setText(item.getACCOUNT_NO());
                candidateId.setText(item.getID_NO_MASK());
                candidateAgency.setText(item.getAGENCY_NAME());
                candidateName.setText(item.getNAME());
                // The weight is formatted first and then cleared when the raw value is empty text,
                // so an empty weight shows nothing instead of the formatter's output.
                candidateState.setText(WeightFormat.getNewFormat(item.getWEIGHTED_VOTES()));
                if (item.getWEIGHTED_VOTES() != null) {
                    if (item.getWEIGHTED_VOTES().equals(""))
                        candidateState.setText("");
                }

                parent.addView(layouts[i]);
            }
        }
    }

    /**
     * Parses the information file entries.
     *
     * @param array array of information directly get from the data.
     * @return list of InfomationItem parsed from the array.
     */
    protected ArrayList<InfomationItem> parseInfomations(JSONArray array) {
        // A missing field becomes empty text and its exception is swallowed. A null array is
        // caught as NullPointerException and gives an empty list. Otherwise each element gives
        // exactly one item.
        ArrayList<InfomationItem> result = new ArrayList<InfomationItem>();
        try {
            for (int i = 0; i < array.length(); ++i) {
                InfomationItem item = new InfomationItem();
                String fileUri = "";
                String fileName = "";
                String fileCreateTime = "";
                try {
                    fileUri = array.getJSONObject(i).getString("");
                } catch (JSONException e) {
                }

                try {
                    fileName = array.getJSONObject(i).getString("FILE_NAME");
                } catch (JSONException e) {
                }

                try {
                    fileCreateTime = array.getJSONObject(i).getString("FILE_CREATE_TIME");
                } catch (JSONException e) {
                }

                item.setFILE_CREATE_TIME(fileCreateTime);
                item.setFILE_NAME(fileName);
                item.setFILE_URE(fileUri);

                result.add(item);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing here. bindData calls it with true after the sections are laid out, so an
     * override can react once a reply has been bound.
     */
    public void onLoadingChanged(boolean hasResult) {
    }

    protected void requestTdcc003() {
        // Builds the request from the three identifiers. With the default name TDCC003, the inner
        // data is wrapped under TDCC003 and sent with the code 003, the name with TDCC removed.
        TDCC003 tdcc003 = new TDCC003();
        tdcc003.setSTOCK_ID(stockId);
        tdcc003.setMEETING_DATE(meetingDate);
        tdcc003.setACCOUNT_NO(accountNo);
        String subRequest = requestBuilder.getTDCC003RequestData(tdcc003);
        String request = requestBuilder.getAllRequestData(tdcc003TelName, subRequest);
        sendTdccRequest(tdcc003TelName.replace("TDCC", ""), request);
    }

    protected void requestTdcc005() {
        // Uses the literals TDCC005 and 005; the reply is matched in onRSFinish by the same
        // TDCC005 literal.
        TDCC005 tdcc005 = new TDCC005();
        tdcc005.setSTOCK_ID(stockId);
        tdcc005.setMEETING_DATE(meetingDate);
        tdcc005.setACCOUNT_NO(accountNo);
        String subRequest = requestBuilder.getTDCC005RequestData(tdcc005);
        String request = requestBuilder.getAllRequestData("TDCC005", subRequest);
        sendTdccRequest("005", request);
    }

    @Override
    public void onRSFinish(BaseRSTel rs) {
        // Base handling and notifyRefresh run for every reply. Only a reply with a matching name
        // and return code 0000 is parsed and bound; any other reply stops here.
        super.onRSFinish(rs);
        notifyRefresh();
        if (rs.getTelName().equals(tdcc003TelName) && rs.returnCode.equals("0000")) {
            // show detail
            TDCC003Data Rs = new TDCC003Data(rs.jsonObj.toString());
            // applyTdcc003Data must run first because the setters below copy the fields it fills.
            // bindData must run last because it reads the header values back from itemUtility.
            applyTdcc003Data(Rs);

            itemUtility.setSTOCK_ID(stockId);
            itemUtility.setMEETING_DATE(meetingDate);
            itemUtility.setACCOUNT_NO(accountNo);
            itemUtility.setJSONarrayDirector(directorCandidates);
            itemUtility.setJSONarraySupervisor(supervisorCandidates);
            itemUtility.setJSONObjectDirector(directorVote);
            itemUtility.setJSONObjectSupervisor(supervisorVote);
            itemUtility.setJSONOther(otherMatters);
            itemUtility.setRs(Rs);
            itemUtility.setJSONVote(voteMatters);
            itemUtility.setDIRECTOR_VOTE_TYPE_NAME(Rs.getDirectorDataTypeName());
            itemUtility.setSUPERVISIOR_VOTE_TYPE_NAME(Rs.getDirectorDataTypeName());
            itemUtility.setLast_vote_time(Rs.getLastVoteTime().trim());
            itemUtility.setLast_revocation_time(Rs.getRevocationTime().trim());
            itemUtility.setTitle(Rs.getTitle());
            itemUtility.setAccountName(Rs.getAccountName());
            itemUtility.setWeightedVotes(Rs.getWeightedVotes());
            // The pending-error flag held by the base fragment is passed on with the rest of the
            // state.
            itemUtility.setFix(hasPendingError);
            bindData();

        } else if (rs.getTelName().equals("TDCC005") && rs.returnCode.equals("0000")) {
            // show detail
            TDCC005Data Rs = new TDCC005Data(rs.jsonObj.toString());
            // Same order as the 003 branch, but the reply is stored with setRs005. Vote time,
            // revocation time and the type names are not set.
            applyTdcc005Data(Rs);
            itemUtility.setSTOCK_ID(stockId);
            itemUtility.setMEETING_DATE(meetingDate);
            itemUtility.setACCOUNT_NO(accountNo);
            itemUtility.setJSONarrayDirector(directorCandidates);
            itemUtility.setJSONarraySupervisor(supervisorCandidates);
            itemUtility.setJSONObjectDirector(directorVote);
            itemUtility.setJSONObjectSupervisor(supervisorVote);
            itemUtility.setJSONOther(otherMatters);
            itemUtility.setRs005(Rs);
            itemUtility.setJSONVote(voteMatters);
            itemUtility.setTitle(Rs.getTitle());
            itemUtility.setAccountName(Rs.getAccountName());
            itemUtility.setWeightedVotes(Rs.getWeightedVotes());
            itemUtility.setFix(hasPendingError);
            bindData();
        }
    }

    /**
     * Each nested lookup has its own try, so a missing DIRECTOR does not stop the SUPERVISOR
     * lookup. On failure a field keeps its previous value rather than becoming null.
     */
    protected void applyTdcc003Data(TDCC003Data rs) {
        specialMatters = rs.getSpecialMatters();
        reportMatters = rs.getReportMatters();
        admitMatters = rs.getAdmit();
        discussMatters = rs.getDiscussMatters();
        voteMatters = rs.getVoteMatters();
        try {
            directorVote = voteMatters.getJSONObject("DIRECTOR");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            directorCandidates = directorVote.getJSONArray("CANDIDATE");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            supervisorVote = voteMatters.getJSONObject("SUPERVISOR");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            supervisorCandidates = supervisorVote.getJSONArray("CANDIDATE");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        otherMatters = rs.getOtherMatters();
        // The information comes either as an array, stored in infomations, or, when the array is
        // absent, as text that becomes selectedFileName. The reset just before it covers the array
        // case.
        selectedFileName = "";
        infomations = rs.getInfomation();
        if (infomations == null) {
            selectedFileName = rs.getInfomationString();
        }
    }

    protected void applyTdcc005Data(TDCC005Data rs) {
        // Handles the sections exactly as applyTdcc003Data does. The difference is that
        // infomations is never replaced here.
        specialMatters = rs.getSpecialMatters();
        reportMatters = rs.getReportMatters();
        admitMatters = rs.getAdmit();
        discussMatters = rs.getDiscussMatters();
        voteMatters = rs.getVoteMatters();
        try {
            directorVote = voteMatters.getJSONObject("DIRECTOR");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            directorCandidates = directorVote.getJSONArray("CANDIDATE");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            supervisorVote = voteMatters.getJSONObject("SUPERVISOR");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            supervisorCandidates = supervisorVote.getJSONArray("CANDIDATE");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        otherMatters = rs.getOtherMatters();
        selectedFileName = "";
        // infomations here holds whatever an earlier 003 reply left. Only when it is null does
        // this reply's information text become selectedFileName.
        if (infomations == null) {
            selectedFileName = rs.getInfomation();
        }
        savedUrl = rs.getVoteDuplicate();

    }
}
