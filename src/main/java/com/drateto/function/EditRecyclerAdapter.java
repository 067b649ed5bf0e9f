/*
 * Drives the drag-sortable edit list in a RecyclerView, with one DragViewHolder per code in the
 * owner's codes array. moveItem reorders codes in place and also refreshes the owner's
 * listAdapter. populateHolder rebinds all of a row's widgets on each call: the alert badge, news
 * button, voice horn, delete checkbox and name. The fresh click listeners it attaches read the
 * holder's position at click time. Certain product ids hide the alert and news buttons entirely.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.Arrays;
import java.util.Collections;

class EditRecyclerAdapter extends RecyclerView.Adapter {
	EditRecyclerAdapter(FunctionActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DragViewHolder oldView = (DragViewHolder) holder;
		populateHolder(oldView, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return inflateHolder(parent, viewType);
	}

	// item數量
	@Override
	public int getItemCount() {
		// A null codes array gives an empty list.
		return this.owner.codes == null ? 0 : this.owner.codes.length;
	}

	/**
	 * Arrays.asList wraps codes without copying, so each swap changes the owner's array. Example:
	 * moving 0 to 2 on [A,B,C] swaps 0 with 1, then 1 with 2, giving [B,C,A].
	 */
	public void moveItem(int fromPosition, int toPosition) {
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(Arrays.asList(this.owner.codes), i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(Arrays.asList(this.owner.codes), i, i - 1);
			}
		}
		// 通知position有變化
		notifyItemMoved(fromPosition, toPosition);
		// The owner's listAdapter is refreshed too, so the other list redraws in the new order on
		// every drag step.
		this.owner.listAdapter.notifyDataSetChanged();
	}

	public DragViewHolder inflateHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(this.owner.activity).inflate(LayoutIds.list_finance_list_edit_manager_edit,
				parent, false);
		// Rows are a fixed 48dp, the same height as the alert-list rows.
		itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.owner.activity, 48)));
		return new DragViewHolder(this.owner, itemView);
	}

	public void populateHolder(DragViewHolder holder, int position) {
		// May be null, which the name and alert-value checks below allow for.
		STKItem stkItem = (STKItem) this.owner.stkItemBundle.getParcelable(this.owner.codes[position]);

		holder.alertText.setBackgroundResource(DrawableRes.ic_alert_off);
		holder.alertText.setVisibility(View.VISIBLE);
		holder.alertText.setContentDescription("設定警示" + position);
		holder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_pressed);
		holder.newsText.setContentDescription("新聞訂閱" + position);
		// A new listener on each bind; it reads the adapter position when clicked, so it stays
		// right after moves.
		holder.deleteCheckBox.setOnClickListener(new CheckClickListener2(this, holder));

		// 語音喇叭：未開啟語音或港股、美股時不顯示
		if ((!AppState.isOpenSoundPlay) || (STKItem.isHongKong(stkItem)) || (STKItem.isUnitedStates(stkItem))) {
			// INVISIBLE rather than GONE, so the row keeps the horn's space.
			holder.hornIcon.setVisibility(View.INVISIBLE);

		} else if (AppState.isOpenSoundPlay == true) {
			holder.hornIcon.setVisibility(View.VISIBLE);
			holder.hornIcon.setContentDescription("語音喇叭" + position);

			// A code absent from ttsBundle counts as off.
			if (this.owner.ttsBundle.getBoolean(this.owner.codes[position], false)) {
				holder.hornIcon.setImageResource(DrawableRes.ic_horn_on);
			} else {
				holder.hornIcon.setImageResource(DrawableRes.ic_horn_off);
			}
			holder.hornIcon.setOnClickListener(new VoiceToggleListener(this, holder));
		}

		Bundle bundle = null;
		if ((this.owner.alertBundle == null) || (this.owner.alertBundle.getSerializable(this.owner.codes[position]) == null)
				|| (this.owner.alertBundle.getParcelableArrayList(this.owner.codes[position]).size() == 0)) {
			holder.alertText.setBackgroundResource(DrawableRes.ic_alert_off);
			holder.alertText.setText("");

		} else {
			// 顯示數量
			holder.alertText.setBackgroundResource(DrawableRes.ic_alert_on_empty);
			// Example: two settings show "2" on the on-state badge, passed with a 30dp width and a
			// 14dp size.
			DimensionTextUtility.setFittedText(holder.alertText,
					String.valueOf(this.owner.alertBundle.getParcelableArrayList(this.owner.codes[position]).size()),
					(int) DimensionTextUtility.scaleDp(this.owner.activity, 30), DimensionTextUtility.scaleDp(this.owner.activity, 14));
		}

		holder.alertText.setOnClickListener(new AlertSettingListener(this, holder));
		holder.newsText.setOnClickListener(new AlertActionListener(this, holder));

		// The lookup key is marketType followed by type; a null item or market type skips the
		// lookup and leaves null.
		String alertValue = stkItem != null && stkItem.marketType != null ? AppHelper.lookupAlertValue(
				this.owner.activity, stkItem.marketType + stkItem.type) : null;
		// Without an alert value or alert setting, the row loses both listeners set just above,
		// and the alert badge is hidden.
		if ((alertValue == null) || (!AppHelper.hasAlertSetting(this.owner.activity, stkItem))) {
			holder.alertText.setVisibility(View.INVISIBLE);
			holder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_disable);

			holder.newsText.setOnClickListener(null);
			holder.alertText.setOnClickListener(null);

		} else {
			holder.alertText.setVisibility(View.VISIBLE);

			if (FunctionActivity.isNewsSubscribed(this.owner, alertValue)) {
				holder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_pressed);


				// 沒有訂閱
			} else {
				holder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_disable);
				holder.newsText.setOnClickListener(null);

			}
		}

		// This second pass decides the news button's final image and overrides the one chosen
		// above. With no settings, the image follows the subscription state. With settings, only a
		// ConditionType "33" entry switches it to the normal image; otherwise the earlier image
		// stays.
		if ((this.owner.alertBundle == null) || (this.owner.alertBundle.getSerializable(this.owner.codes[position]) == null)
				|| (this.owner.alertBundle.getParcelableArrayList(this.owner.codes[position]).size() == 0)) {

			  if(FunctionActivity.isNewsSubscribed(this.owner, alertValue)){
				holder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_pressed);

				// 未訂閱
			} else {
				holder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_disable);
			  }

		} else {

			int i = this.owner.alertBundle.getParcelableArrayList(this.owner.codes[position]).size();

			boolean flag = false;
			bundle = new Bundle();

			for (int j = 0; j < i; j++) {
				if (((Bundle) this.owner.alertBundle.getParcelableArrayList(this.owner.codes[position]).get(j))
						.getString("ConditionType").equals("33") == true) {
					flag = true;
					break;
				}
			}
			if (flag == true) {
				holder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_normal);

			}

		}
		// Read from checkedBundle on every bind, so a recycled holder shows this code's state.
		holder.deleteCheckBox.setChecked(this.owner.checkedBundle.getBoolean(this.owner.codes[position], false));

			holder.nameText.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, 18));
		holder.nameText.setGravity(Gravity.CENTER);
		// Market types 11, 12 and 13 show the code; everything else, including a null item, shows
		// the name.
		if ((stkItem == null) || (stkItem.marketType == null)
				|| ((!stkItem.marketType.equals("11")) && (!stkItem.marketType.equals("12")) && (!stkItem.marketType.equals("13")))) {
			holder.nameText.setStkItemKey("NAME");
			
		} else {
			holder.nameText.setStkItemKey("CODE");

		}
		holder.nameText.setSTKItem(stkItem);
		holder.nameText.invalidate();
		// For product ids FEA, FET, FE1 and TCC, both buttons are hidden and unhooked, overriding
		// everything set above.
		if ((AppState.prodId.equals("FEA")) || (AppState.prodId.equals("FET"))
				|| (AppState.prodId.equals("FE1")) || (AppState.prodId.equals("TCC"))) {
			holder.newsText.setVisibility(View.INVISIBLE);
			holder.newsText.setOnClickListener(null);
			holder.alertText.setVisibility(View.INVISIBLE);
			holder.alertText.setOnClickListener(null);
		}

	}

	final FunctionActivity owner;
}
