/*
 * Groups a title text view and two face widgets for one owning AppraiseWidget.
 */
package com.drateto.widget;

import android.widget.TextView;

class AppraiseViewHolder {
	final AppraiseWidget owner;
	TextView titleView;

	FaceWidget leftFace;
	FaceWidget rightFace;

	AppraiseViewHolder(AppraiseWidget owner) {
		this.owner = owner;
	}
}
