/*
 * Shared holder for one pending option order, plus a parser for a stock item's comma-separated
 * setup entry.
 */
package com.drateto.trade.setup;

import com.drateto.trade.order.PopOptionData;
import com.drateto.variable.object.STKItem;

public class SetupSession {
    private static SetupSession instance;
    private PopOptionData order;

    private SetupSession() {
    }

    public static synchronized SetupSession getInstance() {
        if (instance == null) {
            instance = new SetupSession();
        }

        return instance;
    }

    public void setOrder(PopOptionData order) {
        this.order = order;
    }

    public PopOptionData getOrder() {
        return this.order;
    }

    /**
     * Replaces the order with a fresh empty one rather than leaving it null.
     */
    public void resetOrder() {
        this.order = null;
        this.order = new PopOptionData();
    }

    public static String[] parseNormalSetup(STKItem stk) {
        if (stk.userBundle != null) {
            String setup = (String) stk.userBundle.get("I_0");

            // Only entries whose first field is N, in either case, count. For example, "N,1,2"
            // returns [N, 1, 2] while "X,1" returns null; split drops trailing empty fields.
            if (setup != null && setup.split(",")[0].equalsIgnoreCase("N")) {
                return setup.split(",");
            }
        }

        return null;
    }
}
