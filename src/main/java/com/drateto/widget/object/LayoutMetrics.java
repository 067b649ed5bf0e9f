package com.drateto.widget.object;

/**
 * 版面配置屬性
 */
public class LayoutMetrics {

    /**
     * Plain mutable holder whose fields stay 0 until assigned.
     */
    public int gravity;
    public float left;
    public float top;
    public float right;
    public float bottom;
}
