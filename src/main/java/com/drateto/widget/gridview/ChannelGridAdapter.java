package com.drateto.widget.gridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.widget.LayoutIds;
import com.drateto.widget.ViewIds;

import java.util.List;

/**
 * Adapter of the user's own channel grid (a DragGrid). A cell moving in from the other grid is
 * added hidden and shown when its move animation ends; a cell moving out is marked first and
 * removed when its animation ends. While a cell is dragged its place stays empty until the drop.
 */
public class ChannelGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<ChannelItem> channels;
	/** With limited set, the first two cells stay in place and take no taps. */
	private final boolean limited;
	private int textColor;
	private boolean editable;
	private int maxItemCount;
	private boolean dropped = true;
	private int holdPosition = -1;
	private boolean lastItemVisible = true;
	private int removePosition = -1;
	private boolean listChanged;

	public ChannelGridAdapter(Context context, List<ChannelItem> channels, boolean limited) {
		this.context = context;
		this.channels = channels;
		this.limited = limited;
	}

	@Override
	public int getCount() {
		return channels == null ? 0 : channels.size();
	}

	@Override
	public ChannelItem getItem(int position) {
		return channels != null && position >= 0 && position < channels.size() ? channels.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return !(limited && position < 2);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(LayoutIds.subscribe_category_item, parent, false);
		}
		// Cells shifted by a drag keep their animation until the data is rebound here.
		view.clearAnimation();
		TextView text = (TextView) view.findViewById(ViewIds.text_item);
		ChannelItem item = getItem(position);
		text.setText(item == null ? "" : item.name);
		if (textColor != 0) {
			text.setTextColor(textColor);
		}
		view.setActivated(editable);
		boolean hidden = (!dropped && position == holdPosition)
				|| (!lastItemVisible && position == getCount() - 1)
				|| position == removePosition;
		view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
		return view;
	}

	public ChannelItem getChannel(int position) {
		return getItem(position);
	}

	public ChannelItem getChannelItem(int position) {
		return getItem(position);
	}

	public ChannelItem getItemAt(int position) {
		return getItem(position);
	}

	public List<ChannelItem> getChannelList() {
		return channels;
	}

	/** The ids of the cells in grid order, joined by commas: "3,0,7". */
	public String getColumnString() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < getCount(); i++) {
			if (i > 0) {
				builder.append(",");
			}
			builder.append(channels.get(i).id);
		}
		return builder.toString();
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** At most this many cells are taken; 0 takes any number. */
	public void setMaxItemCount(int count) {
		this.maxItemCount = count;
	}

	public void addItem(ChannelItem item) {
		if (maxItemCount > 0 && getCount() >= maxItemCount) {
			return;
		}
		channels.add(item);
		listChanged = true;
		notifyDataSetChanged();
	}

	/** Moves the cell at from to to, the other cells closing up; the moved cell stays held. */
	public void exchange(int from, int to) {
		if (from < 0 || to < 0 || from >= getCount() || to >= getCount()) {
			return;
		}
		holdPosition = to;
		channels.add(to, channels.remove(from));
		listChanged = true;
		notifyDataSetChanged();
	}

	/** false while a cell is dragged: its place stays empty; true once it is dropped. */
	public void setDropped(boolean dropped) {
		this.dropped = dropped;
	}

	public void setVisible(boolean visible) {
		this.lastItemVisible = visible;
	}

	public void setLastItemVisible(boolean visible) {
		setVisible(visible);
	}

	public void setItemVisible(boolean visible) {
		setVisible(visible);
	}

	/** Marks the cell that leaves this grid; remove() takes it out. */
	public void setRemovePosition(int position) {
		this.removePosition = position;
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		setRemovePosition(position);
	}

	public void remove() {
		if (removePosition >= 0 && removePosition < getCount()) {
			channels.remove(removePosition);
			listChanged = true;
		}
		removePosition = -1;
		notifyDataSetChanged();
	}

	public void removeChannel() {
		remove();
	}

	public void setListChanged(boolean changed) {
		this.listChanged = changed;
	}

	public boolean isListChanged() {
		return listChanged;
	}
}
