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
	public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
		DragViewHolder oldView = (DragViewHolder) paramViewHolder;
		populateHolder(oldView, paramInt);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {

		// The viewType argument is not used, so all rows share one layout.
		DragViewHolder viewHolder = inflateHolder(paramViewGroup, paramInt);
		return viewHolder;
	}

	// item數量
	@Override
	public int getItemCount() {
		return this.owner.codes == null ? 0 : this.owner.codes.length;
	}

	/**
	 * Moves one code within owner.codes by adjacent swaps. For example, moving 0 to 3 turns
	 * [A,B,C,D] into [B,C,D,A].
	 */
	public void moveItem(int paramInt1, int paramInt2) {
		if (paramInt1 < paramInt2) {
			for (int i = paramInt1; i < paramInt2; i++) {
				// Arrays.asList is backed by the array, so each swap changes owner.codes in place.
				Collections.swap(Arrays.asList(this.owner.codes), i, i + 1);
			}
		} else {
			for (int i = paramInt1; i > paramInt2; i--) {
				Collections.swap(Arrays.asList(this.owner.codes), i, i - 1);
			}
		}
		// 通知position有變化
		notifyItemMoved(paramInt1, paramInt2);
		// Keeps the alert list adapter in the same order as the reordered codes.
		this.owner.listAdapter.notifyDataSetChanged();
	}

	public DragViewHolder inflateHolder(ViewGroup paramViewGroup, int paramInt) {
		View localObject = LayoutInflater.from(this.owner.activity).inflate(LayoutIds.list_finance_list_edit_manager_edit,
				paramViewGroup, false);
		((View) localObject).setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.owner.activity, 48)));
		return new DragViewHolder(this.owner, (View) localObject);
	}

	/**
	 * Holders are reused, so every view state and listener is reset here on each bind.
	 */
	public void populateHolder(DragViewHolder paramDragViewHolder, int paramInt) {
		STKItem localSTKItem = (STKItem) this.owner.stkItemBundle.getParcelable(this.owner.codes[paramInt]);

		paramDragViewHolder.alertText.setBackgroundResource(DrawableRes.ic_alert_off);
		paramDragViewHolder.alertText.setVisibility(View.VISIBLE);
		paramDragViewHolder.alertText.setContentDescription("設定警示" + paramInt);
		paramDragViewHolder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_pressed);
		paramDragViewHolder.newsText.setContentDescription("新聞訂閱" + paramInt);
		paramDragViewHolder.deleteCheckBox.setOnClickListener(new CheckClickListener2(this, paramDragViewHolder));

		// 語音喇叭：未開啟語音或港股、美股時不顯示
		if ((!AppState.isOpenSoundPlay) || (STKItem.isHongKong(localSTKItem)) || (STKItem.isUnitedStates(localSTKItem))) {
			paramDragViewHolder.hornIcon.setVisibility(View.INVISIBLE);

		} else if (AppState.isOpenSoundPlay == true) {
			paramDragViewHolder.hornIcon.setVisibility(View.VISIBLE);
			paramDragViewHolder.hornIcon.setContentDescription("語音喇叭" + paramInt);

			// Codes without an entry count as off.
			if (this.owner.ttsBundle.getBoolean(this.owner.codes[paramInt], false)) {
				paramDragViewHolder.hornIcon.setImageResource(DrawableRes.ic_horn_on);
			} else {
				paramDragViewHolder.hornIcon.setImageResource(DrawableRes.ic_horn_off);
			}
			paramDragViewHolder.hornIcon.setOnClickListener(new VoiceToggleListener(this, paramDragViewHolder));
		}

		Bundle localBundle = null;
		// Short-circuit order ensures size() runs only when the list exists; null, missing and
		// empty all mean no alerts.
		if ((this.owner.alertBundle == null) || (this.owner.alertBundle.getSerializable(this.owner.codes[paramInt]) == null)
				|| (this.owner.alertBundle.getParcelableArrayList(this.owner.codes[paramInt]).size() == 0)) {
			paramDragViewHolder.alertText.setBackgroundResource(DrawableRes.ic_alert_off);
			paramDragViewHolder.alertText.setText("");

		} else {
			// 顯示數量
			paramDragViewHolder.alertText.setBackgroundResource(DrawableRes.ic_alert_on_empty);
			// Shows the alert count in a 30dp-wide field with 14dp text.
			DimensionTextUtility.setFittedText(paramDragViewHolder.alertText,
					String.valueOf(this.owner.alertBundle.getParcelableArrayList(this.owner.codes[paramInt]).size()),
					(int) DimensionTextUtility.scaleDp(this.owner.activity, 30), DimensionTextUtility.scaleDp(this.owner.activity, 14));
		}

		// These listeners are attached first; the branches below may remove them again.
		paramDragViewHolder.alertText.setOnClickListener(new AlertSettingListener(this, paramDragViewHolder));
		paramDragViewHolder.newsText.setOnClickListener(new AlertActionListener(this, paramDragViewHolder));

		// The lookup key is marketType followed by type. A missing item or market type gives null.
		String paramBundle = localSTKItem != null && localSTKItem.marketType != null ? AppHelper.lookupAlertValue(
				this.owner.activity, localSTKItem.marketType + localSTKItem.type) : null;
		// Without a lookup value or alert settings, both buttons are disabled and lose their
		// listeners.
		if ((paramBundle == null) || (!AppHelper.hasAlertSetting(this.owner.activity, localSTKItem))) {
			paramDragViewHolder.alertText.setVisibility(View.INVISIBLE);
			paramDragViewHolder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_disable);

			paramDragViewHolder.newsText.setOnClickListener(null);
			paramDragViewHolder.alertText.setOnClickListener(null);

		} else {
			paramDragViewHolder.alertText.setVisibility(View.VISIBLE);

			if (FunctionActivity.isNewsSubscribed(this.owner, paramBundle)) {
				paramDragViewHolder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_pressed);


				// 沒有訂閱
			} else {
				paramDragViewHolder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_disable);
				paramDragViewHolder.newsText.setOnClickListener(null);

			}
		}

		// Runs after the branch above and may override the news background set there.
		if ((this.owner.alertBundle == null) || (this.owner.alertBundle.getSerializable(this.owner.codes[paramInt]) == null)
				|| (this.owner.alertBundle.getParcelableArrayList(this.owner.codes[paramInt]).size() == 0)) {

			  if(FunctionActivity.isNewsSubscribed(this.owner, paramBundle)){
				paramDragViewHolder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_pressed);

				// 未訂閱
			} else {
				paramDragViewHolder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_disable);
			  }

		} else {

			int i = this.owner.alertBundle.getParcelableArrayList(this.owner.codes[paramInt]).size();

			boolean flag = false;
			localBundle = new Bundle();

			for (int j = 0; j < i; j++) {
				// Every alert entry must carry ConditionType, because equals is called on it
				// directly.
				if (((Bundle) this.owner.alertBundle.getParcelableArrayList(this.owner.codes[paramInt]).get(j))
						.getString("ConditionType").equals("33") == true) {
					flag = true;
					break;
				}
			}
			// With alerts but no type "33", the news background set earlier is kept.
			if (flag == true) {
				paramDragViewHolder.newsText.setBackgroundResource(DrawableRes.img_news_subscribe_normal);

			}

		}
		// Unchecked unless checkedBundle records otherwise; set on each bind because holders are
		// reused.
		paramDragViewHolder.deleteCheckBox.setChecked(this.owner.checkedBundle.getBoolean(this.owner.codes[paramInt], false));

			paramDragViewHolder.nameText.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, 18));
		paramDragViewHolder.nameText.setGravity(Gravity.CENTER);
		if ((localSTKItem == null) || (localSTKItem.marketType == null)
				|| ((!localSTKItem.marketType.equals("11")) && (!localSTKItem.marketType.equals("12")) && (!localSTKItem.marketType.equals("13")))) {
			paramDragViewHolder.nameText.setStkItemKey("NAME");
			
		} else {
			paramDragViewHolder.nameText.setStkItemKey("CODE");

		}
		paramDragViewHolder.nameText.setSTKItem(localSTKItem);
		paramDragViewHolder.nameText.invalidate();
		// For these product ids, news and alert are hidden and disconnected; this runs last, so it
		// overrides everything above.
		if ((AppState.prodId.equals("FEA")) || (AppState.prodId.equals("FET"))
				|| (AppState.prodId.equals("FE1")) || (AppState.prodId.equals("TCC"))) {
			paramDragViewHolder.newsText.setVisibility(View.INVISIBLE);
			paramDragViewHolder.newsText.setOnClickListener(null);
			paramDragViewHolder.alertText.setVisibility(View.INVISIBLE);
			paramDragViewHolder.alertText.setOnClickListener(null);
		}

	}

	final FunctionActivity owner;
}
