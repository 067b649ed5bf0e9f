/*
 * Loads history rows for an indicator, lines them up with the bars already in fragment.barSeries
 * and hands the result to a separate ChartView. loadHistory asks for the whole bar date range the
 * first time and afterwards only from the history's end to the bars' end. onMessage builds the
 * HistoryData on the first answer and extends and updates it on later ones. Each success posts
 * 100005 with the view, and failures post 100001 with a text.
 */
package com.drateto.function;

import com.drateto.finance.chart.ChartView;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.data.BarSeries;
import com.drateto.finance.chart.data.HistoryData;
import com.drateto.function.chartsetup.TechItem;
import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;

import java.text.SimpleDateFormat;

public class ChartHistoryCallback
	implements ResponseHandler
{

	public ChartHistoryCallback(ChartFragment f, STKItem stkItem, ChartView view, TechItem defsetting)
	{
		fragment = f;
		cancelled = false;
		dateFormat = new SimpleDateFormat("yyyyMMdd");
		history = null;
		stock = stkItem;
		chartView = view;
		config = defsetting;
	}

	@Override
	public void onMessage(ResponsePacket packet)
	{
		fragment.stopLoading();
		if (cancelled)
			return;
		// Nothing is parsed when no bar series exists yet.
		BarSeries old = fragment.barSeries;
		if (packet.code == 0 && packet.errorCode == 0)
		{
			if (old != null)
			try
			{
				String cntxt = AppHelper.bytesToUtf8String(packet.payload);
				String lines[] = cntxt.split("\n");
				// The first line holds a key=value flag; the value "N", in any case, gives an
				// empty, hidden history.
				String head[] = lines[0].split("=");
				if (cntxt == null || cntxt.length() == 0 || head[1].equalsIgnoreCase("N"))
				{
					history = new HistoryData(fragment.chartFrequency.frequency, stock.code, config.optionCount);
					history.setVisible(false);
					chartView.setData(history);
					fragment.handler.sendMessage(fragment.handler.obtainMessage(100005, chartView));
				}
				else if (history == null)
				{
					// align the history rows with the times of the loaded bars
					history = new HistoryData(fragment.chartFrequency.frequency, stock.code, config.optionCount);
					int i = old.getLastIndex();
					int len = lines.length;
					int j = 1;
					int oi = 0;
					// Walks bars and response rows by time, both ascending. Equal times take the
					// row, a bar earlier than the row gets an empty row, and a row earlier than
					// the bar is skipped. E.g. bars 1, 2, 3 with rows 2, 3 give null, row 2, row
					// 3. Bars past the last row also get empty rows, so each bar index below
					// getLastIndex gets one entry.
					while (oi < i) 
					{
						long otime = old.getTimeAt(oi);
						if (j < len)
						{
							String row[] = lines[j].split(",");
							long time = Long.parseLong(row[0]);
							if (otime == time)
							{
								history.appendRow(otime, row);
								oi++;
								j++;
							} else
							if (otime < time)
							{
								history.appendRow(otime, null);
								oi++;
							} else
							if (otime > time)
							{
								j++;
								assert false;
							}
						} else
						{
							history.appendRow(otime, null);
							oi++;
						}
					}
					chartView.setData(history);
					// The view takes the main chart's time scale so its history lines up with the
					// bars on screen.
					ChartCursor layeredbuilder = fragment.chartView.getTimeScale();
					chartView.setTimeScale(layeredbuilder);
					fragment.handler.sendMessage(fragment.handler.obtainMessage(100005, chartView));
				} else
				{
					int oi = 0;
					int i = old.getLastIndex();
					int j = history.getLastIndex();
					int hj = 0;
					// Appends the times of bars added since the last load, keeping history times
					// equal to bar times; matching times are passed over.
					while (oi < i) 
					{
						long otime = old.getTimeAt(oi);
						if (hj < j)
						{
							long htime = history.getTimeAt(hj);
							if (otime == htime)
							{
								oi++;
								hj++;
							} else
							if (otime < htime)
							{
								oi++;
								assert false;
							} else
							if (htime < otime)
							{
								hj++;
								assert false;
							}
						} else
						{
							history.appendTime(otime);
							oi++;
						}
					}
					int len = lines.length;
					history.getLastIndex();
					i = 1;
					int hi = 0;
					// Each response row then overwrites the history entry with the same time,
					// skipping earlier entries, e.g. rows for times 5 and 6 update only those two
					// entries.
					while (i < len) 
					{
						String row[] = lines[i].split(",");
						long otime = history.getTimeAt(hi);
						long time = Long.parseLong(row[0]);
						if (otime == time)
						{
							history.updateRow(hi, otime, row);
							hi++;
							i++;
						} else
						if (otime < time)
							hi++;
						else
						if (time < otime)
						{
							i++;
							assert false;
						}
					}
					// i now equals the number of response lines.
					chartView.updateLayers(history, i);
					fragment.handler.sendMessage(fragment.handler.obtainMessage(100005, chartView));
				}
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
				fragment.handler.sendMessage(fragment.handler.obtainMessage(100001, fragment.props.getProperty("GET_DATA_ERROR")));
			}
		}
		else
			fragment.handler.sendMessage(fragment.handler.obtainMessage(100001, packet.topic));
	}

	@Override
	public void onClose()
	{
		fragment.stopLoading();
		// This always posts the timeout text, whether or not any history was loaded.
		fragment.handler.sendMessage(fragment.handler.obtainMessage(100001, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT")));
	}
	public void cancel()
	{
		// Only sets the flag; the pending answer still arrives, but onMessage drops it after
		// stopping the loading indicator.
		cancelled = true;
	}
	public void loadHistory()
	{
		fragment.showLoading();
		BarSeries old = fragment.barSeries;
		if (old != null)
			if (history == null)
			{
				sendRequest(config.shortCode, fragment.chartFrequency.periodKey, old.getDateRange(0).startTime, old.getDateRange(0).endTime);
			} else
			{
				// Later loads start at the history's end time, so only newer rows are fetched.
				sendRequest(config.shortCode, fragment.chartFrequency.periodKey, history.getDateRange(0).endTime, old.getDateRange(0).endTime);
			}
	}
	private void sendRequest(String gcttype, String period, long startDate, long endDate)
	{
		String telegram = TelegramRequestBuilder.getInstance().buildHistoryRequest(fragment.stkItem.code, gcttype, period, String.valueOf(startDate), String.valueOf(endDate));
		PublishTelegram.getInstance().query(PublishTelegram.getInstance().getSuffixMarketCode(fragment.stkItem.code, true), telegram, this);
	}
	private STKItem stock;
	private SimpleDateFormat dateFormat;
	private HistoryData history;
	private ChartView chartView;
	private TechItem config;
	private boolean cancelled;
	final ChartFragment fragment;
}
