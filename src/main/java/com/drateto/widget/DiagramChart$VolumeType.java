package com.drateto.widget;

/**
 * Decides where volume bars are drawn and whether a volume box is laid out.
 */
public enum DiagramChart$VolumeType {
	/** 量柱為線圖內部圖形 */
	VOLUME_IN,
	/** 量柱為線圖下方圖形 */
	VOLUME_OUT;
}
