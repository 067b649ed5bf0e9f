/*
 * Confirms the order price change: it checks the trade or CA password, saves or clears a
 * remembered password, reads the new price and time-in-force from the dialog view, fills a
 * TradeInfo from the order row and sends a W2013 request through the owner. Each failed check
 * posts a message to the owner's handler and returns without sending anything.
 */
package com.drateto.trade.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

/*package*/ class ConfirmOrderClickListener implements DialogInterface.OnClickListener{
	final AccountWebFragment owner;
	final Context context;
	final EditText passwordText;
	final CheckBox rememberBox;
	final String storeKey;
	final View orderView;
	final String[] fields;
	ConfirmOrderClickListener(final AccountWebFragment owner, final Context context, final EditText passwordText,
			final CheckBox rememberBox, final String storeKey, final View orderView, final String[] fields) {
		this.owner = owner;
		this.context = context;
		this.passwordText = passwordText;
		this.rememberBox = rememberBox;
		this.storeKey = storeKey;
		this.orderView = orderView;
		this.fields = fields;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// When the dialog is hidden for this user, a typed password is required only if CA
		// password checking is on, and the password is later taken from the store.
		final boolean dialogHidden = CertManager.isTradeDialogHidden(context, owner.userGroup.getCurrentUser().getId());
		
		// A password must be typed when trade password checking is on and the dialog is shown, or
		// whenever CA password checking is on; an empty field posts message 2 and stops.
		if ((!(TPParameters.getInstance().getTPwd()==0) && !dialogHidden) 
				|| !(TPParameters.getInstance().getCaPwd() == 0))
			if (passwordText.getText().length() <= 0) {
				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(2, owner.accInfo.getMessage("A_TPPWD_W")));
				return;
			}
		// Trade password mode comes first: the typed text is saved under storeKey only when the
		// remember box exists and is checked, otherwise any saved value is removed. The CA branch
		// runs only when this mode does not apply.
		if (!(TPParameters.getInstance().getTPwd() == 0) && !dialogHidden) {
			if ((rememberBox == null) || (!rememberBox.isChecked()))
				CertManager.removeStored(owner.activity, storeKey);
			else
				CertManager.putStored(owner.activity, storeKey,
						passwordText.getText().toString().getBytes());
		} else if(!(TPParameters.getInstance().getCaPwd() == 0)) {
			String certId = CertManager.getCertId(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getId());
			// In CA mode the typed text must equal the stored cert id for this product and user; a
			// mismatch posts message 1 and stops, and a match is kept on the user only when
			// remember is checked.
			if (!passwordText.getText().toString().equals(certId)) {
				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1,
						owner.accInfo.getMessage("A_CAPWD_W")));
				return;
			}
			if((rememberBox != null) && rememberBox.isChecked()) {
				owner.userGroup.getCurrentUser().setCaPassword(passwordText
						.getText().toString());
			}
		}
		
		// The two fixed market labels that OrderTypeSelectedListener writes into the price field
		// map to codes M and N; any other nonempty text is sent as typed, and empty text stops
		// with a warning.
		String m_ET_AlterPrice = ((EditText)orderView.findViewById(ResourceIds.ET_AlterPrice)).getText().toString().trim();
		if(m_ET_AlterPrice.equals("\u5e02\u50f9")) m_ET_AlterPrice = "M";
		else if(m_ET_AlterPrice.equals("\u7bc4\u570d\u5e02\u50f9")) m_ET_AlterPrice = "N";
		else if(m_ET_AlterPrice.length() <= 0) {
			owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(2, owner.accInfo.getMessage("FO_ALERTPRICE_W")));
			return;
		}
		// The code stays empty for ROD, or when no button is checked; FOK gives 1 and IOC gives 2.
		String m_Tif = "";
		if(!((RadioButton)orderView.findViewById(ResourceIds.RB_ROD)).isChecked()) {
			if(((RadioButton)orderView.findViewById(ResourceIds.RB_FOK)).isChecked()) {
				m_Tif = "1";
			} else if(((RadioButton)orderView.findViewById(ResourceIds.RB_IOC)).isChecked()) {
				m_Tif = "2";
			}
		}
		
		// Row columns used: 1 stock id, 2 volume, 4 Bs, 5 order number.
		TradeInfo tradeInfo = new TradeInfo();
		tradeInfo.setStockId(fields[1]);
		tradeInfo.setVol(fields[2]);
		tradeInfo.setBs(fields[4]);
		tradeInfo.setOrderNo(fields[5]);
		tradeInfo.setOrderPrice(m_ET_AlterPrice);
		tradeInfo.setOrderPrice(m_ET_AlterPrice);
		tradeInfo.setOrcn(m_Tif);
		if (passwordText != null) {
			tradeInfo.setTradePassword(passwordText
					.getText().toString().trim());
		}
		// With the dialog hidden, the value saved under the TWPD key built from the user id
		// replaces the typed password.
		if(dialogHidden) {
			tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(context, SecurityUtil.buildStoreKey("TWPD", owner.userGroup.getCurrentUser().getId()))));
		}
		// PEM text is attached only when cert64 is on, while the organization unit is always set.
		if ((TPParameters.getInstance().isCert64())) {
			String certType = SpinnerLayoutBuilder
					.getCertificatePemString(context, owner.userGroup.getCurrentUser());
			tradeInfo.setCertType(certType);
		}
		tradeInfo.setOu(CertificateHelper.getOrganizationUnit(context, owner.productId, owner.userGroup.getCurrentUser()
				.getId()));
		// For futures accounts that need CA, the owner fills the remaining signing fields using
		// the price and time-in-force codes worked out above.
		if (owner.userGroup.getCurrentUser().getFuturesAccount().isNeedCA()) {
			owner.buildTradeInfo(context, tradeInfo, fields, m_ET_AlterPrice, m_Tif);
		}
		
		if (tradeInfo == null) return;
		// The owner strips the prefix from the built request before sending it, with null as the
		// second argument.
		String request = TradeRequestBuilder2.buildW2013Request( owner.userGroup.getCurrentUser(), tradeInfo, owner.loginId, owner.imei, owner.timeMargin, owner.productCode);
		owner.sendRequest(owner.stripPrefix(request), null);
	}
	
}
