package com.drateto.trade.order;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

/**
 * Fills timeRangeMap from a reply made of CRLF-separated "key,value" lines.
 */
class TradingHoursCallback implements ResponseHandler
{
    final FuturesOptionsTouchFragment owner;

    TradingHoursCallback(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
    }

    @Override
    public void onMessage(ResponsePacket response)
    {
        Bundle data = ParserTelegram.parseBundle(response.payload);

        if (data != null)
        {
            byte[] payload = data.getByteArray("DATA");
            String rawData = ConfigLoader.decodeUtf8(payload);
            String[] lines = rawData.split("\r\n");

            for (int i = 0; i < lines.length; i++)
            {
                String[] parts = lines[i].split(",");

                // Only lines with exactly two fields count. "A,B" maps A to B, while "A,B,C" and
                // blank lines are skipped. A repeated key overwrites the earlier value.
                if (parts.length == 2)
                {
                    owner.timeRangeMap.put(parts[0], parts[1]);
                }
            }
        }

        // Runs whether or not the bundle parsed.
        owner.notifyDismiss();
    }

    @Override
    public void onClose()
    {
        owner.notifyDismiss();
        ToastUtility.showToast(owner.activity, "callbackTimeout !! ");
    }
}
