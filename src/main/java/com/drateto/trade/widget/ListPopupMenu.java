/*
 * Shows a list of strings in a PopupWindow centred at the top of the screen, just below the status
 * bar and action bar. The items list is shared with a PopupItemAdapter, which reads it to build
 * rows; addItems appends to that list without notifying the adapter. Clicks go to whatever
 * listener setOnItemClickListener installs on the inner ListView.
 */
package com.drateto.trade.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drateto.trade.DimenIds;
import com.drateto.trade.LayoutIds;
import com.drateto.trade.StyleIds;
import com.drateto.trade.TradeViewIds;

import java.util.ArrayList;

public class ListPopupMenu {

	ArrayList<String> items;
	
	Context context;
	private ListView listView;
	private PopupWindow popupWindow;
	private int screenWidth = 0;
	
	public ListPopupMenu(Context context, int size) {
		this.context = context;
		items = new ArrayList<String>(size);
		
		View contentView = LayoutInflater.from(context).inflate(LayoutIds.popmenu, null);
		
		listView = (ListView) contentView.findViewById(TradeViewIds.listView);
		listView.setAdapter(new PopupItemAdapter(this));
		listView.setFocusableInTouchMode(true);
		listView.setFocusable(true);
		
		//we have to calculate screen width
		DisplayMetrics met = context.getResources().getDisplayMetrics();
		screenWidth = met.widthPixels;
		
		// The popup is 80 percent of the screen width, truncated, so 1080 pixels gives 864.
		popupWindow = new PopupWindow(
			contentView, (int) (screenWidth*0.8), LayoutParams.WRAP_CONTENT);	
		popupWindow.setAnimationStyle(StyleIds.PopupAnimation);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	
	public void addItems(String[] items) {
		for (String s : items) this.items.add(s);
	}

	public void show(View parent) {
		// The context must be an Activity for this cast. The y offset is the status bar height
		// plus the action bar dimension.
		int yoff = getStatusBarHeight((Activity) context)
			+ (int) context.getResources().getDimension(
				DimenIds.actionbar_height);
		popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yoff);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
	
	/**
	 * The top of the window's visible display frame is taken as the status bar height.
	 */
	private int getStatusBarHeight(Activity act) {
		Rect rect = new Rect();
		act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;
	}

}
