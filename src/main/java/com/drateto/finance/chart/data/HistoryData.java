package com.drateto.finance.chart.data;

import com.drateto.finance.chart.ChartData;

import java.util.ArrayList;

/**
 * Rows of string values keyed by time. Does not provide high/low data.
 */
public class HistoryData extends ChartData {
	/**
	 * Rows are kept as strings and parsed by the readers. Each row holds `columns` values.
	 */
	private DateRange range = new DateRange();
	private String name;
	private long[] times;
	private String[][] values;
	private ArrayList<PeriodBoundary> boundaries = new ArrayList<PeriodBoundary>();;
	private int count = 0;
	private int columns;

	/**
	 * Constructor
	 * 
	 * @param name
	 *            the name
	 * @param freq
	 *            the frequency
	 * @param column
	 *            the number of values per row
	 */
	public HistoryData(final Frequency freq, final String name, int column) {
		super(freq);
		this.name = name;
		this.columns = column;
		this.times = new long[10];
		this.values = new String[10][column];
	}

	/**
	 * value[0] is skipped; columns are read from value[1..columns], so value needs columns+1
	 * entries. A null value leaves the row's strings as they were, null for a new slot.
	 */
	public void appendRow(long time, String[] value) {
		ensureCapacity(count + 1); // make sure there is room for one more row
		if (count == 0) {
			range.startTime = time;
		}
		// Only a time strictly after the last one is stored, and endTime starts at 0. An equal or
		// earlier time is dropped, because the assert fires only with assertions enabled.
		if (range.endTime < time) {
			range.endTime = time;
			range.endIndex = count;
			times[count] = time;
			for (int i = 0; i < columns; i++) {
				if (value != null) {
					values[count][i] = value[i + 1];
				}
			}

			// period boundaries
			if (count > 0) {
				String a = String.valueOf(times[count - 1]);
				String b = String.valueOf(times[count]);
				String a2 = "-1";
				String b2 = "-1";
				switch (periodLevel) {
				case 0:
					a2 = a.substring(8, 10);
					b2 = b.substring(8, 10);
					break;
				case 1:
					a2 = a.substring(6, 8);
					b2 = b.substring(6, 8);
					break;
				case 2:
					a2 = a.substring(4, 6);
					b2 = b.substring(4, 6);
					break;
				case 3:
					a2 = a.substring(0, 4);
					b2 = b.substring(0, 4);
					break;
				}
				if (!a2.equals(b2)) {
					boundaries.add(new PeriodBoundary(count, time));
				}
			}

			count++;
		} else {
			assert (false); // only rows with a later time can be appended
		}
	}
	
	/**
	 * This adds a time with no values, so getValue returns null for that row.
	 */
	public void appendTime(long time) {
		ensureCapacity(count + 1); // make sure there is room for one more row
		if (count == 0) {
			range.startTime = time;
		}
		if (range.endTime < time) {
			range.endTime = time;
			range.endIndex = count;
			times[count] = time;

			// period boundaries
			if (count > 0) {
				String a = String.valueOf(times[count - 1]);
				String b = String.valueOf(times[count]);
				String a2 = "-1";
				String b2 = "-1";
				switch (periodLevel) {
				case 0:
					a2 = a.substring(8, 10);
					b2 = b.substring(8, 10);
					break;
				case 1:
					a2 = a.substring(6, 8);
					b2 = b.substring(6, 8);
					break;
				case 2:
					a2 = a.substring(4, 6);
					b2 = b.substring(4, 6);
					break;
				case 3:
					a2 = a.substring(0, 4);
					b2 = b.substring(0, 4);
					break;
				}
				if (!a2.equals(b2)) {
					boundaries.add(new PeriodBoundary(count, time));
				}
			}

			count++;
		} else {
			assert (false); // only rows with a later time can be appended
		}
	}
	/**
	 * value[0] is skipped as in appendRow. The row is changed only when index is below count and
	 * its stored time matches.
	 */
	public void updateRow(int index, long time, String... value) {
		if (index < count && times[index] == time) {
			for (int i = 0; i < columns; i++) {
				values[index][i] = value[i + 1];
			}
		} else {
			assert (false); // the row must exist with the same time
		}
	}

	// make sure the arrays hold at least n rows
	private void ensureCapacity(int n) {
		// Grows to max(2*length+1, n), for example 10 to 21. Row arrays are created only for slots
		// from count up.
		if (times.length < n) {
			final int newlen = Math.max(times.length * 2 + 1, n);

			long[] newTimes = new long[newlen];
			System.arraycopy(times, 0, newTimes, 0, count);
			times = newTimes;

			String[][] newvalues = new String[newlen][];
			System.arraycopy(values, 0, newvalues, 0, count);
			for (int i = count; i < newlen; i++) {
				newvalues[i] = new String[columns];
			}
			values = newvalues;
		} 
	}

	@Override
	public int getPriceAt(int i) {
		return i;
	}

	/**
	 * Every index maps to one range covering all rows.
	 */
	@Override
	public DateRange getDateRange(int i) {
		return range;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public int getStartIndex() {
		return 0;
	}

	@Override
	public long getTimeAt(int i) {
		return times[i];
	}

	@Override
	public ArrayList<PeriodBoundary> getPeriodBoundaries() {
		return boundaries;
	}
	
	@Override
	public int getFirstIndex(){
		return count ;
	}
	
	@Override
	public int getLastIndex(){
		return count ;
	}
	
	
	/**
	 * There is no bounds check. An index at or past count gives null or throws.
	 */
	public String getValue(int i,int k){
		return values[i][k];
	}
}
