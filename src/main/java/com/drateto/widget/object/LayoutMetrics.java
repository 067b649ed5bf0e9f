package com.drateto.widget.object;

/**
 * 版面配置屬性
 */
public class LayoutMetrics {

    /**
     * Plain mutable holder whose fields stay 0 until assigned: the point's index along the time
     * axis and its close, high, low and volume as ratios of the chart's range.
     */
    public int index;
    public float closeRatio;
    public float top;
    public float highRatio;
    public float lowRatio;
    public float volumeRatio;
}
