/*
 * Lists every broker code in the owner's allCodes with an icon, a display name and a favorite
 * check box. The box's state comes from favoriteFlags at the same index. Each row gets a
 * SecuritiesCheckListener for its position, and that listener changes the owner's lists. The owner
 * then calls notifyDataSetChanged, and getView redraws from those lists.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.object.UserInfo;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

import java.io.FileNotFoundException;
import java.util.List;

class SecuritiesManageAdapter extends BaseAdapter
{
	final SecuritiesManageFragment owner;
	public SecuritiesManageAdapter(SecuritiesManageFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public int getCount() {
		// The count follows allCodes directly, so favoriteFlags must be at least as long.
		return owner.allCodes.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows have no item object; callers work with positions into the owner's lists.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		SecuritiesItemHolder holder;
		
		// New rows are inflated and their layout parameters set once. Recycled rows reuse the
		// holder from their tag.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater)owner.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = mInflater.inflate(TradeLayouts.securities_manage_item, null);

			holder = new SecuritiesItemHolder(this);
			holder.layout = (LinearLayout)convertView.findViewById(TradeViewIds.bgLayout);
			holder.icon = (ImageView)convertView.findViewById(TradeViewIds.securitiesIcon);
			holder.nameView = (TextView)convertView.findViewById(TradeViewIds.securitiesName);
			holder.checkBox = (CheckBox)convertView.findViewById(TradeViewIds.securitiesCheck);

			
			holder.layout.setOrientation(LinearLayout.HORIZONTAL);
			holder.layout.setGravity(Gravity.CENTER_VERTICAL);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(DimensionTextUtility.scaleDp(owner.activity, 40)), (int)DimensionTextUtility.scaleDp(owner.activity, 40));
            params.setMargins(10, 10, 0, 10);
            holder.icon.setLayoutParams(params);
            
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
            params2.setMargins(10, 10, 0, 10);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 16));
            holder.nameView.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params3.setMargins(10, 10, 10, 10);
			holder.checkBox.setLayoutParams(params3);
			
			convertView.setTag(holder);
		} else {
			holder = (SecuritiesItemHolder) convertView.getTag();
			
			// The old listener is removed so that setChecked below does not fire it for the
			// position this row showed before.
			holder.checkBox.setOnCheckedChangeListener(null);
		}

		// The background is cleared first so that a missing icon file does not leave the previous
		// row's icon.
		holder.icon.setBackgroundDrawable(null);
		
		try
		{
			// Icons are read from the app's private files as "<code>_ICON.png". A missing file
			// only prints a stack trace and leaves the row without an icon.
			holder.icon.setBackgroundDrawable(Drawable.createFromStream(owner.activity.openFileInput(owner.allCodes.get(position)+"_ICON.png"), owner.allCodes.get(position)+"_ICON.png"));
		} 
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		holder.nameView.setText(owner.getSecurityName(owner.allCodes.get(position)) + owner.messageProperties.getProperty("SECURITIES_MANAGE_SECURITY"));
		
		// Check boxes are locked while the group's first user is logged in. A null or empty group
		// leaves them enabled.
		boolean isOrderService = false;
		if(owner.userGroup.getGroup()!=null)
		{
			List<UserInfo> temp = owner.userGroup.getGroup(); 
			if(temp.size()!=0 && temp.get(0).isLogin())
				isOrderService = true;
		}
		
		// Only the flag "1" shows as checked; any other value shows as unchecked.
		if(owner.favoriteFlags.get(position).equals("1"))
		{
			holder.checkBox.setChecked(true);
			
			if(isOrderService)
				holder.checkBox.setEnabled(false);
			else
				holder.checkBox.setEnabled(true);
		}
		else
		{
			holder.checkBox.setChecked(false);
			
			if(isOrderService)
				holder.checkBox.setEnabled(false);
			else
				holder.checkBox.setEnabled(true);
		}
		
		// Each bind makes a new listener bound to this position, attached after the checked state
		// is set.
		holder.checkBox.setOnCheckedChangeListener(new SecuritiesCheckListener(this,position));

		return convertView;
	}
	
	
}
