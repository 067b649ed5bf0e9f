/*
 * Decodes a list of integer points, records the decoded count in
 * SmartAddGroupFragment.confirmedCount and adds one face per point through addSmartFace. It then
 * queues handler messages 2 and 1, in that order.
 */
package com.drateto.function.mtksmart;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.MessagePackParser;
import com.drateto.variable.object.IntPoint;
import com.drateto.variable.object.PointGroup;

class ConditionDataCallback implements ResponseHandler {
    final SmartAddGroupFragment fragment;

    ConditionDataCallback(SmartAddGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(final ResponsePacket source) {
        PointGroup decode = MessagePackParser.decodeIntList(source.payload);
        // Reset first so a response without points leaves the count at 0 instead of a stale value.
        fragment.confirmedCount = 0;

        if (decode.points != null) {
            fragment.confirmedCount = decode.count;
            for (IntPoint point : decode.points) {
                String pointX = Integer.toString(point.x);
                String pointY = Integer.toString(point.y);
                fragment.addSmartFace(pointX, pointY, 0);
            }
        }

        fragment.handler.sendEmptyMessage(2);
        fragment.handler.sendEmptyMessage(1);
        fragment.host.clearData();
    }

    @Override
    public void onClose() {}
}
