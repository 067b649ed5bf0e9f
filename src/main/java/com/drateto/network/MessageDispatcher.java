/*
 * Consumer loop for a background thread: takes packets queued on pendingEvents and routes each by
 * its serverType to handlePacket, handleReceived or handleSpecialReply, until the manager's
 * running flag goes false.
 */
package com.drateto.network;

import android.os.Process;

import java.util.concurrent.TimeUnit;

class MessageDispatcher implements Runnable {
    final NetworkManager networkManager;

    MessageDispatcher(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (networkManager.running) {
            try {
                Packet poll = networkManager.pendingEvents.poll();
                if(poll == null) {
                    // Sleeping 10 ms when the queue is empty keeps the loop from spinning while
                    // nothing has arrived.
                    TimeUnit.MILLISECONDS.sleep(10);
                    continue;
                }

                // A packet whose serverType matches none of these branches is dropped without
                // notice.
                if(poll.serverType.equals("QUERY_SERVER") || poll.serverType.equals("PUSH_SERVER") || poll.serverType.equals("TP_SERVER")) {
                    networkManager.handlePacket(poll);
                }
                // RDXS
                else if(poll.serverType.equals("RDX_AUTH_SERVICE") || poll.serverType.equals("RDX_D2Q_SERVICE")
                        || poll.serverType.equals("RDX_PUSH_MERGE_SERVICE") || poll.serverType.equals("RDX_PUSH_BATCH_SERVICE")) {
                    networkManager.handleReceived(poll);
                }
                else if(poll.serverType.equals("RD2_SMART_SERVER")){
                    networkManager.handleSpecialReply(poll);
                }
            } catch (Exception e) {
                // An exception from one handler is only printed, so the loop goes on to the next
                // packet.
                e.printStackTrace();
            }
        }
    }
}
