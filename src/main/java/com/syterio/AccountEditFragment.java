/*
 * Lets the user finish editing account order and visibility, then sends the result to the TP
 * server. On finish, publishAccounts turns each non-empty category of sequenceItems into one
 * "@"-separated string through buildAccountList and posts a W7016 request with
 * AccountSaveCallback. The callback reports back through handler messages tagged msgSuccess or
 * msgError.
 */
package com.syterio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserInfo;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.account.AccountSequenceFragment;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;

/**
 * 帳號編輯程序設定
 */		
public class AccountEditFragment extends AccountSequenceFragment {
	/**
	 * Message.what codes shared with AccountEditHandler and AccountSaveCallback; the two values
	 * must stay distinct.
	 */
	static int msgSuccess = 0;
	static int msgError = 1;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Must run first: tabHost, accInfo and contentView are read after it.
    	super.onCreateView(inflater, container, savedInstanceState);
    	
    	TextView editAccountShowText = (TextView) (tabHost.findViewById(R.id.text_hint));
    	// Every literal "//r//n" in the stored hint becomes a "\n\r" line break.
    	editAccountShowText.setText(accInfo.getMessage
    			("ACCOUNT_EDIT_HINT").replaceAll("//r//n", "\n\r"));
    	editAccountShowText.setTextSize(14f);

    	return contentView;
    }
    
    @Override
    protected void onFinish() {
    	publishAccounts();
    }
    
    /**
     * 傳送到TP
     * @return 傳送到TP的帳號訊息
     */
    private String publishAccounts(){
		String message = "";
		for(int i = 0 ; i < sequenceItems.length ; i++){
			String type = "";
			// The index picks the category letter: 0 S, 1 F, 2 G, 3 E, 6 I; any other index gets
			// an empty prefix.
			if(i == 0)
				type = "S";
			else if(i == 1)
				type = "F";
			else if(i == 3)
				type = "E";
			else if(i == 2)
				type = "G";
			else if(i == 6)
				type = "I";
			if(sequenceItems[i] != null && sequenceItems[i].length > 0){
				message += buildAccountList(sequenceItems[i], type);
			}
		}
		
		// The request carries the first user's personal ID and the branch and account of the first
		// detail entry.
		UserInfo userInfo = userGroup.getUserInfo(0);
		String param = TradeRequestBuilder2.buildW7016Request(
				userInfo.getPersonalID(), 
				userGroup.getAllDetailInfos().get(0).getBid(), 
				userGroup.getAllDetailInfos().get(0).getAc(), 
				userInfo.getMP(), 
				message, 
				accountPrefix, 
				DeviceInfo.deviceId, 
				ConfigLoader.getLastRefreshTime(), 
				userInfo.getKey());
		PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", 
				accInfo.getTpProdId(), param, new AccountSaveCallback(this));
		return message;
	}
	
    /**
     * 將陣列轉成協定需要的格式
     * @param temp 要做處理等帳號陣列
     * @param type 帳號類型代號
     * @return 轉成協定需要等格式
     */
	private String buildAccountList(UserDetailInfo[] temp, String type){
		String result = "";
		for(int i = 0 ; i < temp.length ; i++){
					// Every "Z" is dropped from the hidden flag. Example: type S, id A1, bid 9A00,
					// ac 123, hidden Z1 gives S_A1_9A00_123_1@; an empty array gives an empty
					// string.
					String hidden = temp[i].getHidden().replace("Z","");
					String keyInBid = temp[i].getBid();						
					String KeyInAc = temp[i].getAc();							  
					result += type + "_" +
							  temp[i].getId() + "_" + 
							  keyInBid + "_" + 
							  KeyInAc + "_" +	
							  hidden + "@";
				}
		return result;
	}
	
	/**
	 * Created with the fragment, so the Handler binds to the looper of the constructing thread;
	 * AccountSaveCallback posts its result here.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler handler = new AccountEditHandler(this);
}
