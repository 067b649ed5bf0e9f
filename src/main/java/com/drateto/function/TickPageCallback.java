package com.drateto.function;

import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ConfigLoader;

/** DealVolumeFragment3's first page of ticks from the quote server (binary form of TickRdxCallback). */
class TickPageCallback extends TickRdxCallback {

    TickPageCallback(DealVolumeFragment3 owner) {
        super(owner);
    }

    @Override
    TickData parse(ResponsePacket response) {
        return ParserTelegram.parseTick(ConfigLoader.copyBytes(response.payload));
    }
}
