/*
 * Handles the reply to the "TDATA" telegram sent by requestData. It follows the same steps as the
 * HTTP listener, but the reply is in response.payload, which is decoded to a string before
 * saveData. On success with a payload, it reads "<functionItem>.lst". A null result gives a
 * GetLstError message with "[M0]" filled in. Otherwise it sets currentUrl and posts to the handler
 * so that WebHandlerCallback shows the page and clears the host. A failed status, a null payload
 * or a closed connection shows a message and clears the host at once.
 */
package com.drateto.function;

import com.drateto.network.PacketUtil;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class StockLstResponseListener implements ResponseHandler
{
    final BaseWebFragment owner;

    StockLstResponseListener(BaseWebFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response)
    {
        // Success needs both code and errorCode equal to zero.
        if ((response.code == 0) && (response.errorCode == 0))
        {
            if (response.payload != null)
            {
                // The payload bytes are turned into a string with PacketUtil.bytesToString before
                // saving, because saveData takes text.
                owner.saveData(PacketUtil.bytesToString(response.payload));
                // 依不同的網頁取得
                owner.htmlPath = owner.readLocalFile(owner.functionItem + ".lst");

                // Null from readLocalFile means the list file is missing or unreadable for this
                // functionItem.
                if (owner.htmlPath == null)
                {
                    String errMsg = owner.props.getProperty("GetLstError");
                    errMsg = errMsg.replace("[M0]", owner.functionItem);
                    ToastUtility.showToast(owner.activity, errMsg);

                    // 請求資料結束放開此鎖
                    owner.host.clearData();
                }
                else
                {
                    // Same base URL as the HTTP path: the app files directory plus "/web/".
                    owner.setCurrentUrl("file://" + owner.activity.getFilesDir().getPath() + "/web/");

                    // The page is shown from the handler, which also clears the host, so clearData
                    // is not called here.
                    owner.handler.sendEmptyMessage(0);
                }
            }
            else
            {
                // A successful status with no payload is reported with the same message as a
                // failed status.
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
        // Closing before a reply is reported as a timeout, and the host is released.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("GetStockInfoTimeout"));

        // 請求資料結束放開此鎖
        owner.host.clearData();
    }
}
