/*
 * Binds the main setting list from the fragment's parallel arrays menuNames, menuCodes and
 * subMenuCodes. Each row reads the same index from all three, so each must hold at least
 * menuNames.length entries. A row shows a check box, ticked only for fragment.currentCode, and an
 * arrow that opens a sub menu. Rows are recycled through a view holder, so every bind resets the
 * check state, the listeners and the arrow visibility.
 */
package com.drateto.function;

import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoCheckBox;

class AppExecuteSettingAdapter extends BaseAdapter {

	final AppExecuteSettingFragment fragment;

	AppExecuteSettingAdapter(AppExecuteSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.menuNames.length;
	}

	@Override
	public Object getItem(int position) {

		return fragment.menuNames[position];

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AppExecuteViewHolder holder;

		if (convertView == null) {

			holder = new AppExecuteViewHolder(fragment);

			convertView = fragment.activity.getLayoutInflater().inflate(
					LayoutIds.item_app_excute_setting, parent, false);

			final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility
					.scaleDp(fragment.activity, 48));

			convertView.setLayoutParams(layoutParams);

			holder.checkBox = (DratetoCheckBox) convertView
					.findViewById(ViewIds.itemName);

			holder.checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					DimensionTextUtility.scaleDp(fragment.activity, 18));

			holder.nextLayout = (LinearLayout) convertView
					.findViewById(ViewIds.itemGoToNextFragmentLayout);

			holder.nextArrow = (ImageView) convertView
					.findViewById(ViewIds.itemGoToNextFragmentArrow);

			// The arrow is a square one third of the scaled 48 row height. The 10 margin is in raw
			// pixels, as LayoutParams margins are.
			LinearLayout.LayoutParams para = new LinearLayout.LayoutParams((int) (DimensionTextUtility
					.scaleDp(fragment.activity, 48) / 3F), (int) (DimensionTextUtility
					.scaleDp(fragment.activity, 48) / 3F));

			para.rightMargin = 10;

			holder.nextArrow
					.setLayoutParams(para);

			convertView.setTag(holder);

		} else {
			holder = (AppExecuteViewHolder) convertView.getTag();
		}

		final String code = fragment.menuCodes[position];

		// Binding the current row posts message 1, so the subtitle follows the selection each time
		// that row is drawn.
		if (code.equals(fragment.currentCode)) {

			Message msg = new Message();
			msg.what = 1;
			msg.obj = fragment.menuNames[position];
			fragment.handler.sendMessage(msg);

			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		holder.checkBox.setText(fragment.menuNames[position]);

		// A new listener is set on every bind because a recycled holder may now show another
		// position and code.
		holder.checkBox.setOnClickListener(new AppExecuteItemClickListener(this, code, position));

		// 沒有次選單的狀況
		if (fragment.subMenuCodes[position].equalsIgnoreCase("N")) {
			// Rows marked N, in any letter case, get no arrow. Clearing the listener stops a
			// recycled row from keeping the sub-menu listener of an earlier row.
			holder.nextArrow.setVisibility(View.INVISIBLE);

			holder.nextLayout.setOnClickListener(null);
		} else {
			holder.nextArrow.setVisibility(View.VISIBLE);

			holder.nextLayout.setOnClickListener(new AppExecuteSubMenuClickListener(this, code, holder, position));
		}

		/**
		 * 設定背景顏色
		 */
		if (position % 2 == 0) {
			// Even positions use skin colour A03 and odd ones A05, giving alternating row stripes.
			convertView.findViewById(ViewIds.quoteV3Item).setBackgroundColor(
					SkinUtility.getSkinColor(ThemeKeys.keyA03));
		} else {
			convertView.findViewById(ViewIds.quoteV3Item).setBackgroundColor(
					SkinUtility.getSkinColor(ThemeKeys.keyA05));
		}

		return convertView;
	}
}
