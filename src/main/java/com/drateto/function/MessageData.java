/*
 * Holds a message's code, serial number, timestamp, subject and a vector of string-array rows,
 * which starts empty.
 */
package com.drateto.function;

import java.util.Vector;

class MessageData {
    public String code;
    public String serialNo;
    public String dateTime;
    public String subject;
    final PersonalMessageListFragment outer;
    public Vector<String[]> items;

    MessageData(PersonalMessageListFragment outer) {
        this.outer = outer;
        items = new Vector<String[]>();
    }
}
