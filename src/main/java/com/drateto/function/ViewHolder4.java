/*
 * Holds the title text and arrow image found once per inflated row; FunctionListAdapter stores it
 * as the row's tag and reads it back when the row is recycled.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder4{

	final BaseFutureFrame frame;
	
	// views
	TextView titleText;
	ImageView arrowImage;
	
	ViewHolder4(BaseFutureFrame frame){
		this.frame = frame;
		
	}

}
