/*
 * Fetches history for one technical indicator and lines its comma-separated records up with the
 * bars of the owner's current BarSeries, building or refreshing a HistoryData layer on the given
 * ChartView. publishAlert sends the query; onMessage handles the reply. The first request covers
 * the whole bar range, and later ones start at the layer's last time. Results go to the owner's
 * handler as message 100005 to redraw the view, and errors as 100001 with a text. After cancel,
 * every later response is dropped.
 */
package com.drateto.function;

import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartView;
import com.drateto.finance.chart.data.BarSeries;
import com.drateto.finance.chart.data.HistoryData;
import com.drateto.function.chartsetup.TechItem;
import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.STKItem;

import java.text.SimpleDateFormat;

public class ChartDataCallback implements ResponseHandler
{
    final ChartController owner;
    private STKItem stock;
    /**
     * Stays null until the first successful response; whether it is null chooses both the request
     * range and the alignment branch below.
     */
    private HistoryData chartData;
    private TechItem params;
    private ChartView chartView;
    private boolean cancelled;
    private SimpleDateFormat dateFormat;

    public ChartDataCallback(ChartController owner, STKItem stkItem_, ChartView chartView_, TechItem techItem_)
    {
        this.owner = owner;
        cancelled = false;
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        chartData = null;
        stock = stkItem_;
        chartView = chartView_;
        params = techItem_;
    }

    @Override
    public void onMessage(ResponsePacket resp)
    {
        if (cancelled)
        {
            return;
        }

        BarSeries barSeries = owner.currentData;

        // A nonzero code or error code reports the response topic as the error text, without
        // touching chartData.
        if ((resp.code != 0) || (resp.errorCode != 0))
        {
            owner.handler.sendMessage(owner.handler.obtainMessage(100001, resp.topic));
            return;
        }

        // With no bars there is nothing to align against, so the response is dropped without any
        // message.
        if (null == barSeries)
        {
            return;
        }

        try
        {
            String data = AppHelper.bytesToUtf8String(resp.payload);

            String lines[] = data.split("\n");
            // A header without '=' makes firstLine[1] throw, which the catch below reports as
            // GET_DATA_ERROR.
            String firstLine[] = lines[0].split("=");

            // No data: show an empty, hidden layer.
            if ((null == data) || (data.length() == 0) || firstLine[1].equalsIgnoreCase("N"))
            {
                chartData = new HistoryData(owner.timeFrame.frequency, stock.code, params.optionCount);
                chartData.setVisible(false);
                chartView.setData(chartData);
                owner.handler.sendMessage(owner.handler.obtainMessage(100005, chartView));
                return;
            }

            // First response: align the records with the bars.
            if (chartData == null)
            {
                chartData = new HistoryData(owner.timeFrame.frequency, stock.code, params.optionCount);

                int i = barSeries.getLastIndex();

                int j = 1;
                int count = lines.length;
                int ii = 0;

                while (ii < i)
                {
                    long d1 = barSeries.getTimeAt(ii);
                    if (j < count)
                    {
                        String[] fields = lines[j].split(",");
                        long d2 = Long.parseLong(fields[0]);
                        if (d1 == d2)
                        {
                            chartData.appendRow(d1, fields);
                            ii++;
                            j++;
                        }
                        else if (d1 < d2)
                        {
                            // no record for this bar.
                            chartData.appendRow(d1, null);
                            ii++;
                        }
                        else if (d1 > d2)
                        {
                            // duplicate data or a record without a bar.
                            j++;
                            assert (false);
                        }
                    }
                    else
                    {
                        // missing data at the end.
                        chartData.appendRow(d1, null);
                        ii++;
                    }
                }

                // The new layer copies the main chart's time scale so that it lines up with it.
                chartView.setData(chartData);
                ChartCursor cursor = owner.chartView.getTimeScale();
                chartView.setTimeScale(cursor);
                owner.handler.sendMessage(owner.handler.obtainMessage(100005, chartView));
            }
            else
            {
                // A later response first extends chartData with the times of bars it does not yet
                // cover, then overlays records onto rows with matching times.
                int i = barSeries.getLastIndex();
                int h = chartData.getLastIndex();
                int ii = 0;
                int jj = 0;

                while (ii < i)
                {
                    long d1 = barSeries.getTimeAt(ii);
                    // Times that chartData already holds are passed in step with the bars; once
                    // its rows run out, each remaining bar time is appended.
                    if (jj < h)
                    {
                        long d2 = chartData.getTimeAt(jj);
                        if (d1 == d2)
                        {
                            ii++;
                            jj++;
                        }
                        else if (d1 < d2)
                        {
                            ii++;
                            assert (false);
                        }
                        else if (d2 < d1)
                        {
                            chartData.appendTime(d1);
                            jj++;
                            assert (false);
                        }
                    }
                    else
                    {
                        chartData.appendTime(d1);
                        ii++;
                    }
                }

                int lineCount = lines.length;
                int row = 0;
                chartData.getLastIndex();

                ii = 1;
                while (ii < lineCount)
                {
                    String[] fields = lines[ii].split(",");
                    long d1 = chartData.getTimeAt(row);
                    long d2 = Long.parseLong(fields[0]);
                    if (d1 == d2)
                    {
                        chartData.updateRow(row, d1, fields);
                        row++;
                        ii++;
                    }
                    else if (d1 < d2)
                    {
                        // no record for this time.
                        row++;
                    }
                    else if (d2 < d1)
                    {
                        // duplicate data or a record without a time.
                        ii++;
                        assert (false);
                    }
                }

                chartView.updateLayers(chartData, ii);
                owner.handler.sendMessage(owner.handler.obtainMessage(100005, chartView));
            }
        }
        catch (Exception ex)
        {
            // Any parse or index failure shows the GET_DATA_ERROR text instead of redrawing.
            ex.printStackTrace();
            owner.handler.sendMessage(owner.handler.obtainMessage(100001, owner.props.getProperty("GET_DATA_ERROR")));
        }
    }

    @Override
    public void onClose()
    {
        // On close, the owner's loader is cancelled and the timeout text is shown.
        owner.dataLoader.cancel();
        owner.handler.sendMessage(owner.handler.obtainMessage(100001, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT")));
    }

    public void cancel()
    {
        cancelled = true;
    }

    public void publishAlert(int position)
    {
        BarSeries barSeries = owner.currentData;

        if (null != barSeries)
        {
            // position indexes owner.frameEnabled, and the slot is marked before the request goes
            // out.
            owner.frameEnabled[position] = true;

            // The first request spans bar range 0 from its start to its end. Later ones span from
            // the layer's range 0 end time to the bars' end time, so only newer records come back.
            if (chartData == null)
                publishTelegram(params.shortCode, owner.timeFrame.symbol, barSeries.getDateRange(0).startTime, barSeries.getDateRange(0).endTime);
            else
                publishTelegram(params.shortCode, owner.timeFrame.symbol, chartData.getDateRange(0).endTime, barSeries.getDateRange(0).endTime);
        }
    }

    private void publishTelegram(String code, String dataPeriod, long firstDate, long lastDate)
    {
        // The request is keyed by owner.stkItem.code, not by the stock passed to the
        // constructor.
        String body = TelegramRequestBuilder.getInstance().buildHistoryRequest(owner.stkItem.code, code, dataPeriod, String.valueOf(firstDate), String.valueOf(lastDate));
        // The query goes to the suffix market code of owner.stkItem.code, and the reply comes back
        // to this object's onMessage.
        PublishTelegram.getInstance().query(PublishTelegram.getInstance().getSuffixMarketCode(owner.stkItem.code, true), body, this);
    }

}
