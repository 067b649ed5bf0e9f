/*
 * Shows the read-only confirmation screen for an electronic vote and submits it. onCreateView
 * inflates the shared detail layout, hides the selection and state sections, applies either the
 * TDCC005 or the TDCC003 response held by itemUtility, and calls bindData. bindData fills the
 * header fields, the matter rows and the candidate sections, then wires the confirm, fix and
 * cancel buttons. Confirm leads to submitVote, which builds, hashes and sends the vote payload;
 * onRSFinish matches the reply by telName and shows the result dialog. Fix pops back to the voting
 * entry, and cancel asks for confirmation before resetting itemUtility.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.vote.object.CandidateItem;
import com.drateto.securities.vote.object.TDCCMattersItem;
import com.drateto.securities.vote.requestdata.TDCC004;
import com.drateto.securities.vote.responsedata.TDCC004Data;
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

public class VoteMainDetailFragment extends VoteDetailFragment2{
	/**
	 * Set in onCreateView; bindConfirmButtons looks up the three buttons inside it, so bindData
	 * must not run before this assignment.
	 */
	private LinearLayout confirmView;
	/**
	 * The same value names the outgoing request in submitVote and is compared against each reply's
	 * tel name in onRSFinish; this class ignores replies under any other name.
	 */
	protected String telName = "";
	/**
	 * Vote choices keyed by matter id, taken from itemUtility in bindData and read by
	 * getMatterVote; it stays null until then, and getMatterVote handles that case.
	 */
	private JSONObject matterVoteJson;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Decided once per creation; onCreateView uses it to choose which stored response to
		// apply.
		hasPendingError = itemUtility.isFix();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(TradeLayouts.elec_vote_main_detail, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);

		setTitleText(this.accInfo.getMessage("ELECVOTE_TITLE_CONFIRM_TEXT"));
		setupBackButton();
		setMenuButtonVisible(false, null);

		LinearLayout layout_detail_title = (LinearLayout) contentView
				.findViewById(TradeViewIds.layout_detail_title);
		LinearLayout layout_detail_state = (LinearLayout) contentView
				.findViewById(TradeViewIds.layout_detail_state);
		LinearLayout layout_detail_title_vote = (LinearLayout) contentView
				.findViewById(TradeViewIds.layout_detail_title_vote);
		layout_detail_title.setVisibility(View.GONE);
		layout_detail_state.setVisibility(View.GONE);
		layout_detail_title_vote.setVisibility(View.VISIBLE);

		titleView = (TextView) contentView
				.findViewById(TradeViewIds.tv_vote_title_text);
		meetingDateView = (TextView) contentView
				.findViewById(TradeViewIds.tv_vote_title_meeting_date_text);

		contentView.findViewById(TradeViewIds.layout_vote_select)
				.setVisibility(View.GONE);
		confirmView = (LinearLayout) contentView
				.findViewById(TradeViewIds.layout_vote_confirm_view);
		confirmView.setVisibility(View.VISIBLE);

		// With hasPendingError the TDCC005 response is applied, otherwise the TDCC003 one; either
		// way it is applied before bindData reads itemUtility.
		if (hasPendingError) {
			applyTdcc005Data(itemUtility.getRs005());
		} else {
			applyTdcc003Data(itemUtility.getRs());
		}
		bindData();

		TextView browse_data = (TextView) contentView
				.findViewById(TradeViewIds.btn_browse_data);
		browse_data.setVisibility(View.GONE);

		return contentView;
	}

	@Override
	public void bindData() {
		titleView.setText(itemUtility.getTitle());
		// meetingDateView may be missing from the layout, so the date is set only when the view
		// was found. A date of exactly eight characters goes through formatDate; any other length,
		// or null, is shown as returned.
		if (meetingDateView != null) {
			String meetingStr = itemUtility.getMEETING_DATE();
			if (meetingStr != null && meetingStr.length() == 8) {
				meetingStr = formatDate(meetingStr);
				meetingDateView.setText(meetingStr);
			} else {
				meetingDateView.setText(itemUtility.getMEETING_DATE());
			}
		}

		accountNameView.setText(itemUtility.getAccountName());
		accountNoView.setText(itemUtility.getACCOUNT_NO());

		// The weight starts from the account's weighted votes. It is then overwritten by
		// MATTER_VOTE_AMOUNT from the TDCC003 response when that has a value, otherwise from the
		// TDCC005 response; when both have a value, the TDCC003 one wins.
		weightView.setText(WeightFormat.getNewFormat(itemUtility
				.getWeightedVotes()));
		if (itemUtility.getRs() != null
				&& itemUtility.getRs().getMATTER_VOTE_AMOUNT() != null
				&& !itemUtility.getRs().getMATTER_VOTE_AMOUNT().equals("")) {
			weightView.setText(WeightFormat.getNewFormat(itemUtility
					.getRs().getMATTER_VOTE_AMOUNT()));
		} else if (itemUtility.getRs005() != null
				&& itemUtility.getRs005().getMATTER_VOTE_AMOUNT() != null
				&& !itemUtility.getRs005().getMATTER_VOTE_AMOUNT()
						.equals("")) {
			weightView.setText(WeightFormat.getNewFormat(itemUtility
					.getRs005().getMATTER_VOTE_AMOUNT()));
		}

		// matterVoteJson is loaded after the title rows but before the matter sections, so the
		// rows that addMatterViews builds can read the stored choices.
		bindMatterTitles();
		bindVoteMatterTitles();
		matterVoteJson = itemUtility.getJSONObjectVote();
		bindSpecialMatters();
		bindReportMatters();
		bindAdmitMatters();
		bindDiscussMatters();
		bindVoteMatters();
		bindOtherMatters();
		bindConfirmButtons();
	}

	@Override
	protected void bindVoteMatters() {
		LinearLayout layout_detail_vote_matters_context = (LinearLayout) contentView
				.findViewById(TradeViewIds.layout_detail_vote_matters_context);
		// No elections: hide the section title and add two sections without candidates, named by
		// the vote type names from itemUtility.
		if (directorVote == null && supervisorVote == null) {
			LinearLayout layout_detail_vote_matters_title = (LinearLayout) contentView
					.findViewById(TradeViewIds.layout_detail_vote_matters_title);
			layout_detail_vote_matters_title.setVisibility(View.GONE);

			try {
				addCandidateViews("", itemUtility
						.getDIRECTOR_VOTE_TYPE_NAME(),
						layout_detail_vote_matters_context, null, false);
				addCandidateViews("", itemUtility
						.getSUPERVISIOR_VOTE_TYPE_NAME(),
						layout_detail_vote_matters_context, null, false);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		} else if (directorVote != null && supervisorVote != null) {
			LinearLayout layout_detail_item = (LinearLayout) activity
					.getLayoutInflater().inflate(
							TradeLayouts.elec_vote_main_detail_item, null);
			final TextView tv_detail_item_text = (TextView) layout_detail_item
					.findViewById(TradeViewIds.tv_detail_item_text);
			tv_detail_item_text.setVisibility(View.GONE);
			final DratetoButton btn_detail_item_vote = (DratetoButton) layout_detail_item
					.findViewById(TradeViewIds.btn_detail_item_vote);
			btn_detail_item_vote.setVisibility(View.GONE);
			layout_detail_vote_matters_context.addView(layout_detail_item);

			try {
				addCandidateViews("", directorVote
						.getString("ELECTION_FN_DESC"),
						layout_detail_vote_matters_context,
						itemUtility.getArrayCandidateItemDirector(), true);
				addCandidateViews("", supervisorVote
						.getString("ELECTION_FN_DESC"),
						layout_detail_vote_matters_context,
						itemUtility.getArrayCandidateItemSupervisor(),
						false);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		} else {
			// Exactly one election: the same stripped row, then each side in its own try, so a
			// failure on one side still lets the other be added. The missing side gets an empty
			// section; its isShow true is ignored by the empty-list branch of addCandidateViews.
			LinearLayout layout_detail_item = (LinearLayout) activity
					.getLayoutInflater().inflate(
							TradeLayouts.elec_vote_main_detail_item, null);
			final TextView tv_detail_item_text = (TextView) layout_detail_item
					.findViewById(TradeViewIds.tv_detail_item_text);
			tv_detail_item_text.setVisibility(View.GONE);
			final DratetoButton btn_detail_item_vote = (DratetoButton) layout_detail_item
					.findViewById(TradeViewIds.btn_detail_item_vote);
			btn_detail_item_vote.setVisibility(View.GONE);
			layout_detail_vote_matters_context.addView(layout_detail_item);

			try {
				if(directorVote != null) {
					addCandidateViews("", directorVote
							.getString("ELECTION_FN_DESC"),
							layout_detail_vote_matters_context,
							itemUtility.getArrayCandidateItemDirector(),
							true);
				} else {
					addCandidateViews("", "",
							layout_detail_vote_matters_context, null, true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			try {
				if (supervisorVote != null) {
					addCandidateViews("", supervisorVote
							.getString("ELECTION_FN_DESC"),
							layout_detail_vote_matters_context,
							itemUtility.getArrayCandidateItemSupervisor(),
							true);
				} else {
					addCandidateViews("", "",
							layout_detail_vote_matters_context, null, true);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void addCandidateViews(String e, String name,
			LinearLayout layout,
			ArrayList<CandidateItem> candidateItems, boolean isShow) {
		// Null or empty candidate list: one header-only view carrying e and name, with the
		// description and candidate table hidden, so the section still appears.
		if (candidateItems == null || candidateItems.size() == 0) {
			LinearLayout layout_candidateItem = (LinearLayout) activity
					.getLayoutInflater().inflate(
							TradeLayouts.elec_vote_candidate_view, null);
			layout_candidateItem.findViewById(
					TradeViewIds.layout_vote_matter_describe)
					.setVisibility(View.GONE);
			layout_candidateItem.findViewById(TradeViewIds.layout_fn_name)
					.setVisibility(View.VISIBLE);
			final TextView tv_fn_name = (TextView) layout_candidateItem
					.findViewById(TradeViewIds.tv_fn_name);
			tv_fn_name.setText(e + "");
			final TextView tv_fn_desc = (TextView) layout_candidateItem
					.findViewById(TradeViewIds.tv_fn_desc);
			tv_fn_desc.setVisibility(View.VISIBLE);
			tv_fn_desc.setText(name);
			layout_candidateItem.findViewById(TradeViewIds.vote_table_list)
					.setVisibility(View.GONE);
			layout.addView(layout_candidateItem);
		}else{
			// Otherwise one view is inflated per candidate; for example, three candidates give
			// three views, and only the first carries the section header and, when isShow is set,
			// the description.
			LinearLayout[] layout_candidateItems = new LinearLayout[candidateItems
					.size()];
			for (int i = 0; i < candidateItems.size(); i++) {
	
				layout_candidateItems[i] = (LinearLayout) activity
						.getLayoutInflater().inflate(
								TradeLayouts.elec_vote_candidate_view, null);
				if (i == 0) {
					if (isShow) {
						layout_candidateItems[i].findViewById(
								TradeViewIds.layout_vote_matter_describe).setVisibility(
								View.VISIBLE);
						final TextView tv_vote_matter_describe = (TextView) layout_candidateItems[i]
								.findViewById(TradeViewIds.tv_vote_matter_describe);
						String description = "";
						// The description defaults to the director's DESCRIBE; a missing key or a
						// null directorVote is logged and leaves the initial value in place.
						try {
							description = directorVote.getString("DESCRIBE");
						} catch (JSONException e2) {
							e2.printStackTrace();
						} catch (NullPointerException e2) {
							e2.printStackTrace();
						}
						try {
							// Only the supervisor section, shown when there is no director election, takes its description.
							if (directorVote == null)
								description = supervisorVote.getString("DESCRIBE");
						} catch (JSONException e2) {
							e2.printStackTrace();
						} catch (NullPointerException e2) {
							e2.printStackTrace();
						}
						tv_vote_matter_describe.setText(description);
					}
					layout_candidateItems[i].findViewById(TradeViewIds.layout_fn_name)
							.setVisibility(View.VISIBLE);
					final TextView tv_fn_name = (TextView) layout_candidateItems[i]
							.findViewById(TradeViewIds.tv_fn_name);
					tv_fn_name.setText(e + "");
					final TextView tv_fn_desc = (TextView) layout_candidateItems[i]
							.findViewById(TradeViewIds.tv_fn_desc);
					tv_fn_desc.setVisibility(View.VISIBLE);
					tv_fn_desc.setText(name);
				}
				final TextView tv_candidate_type_desc = (TextView) layout_candidateItems[i]
						.findViewById(TradeViewIds.tv_candidate_type_desc);
				final TextView tv_candidate_account_no = (TextView) layout_candidateItems[i]
						.findViewById(TradeViewIds.tv_candidate_account_no);
				final TextView tv_candidate_id = (TextView) layout_candidateItems[i]
						.findViewById(TradeViewIds.tv_candidate_id);
				final TextView tv_candidate_name = (TextView) layout_candidateItems[i]
						.findViewById(TradeViewIds.tv_candidate_name);
				final TextView tv_candidate_agency_name = (TextView) layout_candidateItems[i]
						.findViewById(TradeViewIds.tv_candidate_agency_name);
				final TextView tv_candidate_state = (TextView) layout_candidateItems[i]
						.findViewById(TradeViewIds.tv_candidate_state);
	
				// Each row shows the candidate's type, trimmed account number, trimmed masked ID,
				// agency, name and formatted weighted votes.
				final CandidateItem candidateItem = candidateItems.get(i);
				tv_candidate_type_desc.setText(candidateItem
						.getCANDIDATE_TYPE_DESC());
				tv_candidate_account_no.setText(candidateItem.getACCOUNT_NO()
						.trim());
				tv_candidate_id.setText(candidateItem.getID_NO_MASK().trim());
				tv_candidate_agency_name.setText(candidateItem.getAGENCY_NAME());
				tv_candidate_name.setText(candidateItem.getNAME());
				tv_candidate_state.setText(WeightFormat
						.getNewFormat(candidateItem.getWEIGHTED_VOTES()));
				// Views are appended in list order after whatever layout already holds, so
				// sections stack in the order bindVoteMatters calls this method.
				layout.addView(layout_candidateItems[i]);
			}
		}
	}

	@Override
	public void addMatterViews(ArrayList<TDCCMattersItem> matterItems,
			LinearLayout layout) {
		// One row per matter with its description; the vote button shows the stored choice and is
		// disabled when getMatterVote returns text, and is hidden otherwise.
		LinearLayout[] layout_matterItems = new LinearLayout[matterItems.size()];
		for (int i = 0; i < matterItems.size(); i++) {
			layout_matterItems[i] = (LinearLayout) activity
					.getLayoutInflater().inflate(
							TradeLayouts.elec_vote_main_detail_item, null);
			final TextView tv_detail_item_text = (TextView) layout_matterItems[i]
					.findViewById(TradeViewIds.tv_detail_item_text);
			tv_detail_item_text.setText(matterItems.get(i).getDESCRIBE());
			final DratetoButton btn_detail_item_vote = (DratetoButton) layout_matterItems[i]
					.findViewById(TradeViewIds.btn_detail_item_vote);
			String matterId = matterItems.get(i).getMATTER_ID();
			if (!getMatterVote(matterId).equals("")) {
				btn_detail_item_vote.setText(getMatterVote(matterId));
				btn_detail_item_vote.setEnabled(false);
			} else {
				btn_detail_item_vote.setVisibility(View.GONE);
			}

			layout.addView(layout_matterItems[i]);
		}
	}

	/**
	 * Looks up matterId in matterVoteJson; a missing key, or a matterVoteJson not yet loaded, is
	 * caught and logged instead of propagating.
	 */
	private String getMatterVote(String matterId) {
		String matterVote = null;
		try {
			matterVote = matterVoteJson.getString(matterId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (NullPointerException e1) {
			e1.printStackTrace();
		}
		if (matterVote != null) {
			if (matterVote.equals(""))
				return "";
			if (matterVote.equals(""))
				return "";
			if (matterVote.equals(""))
				return "";
		}
		return "";
	}

	/**
	 * Wires the confirmation row: ok submits, fix returns to the voting entry, and cancel asks
	 * before resetting. The ok and fix views are passed to ConfirmSubmitListener so both can be
	 * disabled on submit.
	 */
	private void bindConfirmButtons() {
		final LinearLayout layout_vote_confirm_ok = (LinearLayout) confirmView
				.findViewById(TradeViewIds.layout_vote_confirm_ok);
		final LinearLayout layout_vote_confirm_fix = (LinearLayout) confirmView
				.findViewById(TradeViewIds.layout_vote_confirm_fix);
		final LinearLayout layout_vote_confirm_cancel = (LinearLayout) confirmView
				.findViewById(TradeViewIds.layout_vote_confirm_cancel);

		layout_vote_confirm_ok
				.setOnClickListener(new ConfirmSubmitListener(this, layout_vote_confirm_ok,
						layout_vote_confirm_fix));

		layout_vote_confirm_fix.setOnClickListener(new ReturnToMainListener(this));

		layout_vote_confirm_cancel
				.setOnClickListener(new CancelConfirmListener(this));
	}

	// 送出表決
	final void submitVote() {
		// Builds the payload from itemUtility: stock, meeting date, account, per-matter votes, and
		// the director and supervisor vote arrays. A JSONException stops filling at that key, and
		// the partly filled object is still hashed and sent.
		final TDCC004 tdcc_004 = new TDCC004();

		String account = "";
		String strU_ID_NO = buildSignature();
		JSONObject step2_data = new JSONObject();
		try {
			step2_data.put("STOCK_ID", itemUtility.getSTOCK_ID());
			step2_data.put("MEETING_DATE", itemUtility.getMEETING_DATE());
			step2_data.put("ACCOUNT_NO", itemUtility.getACCOUNT_NO());
			step2_data.put("MATTER", itemUtility.getJSONObjectVote());
			step2_data.put("DIRECTOR", itemUtility
					.getJSONArrayDirectorVote());
			step2_data.put("SUPERVISOR", itemUtility
					.getJSONArraySupervisorVote());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// strAuth is the SHA1 result over the payload's JSON text, so step2_data must be complete
		// before this point; if hashing fails, strAuth keeps its initial value.
		String strAuth = "";
		try {
			strAuth = SHA1.getResult(step2_data.toString());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Header and data are set before setAllData, and the request body is tdcc_004.jsonObj as
		// read after that call.
		tdcc_004.setHeader(activity, telName, requestBuilder.getSessionID());
		tdcc_004.setData(account, strU_ID_NO, step2_data, strAuth);
		tdcc_004.setAllData();
		sendTdccRequest(telName.replace(account, ""), tdcc_004.jsonObj.toString());
	}

	@Override
	public void onRSFinish(final BaseRSTel rs) {
		// Base handling runs first; this method reacts only to replies under telName with return
		// code 0000, so other codes get no dialog from here.
		super.onRSFinish(rs);
		if (rs.getTelName().equals(telName)) {
			if (rs.returnCode.equals("0000")) {
				final TDCC004Data data004 = new TDCC004Data(rs.jsonObj
						.toString());
				String title = "";
				// The dialog text defaults to the localized status message and is replaced by the
				// server message when that is non-empty; the lottery message is cleared whenever
				// the LOTTERY field is non-empty.
				String context = this.accInfo
						.getMessage("ELECVOTE_STATU_CONTEXT_TEXT");
				if (!data004.getMessage().equals("")) {
					context = data004.getMessage();
				}
				String scope = data004.getLOTTERY();
				String lottery = data004.getLOTTERY_MSG();
				if (!scope.equals("")) {
					lottery = "";
				}
				showStatusDialogWithLottery(title, context, data004.getMessage(),
						lottery, "");
			}
		}
	}

	final void returnToMain() {
		// Flags 0 pops every entry above the one named VoteMainDetailVote but keeps that entry,
		// making it the visible screen.
		this.getFragmentManager().popBackStack("VoteMainDetailVote", 0);
	}

}
