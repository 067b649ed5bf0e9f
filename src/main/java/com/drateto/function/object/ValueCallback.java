package com.drateto.function.object;

/**
 * 值回調接口
 */
public interface ValueCallback {

    /**
     * 數值回調
     * @param key 鍵
     * @param value 數值
     */
    void onValue(String key, int value);
}
