package com.drateto.widget.gridview;

import java.util.List;

/**
 * Links the user's channel grid with the other grid, so that a cell dragged out of one grid and
 * released below it moves to the end of the other.
 */
public class ChannelSyncHelper {
	private static ChannelGridAdapter mineAdapter;
	private static List<ChannelItem> mineChannels;
	private static OtherGridAdapter otherAdapter;
	private static List<ChannelItem> otherChannels;

	public static void setUserAdapter(ChannelGridAdapter adapter) {
		mineAdapter = adapter;
	}

	public static void setDragAdapter(ChannelGridAdapter adapter) {
		setUserAdapter(adapter);
	}

	public static void setUserChannels(List<ChannelItem> channels) {
		mineChannels = channels;
	}

	public static void setDragChannels(List<ChannelItem> channels) {
		setUserChannels(channels);
	}

	public static void setOtherAdapter(OtherGridAdapter adapter) {
		otherAdapter = adapter;
	}

	public static void setOtherChannels(List<ChannelItem> channels) {
		otherChannels = channels;
	}

	public static void onMineItemDroppedOutside(int position) {
		move(mineChannels, mineAdapter, otherChannels, otherAdapter, position);
	}

	public static void onOtherItemDroppedOutside(int position) {
		move(otherChannels, otherAdapter, mineChannels, mineAdapter, position);
	}

	private static void move(List<ChannelItem> from, ChannelGridAdapter fromAdapter,
			List<ChannelItem> to, ChannelGridAdapter toAdapter, int position) {
		if (from == null || to == null || position < 0 || position >= from.size()) {
			return;
		}
		to.add(from.remove(position));
		if (fromAdapter != null) {
			fromAdapter.setDropped(true);
			fromAdapter.setListChanged(true);
			fromAdapter.notifyDataSetChanged();
		}
		if (toAdapter != null) {
			toAdapter.setListChanged(true);
			toAdapter.notifyDataSetChanged();
		}
	}
}
