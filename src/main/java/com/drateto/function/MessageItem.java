/*
 * One message row as converted by MessageAdapter; selected is toggled in edit mode and reset by
 * clearSelection.
 */
package com.drateto.function;

class MessageItem {
    String act;
    boolean hasAttachment;
    String serialNo;
    boolean isRead;
    boolean selected;
    String dateTime;
    String title;
    String type;
    final PersonalMessageListFragment outer;

    MessageItem(PersonalMessageListFragment outer) {
        this.outer = outer;
    }
}
