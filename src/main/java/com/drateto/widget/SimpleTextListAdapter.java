/*
 * Adapter that lists strings as rows built in code: a white label over eight ninths of the screen
 * width, an arrow icon centered in the last ninth, and alternating theme backgrounds. Each getView
 * call builds a new row and never reuses convertView. The context is cast to Activity for dp
 * scaling and screen width, so an Activity must be passed despite the parameter name.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class SimpleTextListAdapter extends BaseAdapter {

	private Context context;
	private String[] items;
	
	public SimpleTextListAdapter(Context applicationContext, String[] data) {
		this.context = applicationContext;
		
		items = data;
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout wrap = new LinearLayout(context);
		
		wrap.setOrientation(LinearLayout.HORIZONTAL);
		wrap.setGravity(Gravity.CENTER_VERTICAL);
		TextView label = new TextView(context);
		label.setTextColor(Color.WHITE);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp((Activity)context, 18));
		// Label height is 48 dp converted to pixels and truncated to an int.
		label.setHeight((int)DimensionTextUtility.scaleDp((Activity)context, 48));
		label.setText(items[position]);
		label.setContentDescription(items[position]);
		//加這一行才會置中
		label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// Left padding is 30 raw pixels, not scaled by density.
		label.setPadding(30, 0, 0, 0);
		// Integer arithmetic on the truncated width: a 1080 px screen gives 1080*8/9 = 960 px.
		label.setWidth((int)DimensionTextUtility.getScreenWidth((Activity)context)*8/9);
		
		wrap.addView(label);
		
		LinearLayout imgWrap = new LinearLayout(context);
		imgWrap.setGravity(Gravity.CENTER);
		// The icon cell takes the remaining ninth, 120 px on a 1080 px screen, and is 50 dp tall.
		imgWrap.setLayoutParams(new LinearLayout.LayoutParams((int)DimensionTextUtility.getScreenWidth((Activity)context)*1/9,
				(int)DimensionTextUtility.scaleDp((Activity)context, 50)));
		ImageView iv = new ImageView(context);
		iv.setBackgroundResource(DrawableIds.icon_function_next);
		iv.setLayoutParams(new LinearLayout.LayoutParams((int)DimensionTextUtility.scaleDp((Activity)context, 16),
				(int)DimensionTextUtility.scaleDp((Activity)context, 16)));
		imgWrap.addView(iv);
		wrap.addView(imgWrap);
		
		
		// Even positions, starting with 0, use keyA05 and odd ones keyA03.
		if(position % 2 == 0)
			wrap.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
		else
			wrap.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
		
		return wrap;
	}

}
