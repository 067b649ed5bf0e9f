/*
 * Holds the icon, label and arrow views of one cooperation menu row; it is kept in the row view's
 * tag so that recycled rows skip findViewById.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class CooperationViewHolder {
	
	ImageView icon;
	
	TextView title;
	
	ImageView arrow;
	
	final CooperationAreaFragment fragment;
	
	CooperationViewHolder(CooperationAreaFragment fragment)
	{
		this.fragment = fragment;
	}
}
