/*
 * Vote list screen. On creation it reads the securities code and vote status from the arguments,
 * sets up an empty list adapter and requests page one of the TDCC002 query. Each reply reaches
 * onRSFinish, which either replaces the list or, in the append mode set by the load-more bar,
 * appends rows and rebuilds the adapter; it then refreshes the paging bar. Row handlers call
 * buildDetailArguments and openQueryFragment, and they share rootView, listView2, hasDoneSelection
 * and appendMode with this class.
 */
package com.drateto.trade.vote;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.securities.vote.connection.ConnectionRSListener;
import com.drateto.securities.vote.requestdata.TDCC002;
import com.drateto.securities.vote.responsedata.TDCC002Data;
import com.drateto.securities.vote.tel.BaseRSTel;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.NumberUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class VoteMainFragment extends VoteBaseFragment implements ConnectionRSListener {
	
	String requestId = "";
	boolean returnedFromDetail = false;
	/**
	 * Page index last reported by the server; load-more requests the page after it.
	 */
	int currentPage = 1;
	/**
	 * Set by the load-more bar so the next reply is appended instead of replacing the list;
	 * onRSFinish clears it.
	 */
	boolean appendMode = false;
	/**
	 * True while a row is checked and its action bar shows; set by the check handlers, cleared by
	 * load-more.
	 */
	boolean hasDoneSelection = false;
	
	private VoteListAdapter adapter;
	private TextView titleView2;
	private String securitiesCode = "";
	/**
	 * Static, so every instance of this fragment shares it; it picks the adapter's check handler
	 * and the list title.
	 */
	private static int voteStatusMode = 0;
	
	ViewGroup container;
	
	String voteStatus = "";
	ListView listView2;
	
	View rootView;
	
	// The overlapping meeting notice is shown only once per fragment.
	private boolean showOverlapMessage = true;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getArguments() != null) {
			securitiesCode = getArguments().getString("SECURITIES", "");
			voteStatus = getArguments().getString("VOTE_STATUS", "");
		}else {
			hasPendingError = false;
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		this.container = container;
		
		contentView = inflater.inflate(TradeLayouts.elec_vote_main, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		
		setupBackButton();
		
		setTitleText(accInfo.getMessage("ELECVOTE_TITLE_MAIN_TEXT"));
		
		rootView = inflater.inflate(TradeLayouts.elec_vote_main_select, container,
				false);
		listView2 = (ListView) rootView.findViewById(TradeViewIds.lv_vote_select);
		titleView2 = (TextView) rootView.findViewById(TradeViewIds.vote_main_title_item1);
		
		JSONArray legalList = new JSONArray();
		// The adapter starts empty in mode 0; setListData installs the rows and the real mode once
		// the first page arrives.
		adapter = new VoteListAdapter(this, activity, 0, legalList);
		
		listView2.setCacheColorHint(0);
		listView2.setDivider(getDivider());
		listView2.setDividerHeight(getDividerHeight());
		
		listView2.setAdapter(adapter);
		
		if (voteStatus.equals(""))
			voteStatusMode = 0;
		else if (voteStatus.equals(""))
			voteStatusMode = 1;
		if (voteStatus.equals(""))
			voteStatusMode = 2;
		
		requestPage("1");
		
		return rootView;
	}
	
	@Override
	protected void setupBackButton() {
		Button backButton = (Button) actionBarView
				.findViewWithTag("BtnBack");
		backButton.setOnClickListener(new BackClickListener2(this));
	}
	
	protected int getDividerHeight() {
		return 0;
	}
	
	protected Drawable getDivider() {
		return new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
				new int[] { 0x00000000, 0x00000000, 0x00000000 });
	}
	
	/**
	 * Resets itemUtility, then swaps this fragment for the detail-vote screen and adds it to the
	 * back stack.
	 */
	void openDetailFragment(Bundle args) {
		itemUtility.init();
		Fragment fragment = new VoteMainDetailFragment2();
		fragment.setArguments(args);
		getFragmentManager().beginTransaction()
				.replace(getId(), fragment, "VoteMainDetailVote")
				.addToBackStack("VoteMainDetailVote").commit();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 100 with a result Intent reloads page one.
		if (requestCode == 100) {
			if (data == null) {
				return;
			} else {
				returnedFromDetail = true;
				requestPage("1");
			}
		}
	}
	
	/**
	 * Page index and total pages are parsed as integers, so a non-numeric value throws. The load
	 * bar shows while index is below total; for example, page 2 of 5 shows it and page 5 of 5
	 * hides it.
	 */
	private void updatePaging(TDCC002Data data2) {
		String totalCount = data2.getTOTAL_COUNT();
		String pageIndex = data2.getPAGE_INDEX();
		String pageSize = data2.getPAGE_SIZE();
		String totalPage = data2.getTOTAL_PAGE();
		
		int p = Integer.parseInt(pageIndex);
		int t = Integer.parseInt(totalPage);
		
		currentPage = p;
		
		boolean hasNextPage = p < t;
		
		if (rootView != null) {
			LinearLayout layoutLoadInfo = (LinearLayout) rootView
					.findViewById(TradeViewIds.layout_load_info);
			if (hasNextPage) {
				layoutLoadInfo.setVisibility(View.VISIBLE);
				layoutLoadInfo.setEnabled(true);
				((TextView) layoutLoadInfo
						.findViewById(TradeViewIds.tv_load_info))
						.setText(accInfo
								.getMessage("ELECVOTE_LOAD_INFO_TEXT")
								.replace(
										"{0}",
										NumberUtils.getRange(pageSize,
												pageIndex)).replace("{1}",
										totalCount));
				layoutLoadInfo.setOnClickListener(new LoadMoreClickListener(this));
			} else {
				layoutLoadInfo.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Copies STOCK_ID, MEETING_DATE and ACCOUNT_NO from the row plus both flags; a missing field
	 * leaves out that key and all later ones. fix is unboxed, so it must not be null.
	 */
	Bundle buildDetailArguments(int pos, boolean delete, Boolean fix) {
		Bundle args = new Bundle();
		String stockId = "";
		try {
			JSONArray jsonArray = adapter.getData();
			
			stockId = jsonArray.getJSONObject(pos).getString("STOCK_ID");
			args.putString("STOCK_ID", stockId);
			args.putString("MEETING_DATE", jsonArray.getJSONObject(pos).getString("MEETING_DATE"));
			args.putString("ACCOUNT_NO", jsonArray.getJSONObject(pos).getString("ACCOUNT_NO"));
			args.putBoolean("DELETE", delete);
			args.putBoolean("FIX", fix);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return args;
	}
	
	/**
	 * Chooses the record-detail or vote-detail screen from the mode string and swaps it in on the
	 * back stack; a mode matching neither opens nothing.
	 */
	void openQueryFragment(String mode, Bundle args) {
		
		if (mode.equals("") || mode.equals("")) {
			Fragment fragment = new VoteRecordDetailFragment();
			fragment.setArguments(args);
			getFragmentManager().beginTransaction()
					.replace(getId(), fragment, "VoteMainDetailQuery")
					.addToBackStack(null).commit();
		}else if (mode.equals("")) {
			Fragment fragment = new VoteDetailFragment();
			fragment.setArguments(args);
			getFragmentManager().beginTransaction()
					.replace(getId(), fragment, "VoteMainDetailQueryVoteDone")
					.addToBackStack(null).commit();
		}
	}
	
	/**
	 * Builds the TDCC002 body from the user id, securities code, vote status and page index, then
	 * wraps it with the request id and vote version and sends it. The reply arrives in onRSFinish.
	 */
	void requestPage(String page) {
		TDCC002 payload = new TDCC002();
		payload.setID_NO(userInfo.getID());
		payload.setSECURITIES(securitiesCode);
		payload.setVOTE_STATUS(voteStatus);
		payload.setPAGE_INDEX(String.valueOf(page));
		
		String listPayload = requestBuilder.getTDCC002RequestData(payload);
		
		requestBuilder.setRequestVersion(voteVersion);
		String request = requestBuilder.getAllRequestData(requestId,
				listPayload);
		
		String requestPay = requestId.replace("", "");
		sendTdccRequest(requestPay, request);
	}
	
	private void setListData(JSONArray array) {
		adapter.setData(array);
		adapter.setMode(voteStatusMode);
		
		listView2.setAdapter(adapter);
	}
	
	/**
	 * Appends into the current adapter's own array, then builds a new adapter over it, so every
	 * row view is inflated again and earlier checks are lost.
	 */
	private void appendListData(JSONArray array) {
		JSONArray current = adapter.getData();
		
		for (int i = 0; i < array.length(); i++) {
			try {
				current.put(array.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		adapter = new VoteListAdapter(this, activity,
				voteStatusMode, current);
		listView2.setAdapter(adapter);
	}
	
	@Override
	public void onRSFinish(BaseRSTel rsTel) {
		super.onRSFinish(rsTel);
		
		if (rsTel.getTelName().equals("")) {
			if (rsTel.returnCode.equals("0000")) {
				
				TDCC002Data data = new TDCC002Data(rsTel.jsonObj.toString());
				
				// No rows shows the no-data message and leaves the screen, yet the rest of this
				// reply is still processed.
				if (data.getTOTAL_COUNT().equals("0")) {
					showError(accInfo.getMessage("ELECVOTE_SEARCH_NO_DATA_TEXT"));
					goBack();
				}
				
				if (showOverlapMessage) {
					if (data.getOVERLAP_MEETING_MSG() != null
							&& !data.getOVERLAP_MEETING_MSG().equals("")) {
						showOverlapMessage = false;
						sendMessageToHandler(
								1,
								new StringBuffer(data.getOVERLAP_MEETING_MSG()
										.replaceAll("", "\n")).toString(),
								3);
					}
				}
				
				// In append mode the flag is cleared and rows are added, then the list is redrawn
				// and scrolled to the top.
				if (!appendMode) {
					setListData(data.getLIST());
				}else {
					appendMode = false;
					appendListData(data.getLIST());
					
					adapter.notifyDataSetChanged();
					listView2.invalidateViews();
					
					scrollToPosition(0);
				}
				
				updatePaging(data);
				
				if (voteStatusMode == 0)
					titleView2.setText("");
				else if (voteStatusMode == 1)
					titleView2.setText("");
				else if (voteStatusMode == 2)
					titleView2.setText("");
			}
		}
	}
	
	private void scrollToPosition(final int pos) {
		listView2.post(new ScrollToPositionRunnable(this, pos));
	}
	
}
