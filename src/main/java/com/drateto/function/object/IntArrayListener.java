package com.drateto.function.object;

/**
 * 整數陣列回調接口
 */
public interface IntArrayListener {
    /**
     * 回傳數值集合
     * @param intArray 數值集合
     */
    void onResult(int[] intArray);
}
