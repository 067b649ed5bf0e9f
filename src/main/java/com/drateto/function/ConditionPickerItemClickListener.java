/*
 * Sends a picked alert condition back to the target fragment. The adapter row's strings become
 * Intent extras, the target's onActivityResult receives them with result code 1, and this fragment
 * is then popped off the back stack.
 */
package com.drateto.function;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

class ConditionPickerItemClickListener implements AdapterView.OnItemClickListener {
    final AlertConditionFragment2 owner;

    ConditionPickerItemClickListener(AlertConditionFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Intent it = new Intent();
        String[] conSetting = (String[]) this.owner.groupAdapter.getItem(position);
        // Row layout is type, condition, show-value flag, name, code and unit; a null entry
        // becomes an empty string or false.
        it.putExtra("ConditionType", conSetting[0] == null ? "" : conSetting[0]);
        it.putExtra("Condition", conSetting[1] == null ? "" : conSetting[1]);
        // Only the exact string "Y" turns the show-value flag on.
        it.putExtra("ShowConditionValue", conSetting[2] == null ? false : conSetting[2].equals("Y"));
        it.putExtra("ConditionName", conSetting[3] == null ? "" : conSetting[3]);
        it.putExtra("ConditionCode", conSetting[4] == null ? "" : conSetting[4]);
        // Element 5 must be non-null here; the literal strings "null" and "nil" both map to an
        // empty unit.
        it.putExtra("ConditionUnit", !conSetting[5].equals("null") && !conSetting[5].equals("nil") ? conSetting[5] : "");
        Fragment target = this.owner.getTargetFragment();
        // With no target fragment, nothing is delivered and the back stack is left unchanged.
        if (target != null) {
            if (this.owner.composite) {
                it.putExtra("FUNCTION_CODE", "AlertNotification");
                target.onActivityResult(this.owner.getTargetRequestCode(), 1, it);
            } else {
                target.onActivityResult(this.owner.getTargetRequestCode(), 1, it);
            }

            this.owner.getFragmentManager().popBackStack();
        }

    }
}
