package com.drateto.widget.gridview;

/**
 * One cell of the channel grids: an id (an index into the caller's list of functions or columns),
 * its label, its place in its grid and whether it is in the user's own grid (1) or not (0).
 */
public class ChannelItem {
	public int id;
	public String name;
	public int orderId;
	public Integer selected;

	public ChannelItem() {
	}

	public ChannelItem(int id, String name, int orderId, int selected) {
		this.id = id;
		this.name = name;
		this.orderId = orderId;
		this.selected = Integer.valueOf(selected);
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setSelected(Integer selected) {
		this.selected = selected;
	}
}
