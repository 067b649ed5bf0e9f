/*
 * Passes fingerprint identify events to AccountLoginAdapter.loginDialog: started goes to onStart,
 * success to onComplete, failure to onError, cancel to onStop and ready to onUpdate. Each call
 * checks for null, so events are dropped while no state listener is set.
 */
package com.drateto.trade.account;

import com.drateto.trade.setup.IdentifyCallback;

class DialogHelperListener implements IdentifyCallback
{
    final LoginDialogHelper owner;

    DialogHelperListener(LoginDialogHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStarted()
    {
        if (owner.owner.loginDialog != null) owner.owner.loginDialog.onStart();
    }

    @Override
    public void onSuccess()
    {
        if (owner.owner.loginDialog != null) owner.owner.loginDialog.onComplete();
    }

    @Override
    public void onFailure()
    {
        if (owner.owner.loginDialog != null) owner.owner.loginDialog.onError();
    }

    @Override
    public void onCancel()
    {
        if (owner.owner.loginDialog != null) owner.owner.loginDialog.onStop();
    }

    @Override
    public void onReady()
    {
        if (owner.owner.loginDialog != null) owner.owner.loginDialog.onUpdate();
    }
}
