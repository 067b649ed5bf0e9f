package com.drateto.function;

class RefreshListener2 implements com.drateto.widget.FinishListener {
    final PersonalMessageFragment owner;

    RefreshListener2(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // requesting guards against overlapping loads: while it is true this callback sends
        // nothing, and it is set before sending.
        if (!owner.requesting) {
            owner.requesting = true;
            // As in MenuItemClickListener4, the first page is 1 for the HTTP request and 0 for the
            // socket query.
            if (com.drateto.variable.object.AppState.isUseRdx()) {
                String telegram = owner.telegramBuilder.buildMessageListHttp(owner.currentCode, "1", String.valueOf(owner.pageSize), com.drateto.variable.object.DeviceInfo.phoneStatusItem7);
                owner.requestId = owner.publisher.queryHttp(telegram, owner.refreshCallback);
            } else {
                String telegram = owner.telegramBuilder.buildMessageList(com.drateto.variable.object.AppState.prodId, owner.currentCode, "0", String.valueOf(owner.pageSize), com.drateto.variable.object.DeviceInfo.phoneStatusItem7);
                owner.requestId = owner.publisher.query("S", telegram, owner.refreshCallback);
            }
        }
    }
}
