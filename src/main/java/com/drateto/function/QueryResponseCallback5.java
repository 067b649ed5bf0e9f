/*
 * Receives the server's answer to the confirm key's stock search and parses it into the shared
 * static queryResult. It then tells the fragment's handler whether the typed code was found.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class QueryResponseCallback5 implements ResponseHandler {
    final ConfirmClickListener owner;


    QueryResponseCallback5(ConfirmClickListener owner) {
        this.owner = owner;
    }

@Override
public void onMessage(ResponsePacket response) {
        if (response.code == 0 && response.errorCode == 0) {
        StockCodeKeyboardFragment.queryResult = new StockPage();
        StockCodeKeyboardFragment.queryResult = ParserTelegram.parseStockPage(ConfigLoader.copyBytes(response.payload));

        // Each item whose code equals the field's text, as it reads when the response arrives,
        // stores its name and code and posts message 2. A page index of zero or less posts message
        // 1 instead.
        if (StockCodeKeyboardFragment.queryResult.pageIndex > 0) {
        for (int i = 0; i < StockCodeKeyboardFragment.queryResult.items.size(); i++) {
        if (StockCodeKeyboardFragment.queryResult.items.get(i).code.equals(owner.fragment.codeEdit.getText().toString())) {

        owner.fragment.stockName = StockCodeKeyboardFragment.queryResult.items.get(i).name;
        owner.fragment.stockCode = StockCodeKeyboardFragment.queryResult.items.get(i).code;
        owner.fragment.handler.sendEmptyMessage(2);

        }
        }
        } else {
        owner.fragment.handler.sendEmptyMessage(1);
        }
        } else {
        // When either the response code or the error code is nonzero, the response topic is shown
        // as the toast text.
        ToastUtility.showToast(owner.fragment.activity, response.topic);
        }
        }

@Override
public void onClose() {
        // A closed connection shows the timeout text taken from the fragment's message properties.
        ToastUtility.showToast(owner.fragment.activity, owner.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        }
        }
