/*
 * Handles a click on the certificate dialog of AccountLoginFragment. When the static loginFlag is
 * anything but 2, it pops the fragment back stack, hands the first user's info to the login
 * helper, fills a new CertData on the fragment and starts a certificate flow with it. When
 * loginFlag is 2, it only sends the activity back.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

import com.drateto.securities.certificate.CertData;
import com.drateto.securities.certificate.CertificateFlow;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;

class CertificateConfirmListener implements DialogInterface.OnClickListener
{
    final AccountLoginFragment owner;

    CertificateConfirmListener(AccountLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (AccountLoginFragment.loginFlag != 2)
        {
            owner.getFragmentManager().popBackStack();

            UserGroup group = UserGroup.getInstance();
            // The user at index 0 is used both for handleData and for the certificate flow below.
            UserInfo userInfo = group.getUserInfo(0);
            owner.sessionInfo.loginHelper.handleData(userInfo);

            owner.certRequest = new CertData();
            owner.certRequest.storeName = owner.brokerId;
            owner.certRequest.certAlias = owner.accInfo.getTpUniqueId();
            // Uses the same "G:" + product id + app serial format as AccountLoginAdapter.login.
            // The device fields below are copied as they are into certPath and appId.
            owner.certRequest.clientId = "G:" + owner.accInfo.getTpProdId() + AppState.getSn();
            owner.certRequest.timestamp = AppState.margin;
            owner.certRequest.certPath = DeviceInfo.phoneModel;
            owner.certRequest.appId = DeviceInfo.phoneImei;
            // The flow object is not kept; constructing it is the only call made here.
            new CertificateFlow(owner.sessionInfo.loginHelper.getCertificateHelper(), userInfo, owner.certRequest, 0);
        }
        else
        {
            owner.activity.onBackPressed();
        }
    }
}
