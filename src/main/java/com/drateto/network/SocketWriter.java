/*
 * Writer thread for one SocketConnection: drains the connection's sendQueue and writes each byte
 * array to the socket while running stays true, sleeping 10 ms when the queue is empty.
 */
package com.drateto.network;

import android.os.Process;

import java.util.concurrent.TimeUnit;

class SocketWriter implements Runnable {
    final SocketConnection socketConnection;

    SocketWriter(SocketConnection socketConnection) {
        this.socketConnection = socketConnection;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while(socketConnection.connection.running == true)
        {
            try {
                // 從等候佇列送往對應server的請求
                byte[] send = socketConnection.connection.sendQueue.poll();

                if (send == null) {
                    TimeUnit.MILLISECONDS.sleep(10);
                    continue;
                }

                // 送出
                if (socketConnection.outputStream != null) {
                    socketConnection.outputStream.write(send);
                    socketConnection.outputStream.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A write failure disconnects, which clears running and ends this loop.
                socketConnection.disconnect();
            }
        }
    }
}
