package com.drateto.appwidget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.drateto.appwidget.DrawableIds;
import com.drateto.appwidget.WidgetSTKData;

import java.util.List;

/**
 * Sound feed of the sound-play widget. While started with a playlist, each quote update whose
 * time is new for a listed stock plays the notify sound once.
 */
public class AudioPlayer {
    static final boolean debug = false;
    static final String TAG = "AudioPlayer";

    private final Context context;
    private MediaPlayer player;
    private List<WidgetSTKData> playlist;
    private boolean running;

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void start() {
        running = true;
    }

    public synchronized void stop() {
        running = false;
        release();
    }

    public synchronized void restart() {
        release();
        running = true;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void setPlaylist(List<WidgetSTKData> list) {
        playlist = list;
    }

    public synchronized void setStockData(List<WidgetSTKData> data) {
        if (!running || playlist == null || data == null) {
            return;
        }
        for (WidgetSTKData stk : data) {
            if (stk != null && stk.hasNewTime() && playlist.contains(stk)) {
                play();
                return;
            }
        }
    }

    private void play() {
        release();
        player = MediaPlayer.create(context, DrawableIds.notify);
        if (player != null) {
            player.setOnErrorListener(new PlayerErrorListener(this));
            player.start();
            if (debug) {
                Log.d(TAG, " @@ play");
            }
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * A failed clip stops the feed; restart brings it back.
     */
    synchronized void handleError() {
        release();
        running = false;
    }
}
