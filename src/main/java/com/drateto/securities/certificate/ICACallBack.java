/*
 * Extends ResultCallback with no members of its own; CAType is the value CaFactory switches on to
 * pick a flow.
 */
package com.drateto.securities.certificate;

import com.drateto.securities.model.ResultCallback;

public interface ICACallBack extends ResultCallback {

    enum CAType {
        FSCA, TWCA, CHTCA
    }
}
