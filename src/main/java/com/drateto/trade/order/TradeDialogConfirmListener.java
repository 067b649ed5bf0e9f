/*
 * Handles the confirming dialog button by deciding how the order is sent. Inside the utility's
 * repeat interval it only resets flags. Otherwise, unless busy is already set, it marks busy. It
 * then uses a stored trade password, asks for one, shows the transaction password hint, or sends
 * directly.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.setup.TradeUtility;

class TradeDialogConfirmListener implements DialogInterface.OnClickListener {
	
	final FutureOrderFragment2 owner;
	
	TradeDialogConfirmListener(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(TradeUtility.getInstance().isWithinInterval()){
			// 短时间重复交易时，只重置状态
			owner.resetFlags();
		}else{
			// busy stays true after this point, so further taps do nothing until it is reset.
			if(!owner.busy){
				owner.busy = true;
				
				// 检验是否允许隐藏交易密码
				if(TPParameters.getInstance().getTPwd() == 1 && owner.accInfo.isTradePasswordEnabled()){
					// 检查交易密码是否已经存在
					String fileName = SecurityUtil.buildKey("HideTradeDialog", owner.userGroup.getCurrentUser().getId());
					// The stored entry is keyed by a fixed label combined with the current user's
					// id, so the check is made per user.
					byte[] temp = CertManager.getStoredBytes(owner.activity, fileName);
					
					if (temp == null) {
						// 如果不存在，则提示用户输入
						owner.showTpPasswordDialog();
					} else {
						// 如果存在，则直接提交交易请求
						temp = CertManager.getStoredBytes(owner.activity, SecurityUtil
								.buildKey("", owner.userGroup.getCurrentUser().getId()));
						
						owner.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(temp));
						owner.sendOrder();
					}
				}else{
					// 检查是否需要交易密码
					if(TPParameters.getInstance().getCaPwd() != 0){						
						owner.showTransactionPasswordHintDialog();						
					}else{
						owner.sendOrder();
					}
				}
			}
		}
	}
}
