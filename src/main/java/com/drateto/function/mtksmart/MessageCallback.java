/*
 * Runs the fragment's handler messages. Message 0 redraws the grid with the current faces, and
 * message 3 first replaces faces with a fetched list. Messages 1 and 2 report the checked faces to
 * the parent fragment through its onActivityResult, with result code 0 or 1. When faces is null,
 * cases 0 to 2 do nothing but return true.
 */
package com.drateto.function.mtksmart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.SmartFace;

import java.util.ArrayList;

class MessageCallback implements Handler.Callback {

    final SmartChooseFragment2 fragment;

    MessageCallback(SmartChooseFragment2 host)
    {
        fragment = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what)
        {
            case 0:
            {
                if(fragment.faces != null)
                {
                    fragment.faceAdapter.setFaces(fragment.faces);
                    fragment.faceAdapter.notifyDataSetChanged();
                }
                return true;
            }
            case 1:
            {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // Builds a comma-terminated list of the ids whose checked is 1; e.g. checked ids 3
                // and 7 give "3,7," and a count of 2, both stored in the bundle put under
                // featureCount.
                StringBuilder sb = new StringBuilder();
                if(fragment.faces != null)
                {
                    int count = 0;
                    for(SmartFace smartFace : fragment.faces)
                    {
                        if(smartFace.checked == 1)
                        {
                            count++;
                            sb.append(smartFace.id).append(",");
                        }
                    }

                    bundle.putString("isCheckID", sb.toString());
                    bundle.putInt("isCheckCount", count);
                    data.putExtra("featureCount", bundle);
                    fragment.getParentFragment().onActivityResult(0, 0, data);
                }
                return true;
            }
            case 2:
            {
                // The same report as case 1, with result code 1; the fragment posts this message
                // on every onResume.
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                StringBuilder sb = new StringBuilder();
                if(fragment.faces != null)
                {
                    int count = 0;
                    for(SmartFace smartFace : fragment.faces)
                    {
                        if(smartFace.checked == 1)
                        {
                            count++;
                            sb.append(smartFace.id).append(",");
                        }
                    }

                    bundle.putString("isCheckID", sb.toString());
                    bundle.putInt("isCheckCount", count);
                    data.putExtra("featureCount", bundle);
                    fragment.getParentFragment().onActivityResult(0, 1, data);
                }
                return true;
            }
            case 3:
            {
                if(msg.obj != null)
                {
                    // The list object is now shared by the fragment and the adapter, so later
                    // changes to checked flags show in both.
                    fragment.faces = (ArrayList<SmartFace>) msg.obj;
                    fragment.faceAdapter.setFaces(fragment.faces);
                    fragment.faceAdapter.notifyDataSetChanged();
                }
                return true;
            }
        }
        // Unknown codes return false, which lets the Handler run its own handleMessage.
        return false;
    }
}
