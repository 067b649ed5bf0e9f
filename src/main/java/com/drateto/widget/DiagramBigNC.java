/*
 * Extends DiagramNC and overrides isShowPrice and getIsNormalDiagramNC to return the constant
 * false held in enabled. Every other behaviour, including construction, comes from the parent.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DiagramBigNC extends DiagramNC {
	
	private final String tag = "DiagramBigNC";
	
	private final boolean enabled = false;
	
	public DiagramBigNC(Context context) {
		super(context);
	}
	
	public DiagramBigNC(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DiagramBigNC(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public boolean isShowPrice() {
		return enabled;
	}
	
	@Override
	public boolean getIsNormalDiagramNC() {
		return enabled;
	}
}
