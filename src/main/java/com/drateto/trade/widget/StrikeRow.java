/*
 * One strike row with count call legs and count put legs, each leg taking its code from
 * option.months through getStrikePrice; option.months needs at least count entries.
 */
package com.drateto.trade.widget;

class StrikeRow {
    final PopOption option;

    String strikeLabel;
    String month;
    int count;
    OptionLeg callLegs[];
    OptionLeg putLegs[];

    public StrikeRow(
            PopOption option,
            String strikeLabel, String month,
            int count) {
        this.option = option;
        this.strikeLabel = strikeLabel;
        this.month = month;
        this.count = count;
        callLegs = new OptionLeg[count];
        putLegs = new OptionLeg[count];
        for (int i = 0; i < count; i++) {
            callLegs[i] = new OptionLeg(option, strikeLabel, month, getStrikePrice(i, true), true);
            putLegs[i] = new OptionLeg(option, strikeLabel, month, getStrikePrice(i, false), false);
        }
    }

    public void markSelected(int offset) {
        // Call legs map months in reverse, so with count 3 and offset 0 this enables callLegs[2]
        // and putLegs[0], both for months[0]; state 1 shows as enabled but unchecked buttons.
        int call = count - 1 - offset;
        int put = offset;
        callLegs[call].enabled = true;
        callLegs[call].leftState = 1;
        callLegs[call].rightState = 1;
        putLegs[put].enabled = true;
        putLegs[put].leftState = 1;
        putLegs[put].rightState = 1;
    }

    public String getStrikePrice(int position, boolean isCall) {
        // With count 3, call positions 0, 1 and 2 read months 2, 1 and 0, while put positions read
        // 0, 1 and 2.
        int index = isCall ? count - position - 1 : position;
        return option.months[index];
    }
}
