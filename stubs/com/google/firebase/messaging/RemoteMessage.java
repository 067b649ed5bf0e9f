/*
 * Stand-in for RemoteMessage of Firebase Cloud Messaging, which can't be had here: a message's
 * sender and its data pairs. Push services are not rebuilt. Written from the app's callers only.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String from;

    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
    }

    /** The sender of the message. */
    public String a() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
