/*
 * Callback that receives a single string id.
 */
package com.drateto.securities.widget;

public interface ResultCallback {
    void onResult(String id);
}
