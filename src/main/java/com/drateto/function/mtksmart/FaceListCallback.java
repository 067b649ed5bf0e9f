/*
 * Turns the server's answer to the face-list request into SmartFace entries and posts them to the
 * fragment's handler as message 3, where MessageCallback installs them. Each price point becomes
 * one face, with its id taken from the point's volume and its count from the point's count. A
 * response with no levels or points still sends an empty list, which replaces the current one.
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

class FaceListCallback implements ResponseHandler {

    final SmartChooseFragment2 fragment;

    FaceListCallback(SmartChooseFragment2 host)
    {
        fragment = host;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        ArrayList<SmartFace>list = new ArrayList<>();
        PriceLevelGroup priceLevelGroup = MessagePackParser.decodeBlockList(packet.payload);
        if(priceLevelGroup.levels != null){
            for(PriceSection section : priceLevelGroup.levels){
                if(section.points != null){
                    for(PricePoint point : section.points){
                        SmartFace face = new SmartFace();
                        // Example: a point with volume 12 and count 5 yields id "12" and count
                        // "5".
                        face.id = Integer.toString(point.volume);
                        // the strategy its stocks are asked by (SmartContentFragment.requestSingleStock)
                        face.strategyCodes = face.id;
                        // An id with an entry in the loaded map takes its name and icon from it.
                        if(SmartGroupData.strategyMap != null && SmartGroupData.strategyMap.get(face.id) != null){
                            StockInfo info = SmartGroupData.strategyMap.get(face.id);
                            face.name = info.name;
                            face.iconType = info.iconType;
                        }
                        else{
                            // Placeholders used while the map is absent or lacks the id; icon "0"
                            // shows no badge.
                            face.name = "--";
                            face.iconType = "0";
                        }

                        face.count = Integer.toString(point.count);
                        list.add(face);
                        // The list is re-sorted after each addition and replaced by the sorted
                        // result, so it is in SmartGroupData order once the loops end.
                        list = SmartGroupData.sortByOrder(list);
                    }
                }
            }
        }
        // Posting hands the list to the handler's thread, where case 3 replaces fragment.faces and
        // redraws the grid.
        Message msg = new Message();
        msg.obj = list;
        msg.what = 3;
        fragment.handler.sendMessage(msg);

        fragment.host.clearData();
    }

    @Override
    public void onClose() {

    }
}
