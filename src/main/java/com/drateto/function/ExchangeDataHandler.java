/*
 * Handles the server reply to the funds-flow query. On success it parses the packet into stock
 * items and fills the owning fragment's header bar, push codes and row array. It then sorts a
 * display copy of the rows and asks the fragment's handler to build the view. The first parsed
 * item is the market total, and the rest become rows measured against it. The error, success and
 * close paths each end by calling host.clearData().
 */
package com.drateto.function;

import android.graphics.Color;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;
import java.util.Arrays;

class ExchangeDataHandler implements ResponseHandler {
    final IndexFundsFlowFragment owner;

    ExchangeDataHandler(IndexFundsFlowFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // A nonzero code or errorCode shows the packet's topic as a toast and returns before the
        // owner's items or rows are replaced.
        if (packet.code != 0 || packet.errorCode != 0) {
            ToastUtility.showToast(this.owner.activity, packet.topic);
            this.owner.host.clearData();
            return;
        }
        ArrayList<STKItem> items = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks;
        this.owner.items = items;
        // Precondition: at least one item. The first item's turnover (its buy, as the push updates
        // read it) is the base for indexValue and for every row's ratio.
        double dat = Double.parseDouble(items.get(0).buy);
        IndexFundsFlowFragment indexFundsFlowFragment = this.owner;
        // Scales the total to units of 1e8 and truncates, so a buy of 123456789012 gives 1234.
        // ProportionBarView uses this as the full length of every amount bar.
        indexFundsFlowFragment.indexValue = (int) (dat / 100000000.0d);
        // Item 0 is the header, so N parsed items give N-1 rows, and row i reads items.get(i + 1).
        this.owner.rowCount = items.size() - 1;
        this.owner.headerBar.bind(items.get(0),
                this.owner.pendingValues.getStringArrayList(items.get(0).code));
        this.owner.headerBar.setExpanded(false);
        this.owner.stockRows = new ExchangeItem[this.owner.rowCount];
        // pushCodes holds all N codes in parse order, the header's included.
        this.owner.pushCodes = new String[items.size()];

        for (int i = 0; i < items.size(); i++) {
            this.owner.pushCodes[i] = items.get(i).code;
        }

        int i;
        double value;
        for (i = 0; i < this.owner.rowCount; i++) {
            this.owner.stockRows[i] = new ExchangeItem(this.owner);
            this.owner.stockRows[i].code = items.get(i + 1).code;
            this.owner.stockRows[i].name = items.get(i + 1).name;
            this.owner.stockRows[i].percent = items.get(i + 1).extraC;
            String rate = this.owner.stockRows[i].percent;
            // A rate of "1.25%" is cut to "1.25", giving percentValue 125 (the percentage times
            // 100).
            if (rate.indexOf("%") > -1) {
                rate = rate.substring(0, rate.indexOf("%"));
            }
            this.owner.stockRows[i].percentValue = (int) (Double.parseDouble(rate) * 100.0d);
            // White is kept when the sign is neither up nor down. Red is the colour
            // ProportionBarView checks to pick the red bar. Every other colour gets the
            // green one.
            this.owner.stockRows[i].color = Color.WHITE;
            if (items.get(i + 1).extraA.equals("+") || items.get(i + 1).extraA.equals("*")) {
                this.owner.stockRows[i].percent = "+" + this.owner.stockRows[i].percent;
                this.owner.stockRows[i].color = Color.RED;
            } else if (items.get(i + 1).extraA.equals("-") || items.get(i + 1).extraA.equals("/")) {
                ExchangeItem[] exchangeItemArr = this.owner.stockRows;
                exchangeItemArr[i].percent = "-" + exchangeItemArr[i].percent;
                this.owner.stockRows[i].color = Color.GREEN;
            }
            // percent always ends with "%", whether or not the feed sent one.
            if (this.owner.stockRows[i].percent.indexOf("%") < 0) {
                this.owner.stockRows[i].percent = this.owner.stockRows[i].percent + "%";
            }
            // Amounts are shown in units of 1e8: a buy of 2500000000 gives amountValue 25 and
            // amount "25.00" followed by the BILLION label.
            value = Double.parseDouble(items.get(i + 1).buy);
            this.owner.stockRows[i].amountValue = (int) (value / 1.0E8d);
            this.owner.stockRows[i].amount = String.format("%1.2f", value / 1.0E8d) + this.owner.props.getProperty("BILLION");
            // A zero base shows 0.0% instead of dividing. Otherwise a row buy of 2.5e9 against a
            // base of 1e11 gives "2.50%".
            if (dat == 0.0d || items.get(0).buy.equals("")) {
                this.owner.stockRows[i].ratio = "0.0%";
            } else {
                this.owner.stockRows[i].ratio = String.format("%1.2f", (100.0d * value) / dat) + "%";
            }
        }
        // A new array over the same ExchangeItem objects, so sorting displayRows leaves stockRows
        // in feed order.
        this.owner.displayRows = Arrays.<ExchangeItem>copyOfRange(this.owner.stockRows, 0, this.owner.stockRows.length);
        // Rank labels and column widths are set before sorting. sortColumn 3 and sortOrder 1 then
        // record the sort just applied, for later sorts to start from.
        this.owner.appendRankLabels();
        this.owner.computeColumnWidths();
        this.owner.sortRows(this.owner.displayRows, 3, false);
        this.owner.sortColumn = 3;
        this.owner.sortOrder = 1;
        this.owner.host.clearData();
        // Building the view is left to the owner's handler through MSG_BUILD_VIEW rather than done
        // inside this callback.
        this.owner.handler.sendEmptyMessage(IndexFundsFlowFragment.MSG_BUILD_VIEW);
    }

    @Override
    public void onClose() {
        // A closed connection shows the timeout message and clears host data without changing the
        // rows.
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.host.clearData();
    }
}
