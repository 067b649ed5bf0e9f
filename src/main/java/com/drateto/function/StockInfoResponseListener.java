/*
 * Handles the reply to the HTTP query sent by requestData. On success with a non-null symbol, it
 * stores the symbol and loads the page list file. It then either reports a missing file or sets
 * the base URL and posts to the fragment's handler, which shows the page. Every other outcome,
 * including the connection closing, shows a message and clears the host. So each path ends in
 * clearData, either here or in WebHandlerCallback.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class StockInfoResponseListener implements ResponseHandler
{
    final BaseWebFragment owner;

    StockInfoResponseListener(BaseWebFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response)
    {
        // Both the transport code and the error code must be zero. Any other value falls through
        // to the generic GetStockInfoError message.
        if ((response.code == 0) && (response.errorCode == 0))
        {
            if (response.symbol != null)
            {
                // Data is saved before the list file is read, so it is stored even when the page
                // then fails to load.
                owner.saveData(response.symbol);
                // 依不同的網頁取得
                owner.htmlPath = owner.readLocalFile(owner.functionItem + ".lst");

                // A null result from readLocalFile means the list file could not be read.
                if (owner.htmlPath == null)
                {
                    String errMsg = owner.props.getProperty("GetLstError");
                    // The message template's "[M0]" is replaced by functionItem, so the user sees
                    // which list failed.
                    errMsg = errMsg.replace("[M0]", owner.functionItem);
                    ToastUtility.showToast(owner.activity, errMsg);

                    // 請求資料結束放開此鎖
                    owner.host.clearData();
                }
                else
                {
                    // Set before the handler message, so showPage can rely on the base URL.
                    owner.setCurrentUrl("file://" + owner.activity.getFilesDir().getPath() + "/web/");

                    // Clearing the host is left to WebHandlerCallback after showPage, so this
                    // branch does not call clearData.
                    owner.handler.sendEmptyMessage(0);
                }
            }
            else
            {
                ToastUtility.showToast(owner.activity, owner.props.getProperty("GetStockInfoError"));

                // 請求資料結束放開此鎖
                owner.host.clearData();
            }
        }
        else
        {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("GetStockInfoError"));

            // 請求資料結束放開此鎖
            owner.host.clearData();
        }
    }

    @Override
    public void onClose()
    {
        // A closed connection counts as a timeout and also releases the host.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("GetStockInfoTimeout"));

        // 請求資料結束放開此鎖
        owner.host.clearData();
    }
}
