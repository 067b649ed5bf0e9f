/*
 * Handles the server reply to the account edit request. On success it clears two stored entries,
 * pushes each non-empty category back through syncDetails, reapplies the saved order and then
 * posts msgSuccess; on failure it posts msgError with the packet topic as text.
 */
package com.syterio;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.CertManager;

/// 存檔
class AccountSaveCallback implements ResponseHandler {
	final AccountEditFragment owner;
	AccountSaveCallback(AccountEditFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onMessage(ResponsePacket packet) {
		if (packet.isSuccess()) {
			String id = UserGroup.getInstance().getUserInfo(0).getPersonalID();
			// The hidden-account key is accountPrefix plus the first user's personal ID; the
			// sequence key uses the prefix alone.
			CertManager.removeStored(owner.activity, owner.accountPrefix + id + "AccountHidden");
			CertManager.removeStored(owner.activity, owner.accountPrefix + "AccountSequence");
			for (int i = 0 ; i < owner.sequenceItems.length ; i++) {
				if (owner.sequenceItems[i] != null && owner.sequenceItems[i].length > 0) {
					owner.syncDetails(i, owner.sequenceItems[i]);
				}
			}
			owner.applySavedOrder(owner.userGroup);
			// Posted only after local state is updated, since the success path navigates back.
			Message edit = new Message();
			edit.what = AccountEditFragment.msgSuccess;
			edit.obj = "設定已完成記錄!";
			owner.handler.sendMessage(edit);
		} else {
			Message edit = new Message();
			edit.what = AccountEditFragment.msgError;
			edit.obj = packet.topic;
			owner.handler.sendMessage(edit);
		}
	}

	@Override
	public void onClose() {
	}
}
