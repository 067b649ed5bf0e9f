/*
 * Builds a key pair and a certificate signing request with twcalib, then publishes the apply
 * request for it. Run as a Runnable on the shared CertificateFlow, on success it stores the key
 * set, sets mode 1 and saves a temporary copy before publishing. The reply handler can then import
 * the returned certificate with the same key and password.
 */
package com.drateto.securities.certificate;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertManager;
import com.welnotix.crypto.twcalib;

class CsrGenerationTask implements Runnable {

	final CertificateFlow owner;
	private final String birthDate;
	CsrGenerationTask(CertificateFlow flow, String birthday) {
		owner = flow;
		birthDate = birthday;
	}

	@Override
	public void run() {

		twcalib authen = new twcalib();
		// Load and MakeCSR report success as 0, and each failure has its own message key.
		if (authen.Load(owner.dialogHost.getActivity()) == 0) {

			// YTS stores, matched case-insensitively, use 2048-bit keys and take the common name
			// from the stored certificate.
			if (owner.caOption.storeName.toUpperCase().equals("YTS")) {
				owner.accInfo.setCaKeySize(2048);
				owner.certFile = CertManager.getCertCommonName(owner.context, owner.caOption.storeName, owner.userInfo.getUserId());
			}

			// The subject is CN= plus certFile, so certFile A123 gives CN=A123.
			if (authen.MakeCSR(owner.accInfo.getCaKeySize(), "CN=" + owner.certFile, owner.caPassword) == 0) {

				owner.keyData = authen.getKeySet();
				owner.mode = 1;
				owner.saveTempCert();
				if (owner.caOption.storeName.toUpperCase().equals("YTS")) {
					// YTS sends the birthday text held on the flow; other stores send the
					// birthDate given to this task, plus the phone IP and ID number.
					owner.dialogHost.queryPublish(
							owner,
							TradeRequestBuilder2.buildYtscaRequest(owner.certFile, authen
									.getCSR(), owner.userInfo.getUserId(),
									owner.caOption.clientId, owner.birthdayText,
									owner.caOption.appId,
									owner.caOption.timestamp));
				} else {
					owner.dialogHost.queryPublish(
							owner,
							TradeRequestBuilder2.buildTwcaApplyRequest(owner.certFile, authen
									.getCSR(), owner.userInfo.getUserId(),
									owner.caOption.clientId, ACCInfo
											.getInstance().getPhoneIP(),
									owner.caOption.appId, owner.userInfo.getIdNumber(),
									owner.caOption.timestamp, birthDate));
				}
			} else {
				owner.dialogHost.onError(owner.accInfo.getMessage("GET_CSR_FAIL"));
			}
		} else {
			owner.dialogHost.onError(owner.accInfo.getMessage("CA_DL_F"));
		}

	}
}
