/*
 * Keeps one list row's views and position so StageMenuAdapter can reuse rows via setTag.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder5{
	
	final F10NewsFragment fragment;
	
	int position;
	
	TextView itemName;
	
	ImageView arrow;
	
	ItemViewHolder5(F10NewsFragment fragment){
		
		this.fragment = fragment;
		
	}////////method end

}
