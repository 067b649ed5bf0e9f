/*
 * Switches the alert search view to the tab at index. It records that tab's layer as currentLayer,
 * sets the tab button backgrounds, and replaces the result container's content with a newly built
 * view for that layer.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

class TabClickListener implements View.OnClickListener{
	final AlertSettingSearchView owner;
	final int index;
	
	TabClickListener(AlertSettingSearchView owner,int index){
		this.owner=owner;
		this.index=index;
	}
	
	@Override
						public void onClick(View org) {
						    for(Button b : owner.functionButtons) {
						      // Buttons are compared by reference, so index must be a valid
						      // position in functionButtons.
						      if(b == owner.functionButtons[index]){
						    	  owner.currentLayer = owner.layerIndexes[index];
						    	  b.setBackgroundResource(owner.getButtonBackgroundResource(index, true));
						      }
						      else{
						        b.setBackgroundResource(owner.getButtonBackgroundResource(index, true));
						      }
						    }
						    // currentLayer is used here as a button position, so layer numbers
						    // must match button positions.
						    owner.functionButtons[owner.currentLayer].setBackgroundResource(owner.getButtonBackgroundResource(owner.currentLayer, false));
						    
						    FrameLayout.LayoutParams headViewLayoutParams = new FrameLayout.LayoutParams(
						            FrameLayout.LayoutParams.MATCH_PARENT,
						            FrameLayout.LayoutParams.MATCH_PARENT);
						    // The old layer view is removed before the new one is added, so the
						    // container never holds more than one layer view.
						    owner.resultContainer.removeAllViews();
						    owner.resultContainer.addView(owner.createLayerView(owner.layerIndexes[index]),headViewLayoutParams);
						}
	}
