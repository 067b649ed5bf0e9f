/*
 * A ListView that mirrors its touch stream onto peer lists so that they scroll together. The list
 * that receives a down while no sync is active becomes the trigger: it points each peer's trigger
 * at itself, handles the event, and then forwards the same event to every peer. Peers in sync mode
 * never claim the trigger. An up or a cancel ends sync on each list that sees it.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import java.util.ArrayList;

public class SyncScrollListView extends ListView {

    private ArrayList<SyncScrollListView> peers = new ArrayList<>();

    private ArrayList<SyncScrollEntry> entries = new ArrayList<>();

    private int triggerId;

    private boolean syncing;

    private boolean dispatching = false;

    public SyncScrollListView(Context context) {
        super(context);
    }

    public SyncScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void addPeer(SyncScrollListView peer) {
        peers.add(peer);

        SyncScrollEntry entry = new SyncScrollEntry(this);
        // The peer's tag must be an Integer, and this list's own tag is unboxed the same way on
        // each down and up while it has entries.
        entry.triggerId = (Integer) peer.getTag();
        entry.scrolling = false;
        entries.add(entry);
    }


    public void setTriggerViewId(int triggerId) {
        this.triggerId = triggerId;
    }


    public void startSync() {
        syncing = true;
    }


    public void stopSync() {
        syncing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret;
        int action = ev.getAction();
        this.dispatching = false;
        if (action == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).triggerId == (Integer) this.getTag()
                        && entries.get(i).scrolling == false) {
                    (entries.get(i)).scrolling = true;
                }
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            for (int i = 0; i < entries.size(); i++) {
                if ((entries.get(i)).triggerId == (Integer) this.getTag()) {
                    (entries.get(i)).scrolling = false;
                    this.dispatching = false;
                }
            }
        }

        // Any entry still marked as dragging keeps this list in sync mode, so it will not claim
        // the trigger on this down.
        if (action == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < entries.size(); i++) {
                // 判斷所有的notification view是否都停止，若是其中一個(以上)為滑動狀態，就dispatch()
                if ((entries.get(i)).scrolling)
                    this.dispatching = true;
            }
        }

        if (this.dispatching) {
            syncing = true;
        }

        if (!syncing && action == MotionEvent.ACTION_DOWN) {
            triggerId = this.getId();
            for (SyncScrollListView peer : peers) {
                peer.setTriggerViewId(triggerId);
                peer.startSync();
            }
        }

        ret = super.dispatchTouchEvent(ev);

        // Peers had their trigger set to this list's id, so unless ids repeat they do not forward
        // the event again.
        if (triggerId == this.getId()) {
            // The x coordinate changes only after this list has handled the event; each peer
            // receives the same object with x set to 1 and y kept.
            ev.setLocation(1, ev.getY());
            for (SyncScrollListView peer : peers) {
                peer.dispatchTouchEvent(ev);
            }
        }

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            stopSync();
        }

        return ret;
    }

}
