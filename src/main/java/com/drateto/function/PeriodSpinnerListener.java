/*
 * Records the spinner position the user picks on the owner and saves it in encrypted preferences
 * under the buy-sell ability spinner key, so the choice persists. A cleared selection leaves both
 * values unchanged.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;

class PeriodSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final BuySellAbilityFragment owner;

    PeriodSpinnerListener(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent){}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        owner.spinnerIndex = position;
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(owner.activity);
        // The default store is opened before the value is written.
        encryptedPreferences.openDefault();
        encryptedPreferences.putInt(PreferenceKeys.BUY_SELL_ABILITY_SPINNER_INDEX, position);
    }
}
