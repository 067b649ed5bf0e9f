/*
 * Holds a publish reply's encoded text or raw bytes, passed as msg.obj with codes 3 and 8.
 */
package com.drateto.trade.account;

class PublishData {
    String message;
    byte[] data;
    final AccountPresenter owner;

    PublishData(AccountPresenter owner) {
        this.owner = owner;
    }
}
