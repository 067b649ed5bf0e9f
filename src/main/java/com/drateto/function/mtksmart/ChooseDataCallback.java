/*
 * Turns a decoded response into one list of SmartFace per price section and hands the result to
 * SmartChooseFragment3's uiHandler as message 0, which IndexFlagHandler uses to replace faceGroups
 * and reload the grid. Names and prices come from SmartGroupData.strategyMap, and the match count
 * comes from each point's count.
 */
package com.drateto.function.mtksmart;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.MessagePackParser;
import com.drateto.variable.object.PricePoint;
import com.drateto.variable.object.PriceLevelGroup;
import com.drateto.variable.object.PriceSection;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.object.StockInfo;

import java.util.ArrayList;

class ChooseDataCallback implements ResponseHandler {
    final SmartChooseFragment3 fragment;

    ChooseDataCallback(SmartChooseFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(final ResponsePacket source) {
        ArrayList<ArrayList<SmartFace>> dataSet = new ArrayList<>();
        PriceLevelGroup decode = MessagePackParser.decodeBlockList(source.payload);

        // With no levels the empty dataSet is still sent, so faceGroups becomes an empty list.
        if (decode.levels != null) {
            for (PriceSection section : decode.levels) {
                ArrayList<SmartFace> faces = new ArrayList<>();

                if (section.points != null) {
                    for (PricePoint point : section.points) {
                        SmartFace face = new SmartFace();
                        // The point's volume serves both as the face id and as the lookup key
                        // for name and price.
                        face.id = Integer.toString(point.volume);
                        // the strategy its stocks are asked by (SmartContentFragment.requestSingleStock)
                        face.strategyCodes = face.id;
                        // A code that is not a key in strategyMap gets the same placeholders as
                        // when the map is not set.
                        StockInfo infoR001 = SmartGroupData.strategyMap != null
                                ? SmartGroupData.strategyMap.get(face.id) : null;
                        if (infoR001 != null) {
                            face.name = infoR001.name;
                            face.price = infoR001.price;
                        } else {
                            face.name = "--";
                            face.price = "0";
                        }
                        face.matchCount = Integer.toString(point.count);
                        faces.add(face);
                        faces = SmartGroupData.sortByOrder(faces);
                    }
                }
                // Added even when a section has no points, so the list at index i always belongs
                // to section i, which IndexFlagHandler treats as tab i.
                dataSet.add(faces);
            }
        }
        //設定資料
        Message message = new Message();
        message.obj = dataSet;
        message.what = 0;
        // sendMessage only queues the message, so the grid updates later on the Looper uiHandler
        // was built on, and clearData below runs before that.
        fragment.uiHandler.sendMessage(message);
        fragment.host.clearData();
    }

    @Override
    public void onClose() {}
}
