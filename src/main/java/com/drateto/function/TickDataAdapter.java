/*
 * Supplies rows of tick data to a list, each row a string array drawn as a fixed first column plus
 * a horizontally scrolled group of the remaining columns. getCount decides the visible count from
 * settings.limitCount and settings.listCount and writes settings.scrollPending, which getItem and
 * getView then read, so the count must be taken before views are built, as a ListView does. While
 * limited and pending, getItem returns a row of "--" placeholders instead of real data. Column
 * widths come from screen width and orientation, and each bound row is scrolled to the shared
 * horizontal position.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drateto.function.classical.FinanceTickRowLayout;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceTickView;

import java.math.BigDecimal;
import java.util.Arrays;

public class TickDataAdapter extends BaseAdapter
{
    /**
     * Replaced through setTickData; may be null or have null rawRows, which getCount treats as no
     * real rows.
     */
    TickData tickData;

    /**
     * Host screen holding limits, column titles, scroller and scroll position; this adapter also
     * writes scrollPending and unusedColumns back into it.
     */
    final TransactionDetailFragment3 settings;

    public TickDataAdapter(final TransactionDetailFragment3 settings, final TickData tickData){
        this.settings = settings;
        this.tickData = tickData;
    }

    /**
     * Only swaps the reference; the rows shown change once the list next asks for the count and
     * views.
     */
    public void setTickData(final TickData tickData)
    {
        this.tickData = tickData;
    }

    /**
     * Examples: limitCount 5 with 8 rows gives 5, not pending; limitCount 0 and listCount 20 with
     * 30 rows gives 20, leaving scrollPending unchanged; limitCount 3 with an empty list gives 3,
     * pending; no data gives 0 and marks pending only when limited.
     */
    @Override
    public int getCount()
    {
        int count;

        // 明細內容為空，沒有服務端資料回傳時
        if(tickData == null || tickData.rawRows == null)
        {
            count = 0;

            if(settings.limitCount > 0)
            {
                settings.scrollPending = true;
            }
        }
        // 明細資料超出限制時
        else if(settings.limitCount > 0 && tickData.rawRows.size() > settings.limitCount)
        {
            count = settings.limitCount;
            settings.scrollPending = false;
        }
        // 明細資料超出列表長度時
        else if(tickData.rawRows.size() > settings.listCount)
        {
            count = settings.listCount;
        }
        else
        {
            count = tickData.rawRows.size();

            // An empty but non-null list in limited mode still shows three rows, which getItem
            // fills with placeholders.
            if(settings.limitCount > 0 && count == 0)
            {
                count = 3;
                settings.scrollPending = true;
            }
            else
            {
                settings.scrollPending = false;
            }
        }

        return count;
    }

    @Override
    public Object getItem(final int position)
    {
        Object o;

        // The placeholder path ignores position: it builds one row of "--" with a cell per title
        // column, stores it in settings.unusedColumns and returns it, so all pending rows look
        // alike.
        if(settings.limitCount > 0 && settings.scrollPending)
        {
            final TickData unusedData = new TickData();

            settings.unusedColumns = new String[settings.titleColumns.length];

            for(int i = 0; i < settings.unusedColumns.length; i++)
            {
                settings.unusedColumns[i] = "--";
            }// for

            unusedData.rawRows.add(0, settings.unusedColumns);

            o = unusedData.rawRows.get(0);
        }
        else
        {
            // Real rows are indexed directly; outside the placeholder case getCount never exceeds
            // rawRows.size(), so position stays in range.
            o = this.tickData.rawRows.get(position);
        }

        return o;
    }

    @Override
    public long getItemId(final int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        // Row height is set only on first inflation: 30 dp when unlimited, or a fifth of the list
        // height when limited (a 500 px list gives 100 px rows); recycled rows keep it.
        if(convertView == null)
        {
            convertView = settings.activity.getLayoutInflater().inflate(LayoutIds.item_transaction_detail_classic, parent, false);

            if(settings.limitCount == 0)
            {
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(settings.activity, 30)));
            }
            else
            {
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, settings.listView.getHeight() / 5));
            }

            ((FinanceTickRowLayout) convertView.findViewById(ViewIds.right_data)).setScroller(settings.scroller);
            ((FinanceTickRowLayout) convertView.findViewById(ViewIds.right_data)).setIsTitle(false);
        }

        String[] rowData = (String[]) getItem(position);

        // The first column is keyed by the first title; the right group gets all the other titles
        // below.
        FinanceTickView column = (FinanceTickView) convertView.findViewById(ViewIds.first_tick_column);
        column.setColumnKey(settings.titleColumns[0]);
        column.setIsTWIndexPoint(settings.zzMode);

        column.setTickData(rowData);
        column.setSTKItem(settings.stkItem);

        column.setTextSize(DimensionTextUtility.scaleDp(settings.activity, 16));

        // 日期
        column.setDateTextSize(DimensionTextUtility.scaleDp(settings.activity, 16));
        column.setGravity(Gravity.RIGHT);
        column.bringToFront();

        // Last volume is the volume cell (index 4) of the following row; placeholders, and the
        // final row when all rows fit within listCount, get 0 because no following row exists to
        // read.
        if(settings.scrollPending)
        {
            column.setLastVolume(0);
        }
        else if(tickData.rawRows.size() <= settings.listCount && position == this.tickData.rawRows.size() - 1)
        {
            column.setLastVolume( 0);
        }
        else
        {
            // toPlainString turns a form like "1.5E3" into "1500"; if a fraction remains, e.g.
            // "12.0", parseLong fails and the digits before the dot give 12.
            String volume = new BigDecimal(tickData.rawRows.get(position + 1)[4]).toPlainString();

            try
            {
                column.setLastVolume( Long.parseLong(volume));
            }
            catch(NumberFormatException e)
            {
                e.printStackTrace();
                column.setLastVolume(Long.parseLong(volume.substring(0, volume.indexOf("."))));
            }
        }

        // single view = 1/4 screen in portrait, 1/6 screen otherwise
        int viewWidth;

        // A 1080 px screen gives 270 px columns in portrait and 180 px otherwise.
        if(settings.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        {
            viewWidth = (int) (DimensionTextUtility.getScreenWidth(settings.activity))/4;
        }
        else
        {
            viewWidth = (int) (DimensionTextUtility.getScreenWidth(settings.activity))/6;
        }

        RelativeLayout.LayoutParams singleLayoutParams = new RelativeLayout.LayoutParams(viewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        column.setLayoutParams(singleLayoutParams);

        FinanceTickView rightBuySellCol = (FinanceTickView) convertView.findViewById(ViewIds.tick_column);

        // Titles {Time, Price, Vol} print as "[Time, Price, Vol]"; the text after the first ", "
        // and before "]" is "Price, Vol", which splits into {Price, Vol}.
        String groupColumnKey = Arrays.toString(settings.titleColumns).split(", ", 2)[1].split("]")[0];
        String[] individualColumnKeys = groupColumnKey.split(", ");

        rightBuySellCol.setColumnKey(individualColumnKeys);
        rightBuySellCol.setIsTWIndexPoint(settings.zzMode);

        rightBuySellCol.setTickData(rowData);
        rightBuySellCol.setSTKItem(settings.stkItem);

        rightBuySellCol.setTextSize(DimensionTextUtility.scaleDp(settings.activity, 16));
        rightBuySellCol.setDateTextSize(DimensionTextUtility.scaleDp(settings.activity, 16));
        rightBuySellCol.setGravity(Gravity.RIGHT);

        if(settings.scrollPending)
        {
            rightBuySellCol.setLastVolume(0);
        }
        else if(tickData.rawRows.size() <= settings.listCount && position == this.tickData.rawRows.size() - 1)
        {
            rightBuySellCol.setLastVolume(0);
        }
        else
        {
            String volume = new BigDecimal(tickData.rawRows.get(position + 1)[4]).toPlainString();

            try
            {
                rightBuySellCol.setLastVolume( Long.parseLong(volume));
            }
            catch(NumberFormatException e)
            {
                e.printStackTrace();
                rightBuySellCol.setLastVolume(Long.parseLong(volume.substring(0, volume.indexOf("."))));
            }
        }

        // The right group spans every non-first column: 5 titles at 270 px give 4 × 270 = 1080 px.
        int columnNum = settings.titleColumns.length - 1;

        ((RelativeLayout.LayoutParams) ((FinanceTickRowLayout) convertView.findViewById(ViewIds.right_data)).getLayoutParams()).width = viewWidth * columnNum;
        ((LinearLayout.LayoutParams) rightBuySellCol.getLayoutParams()).width = viewWidth * columnNum;

        column.invalidate();
        rightBuySellCol.invalidate();

        // Keep the right columns at the shared horizontal scroll position
        if(settings.scrollXPos != 0)
            ((FinanceTickRowLayout) convertView.findViewById(ViewIds.right_data)).scrollTo(settings.scrollXPos, 0);
        else
            ((FinanceTickRowLayout) convertView.findViewById(ViewIds.right_data)).scrollTo(settings.scroller.getCurrX(), 0);

        convertView.setBackgroundColor(0xFF000000);

        return convertView;
    }
}
