/*
 * Implements FingerTouchHelper for the login flow by calling FingerprintHelper. The enabled,
 * identifying and available state is static in FingerprintHelper, so every instance shares it.
 * setStateListener stores the observer on the adapter and registers this helper's
 * DialogHelperListener, which relays fingerprint events to that observer.
 */
package com.drateto.trade.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.object.StateListener;
import com.drateto.trade.setup.FingerprintHelper;
import com.drateto.trade.setup.IdentifyCallback;

class LoginDialogHelper implements FingerTouchHelper
{
    final AccountLoginAdapter owner;
    IdentifyCallback dialogListener;

    LoginDialogHelper(AccountLoginAdapter owner)
    {
        this.owner = owner;
        // One relay is created per helper and reused on every setStateListener call.
        dialogListener = new DialogHelperListener(this);
    }

    @Override
    public void cancelIdentify()
    {
        FingerprintHelper.cancelIdentify();
    }

    @Override
    public void startIdentifyDelayed()
    {
        FingerprintHelper.startIdentifyDelayed();
    }

    @Override
    public void startIdentify()
    {
        FingerprintHelper.startIdentify();
    }

    @Override
    public void showDialog(Dialog target)
    {
        FingerprintHelper.showDialog(target);
    }

    @Override
    public void setStateListener(StateListener observer)
    {
        // The observer is stored before the callback is registered, so events sent after
        // registration find loginDialog set.
        owner.loginDialog = observer;
        FingerprintHelper.setCallback(dialogListener);
    }

    @Override
    public boolean isFingerprintSupported()
    {
        // Reads the static available field, whereas isFingerprintAvailable asks
        // FingerprintHelper.isAvailable(); the two are separate checks.
        return FingerprintHelper.available;
    }

    @Override
    public void setEnabled(boolean enable)
    {
        FingerprintHelper.enabled = enable;
    }

    @Override
    public boolean isEnabled()
    {
        return FingerprintHelper.enabled;
    }

    @Override
    public boolean isFingerprintAvailable()
    {
        return (FingerprintHelper.isAvailable());
    }

    /**
     * Does nothing unless finger touch is on for the account. With the Samsung flag, the Spass
     * path is tried first, and the standard init runs only if initSpass returns false and the API
     * level is at least 23 (M). Without that flag, only the standard init runs, also only on API
     * 23 and above.
     */
    @Override
    public void initFingerprint(Context context)
    {
        if (ACCInfo.getInstance().isFingerTouch())
        {
            if (ACCInfo.getInstance().isFingerTouchSamsung())
            {
                if (FingerprintHelper.initSpass(context) == false)
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        FingerprintHelper.initFingerprint(context);
                    } // end of if
                } // end of if
            } // end of if
            else
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    FingerprintHelper.initFingerprint(context);
                } // end of if
            } // end of else
        } // end of if
    }

    @Override
    public boolean isIdentifying()
    {
        return FingerprintHelper.isIdentifying();
    }

    @Override
    public void setIdentifying(boolean enable)
    {
        FingerprintHelper.setIdentifying(enable);
    }

    @Override
    public boolean isSpassInitialized()
    {
        return FingerprintHelper.isSpassInitialized();
    }
}
