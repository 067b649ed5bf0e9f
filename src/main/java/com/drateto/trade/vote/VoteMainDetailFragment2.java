/*
 * Drives the vote page for ordinary matters. It requests data when isValidated is false, binds the
 * matter lists, and lets the user set choices on every matter button at once through the approve,
 * oppose and forfeit buttons. The fragment is its own click handler and tells those buttons and
 * the next button apart by the integer tags 0 to 3. Choices live as button hints. They are saved
 * into itemUtility's vote JSON before moving on and restored from it when an earlier vote exists.
 * openConfirmPage picks the next page from whichever director, supervisor or other matters exist.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.vote.util.WeightFormat;
import com.drateto.securities.vote.widget.DratetoButton;
import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteMainDetailFragment2 extends VoteDetailFragment2 implements View.OnClickListener {

	/**
	 * Marks the page as holding an earlier vote only when the stored vote JSON exists and has at
	 * least one key; bindData then restores the button hints from it.
	 */
	private void loadExistingVote() {
		JSONObject jobj = itemUtility.getJSONObjectVote();
		isValidated = jobj != null && jobj.length() > 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A true FIX argument sets hasPendingError, so onCreateView calls requestTdcc005 instead
		// of requestTdcc003; missing arguments or a missing key count as false.
		if (getArguments() == null || !getArguments().getBoolean("FIX", false)) {
			hasPendingError = false;
		} else {
			hasPendingError = true;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup cont, Bundle savedInstanceState) {
		// contentView is assigned before super.onCreateView, so it is already set when that call
		// runs.
		contentView = inf.inflate(TradeLayoutIds.elec_vote_main_detail, cont, false);
		super.onCreateView(inf, cont, savedInstanceState);
		
		setTitleText(accInfo.getMessage("ELECVOTE_TITLE_VOTE_TEXT"));
		
		titleView = (TextView) contentView.findViewById(TradeViewIds.tv_vote_title_text);
		meetingDateView = (TextView) contentView.findViewById(TradeViewIds.tv_vote_title_meeting_date_text);

		setupButtons(true, true);
		
		// isValidated is read here before loadExistingVote runs further down, so this check sees
		// the value it held before this call.
		if (!isValidated) {
			if (hasPendingError) {
				requestTdcc005();
			} else {
				requestTdcc003();
			}
		}

		LinearLayout detailLayout = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_title);
		LinearLayout detailStateLayout = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_state);
		LinearLayout detailTitleVoteLayout = (LinearLayout) contentView.findViewById(TradeViewIds.layout_detail_title_vote);

		// Only the vote title layout is shown on this page; the other two detail layouts are
		// hidden.
		detailLayout.setVisibility(View.GONE);
		detailStateLayout.setVisibility(View.GONE);
		detailTitleVoteLayout.setVisibility(View.VISIBLE);

		TextView btnBrowseData = (TextView) detailTitleVoteLayout.findViewById(TradeViewIds.btn_browse_data);
		btnBrowseData.setOnClickListener(new BrowseDataClickListener(this));

		// A fresh empty list each time the view is built; restoreVoteHints, validateChoices,
		// resetChoices and saveVoteHints all iterate it.
		voteButtons = new ArrayList<>();

		loadExistingVote();

		return contentView;
	}

	@Override
	protected void setupButtons(boolean isNextShow, boolean isCancelShow) {
		// 上一頁按鈕
		backButton = (Button) actionBarView.findViewWithTag("BtnBack");
		// The back button always goes through a confirm dialog rather than leaving at once.
		backButton.setOnClickListener(new BackClickListener(this));
		
		cancelButton = (Button) actionBarView.findViewById(TradeViewIds.btn_vote_cancel);
		// INVISIBLE rather than GONE keeps the hidden button's space in the action bar; the next
		// button is handled the same way below.
		if (isCancelShow) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(new CancelClickListener2(this));
		} else {
			cancelButton.setVisibility(View.INVISIBLE);
		}

		// 下一頁按鈕
		nextButton = (Button) actionBarView.findViewWithTag("BtnNext");
		if (isNextShow) {
			nextButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void bindData() {
		// 當議案皆為空時表示無議案資訊
		if (specialMatters == null && reportMatters == null && admitMatters == null && discussMatters == null) {
			// With no matters of any kind the page is skipped: backToSelect is set and
			// openConfirmPage moves on at once.
			backToSelect = true;
			openConfirmPage();
			return;
		}
		
		refreshHeader();

		// MATTER_VOTE_AMOUNT from getRs wins when non-empty, otherwise the one from getRs005 is
		// used; if both are null or empty, weightView keeps its current text.
		if (itemUtility.getRs() != null && itemUtility.getRs().getMATTER_VOTE_AMOUNT() != null &&
			!itemUtility.getRs().getMATTER_VOTE_AMOUNT().equals("")) {
			weightView.setText(WeightFormat.getNewFormat(itemUtility.getRs().getMATTER_VOTE_AMOUNT()));
		} else if (itemUtility.getRs005() != null && itemUtility.getRs005().getMATTER_VOTE_AMOUNT() != null &&
			!itemUtility.getRs005().getMATTER_VOTE_AMOUNT().equals("")) {
			weightView.setText(WeightFormat.getNewFormat(itemUtility.getRs005().getMATTER_VOTE_AMOUNT()));
		}

		bindMatterTitles();

		bindSpecialMatters();
		bindReportMatters();
		bindAdmitMatters();
		bindDiscussMatters();

		// The select layout and its button wiring appear only after all matter lists are bound.
		onLoadingChanged(true);

		if (infomations != null) {
			infoItems = parseInfomations(infomations);
		}

		if (isValidated) {
			// 修改
            isValidated = false;
            restoreVoteHints();
		}
	}

	/**
	 * Copies each saved choice back onto its button, keyed by the button's tag string. A tag
	 * missing from the JSON throws JSONException, which is printed and only skips that button's
	 * hint and style. This runs only after loadExistingVote found a non-empty object.
	 */
	private void restoreVoteHints() {
		JSONObject jobj = itemUtility.getJSONObjectVote();
		for (int i = 0; i < voteButtons.size(); i++) {
			DratetoButton button = voteButtons.get(i);

			try {
				String hint = jobj.getString(button.getTag().toString());
				button.setHint(hint);
				setButtonStyle(button);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Tags are the Integers set in onLoadingChanged; for example the next button's tag 3
		// becomes "3" and parses back to 3. A view without a numeric tag would throw here.
		final int type = Integer.parseInt(v.getTag().toString());
		if (type == 3) { // 下一頁
			validateChoices();
		} else {
			resetChoices(type);
		}
	}

	/**
	 * Counts the buttons whose text is empty. With none it moves on at once. Otherwise, for
	 * example, 2 empty buttons put "2" in place of {0} in the warning, whose listeners either
	 * continue or stay.
	 */
	private void validateChoices() {
		int noChoiceCount = 0;
		for (int i = 0; i < voteButtons.size(); i++) {
			DratetoButton button = voteButtons.get(i);
			if (button.getText().toString().equals("")) {
				noChoiceCount++;
			}
		}

		if (noChoiceCount == 0) {
			openConfirmPage();
		} else {
			DialogUtils.createThreeFieldDialog(
				activity,
				"",
				accInfo.getMessage("ELECVOTE_VOTE_NO_CHOICH_TEXT").replace("{0}", noChoiceCount+""),
				"",
				new NoChoiceConfirmListener(this),
				"",
				new NoChoiceDismissListener(this)).show();
		}
	}

	/**
	 * Applies one vote code to every button: type 0 sets hint A, 1 sets O and 2 sets C, each with
	 * empty text. Any other type changes nothing but still restyles the button.
	 */
	private void resetChoices(int type) {
		for (int i = 0; i < voteButtons.size(); i++) {
			DratetoButton button = voteButtons.get(i);
			if (type == 0) { // 全數贊成
				button.setText("");
				button.setHint("A");
			} else if (type == 1) { // 全數反對
				button.setText("");
				button.setHint("O");
			} else if (type == 2) { // 放棄
				button.setText("");
				button.setHint("C");
			}

			// The vote code labels the button, as when an earlier vote is restored.
			setButtonStyle(button);
		}
	}
	
	// 董事選舉和監察人選舉的例外處理
	final void openConfirmPage() {
		// 儲存選取的哪個贊成、反對、棄權項目
		saveVoteHints();
		
		// A director vote opens VoteMatterFragment, and a supervisor vote alone opens
		// VoteMatterFragment2. Without either, a null otherMatters opens VoteMainDetailFragment
		// and a non-null one opens OtherMattersFragment.
		if (directorVote != null || supervisorVote != null) {
			if (directorVote == null) {
				VoteMatterFragment2 frag = new VoteMatterFragment2();
				// Each branch replaces this fragment in its own container and adds the transaction
				// to the back stack, so back returns to this page.
				getFragmentManager()
					.beginTransaction()
					.replace(getId(), frag, "VoteMainDetailVoteSupervisor")
					.addToBackStack(null)
					.commit();
			} else {
				VoteMatterFragment frag = new VoteMatterFragment();
				getFragmentManager()
					.beginTransaction()
					.replace(getId(), frag, "VoteMainDetailVoteDirector")
					.addToBackStack(null)
					.commit();
			}
		} else {
			// 無董事、監察人之選舉狀況
			// 查看是否有 其他議案
			if (otherMatters == null) {
				// 無其他議案資訊
				VoteMainDetailFragment frag = new VoteMainDetailFragment();
				getFragmentManager()
					.beginTransaction()
					.replace(getId(), frag, "VoteMainDetailVoteConfirm")
					.addToBackStack(null)
					.commit();
			} else {
				OtherMattersFragment frag = new OtherMattersFragment();
				getFragmentManager()
					.beginTransaction()
					.replace(getId(), frag, "VoteMainDetailVoteOther")
					.addToBackStack(null)
					.commit();
			}
		}
	}

	/**
	 * Writes each tagged button's hint into the vote JSON under its tag string, storing an empty
	 * string when there is no hint; untagged buttons are skipped. restoreVoteHints reads the same
	 * keys.
	 */
	private void saveVoteHints() {
		for (int i = 0; i < voteButtons.size(); i++) {
			DratetoButton button = voteButtons.get(i);
			if (button.getTag() != null) {
				JSONObject jobj = itemUtility.getJSONObjectVote();
				String hintStr = "";

				if (button.getHint() != null) {
					hintStr = button.getHint().toString();
				}

				try {
					jobj.put(button.getTag().toString(), hintStr);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onLoadingChanged(boolean isLoadFinished) {
		// False hides the whole select layout. True shows it and tags approve, oppose and forfeit
		// 0, 1 and 2 and the next button 3, all routed to this fragment's onClick. nextButton must
		// already be set by setupButtons.
		LinearLayout selectLayout = (LinearLayout) contentView.findViewById(TradeViewIds.layout_vote_select);
		if (!isLoadFinished) {
			selectLayout.setVisibility(View.GONE);
		} else {
			selectLayout.setVisibility(View.VISIBLE);

			Button btnApprove = (Button) selectLayout.findViewById(TradeViewIds.btn_approve);
			Button btnOpposition = (Button) selectLayout.findViewById(TradeViewIds.btn_opposition);
			Button btnForfeit = (Button) selectLayout.findViewById(TradeViewIds.btn_forfeit);

			btnApprove.setOnClickListener(this);
			btnApprove.setTag(0);

			btnOpposition.setOnClickListener(this);
			btnOpposition.setTag(1);

			btnForfeit.setOnClickListener(this);
			btnForfeit.setTag(2);

			nextButton.setOnClickListener(this);
			nextButton.setTag(3);
		}
	}
}
