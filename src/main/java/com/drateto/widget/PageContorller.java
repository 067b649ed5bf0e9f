/*
 * Shows a row of small round page indicators, one ImageView per page, with the current page in the
 * theme's secondary text colour and the others in its inverse. A view built in code is set up at
 * once. An inflated view reads the page count and start index from XML attributes and builds its
 * indicators in onFinishInflate. init must create the drawables before setPages, because the
 * indicators take their background and pixel size from them. Each indicator's clicks go to a
 * PageClickListener that holds its index.
 */
package com.drateto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 頁碼指示控制項
 */
public class PageContorller extends LinearLayout{
	private Context context;
	private Drawable selectedDrawable;
	private Drawable unselectedDrawable;
	/**
	 * Starts as 7 and is scaled to pixels once, in createDrawables.
	 */
	private int indicatorSize = 7;
	private ArrayList<ImageView> indicators = new ArrayList<ImageView>();
	private int pages = 1;
	private int indicatorIndex = 0;
	/**
	 * Package-private, so other classes in this package can reach the listener directly.
	 */
	OnIndicatorClickListener indicatorClickListener;
	
	public PageContorller(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public PageContorller(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		
		// Only the attribute values are read here; the indicator views are built later, in
		// onFinishInflate.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PageController);
		pages = a.getInt(StyleableIds.PageController_pages, 1);
		indicatorIndex = a.getInt(StyleableIds.PageController_indicatorIndex, 0);
		
	}
	
	@Override
    protected void onFinishInflate() {
		  init();
    }

	private void init(){
		createDrawables();
		setPages(pages);
		setCurrentIndicator(indicatorIndex);
	}
	
	private void createDrawables(){
		selectedDrawable = new ShapeDrawable();
		unselectedDrawable = new ShapeDrawable();
		selectedDrawable.setBounds(0, 0, indicatorSize, indicatorSize);
		unselectedDrawable.setBounds(0, 0, indicatorSize, indicatorSize);
		
		Shape selectedShape = new OvalShape();
		selectedShape.resize(indicatorSize, indicatorSize);
		
		Shape unselectedShape = new OvalShape();
		unselectedShape.resize(indicatorSize, indicatorSize);

		final int[] attrs = {
				                android.R.attr.textColorSecondary,
				                android.R.attr.textColorSecondaryInverse
		                    };
		// Entry 0 supplies the selected colour and entry 1 the unselected one; missing theme
		// values fall back to dark and light grey.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);

		((ShapeDrawable) selectedDrawable).getPaint().setColor(typedArray.getColor(0, Color.DKGRAY));
		((ShapeDrawable) unselectedDrawable).getPaint().setColor(typedArray.getColor(1, Color.LTGRAY));
		((ShapeDrawable) selectedDrawable).setShape(selectedShape);
		((ShapeDrawable) unselectedDrawable).setShape(unselectedShape);
		
		// From here indicatorSize is in pixels, but the drawables were sized with 7. addIndicators
		// uses it as is: at density 2 each indicator is 14 px with 7 px margins.
		indicatorSize *= getResources().getDisplayMetrics().density;
	}

	private int dpToPx(int dp){
		 // Truncates toward zero: 3 dp at density 1.5 gives 4 px, not 4.5.
		 return (int) (dp * getResources().getDisplayMetrics().density);
	}
	
	private int dpToPxOffset(int dp){
		return (int) (dp * getResources().getDisplayMetrics().density);
	}

	/**
	 * All indicators share the same two Drawable instances, so changing one drawable's paint
	 * changes every indicator that uses it.
	 */
	private void addIndicators(int count){
		if(count > 0){
			ImageView indicator;
			// Clearing the list keeps list positions in step with the new views; setPages has
			// already removed the old views from the layout.
			indicators.clear();
			
			for(int i=0; i<count; i++){
				indicator = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
				params.gravity = Gravity.CENTER;
				// The margin is half the size on every side, so at 14 px each indicator takes 28
				// px along the row.
				params.setMargins(indicatorSize/2, indicatorSize/2, indicatorSize/2, indicatorSize/2);

				indicator.setLayoutParams(params);
				indicator.setBackgroundDrawable(unselectedDrawable);
				indicator.setOnClickListener(new PageClickListener(this, i));

				addView(indicator);
				
				indicators.add(indicator);
			}
		}
	}
	
	/**
	 * Indexes at or past the indicator count are ignored. The current indicator is reset first
	 * when the current index is still valid.
	 */
	public void setCurrentIndicator(int index){
		if(index < indicators.size()){
			if(indicatorIndex < indicators.size())
				indicators.get(indicatorIndex).setBackgroundDrawable(unselectedDrawable);
			indicators.get(index).setBackgroundDrawable(selectedDrawable);
			indicatorIndex = index;
		}
	}
	
	public void setPages(int pages){
		// Old indicators are removed before the new ones are added, so for a positive count the
		// child count equals the page count afterwards.
		removeAllViewsInLayout();
		this.pages = pages;
		
		addIndicators(this.pages);
	}
	
	public int getPages(){
		return pages;
	}
	
	public int getIndicatorIndex() {
		return indicatorIndex;
	}

	public void setIndicatorIndex(int indicatorIndex) {
		setCurrentIndicator(indicatorIndex);
		this.indicatorIndex = indicatorIndex;
	}

	public void setOnIndicatorClickListener(OnIndicatorClickListener listener){
		this.indicatorClickListener = listener;
	}

}
