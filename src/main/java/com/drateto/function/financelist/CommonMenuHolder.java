/*
 * Caches the views of one menu row; it is stored in the row's tag so that reused rows skip the
 * findViewById lookups.
 */
package com.drateto.function.financelist;

import android.widget.ImageView;
import android.widget.TextView;

class CommonMenuHolder{
	final CommonMenuView owner;
	
	CommonMenuHolder(CommonMenuView owner){
		this.owner=owner;
	}
	
	TextView textView;
	ImageView vocalIcon;
}
