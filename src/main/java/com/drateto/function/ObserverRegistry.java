/*
 * Keeps one ArrayList of ObserverListener per EnumSet.ObserverType and dispatches events to them.
 * Listeners join a list through addObserver or register, and leave through removeObserver or
 * unregister. notifyObservers calls onNotify on each listener of one type, in the order they were
 * added, passing the same data and configuration Bundles to all. Each type has its own list, so
 * one listener can be registered for several types and removed from one without leaving the
 * others.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.object.ObserverListener;
import com.drateto.variable.object.EnumSet;

import java.util.ArrayList;

/**
 * Central registry for observer/listener wiring.
 * Manages 10 observer types with add/remove/notify operations.
 */
public class ObserverRegistry {
    /**
     * There are ten lists, one per case in the switches below. A type value with no case is
     * ignored by add, remove and notify alike, because none of the switches has a default.
     */
    private ArrayList<ObserverListener> windowChangeObservers = new ArrayList<>();
    private ArrayList<ObserverListener> stockChangeObservers = new ArrayList<>();
    private ArrayList<ObserverListener> stockPushObservers = new ArrayList<>();
    private ArrayList<ObserverListener> notificationWindowObservers = new ArrayList<>();
    private ArrayList<ObserverListener> viewPagerScrollObservers = new ArrayList<>();
    private ArrayList<ObserverListener> windowTouchObservers = new ArrayList<>();
    private ArrayList<ObserverListener> notificationReceivers = new ArrayList<>();
    private ArrayList<ObserverListener> alertNotificationObservers = new ArrayList<>();
    private ArrayList<ObserverListener> rtdChangeObservers = new ArrayList<>();
    private ArrayList<ObserverListener> callChangeObservers = new ArrayList<>();

    /** The name most callers use for addObserver. */
    public void register(ObserverListener listener, EnumSet.ObserverType type) {
        addObserver(listener, type);
    }

    /** The name most callers use for removeObserver. */
    public void unregister(ObserverListener listener, EnumSet.ObserverType type) {
        removeObserver(listener, type);
    }

    /**
     * Adds the listener to its type's list unless the list already holds an equal one, since
     * contains compares with equals. For example, adding A for STOCK_PUSH twice leaves [A], while
     * adding A for STOCK_PUSH and for WINDOW_TOUCH puts it in both lists. A null type makes the
     * enum switch throw NullPointerException.
     */
    public void addObserver(ObserverListener listener, EnumSet.ObserverType type) {
        switch (type) {
            case WINDOW_CHANGE:
                if (!this.windowChangeObservers.contains(listener)) {
                    this.windowChangeObservers.add(listener);
                }
                break;
            case STOCK_CHANGE:
                if (!this.stockChangeObservers.contains(listener)) {
                    this.stockChangeObservers.add(listener);
                }
                break;
            case STOCK_PUSH:
                if (!this.stockPushObservers.contains(listener)) {
                    this.stockPushObservers.add(listener);
                }
                break;
            case NOTIFICATION_WINDOW_CHANGE:
                if (!this.notificationWindowObservers.contains(listener)) {
                    this.notificationWindowObservers.add(listener);
                }
                break;
            case NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL:
                if (!this.viewPagerScrollObservers.contains(listener)) {
                    this.viewPagerScrollObservers.add(listener);
                }
                break;
            case WINDOW_TOUCH:
                if (!this.windowTouchObservers.contains(listener)) {
                    this.windowTouchObservers.add(listener);
                }
                break;
            case NOTIFICATION_RECEIVER:
                if (!this.notificationReceivers.contains(listener)) {
                    this.notificationReceivers.add(listener);
                }
                break;
            case ALERT_NOTIFICATION:
                if (!this.alertNotificationObservers.contains(listener)) {
                    this.alertNotificationObservers.add(listener);
                }
                break;
            case RTD_CHANGE:
                if (!this.rtdChangeObservers.contains(listener)) {
                    this.rtdChangeObservers.add(listener);
                }
                break;
            case CALL_CHANGE:
                if (!this.callChangeObservers.contains(listener)) {
                    this.callChangeObservers.add(listener);
                }
                break;
        }
    }

    /**
     * Removes the first entry equal to the listener from that type's list only, and other types
     * keep it. Because addObserver blocks duplicates, one call is enough to take the listener out
     * of the list.
     */
    public void removeObserver(ObserverListener listener, EnumSet.ObserverType type) {
        switch (type) {
            case WINDOW_CHANGE:
                this.windowChangeObservers.remove(listener);
                break;
            case STOCK_CHANGE:
                this.stockChangeObservers.remove(listener);
                break;
            case STOCK_PUSH:
                this.stockPushObservers.remove(listener);
                break;
            case NOTIFICATION_WINDOW_CHANGE:
                this.notificationWindowObservers.remove(listener);
                break;
            case NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL:
                this.viewPagerScrollObservers.remove(listener);
                break;
            case WINDOW_TOUCH:
                this.windowTouchObservers.remove(listener);
                break;
            case NOTIFICATION_RECEIVER:
                this.notificationReceivers.remove(listener);
                break;
            case ALERT_NOTIFICATION:
                this.alertNotificationObservers.remove(listener);
                break;
            case RTD_CHANGE:
                this.rtdChangeObservers.remove(listener);
                break;
            case CALL_CHANGE:
                this.callChangeObservers.remove(listener);
                break;
        }
    }

    /**
     * Calls onNotify on every listener of the type, in insertion order, on the caller's thread.
     * Each listener gets the same Bundle instances, so one that changes data or configuration
     * changes what later listeners see. An observer that adds or removes an entry for the same
     * type inside onNotify alters the list mid-loop, and the ArrayList iterator reports that as
     * ConcurrentModificationException. An empty list means no calls.
     */
    public void notifyObservers(EnumSet.ObserverType type, Bundle data, Bundle configuration) {
        switch (type) {
            case WINDOW_CHANGE:
                for (ObserverListener observer : windowChangeObservers) {
                    observer.onNotify(type, data, configuration);
                }
                break;
            case STOCK_CHANGE:
                if (!stockChangeObservers.isEmpty()) {
                    for (ObserverListener observer : stockChangeObservers) {
                        observer.onNotify(type, data, configuration);
                    }
                }
                break;
            case STOCK_PUSH:
                for (ObserverListener observer : stockPushObservers) {
                    observer.onNotify(type, data, configuration);
                }
                break;
            case NOTIFICATION_WINDOW_CHANGE:
                for (ObserverListener observer : notificationWindowObservers) {
                    observer.onNotify(type, data, configuration);
                }
                break;
            case NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL:
                for (ObserverListener observer : viewPagerScrollObservers) {
                    observer.onNotify(type, data, configuration);
                }
                break;
            case WINDOW_TOUCH:
                for (ObserverListener observer : windowTouchObservers) {
                    observer.onNotify(type, data, configuration);
                }
                break;
            case NOTIFICATION_RECEIVER:
                for (ObserverListener observer : notificationReceivers) {
                    observer.onNotify(type, data, configuration);
                }
                break;
            case ALERT_NOTIFICATION:
                for (ObserverListener observer : alertNotificationObservers) {
                    observer.onNotify(type, data, configuration);
                }
                break;
            case RTD_CHANGE:
                for (ObserverListener observer : rtdChangeObservers) {
                    observer.onNotify(type, data, configuration);
                }
                break;
            case CALL_CHANGE:
                for (ObserverListener observer : callChangeObservers) {
                    observer.onNotify(type, data, configuration);
                }
                break;
        }
    }

    /**
     * Counts only NOTIFICATION_RECEIVER listeners, and any other type returns 0. For example, with
     * two receivers registered, NOTIFICATION_RECEIVER gives 2 and WINDOW_CHANGE gives 0 even if
     * window observers exist.
     */
    public int countNotificationReceivers(EnumSet.ObserverType type) {
        int count = 0;
        switch (type) {
            case NOTIFICATION_RECEIVER:
                count = notificationReceivers.size();
                break;
        }
        return count;
    }
}
