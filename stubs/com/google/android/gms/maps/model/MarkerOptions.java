/*
 * Stand-in for MarkerOptions of the Google Maps SDK, which can't be had here: a marker's position,
 * title and snippet.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String title = "";
    private String snippet = "";

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Sets the title (title in the SDK). */
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    /** Sets the snippet (snippet in the SDK). */
    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
