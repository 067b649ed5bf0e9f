/*
 * A TelegramCallback for LoginController whose onResponse and onError bodies are empty, so any
 * response or error it receives is dropped.
 */
package com.drateto.function.ipconfig;

import com.drateto.network.Response;
import com.drateto.telegram.TelegramCallback;

class TelegramListener implements TelegramCallback {

    final LoginController owner;

    TelegramListener(LoginController owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Response response) {

    }

    @Override
    public void onError(int code, String message) {

    }
}
