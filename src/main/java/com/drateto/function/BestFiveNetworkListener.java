/*
 * A network data listener bound to a DealVolumeFragment; its status and data callbacks both return
 * without acting.
 */
package com.drateto.function;

import com.drateto.network.DataListener;

class BestFiveNetworkListener implements DataListener
{
	final DealVolumeFragment owner;

	BestFiveNetworkListener(DealVolumeFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
    public void onStatus(String marketCode, String state)
    {

    }

	@Override
    public void onData(String marketCode, String serviceCode, byte[] data)
    {
    }
}
