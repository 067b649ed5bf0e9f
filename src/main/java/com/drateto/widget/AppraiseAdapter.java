/*
 * Adapter that draws each row as a left FaceWidget, a centered title and a right FaceWidget,
 * taking each row's values from parallel arrays set through the setters. getView reads every array
 * at the row's position, so each array must hold at least as many entries as texts, whose length
 * fixes the row count. setOffset has to be called before setRowSize, since setRowSize subtracts
 * the offset current at that moment. Rows are inflated once and reused through an
 * AppraiseViewHolder kept as the view's tag: sizes are applied only on inflation, while each bind
 * reconfigures both faces and the title.
 */
package com.drateto.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class AppraiseAdapter extends BaseAdapter {

	/**
	 * Provides the activity whose layout inflater builds rows, and is handed to each new holder.
	 */
	final AppraiseWidget owner;
	
    AppraiseAdapter(AppraiseWidget owner) {
        this.owner = owner;
    }
    
	private int count = 0;
	/**
	 * Holds the first setRowSize argument minus offset; for example setOffset(10) then
	 * setRowSize(200, 48) stores 190.
	 */
	private int leftOffset = 0;
	private int rowHeight = 0;
	private int faceWidth = 0;
	private int faceHeight = 0;
	private int offset = 0;
	private int spacing = 0;
	private int centerBackgroundColor = 0;
	private int leftBorderColor = 0;
	private int rightBorderColor = 0;
	private int rightLineWidth = 0;
	private int leftLineWidth = 0;
	
	private String[] texts;
	
	private int[] leftFaces;
	private boolean[] leftSelected;
	private int[] leftColors;
	
	private int[] rightFaces;
	private boolean[] rightSelected;
	private int[] rightColors;
	
	public void setLeftFaces(int[] faces, boolean[] selected, int[] colors, int borderColor, int lineWidth)
	{
		leftFaces = faces;
		leftSelected = selected;
		leftColors = colors;
		leftBorderColor = borderColor;
		leftLineWidth = lineWidth;
	}
	
	public void setRightFaces(int[] faces, boolean[] selected, int[] colors, int borderColor, int lineWidth)
	{
		rightFaces = faces;
		rightSelected = selected;
		rightColors = colors;
		rightBorderColor = borderColor;
		rightLineWidth = lineWidth;
	}
	
	public void setCenterBackgroundColor(int _color)
	{
		centerBackgroundColor = _color;
	}
	
	public void setSpacing(int _px)
	{
		spacing = _px;
	}
	
	public void setOffset(int _px)
	{
		offset = _px;
	}
	
	public void setTexts(String[] _texts)
	{
		texts = _texts;
		// A null array throws here, so getCount's null check only covers the state before the
		// first call.
		count = texts.length;
	}
	
	public void setRowSize(int _px1, int _px2)
	{
		leftOffset = _px1;
		// Uses the offset already set; a later setOffset call does not change this value.
		leftOffset -= offset;
		
		rowHeight = _px2;
	}
	
	public void setFaceSize(int _width, int _height)
	{
		faceWidth = _width;
		faceHeight = _height;
	}
	
	/**
	 * 获取列表中的项数.
	 */
	@Override
	public int getCount() {
		if(texts == null)
			return 0;
		
		return count;
	}

	/**
	 * 返回位置本身作为项.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * 获取点击项的Id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 获取列表中对应位置的视图.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		AppraiseViewHolder holder = null;
		
		if (view == null) {
			
			holder = new AppraiseViewHolder(owner);
			
			LayoutInflater inflater =
				AppraiseAdapter.this.owner.activity.getLayoutInflater();
			
			view = inflater.inflate(LayoutIds.item_appraise, parent, false);
			
			// Layout params exist here because inflating with a parent, even without attaching,
			// gives the root params built from that parent.
			view.getLayoutParams().height = rowHeight;
			
			view.findViewById(ViewIds.content_left_layout).getLayoutParams().width = faceWidth;
			view.findViewById(ViewIds.content_left_layout).getLayoutParams().height = faceHeight;
			
			holder.leftFace = (FaceWidget)view.findViewById(ViewIds.content_left);
			holder.leftFace.getLayoutParams().width = faceWidth;
			holder.leftFace.getLayoutParams().height = faceHeight;
			
			// On a fresh view both faces first get fixed default colors at full size; the bind
			// below then reconfigures them.
			holder.leftFace.configure(leftFaces[position], Color.GREEN, Color.BLACK, faceWidth, faceHeight, 0, false, true);
			
			holder.titleView = (TextView)view.findViewById(ViewIds.content_center);
			holder.titleView.getLayoutParams().height = rowHeight;
			holder.titleView.setBackgroundColor(centerBackgroundColor);
			holder.titleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.titleView.setGravity(Gravity.CENTER);
			
			view.findViewById(ViewIds.content_right_layout).getLayoutParams().width = faceWidth;
			view.findViewById(ViewIds.content_right_layout).getLayoutParams().height = faceHeight;
			
			holder.rightFace = (FaceWidget)view.findViewById(ViewIds.content_right);
			holder.rightFace.getLayoutParams().width = faceWidth;
			holder.rightFace.getLayoutParams().height = faceHeight;
			
			holder.rightFace.configure(rightFaces[position], Color.RED, Color.BLACK, faceWidth, faceHeight, 0, true, false);
			
			// Storing the holder lets later calls for a recycled view skip inflation and sizing.
			view.setTag(holder);
			
		} else {
			
			holder = (AppraiseViewHolder)view.getTag();
		}
		
		// Each bind first configures both faces with zero sizes and clears the title, then applies
		// the row's colors, border, line width and selection; the left face passes true as the
		// last argument and the right face false.
		holder.leftFace.configure(leftFaces[position], Color.GREEN, Color.BLACK, 0, 0, 0, false, true);
		
		holder.titleView.setText("");
		
		holder.rightFace.configure(rightFaces[position], Color.RED, Color.BLACK, 0, 0, 0, true, false);
		
		holder.leftFace.configure(leftFaces[position], leftColors[position], leftBorderColor, faceWidth, faceHeight, leftLineWidth, leftSelected[position], true);
		
		// Fits the row's text into the title using leftOffset and offset as set by setRowSize and
		// setOffset.
		DimensionTextUtility.setFittedText(holder.titleView, texts[position], leftOffset, offset);
		
		holder.rightFace.configure(rightFaces[position], rightColors[position], rightBorderColor, faceWidth, faceHeight, rightLineWidth, rightSelected[position], false);
		
		return view;
	}
}
