/*
 * Handles search screen messages by their what code: 6 for empty input, 7 for a finished search
 * and 12 for speech-to-text results. Cases 6 and 7 leave the switch and run the shared display
 * step, and every path calls host.clearData.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

/**
 * 用於處理搜尋畫面的訊息
 * - 以處理包括輸入為空提示、語音轉文字及股票搜索結果在內的多種訊息類型
 */
class SearchResultHandler implements Handler.Callback {
    final StockSearchFragment fragment;

    SearchResultHandler(StockSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 6:
                Toast.makeText(
                        fragment.activity,
                        fragment.props.getProperty("PROMPT_INPOUT_PRODUCT_INFO"),
                        Toast.LENGTH_SHORT).show();
                fragment.host.clearData();
                break;
            case 7:
                break;
            // For message 12, the first entry of the list in obj goes into the search box; no
            // search is started.
            case 12:
                if (message.obj != null) {
                    ArrayList<String> stringArray = (ArrayList<String>) message.obj;
                    fragment.searchEdit.setText(stringArray.get(0));
                    fragment.host.clearData();
                    return false;
                } else {
                    ToastUtility.showToast(fragment.activity, fragment.props.getProperty("SPEECH_TO_TEXT_ERROR"));
                    fragment.host.clearData();
                    return false;
                }
            // Unknown codes only clear the host data and return false.
            default:
                fragment.host.clearData();
                return false;
        }
        // 顯示搜尋結果（訊息 6 也會執行到這裡）
        if (fragment.stockBook != null && fragment.stockBook.items != null) {
            // After message 6, this redraws whatever stockBook holds from the last search, or
            // shows the no-result text if there is none.
            fragment.resultAdapter.notifyDataSetChanged();
            fragment.host.clearData();
        } else {
            fragment.showMessage(fragment.props.getProperty("TYPE_QUOTE_FRAME_NO_SEARCH_ITEM", "無搜尋結果"));
            fragment.host.clearData();
        }
        // Returns true only for messages 6 and 7; the other paths return false.
        return true;
    }
}
