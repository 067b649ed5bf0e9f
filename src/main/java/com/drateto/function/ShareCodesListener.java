/*
 * Sends the condition tab's codes as one string with a comma after each code, so codes A and B
 * give A,B, with type S. When that list is empty, it sends the second code list with type E
 * instead, but only if osfAlertEnabled is true and the E connection is up. In that branch the
 * builder is still empty because the first list had no codes. The dialog is dismissed whether or
 * not anything was sent.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.network.NetworkManager;

class ShareCodesListener implements DialogInterface.OnClickListener
{
    final DeleteAllClickListener3 holder;

    ShareCodesListener(DeleteAllClickListener3 holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        int             listSize    = 0;
        StringBuilder   sb          = new StringBuilder();

        listSize = holder.fragment.conditionTabAdapter.codes.size();

        for (which = 0; which < listSize; which++)
        {
            sb.append(holder.fragment.conditionTabAdapter.codes.get(which)).append(",");
        }

        if(holder.fragment.conditionTabAdapter.codes.size() > 0)
        {
            holder.fragment.sendPublishRequest(sb.toString(), "S");
        }
        else if (true  == holder.fragment.osfAlertEnabled
                && true  == NetworkManager.getInstance().isConnected("E"))
        {
            listSize = holder.fragment.conditionTabAdapter.secondCodes.size();
            for (which = 0; which < listSize; which++)
            {
                sb.append(holder.fragment.conditionTabAdapter.secondCodes.get(which)).append(",");
            }

            holder.fragment.sendPublishRequest(sb.toString(), "E");
        }

        dialogInterface.dismiss();
    }
}
