/*
 * Receives a raw byte array along with a fillable flag.
 */
package com.drateto.securities.model;

public interface RawDataCallback {
    void onRawData(byte[] data, boolean fillable);
}
