package com.drateto.widget;

/**
 * Volume mode options of DiagramNC: VOLUME_IN or VOLUME_OUT.
 */
public enum DiagramNC$VolumeType {
    VOLUME_IN,
    VOLUME_OUT
}
