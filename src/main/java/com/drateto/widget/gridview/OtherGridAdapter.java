package com.drateto.widget.gridview;

import android.content.Context;

import java.util.List;

/**
 * Adapter of the grid of channels the user has not taken (an OtherGridView); it works as
 * ChannelGridAdapter with no fixed cells.
 */
public class OtherGridAdapter extends ChannelGridAdapter {

	public OtherGridAdapter(Context context, List<ChannelItem> channels) {
		super(context, channels, false);
	}
}
