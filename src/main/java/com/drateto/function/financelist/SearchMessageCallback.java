/*
 * Applies UI updates for the alert search view, chosen by message id. Ids 0 to 3 fill layers 0 to
 * 3: they show search results as codes and names when the layer's condition holds. Otherwise they
 * show the string array carried in the message, or a no-match line plus a toast when the message
 * carries none. Id 13 fills the layer given in arg1 from a list of items and refreshes the current
 * layer. Ids 501, 502 and 203 change a view's visibility, 14 puts speech text into the search box,
 * and 9 and 10 show and hide a tagged progress overlay. Any other id returns false.
 */
package com.drateto.function.financelist;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class SearchMessageCallback implements Handler.Callback{
	final AlertSettingSearchView owner;
	
	SearchMessageCallback(AlertSettingSearchView owner){
		this.owner=owner;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// This is the default row when the message carries no names; msg.obj replaces it
				// when present.
				String s[] = {owner.stringProps.getProperty("NO_FIND_MATCH_ITEM","")};
				String blank[] = {""};
				if(msg.obj == null){
					ToastUtility.makeToast(owner.activity, owner.stringProps.getProperty("NO_MATCH_PRODUCT")).show();
				}else{
					s = (String[]) msg.obj;
				}
				// Existing results take priority over the message text; codes are passed as the
				// first array and names as the second to setLayerData.
				if(owner.searchItems!=null && owner.searchItems.size()>0){
					String _s[] = owner.collectNames(owner.searchItems.size(), owner.searchItems);
					String codes[] =owner.collectCodes(owner.searchItems.size(), owner.searchItems);
					owner.setLayerData(codes,_s, 0);
				}else{
					owner.setLayerData(s,null, 0);
				}
				owner.uiHandler.sendEmptyMessage(10);
				
				return true;
							
			case 1:
				String[] s1 = {owner.stringProps.getProperty("NO_FIND_MATCH_ITEM","")};
				String blank1[] = {""};
				if(msg.obj == null)
					ToastUtility.makeToast(owner.activity, owner.stringProps.getProperty("NO_MATCH_PRODUCT")).show();
				else
					s1 = (String[]) msg.obj;
				// Layer 1 shows search results only while customPage is 2; on any other page it
				// shows the message text even when results exist.
				if(owner.customPage==2){
					if(owner.searchItems==null || owner.searchItems.size()==0){
						owner.setLayerData(s1,null, 1);
					}else{
						String _s[] = owner.collectNames(owner.searchItems.size(), owner.searchItems);
						String codes[] =owner.collectCodes(owner.searchItems.size(), owner.searchItems);
						owner.setLayerData(codes,_s, 1);
					}
				}else
					owner.setLayerData(s1,null, 1);
				owner.uiHandler.sendEmptyMessage(10);
				return true;
	
			case 2:
				String s2[] = {owner.stringProps.getProperty("NO_FIND_MATCH_ITEM","")};
				String blank2[] = {""};
				if(msg.obj == null)
					ToastUtility.makeToast(owner.activity, owner.stringProps.getProperty("NO_MATCH_PRODUCT")).show();
				else
					s2 = (String[]) msg.obj;
				// Because && binds before ||, this reads as (layer 2 has exactly 3 entries and
				// results are non-empty) or resetPending. For example, resetPending being true on
				// its own selects the results branch.
				if(owner.layerStates[2].getSize()==3 && owner.searchItems!=null && owner.searchItems.size()!=0 || owner.resetPending){
					String _s[] = owner.collectNames(owner.searchItems.size(), owner.searchItems);
					String codes[] =owner.collectCodes(owner.searchItems.size(), owner.searchItems);
					owner.setLayerData(codes,_s, 2);
				}else
					owner.setLayerData(s2,null, 2);
				owner.uiHandler.sendEmptyMessage(10);
				
				return true;
									
			case 3:
				String s3[] = {owner.stringProps.getProperty("NO_FIND_MATCH_ITEM","")};
				String blank3[] = {""};
				if(msg.obj == null)
					ToastUtility.makeToast(owner.activity, owner.stringProps.getProperty("NO_MATCH_PRODUCT")).show();
				else
					s3 = (String[]) msg.obj;
				// Unlike layers 0 to 2, an empty but non-null result list still takes this branch,
				// which yields empty arrays.
				if(owner.searchItems!=null){
					String _s[] = owner.collectNames(owner.searchItems.size(), owner.searchItems);
					String codes[] =owner.collectCodes(owner.searchItems.size(), owner.searchItems);
					owner.setLayerData(codes,_s, 3);
				}else
					owner.setLayerData(s3,null, 3);
				owner.uiHandler.sendEmptyMessage(10);
				
				return true;
									
			case 13:
				// arg1 selects the target layer, and the items come from msg.obj rather than
				// searchItems, so obj must be a non-null list.
				ArrayList<STKItem> tempItems=(ArrayList<STKItem>)msg.obj;
				s2 = owner.collectCodes(tempItems.size(),tempItems);
				s3 = owner.collectNames(tempItems.size(),tempItems);
				owner.setLayerData(s2,s3, msg.arg1);
				// This redraws the layer on screen, which may not be the layer in arg1.
				owner.updateLayersUI(owner.currentLayer);
				owner.uiHandler.sendEmptyMessage(10);
				
				return true;
	
			case 501:
				((Button)msg.obj).setVisibility(View.VISIBLE);
				
				return true;
	
			case 502:
				((Button)msg.obj).setVisibility(View.INVISIBLE);
				
				return true;
									
			case 203:
				((ListView)msg.obj).setVisibility(View.VISIBLE);
				
				return true;
									
			case 14:
				if(msg.obj != null){
					// Only the first recognition candidate is used.
					ArrayList<String> voiseText=(ArrayList<String>)msg.obj;
					String tempText=voiseText.get(0);
					owner.searchEditText.setText(tempText);
				}else{
					ToastUtility.showToast(owner.activity,owner.stringProps.getProperty("SPEECH_TO_TEXT_ERROR"));
				}
				return true;
									
			case 9:
				// The overlay is found by its "progressbar" tag inside the result frame. It is
				// created once and afterwards only made visible, so repeated id 9 messages do not
				// stack overlays.
				if(((FrameLayout)owner.contentView.findViewById(ViewIds.search_result_linearlayout))!=null 
				&& ((FrameLayout)owner.contentView.findViewById(ViewIds.search_result_linearlayout)).findViewWithTag("progressbar")!=null){
					((FrameLayout)owner.contentView.findViewById(ViewIds.search_result_linearlayout)).findViewWithTag("progressbar").setVisibility(View.VISIBLE);
				}else{
					LinearLayout tempLayout=new LinearLayout(owner.activity);
					tempLayout.setTag("progressbar");
					tempLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
					tempLayout.setGravity(Gravity.CENTER);
					ProgressBar progressBar=new ProgressBar(owner.activity);
					// A 48dp square spinner sits centered in a layout that fills the result frame.
					progressBar.setLayoutParams(new ViewGroup.LayoutParams((int)DimensionTextUtility.scaleDp(owner.activity,48),(int)DimensionTextUtility.scaleDp(owner.activity,48)));
					tempLayout.addView(progressBar);
					((FrameLayout)owner.contentView.findViewById(ViewIds.search_result_linearlayout)).addView(tempLayout);
				}
				
				return true;
									
			case 10:
				// The overlay is hidden rather than removed, so the next id 9 reuses it.
				if(((FrameLayout)owner.contentView.findViewById(ViewIds.search_result_linearlayout))!=null && ((FrameLayout)owner.contentView.findViewById(ViewIds.search_result_linearlayout)).findViewWithTag("progressbar")!=null)
					((FrameLayout)owner.contentView.findViewById(ViewIds.search_result_linearlayout)).findViewWithTag("progressbar").setVisibility(View.GONE);
				
				return true;
		}
		
		return false;
	}
	
}
