/*
 * List adapter for the stock detail side menu, whose rows are text labels inflated from one
 * layout. The row count comes from the popup items when show mode is 1 and the new-one mode flag
 * is set, and from the menu items otherwise. Labels are always read from the menu items. The
 * default and popup arrays are kept for callers through plain setters and getters.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

public class MenuAdapter3 extends BaseAdapter {
	
	private String[] menuItems;
	private String[] defaultItems;
	private String[] popupItems;
	
	final BaseStockDetailFragment fragment;
	
	MenuAdapter3(BaseStockDetailFragment fragment, String[] menuItems) {
		
		this.fragment = fragment;
		this.menuItems = menuItems;
	}
	
	public void setMenuItems(String[] menuItems) {
		
		this.menuItems = menuItems;
	}
	
	public void setDefaultItems(String[] defaultItems) {
		
		this.defaultItems = defaultItems;
	}
	
	public String[] getDefaultItems() {
		
		return this.defaultItems;
	}
	
	public void setPopupItems(String[] popupItems) {
		
		this.popupItems = popupItems;
	}
	
	public String[] getPopupItems() {
		
		return this.popupItems;
	}

	public int getCount() {
		int i = 0;
		// Example: show mode 1 with isNewOneMode true and 3 popup items gives 3 rows; any other
		// state counts the menu array. A null array gives 0 rows.
		if ((AppState.showMode == 1) && (AppState.isNewOneMode)) {
			
			if (this.popupItems != null) {
				i = this.popupItems.length;
			}
		} else {
			if (this.menuItems != null) {
		      i = this.menuItems.length;
			}
		} 
	    return i;
	  }

	  public Object getItem(int position) {
		  
	    return this.menuItems[position];
	  }

	  public long getItemId(int position) {
		  
	    return 0L;
	  }

	  public View getView(int row, View convertView, ViewGroup parent) {
	    if (convertView == null) {
	      // Margins, text size and row height are set only when a row is first inflated; recycled
	      // rows keep them and only get new text and description.
	      convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.list_stock_detail_right_menu, parent, false);
	      TextView textView = (TextView)convertView.findViewWithTag("Text");
	      LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)textView.getLayoutParams();
	      // 20 dp scaled for the screen, truncated to whole pixels.
	      textParams.leftMargin = (int)DimensionTextUtility.scaleDp(fragment.activity, 20);
	      textView.setLayoutParams(textParams);
	      // The unit is pixels, so the scaled dp value is used as a pixel size.
	      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(fragment.activity, 20));
	      // Full width. The row height is 48 scaled dp.
	      AbsListView.LayoutParams rowParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(fragment.activity, 48));
	      convertView.setLayoutParams(rowParams);
	    }
	      ((TextView)convertView.findViewWithTag("Text")).setText((String)getItem(row));
	      ((TextView)convertView.findViewWithTag("Text")).setContentDescription((String)getItem(row));
	    return convertView;
	  }
	}
