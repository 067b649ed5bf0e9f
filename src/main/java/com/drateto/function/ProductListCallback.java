/*
 * Turns the product list reply into the list's table model. The payload is decoded as UTF-8 text
 * and parsed into products and a page count. The fixed column titles then get widths and running
 * left offsets, the horizontal scroll limit is set, rows are built and message 0 is posted.
 * Failures and timeouts show a toast, and the host is cleared on every path.
 */
package com.drateto.function;

import com.drateto.function.object.ProductDataParser;
import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.object.ProductQuote;

class ProductListCallback implements ResponseHandler {
    final BaseStockOptionList list;

    ProductListCallback(BaseStockOptionList list) {
        this.list = list;
    }

    @Override
    public void onMessage(final ResponsePacket packet) {
        if (packet.code != 0 || packet.errorCode != 0) {
            ToastUtility.showToast(this.list.activity, packet.topic);
            this.list.host.clearData();
        } else {
            // A null decode skips the whole table rebuild but still clears the host below.
            this.list.responseText = AppHelper.bytesToUtf8String(packet.payload);
            if (this.list.responseText != null) {
                ProductDataParser dataParser = new ProductDataParser(this.list.responseText);
                this.list.productList = dataParser.getProducts();
                // For example, a selected index of 45 with a page size of 20 gives ceil(2.25) = 3
                // pages.
                this.list.pageCount =
                        (int) Math.ceil(dataParser.getSelectedIndex() / (double) this.list.warrantParam.getPCNT());
                this.list.titleNames = new String[ProductQuote.columnTitles.length];
                this.list.columnWidths = new int[ProductQuote.columnTitles.length];
                this.list.columnAligns = new int[ProductQuote.columnTitles.length];
                this.list.columnCount = ProductQuote.columnTitles.length;
                this.list.rowCount = this.list.productList.size();
                this.list.layoutWidth = 0;
                for (int i = 0; i < this.list.columnCount; ++i) {
                    // Each offset is the sum of the widths before it, because it is stored before
                    // this column's width is added. Widths 216 and 180 give offsets 0 and 216.
                    this.list.columnAligns[i] = this.list.layoutWidth;
                    this.list.titleNames[i] = ProductQuote.columnTitles[i];
                    // Width is the title length plus 2, times 18dp in pixels. A 4-character title
                    // where 18dp is 36 pixels gets 36 × 6 = 216.
                    this.list.columnWidths[i] = (int) DimensionTextUtility.scaleDp(this.list.activity, 18) *
                            (this.list.titleNames[i].length() + 2);
                    this.list.layoutWidth += this.list.columnWidths[i];
                }
                String product = this.list.props.getProperty("STKOPLIST_PRODUCT", "");
                // Reserves one more 18dp cell than the product label has characters.
                this.list.productNameWidth =
                        (product.length() + 1) * (int) DimensionTextUtility.scaleDp(this.list.activity, 18);
                // Table width beyond the screen, plus the name column, is the furthest horizontal
                // scroll. For example, 1200 − 1080 + 90 = 210.
                this.list.maxScrollX = (int) (this.list.layoutWidth - DimensionTextUtility.getScreenWidth(
                        this.list.activity)) + this.list.productNameWidth;
                this.list.buildRows();
                this.list.messageHandler.sendEmptyMessage(0);
            }
            this.list.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.list.activity,
                this.list.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.list.host.clearData();
    }
}
