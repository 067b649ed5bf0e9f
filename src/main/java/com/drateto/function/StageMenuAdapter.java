/*
 * Supplies list rows from the fragment's newsNames array, read on each call so the count and text
 * follow changes to that array. getView picks one of two layouts by AppState.showMode. Mode 3 uses
 * a 48dp row with a holder, fitted text, an arrow and alternating skin colours. Any other mode
 * uses a plain centered black-on-grey item.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoTextView;

class StageMenuAdapter extends BaseAdapter{
	
	final F10NewsFragment fragment;
	
	StageMenuAdapter(F10NewsFragment fragment){
		
		this.fragment = fragment;
		
	}////////method end

	@Override
	public int getCount() {
		
		// A null array counts as empty, so the list shows no rows instead of throwing.
		return fragment.newsNames==null? 0:fragment.newsNames.length;	
		
	}////////method end

	@Override
	public Object getItem(int position) {
		
		return fragment.newsNames[position];		
		
	}////////method end

	@Override
	public long getItemId(int position) {
		
		// The row index serves as the id.
		return position;
		
	}////////method end

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemViewHolder5 holder = null;
		
		if(AppState.showMode == 3) {
			
			if(convertView == null) {

				holder = new ItemViewHolder5(fragment);	
				
				convertView = fragment.activity.getLayoutInflater().inflate(
						LayoutIds.item_listview_stage3_common_item, parent, false);
				
				// Replaces the inflated layout params so each row is full width and 48dp tall,
				// scaled for the device.
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(fragment.activity, 48));
				
				convertView.setLayoutParams(params);

				holder.position = position;
				
				holder.itemName = (TextView) convertView.findViewById(
						ViewIds.itemName);

				holder.arrow = (ImageView) convertView.findViewById(
						ViewIds.itemGoToNextFragmentArrow);
				
				// The arrow is forced to a 16dp square whatever size the layout gives it.
				holder.arrow.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(fragment.activity, 16);
				holder.arrow.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(fragment.activity, 16);

				convertView.setTag(holder);

			}else {

				// Reused rows keep their holder; only the position is refreshed.
				holder = (ItemViewHolder5)convertView.getTag();
				holder.position = position;

			}

			// Text is fitted to the full screen width at the list font size scaled from dp.
			DimensionTextUtility.setFittedText(holder.itemName, fragment.newsNames[position], 
					(int)DimensionTextUtility.getScreenWidth(fragment.activity), 
					DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
			
			// alternate row background colours
			if(position % 2 == 0) {
				
				// Even positions (0, 2, ...) get keyA03 and odd ones keyA05; both branches set a
				// colour because a recycled row keeps its old one.
				convertView.findViewById(ViewIds.stage3_common_item).setBackgroundColor(
						SkinUtility.getSkinColor(ThemeKeys.keyA03));
				
			}else {
				
				convertView.findViewById(ViewIds.stage3_common_item).setBackgroundColor(
						SkinUtility.getSkinColor(ThemeKeys.keyA05));
				
			}
			
		}else {

			if(convertView == null) {

				convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common, parent, false);

			}

			DratetoTextView itemV = (DratetoTextView)convertView.findViewById(ViewIds.item);
			// Height, gravity, size and colours are reapplied on every call, recycled or not,
			// since this mode keeps no holder.
			itemV.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(fragment.activity, 36);

			itemV.setGravity(Gravity.CENTER);
			itemV.setTextSize(
					DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
			itemV.setTextColor(Color.BLACK);
			itemV.setBackgroundColor(Color.LTGRAY);
			itemV.setText(fragment.newsNames[position]);
			itemV.invalidate();		

		}

		return convertView;
		
	}////////method end

}
