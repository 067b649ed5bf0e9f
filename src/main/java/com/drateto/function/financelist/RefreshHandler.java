/*
 * Redraws chart rows on the handler's thread: a DRAW message invalidates the rightData view of the
 * ChartHolder in msg.obj.
 */
package com.drateto.function.financelist;

import android.os.Handler;
import android.os.Message;

class RefreshHandler implements Handler.Callback {
    RefreshHandler(FinanceListFragment table) {
        this.table = table;
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        boolean rtn = true;
        
        switch(msg.what) {
            case DRAW:
                ((ChartHolder)msg.obj).rightData.invalidate();
                break;
            default:
                // Returning false lets Handler fall back to its own handleMessage.
                rtn = false;
        }
        
        return rtn;
    }
    
    private final FinanceListFragment table;
    
    static public final int DRAW = 1;
}
