/*
 * Turns an array of FinancialItem into table rows for an expandable list. fillGroups builds one
 * group per key in groups_key, each holding that field of every item in order, so items become
 * columns and fields become rows. Groups have no children. getGroupView draws each group as one
 * row: a title from the owner's getRowtitle, an optional unit, and a data view that scrolls
 * horizontally with the shared scroller.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.FinanceTextView_V3;

import java.util.ArrayList;

public class FinancialListAdapter extends BaseExpandableListAdapter{
	
	final FinancialBaseView owner;
	public FinancialListAdapter(FinancialBaseView o){
		this.owner = o;
	}
	/**
	 * One ArrayList of strings per key, in key order; null until the first refresh.
	 */
	private ArrayList groups;
	/**
	 * Default row keys; a key outside "a" to "r" gives "" for every item.
	 */
	private String[] groups_key={"a","b","c","e","f","g","h","i","j","k"};
	
	public void refresh(FinancialItem[] items){
		fillGroups(items);
	}
	
	/**
	 * items must be non-null. Example: keys {"a","b"} and three items x, y, z give [[x.a, y.a,
	 * z.a], [x.b, y.b, z.b]].
	 */
	private void fillGroups(FinancialItem[] items){
		// The list is reused and cleared, so each refresh replaces all earlier rows.
		if(groups==null){
			groups=new ArrayList();
		}else{
			groups.clear();
		}
		
		for(int i=0;i<groups_key.length;i++){
			ArrayList group=new ArrayList();
			for(int j=0;j<items.length;j++){
				String value="";
				if(groups_key[i].equals("a")){
					value=items[j].a;
				}else if(groups_key[i].equals("b")){
					value=items[j].b;
				}else if(groups_key[i].equals("c")){
					value=items[j].c;
				}else if(groups_key[i].equals("d")){
					value=items[j].d;
				}else if(groups_key[i].equals("e")){
					value=items[j].e;
				}else if(groups_key[i].equals("f")){
					value=items[j].f;
				}else if(groups_key[i].equals("g")){
					value=items[j].g;
				}else if(groups_key[i].equals("h")){
					value=items[j].h;
				}else if(groups_key[i].equals("i")){
					value=items[j].i;
				}else if(groups_key[i].equals("j")){
					value=items[j].j;
				}else if(groups_key[i].equals("k")){
					value=items[j].k;
				}else if(groups_key[i].equals("l")){
					value=items[j].l;
				}else if(groups_key[i].equals("m")){
					value=items[j].m;
				}else if(groups_key[i].equals("n")){
					value=items[j].n;
				}else if(groups_key[i].equals("o")){
					value=items[j].o;
				}else if(groups_key[i].equals("p")){
					value=items[j].p;
				}else if(groups_key[i].equals("q")){
					value=items[j].q;
				}else if(groups_key[i].equals("r")){
					value=items[j].r;
				}				
				group.add(value);
			}
			groups.add(group);
		}
	}

	@Override
	public int getGroupCount() {
		// Zero before the first refresh, so a new adapter shows no rows.
		return groups==null?0:groups.size();
	}
	/**
	 * New keys take effect on the next refresh, and getRowtitle must then have a title for each
	 * one.
	 */
	public void setKeys(String[] keys){
		groups_key = keys;
	}
	/** Unit shown after each row's title, by row; "" or a missing entry shows none. */
	private String[] unitLabels;
	public void setUnitLabels(String[] labels){
		unitLabels = labels;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		// No children: each group is a complete row on its own.
		return 0;
	}
	
	@Override
	public Object getGroup(int groupPosition) {
		return groups==null?null:groups.get(groupPosition);
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return 0;
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		ArrayList item = (ArrayList)getGroup(groupPosition);
		FinancialViewHolder vhd;
		View view;
	
		// Sizing happens only when a row is inflated; a recycled row keeps the width it got at
		// that time.
		if(convertView == null) {
			view = owner.activity.getLayoutInflater().inflate(LayoutIds.list_item_finance_v2, parent, false);
			view.setContentDescription("Column"+groupPosition);
			FinanceRowLayout rowlayout = (FinanceRowLayout) view.findViewById(ViewIds.finance_list_item_row_layout);
			// One name column plus one column per item; for example, 270-pixel columns and 5 items
			// give 1620 pixels.
			rowlayout.getLayoutParams().width = view.getLayoutParams().width = owner.columnWidth * (item.size()+1);
			rowlayout.getLayoutParams().height = view.getLayoutParams().height = DimensionTextUtility.dpToPx(owner.activity, 40);
			vhd = new FinancialViewHolder(owner);
			vhd.nameView = (TextView)view.findViewById(ViewIds.text_name);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vhd.nameView.getLayoutParams();
			params.width = owner.columnWidth;
			vhd.nameView.setLayoutParams(params);
			vhd.nameView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			vhd.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimensionTextUtility.dpToPx(owner.activity, 14));
			FinanceDataLayout datalayout = (FinanceDataLayout)view.findViewById(ViewIds.right_data);
			datalayout.setContentDescription("RightColumn"+groupPosition);
			// Sharing the owner's scroller lets a fling move this row together with the title row.
			datalayout.setScroller(owner.scroller);
			datalayout.getLayoutParams().height = DimensionTextUtility.dpToPx(owner.activity, 40);
			vhd.dataView = (FinanceTextView_V3)datalayout.findViewById(ViewIds.right_data_textview);
			vhd.dataView.setColumnWidth(owner.columnWidth);
			// The holder is stored as the tag so a recycled row can reuse the views already looked
			// up.
			view.setTag(vhd);
		} else {
			view = convertView;
			vhd = (FinancialViewHolder)view.getTag();
		}
		
		// Odd and even rows get different background colors.
		if(groupPosition%2>0){
			vhd.nameView.setBackgroundColor(-15262946);
			vhd.dataView.setBackgroundColor(-15262946);
		} else {
			vhd.nameView.setBackgroundColor(-15657962);
			vhd.dataView.setBackgroundColor(-15657962);
		}
		
		String unit = unitLabels != null && groupPosition < unitLabels.length ? unitLabels[groupPosition] : "";
		// The row title and the unit are joined with nothing between them.
		vhd.nameView.setText(owner.getRowtitle()[groupPosition] + unit);
		vhd.nameView.setTag(groupPosition);
		vhd.nameView.invalidate();
		vhd.dataView.setTag(groupPosition);
		vhd.dataView.setColumn(item);
		vhd.dataView.invalidate();
			
		// Every branch scrolls the row to the scroller's current X, because scrollOffset is used
		// only when it equals that X. This lines up newly bound rows with the title row.
		if(owner.scrollOffset==0){
			view.findViewById(ViewIds.right_data).scrollTo(owner.scroller.getCurrX(), 0);
		}else{
			if(owner.scrollOffset!=owner.scroller.getCurrX()){
				view.findViewById(ViewIds.right_data).scrollTo(owner.scroller.getCurrX(), 0);
			}else {
				view.findViewById(ViewIds.right_data).scrollTo(owner.scrollOffset, 0);
			}
		}

		return view;
	}


	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// With no children, this only passes back the view it was given.
		return convertView;
	}
}
