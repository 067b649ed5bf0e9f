/*
 * Shows the other-matters voting screen. onCreate loads the matter JSON and flags from the shared
 * item utility, and onCreateView inflates the layout and calls refreshView, which fills the
 * header, adds one row per matter and reads the information list. Each matter is chosen through a
 * choice dialog, while three bulk buttons and the next button reach this fragment's onClick by
 * numeric tag. On next, unanswered buttons are counted, votes go into the item utility's vote JSON
 * keyed by matter ID, and VoteMainDetailFragment replaces this screen. onResume restores saved
 * votes once after each view creation that found matter data.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.vote.object.InfomationItem;
import com.drateto.securities.vote.object.TDCCMattersItem;
import com.drateto.securities.vote.util.WeightFormat;
import com.drateto.securities.vote.widget.DratetoButton;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherMattersFragment extends VoteBaseFragment implements View.OnClickListener{

    private TextView itemNameText;
    /**
     * Clickable vote buttons, one per matter with a non-empty MATTER_ID, in matter order; a
     * button's tag is the matter ID, its text the shown choice and its hint the vote code.
     */
    private ArrayList<DratetoButton> voteButtons = new ArrayList<DratetoButton>();
    /**
     * Matter data for this screen (ITEM_NAME and ITEM_LIST), taken from the item utility in
     * onCreate and null until then.
     */
    private JSONObject jsonOther = null;
    /**
     * Information array read from the Rs result in refreshView when there is no pending error.
     */
    protected JSONArray infomationArray = null;
    ArrayList<InfomationItem> infomationItems;
    /**
     * Information text read from the Rs005 result instead of the array when hasPendingError is
     * set.
     */
    String infomationText = "";
    String weightedVotes = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFix() decides, in refreshView, whether information comes from the Rs005 result (true)
        // or the Rs result (false).
        hasPendingError = itemUtility.isFix();
        weightedVotes = itemUtility.getWeightedVotes();
        jsonOther = itemUtility.getJSONOther();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is assigned before the superclass call, and every view lookup below reads
        // from it.
        contentView = inflater.inflate(com.drateto.trade.TradeLayouts.elec_vote_other_matters, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        setupButtons(true, true);
        setMenuButtonVisible(false, null);
        setTitleText(accInfo.getMessage("ELECVOTE_TITLE_OTHER_TEXT"));

        titleView = (TextView)contentView.findViewById(com.drateto.trade.TradeViewIds.tv_vote_title_text);
        meetingDateView = (TextView)contentView.findViewById(com.drateto.trade.TradeViewIds.tv_vote_title_meeting_date_text);
        itemNameText = (TextView)contentView.findViewById(com.drateto.trade.TradeViewIds.tv_vote_detail_other_matters);

        final TextView browseDataBtn = (TextView)contentView.findViewById(com.drateto.trade.TradeViewIds.btn_browse_data);
        browseDataBtn.setOnClickListener(new BrowseDataClickListener2(this));
        // A fresh list per view creation: addMatterViews appends to it, so reusing the old list
        // after the view is recreated would make checkVotes and saveVotes also walk buttons from
        // the discarded layout.
        voteButtons = new ArrayList<DratetoButton>();

        // Runs before onResume, so the isValidated flag it may set makes onResume restore saved
        // votes onto the buttons that refreshView builds here.
        checkOtherMatters();
        refreshView();
        return contentView;
    }

    public void refreshView() {

        titleView.setText(itemUtility.getTitle());
        if (meetingDateView != null) {
            final String meetingDate = itemUtility.getMEETING_DATE();
            // Only an 8-character date goes through formatDate; any other value, null included, is
            // shown as returned.
            if (meetingDate != null && meetingDate.length() == 8) {
                final String date = formatDate(meetingDate);
                meetingDateView.setText(date);
            } else {
                meetingDateView.setText(itemUtility.getMEETING_DATE());
            }
        }
        TextView accountNameView = (TextView)contentView.findViewById(com.drateto.trade.TradeViewIds.tv_vote_account_name);
        TextView accountNoView = (TextView)contentView.findViewById(com.drateto.trade.TradeViewIds.tv_vote_account_no);
        TextView votesView = (TextView)contentView.findViewById(com.drateto.trade.TradeViewIds.tv_vote_account_weight_votes);
        accountNameView.setText(itemUtility.getAccountName());
        accountNoView.setText(itemUtility.getACCOUNT_NO());

        // Starts with the account's weighted votes, then prefers a non-empty MATTER_VOTE_AMOUNT
        // from Rs and, failing that, one from Rs005.
        votesView.setText(WeightFormat.getNewFormat(itemUtility.getWeightedVotes()));
        if (itemUtility.getRs() != null && itemUtility.getRs().getMATTER_VOTE_AMOUNT() != null && !itemUtility.getRs().getMATTER_VOTE_AMOUNT().equals("")) {
            votesView.setText(WeightFormat.getNewFormat(itemUtility.getRs().getMATTER_VOTE_AMOUNT()));
        } else if (itemUtility.getRs005() != null && itemUtility.getRs005().getMATTER_VOTE_AMOUNT() != null && !itemUtility.getRs005().getMATTER_VOTE_AMOUNT().equals("")) {
            votesView.setText(WeightFormat.getNewFormat(itemUtility.getRs005().getMATTER_VOTE_AMOUNT()));
        }

        // A missing ITEM_NAME, or a null jsonOther, is caught and leaves the name view unchanged.
        try{
            String name = jsonOther.getString("ITEM_NAME");
            itemNameText.setText(name);
        }catch(JSONException | NullPointerException e){
            e.printStackTrace();
        }
        showMatters();
        setVoteSelectVisible(true);

        // With a pending error the information is read as text from Rs005; otherwise the Rs array
        // is parsed, and a null array leaves infomationItems as it was.
        if(hasPendingError){
            infomationText = itemUtility.getRs005().getInfomation();
        }
        else{
            infomationArray = itemUtility.getRs().getInfomation();
            if(null != infomationArray){
                infomationItems = parseInfomations(infomationArray);
            }
        }
    }

    protected void showChoiceDialog(DratetoButton voteBtn) {
        // The same array goes to the dialog and to the item listener, so the tapped position
        // indexes the choices that were displayed.
        final String[] choices = {"", "", ""};
        alertDialog = DialogUtils.createMenuDialogFromItems(activity, choices,
                "", true, new VoteChoiceItemClickListener(this, voteBtn, choices));
        alertDialog.show();
    }

    /**
     * Parses the matter list from jsonOther and appends one row per matter to the detail
     * container; rows already in the container stay.
     */
    protected void showMatters() {
        ArrayList<TDCCMattersItem> matters = parseMatters(jsonOther);
        LinearLayout container = (LinearLayout) contentView.
                findViewById(com.drateto.trade.TradeViewIds.layout_detail_other_matters_context);
        addMatterViews(matters, container);
    }

    /**
     * Builds one TDCCMattersItem per ITEM_LIST entry, defaulting each unreadable field to an empty
     * string; an entry holding only MATTER_ID and DESCRIBE gets empty VOTE_CODE and VOTE_DESC, and
     * a non-object entry gets all four empty. A null json or missing ITEM_LIST yields an empty
     * list.
     */
    protected ArrayList<TDCCMattersItem> parseMatters(org.json.JSONObject json) {
        ArrayList<TDCCMattersItem> matterList = new ArrayList<TDCCMattersItem>();
        try {
            JSONArray itemListArray = json.getJSONArray("ITEM_LIST");

            for (int i = 0; i < itemListArray.length(); i++) {

                TDCCMattersItem item = new TDCCMattersItem();

                String DESCRIBE;
                try{
                    DESCRIBE = itemListArray.getJSONObject(i).getString("DESCRIBE");
                }catch (JSONException e){
                    DESCRIBE = "";
                }

                String MATTER_ID;
                try{
                    MATTER_ID = itemListArray.getJSONObject(i).getString("MATTER_ID");
                }catch (JSONException e){
                    MATTER_ID = "";
                }

                String VOTE_CODE;
                try{
                    VOTE_CODE = itemListArray.getJSONObject(i).getString("VOTE_CODE");
                }catch (JSONException e){
                    VOTE_CODE = "";
                }

                String VOTE_DESC;
                try{
                    VOTE_DESC = itemListArray.getJSONObject(i).getString("VOTE_DESC");
                }catch (JSONException e){
                    VOTE_DESC = "";
                }

                item.setDESCRIBE(DESCRIBE);
                item.setMATTER_ID(MATTER_ID);
                item.setVOTE_CODE(VOTE_CODE);
                item.setVOTE_DESC(VOTE_DESC);
                matterList.add(item);
            }

        }catch(JSONException | NullPointerException e){
            e.printStackTrace();
        }
        return matterList;
    }

    /**
     * Inflates one row per matter showing DESCRIBE; only matters with a non-empty MATTER_ID get an
     * active vote button registered in voteButtons, while the rest hide the button and so stay out
     * of checkVotes and saveVotes.
     */
    public void addMatterViews(final ArrayList<TDCCMattersItem> matters, LinearLayout container) {

        final LinearLayout[] matterItems = new LinearLayout[matters.size()];
        for (int i = 0; i < matters.size(); i++) {
            matterItems[i] = (LinearLayout) activity.getLayoutInflater().inflate(com.drateto.trade.TradeLayouts.elec_vote_main_detail_item,
                    null);
            final TextView matterName = (TextView) matterItems[i].
                    findViewById(com.drateto.trade.TradeViewIds.tv_detail_item_text);
            matterName.setText(matters.get(i).getDESCRIBE());

            final DratetoButton voteBtn = (DratetoButton) matterItems[i].
                    findViewById(com.drateto.trade.TradeViewIds.btn_detail_item_vote);

            final String tag = matters.get(i).getMATTER_ID();
            final String text = matters.get(i).getVOTE_DESC();
            if (!tag.equals("")) {
                // A matter already carrying VOTE_DESC shows it with the voted background and keeps
                // VOTE_CODE in the hint, the value saveVotes stores.
                if (!text.equals("")) {
                    voteBtn.setText(text);
                    voteBtn.setBackgroundResource(SkinUtility.getSkinColor
                            (ThemeKeys.BUTTON_VOTED));
                    voteBtn.setHint(matters.get(i).getVOTE_CODE());
                } else {
                    voteBtn.setText("");
                    voteBtn.setBackgroundResource(SkinUtility.getSkinColor
                            (ThemeKeys.BUTTON_UNVOTED));
                }
                // The matter ID tag is the key saveVotes and restoreVotes use in the vote JSON.
                voteBtn.setTag(tag);
                voteBtn.setOnClickListener(new VoteButtonClickListener(this));
                voteButtons.add(voteBtn);
            } else {
                voteBtn.setVisibility(View.GONE);
            }

            container.addView(matterItems[i]);
        }
    }

    /**
     * Builds one InfomationItem per array entry, with FILE_URE, FILE_NAME and FILE_CREATE_TIME
     * each left empty when it cannot be read; a null array gives an empty list.
     */
    protected ArrayList<InfomationItem> parseInfomations(JSONArray jsonArray){

        ArrayList<InfomationItem> itemList = new ArrayList<InfomationItem>();
        try{

              for(int i=0;i<jsonArray.length();i++){
                  InfomationItem item = new InfomationItem();
                  String FILE_URE = "";
                        try{
                            FILE_URE = jsonArray.getJSONObject(i).getString("");
                        } catch (JSONException e) {}

                  String FILE_NAME = "";
                        try{
                            FILE_NAME = jsonArray.getJSONObject(i).getString("FILE_NAME");
                        } catch (JSONException e) {}

                       String FILE_CREATE_TIME = "";
                        try{
                            FILE_CREATE_TIME = jsonArray.getJSONObject(i).getString("FILE_CREATE_TIME");
                        } catch (JSONException e) {}

                  item.setFILE_URE(FILE_URE);
                  item.setFILE_NAME(FILE_NAME);
                  item.setFILE_CREATE_TIME(FILE_CREATE_TIME);
                  itemList.add(item);
              }
        }catch(NullPointerException e){
            e.printStackTrace();
        }
        return itemList;
    }

    @Override
    public void onClick(View v) {
        // Tags come from setVoteSelectVisible: 0 to 2 are the bulk approve, opposition and forfeit
        // buttons and 3 is the next button; a non-numeric tag would throw NumberFormatException.
        final int which = Integer.parseInt(v.getTag().toString());
        if (which == 3) {
            checkVotes();
        } else {
            resetChoices(which);
        }
    }

    private void checkVotes() {
        // Counts vote buttons with empty text; with none it submits at once, otherwise a dialog
        // shows the count (two unanswered buttons turn {0} into "2") and offers submitting anyway
        // or cancelling.
        int noItemChoice = 0;
        for (int i = 0; i < voteButtons.size(); i++) {
            if (voteButtons.get(i).getText().toString().equals("")) {
                noItemChoice++;
            }
        }
        if (noItemChoice == 0) {
            submitVote();
        } else {
            DialogUtils.createThreeFieldDialog(activity,
                    "", accInfo.getMessage("ELECVOTE_VOTE_NO_CHOICH_TEXT").replace("{0}", String.valueOf(noItemChoice)),
                    "", new SubmitConfirmClickListener(this),
                    "", new SubmitCancelClickListener(this)).show();
        }
    }

    /**
     * Writes each tagged button's hint, or an empty string when the hint is null, into the item
     * utility's vote JSON under its matter ID; JSONObject.put replaces an existing key, so two
     * buttons with the same ID leave the later one's value.
     */
    private void saveVotes() {
        for (int i = 0; i < voteButtons.size(); i++) {
            DratetoButton voteBtn = voteButtons.get(i);
            if (voteBtn.getTag() != null) {
                JSONObject voteJSONObject = itemUtility.getJSONObjectVote();
                String vote = "";
                if (voteBtn.getHint() != null) {
                    vote = voteBtn.getHint().toString();
                }
                try {
                    voteJSONObject.put(voteBtn.getTag().toString(), vote);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    final void submitVote() {
        // Votes are saved before the transaction so the vote JSON is complete when
        // VoteMainDetailFragment is shown; addToBackStack lets back return to this screen.
        saveVotes();
        VoteMainDetailFragment ft = new VoteMainDetailFragment();
        getFragmentManager().beginTransaction().replace(
                getId(), ft, "VoteMainDetailVoteConfirm").addToBackStack(null).commit();
    }

    /**
     * Either hides the bulk-choice layout or shows it and wires its three buttons plus nextButton
     * to this fragment's onClick with the integer tags onClick parses.
     */
    public void setVoteSelectVisible(boolean visible) {
        final LinearLayout voteSelectLayout = (LinearLayout) contentView.findViewById(
                com.drateto.trade.TradeViewIds.layout_vote_select);
        if (!visible) {
            voteSelectLayout.setVisibility(View.GONE);
        } else {
            voteSelectLayout.setVisibility(View.VISIBLE);

            final Button approveBtn = (Button) voteSelectLayout.findViewById(
                    com.drateto.trade.TradeViewIds.btn_approve);
            final Button oppositionBtn = (Button) voteSelectLayout.findViewById(
                    com.drateto.trade.TradeViewIds.btn_opposition);
            final Button forfeitBtn = (Button) voteSelectLayout.findViewById(
                    com.drateto.trade.TradeViewIds.btn_forfeit);

            approveBtn.setOnClickListener(this);
            approveBtn.setTag(0);
            oppositionBtn.setOnClickListener(this);
            oppositionBtn.setTag(1);
            forfeitBtn.setOnClickListener(this);
            forfeitBtn.setTag(2);

            // Tag 3 sends nextButton's click to checkVotes instead of resetChoices.
            nextButton.setOnClickListener(this);
            nextButton.setTag(3);
        }
    }

    /**
     * Applies bulk choice 0, 1 or 2 to the text and hint of every vote button; any index still
     * gives every button the voted background.
     */
    private void resetChoices(int which) {
        for (int i = 0; i < voteButtons.size(); i++) {
            DratetoButton voteBtn = voteButtons.get(i);
            switch (which) {
                case 0:
                    voteBtn.setText("");
                    voteBtn.setHint("");
                    break;
                case 1:
                    voteBtn.setText("");
                    voteBtn.setHint("");
                    break;
                case 2:
                    voteBtn.setText("");
                    voteBtn.setHint("");
                    break;
            }
            voteBtn.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.BUTTON_VOTED));
        }
    }

    /**
     * Restores the vote buttons from the saved vote JSON.
     */
    private void restoreVotes() {
        JSONObject voteJSONObject = itemUtility.getJSONObjectVote();
        String vote = "";
        for (int i = 0; i < voteButtons.size(); i++) {
            DratetoButton voteBtn = voteButtons.get(i);
            try {
                // The saved code is looked up under the button's matter ID tag.
                vote = voteJSONObject.getString(voteButtons.get(i).getTag().toString());
            }
            catch (JSONException e) {
                e.printStackTrace();
                if (!voteBtn.getText().equals("")) {
                    if (voteBtn.getText().equals("")) {
                        voteBtn.setHint("");
                        vote = "";
                    } else if (voteBtn.getText().equals("")) {
                        voteBtn.setHint("");
                        vote = "";
                    } else if (voteBtn.getText().equals("")) {
                        voteBtn.setHint("");
                        vote = "";
                    }
                }
            }

            if (vote != null) {
                // Each restored entry is removed from the vote JSON, so it is present again only
                // after saveVotes runs on the next submit.
                voteJSONObject.remove(voteButtons.get(i).getTag().toString());
                // A, O and C are the handled codes; any other non-empty code leaves text and hint
                // unchanged but still gets the voted background below.
                switch (vote) {
                    case "A":
                        voteBtn.setText("");
                        voteBtn.setHint("");
                        break;
                    case "O":
                        voteBtn.setText("");
                        voteBtn.setHint("");
                        break;
                    case "C":
                        voteBtn.setText("");
                        voteBtn.setHint("");
                        break;
                }
                if (vote.equals("")) {
                    voteBtn.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.BUTTON_UNVOTED));
                } else {
                    voteBtn.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.BUTTON_VOTED));
                }
            } else {
                voteBtn.setText("");
                voteBtn.setHint("");
                voteBtn.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.BUTTON_UNVOTED));
            }
        }
    }

    private void checkOtherMatters() {
        // Reads the matter JSON afresh from the item utility; when it exists and has at least one
        // key, isValidated asks the next onResume to restore votes.
        final JSONObject jsonOther = itemUtility.getJSONOther();
        if (jsonOther != null && jsonOther.length() > 0) {
            isValidated = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isValidated) {
            // Clearing the flag first means votes are restored once per view creation rather than
            // on every resume.
            isValidated = false;
            restoreVotes();
        }
    }
}
