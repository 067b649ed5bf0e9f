/*
 * Moves the popup from the message at the queue head to the next one, or dismisses it when none
 * remain; it acts only while advanceEnabled is set and expects a non-empty queue.
 */
package com.drateto.securities.message;

import com.drateto.securities.object.ActiveMessage;

class AutoAdvanceRunnable implements Runnable {
    final ActiveMessagePopup owner;

    AutoAdvanceRunnable(ActiveMessagePopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.advanceEnabled) {
            // mark this message has been read
            if (owner.callback != null) {
                ActiveMessage finishedMessage = owner.messageQueue.get(0);
                // Urgent is set when the last scheduled delay was the full flipInterval rather
                // than the 400 ms backlog delay.
                if (owner.lastDelay == owner.flipInterval) {
                    finishedMessage.setUrgent(true);
                }

                if (owner.skipRequested) {
                    finishedMessage.setReadOnly(true);
                    owner.skipRequested = false;
                }

                finishedMessage.setAck(false);

                owner.callback.onMessageRead(finishedMessage);
            }
            owner.messageQueue.remove(0);

            if (!owner.messageQueue.isEmpty()) {
                owner.bindMessage(owner.messageQueue.get(0));
                owner.flipper.showNext();
                // Moving the first child to the end recycles it, so the same three views keep
                // being reused.
                ActivePopMsgContentView disappearedView = (ActivePopMsgContentView) owner.flipper.getChildAt(0);
                owner.flipper.removeViewAt(0);
                owner.flipper.addView(disappearedView);
            } else {
                owner.dismiss();
            }
        }
    }
}
