/*
 * A serializable group value whose id is the only readable field; GroupDbManager binds it as a
 * query argument.
 */
package com.drateto.appwidget.sqlite.object;

import java.io.Serializable;

public class Group implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String name;
	private int index;
	private int count;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
