/*
 * Shows one page of a warrant risk-hedging query as a sortable table, with the warrant's name,
 * strategy and price above it. onCreate takes the query parameters and the first page of rows from
 * its arguments. onCreateView computes the page count and column widths, sends a request for
 * hedgeId, builds the action bar and the table, and puts the header row at index 0 of resultRows.
 * onMessage hands each reply to ResultMessageCallback2 through messageHandler, so view work runs
 * on the thread that created the fragment. resultRows, sortColumn, sortOrder and currentPage are
 * shared with the adapter, the comparator and the paging listeners.
 */
package com.drateto.function;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

public class RiskHedgingResultFragment extends BaseFragment implements ResponseHandler {

    /**
     * Index of the header column being sorted on, or -1 for none. The comparator reads element
     * sortColumn + 1 of each row.
     */
    int sortColumn;
    /**
     * 0 means unsorted, 1 ascending and 2 descending. HeaderClickListener switches between 1 and
     * 2.
     */
    int sortOrder;
    /**
     * Text-size multiplier that every cell and measurement in the table uses.
     */
    float textScale;
    private View rootView;
    /**
     * One-based page being shown. PageActionClickListener sends currentPage - 1 to the server.
     */
    int currentPage;
    /**
     * Ceiling of recordCount over the page size, set in requestPage and used to build the paging
     * menu.
     */
    int totalPages;
    /**
     * Pixel width of each header column, computed by measureColumns.
     */
    int[] columnWidths;
    String strategyType;
    String hedgeId;
    String stockName;
    String productCode;
    String maturityDate;
    String contractCode;
    /**
     * After onCreateView, row 0 is the header. The other rows are server rows split on
     * underscores, and their element 0 is not displayed.
     */
    public Vector<String[]> resultRows;



    ResultTableAdapter resultAdapter;
    private STKItem selectedStock;
    private float scaleDivisor;
    /**
     * Total number of matching records. It first comes from the arguments, then from the first
     * line of each page reply.
     */
    private int recordCount;
    private Handler messageHandler;

    public RiskHedgingResultFragment() {
        stockName="";
        resultRows = new Vector();
        resultAdapter = new ResultTableAdapter(this);
        sortColumn = -1;
        sortOrder = 0;

        currentPage = 1;
        totalPages = 0;
        scaleDivisor = 3.0f;
        messageHandler = new Handler(new ResultMessageCallback2(this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the query's parameters and its first page, as HedgeMessageCallback hands them
        strategyType = config.getString("type");
        hedgeId = config.getString("itemID");
        productCode = config.getString("date");
        maturityDate = config.getString("trade_unit");
        contractCode = config.getString("item_unit");
        // The list is copied into a Vector, so adding the header later leaves the argument list
        // unchanged. The argument must be an ArrayList of rows, or the cast fails.
        resultRows = new Vector<String[]>((ArrayList<String[]>) config.getSerializable("hedgeItem"));
        recordCount = config.getInt("hedgCount");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This runs first because it sets textScale, which the text sizes below need, and
        // totalPages, which the paging menu needs.
        requestPage();
        View actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        Button leftButton = (Button) actionBarView.findViewWithTag("BtnLeft");
        leftButton.setText(props.getProperty("BACK", ""));
        leftButton.setOnClickListener(new BackClickListener34(this));
        Button rightButton = (Button) actionBarView.findViewWithTag("BtnRight");

        rightButton.setText(Html.fromHtml(configProps.getProperty("RISK_HEDGING_RESULT_RIGHT_BUTTON")));
        rightButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
        rightButton.setOnClickListener(new PageNavClickListener(this));
        getActionBar().setDisplayShowCustomEnabled(true); // its back and page buttons, as the form shows its own
        getActionBar().setCustomView(actionBarView);
        // An earlier sort is applied again before the header row is inserted, so the header stays
        // out of the sort, as it does in HeaderClickListener.
        if (sortColumn >= 0)
            Collections.sort(resultRows, new RowComparator(this));

        // the first row of the table is the column header
        resultRows.add(0, configProps.getProperty("RISK_HEDGING_RESULT_COLUMN_LIST").split(","));

        rootView = LayoutInflater.from(activity).inflate(LayoutIds.fragment_risk_hedging_table, null);


        TextView item = (TextView) rootView.findViewById(ViewIds.ItemText);
        item.setText(stockName + "" + "(" + contractCode + ")");
        item.setTextSize(COMPLEX_UNIT_SP, textScale * 18);


        TextView type = (TextView) rootView.findViewById(ViewIds.TypeText);

        type.setTextSize(COMPLEX_UNIT_SP, textScale * 18);

        // The type text and colour follow strategyType. Any value other than 1 or 2 leaves the
        // view as the layout defines it.
        if (strategyType.equals("1")) {
            type.setText(configProps.getProperty("RISK_HEDGING_STRATEGY_BTN2"));
            type.setTextColor(Color.GREEN);
        } else if (strategyType.equals("2")) {
            type.setText(configProps.getProperty("RISK_HEDGING_STRATEGY_BTN1"));
            type.setTextColor(Color.RED);
        }

        TextView priceText = (TextView) rootView.findViewById(ViewIds.PriceText);

        priceText.setTextSize(COMPLEX_UNIT_SP, textScale * 18);
        priceText.setText(Html.fromHtml(configProps.getProperty("RISK_HEDGING_RESULT_PRICE_TEXT")));

        TextView priceValue = (TextView) rootView.findViewById(ViewIds.PriceValue);

        priceValue.setTextSize(COMPLEX_UNIT_SP, textScale * 18);
        ListView listView = (ListView) rootView.findViewById(ViewIds.dataList);

        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(resultAdapter);
        return rootView;
    }

    /** The warrant's name and deal price, once its quote has arrived (ResultMessageCallback2). */
    final void showQuote() {
        ((TextView) rootView.findViewById(ViewIds.ItemText)).setText(stockName + "" + "(" + contractCode + ")");
        // selectedStock is stored by onMessage before message 1 is posted, so it is already set
        // when this runs.
        TextView priceValue = (TextView) rootView.findViewById(ViewIds.PriceValue);
        priceValue.setText(selectedStock.deal);
        // A + or - flag tints the text red or green on white, a * or / fills the background red or
        // green with white text, and any other flag shows black on white.
        if (selectedStock.extraA.equals("+")) {
            priceValue.setBackgroundColor(Color.WHITE);
            priceValue.setTextColor(Color.RED);
        } else if (selectedStock.extraA.equals("-")) {
            priceValue.setBackgroundColor(Color.WHITE);
            priceValue.setTextColor(Color.GREEN);
        } else if (selectedStock.extraA.equals("*")) {
            priceValue.setBackgroundColor(Color.RED);
            priceValue.setTextColor(Color.WHITE);
        } else if (selectedStock.extraA.equals("/")) {
            priceValue.setBackgroundColor(Color.GREEN);
            priceValue.setTextColor(Color.WHITE);
        } else if (selectedStock.extraA.equals("=")) {
            priceValue.setBackgroundColor(Color.WHITE);
            priceValue.setTextColor(Color.BLACK);
        } else {
            priceValue.setBackgroundColor(Color.WHITE);
            priceValue.setTextColor(Color.BLACK);
        }
    }

    private void requestPage() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen height in inches divided by scaleDivisor. Example: 1920 px at density 2.0 is 6
        // inches, which gives 2.0.
        textScale = dm.heightPixels / (dm.density * 160) / scaleDivisor;

        // Ceiling division by the page size from RISK_HEDGING_MAX_PAGE: 45 records at 20 per page
        // give 3 pages, and 40 give 2. The property must be a non-zero integer.
        if (recordCount % Integer.parseInt(configProps.getProperty("RISK_HEDGING_MAX_PAGE")) == 0) {
            totalPages = recordCount / Integer.parseInt(configProps.getProperty("RISK_HEDGING_MAX_PAGE"));
        } else {
            totalPages = recordCount / Integer.parseInt(configProps.getProperty("RISK_HEDGING_MAX_PAGE")) + 1;
        }

        // The widths are measured from the rows passed in the arguments, before any reply has
        // arrived.
        measureColumns();
        String request = TelegramRequestBuilder.getInstance().build(hedgeId);

        PublishTelegram.getInstance().query("", request, this);

    }

    final void measureColumns() {

        if (columnWidths != null
                )
            columnWidths = null;
        // Each column starts at the width of its header name plus two spaces, measured at the text
        // size the adapter draws with.
        String[] headerColumns = configProps.getProperty("RISK_HEDGING_RESULT_COLUMN_LIST").split(",");

        columnWidths = new int[headerColumns.length];


        for (int index = 0; index < headerColumns.length; index++) {
            TextView header = new TextView(activity);
            header.setTextSize(COMPLEX_UNIT_SP, textScale * 18);
            TextPaint paint = header.getPaint();
            this.columnWidths[index] = (int) paint.measureText(headerColumns[index] + "  ");
        }

        // Each column is then widened to its widest data cell. Row 0 and element 0 of each row are
        // skipped, and element i maps to column i - 1.
        for (int rowIndex = 1; rowIndex < resultRows.size(); ++rowIndex) {
            String[] rowData = resultRows.get(rowIndex);
            for (int colIndex = 1; colIndex < rowData.length; ++colIndex) {
                TextView header = new TextView(activity);
                header.setTextSize(COMPLEX_UNIT_SP, textScale * 18);
                TextPaint paint = header.getPaint();

                if (((int) paint.measureText(rowData[colIndex])) > this.columnWidths[colIndex - 1]) {
                    this.columnWidths[colIndex - 1] = (int) paint.measureText(rowData[colIndex]);

                }
            }
        }
        // The local name shadows the field, so this.columnWidths is the result. Each column then
        // gets its fixed extra pixels, and the property needs an integer for every header column.
        // Example: header 80 px, widest cell 95 px, extra 10 gives 105.
        String[] columnWidths = configProps.getProperty("RISK_HEDGING_RESULT_COLUMN_WIDTH").split(",");

        for (int index = 0; index < this.columnWidths.length; index++) {
            this.columnWidths[index] += Integer.parseInt(columnWidths[index]);
        }
    }

    @Override
    public void onMessage( ResponsePacket packet) {

        // The loading state is cleared on every reply before it is handled.
        if (host.isLoading())
            host.clearData();

        if (packet.isSuccess()) {
            // errorMessage tells the kind of reply: WRNTHEDGE carries a page of rows, and any
            // other success carries a quote.
            if (packet.errorMessage.equals("WRNTHEDGE")) {
                this.parseResponse(packet.payload);
                messageHandler.sendEmptyMessage(0);

            } else {
                byte[] payload = packet.payload;
                payload = ConfigLoader.copyBytes(payload);
                // The payload goes through ConfigLoader.copyBytes before parsing. Only the first
                // parsed stock is kept, so the reply must contain at least one.
                selectedStock = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, payload).stocks.get(0);
                StockItemUtils.calcUpdnAndRange(selectedStock); // its up/down flag (extraA), as showQuote colours it

                messageHandler.sendMessage(messageHandler.obtainMessage(1, selectedStock));
            }
        } else {
            messageHandler.sendMessage(messageHandler.obtainMessage(2, packet));
        }

    }

    @Override
    public void onClose() {
        if (host.isLoading())
            host.clearData();
        // The timeout text comes from ERROR_PUBLISH_TIMEOUT, after the loading state is cleared in
        // the same way as in onMessage.
        DialogUtils.createSimpleDialog(activity, configProps.getProperty("ERROR_PUBLISH_TIMEOUT")).show();
    }


    private void parseResponse(byte[] input) {
        // The first 11 bytes are skipped, and the rest is decoded as trimmed UTF-8.
        int offset = 11;
        String responseString = FileStore.decodeUtf8RangeTrimmed(input, offset, input.length - offset);

        // the first line holds the record count, each further line is one row
        String[] rows = responseString.split("\r\n");
        if (rows != null) {
            // An empty first line or no row lines sets recordCount to 0 and keeps the current
            // rows. Example: "45\r\nA_1_2\r\nB_3_4" gives recordCount 45 and two rows.
            if (rows[0].equals("") || rows.length <= 1) {
                this.recordCount = 0;
            } else {
                this.recordCount = Integer.parseInt(rows[0]);
                this.resultRows.clear();

                for (int index = 1; index < rows.length; ++index) {
                    // Each row is split on underscores. Element 0 is kept even though the table
                    // does not draw it.
                    this.resultRows.add(rows[index].split("_"));
                }
            }

        } else {
            this.recordCount = 0;
        }
    }

    /**
     * Shows items as a list dialog whose back button only dismisses it. A tap reaches listener
     * with the item's index, and a null title leaves the title unset.
     */
    public void showMenuDialog(Activity activity, String[] items, String title, DialogInterface.OnClickListener listener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setItems(items, listener);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setNegativeButton(configProps.getProperty("BACK"), new DismissDialogListener7(this));
        builder.show();
    }
}
