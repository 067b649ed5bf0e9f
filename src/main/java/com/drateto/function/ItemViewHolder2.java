package com.drateto.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.DiagramSmallNC;
import com.drateto.widget.FinanceTextViewSimple;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.MultipleOrientationSlidingDrawer;

/**
 * Holds the views of one expandable finance list row so they can be reached without repeated
 * lookups; TtsVoiceToggleListener reads voiceIcon from it while the row is visible.
 */
class ItemViewHolder2 {
	final FinanceListManagerFragment2 owner;

	ItemViewHolder2(FinanceListManagerFragment2 owner) {
		this.owner = owner;
	}

	/**
	 * The view fields are package-private and have no setters, so whoever builds the row assigns
	 * them directly; until then they are null.
	 */
	RelativeLayout container;
	View divider;
	DratetoTextView nameView;
	DratetoTextView priceView;
	DratetoTextView changeView;
	DratetoTextView volumeView;
	TextView titleView;
	TextView timeView;
	TextView dateView;
	TextView statusView;
	MultipleOrientationSlidingDrawer drawer;
	ImageView voiceIcon;
	ImageView favoriteIcon;
	ImageView alertIcon;
	ImageView flagIcon;
	ImageView pinIcon;
	ImageView moreIcon;
	ImageView editIcon;
	ImageView expandIcon;
	ImageView deleteIcon;
	ImageView shareIcon;
	RelativeLayout footer;
	KBar kBar;
	DiagramSmallNC diagram;
	InOutBar inOutBar;
	FinanceTextViewSimple summaryView;
}
