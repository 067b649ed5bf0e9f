/*
 * Background poller, started by QuoteUpdateHandler, that checks about once a second while the
 * fragment is active. It waits for a pushed update to be flagged, for no load to be running, and
 * for more than refreshInterval milliseconds to pass since lastUpdateTime. When all three hold, it
 * matches stock items to rows by code, recomputes each matched row's change text, colour, amounts
 * and share of the first item's amount, and posts MSG_PRICE_UPDATE. It reads and writes the
 * fragment's fields directly from this thread.
 */
package com.drateto.function;

import android.graphics.Color;

class QuoteUpdateRunnable implements Runnable
{
	final QuoteUpdateHandler owner;
	
	QuoteUpdateRunnable(QuoteUpdateHandler ref)
	{
		owner = ref;
	}
	
	@Override
	public void run()
	{
		// onDestroyView sets isActive to false, which ends this loop within about one sleep
		// interval.
		while (true == owner.owner.isActive)
		{
			if (false == owner.owner.isLoading && true == owner.owner.hasPendingUpdate)
			{
				long timeSpan = System.currentTimeMillis() - owner.owner.lastUpdateTime;

				// With the default refreshInterval of 10000, a pass runs only when more than ten
				// seconds separate now from lastUpdateTime.
				if (timeSpan > owner.owner.refreshInterval)
				{
					int len = owner.owner.stockItems.size();

					for (int m = 0; m < len; m++)
					{
						for(int k = 0; k < owner.owner.stockRows.length; k++){
							// A row is updated only while "NAME" is among the fields the last push
							// marked as changed. The first match removes it, so the remaining rows
							// in this pass are skipped until a later push sets it again.
							if(owner.owner.containsName(owner.owner.pendingFields, "NAME"))
							{
								if(owner.owner.stockRows[k].code.equals(owner.owner.stockItems.get(m).code))
								{
									owner.owner.stockRows[k].changeText = owner.owner.stockItems.get(m).extraC;
									
									String temp = owner.owner.stockRows[k].changeText;
									
									if(temp.indexOf("%") > -1)
									{
										temp = temp.substring(0, temp.indexOf("%"));
									}
									
									// Same parse as the initial load: the text before any percent
									// sign is scaled by 100 and truncated, so "-0.50%" gives -50.
									owner.owner.stockRows[k].changeValue = (int)(Double.parseDouble(temp) * 100.0);
									if(owner.owner.maxVolume < owner.owner.stockRows[k].changeValue)
										owner.owner.maxVolume = owner.owner.stockRows[k].changeValue;

									owner.owner.stockRows[k].color = Color.WHITE;
								
									if(owner.owner.stockItems.get(m).extraA.equals("+") || owner.owner.stockItems.get(m).extraA.equals("*"))
									{
										owner.owner.stockRows[k].changeText = "+" + owner.owner.stockRows[k].changeText;
										owner.owner.stockRows[k].color = Color.RED;
									}		
									else if(owner.owner.stockItems.get(m).extraA.equals("-") || owner.owner.stockItems.get(m).extraA.equals("/"))
									{
										owner.owner.stockRows[k].changeText = "-" + owner.owner.stockRows[k].changeText;
										owner.owner.stockRows[k].color = Color.GREEN;
									}				

									if(owner.owner.stockRows[k].changeText.indexOf("%") < 0)
										owner.owner.stockRows[k].changeText = owner.owner.stockRows[k].changeText + "%";
									
									double valueOfAmount = Double.parseDouble(owner.owner.stockItems.get(m).amount);
									double valueOfBillion = valueOfAmount / 100000000.0;
									
									owner.owner.stockRows[k].amountValue = valueOfAmount;
									owner.owner.stockRows[k].amountBillion = (int)valueOfBillion;
									
									owner.owner.stockRows[k].amountText = String.format("%1.2f", valueOfBillion) + owner.owner.props.getProperty("BILLION");
									// Share of the first item's amount: with item 0 at 400000000
									// and this item at 100000000, the text is "25.00%". A zero
									// first amount yields Infinity or NaN text.
									owner.owner.stockRows[k].percentText = String.format("%1.2f", valueOfAmount * 100 / Double.parseDouble(owner.owner.stockItems.get(0).amount)) + "%";
									
									if(owner.owner.maxAmount < valueOfAmount)
										owner.owner.maxAmount = valueOfAmount;
									owner.owner.pendingFields.remove("NAME");
									
									owner.owner.needsRefresh = true;
									
									// Stops scanning rows once this item's row has been found.
									break;
								}
							}
						}
					}

					// Posted after every qualifying pass, even when no row matched;
					// hasPendingUpdate stays true until the handler processes this message.
					owner.owner.updateHandler.sendEmptyMessage(TypeQuoteFragment3.MSG_PRICE_UPDATE);
				}
			}
			
			try
			{
				// One-second pause between checks; an interrupt is printed and the loop continues.
				Thread.sleep(1000L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
