/*
 * Stores open, high, low, close and volume bars in parallel arrays that grow as add is called,
 * keyed by numeric times written as yyyyMMdd or yyyyMMddHHmm digits. add either overwrites the
 * newest bar when the same time arrives again or appends a bar for a later time. On each append it
 * compares the digits of the previous and new times and records a PeriodBoundary where the hour,
 * day, month or year changes, depending on the period level. The getters and format methods read
 * only the first count entries and return 0, "--" or "" outside that range, while the shared
 * DateRange tracks the first and last time and the newest index.
 */
package com.drateto.finance.chart.data;

import com.drateto.finance.chart.ChartData;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Bar data (open, high, low, close, volume) that grows as bars are added.
 * 
 * @see PeriodBoundary
 */
public class BarSeries extends ChartData {

	/**
	 * Starts as "#.##"; the constructor then caps its fraction digits, and setPrecision later
	 * replaces it with a fixed-digit pattern.
	 */
	private DecimalFormat formatter = new DecimalFormat("#.##");

	public byte[] rawData;

	public String label = "";

	private String name;

	/** time span and index range */
	private DateRange range = new DateRange();

	/** price data */
	private long[] times;// 時間
	private double[] opens;// 開盤
	private double[] highs;// 最高
	private double[] lows;// 最低
	private double[] closes;// 收盤
	private long[] volumes;// 成交量
	private ArrayList<PeriodBoundary> boundaries = new ArrayList<PeriodBoundary>();
	private SimpleDateFormat timeFormat;
	/**
	 * Also the next free slot in every array; entries at count and beyond are not valid bars.
	 */
	private int count = 0; // count of completed price bars
	private boolean dateOnly;
	private int precision=2;
	/**
	 * Constructor
	 * 
	 * @param name
	 *            the name
	 * @param freq
	 *            the frequency
	 * @param precision
	 *            the maximum number of fraction digits
	 */
	public BarSeries(final Frequency freq, final String name, int precision) {
		super(freq);
		this.name = name;
		// This only caps the digits, so 3.5 still prints as "3.5" rather than "3.50"; the
		// precision field keeps its default of 2 until setPrecision runs.
		this.formatter.setMaximumFractionDigits(precision);
		times = new long[10];
		opens = new double[10];
		highs = new double[10];
		lows = new double[10];
		closes = new double[10];
		volumes = new long[10];

		// Levels 0 and 1 label bars by time of day and levels 2 and 3 by month and day; the same
		// level picks which digits mark a period boundary in add.
		switch (this.periodLevel) {
		case 0:
		case 1:
			timeFormat = new SimpleDateFormat("HH:mm");
			dateOnly = false;
			break;
		case 2:
		case 3:
			timeFormat = new SimpleDateFormat("MM/dd");
			dateOnly = true;
			break;
		default:
			assert false;
		}
	}

	/**
	 * Append a new point.
	 * 
	 * @param time
	 *            the bar's time as yyyyMMdd or yyyyMMddHHmm digits. The first
	 *            one sets the beginning of the time interval, the latest sets
	 *            the end
	 * @param o
	 *            open
	 * @param h
	 *            high
	 * @param l
	 *            low
	 * @param c
	 *            close
	 * @param vol
	 *            volume
	 */
	public void add(long time, double o, double h, double l, double c, long vol) {
		ensureCapacity(1); // make sure have room for 1 more and the trailing
							// empty bar
		if (this.count == 0) {
			this.range.startTime = time;
		}
		// A repeat of the newest time replaces that bar only if its volume is not lower, so an
		// update with a smaller volume is dropped; a time older than endTime matches neither
		// branch and is ignored.
		if (this.range.endTime == time && vol >= this.volumes[this.count - 1]) {
			// update the latest bar
			this.opens[this.count - 1] = o;
			this.highs[this.count - 1] = h;
			this.lows[this.count - 1] = l;
			this.closes[this.count - 1] = c;
			this.volumes[this.count - 1] = vol;
		}

		// Only strictly later times append; endIndex becomes the index of the bar being written,
		// which is count before the increment below.
		if (this.range.endTime < time) {
			// add a new bar
			this.range.endTime = time;
			this.range.endIndex = this.count;

			this.times[this.count] = time;
			this.opens[this.count] = o;
			this.highs[this.count] = h;
			this.lows[this.count] = l;
			this.closes[this.count] = c;
			this.volumes[this.count] = vol;

			// period boundaries
			if (this.count > 0) {
				String a = String.valueOf(this.times[this.count - 1]);
				String b = String.valueOf(this.times[this.count]);
				String a2 = "-1";
				String b2 = "-1";
				// Times are compared as digit strings: level 0 takes digits 8–10 (hour), 1 takes
				// 6–8 (day), 2 takes 4–6 (month) and 3 takes 0–4 (year); at level 2, two times
				// whose digits 4–6 differ mark the new bar as the first of a new month.
				switch (this.periodLevel) {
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
				// The boundary stores the new bar's index and time, so it points at the first bar
				// of the new period; the very first bar never gets one.
				if (!a2.equals(b2)) {
					this.boundaries.add(new PeriodBoundary(this.count,
							time));
				}
			}

			this.count++;
		}
	}

	// make sure there's enough room to append n bars
	private void ensureCapacity(final int n) {
		// The comparison is strict, so growth happens once count + n reaches the length; with
		// length 10, count 9 and n 1 the arrays grow to max((10+1)*2, 10) = 22.
		if (this.count + n < this.times.length)
			return;

		final int newlen = Math.max((this.times.length + 1) * 2, this.count + n);

		long[] newTimes = new long[newlen];
		// Only the count valid bars are copied; the rest of each new array starts at zero.
		System.arraycopy(this.times, 0, newTimes, 0, this.count);
		this.times = newTimes;

		double[] newOpens = new double[newlen];
		System.arraycopy(this.opens, 0, newOpens, 0, this.count);
		this.opens = newOpens;

		double[] newHighs = new double[newlen];
		System.arraycopy(this.highs, 0, newHighs, 0, this.count);
		this.highs = newHighs;

		double[] newLows = new double[newlen];
		System.arraycopy(this.lows, 0, newLows, 0, this.count);
		this.lows = newLows;

		double[] newCloses = new double[newlen];
		System.arraycopy(this.closes, 0, newCloses, 0, this.count);
		this.closes = newCloses;

		long[] newVolumes = new long[newlen];
		System.arraycopy(this.volumes, 0, newVolumes, 0, this.count);
		this.volumes = newVolumes;
	}

	@Override
	public int getPriceAt(int i) {
		// Maps the index to itself, so bars are addressed directly by position.
		return i;
	}

	/**
	 * Outside 0..count-1 this and the other numeric getters return 0 instead of throwing.
	 */
	public double getHigh(int i) {
		if (i >= 0 && i < this.count)
			return this.highs[i];
		else
			return 0;
	}

	/**
	 * Out-of-range indexes format as "--"; in range, the current formatter decides the digits.
	 */
	public String formatHigh(int i) {
		if (i >= 0 && i < this.count) {
			return this.formatter.format(this.highs[i]);
		} else {
			return "--";
		}
	}

	public double getLow(int i) {
		if (i >= 0 && i < this.count)
			return this.lows[i];
		else
			return 0;
	}

	public String formatLow(int i) {
		if (i >= 0 && i < this.count) {
			return this.formatter.format(this.lows[i]);
		} else {
			return "--";
		}
	}

	public double getClose(int i) {
		if (i >= 0 && i < this.count)
			return this.closes[i];
		else
			return 0;
	}

	public String formatClose(int i) {
		if (i >= 0 && i < this.count) {
			return this.formatter.format(this.closes[i]);
		} else {
			return "--";
		}
	}

	public double getOpen(int i) {
		if (i >= 0 && i < this.count)
			return this.opens[i];
		else
			return 0;
	}

	public String formatOpen(int i) {
		if (i >= 0 && i < this.count) {
			return this.formatter.format(this.opens[i]);
		} else {
			return "--";
		}
	}

	@Override
	public DateRange getDateRange(int i) {
		// The same DateRange object is returned for every i, so callers see its fields change as
		// bars are added.
		return this.range;
	}

	@Override
	public int getCount() {
		// Reports a single range, matching getDateRange ignoring its argument.
		return 1;
	}

	@Override
	public int getStartIndex() {
		return 0;
	}

	@Override
	public long getTimeAt(int i) {
		if (i >= 0 && i < this.count)
			return this.times[i];
		else
			return 0;
	}

	/**
	 * Eight-digit daily times are padded with "0000" so both branches can read 12 characters;
	 * dateOnly builds "MM/dd" from digits 4–8, otherwise "HH:mm" comes from digits 8–12.
	 */
	public String getTimeLabel(int i) {
		if (i >= 0 && i < this.count) {
			String t = String.valueOf(this.times[i]);
			if (t.length() == 8)// "YYYYMMDD"
				t += "0000";

			if (this.dateOnly) {
				// "MM/DD"
				t = t.substring(4, 6) + "/" + t.substring(6, 8);
			} else {
				// "HH:MM"
				t = t.substring(8, 10) + ":" + t.substring(10, 12);
			}
			return t;
		} else {
			return "";
		}
	}

	@Override
	public ArrayList<PeriodBoundary> getPeriodBoundaries() {
		// The live list is returned, so boundaries added later appear in it.
		return this.boundaries;
	}

	public long getVolume(int i) {
		if (i >= 0 && i < this.count)
			return this.volumes[i];
		else
			return 0;
	}

	@Override
	public int getFirstIndex() {
		// Both first and last index report the number of completed bars.
		return this.count;
	}

	@Override
	public int getLastIndex() {
		return this.count;
	}

	
	/**
	 * Fixed patterns keep trailing zeros, so 3.5 with digit 2 prints "3.50"; digits outside 0–6
	 * fall back to two places.
	 */
	public void setPrecision(int digit){
		this.precision = digit ;
		if(precision ==0)
			formatter = new DecimalFormat("0");
		else if(precision ==1)
			formatter = new DecimalFormat("0.0");
		else if(precision ==2)
			formatter = new DecimalFormat("0.00");
		else if(precision ==3)
			formatter = new DecimalFormat("0.000");
		else if(precision ==4)
			formatter = new DecimalFormat("0.0000");
		else if(precision ==5)
			formatter = new DecimalFormat("0.00000");
		else if(precision ==6)
			formatter = new DecimalFormat("0.000000");
		else
			formatter = new DecimalFormat("0.00");
	}
}
