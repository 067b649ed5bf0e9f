/*
 * Calls every added Callback's onDone in order on one worker thread, pausing 300 ms between
 * passes, until stop is called; tasks are added with addTask and the loop begins with start.
 */
package com.drateto.network;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 *
 * 網路狀態任務處理器
 *
 */
public class NetworkMonitor implements Runnable {
    private ArrayList<Callback> tasks = new ArrayList<Callback>(5);
    private Thread worker;
    private volatile boolean stopped;
    boolean debugEnabled;

    /**
     * 新增
     */
    public void addTask(Callback callback) {
        tasks.add(callback);
    }

    public void start() {
        // worker is never set back to null, so once a thread has started, later calls do nothing,
        // even after stop.
        if(worker == null) {
            // reset flag
            stopped = false;

            worker = new Thread(this);
            worker.start();
        }
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        debugEnabled = NetworkLogger.level > 0;
        while(!stopped) {
            try {
                if(tasks != null) {
                    for (int i=0;i<tasks.size();i++) {
                        tasks.get(i).onDone();
                    }
                }
            } catch(Throwable throwable) {
                // A throw from one task ends the rest of that pass, but the loop survives and runs
                // all tasks again after the pause.
                throwable.printStackTrace();

                if(debugEnabled) {
                    NetworkLogger.log("NetworkMonitor Error!");
                }
            }

            try {
                TimeUnit.MILLISECONDS.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
