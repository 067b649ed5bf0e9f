/*
 * Backs a list of alert conditions held in the fragment's alertItems, drawing one row per
 * condition and keeping a checkbox selection in the fragment's extras Bundle, keyed by row
 * position as a string. getView binds each row from the item Bundle's ConditionType,
 * ConditionValue and ConditionCount strings, using lookup tables and properties on the fragment
 * for labels and units. The selection methods and getSelectedCount read and write the same extras
 * Bundle, so anything else stored there is counted as a selection too. Since keys are positions,
 * the selection must be cleared whenever alertItems is reloaded or reordered.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoCheckBox;

public class AlertConditionAdapter2 extends BaseAdapter {

	/**
	 * Pixel width shared by the name and count columns; the value column gets three quarters of
	 * it.
	 */
	private int columnWidth = 0;
	final AlertNotificationFragment2 fragment;

	public AlertConditionAdapter2(	AlertNotificationFragment2 fragment) {
		this.fragment = fragment;

		// Creating the adapter starts with no rows selected, because any earlier selection Bundle
		// on the fragment is replaced.
		fragment.extras = new Bundle();
		// About four thirteenths of the screen width less an 8dp margin; for example, on a 1300px
		// screen where scaleDp gives 16 for 8dp, 1300 * 4 / 13 - 16 = 384, and the value column
		// then gets 384 * 3 / 4 = 288.
		columnWidth = (int) ( DimensionTextUtility.getScreenWidth(fragment.activity) * 4.0F / 13.0F - 
				DimensionTextUtility.scaleDp(fragment.activity, 8) );
	}

	/**
	 * A null list counts as empty, so the list draws no rows instead of failing.
	 */
	public int getCount() {
		return fragment.alertItems == null ? 0 : fragment.alertItems.size();
	}

	public Object getItem(int position) {
		return fragment.alertItems == null ? null : fragment.alertItems.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ConditionViewHolder holder;
		View rowView;

		// The layout is chosen by showMode only when a row is inflated, so a recycled row keeps
		// the layout it was created with.
		if (convertView == null) {
			holder = new ConditionViewHolder(fragment);
			if (AppState.showMode == 3) {
				rowView = fragment.activity.getLayoutInflater().inflate(R.layout.list_alert_notification_stage3, parent, false);
			} else {
				rowView = fragment.activity.getLayoutInflater().inflate(R.layout.list_alert_notification, parent, false);
			}
			
			holder.checkBox = (DratetoCheckBox) rowView.findViewWithTag("ImageDelete");
			holder.nameView = (TextView) rowView.findViewWithTag("TextConditionName");
			holder.valueView = (TextView) rowView.findViewWithTag("TextConditionValue");
			holder.countView = (TextView) rowView.findViewWithTag("TextConditionCount");

			// A non-clickable, non-focusable checkbox lets taps reach the list's own item click
			// handling; the checkbox only shows the state stored in extras.
			holder.checkBox.setClickable(false);
			holder.checkBox.setFocusable(false);

			RelativeLayout.LayoutParams checkBoxParams = (RelativeLayout.LayoutParams) holder.checkBox.getLayoutParams();
			checkBoxParams.width = (int) DimensionTextUtility.scaleDp(fragment.activity, 25);
			checkBoxParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, 25);
			holder.checkBox.setLayoutParams(checkBoxParams);

			// Every row is forced to a fixed 48dp height, whatever the inflated layout asks for.
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					(int) DimensionTextUtility.scaleDp(fragment.activity, 48)));

			// The holder is kept in the row's tag so a recycled row can skip the findViewWithTag
			// lookups.
			rowView.setTag(holder);

		} else {
			rowView = convertView;
			holder = (ConditionViewHolder) rowView.getTag();
		}

		// 填入資料
		Bundle item = (Bundle) getItem(position);
		// The checked state is read again on every bind, because a recycled row may still show the
		// state of the position it held before.
		holder.checkBox.setChecked(fragment.extras.containsKey(String.valueOf(position)));

		DimensionTextUtility.setFittedText(
				holder.nameView,
				fragment.itemNames.get(item.getString("ConditionType")),
				columnWidth,
				(int)DimensionTextUtility.scaleDp(fragment.activity, 16));

		// 加入單位
		if (fragment.itemUnits.containsKey(item.getString("ConditionType"))) {
			DimensionTextUtility.setFittedText(
					holder.valueView,
					item.getString("ConditionValue") + fragment.itemUnits.get(item.getString("ConditionType")),
					columnWidth * 3 / 4,
					(int)DimensionTextUtility.scaleDp(fragment.activity, 16));
		} else {
			DimensionTextUtility.setFittedText(
					holder.valueView,
					item.getString("ConditionValue"),
					columnWidth * 3 / 4,
					(int)DimensionTextUtility.scaleDp(fragment.activity, 16));
		}

		// The configured unlimited marker shows a fixed label; any other count is put into the
		// ALERT_NOTIFICATION_COUNT format string.
		if (item.getString("ConditionCount").equals(fragment.configProps.getProperty("ALERT_NOTIFICATION_UN_LIMIT_COUNT"))) {
			DimensionTextUtility.setFittedText(
					holder.countView,
					fragment.props.getProperty("ALERT_NOTIFICATION_UN_LIMIT"),
					columnWidth,
					(int)DimensionTextUtility.scaleDp(fragment.activity, 16));
		} else {
			DimensionTextUtility.setFittedText(
					holder.countView,
					String.format(fragment.props.getProperty("ALERT_NOTIFICATION_COUNT"), item.getString("ConditionCount")),
					columnWidth,
					(int)DimensionTextUtility.scaleDp(fragment.activity, 16));

		}

		// 依列表位置設定背景
		if (AppState.showMode == 3) {
			rowView.findViewWithTag("ViewListItem").setBackgroundResource(R.drawable.listview_select_center_bg_stage3);
		} else {
			if (position == 0 && position == (getCount() - 1)) {
				rowView.findViewWithTag("ViewListItem").setBackgroundResource(R.drawable.listview_select_bg);
			} else if (position == 0) {
				rowView.findViewWithTag("ViewListItem").setBackgroundResource(R.drawable.listview_select_start_bg);
			} else if (position == (getCount() - 1)) {
				rowView.findViewWithTag("ViewListItem").setBackgroundResource(R.drawable.listview_select_end_bg);
			} else {
				rowView.findViewWithTag("ViewListItem").setBackgroundResource(R.drawable.listview_select_center_bg);
			}
		}

		return rowView;
	}

	/**
	 * 移除選取項目
	 * 
	 * @param position int
	 * @return boolean
	 */
	public boolean removeSelection(int position) {
		fragment.extras.remove(String.valueOf(position));
		// Returns false because the position is no longer selected, which toggleSelection passes
		// on as the new state.
		return false;
	}

	/**
	 * 設定選取項目
	 * 
	 * @param position int
	 * @return boolean
	 */
	public boolean selectItem(int position) {
		// 設定已選取項目
		fragment.extras.putBoolean(String.valueOf(position), true);
		// Returns true because the position is now selected.
		return true;
	}

	/**
	 * 依照索引值,判斷是否為選取項目
	 * 
	 * @param position int(索引)
	 * @return boolean
	 */
	public boolean isSelected(int position) {
		// 檢查是否有選取項目
		if (fragment.extras.containsKey(String.valueOf(position)))
			return true;
		return false;
	}

	// 切換選取狀態,回傳切換後是否為選取
	public boolean toggleSelection(int position) {
		// Removes the key if it is present and adds it otherwise, so two calls in a row on the
		// same position restore the first state.
		return fragment.extras.containsKey(String.valueOf(position)) ? removeSelection(position) : selectItem(position);
	}

	public int getSelectedCount() {
		// Counts every key in extras, one for each selected position.
		return fragment.extras.size();
	}
}
