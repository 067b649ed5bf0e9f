package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;

class CrossDayClickListener implements View.OnClickListener {
    final SmartContentFragment owner;

    CrossDayClickListener(SmartContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The strategies whose removed stocks are listed: those the content page asks its stocks
        // by, added only when smartFace is set. The other-page flag is always included.
        Bundle config = new Bundle();
        if (owner.smartFace != null) {
            config.putString("CrossDayDelUid", owner.smartFace.strategyCodes);
        }
        config.putBoolean("SMART_OTHER_PAGE_ENTER", owner.fromOtherPage);
        owner.sendFunctionEventTo("EventManager", "SmartAlreadyCorssDay", config, false, 0, null);
    }
}
