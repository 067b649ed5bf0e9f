/*
 * Handles each reply to the flow's trade requests as a Handler callback and picks the next
 * certificate step from it. A reply passes only when errorCode and resultCode are both zero. It is
 * then dispatched by command, first TWCARENEW exactly, then any TWCAREG or YTSCA prefix, and only
 * for other commands by the flow's mode, 2, 1 or 0. Returned certificates are imported through
 * importCert with the keyData and caPassword set before the request. The handler updates the
 * flow's mode, certFile and confirmed fields for the next request or dialog.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertManager;

class CertResponseHandler implements Handler.Callback {

	final CertificateFlow owner;

	CertResponseHandler(CertificateFlow flow) {
		owner = flow;
	}

	@Override
	public boolean handleMessage(Message msg) {

		// Stored on the shared flow, so the current reply stays reachable after this callback
		// returns.
		owner.tpResponse = (TpResponse) msg.obj;
		if ((owner.tpResponse.errorCode == 0) && (owner.tpResponse.resultCode == 0)) {

			// Command checks come before mode checks, so a renewal reply is handled here whatever
			// mode holds.
			if (owner.tpResponse.command.equals("TWCARENEW")) {
				owner.dialogHost.dismissProgress();
				if (owner.tpResponse.returnCode.equals("0")) {
					try {
						// importCert returns OK on success; any other string is a failure, and an
						// exception gets the same failure message.
						String result = owner.importCert(
								owner.keyData, owner.tpResponse.returnData,
								owner.caPassword);
						if (result.equals("OK")) {
							// The serial is read back from the store for this store name and user
							// after the import, so userInfo matches what was just saved.
							String serial = CertManager.getCertSerial(owner.context,
									owner.caOption.storeName, owner.userInfo.getUserId());
							owner.userInfo.setCertSerial(serial);
							// confirmed marks a renewal; the TWCAREG branch reads it to choose the
							// renew message instead of the apply one.
							owner.confirmed = true;
							// With TWCA registration on, the callbacks run later from the TWCAREG
							// branch, not here.
							if (owner.accInfo.isTwcaReg()) {
								owner.mode = 4;
								owner.requestRegister();
							
							} else {

								owner.dialogHost.onError("\u6191\u8b49\u5c55\u671f\u6210\u529f!");
								if (owner.applyCallback != null)
									owner.applyCallback.onSuccess();
								if (owner.finishListener != null)
									owner.finishListener.onDone();
							}
						} else {

							owner.dialogHost.onError("\u6191\u8b49\u5c55\u671f\u5931\u6557,\u8acb\u91cd\u65b0\u78ba\u8a8d\u6191\u8b49\u72c0\u614b!");
						}
					} catch (Exception e) {

						owner.dialogHost.onError("\u6191\u8b49\u5c55\u671f\u5931\u6557,\u8acb\u91cd\u65b0\u78ba\u8a8d\u6191\u8b49\u72c0\u614b!");
					}
				} else {
					// A non-zero returnCode means the server refused, and its returnData text is
					// shown unchanged.
					owner.dialogHost.onError(owner.tpResponse.returnData);
				}
			} else if (owner.tpResponse.command.startsWith("TWCAREG")) {
				owner.dialogHost.dismissProgress();
				if (owner.tpResponse.returnCode.equals("0")) {

					// The key is storeName_userId_TWCA_GENKEY, so store TBB with user A1 gives
					// TBB_A1_TWCA_GENKEY, holding 1 as UTF-8.
					CertManager.putStored(owner.context, owner.caOption.storeName + "_"
							+ owner.userInfo.getUserId() + "_TWCA_GENKEY",
							FileStore.encodeUtf8("1"));
					// The temporary copy is cleared only on a successful registration; a refused
					// one leaves it in place.
					owner.clearTempCert();

					// Four outcomes, MLS or another store crossed with renewal or new order; store
					// TBB with confirmed false shows FS_DONE_apply_pkcsca.
					if (owner.caOption.storeName.equals("MLS")) {
						if (owner.confirmed) {
							owner.dialogHost.onError(owner.accInfo
									.getMessage("MLSCA_RENEW_OK_MSG"));
						} else {
							owner.dialogHost.onError(owner.accInfo
									.getMessage("MLSCA_ORDER_OK_MSG"));
						}
					} else {
						if (owner.confirmed) {
							owner.dialogHost.onError(owner.accInfo
									.getMessage("FS_DONE_renew_pkcsca"));
						} else {
							owner.dialogHost.onError(owner.accInfo
									.getMessage("FS_DONE_apply_pkcsca"));
						}
					}
					// Callbacks run only for returnCode 0, after the success message.
					if (owner.applyCallback != null)
						owner.applyCallback.onSuccess();
					if (owner.finishListener != null)
						owner.finishListener.onDone();
				} else {
					owner.dialogHost.onError(owner.tpResponse.returnData);
				}
			} else if (owner.tpResponse.command.startsWith("YTSCA")) {
				if (owner.tpResponse.returnCode.equals("0")) {
					String result = owner.importCert(
							owner.keyData, owner.tpResponse.returnData,
							owner.caPassword);
					if (result.equals("OK")) {
						// On success the callbacks run before the success message is shown.
						if (owner.applyCallback != null)
							owner.applyCallback.onSuccess();
						if (owner.finishListener != null)
							owner.finishListener.onDone();

						owner.dialogHost.onError("憑證申請成功！");
					} else {
						// Both failure paths, a bad import and a refused request, clear the
						// temporary copy kept by saveTempCert.
						owner.clearTempCert();
						
						owner.dialogHost.onError("憑證匯入失敗！");
					}
				} else {
					owner.clearTempCert();
					
					// Code 3 is posted to progressHandler before the server's error text is shown.
					owner.progressHandler.sendEmptyMessage(3);
					owner.dialogHost.onError(owner.tpResponse.returnData);
				}
				// Progress is dismissed after the outcome, at the end of this branch, whatever
				// path was taken.
				owner.dialogHost.dismissProgress();
			} else if (owner.mode == 2) {
				owner.dialogHost.dismissProgress();
				if (owner.tpResponse.returnCode.equals("0")) {
					try {
						String result = owner.importCert(
								owner.keyData, owner.tpResponse.returnData,
								owner.caPassword);
						if (result.equals("OK")) {
							owner.dialogHost.onError("申請憑證成功,請妥善保留憑證密碼!");
						} else {
							// A non-OK import result string is shown to the user as is.
							owner.dialogHost.onError(result);
						}

					} catch (Exception e) {
						// On an exception the server's returnData is appended to a fixed failure
						// text.
						owner.dialogHost.onError("申請憑證失敗,請稍候再試。"
										+ owner.tpResponse.returnData);
					}

				} else {
					owner.dialogHost.onError(owner.tpResponse.returnData);
				}
			} else if (owner.mode == 1) {
				owner.dialogHost.dismissProgress();
				// mode 1 follows the apply request; on success the returned certificate is imported
				// with the key and password that saveTempCert kept.
				if (owner.tpResponse.returnCode.equals("0")) {

					owner.onCertLoaded(owner.tpResponse.returnData);

				} else {
					owner.dialogHost.onError(owner.tpResponse.returnData);
				}
			} else if (owner.mode == 0) {
				owner.dialogHost.dismissProgress();
				if (owner.tpResponse.returnCode.equals("100")) {
					// Mode 7 is set before onCallFailed, so that call already sees the new mode.
					owner.certFile = owner.tpResponse.returnData;
					owner.mode = 7;
					owner.onCallFailed(owner.tpResponse.returnCode);
				} else if (owner.tpResponse.returnCode.equals("101")) {
					// Auto get-CA sends a status request under mode 2; the cache check below still
					// runs afterwards.
					if (owner.accInfo.isAutoGetCa()) {
						owner.dialogHost.showProgress(owner.statusMessage);
						owner.mode = 2;
						owner.certFile = owner.tpResponse.returnData;
						owner.dialogHost.queryPublish(owner,
								TradeRequestBuilder2.buildTwcaGetRequest(owner.certFile, owner.userInfo.getUserId(),
										owner.caOption.clientId, ACCInfo
												.getInstance().getPhoneIP(),
										owner.caOption.appId, owner.caOption.timestamp));
					}
					// With cacheReady the ACCOUNT_MANAGER marker is sent; otherwise
					// CERT_RENEW_MSG2 appears only when renew messages are on and no certificate
					// is stored for this store and user.
					if (owner.cacheReady) {
						owner.dialogHost.dispatchMarker("ACCOUNT_MANAGER",
								null, null,null);
					} else {
						if (owner.accInfo.isRenewMessageEnabled()) {
							if (!CertManager.hasCertificate(owner.context,
									owner.caOption.storeName, owner.userInfo.getUserId())) {
								owner.dialogHost.onError(owner.accInfo
										.getMessage("CERT_RENEW_MSG2"));
							}
						}
					}
				} else if (owner.tpResponse.returnCode.equals("102")) {
					// Mode 3 and certFile are set before any dialog, so the renew buttons act on
					// them.
					owner.mode = 3;
					owner.certFile = owner.tpResponse.returnData;

					String renewMessage = "";
					String renewBtnText = "";
					String cancelBtnText = "";
					// MLS and TBB use their own message keys and the RN and PAUSE button texts;
					// other stores use the generic message with OK and CANCEL texts.
					if (owner.caOption.storeName.equals("MLS")) {
						renewMessage = CertManager.getCertRenewMessageByKey(
								owner.context, owner.caOption.storeName,
								owner.userInfo.getUserId(), "MLSCA_TW_NEED_RENEW");
						// Only the first [1] is replaced, so ID [1] expires with user A1 becomes
						// ID A1 expires; the brackets are escaped because replaceFirst takes a
						// regex.
						renewMessage = renewMessage.replaceFirst("\\[1\\]",
								owner.userInfo.getUserId());
						renewBtnText = owner.accInfo.getMessage("TWCA_UPDATE_RN");
						cancelBtnText = owner.accInfo.getMessage("TWCA_UPDATE_PAUSE");
					} else if (owner.caOption.storeName.equals("TBB")) {
						renewMessage = CertManager.getCertRenewMessageByKey(
								owner.context, owner.caOption.storeName,
								owner.userInfo.getUserId(), "TBBCA_TW_NEED_RENEW");
						renewBtnText = owner.accInfo.getMessage("TWCA_UPDATE_RN");
						cancelBtnText = owner.accInfo.getMessage("TWCA_UPDATE_PAUSE");
					} else {
						renewMessage = CertManager.getCertRenewMessage(
								owner.context, owner.caOption.storeName,
								owner.userInfo.getUserId());
						renewBtnText = owner.accInfo.getMessage("TWCA_UPDATE_OK");
						cancelBtnText = owner.accInfo.getMessage("TWCA_UPDATE_CANCEL");
					}

					// A non-empty notice from the server overrides the locally built text.
					if (!owner.tpResponse.noticeMessage.equals(""))
						renewMessage = owner.tpResponse.noticeMessage;

					if (!renewMessage.equals("")) {
						// FBS gets only a positive button, with RenewPositiveClickListener; other
						// stores also get a negative button and use RenewUpdateClickListener,
						// whose choice of next step differs.
						if (owner.caOption.storeName.equals("FBS")) {
							owner.dialogHost
									.createDialogBuilder()
									.setTitle(
											owner.accInfo
													.getMessage("MSG_NOTIFICATION"))
									.setMessage(renewMessage)
									.setPositiveButton(renewBtnText,
											new RenewPositiveClickListener(CertResponseHandler.this))
									.setOnCancelListener(
											new ExpiryUpdateDismissListener(CertResponseHandler.this))
									.show();

						} else {

							owner.dialogHost
									.createDialogBuilder()
									.setTitle(
											owner.accInfo
													.getMessage("MSG_NOTIFICATION"))
									.setMessage(renewMessage)
									.setPositiveButton(renewBtnText,
											new RenewUpdateClickListener(CertResponseHandler.this))
									.setNegativeButton(cancelBtnText,
											new RenewNegativeClickListener(CertResponseHandler.this))
									.setOnCancelListener(
											new RenewDismissListener(CertResponseHandler.this))
									.show();
						}

					} else {
						// With no text to show, the key depends on the renew-message setting: MSG2
						// when it is on, MSG3 when it is off.
						if (owner.accInfo.isRenewMessageEnabled()) {
							owner.dialogHost.onError(owner.accInfo
									.getMessage("CERT_RENEW_MSG2"));
						} else {
							owner.dialogHost.onError(owner.accInfo
									.getMessage("CERT_RENEW_MSG3"));
						}
					}
				} else if (owner.tpResponse.returnCode.equals("104")) {
					// 104 always shows the verify dialog first. With multi-account management, or
					// its CAP form for CAP, it then goes to mode 5. All other cases just dismiss
					// progress.
					owner.showVerifyDialog();
					if (owner.accInfo.isMultiAccountManage()) {
						owner.mode = 5;
						owner.onCallFailed(owner.tpResponse.returnCode);
					}
					else
						if (owner.accInfo.isMultiAccountManageCap()) {
							if (owner.caOption.storeName.equals("CAP")) {
								owner.mode = 5;
								owner.onCallFailed(owner.tpResponse.returnCode);
							}
							else {
								owner.dialogHost.dismissProgress();
							}
						}
						else {
							owner.dialogHost.dismissProgress();
						}
				} else if (owner.tpResponse.returnCode.equals("105")) {
					// 105 goes to mode 5 directly, without the verify dialog that 104 shows.
					owner.mode = 5;

					owner.onCallFailed(owner.tpResponse.returnCode);
				} else if (owner.tpResponse.returnCode.equals("200")) {
					owner.dialogHost.onError("參數錯誤 : " + owner.tpResponse.returnData);
				} else {
					// Code 300 with data busy is shown as (300)busy.
					owner.dialogHost.onError("(" + owner.tpResponse.returnCode + ")"
							+ owner.tpResponse.returnData);
				}
			}
		} else {
			// The message is shown before progress is dismissed, and mode and certFile stay
			// unchanged.
			owner.dialogHost.onError(owner.tpResponse.errorMessage);
			owner.dialogHost.dismissProgress();
		}
		return true;
	}
}
