/*
 * Runs one director or supervisor election item in a voting flow. onCreate reads the per-share
 * weighted votes and the supervisor JSON from itemUtility, and onCreateView binds the header and
 * election texts, then builds candidate rows. Rows come either from a fixed CANDIDATE list or as
 * blank entry slots sized by CHAIRMAN_COUNT, and each counted row is wrapped in a CandidateRow in
 * candidateRows, which the select-all, average, forfeit, summary and restore methods all iterate.
 * The next button checks the row count, stores the collected votes in itemUtility and compares
 * their sum to the total weight before sending the TDCC008 request, whose reply onRSFinish
 * handles. isValidated marks a return visit with saved candidates, which onResume uses to refill
 * the rows once.
 */
package com.drateto.trade.vote;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.vote.object.CandidateItem;
import com.drateto.securities.vote.responsedata.TDCC008Data;
import com.drateto.securities.vote.tel.BaseRSTel;
import com.drateto.securities.vote.util.WeightFormat;
import com.drateto.securities.vote.widget.DratetoButton;
import com.drateto.trade.TradeColorResourceIds;
import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeStringIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteMatterFragment2 extends VoteBaseFragment implements View.OnClickListener{
	/**
	 * Key looked up in appProperties for the title of the over-limit dialog in checkWeightLimit.
	 */
	private static final String TEXT_MSG_NOTIFICATION = "MSG_NOTIFICATION";
	private TextView tvItemName;
	private TextView tvDirectorDescribe;
	private TextView tvFnDesc;
	private TextView tvChairmanDesc;
	private TextView tvWeightsVote;
	private TextView tvWeightVotesDone;
	private TextView tvWeightVotesNot;
	/**
	 * Passed together with confirmedItems to checkAccountNames when a successful TDCC008 reply
	 * arrives.
	 */
	private ArrayList<CandidateItem> unconfirmedItems;
	private ArrayList<CandidateItem> confirmedItems;
	/**
	 * One inflated layout per fixed candidate or per blank slot, replaced each time rows are
	 * built.
	 */
	private LinearLayout[] candidateViews;
	/**
	 * Wrappers for the rows that take part in totals; every bulk action and validation loops over
	 * this list, not over candidateViews.
	 */
	private ArrayList<CandidateRow> candidateRows;
	/**
	 * Either parsed from the supervisor JSON or copied from the saved items; the restore methods
	 * read votes back from it.
	 */
	private ArrayList<CandidateItem> candidateItems;
	/**
	 * Decimal string holding weightedVotes times chairmanCount, kept as a string so NumberUtils
	 * does the arithmetic; it is the ceiling for all vote sums.
	 */
	private String totalWeight = "0";
	private JSONObject supervisorJson = null;
	/**
	 * When true, the next select-all press checks every box; toggleSelectAll flips it, and the two
	 * update methods recompute it from the rows.
	 */
	private boolean allSelected = true;
	private String electionFnCode = "";
	private int chairmanCount = 0;  //選任董事監察人數
	/**
	 * Written only when validateVoteCount passes, and used by averageVote as the divisor.
	 */
	private int selectedCount = 0;
	private String weightedVotes = ""; //每股可投票數
	/**
	 * Read in bindVoteData; a blank or "null" value hides the matching link.
	 */
	String experienceCht = "";
	String experienceEng = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When set, rows are prefilled with WEIGHTED_VOTES from the JSON and the summary labels
		// are recomputed after the rows are built.
		hasPendingError = itemUtility.isFix();
		weightedVotes = itemUtility.getWeightedVotes();
		supervisorJson = itemUtility.getJSONObjectSupervisor();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Assigned first so that every findViewById call below searches this layout.
		contentView = inflater.inflate(TradeLayoutIds.elec_vote_vote_matters, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);
		setupButtons(true, true);
		setMenuButtonVisible(false, null);
		setTitleText(accInfo.getMessage("ELECVOTE_SUPERVISORS_ELECTIONS_TEXT"));
		titleView = (TextView) this.contentView.findViewById(TradeViewIds.tv_vote_title_text);
		meetingDateView = (TextView) this.contentView.findViewById(TradeViewIds.tv_vote_title_meeting_date_text);
		this.tvItemName = ((TextView)this.contentView.findViewById(TradeViewIds.tv_vote_detail_vote_matters));
		this.tvDirectorDescribe = ((TextView)this.contentView.findViewById(TradeViewIds.tv_director_describe));
		this.tvFnDesc = ((TextView)this.contentView.findViewById(TradeViewIds.tv_fn_desc));
		this.tvChairmanDesc = ((TextView)this.contentView.findViewById(TradeViewIds.tv_chairman_desc));
		this.tvWeightsVote = ((TextView)this.contentView.findViewById(TradeViewIds.tv_weights_vote));
		this.tvWeightVotesDone = ((TextView)this.contentView.findViewById(TradeViewIds.tv_weight_votes_done));
		this.tvWeightVotesNot = ((TextView)this.contentView.findViewById(TradeViewIds.tv_weight_votes_not));
		accountNameView = (TextView) this.contentView.findViewById(TradeViewIds.tv_vote_account_name);
		accountNoView = (TextView) this.contentView.findViewById(TradeViewIds.tv_vote_account_no);
		weightView = (TextView) this.contentView.findViewById(TradeViewIds.tv_vote_account_weight_votes);
		((Button)contentView.findViewById(TradeViewIds.btn_choice)).setText(activity.getResources().getText(TradeStringIds.vote_all_choice));
		// Must run before bindVoteData, because buildCandidateList reads isValidated to choose
		// saved items over the JSON list.
		detectExistingCandidates();
		bindVoteData();
		return contentView;
	}
	
	/**
	 * Fills the item name, description, chairman count and weight labels, sets up the experience
	 * links, then rebuilds the candidate rows and the select buttons.
	 */
	public void bindVoteData(){
		super.refreshHeader();
		
		try {
			String itemName = itemUtility.getJSONVote().getString("ITEM_NAME");
			this.tvItemName.setText(itemName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			String describe = supervisorJson.getString("DESCRIBE");
			this.tvDirectorDescribe.setText(describe);
			String fnDesc = supervisorJson.getString("ELECTION_FN_DESC");
			this.tvFnDesc.setText(fnDesc);
			this.electionFnCode = supervisorJson.getString("ELECTION_FN_CODE");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The default "0" keeps the total weight at zero when CHAIRMAN_COUNT cannot be read.
		String chairmanCnt = "0";
		try {
			chairmanCnt = supervisorJson.getString("CHAIRMAN_COUNT");
			if(chairmanCnt != null && !chairmanCnt.equals("")) {
				chairmanCount = Integer.parseInt(chairmanCnt);
			}
			tvChairmanDesc.setText(formatChairmanText(chairmanCnt));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// For example, weighted votes "1000" and CHAIRMAN_COUNT "3" give "3000", shown both as
			// the total and as not yet voted, since nothing is voted at this point.
			totalWeight = NumberUtils.multiply(weightedVotes, chairmanCnt);
			tvWeightsVote.setText(WeightFormat.getNewFormat(totalWeight));
			tvWeightVotesNot.setText(WeightFormat.getNewFormat(totalWeight));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
	    TextView tvExpCht = (TextView)contentView.findViewById(TradeViewIds.tv_experience_cht);
	    TextView tvExpEng = (TextView)contentView.findViewById(TradeViewIds.tv_experience_eng);
		try {
			experienceCht = itemUtility.getJSONObjectSupervisor().getString("EXPERIENCE_CHT");
			// org.json returns the text "null" for a JSON null, so that text is treated as blank
			// too.
			if(experienceCht != null && !experienceCht.equals("") && !experienceCht.equals("null")) {
				tvExpCht.setOnClickListener(new ConfirmInputClickListener(this));
			} else {
				tvExpCht.setVisibility(View.INVISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			experienceEng = itemUtility.getJSONObjectSupervisor().getString("EXPERIENCE_ENG");
			if(experienceEng != null && !experienceEng.equals("") && !experienceEng.equals("null")) {
				tvExpEng.setOnClickListener(new SecondInputClickListener(this));
			} else {
				tvExpEng.setVisibility(View.INVISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The whole experience block is removed only when both texts are "null" or both are empty;
		// in other cases only the blank link is hidden.
		if((experienceCht.equals("null") && experienceEng.equals("null")) || (experienceCht.equals("") && experienceEng.equals(""))) {
			LinearLayout layoutExp = (LinearLayout)contentView.findViewById(TradeViewIds.layout_experience);
			layoutExp.setVisibility(View.GONE);
		}

		registerLayoutListener();
		// New lists, so a rebuild never keeps rows or items from an earlier build.
		candidateRows = new ArrayList<CandidateRow>();
		candidateItems = new ArrayList<CandidateItem>();
		buildCandidateList();
		setSelectButtonsVisible(true);
	}
	
	/**
	 * Builds the chairman description from the count and colours a span of it with
	 * weight_votes_color.
	 */
	private SpannableStringBuilder formatChairmanText(String chairmanCnt) {
		String content = "" + chairmanCnt + "";
		SpannableStringBuilder ssb = new SpannableStringBuilder(content);
		int begin = 7;
		int end = content.indexOf("");
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(TradeColorResourceIds.weight_votes_color)), begin, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return ssb;
	}
	
	/**
	 * Adds a header item with its text and vote button hidden, then picks, by the election
	 * function code, fixed candidate rows from CANDIDATE or saved items, or blank entry slots
	 * counted by chairmanCount.
	 */
	protected void buildCandidateList() {
		LinearLayout layoutContext = (LinearLayout) contentView
				.findViewById(TradeViewIds.layout_detail_vote_matters_context);

		LinearLayout linearLayoutDetail = (LinearLayout) activity.getLayoutInflater().inflate(
				TradeLayoutIds.elec_vote_main_detail_item, null);

		TextView tvItem = (TextView) linearLayoutDetail
				.findViewById(TradeViewIds.tv_detail_item_text);
		tvItem.setVisibility(View.GONE);
		DratetoButton btnVote = (DratetoButton) linearLayoutDetail
				.findViewById(TradeViewIds.btn_detail_item_vote);
		btnVote.setVisibility(View.GONE);
		layoutContext.addView(linearLayoutDetail);

		try {
			if(electionFnCode.equals("")) {							
				JSONArray candidateArray = supervisorJson.getJSONArray("CANDIDATE");
				
				// Saved items replace the parsed list, so the user's earlier entries reappear.
				if(isValidated){
					loadExistingCandidates();
				} else {
					candidateItems = parseCandidates(candidateArray);
				}
				addCandidateRows(layoutContext, candidateItems);
			}else if(electionFnCode.equals("") || electionFnCode.equals("")) {
				if(isValidated){
					loadExistingCandidates();
				}
				addBlankRows(layoutContext, chairmanCount);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Recomputes the done/not-voted labels and the select-all state from the vote fields that
		// were prefilled above.
		if(hasPendingError){
			updateVoteSummary();
		}
	}

	/**
	 * Adds one CandidateItem per array element even when reading that element throws, so the list
	 * length always equals the array length and a faulty element keeps only the fields set before
	 * the exception.
	 */
	protected ArrayList<CandidateItem> parseCandidates(JSONArray candidateArray){
		ArrayList<CandidateItem> candidateList = new ArrayList<CandidateItem>();
		for(int i = 0; i < candidateArray.length(); i++) {
			CandidateItem candidateItem = new CandidateItem();
			try {
				JSONObject candidateObj = candidateArray.getJSONObject(i);
				candidateItem.setCANDIDATE_TYPE(getJsonString(candidateObj, "CANDIDATE_TYPE"));
				candidateItem.setCANDIDATE_TYPE_DESC(getJsonString(candidateObj, "CANDIDATE_TYPE_DESC"));
				candidateItem.setACCOUNT_NO(getJsonString(candidateObj, "ACCOUNT_NO"));
				candidateItem.setIDENTITY_TYPE(getJsonString(candidateObj, "IDENTITY_TYPE"));
				candidateItem.setIDENTITY_TYPE_DESC(getJsonString(candidateObj, "IDENTITY_TYPE_DESC"));
				candidateItem.setNAME(getJsonString(candidateObj, "NAME"));
				candidateItem.setID_NO(getJsonString(candidateObj, ""));
				candidateItem.setID_NO_SEQ(getJsonString(candidateObj, "ID_NO_SEQ"));
				candidateItem.setID_NO_MASK(getJsonString(candidateObj, "ID_NO_MASK"));
				candidateItem.setAGENCY_NAME(getJsonString(candidateObj, "AGENCY_NAME"));
				// Votes are copied only in pending-error mode; otherwise the item's vote field is
				// left as the constructor set it.
				if(hasPendingError){
					candidateItem.setWEIGHTED_VOTES(getJsonString(candidateObj, "WEIGHTED_VOTES"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			candidateList.add(candidateItem);
		}
		return candidateList;
	}
	
	/**
	 * Inflates one row per item, and the vote field of every row gets a VotesTextWatcher.
	 */
	protected void addCandidateRows(LinearLayout layoutContext, ArrayList<CandidateItem> candidateItems){
		candidateViews = new LinearLayout[candidateItems.size()];
		for (int i = 0; i < candidateItems.size(); i++) {
			candidateViews[i] = (LinearLayout) activity.getLayoutInflater().inflate(
					TradeLayoutIds.elec_vote_candidate_view_s, null);
			CheckBox cbCandidate = (CheckBox) candidateViews[i]
					.findViewById(TradeViewIds.cb_candidate);
			cbCandidate.setTag("");
			cbCandidate
					.setOnClickListener(candidateCheckListener);

			TextView tvCandidateTypeDesc = (TextView) candidateViews[i]
					.findViewById(TradeViewIds.tv_candidate_type_desc);
			TextView tvCandidateType = (TextView) candidateViews[i]
					.findViewById(TradeViewIds.tv_candidate_type);
			TextView tvCandidateAccountNo = (TextView) candidateViews[i]
					.findViewById(TradeViewIds.tv_candidate_account_no);
			TextView tvCandidateIdNo = (TextView) candidateViews[i]
					.findViewById(TradeViewIds.tv_candidate_id);
			TextView tvCandidateName = (TextView) candidateViews[i]
					.findViewById(TradeViewIds.tv_candidate_name);
			TextView tvCandidateAgencyName = (TextView) candidateViews[i]
					.findViewById(TradeViewIds.tv_candidate_agency_name);
			EditText etCandidateVotes = (EditText) candidateViews[i]
					.findViewById(TradeViewIds.et_candidate_votes);
			etCandidateVotes.addTextChangedListener(new VotesTextWatcher(this));

			CandidateItem candidateItem = candidateItems.get(i);
			
			String idNo = candidateItem.getID_NO();
			// The checkbox carries the candidate ID as its tag and the account number as its
			// content description, for the shared click listener to read.
			cbCandidate.setTag(idNo);
			String accountNo = candidateItem
					.getACCOUNT_NO();
			cbCandidate
					.setContentDescription(accountNo);
			String candidateType = candidateItem
					.getCANDIDATE_TYPE();
			tvCandidateTypeDesc.setText(candidateItem
					.getCANDIDATE_TYPE_DESC());
			tvCandidateType.setText("");
			tvCandidateAccountNo.setText(accountNo);
			tvCandidateIdNo
					.setText(candidateItem.getID_NO_MASK());
			tvCandidateAgencyName
					.setText(candidateItem.getAGENCY_NAME());
			tvCandidateName.setText(candidateItem.getNAME());
			// In pending-error or saved mode the vote field is prefilled: null, empty or "0"
			// becomes "0", and a value such as "250" stays as is. The checkbox is cleared in both
			// cases.
			if(hasPendingError || isValidated){
				String weightedVotes = "0";
				if(candidateItem.getWEIGHTED_VOTES() != null 
						&& !candidateItem.getWEIGHTED_VOTES().equals("")
						&& !candidateItem.getWEIGHTED_VOTES().equals("0")){
					weightedVotes = candidateItem.getWEIGHTED_VOTES();
				}
				
				cbCandidate.setChecked(false);
				etCandidateVotes.setText(weightedVotes);
			}
			// Only rows whose candidate type matches join candidateRows; other rows are shown but
			// left out of totals, bulk actions and collection.
			if(candidateType.equals("")){
				CandidateRow row = new CandidateRow(this);
				row.checkBox = cbCandidate;
				row.votesEdit = etCandidateVotes;
				row.item = candidateItem;
				candidateRows.add(row);
			}
			layoutContext.addView(candidateViews[i]);
		}
	}
	
	/**
	 * Inflates chairmanCount empty entry slots, each with watchers that link the account, ID,
	 * identity type and agency fields.
	 */
	protected void addBlankRows(LinearLayout layoutContext, int chairmanCount){
		candidateViews = new LinearLayout[chairmanCount];
		// Without saved items, pending-error mode reparses the earlier entries from the JSON to
		// prefill the slots.
		if(hasPendingError && !isValidated){
			try {
				JSONArray candidateArray = supervisorJson.getJSONArray("CANDIDATE");
				candidateItems = parseCandidates(candidateArray);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		for (int i = 0; i < this.chairmanCount; i++) {
			candidateViews[i] = (LinearLayout) activity.getLayoutInflater().inflate(
					TradeLayoutIds.elec_vote_candidate_view_n, null);
			ImageView imageView6 = (ImageView)candidateViews[i].findViewById(TradeViewIds.imageView6);
			imageView6.setAlpha(0.5f);
			CheckBox cbCandidate = (CheckBox) candidateViews[i]
					.findViewById(TradeViewIds.cb_candidate);
			cbCandidate.setTag("");
			cbCandidate
					.setOnClickListener(candidateCheckListener);

			TextView tvCandidateTypeDesc = (TextView) candidateViews[i]
					.findViewById(TradeViewIds.tv_candidate_type_desc);
			TextView tvIdentityType = (TextView) candidateViews[i]
					.findViewById(TradeViewIds.tv_identity_type);
			LinearLayout layoutIdentityType = (LinearLayout) candidateViews[i]
					.findViewById(TradeViewIds.layout_identity_type);
			EditText etCandidateAccountNo = (EditText) candidateViews[i]
					.findViewById(TradeViewIds.et_candidate_account_no);
			EditText etCandidateIdNo = (EditText) candidateViews[i]
					.findViewById(TradeViewIds.et_candidate_id);
			EditText etCandidateName = (EditText) candidateViews[i]
					.findViewById(TradeViewIds.et_candidate_name);
			EditText etCandidateAgencyName = (EditText) candidateViews[i]
					.findViewById(TradeViewIds.et_candidate_agency_name);
			EditText etCandidateVotes = (EditText) candidateViews[i]
					.findViewById(TradeViewIds.et_candidate_votes);
			etCandidateName.setOnFocusChangeListener(new FirstFieldFocusListener(this, etCandidateName));
			etCandidateAgencyName.setOnFocusChangeListener(new SecondFieldFocusListener(this, etCandidateAgencyName));
			etCandidateVotes.addTextChangedListener(new NewVotesTextWatcher(this));
			tvCandidateTypeDesc.setText("");
			tvCandidateTypeDesc.setTag("");
			tvIdentityType.setTag("");
			// The identity type picker receives the ID and agency fields along with the type label
			// it fills.
			layoutIdentityType.setOnClickListener(new ShowSelectDialogClickListener(this, 
					tvIdentityType, etCandidateIdNo, etCandidateAgencyName));
			etCandidateAccountNo.addTextChangedListener(new AccountTextWatcher(this,  etCandidateIdNo));
			etCandidateIdNo.addTextChangedListener(new IdTextWatcher(this, etCandidateIdNo, etCandidateAccountNo));
			
			// Guards the index: with 2 parsed items and 3 slots, slots 0 and 1 are prefilled and
			// slot 2 stays blank.
			if(hasPendingError && !isValidated && candidateItems.size() > 0 && candidateItems.size() >= i+1){
				CandidateItem candidateItem = candidateItems.get(i);
				
				cbCandidate.setChecked(false);
				tvCandidateTypeDesc.setText(candidateItem.getCANDIDATE_TYPE_DESC());
				tvCandidateTypeDesc.setTag(candidateItem.getCANDIDATE_TYPE());
				tvIdentityType.setText(candidateItem.getIDENTITY_TYPE_DESC());
				tvIdentityType.setTag(candidateItem.getIDENTITY_TYPE());
				etCandidateName.setText(candidateItem.getNAME());
				etCandidateAgencyName.setText(candidateItem.getAGENCY_NAME());
				etCandidateIdNo.setText(candidateItem.getID_NO());
				etCandidateVotes.setText(candidateItem.getWEIGHTED_VOTES());
				etCandidateAccountNo.setText(candidateItem.getACCOUNT_NO());
				// The agency field is enabled only when it holds text; restoreSupervisorRows uses
				// the same rule.
				if(etCandidateAgencyName.getText() != null 
						&& !etCandidateAgencyName.getText().toString().equals("")) {
					etCandidateAgencyName.setEnabled(true);
				}
			}
			String idNo = "";
			CandidateRow row = new CandidateRow(this);
			row.typeDescView = tvCandidateTypeDesc;
			row.identityTypeView = tvIdentityType;
			row.accountNoEdit = etCandidateAccountNo;
			row.idNoEdit = etCandidateIdNo;
			row.nameEdit = etCandidateName;
			row.agencyEdit = etCandidateAgencyName;
			row.checkBox = cbCandidate;
			row.votesEdit = etCandidateVotes;
			etCandidateIdNo.setTag(idNo);
			// Every blank slot joins candidateRows whatever it contains, so its count matches
			// chairmanCount.
			candidateRows.add(row);
			layoutContext.addView(candidateViews[i]);
		}
	}

	/**
	 * One listener shared by every row checkbox; it is created with the fragment instance.
	 */
	private View.OnClickListener candidateCheckListener = new ReloadClickListener(this);
	
	@Override
	public void onClick(View v) {
		// The tags 0 to 3 are set in setSelectButtonsVisible; a view without a numeric tag would
		// make parseInt throw.
		int viewTag = Integer.parseInt(v.getTag().toString());
		
		switch (viewTag) {
		case 0://選取
			toggleSelectAll();
			break;
		case 1://平均配票
			averageVote();
			break;
		case 2://灰票
			forfeitAll();
			break;
		case 3://下一步
			// The row count is checked on non-zero vote fields first. collectVotes must then run
			// before the request, because it stores the item list that sendTdcc008Request sends.
			// Only an exact match with the total weight goes on to the request.
			if(validateVoteCount(false)) {
				String selectedTotal = collectVotes();
				if(validateSupervisorSelection(electionFnCode)) {
					if(checkWeightLimit(selectedTotal)) {
						sendTdcc008Request(itemUtility.getArrayCandidateItemSupervisor());
					}
				}				
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Both strings must be plain integers for Long.parseLong. With a total of 3000, a sum of 3500
	 * opens the over-limit dialog, a sum of 2000 opens a dialog reporting 1000 remaining, and only
	 * 3000 returns true.
	 */
	private boolean checkWeightLimit(String selectedTotal) {
		boolean result = false;
		if (Long.parseLong(selectedTotal) > Long.parseLong(totalWeight)) {
			String weightsLimitText = accInfo
					.getMessage("ELECVOTE_VOTE_WEIGHTS_LIMIT_DIRECTOR_TEXT")
					.replace("{0}", WeightFormat.getNewFormat(selectedTotal))
					.replace("{1}", WeightFormat.getNewFormat(totalWeight));
			DialogUtils
					.createTwoButtonDialog(
							activity,
							android.R.drawable.ic_dialog_alert,
							appProperties
									.getProperty(TEXT_MSG_NOTIFICATION, ""),
							weightsLimitText, "",
							new CancelDialogListener(this), false).show();
		} else if (Long.parseLong(selectedTotal) < Long.parseLong(totalWeight)) {
			String weightsRemaining = NumberUtils.subtract(totalWeight, selectedTotal);
			String votesNotText = accInfo.getMessage("ELECVOTE_VOTE_WEIGHTS_NOT_TEXT").
					replace("{0}", WeightFormat.getNewFormat(weightsRemaining));
			DialogUtils.createThreeFieldDialog(activity, "",
					votesNotText, "", new CandidateSelectListener(this), "",
					new CloseDialogListener(this)).show();
		} else {
			result = true;
		}
		return result;
	}
		
	/**
	 * Returns the vote sum and replaces the stored supervisor items and vote JSON. In fixed mode
	 * every counted row is included, and an empty field is reset to "0" on screen. In blank mode
	 * only slots with non-zero votes become new items, filled by fillCandidateItem.
	 */
	private String collectVotes() {
		String voteSum = "0";
		JSONArray jsonVoteArray = new JSONArray();
		ArrayList<CandidateItem> candidateItemArray = new ArrayList<CandidateItem>();
		if(electionFnCode.equals("")) {
			voteSum = "0";
			for(int i =0; i < candidateRows.size(); i++ ){
				String weightedVotes = "";
				EditText etVotes = candidateRows.get(i).votesEdit;
				if (etVotes.getText() != null
						&& !etVotes.getText().toString().equals("")) {
					weightedVotes = etVotes.getText().toString();
				} else {
					etVotes.setText("0");
				}
				CandidateItem item = candidateRows.get(i).item;
				appendVoteJson(jsonVoteArray, item, weightedVotes);
				item.setWEIGHTED_VOTES(weightedVotes);
				candidateItemArray.add(item);
				voteSum = NumberUtils.add(voteSum, weightedVotes);
			}
		} else if(electionFnCode.equals("") || electionFnCode.equals("")) {
			for(int i =0; i < candidateRows.size(); i++ ){
				EditText etVotes = candidateRows.get(i).votesEdit;
				if (etVotes.getText() != null
						&& !etVotes.getText().toString().equals("") && !etVotes.getText().toString().equals("0")) {
					CandidateItem newCandidate = new CandidateItem();
					fillCandidateItem(candidateRows.get(i), newCandidate);
					appendCandidateJson(jsonVoteArray, newCandidate);
					candidateItemArray.add(newCandidate);
					voteSum = NumberUtils.add(voteSum, getTextOrDefault(candidateRows.get(i).votesEdit, "0"));
				}
			}
		}
		// Stored even when empty, which makes detectExistingCandidates see no saved candidates on
		// the next view.
		itemUtility.setArrayCandidateItemSupervisor(candidateItemArray);
		itemUtility.setJSONArraySupervisorVote(jsonVoteArray);
		return voteSum;
	}

	/**
	 * Appends one JSON entry with the candidate's identity fields and the given votes string.
	 */
	private void appendVoteJson(JSONArray jsonVoteArray, CandidateItem item,
			String votes) {
		JSONObject vote = new JSONObject();
		try {
			vote.put("", item.getID_NO());
			vote.put("ACCOUNT_NO", item.getACCOUNT_NO());
			vote.put("NAME", item.getNAME());
			vote.put("CANDIDATE_TYPE", item.getCANDIDATE_TYPE());
			vote.put("IDENTITY_TYPE", item.getIDENTITY_TYPE());
			vote.put("AGENCY_NAME", item.getAGENCY_NAME());
			vote.put("WEIGHTED_VOTES", votes);
			vote.put("ID_NO_SEQ", item.getID_NO_SEQ());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		jsonVoteArray.put(vote);
	}

	@Override
	protected void onValidationPassed() {
		openOtherVotePage();
	}
	
	/**
	 * Opens the other-matters page when other-matter JSON exists, else the confirm page, and
	 * replaces this fragment inside its container. Adding to the back stack lets the user return
	 * here, where onCreateView and onResume restore the saved rows.
	 */
	private void openOtherVotePage(){
		if (itemUtility.getJSONOther() != null) {
			OtherMattersFragment otherMatters = new OtherMattersFragment();
			getFragmentManager().beginTransaction().replace(getId(), otherMatters,
					"VoteMainDetailVoteOther").addToBackStack(null).commit();
		} else {
			VoteMainDetailFragment newFragment = new VoteMainDetailFragment();
			getFragmentManager().beginTransaction().replace(getId(), newFragment,
					"VoteMainDetailConfirm").addToBackStack(null).commit();
		}
	}

	/**
	 * Tags 0 to 3 route the select-all, average, forfeit and next buttons through onClick.
	 */
	public void setSelectButtonsVisible(boolean isVisible){
    	LinearLayout layoutVoteSelect = (LinearLayout)contentView.findViewById(TradeViewIds.layout_vote_select);
    	if(!isVisible){
    		layoutVoteSelect.setVisibility(View.GONE);
    	}else{
    		layoutVoteSelect.setVisibility(View.VISIBLE);
			Button btnSelect = (Button)layoutVoteSelect.findViewById(TradeViewIds.btn_choice);
			Button btnAverage = (Button)layoutVoteSelect.findViewById(TradeViewIds.btn_choice_avg);
			Button btnGray = (Button)layoutVoteSelect.findViewById(TradeViewIds.btn_forfeit);
			btnSelect.setOnClickListener(this);
			btnSelect.setTag(0);
			btnAverage.setOnClickListener(this);
			btnAverage.setTag(1);
			btnGray.setOnClickListener(this);
			btnGray.setTag(2);
			nextButton.setOnClickListener(this);
			nextButton.setTag(3);
    	}
	}
	
	/**
	 * Checks or unchecks every row according to allSelected, then flips the flag and the button
	 * label; vote fields are left untouched.
	 */
	private void toggleSelectAll() {
		for(int i = 0; i < candidateRows.size(); i++){
			CheckBox cb = candidateRows.get(i).checkBox;
			if (allSelected) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
			}
		}
		
		Button btnAll = (Button) contentView.findViewById(TradeViewIds.btn_choice);
		if (allSelected) {
			allSelected = false;
			btnAll.setText(getResources().getText(
					TradeStringIds.vote_all_cancel));
		} else {
			allSelected = true;
			btnAll.setText(getResources().getText(
					TradeStringIds.vote_all_choice));
		}
	}
	
	/**
	 * Validates by the checked count, then splits the total weight over the checked rows. For
	 * example, 3000 over 3 rows gives 1000 each with remainder 0. 1000 over 3 gives 333 with
	 * remainder 1, so a message shows the remainder and the first checked row gets 334.
	 */
	private void averageVote() {
		if (validateVoteCount(true)) {
			String remainder = "0";
			String result = "";
			// Guards the division against zero rows or zero seats.
			if(chairmanCount > 0 && selectedCount > 0) {				
				try {
					String[] dividedAry = NumberUtils.divideEvenly(totalWeight, String.valueOf(selectedCount));
					result = dividedAry[0];
					remainder = dividedAry[1];
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				if(remainder.equals("0")) {
					assignVotesToChecked(result);
				} else {
					String msgDesc = accInfo.getMessage("ELECVOTE_CHOICH_AVG_TEXT").replace("{0}", remainder);
					showError(msgDesc);
					distributeVotes(result, Integer.parseInt(remainder));					
				}
			}
		}
	}
	
	/**
	 * In list order, the first remainder checked rows get avg plus 1 and the other checked rows
	 * get avg; unchecked rows get "0". The labels then show the whole total as voted.
	 */
	private void distributeVotes(String avg, int remainder) {
		int added = 0;
		for (int i = 0; i < candidateRows.size(); i++) {
			if (candidateRows.get(i).checkBox.isChecked()) {
				String newResult = avg;
				if (added < remainder) {
					newResult = NumberUtils.add(avg, "1");
					added++;
				}
				candidateRows.get(i).votesEdit.setText(newResult);
			} else {
				candidateRows.get(i).votesEdit.setText("0");
			}
		}
		
		updateWeightTexts(totalWeight, "0");
	}
	
	/**
	 * Unchecked rows get an empty field here, unlike the "0" set by distributeVotes.
	 */
	private void assignVotesToChecked(String votes){
		for (int i = 0; i < candidateRows.size(); i++) {
			if (candidateRows.get(i).checkBox.isChecked()) {
				candidateRows.get(i).votesEdit.setText(votes);
			} else {
				candidateRows.get(i).votesEdit.setText("");
			}
		}
		
		updateWeightTexts(totalWeight, "0");
	}
	
	/**
	 * Counts checked boxes when isChecked is true, and non-empty, non-"0" vote fields otherwise.
	 * For example, with chairmanCount 3 and a count of 4, an error naming 3 is shown, the method
	 * returns false, and selectedCount is left unchanged.
	 */
	private boolean validateVoteCount(boolean isChecked){
		boolean result = false;
		int cnt = 0;
		if(isChecked) {//由勾選計數來判斷是否超出董監事可投人數
			for (int i = 0; i < candidateRows.size(); i++) {
				if (candidateRows.get(i).checkBox.isChecked()) {
					cnt++;
				}
			}
		}else {//由權數非0的人數來判斷是否超出董監事可投人數
			for (int i = 0; i < candidateRows.size(); i++) {
				EditText etVotes = candidateRows.get(i).votesEdit;
				if (etVotes.getText() != null
						&& !etVotes.getText().toString().equals("") && !etVotes.getText().toString().equals("0")) {
					cnt++;
				}
			}
		}
		if(cnt > chairmanCount) {
			String msgDesc = accInfo.getMessage("ELECVOTE_VOTE_LIMIT_SUPERVISOR_TEXT").replace("{0}", String.valueOf(chairmanCount));
			showError(msgDesc);
		} else {
			result = true;
			selectedCount = cnt;
		}
		return result;
	}
	
	/**
	 * Zeroes every vote field and clears every checkbox, so nothing is voted and the whole total
	 * remains.
	 */
	private void forfeitAll(){
		for(int i = 0; i < candidateRows.size(); i++){
			candidateRows.get(i).votesEdit.setText("0");
			candidateRows.get(i).checkBox.setChecked(false);
		}
		updateWeightTexts("0", totalWeight);
	}
	
	/**
	 * Recomputes the totals from the vote fields. For example, with a total of 3000 and fields
	 * 1000, 500 and empty, the labels show 1500 voted and 1500 remaining. Overspending gives a
	 * negative remainder, which updateWeightTexts shows in red.
	 */
	final void updateVoteSummary() {
		String alreadyVotedWeights = "0";
		String weightsNotVoted = totalWeight;
		int checkedCnt = 0;
		
		for(int i = 0; i < candidateRows.size(); i++){
			EditText etVotes = candidateRows.get(i).votesEdit;
			if(etVotes.getText() != null &&
				!etVotes.getText().toString().equals("") && !etVotes.getText().toString().equals("0") ){
				checkedCnt ++;
				String votesTotal = candidateRows.get(i).votesEdit.getText().toString();
				if(!votesTotal.equals("") && !votesTotal.equals("0")) {
					alreadyVotedWeights = NumberUtils.add(alreadyVotedWeights, votesTotal);
					weightsNotVoted = NumberUtils.subtract(weightsNotVoted, votesTotal);
				}
			}
		}
		updateWeightTexts(alreadyVotedWeights, weightsNotVoted);

		
		Button btnAll = (Button) contentView
				.findViewById(TradeViewIds.btn_choice);
		// When every row holds votes, the button offers cancel and the next press unchecks all the
		// rows.
		if (checkedCnt >= candidateRows.size()) {
			allSelected = false;
			btnAll.setText(getResources().getText(
					TradeStringIds.vote_all_cancel));
		} else {
			allSelected = true;
			btnAll.setText(getResources().getText(
					TradeStringIds.vote_all_choice));
		}
	}
	
	/**
	 * Same button logic as updateVoteSummary, but counted from checkboxes rather than vote fields.
	 */
	final void updateSelectAllState() {
		int checkedCnt = 0;
		for(int i = 0; i < candidateRows.size(); i++){
			if(candidateRows.get(i).checkBox.isChecked()){
				checkedCnt ++;
			}
		}
		
		Button btnAll = (Button) contentView
				.findViewById(TradeViewIds.btn_choice);
		if (checkedCnt >= candidateRows.size()) {
			allSelected = false;
			btnAll.setText(getResources().getText(
					TradeStringIds.vote_all_cancel));
		} else {
			allSelected = true;
			btnAll.setText(getResources().getText(
					TradeStringIds.vote_all_choice));
		}
	}

	/**
	 * Formats both values; the not-voted label turns red when negative, and any parse failure
	 * leaves its colour as it was.
	 */
	private void updateWeightTexts(String already, String weightsNotVoted){
		String alreadyVoted = WeightFormat.getNewFormat(already);
		String notVoted = WeightFormat.getNewFormat(weightsNotVoted);
		this.tvWeightVotesDone.setText(alreadyVoted);
		this.tvWeightVotesNot.setText(notVoted);
		try {
			if (Long.parseLong(weightsNotVoted) < 0 || weightsNotVoted.contains("-")) {
				tvWeightVotesNot.setTextColor(Color.RED);
			} else {
				tvWeightVotesNot.setTextColor(0xFF0791D0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * On return code "0000" for the matching request, parses the LIST from the reply and passes it
	 * on with the stored vote JSON for the account-name check.
	 */
	@Override
	public void onRSFinish(BaseRSTel tel){
		super.onRSFinish(tel);
		String telCode = tel.getTelName();
		if(telCode.equals("") && tel.returnCode.equals("0000")){
			checkAccountNames(new TDCC008Data(tel.jsonObj.toString()).getLIST(),
					unconfirmedItems, confirmedItems,
					itemUtility.getJSONArraySupervisorVote());
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Cleared before restoring, so the restore runs only once per return to this page.
		if(isValidated) {
			isValidated = false;
			restoreCandidates();
		}
	}

	/**
	 * True only when a non-empty supervisor item list was saved earlier by collectVotes.
	 */
	private void detectExistingCandidates() {
		isValidated = (itemUtility.getArrayCandidateItemSupervisor() != null) && 
				(itemUtility.getArrayCandidateItemSupervisor().size() != 0);
	}

	/**
	 * Copies the saved list into a new list; the items themselves are shared with itemUtility.
	 */
	private void loadExistingCandidates() {
		ArrayList<CandidateItem> candidateArr = itemUtility.getArrayCandidateItemSupervisor();
		candidateItems = new ArrayList<CandidateItem>();
		for(int i = 0; i < candidateArr.size(); i++) {
			candidateItems.add(candidateArr.get(i));
		}
	}

	/**
	 * Picks the restore style by the election function code, like buildCandidateList does.
	 */
	private void restoreCandidates() {
		if(electionFnCode.equals("")) {
			restoreNormalRows();
		} else if(electionFnCode.equals("")) {
			restoreSupervisorRows();
		} else if(electionFnCode.equals("")) {
			restoreSupervisorRows();
		}
	}

	/**
	 * Resets each fixed row to "0" and unchecked, then looks for a saved item with the same
	 * account, ID, name and agency and copies its votes when they are non-zero. A match with zero
	 * votes only continues the search.
	 */
	private void restoreNormalRows() {
		for (int i = 0; i < candidateRows.size(); i++) {
			if (candidateRows.get(i).item != null) {
				String candidateAccountNo = candidateRows.get(i).item
						.getACCOUNT_NO();
				String candidateIdNo = candidateRows.get(i).item
						.getID_NO();
				String candidateName = candidateRows.get(i).item
						.getNAME();
				String candidateAgencyName = candidateRows.get(i).item
						.getAGENCY_NAME();

				EditText voteEdit = candidateRows.get(i).votesEdit;
				voteEdit.setText("0");

				CheckBox cb = candidateRows.get(i).checkBox;

				cb.setChecked(false);

				for (int j = 0; j < candidateItems.size(); j++) {
					if (candidateAccountNo.equals(candidateItems.get(j)
							.getACCOUNT_NO())
							&& candidateIdNo.equals(candidateItems.get(j)
									.getID_NO())
							&& candidateName.equals(candidateItems.get(j)
									.getNAME())
							&& candidateAgencyName.equals(candidateItems.get(j)
									.getAGENCY_NAME())) {
						String votesTotal = candidateItems.get(j)
								.getWEIGHTED_VOTES();
						if (votesTotal.equals("") || votesTotal.equals("0")) {
							continue;
						} else {
							cb.setChecked(false);
							voteEdit.setText(votesTotal);
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Clears every slot, then fills slot i from saved item i when that item has non-zero votes.
	 */
	private void restoreSupervisorRows() {
		for(int i = 0; i < candidateRows.size(); i++){
			candidateRows.get(i).accountNoEdit.setText("");
			candidateRows.get(i).nameEdit.setText("");
			candidateRows.get(i).idNoEdit.setText("");
			candidateRows.get(i).idNoEdit.setTag("");
			candidateRows.get(i).typeDescView.setText("");
			candidateRows.get(i).typeDescView.setTag("");
			candidateRows.get(i).identityTypeView.setText("");
			candidateRows.get(i).identityTypeView.setTag("");
			candidateRows.get(i).agencyEdit.setText("");
			candidateRows.get(i).agencyEdit.setEnabled(false);
			candidateRows.get(i).votesEdit.setText("");
			candidateRows.get(i).checkBox.setChecked(false);
			candidateRows.get(i).checkBox.setTag("");
		}

		// collectVotes stores only the non-zero slots, and validation keeps their count within
		// chairmanCount, so the items fit the slots and refill from the top in order.
		for(int i = 0; i < candidateItems.size(); i++){
			String weightVotes = candidateItems.get(i).getWEIGHTED_VOTES();
			if(weightVotes.equals("") || weightVotes.equals("0")) {
				continue;
			}else{
				candidateRows.get(i).accountNoEdit.setText(candidateItems.get(i).getACCOUNT_NO());
				candidateRows.get(i).nameEdit.setText(candidateItems.get(i).getNAME());
				candidateRows.get(i).idNoEdit.setText(candidateItems.get(i).getID_NO());
				candidateRows.get(i).typeDescView.setText(candidateItems.get(i).getCANDIDATE_TYPE_DESC());
				candidateRows.get(i).typeDescView.setTag(candidateItems.get(i).getCANDIDATE_TYPE());
				candidateRows.get(i).identityTypeView.setText(candidateItems.get(i).getIDENTITY_TYPE_DESC());
				candidateRows.get(i).identityTypeView.setTag(candidateItems.get(i).getIDENTITY_TYPE());
				candidateRows.get(i).agencyEdit.setText(candidateItems.get(i).getAGENCY_NAME());
				if(candidateItems.get(i).getAGENCY_NAME() != null && !candidateItems.get(i).getAGENCY_NAME().equals("")) {
					candidateRows.get(i).agencyEdit.setEnabled(true);
				}
				candidateRows.get(i).votesEdit.setText(weightVotes);
				candidateRows.get(i).checkBox.setChecked(false);
			}
		}

	}

}
