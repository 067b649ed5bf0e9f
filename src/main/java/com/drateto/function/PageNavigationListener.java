package com.drateto.function;

class PageNavigationListener implements com.drateto.widget.ResetListener {
    final PersonalMessageFragment owner;

    PageNavigationListener(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReset() {
        // Page numbers differ by transport: with currentPage 2 the HTTP request asks for page 3
        // and the socket request for page 2.
        if (com.drateto.variable.object.AppState.isUseRdx()) {
            String telegram = owner.telegramBuilder.buildMessageListHttp(owner.currentCode, String.valueOf(owner.currentPage + 1), String.valueOf(owner.pageSize), com.drateto.variable.object.DeviceInfo.phoneStatusItem7);
            owner.requestId = owner.publisher.queryHttp(telegram, owner.loadMoreCallback);
        } else {
            String telegram = owner.telegramBuilder.buildMessageList(com.drateto.variable.object.AppState.prodId, owner.currentCode, String.valueOf(owner.currentPage), String.valueOf(owner.pageSize), com.drateto.variable.object.DeviceInfo.phoneStatusItem7);
            owner.requestId = owner.publisher.query("S", telegram, owner.loadMoreCallback);
        }
    }
}
