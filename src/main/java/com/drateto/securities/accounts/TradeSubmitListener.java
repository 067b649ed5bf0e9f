/*
 * Submits a trade from a dialog without asking for a password. It builds a TradeInfo from args and
 * extras, hands it to the owner's webCommand when there is one, signs it through the raw AO
 * parameters when the current account needs CA, and on success sends the W9101 request through the
 * owner.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

class TradeSubmitListener implements DialogInterface.OnClickListener {

    final AccountDialogs owner;
    final String[] args;
    final String[] extras;

    TradeSubmitListener(AccountDialogs accountDialogs, String[] args, String[] extras) {
        owner = accountDialogs;
        this.args = args;
        this.extras = extras;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean success = true;

        TradeInfo tInfo = new TradeInfo();
        tInfo.setAccountNo(args[1]);
        // An empty args[2] falls back to the user id from userGroup as the assigned id; args[2]
        // must not be null, since equals is called on it.
        if (!args[2].equals("")) {
            tInfo.setAssignedId(args[2]);
        }
        else {
            tInfo.setAssignedId(owner.userGroup.getUserInfo().getID());
        }

        // extras needs at least two entries, which become param1 and param2.
        String param1 = extras[0];
        String param2 = extras[1];
        tInfo.setParam1(param1);
        tInfo.setParam2(param2);
        if (owner.webCommand != null) {
            owner.webCommand.setTradeInfo(tInfo);
        }

        if (TPParameters.getInstance().isCert64()) {
            tInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getUserInfo()));  // cert64
        }
        tInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getID()));
        // Unlike TradeConfirmListener there are no broker branches: without raw AO parameters
        // signing is skipped and success stays true.
        if (owner.userGroup.getUserInfo().getSCCurrentUDI().isNeedCA()) {
            if (TPParameters.getInstance().getRawAo() != null) {
                Hashtable<String, String> securityParams = TPParameters.getInstance().getRawAo();
                Hashtable<String, String> buildParams = SecurityUtil.buildSecurityParams(owner.activity, securityParams, tInfo, owner.userGroup.getUserInfo(), owner.brokerCode, owner.accountType, owner.appVersion, owner.accountName, owner.accountCode, owner.timestamp);
                String savePkcs7 = "";
                try {
                    savePkcs7 = TPParameters.getInstance().resolveRawAo(buildParams);
                } catch (Exception e) {
                    // A resolve failure goes to the handler as message 1, and signTradeInfo still
                    // receives the empty string.
                    owner.handler.sendMessage(owner.handler.obtainMessage(1, e.getMessage()));
                    e.printStackTrace();
                }
                success = owner.signTradeInfo(tInfo, savePkcs7);
            }
        }

        if (!success) {
            return;
        }

        owner.keepPage = true;
        String buildRequest = TradeRequestBuilder2.buildW9101Request(owner.userGroup.getUserInfo(), tInfo, owner.appVersion,
                owner.accountCode, owner.timestamp, owner.accountType);
        owner.requestPage(owner.stripPrefix(buildRequest), null);
    }
}
