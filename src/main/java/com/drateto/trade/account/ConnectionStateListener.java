/*
 * Watches push status events for the server named "p" and ignores every other server. State 0
 * resets the retry counter and, on the first connect since connected was last false, sends message
 * 3 or 4 through callback. State 1 reconnects up to six times in a row, then shows an error dialog
 * that exits the app.
 */
package com.drateto.trade.account;

import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.PushListener;
import com.drateto.network.SocketConnection2;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.Properties;
import com.drateto.securities.phone.login.MessageListener;

class ConnectionStateListener implements PushListener
{
    final LoginHelperAdapter adapter;
    final MessageListener callback;

    ConnectionStateListener(LoginHelperAdapter adapter, MessageListener callback)
    {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onPush(StatusEvent e)
    {
        if (e.serverName.equals("p"))
        {
            if (e.state == 0)
            {
                // A successful connect resets the counter, so each later drop gets a fresh six
                // retries.
                adapter.reconnectCount = 0;

                if (adapter.outer.connected == false)
                {
                    adapter.outer.connected = true;
                    Message msg = Message.obtain();

                    adapter.outer.accInfo = ACCInfo.getInstance();
                    // accInfo is refreshed from the shared instance first. Message 3 is chosen
                    // when the sortable flag is set or the product id is "ESUN" or "TSS"; any
                    // other product gets 4.
                    if (Properties.getInstance().sortable || adapter.outer.accInfo.getTpProdId().equals("ESUN") || adapter.outer.accInfo.getTpProdId().equals("TSS") == true)
                    {
                        msg.what = 3;
                    } // end of if
                    else
                    {
                        msg.what = 4;
                    } // end of else
                    callback.onMessage(msg);

                    // After the one-time start message, removes the listener registered under the
                    // key "TLHelper".
                    NetworkManager.getInstance().unregisterListener("TLHelper");
                } // end of if
            } // end of if
            else if (e.state == 1)
            {
                NetworkManager networkManager = NetworkManager.getInstance();
                // Counts from 0 to 5 allow six reconnects. For example, at count 5 the event
                // raises it to 6 and reconnects, and the next state 1 event at 6 shows the dialog.
                if (adapter.reconnectCount < 6)
                {
                    adapter.reconnectCount++;
                    networkManager.connect2(e.serverName);
                } // end of if
                else
                {
                    SocketConnection2 connection2 = networkManager.getServer(e.serverName);
                    // The "[M0]" placeholder in CAN_NOT_CONNECT is replaced with the suffix
                    // NetworkManager derives from the connection's last error. The dialog is
                    // posted to the UI thread, as Android requires for showing dialogs.
                    final String notice = adapter.outer.resourceProperties.getProperty("CAN_NOT_CONNECT").replace("[M0]", networkManager.getIpSuffix(connection2.lastError));

                    adapter.outer.activity.runOnUiThread(new ConnectionErrorRunnable(this, notice));
                } // end of else
            } // end of else-if
        } // end of if
    }
}
