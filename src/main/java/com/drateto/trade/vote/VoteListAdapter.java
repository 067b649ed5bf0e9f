/*
 * List adapter over a JSONArray of vote rows. Each position gets one row view, inflated once and
 * cached by position, with a holder for its texts and checkbox. The checkbox id is set to the
 * position, which the check handlers and action-bar tags use to find the row. The mode picks each
 * row's check handler, and the adapter owns the click listeners the action bars attach;
 * selectOnlyItem, hasDuplicate and hasSameAccount serve those handlers.
 */
package com.drateto.trade.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.drateto.securities.vote.widget.DratetoCheckBox;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

class VoteListAdapter extends BaseAdapter {
	final VoteMainFragment fragment;
	private ArrayList<CheckBox> checkBoxes = new ArrayList<>();
	/**
	 * Holds one row view per position for the adapter's lifetime; selectOnlyItem walks keys 0
	 * through size minus one.
	 */
	private HashMap<Integer, View> viewCache = new HashMap<>();
	JSONArray data = new JSONArray();
	/**
	 * 1 and 2 pick the single and limit check handlers; any other value picks the multi handler.
	 */
	private int mode;

	/**
	 * Shared by the done and limit bars' query buttons, which carry the row position as their tag.
	 */
	View.OnClickListener queryClickListener = new VoteItemClickListener(this);

	private CompoundButton.OnCheckedChangeListener singleCheckListener = new DoneCheckedChangeListener(
			this);

	private CompoundButton.OnCheckedChangeListener limitCheckListener = new LimitCheckedChangeListener(
			this);

	private CompoundButton.OnCheckedChangeListener multiCheckListener = new VoteCheckChangeListener(
			this);

	private LayoutInflater inflater;

	/**
	 * The given array is kept by reference, so rows the fragment appends through getData show up
	 * here.
	 */
	public VoteListAdapter(VoteMainFragment fragment, Context context, int voteStatusMode, JSONArray legalList) {

		this.fragment = fragment;
		inflater = LayoutInflater.from(context);

		this.mode = voteStatusMode;
		data = legalList;
	}

	View.OnClickListener deleteClickListener = new VoteAccountNoClickListener(
			this);

	View.OnClickListener fixClickListener = new VoteQueryClickListener(this);

	View.OnClickListener detailClickListener = new VoteDetailClickListener(
			this);

	@Override
	public int getCount() {
		// A null array, as setData(null) would leave, counts as zero rows.
		return data != null ? data.length() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.length();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		VoteItemViewHolder holder;
		// convertView is ignored: after its first inflation, each position's view comes from the
		// cache.
		if (viewCache.get(position) == null) {
			view = inflater.inflate(TradeLayouts.elec_vote_main_listitem, null);
			holder = new VoteItemViewHolder(this.fragment);

			holder.checkBox = (DratetoCheckBox) view
					.findViewById(TradeViewIds.cb_vote);

			holder.companyName = (TextView) view
					.findViewById(TradeViewIds.tv_itemid);

			holder.accountNoText = (TextView) view
					.findViewById(TradeViewIds.tv_itemname);
			holder.stockIdText = (TextView) view
					.findViewById(TradeViewIds.tv_date_open);
			holder.statusText = (TextView) view
					.findViewById(TradeViewIds.tv_date_start);
			holder.duplicateText = (TextView) view
					.findViewById(TradeViewIds.tv_date_end);
			holder.countText = (TextView) view
					.findViewById(TradeViewIds.tv_state);
			holder.checkBox.setId(position);
			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (VoteItemViewHolder) view.getTag();
			// The old handler is detached here, and the mode's handler is attached below.
			holder.checkBox.setOnCheckedChangeListener(null);
		}

		try {
			TextView state = holder.countText;

			if (this.mode == 1) {
				state.setText("");
				holder.checkBox
						.setOnCheckedChangeListener(singleCheckListener);
			} else if (this.mode == 2) {
				state.setText("");
				holder.checkBox.setOnCheckedChangeListener(limitCheckListener);
			} else {
				state.setText("");
				holder.checkBox.setOnCheckedChangeListener(multiCheckListener);
			}

			holder.checkBox.setFocusable(false);
			checkBoxes.add(position, holder.checkBox);

			// A missing field throws out of the binding at that point, leaving later columns and
			// the mode-1 date check unset.
			holder.companyName.setText(data.getJSONObject(position).getString(
					"STOCK_ID"));

			holder.accountNoText.setText(data.getJSONObject(position).getString(
					"COMPANY_SHORT_NAME"));
			holder.stockIdText
					.setText(fragment.formatDate(data.getJSONObject(position)
							.getString("MEETING_DATE")));
			holder.statusText.setText(fragment.formatDate(data
					.getJSONObject(position).getString("VOTE_BEGIN_DATE")));
			holder.duplicateText.setText(fragment.formatDate(data
					.getJSONObject(position).getString("VOTE_END_DATE")));
			
			String sysDate = DateUtil.getDate("");

			// In mode 1, a row whose VOTE_END_DATE is below the value from DateUtil.getDate, both
			// parsed as integers, gets the limit handler instead. A parse failure is caught and
			// keeps the mode-1 handler.
			if (this.mode == 1)
				try {
					String endDate = data.getJSONObject(position).getString(
							"VOTE_END_DATE");
					// Once the voting period is over, the row behaves like a limited one.
					if (Integer.parseInt(sysDate) > Integer.parseInt(endDate)) {
						holder.checkBox
								.setOnCheckedChangeListener(limitCheckListener);
					} else {
						String revocable = data.getJSONObject(position)
								.getString("REVOCABLE");
						
						if ((revocable != null) && (revocable.equals(""))) {
							holder.checkBox.setTag("");
						} else {
							holder.checkBox.setTag("");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		holder.checkBox.postInvalidate();

		return view;
	}

	// Clears every check, applies the new state to the given row and reports whether any row is checked.
	boolean selectOnlyItem(int pos, boolean isChecked) {
		boolean deleteable = false;

		// Each setChecked that changes a box fires that row's check handler, so this method can be
		// re-entered while rows are cleared.
		for (int i = 0; i < viewCache.size(); i++) {
			View view = viewCache.get(i);

			if (((VoteItemViewHolder) view.getTag()).checkBox.isChecked()) {
				((VoteItemViewHolder) view.getTag()).checkBox.setChecked(false);
			}
		}

		View view = viewCache.get(pos);

		if (isChecked) {
			((VoteItemViewHolder) view.getTag()).checkBox.setChecked(true);

			deleteable = true;
		} else {
			((VoteItemViewHolder) view.getTag()).checkBox.setChecked(false);

			deleteable = false;
		}

		int count = 0;
		for (int i = 0; i < viewCache.size(); i++) {
			View row = viewCache.get(i);

			if (((VoteItemViewHolder) row.getTag()).checkBox.isChecked()) {
				count++;
			}
		}

		// True when the tapped row was checked or any cached row still is.
		boolean countDeleteable = count != 0;

		return countDeleteable || deleteable;
	}

	/**
	 * True only when two or more rows share this stock id and pass the DUPLICATE check; rows with
	 * a missing field are skipped.
	 */
	boolean hasDuplicate(String stockId) {
		int count = 0;

		for (int i = 0; i < data.length(); i++) {
			try {
				String duplicate = data.getJSONObject(i).getString("DUPLICATE");
				String stockIdInner = data.getJSONObject(i)
						.getString("STOCK_ID");

				boolean deleteable = true;
				if (!duplicate.equals("")) {
					deleteable = false;
				}

				if (stockId.equals(stockIdInner) && deleteable)
					count++;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return count > 1;
	}

	/**
	 * True when any row has both this stock id and this account number; rows with a missing field
	 * are skipped.
	 */
	boolean hasSameAccount(String stockId, String accountNo) {
		int count = 0;

		for (int i = 0; i < data.length(); i++) {
			try {
				String stockIdInner = data.getJSONObject(i)
						.getString("STOCK_ID");

				String accountNoInner = data.getJSONObject(i).getString(
						"ACCOUNT_NO");

				if ((stockId.equals(stockIdInner))
						&& (accountNo.equals(accountNoInner))) {
					count++;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return count > 0;
	}

	/**
	 * Only the checkbox list is cleared; cached row views stay, and getView rebinds them to the
	 * new rows.
	 */
	public void setData(JSONArray jsonArray) {
		data = new JSONArray();
		data = jsonArray;

		checkBoxes.clear();
	}

	public JSONArray getData() {
		return data;
	}

	/**
	 * Takes effect as each row is next bound in getView.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
}
