/*
 * Copies the switch's new state into owner.isChanged. ToggleOrBackClickListener compares that
 * value with wasChanged to decide whether to send an update.
 */
package com.drateto.function;

class CheckedChangeListener implements com.drateto.widget.OnCheckedChangedListener {
    final BaseSubscriptionPrefectureAlert owner;

    CheckedChangeListener(BaseSubscriptionPrefectureAlert owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        owner.isChanged = checked;
    }
}
