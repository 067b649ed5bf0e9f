/*
 * Stand-in for SupportMapFragment of the Google Maps SDK, which can't be had here. A map is a
 * service that is not rebuilt: the fragment shows, instead of a map, the list of branches (marker
 * title, snippet and position) that its GoogleMap was given.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class SupportMapFragment extends Fragment {
    private TextView listView;
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new TextView(inflater.getContext());
        listView.setPadding(16, 16, 16, 16);
        if (map != null) {
            showMarkers(map.getMarkers());
        }
        return listView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        callback.onMapReady(map);
    }

    void showMarkers(List<MarkerOptions> markers) {
        if (listView == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            if (text.length() > 0) {
                text.append("\n\n");
            }
            text.append(marker.getTitle()).append('\n').append(marker.getSnippet());
            if (marker.getPosition() != null) {
                text.append('\n').append(marker.getPosition().latitude).append(", ")
                        .append(marker.getPosition().longitude);
            }
        }
        listView.setText(text);
    }
}
