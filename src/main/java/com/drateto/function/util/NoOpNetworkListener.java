/*
 * ResponseHandler whose message and close callbacks both do nothing, so responses and connection
 * closes are discarded.
 */
package com.drateto.function.util;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;

final class NoOpNetworkListener implements ResponseHandler
{
    @Override
    public void onMessage(ResponsePacket packet) {
    }

    @Override
    public void onClose() {
    }
}
