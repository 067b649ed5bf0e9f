package com.drateto.appwidget.media;

import com.drateto.appwidget.HttpRequester;
import com.drateto.appwidget.crypto.Callback;
import com.drateto.finance.resources.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fetches the sound map on a worker thread and hands the reply ({"root":{"rc":...,"soundmap":[...]}})
 * to every queued callback, in the order they were added.
 */
public class TaskExecutor implements Runnable {
    private static TaskExecutor instance;
    private static final List<Callback> waiting = new ArrayList<Callback>();

    private List<Callback> tasks = new ArrayList<Callback>();
    private Thread worker;

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public static void addTask(Callback callback) {
        synchronized (waiting) {
            waiting.add(callback);
        }
    }

    /**
     * Takes over the queued callbacks for the next execute.
     */
    public void prepare() {
        synchronized (waiting) {
            tasks = new ArrayList<Callback>(waiting);
            waiting.clear();
        }
    }

    public void execute() {
        worker = new Thread(this, "TaskExecutor");
        worker.start();
    }

    @Override
    public void run() {
        List<Callback> list = tasks;
        HttpRequester requester = HttpRequester.getInstance();
        JSONObject reply = requester.requestJson(UrlBuilder.buildQueryUrl(null, "Internet", "SpSoundMap", null));
        for (int i = 0; i < list.size(); i++) {
            if (reply != null) {
                list.get(i).onResult(i, reply);
            } else {
                list.get(i).onError(i, Integer.valueOf(requester.lastStatus));
            }
        }
    }
}
