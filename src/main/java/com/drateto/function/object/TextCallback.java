package com.drateto.function.object;

/**
 *  文字回調接口
 */
public interface TextCallback {
    /**
     *  文字取出回調
     * @param value 數值
     */
    void onText(String value);

    /**
     * 文字配對取出
     * @param value 數值
     * @param group 文字群組名稱
     */
    void onTextPair(String value,String group);
}
