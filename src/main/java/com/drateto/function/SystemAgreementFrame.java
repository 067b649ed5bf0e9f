/*
 * Shows the agreement screen: a custom action bar with a back button and a title, above nine text
 * rows filled from message properties and app state. onCreate loads the message properties and the
 * text size. The fragment lifecycle runs onCreate before onCreateView, which reads both. The
 * action bar layout depends on AppState.showMode, but in both layouts the back button pops the
 * back stack through AgreementBackClickListener. Rows one to six are hidden yet still get
 * label-plus-value text, while rows seven to nine show indented property text.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class SystemAgreementFrame extends BaseFragment {

	private final String pageName = "SystemAgreeMentFrame";
	private final boolean cacheable = false;
	
	/**
	 * The inflated root that onCreateView returns. Inside that method a local LinearLayout of the
	 * same name hides this field, hence the this.contentView there.
	 */
	private View contentView =null;
	private View actionBarView =null;
	
	/**
	 * Raw integer from a resource. Each row scales it to dp again when it is fitted.
	 */
	private int textSize;
	private TextView systemInfoItem1;
	private TextView systemInfoItem2;
	private TextView systemInfoItem3;
	private TextView systemInfoItem4;
	private TextView systemInfoItem5;
	private TextView systemInfoItem6;
	private TextView systemInfoItem7;
	private TextView systemInfoItem8;
	private TextView systemInfoItem9;
	private View actionBarLeft;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		props = ConfigLoader.loadMessageProperties(activity);
		readTextSize();
	}
	
	private void readTextSize() {
		// One resource value sizes all nine rows alike.
		textSize = AppHelper.getIntegerValue(activity,
				R.integer.system_version_frame_context_text_size);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		contentView = inflater.inflate(R.layout.fragment_system_info_common,container,false);
		
		// Mode 3 uses the normal layout with an image back button and a white title. Any other
		// mode uses the simple layout with a BACK text button and a centered 20dp title. Both
		// branches set actionBarLeft, which the listener call after the branch needs.
		if(AppState.showMode == 3){
			actionBarView = inflater.inflate(R.layout.actionbar_normal_v2, container, false);
			actionBarLeft = actionBarView.findViewById(R.id.left);
			actionBarLeft.setBackgroundResource(R.drawable.btn_back_2);
			
			TextView actionBarTitle = (TextView)actionBarView.findViewById(R.id.text);
			actionBarTitle.setTextColor(Color.WHITE);
			actionBarTitle.setText(props.getProperty("SYSTEM_AGREEMENT_TITLE", ""));
		}else{
			actionBarView = inflater.inflate(R.layout.actionbar_style_simple, container, false);
			actionBarLeft = actionBarView.findViewById(R.id.actionbar_left);
			((DratetoActionBarButton)actionBarLeft).setText(props.getProperty("BACK", ""));
			DratetoTextView actionBarTitle = ((DratetoTextView)actionBarView.findViewById(R.id.actionbar_title));
			
			actionBarTitle.setTextSize(DimensionTextUtility.scaleDp(activity,20));
			actionBarTitle.setGravity(Gravity.CENTER);
			
			actionBarTitle.setText(props.getProperty("SYSTEM_AGREEMENT_TITLE", ""));
		}
		actionBarLeft.setOnClickListener(new AgreementBackClickListener(this));
		
		// Setting only DISPLAY_SHOW_CUSTOM turns off the other display options, so the bar shows
		// just the custom view set next.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarView);
		
		// The local LinearLayout hides the field of the same name, and all nine rows are looked up
		// inside it.
		LinearLayout contentView = (LinearLayout) this.contentView.findViewById(R.id.contentView);
		systemInfoItem1 = (TextView)contentView.findViewById(R.id.system_info_item1);
		// GONE takes the row out of the layout, yet its text is still built: the
		// SYSTEM_VERSION_ITEM1 label followed by the app name.
		systemInfoItem1.setVisibility(View.GONE);
		// The fitted call gets an empty string, so the text the row shows comes from the setText
		// after it.
		DimensionTextUtility.setFittedText(systemInfoItem1, "",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, textSize));
		systemInfoItem1.setText(props.getProperty("SYSTEM_VERSION_ITEM1", "")+activity.getString(R.string.app_name));
		
		systemInfoItem2 = (TextView)contentView.findViewById(R.id.system_info_item2);
		systemInfoItem2.setVisibility(View.GONE);
		DimensionTextUtility.setFittedText(systemInfoItem2, "",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, textSize));
		// Rows two to six follow the same pattern. Their values are the product id, version code,
		// version name, GKey and the OS release string.
		systemInfoItem2.setText(props.getProperty("SYSTEM_VERSION_ITEM2", "")+AppState.prodId);
		
		systemInfoItem3 = (TextView)contentView.findViewById(R.id.system_info_item3);
		systemInfoItem3.setVisibility(View.GONE);
		DimensionTextUtility.setFittedText(systemInfoItem3, "",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, textSize));
		systemInfoItem3.setText(props.getProperty("SYSTEM_VERSION_ITEM3", "")+AppState.getVersionCode());
		
		systemInfoItem4 = (TextView)contentView.findViewById(R.id.system_info_item4);
		systemInfoItem4.setVisibility(View.GONE);
		DimensionTextUtility.setFittedText(systemInfoItem4, "",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, textSize));
		systemInfoItem4.setText(props.getProperty("SYSTEM_VERSION_ITEM4", "")+AppState.getVersionName());
		
		systemInfoItem5 = (TextView)contentView.findViewById(R.id.system_info_item5);
		systemInfoItem5.setVisibility(View.GONE);
		DimensionTextUtility.setFittedText(systemInfoItem5, "",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, textSize));
		systemInfoItem5.setText(props.getProperty("SYSTEM_VERSION_ITEM5", "")+AppState.getGKey());
		
		systemInfoItem6 = (TextView)contentView.findViewById(R.id.system_info_item6);
		systemInfoItem6.setVisibility(View.GONE);
		DimensionTextUtility.setFittedText(systemInfoItem6, "",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, textSize));
		systemInfoItem6.setText(props.getProperty("SYSTEM_VERSION_ITEM6", "")+Build.VERSION.RELEASE);
		
		systemInfoItem7 = (TextView)contentView.findViewById(R.id.system_info_item7);
		// Rows seven to nine get no visibility change, so they keep whatever the layout declares.
		DimensionTextUtility.setFittedText(systemInfoItem7, "",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, textSize));
		// The two leading full-width spaces indent each visible paragraph.
		systemInfoItem7.setText("　　"+props.getProperty("SYSTEM_VERSION_ITEM7", ""));
		
		systemInfoItem8 = (TextView)contentView.findViewById(R.id.system_info_item8);
		DimensionTextUtility.setFittedText(systemInfoItem8, "",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, textSize));
		systemInfoItem8.setText("　　"+props.getProperty("SYSTEM_VERSION_ITEM8", ""));
		
		systemInfoItem9 = (TextView)contentView.findViewById(R.id.system_info_item9);
		DimensionTextUtility.setFittedText(systemInfoItem9, "",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, textSize));
		systemInfoItem9.setText("　　"+props.getProperty("SYSTEM_VERSION_ITEM9", ""));
		
		return this.contentView;
	}

}
