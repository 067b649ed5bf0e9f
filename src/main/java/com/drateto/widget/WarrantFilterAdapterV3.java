/*
 * Adapter for a warrant filter list drawn with white text on a keyA03 background, taking rows,
 * labels and option codes from a Properties configuration. Each row pairs a name and a code with a
 * selected option index in selectedIndexes, and getView shows the name beside the label at that
 * index in the "<code>_Name" list. The value getters read fixed row positions, SOS at 0, SOT at 1,
 * then type, side, day, ratio and leverage at 2 to 6, so the configured row order must match. SOS
 * and SOT arrays gain a leading entry, making index 0 mean no choice.
 */
package com.drateto.widget;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.Properties;

public class WarrantFilterAdapterV3 extends BaseAdapter {
	private String[] filterNames;
	private String[] filterCodes;
	/**
	 * Parallel to filterNames and filterCodes; SOS and SOT indexes are offset by one, the others
	 * index their configured lists directly.
	 */
	private int[] selectedIndexes;
	private int screenWidth;
	private Context context;
	
	private String[] sosNames;
	private String[] sotNames;
	private String[] typeCodes;
	private String[] sideCodes;
	private String[] dayCodes;
	private String[] leverageCodes;
	private String[] ratioCodes;
	private Properties properties;
	
	private final int sosIndex = 0;
	private final int sotIndex = 1;
	private final int typeIndex = 2;
	private final int sideIndex = 3;
	private final int dayIndex = 4;
	private final int ratioIndex = 5;
	private final int leverageIndex = 6;
	
	public WarrantFilterAdapterV3(Context applicationContext, Properties properties) {
		this.properties = properties;
		context = applicationContext;
		loadData();		
	}
	
	private void loadData() {
		this.filterNames = lookupValues("WARRANT_FILTER_Name");
		this.filterCodes= lookupValues("WARRANT_FILTER_Code");
		this.selectedIndexes = new int[filterNames.length];
		for(int i=0; i<filterNames.length; i++) {
			if(filterCodes[i].equals("SOS")) {
				// SOS_DEFAULT counts only when present with a non-empty first entry; finding it at
				// position j of SOS_Code stores j+1, so codes P,Q with default Q store 2. No match
				// leaves 0.
				if(this.properties.containsKey("SOS_DEFAULT") && !lookupValues("SOS_DEFAULT")[0].equals(""))
					for(int j=0; j<lookupValues("SOS_Code").length; j++) {
						if(lookupValues("SOS_Code")[j].equals(lookupValues("SOS_DEFAULT")[0])) {
							selectedIndexes[i] = j+1;
							break;
						}
					}				
			} else {
				selectedIndexes[i] = 0;
			}
		}
		screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
			
		sosNames = lookupValues("SOS_Code");
		// The placeholder at index 0 aligns this array with the stored j+1, so index 2 gives Q.
		sosNames = insertItem(sosNames, "", 0);
		sotNames = lookupValues("SOT_Code");
		sotNames = insertItem(sotNames, "", 0);
		typeCodes = lookupValues("WF_TYPE_Code");
		sideCodes = lookupValues("WF_SIDE_Code");
		dayCodes = lookupValues("WF_DAY_Code");
		leverageCodes = lookupValues("WF_LEVERAGE_Code");
		ratioCodes = lookupValues("WF_RATIO_Code");
		
	}

	public int getCount() {
		return filterNames.length;
	}

	public Object getItem(int position) {
		return filterNames[position];
	}
	
	public Object getFilterCode(int position) {
		return filterCodes[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public String getSosValue() {
		// Index 0 means no SOS choice; any other index reads the offset array directly.
		if(selectedIndexes[sosIndex] == 0)
			return "";
		else
			return sosNames[selectedIndexes[sosIndex]];
	}
	public String getSotValue() {
		if(selectedIndexes[sotIndex]==0)
			return "";
		else
			return sotNames[selectedIndexes[sotIndex]];
	}
	public int getTypeValue(){
		// Index 0 picks the first configured code; parseInt throws NumberFormatException for a
		// non-numeric code.
		return Integer.parseInt(typeCodes[selectedIndexes[typeIndex]]);
	}
	public int getSideValue() {
		return Integer.parseInt(sideCodes[selectedIndexes[sideIndex]]);
	}
	public int getDayValue() {
		return Integer.parseInt(dayCodes[selectedIndexes[dayIndex]]);
	}
	public int getLeverageValue() {
		return Integer.parseInt(leverageCodes[selectedIndexes[leverageIndex]]);
	}
	public int getRatioValue() {
		return Integer.parseInt(ratioCodes[selectedIndexes[ratioIndex]]);
	}
	
	public void setSelection(int index, int selection) {
		selectedIndexes[index] = selection;
		// Makes the list rebuild its rows so the changed label shows.
		this.notifyDataSetInvalidated();
	}
	
	public int[] getSelections() {
		// The live array is returned, so writes through it skip the refresh that setSelection
		// triggers.
		return selectedIndexes;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		// Inflates a fresh row on every call without reusing convertView.
		View view = inflater.inflate(LayoutIds.list_cht_ui_item4_widget_v3, null);
		
		view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
		
		TextView firstText = (TextView)view.findViewById(ViewIds.listitem4_textv01);
		TextView secondText = (TextView)view.findViewById(ViewIds.listitem4_textv02);
		ImageView thirdImage = (ImageView)view.findViewById(ViewIds.listitem4_image);
		
		firstText.setText(filterNames[position]);
		firstText.setTextColor(Color.WHITE);
		// The label's height is 48 dp truncated to pixels, set on the params it got from the
		// inflated layout.
		firstText.getLayoutParams().height = (int)DimensionTextUtility.scaleDp((Activity)context, 48);
		firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp((Activity)context, 18));
		
		String[] array = lookupValues(filterCodes[position]+"_Name");
		
		// The leading label lines SOS and SOT rows up with their offset indexes; other rows use
		// the configured labels as they are.
		if(filterCodes[position].equals("SOS"))
			array = insertItem(array, "不限", 0);
		else if(filterCodes[position].equals("SOT"))
				array = insertItem(array, "全部產業", 0);
		
		secondText.setText(array[selectedIndexes[position]]);
		secondText.setTextColor(Color.WHITE);
		// Both text sizes pass COMPLEX_UNIT_PX with 18 dp already converted, so no second scaling
		// occurs.
		secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp((Activity)context, 18));
		
		// The arrow icon is sized to 16 dp square in code before its image is set.
		thirdImage.getLayoutParams().height = (int)DimensionTextUtility.scaleDp((Activity)context, 16);
		thirdImage.getLayoutParams().width  = (int)DimensionTextUtility.scaleDp((Activity)context, 16);
		
		thirdImage.setImageResource(DrawableIds.icon_function_next);
		
		return view;
	}

	private String[] insertItem(String[] array, String element, int index){
		String[] newArray = new String[array.length+1];
		System.arraycopy(array, 0, newArray, 0, index);
		// Shifts elements from index one place right before writing the new element; inserting x
		// at 1 into [a, b] gives [a, x, b].
		System.arraycopy(array, index, newArray, index+1, array.length-index);
		newArray[index] = element;
		return newArray;
	}

	private String[] lookupValues(String s) {
		if(this.properties==null)
			this.properties = ConfigLoader.loadConfigProperties(context);
		
		String[] result = null;
		
		try{
			// A string value is split on commas; since getProperty returns null for non-string
			// values, a stored String[] is used as it is, and a missing key or any exception
			// leaves null.
			result = properties.getProperty(s)==null?(String[])properties.get(s):properties.getProperty(s).split(",");
		} catch (Exception ignored) {
			
		}
		
		
		return result;
	}

}
