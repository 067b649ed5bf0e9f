/*
 * Drives the top-right button of the message list. On the "01" tab it sends a mark-all-read update
 * and routes the reply through the fragment's refresh callback. On other tabs it toggles edit
 * mode, and the second press flags a delete request and hands over to the fragment's delete
 * confirmation.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.loginflow.PhoneInfo;

class EditButtonClickListener implements View.OnClickListener {
    final PersonalMessageFragment owner;

    EditButtonClickListener(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        String serialNum;
        // Presses are ignored while a list request is in flight; the refresh and load-more
        // listeners clear the flag when a reply or timeout arrives.
        if (!this.owner.requesting) {
            if (this.owner.currentCode.equals("01")) {
                this.owner.requesting = true;
                this.owner.host.refreshContent();

                serialNum = this.owner.currentCode;

                // The tab code goes in as the serial with no act, and the reply is handled like a
                // first-page list reply.
                String telegram = this.owner.telegramBuilder.buildMessageUpdate(serialNum, null, PhoneInfo.phoneNumber);
                this.owner.requestId = this.owner.publisher.queryHttp(telegram, this.owner.refreshCallback);
            } else {
                // Second press (finish): edit mode ends before confirmDelete runs, and
                // deleteRequested makes the delete outcome restore the edit controls.
                if (this.owner.editMode) {
                    this.owner.editMode = false;
                    this.owner.deleteRequested = true;
                    this.owner.confirmDelete();
                    return;
                }
                // First press: shows the edit bar, relabels the button to the finish text and
                // redraws the current tab's list.
                this.owner.editMode = true;
                this.owner.rightButton.setEnabled(true);
                this.owner.editBar.setVisibility(View.VISIBLE);
                this.owner.rightButton.setText(this.owner.props.getProperty("FINISH", ""));
                this.owner.listAdapters.get(this.owner.currentTab).notifyDataSetChanged();
                return;
            }
        }
    }
}
