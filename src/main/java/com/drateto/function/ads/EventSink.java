package com.drateto.function.ads;

/**
 * Contract for an event store: set its server URL, clear it, count events.
 */
public interface EventSink {
    void setServerUrl(String serverURL);

    void clear();

    int getCount();

}
