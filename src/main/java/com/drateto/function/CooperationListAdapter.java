/*
 * List adapter for the cooperation menu. The row count follows the codes array, and each row's
 * label comes from titles at the same index. Each row's icon is read from an app-private PNG file
 * named after the code and kept in the fragment's icon cache. Row views are reused through
 * CooperationViewHolder.
 */
package com.drateto.function;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

import java.io.FileNotFoundException;
import java.io.InputStream;

class CooperationListAdapter extends BaseAdapter {
	
	final CooperationAreaFragment fragment;
	
	CooperationListAdapter(CooperationAreaFragment fragment)
	{
		this.fragment = fragment;
	}
	
	/**
	 * Set by setCodes; null means zero rows.
	 */
	private String[] codes;
	
	private String[] titles;
	
	@Override
	public int getCount()
	{
		// Rows are counted from codes alone, so titles may be shorter or longer than codes.
		return codes == null ? 0 : codes.length;
	}
	
	@Override
	public Object getItem(int position)
	{
		// Returns the row label. It returns an empty string when titles is null or has no entry at
		// this index, because the out-of-range access is caught.
		String s;
		if(titles == null)
			s = "";
		else
		{
			s = "";
			try
			{
				s = titles[position];
			}
			catch(Exception e)
			{
				// fewer titles than codes: the entry stays without a label
			}
		}
		return s;
	}
	
	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CooperationViewHolder v;
		// A new row view is inflated and sized once; recycled views get their holder back from the
		// tag.
		if(convertView == null)
		{
			v = new CooperationViewHolder(fragment);
			
			convertView = LayoutInflater.from(fragment.activity).inflate(LayoutIds.list_cooperation_area, parent, false);
			
			v.icon = (ImageView) convertView.findViewById(ViewIds.image);
			
			v.title = (TextView) convertView.findViewById(ViewIds.text);
			v.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(fragment.activity, 16));
			
			v.arrow = (ImageView) convertView.findViewById(ViewIds.next);
			
			// Row height 48, icon 40 by 40 and arrow 15 by 15 are dp values converted through
			// scaleDp, and they are written into the existing layout params.
			AbsListView.LayoutParams rootParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
			rootParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, 48);
			
			LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) v.icon.getLayoutParams();
			iconParams.width = (int) DimensionTextUtility.scaleDp(fragment.activity, 40);
			iconParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, 40);
			
			LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) v.arrow.getLayoutParams();
			arrowParams.width = (int) DimensionTextUtility.scaleDp(fragment.activity, 15);
			arrowParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, 15);
			
			convertView.setTag(v);
		}
		else
			v = (CooperationViewHolder) convertView.getTag();
		
		// Icons are cached by position, not by code, so cached icons stay correct only while the
		// codes array keeps its order.
		Drawable drawable = fragment.iconCache.get(position);
		if(fragment.iconCache.get(position) == null)
		{
			try
			{
				// Prefixes are stripped, so both "$URL_NEWS" and "$OURL_NEWS" read
				// COOP_ICON_NEWS.png from the app's private files.
				String code = codes[position];
				if(codes[position].startsWith("$URL"))
					code = codes[position].replace("$URL_", "");
				else if(codes[position].startsWith("$OURL"))
					code = codes[position].replace("$OURL_", "");
				
				// If the file is missing, drawable stays null: the row shows no icon, and the
				// lookup runs again the next time the row is bound.
				InputStream is = fragment.activity.openFileInput("COOP_ICON_" + code + ".png");
				drawable = Drawable.createFromStream(is, "COOP_ICON_" + code + ".png");
				// A file that fails to decode gives null and is not cached.
				if(drawable != null)
					fragment.iconCache.put(position, drawable);
			}
			catch(FileNotFoundException e)
			{
				// no icon file for this entry
			}
		}
		
		// Setting null clears any icon left over from a recycled row.
		v.icon.setImageDrawable(drawable);
		
		v.title.setText((String) getItem(position));
		
		// The label also serves as the row's accessibility description.
		convertView.setContentDescription((String) getItem(position));
		return convertView;
	}
	
	/**
	 * The setters only store the array and send no data-change notice, so both are set before the
	 * adapter is attached to the list.
	 */
	public void setCodes(String[] items)
	{
		codes = items;
	}
	
	public void setTitles(String[] items)
	{
		titles = items;
	}
}
