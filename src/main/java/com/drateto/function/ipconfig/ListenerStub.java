/*
 * A FragmentCallback for LoginController that declares no members beyond its owner reference.
 */
package com.drateto.function.ipconfig;

import com.drateto.variable.object.FragmentCallback;

class ListenerStub implements FragmentCallback {

    final LoginController owner;

    ListenerStub(LoginController owner) {
        this.owner = owner;
    }
}
