/*
 * Adapter that lists BargainingFragment's items, one row each with a date, a MarketOverview bar
 * and a deal text. It reads items and values from the fragment on every call, tolerates a null
 * items list, and gives each new row a fixed height of one sixteenth of the screen. Rows are
 * recycled through a MinuteViewHolder kept in the view's tag.
 */
package com.drateto.function.mtkeasy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class MinuteAdapter extends BaseAdapter{
	final BargainingFragment parent;
	MinuteAdapter(BargainingFragment bargainingFragment){
		parent = bargainingFragment;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown instead of failing.
		return parent.items != null ? parent.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return parent.items == null ? null : parent.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MinuteViewHolder holder;
		if (convertView == null) {
			
			holder = new MinuteViewHolder(this.parent);
			
		    convertView = this.parent.activity.getLayoutInflater().inflate(LayoutIds.bargaining_lsitview_adapter_layout, parent, false);
		    // On a 1920 px tall screen each row is 120 px high.
		    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (DimensionTextUtility.getScreenHeight(this.parent.activity) / 16.0f));
		    convertView.setLayoutParams(params);
		    holder.dateText = (TextView) convertView.findViewById(ViewIds.minute_dateText);
		    holder.volumeBar = (MarketOverview) convertView.findViewById(ViewIds.minute_price_volumebar);
		    holder.volumeText = (DratetoTextView) convertView.findViewById(ViewIds.minute_volumnText);
		    convertView.setTag(holder);
		    
		}else{
			
			holder = (MinuteViewHolder) convertView.getTag();  
			
		}
		
		if(this.parent.items!= null && this.parent.items.size() > 0){

			holder.volumeBar.setData(this.parent.items.get(position), this.parent.values);
			// deal is parsed as a double: negative marks the bar down, zero or above marks it up,
			// and non-numeric text throws NumberFormatException.
			if(Double.valueOf(this.parent.items.get(position).deal) < 0){
				holder.volumeBar.setUpperOrDown(false);
			}else{
				holder.volumeBar.setUpperOrDown(true);
			}
			holder.dateText.setText(this.parent.items.get(position).date);
			holder.volumeText.setText(this.parent.items.get(position).deal);
		}
		
		return convertView;
	}

}
