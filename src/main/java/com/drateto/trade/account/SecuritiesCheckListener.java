/*
 * Moves a broker code into or out of the favorite block at the head of allCodes when its check box
 * changes. allCodes, favoriteFlags and favoriteNames are reordered together and oftenCount gives
 * the block's size. After each change it updates the section headers and saves the favorite names
 * as a comma-separated preference. It refreshes both adapters, and checking a box also starts a
 * WebFileUpdater for the new favorites.
 */
package com.drateto.trade.account;

import android.widget.CompoundButton;

import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.WebFileUpdater;
import com.drateto.securities.object.UserGroup;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.PreferenceKeys;

class SecuritiesCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final SecuritiesManageAdapter adapter;
	final int position;
	SecuritiesCheckListener(SecuritiesManageAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{	
		// Checking replaces any current favorite: index 0 loses its flag and name, so at most one
		// code stays flagged.
		if(isChecked)
		{
			adapter.owner.handler.sendEmptyMessage(1);
			adapter.owner.handler.sendEmptyMessage(2);
			
			if(adapter.owner.oftenCount>0)
			{
				adapter.owner.favoriteFlags.setElementAt("0", 0);
				adapter.owner.oftenCount--;
			}
			
			// Example: allCodes [A,B,C], flags [1,0,0], count 1, check C at 2; count drops to 0, C
			// moves to 0 giving [C,A,B], names become [C], and flags end as [1,0,0] with count 1.
			String temp = adapter.owner.allCodes.get(position);
			
			adapter.owner.allCodes.removeElementAt(position);
			adapter.owner.allCodes.insertElementAt(temp, adapter.owner.oftenCount);
			
			// Index 0 holds either the old favorite or the placeholder text, so it is always the
			// one removed.
			adapter.owner.favoriteNames.removeElementAt(0);
			adapter.owner.favoriteNames.addElement(temp);
			
			
			// The flag is set at the old position and then moved to the same slot the code took,
			// keeping flags aligned with allCodes.
			adapter.owner.favoriteFlags.setElementAt("1", position);
			
			String tempFlag = adapter.owner.favoriteFlags.get(position);
			
			adapter.owner.favoriteFlags.removeElementAt(position);
			adapter.owner.favoriteFlags.insertElementAt(tempFlag, adapter.owner.oftenCount);
			
			adapter.owner.oftenCount++;
			
			// The auth listener is set before the updater starts. The updater gets the names list
			// without its brackets, so [C] gives "C".
			FlowManager.getInstance().setAuthListener(adapter.owner.loginFlow.loginFlowCallback);
			
			new WebFileUpdater(adapter.owner.activity,adapter.owner.loginFlow.loginMessageHandler, AppState.settingDirectory, adapter.owner.favoriteNames.toString().substring(1,adapter.owner.favoriteNames.toString().length()-1)).start();
		}
		else
		{
			adapter.owner.handler.sendEmptyMessage(1);
			adapter.owner.handler.sendEmptyMessage(2);
			
			// Unchecking moves the code and its "0" flag to the end of the lists and removes it
			// from favoriteNames.
			UserGroup.clearInstance();
			adapter.owner.oftenCount--;
			
			String temp = adapter.owner.allCodes.get(position);
			
			adapter.owner.allCodes.removeElementAt(position);
			adapter.owner.allCodes.addElement(temp);
			if(adapter.owner.oftenCount!=0)
			{
				for(int i=0;i<adapter.owner.favoriteNames.size();i++)
				{
					if(temp.equals(adapter.owner.favoriteNames.get(i)))
					{
						adapter.owner.favoriteNames.removeElementAt(i);
						break;
					}
				}
			}
			else
			{
				// With no favorite left, the single name is replaced by the placeholder prompt.
				adapter.owner.favoriteNames.removeElementAt(0);
				adapter.owner.favoriteNames.addElement("您尚未設定常用券商，請選擇常用券商!");
			}
			
			
			adapter.owner.favoriteFlags.setElementAt("0", position);
			
			String tempFlag = adapter.owner.favoriteFlags.get(position);
			
			adapter.owner.favoriteFlags.removeElementAt(position);
			adapter.owner.favoriteFlags.addElement(tempFlag);

		}

		adapter.owner.oftenText.setText(adapter.owner.messageProperties.getProperty("SECURITIES_MANAGE_OFTEN")+ "("+adapter.owner.oftenCount+")");
		adapter.owner.serviceText.setText(adapter.owner.messageProperties.getProperty("SECURITIES_MANAGE_SERVICE")+"("+adapter.owner.securityCodes.length+")");

		// Joins the first oftenCount names with commas, so [A,B] gives "A,B" and a count of 0
		// gives an empty string.
		String tempStr = "";
		for(int i=0;i<adapter.owner.oftenCount;i++)
		{
			if(i == adapter.owner.oftenCount-1)
			{
				tempStr = tempStr + adapter.owner.favoriteNames.get(i);
			}
			else
				tempStr = tempStr + adapter.owner.favoriteNames.get(i) + ",";
		}
		adapter.owner.preferences.putString(PreferenceKeys.OFTEN_SECURITY, tempStr);
		
		adapter.owner.oftenAdapter.notifyDataSetChanged();
		adapter.owner.serviceAdapter.notifyDataSetChanged();
	}
}
