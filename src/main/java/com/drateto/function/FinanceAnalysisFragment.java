/*
 * Sets up the finance analysis screen by filling fields inherited from TrendFinanceFragment, then
 * handing view building to it. onCreateView loads message and config properties and picks the
 * title and menu C side before calling the parent. onActivityResult logs a behavior event for this
 * screen.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.util.BehaviorUtility;
import com.drateto.variable.utility.ConfigLoader;

/**
 * 財務分析
 * 使用 TrendFinanceFragment 控制邏輯
 */
public class FinanceAnalysisFragment extends TrendFinanceFragment{
	
	private final String screenName = "FinanceAnalysis";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}////////method end

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		props = ConfigLoader.loadMessageProperties(activity);

		configProps = ConfigLoader.loadConfigProperties(activity);

		titleName = props.getProperty("FINANCE_ANALYSIS_TITLE", "");

		// 設定 Menu 的 C Side
		if (configProps.containsKey("SIDEC_Code")) {
			// Each property is a comma-separated list whose second entry is used here, e.g.
			// "X,Y,Z" yields "Y"; each list needs at least two entries or index 1 throws.
			String[] sideC_Code = configProps.getProperty("SIDEC_Code","").split(",");
			String[] sideC_File = configProps.getProperty("SIDEC_File","").split(",");
			String[] sideC_Name = configProps.getProperty("SIDEC_Name","").split(",");
			sideCCode = sideC_Code[1];
			sideCFile = sideC_File[1];
			sideCName = sideC_Name[1];
		}
		
		// Called last so the parent builds the view from the fields set above.
		return super.onCreateView(inflater, container, savedInstanceState);
		
	}////////method end
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == BehaviorUtility.versionTag) {
			
			BehaviorUtility.getInstance().addEventWithSuffix(activity, screenName, BehaviorUtility.versionTag);
			
		}
		
	}////////method end

}
