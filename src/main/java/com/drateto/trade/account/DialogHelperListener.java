package com.drateto.trade.account;

import com.drateto.trade.setup.IdentifyCallback;

/**
 * Relays each fingerprint event to the owner's current StateListener. Events are dropped while no
 * listener has been set.
 */
class DialogHelperListener implements IdentifyCallback
{
    final LoginDialogHelper owner;

    DialogHelperListener(LoginDialogHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public void onIdentifyStart()
    {
        if (owner.owner.loginDialog != null) owner.owner.loginDialog.onIdentifyStart();
    }

    @Override
    public void onIdentifySuccess()
    {
        if (owner.owner.loginDialog != null) owner.owner.loginDialog.onIdentifySuccess();
    }

    @Override
    public void onIdentifyFailed()
    {
        if (owner.owner.loginDialog != null) owner.owner.loginDialog.onIdentifyFailed();
    }

    @Override
    public void onIdentifyCancel()
    {
        if (owner.owner.loginDialog != null) owner.owner.loginDialog.onIdentifyCancel();
    }

    @Override
    public void onIdentifyError()
    {
        if (owner.owner.loginDialog != null) owner.owner.loginDialog.onIdentifyError();
    }
}
