/*
 * Builds a screen that lists service centers read from paired comma-separated properties, each row
 * showing a center name with its code beneath. onCreate fills the parallel name and code lists
 * once, and onCreateView then installs a custom action bar whose back button pops the back stack.
 * onCreateView also adds one row per list entry to a black vertical layout. Each row is tagged
 * with its code, and the shared click listener dials that tag, so row order and tags must stay
 * matched to the lists.
 */
package com.drateto.function.search;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.DimenIds;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class CenterSettingFragment extends BaseFragment {
	/**
	 * Parallel lists: index i of centerNames and centerCodes describe the same center.
	 */
	private ArrayList<String> centerNames = new ArrayList<String>();
	private ArrayList<String> centerCodes = new ArrayList<String>();
	private LinearLayout contentLayout = null;

	private View actionBarView = null;
	private DratetoTextView titleView;
	private DratetoActionBarButton actionBarButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Splitting an empty string still yields one empty element, so a missing property produces
		// a single blank row rather than none.
		String[] codeArr = props.getProperty("CS_CENTER_SET_CODE", "").split(",");
		String[] nameArr = props.getProperty("CS_CENTER_SET_NAME", "").split(",");
		// The loop bound comes from the names, and each name takes the code at the same position;
		// codes "A,B" with names "X,Y" pair A with X and B with Y.
		for (int i = 0; i < nameArr.length; i++) {
			centerCodes.add(i, codeArr[i]);
			centerNames.add(i, nameArr[i]);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/* custom action bar start */
		actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);

		actionBarButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
		actionBarButton.setText(getProps(activity).getProperty("BACK", ""));
		actionBarButton.setOnClickListener(new BackClickListener2(this));

		titleView = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
		titleView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		titleView.setGravity(Gravity.CENTER);
		titleView.setText(props.getProperty("CS_CENTER_TITLE", ""));

		// Showing only the custom view replaces the default title and home display with the
		// inflated bar.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarView);
		/* custom action bar end */
		contentLayout=new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.BLACK);
		LinearLayout.LayoutParams layoutLP=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(layoutLP);
		
		for(int i=0;i<centerNames.size();i++){
			View itemLL= inflater.inflate(LayoutIds.system_setting_custom_item, container, false);
			TextView item = (TextView) itemLL.findViewById(ViewIds.item);
			
			// Both text fields are fitted to three quarters of the screen width minus 10 dp; on a
			// 1080-pixel screen where 10 dp scales to 30 pixels this is 810 - 30 = 780 pixels.
			DimensionTextUtility.setFittedTextColor(item, 
							centerNames.get(i),
							(int)((DimensionTextUtility.getScreenWidth(activity) *(3f/4f)) - DimensionTextUtility.scaleDp(activity, 10)),
							DimensionTextUtility.scaleValue(activity,AppHelper.getIntegerValue(activity,DimenIds.system_setting_custom_main_text_size),true),
							Color.WHITE);					
			
			TextView hint = (TextView) itemLL.findViewById(ViewIds.hint);
						
			DimensionTextUtility.setFittedText(hint, 
							centerCodes.get(i), 
							(int)((DimensionTextUtility.getScreenWidth(activity) *(3f/4f)) - DimensionTextUtility.scaleDp(activity, 10)),
							DimensionTextUtility.scaleValue(activity,AppHelper.getIntegerValue(activity,DimenIds.system_setting_custom_hint_text_size),true) );							
					
			hint.setText(centerCodes.get(i));
			LinearLayout rightBtn = (LinearLayout) itemLL.findViewById(ViewIds.right);
			// The arrow icon is a fixed 15 dp square centered in the row's right container.
			LinearLayout.LayoutParams LP=new LinearLayout.LayoutParams((int)DimensionTextUtility.scaleDp(activity, 15), (int)DimensionTextUtility.scaleDp(activity, 15));
			LP.gravity = Gravity.CENTER;
			ImageView rightImg = new ImageView(activity);					
			rightImg.setScaleType(ImageView.ScaleType.FIT_XY);
			rightImg.setImageResource(DrawableRes.btn_more_right);
			rightBtn.addView(rightImg,LP);
			itemLL.setOnClickListener(itemClickListener);
			// The tag carries the code that DialClickListener reads back and dials when the row is
			// clicked.
			itemLL.setTag(centerCodes.get(i));
			contentLayout.addView(itemLL);
		}
		
		return contentLayout;
	}
	
	/**
	 * Field initializers run before any lifecycle callback, so this listener exists before
	 * onCreateView attaches it, and one instance serves every row.
	 */
	private View.OnClickListener itemClickListener=new DialClickListener(this);

}
