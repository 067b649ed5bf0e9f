/*
 * Stand-in for the Samsung edge-panel SDK's SlookCocktailManager (com.samsung.android.sdk.look),
 * which is not served. It is a plain stand-in that lets the edge-panel code run on a device
 * without an edge screen: it keeps the last views given per panel id and reports the panel ids
 * that were added for a provider through addCocktailId.
 */
package com.samsung.android.sdk.look.cocktailbar;

import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlookCocktailManager {
    private static SlookCocktailManager instance;

    private final Map<ComponentName, List<Integer>> ids = new HashMap<ComponentName, List<Integer>>();
    private final Map<Integer, RemoteViews> views = new HashMap<Integer, RemoteViews>();

    public static synchronized SlookCocktailManager getInstance(Context context) {
        if (instance == null) {
            instance = new SlookCocktailManager();
        }
        return instance;
    }

    public synchronized void addCocktailId(ComponentName provider, int cocktailId) {
        List<Integer> list = ids.get(provider);
        if (list == null) {
            list = new ArrayList<Integer>();
            ids.put(provider, list);
        }
        list.add(cocktailId);
    }

    public synchronized int[] getCocktailIds(ComponentName provider) {
        List<Integer> list = ids.get(provider);
        int[] result = new int[list == null ? 0 : list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    public synchronized void updateCocktail(int cocktailId, RemoteViews remoteViews) {
        views.put(cocktailId, remoteViews);
    }

    public synchronized RemoteViews getCocktailViews(int cocktailId) {
        return views.get(cocktailId);
    }
}
