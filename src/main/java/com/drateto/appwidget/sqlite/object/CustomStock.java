/*
 * Holds one stock row of a custom group, filled column by column from a cursor by
 * CustomStockTable.readStock. Identity is the row id alone: equals and hashCode look only at id.
 * Two objects with the same id but different stock ids or notes are therefore equal.
 */
package com.drateto.appwidget.sqlite.object;

public class CustomStock {
	private long id;
	private String stockId;
	private long groupId;
	private int position;
	private String note;
	/**
	 * Starts as an empty string, so getName returns non-null until setName is passed null.
	 */
	private String name = "";

	public void setId(long id) {
		this.id = id;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public void setGroupId(long longValue) {
		groupId = longValue;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int hashCode = 1;
		// Folds the 64-bit id into an int by XOR of its high and low halves; for id 5 the result
		// is 31*1+5 = 36.
		hashCode = prime * hashCode + (int) (id ^ (id >>> 32));
		return hashCode;
	}


	@Override
	public boolean equals(Object o) {
		// Starts true and is cleared only for null, a different class or a different id.
		boolean result = true;
		if (this == o) {
			result = true;
		} else if (o == null) {
			result = false;
		} else if (getClass() != o.getClass()) {
			result = false;
		} else {
			CustomStock stock = (CustomStock) o;
			if (id != stock.id)
				result = false;
		}
		return result;
	}
}
