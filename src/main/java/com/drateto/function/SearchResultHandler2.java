/*
 * Handles search replies on the handler's thread: it clears host data, copies the packet payload
 * and parses it as a QUERY telegram, then acts on the number of stocks found. No stocks shows a
 * no-match dialog, one stock is selected at once, and several open a list dialog stored in
 * fragment.searchDialog. Taps in that list go to SearchItemClickListener2 and cancel to
 * DialogDismissListener4. Any exception while parsing or showing results ends in a generic error
 * dialog.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

class SearchResultHandler2 extends Handler {
    final InvestAddProductFragment fragment;

    SearchResultHandler2(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        ResponsePacket resp;
        // Called first so it runs on every path, including a failed parse.
        fragment.host.clearData();
        // A null obj makes the payload access below throw inside the try, which ends in the error
        // dialog.
        resp = (ResponsePacket) message.obj;
        try {
            ArrayList<STKItem> items = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                    ConfigLoader.copyBytes(resp.payload)).stocks;
            if (items == null || items.size() == 0) {
                DialogUtils.createSimpleDialog(fragment.activity,
                        fragment.props.getProperty("SEARCH_NO_MATCH_PRODUCT", "")).show();
            } else {
                int size = items.size();
                // For example, two matches build a two-name list dialog, while one match skips the
                // dialog and fills the name view directly.
                if (size > 1) {
                    String[] names = fragment.extractStockIds(items);
                    fragment.searchDialog = DialogUtils.createListDialog(fragment.activity,
                            fragment.props.getProperty("PLEASE_SELECT_ADD_PRODUCT", ""),
                            names, new SearchItemClickListener2(this, items), -1,
                            fragment.props.getProperty("CANCEL", ""),
                            new DialogDismissListener4(this),
                            false);
                    fragment.searchDialog.show();
                } else if (size == 1) {
                    fragment.selectedItem = items.get(0);
                    fragment.onStockSelected(fragment.selectedItem);
                    fragment.productNameView.setText(fragment.selectedItem.name);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            DialogUtils.createSimpleDialog(fragment.activity, fragment.props.getProperty("EXCUTE_ERROR")).show();
        }
    }
};
