/*
 * Network callback for the group-count request. It decodes the reply payload as an int array and
 * rebuilds owner.smartFaceList in place, creating the list if it is missing. For each entry of
 * items it builds one SmartFace from owner.groupDataList and the matching count. It then posts
 * message 0 to the fragment's UI handler so the list is redrawn.
 */
package com.drateto.function.mtksmart;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.MessagePackParser;
import com.drateto.variable.object.IntArrayHolder;
import com.drateto.variable.object.SmartFace;

import java.util.ArrayList;

class SmartDataCallback implements ResponseHandler {

    final SmartChooseFragment owner;
    final ArrayList items;

    SmartDataCallback(SmartChooseFragment owner, ArrayList items) {

        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onMessage(ResponsePacket packet) {

        IntArrayHolder holder;

        holder = MessagePackParser.decodeIntArray(packet.payload);
        // Clearing keeps the same list object that the adapter may already hold, so the adapter
        // sees the new faces.
        if (owner.smartFaceList != null) {
            owner.smartFaceList.clear();
        } else {
            owner.smartFaceList = new ArrayList<SmartFace>();
        }

        // When the reply has no values the list stays empty, but message 0 is still sent so the
        // screen redraws.
        if (holder.values != null) {
            String[] title;

            for (int i = 0; i < items.size(); i++) {
                SmartFace face;

                face = new SmartFace();
                // Each groupDataList entry is read as [0] the title and [1] the comma-separated
                // codes.
                title = owner.groupDataList.get(i);
                face.index = i;
                face.title = title[0];
                // the name the group page shows the group under
                face.name = title[0];
                face.stockCodes = title[1];
                // the group's strategies its stocks are asked by (SmartContentFragment.requestStockData)
                face.strategyCodes = title[1];
                // The i-th decoded value is the count for the i-th group, stored as text for
                // display.
                face.totalCount = Integer.toString(holder.values[i]);
                owner.smartFaceList.add(face);
            }
        }

        owner.uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onClose() {
    }

}
