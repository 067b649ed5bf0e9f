/*
 * Feeds the long-press menu list of a CommonMenuView. The row count comes from the owner's
 * menuCodes, and each row shows the menuNames entry at the same position. A speaker icon appears
 * on a row only when its code is VOCAL_SETTING, and it is lit when the owner's customized flag is
 * set. Rows are inflated once and reused through a holder kept in the view tag.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class CommonMenuAdapter extends BaseAdapter{
	final CommonMenuView owner;
	/**
	 * Holds the row that was bound last; every getView call reassigns it, so it carries no state
	 * from one row to the next.
	 */
	private CommonMenuHolder holder;
	
	CommonMenuAdapter(CommonMenuView owner){
		super();
		this.owner=owner;
	}
	
	@Override
					public int getCount() {
						// There are zero rows until the owner has loaded codes. Names and codes
						// are read at the same position, so both arrays must have the same length.
						return owner.menuCodes!=null?owner.menuCodes.length:0;
					}
				
					@Override
					public Object getItem(int position) {
						return owner.menuNames[position];
					}
				
					@Override
					public long getItemId(int position) {
						return position;
					}
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					if(convertView==null){
						convertView=owner.activity.getLayoutInflater().inflate(LayoutIds.item_common_menu, parent,false);
						// The 48dp row height, background and 20dp icon size are set only when a
						// row is first inflated; reused rows keep them.
						convertView.getLayoutParams().height=(int)DimensionTextUtility.scaleDp(owner.activity,48);
						convertView.setBackgroundResource(owner.getItemBackground());
						holder=new CommonMenuHolder(owner);
						holder.textView=(TextView)convertView.findViewById(ViewIds.text);
						holder.vocalIcon=(ImageView)convertView.findViewById(ViewIds.vocal);
						holder.vocalIcon.setBackgroundResource(DrawableRes.horn_off);
						holder.vocalIcon.getLayoutParams().width=(int) DimensionTextUtility.scaleDp(owner.activity, 20);
						holder.vocalIcon.getLayoutParams().height=(int) DimensionTextUtility.scaleDp(owner.activity, 20);
						convertView.setTag(holder);
					}
					else{
						holder=(CommonMenuHolder)convertView.getTag();
					}
					// Every bound field is reset first, because a recycled row may still show the
					// icon and text of the item it held before.
					holder.textView.setText("");
					holder.vocalIcon.setBackgroundResource(DrawableRes.horn_off);
					holder.vocalIcon.setVisibility(View.GONE);
					if(owner.menuCodes[position].equals("VOCAL_SETTING")){
						holder.vocalIcon.setVisibility(View.VISIBLE);
						if(owner.customized){
							holder.vocalIcon.setBackgroundResource(DrawableRes.horn_on);
						}else{
							holder.vocalIcon.setBackgroundResource(DrawableRes.horn_off);
						}
					}
					// The label is fitted to the screen width less 10dp, starting from 20dp text,
					// and the same label is used as the row's content description.
					DimensionTextUtility.setFittedTextColor(holder.textView, owner.menuNames[position]
							, (int)(DimensionTextUtility.getScreenWidth(owner.activity)-DimensionTextUtility.scaleDp(owner.activity,10)), DimensionTextUtility.scaleDp(owner.activity,20),owner.getTextColor());
					convertView.setContentDescription(owner.menuNames[position]);
					
					return convertView;
				}
	}
