package com.drateto.function;

/**
 * One message row. checked is local selection state and starts false whenever rows are rebuilt.
 */
class MessageItem2 {
    final PersonalMessageFragment owner;
    boolean checked;
    String act;
    String serialNumber;
    String dateTime;
    String title;
    boolean hasAttachment;
    boolean unread;
    String extra;

    MessageItem2(PersonalMessageFragment owner) {
        this.owner = owner;
    }
}
