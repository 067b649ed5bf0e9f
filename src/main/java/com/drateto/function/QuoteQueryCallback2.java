/*
 * Handles the reply to the range quote query sent by loadQuotes. A successful packet is parsed
 * into stock items, which replace the fragment's item list. Each item becomes one display row with
 * signed change text, a colour and an amount in units of 100,000,000, and the largest change and
 * amount seen are tracked. It then posts MSG_DATA_LOADED to the fragment's update handler. A
 * non-zero code or error code, or a closed connection, instead clears the host's data and posts
 * MSG_TIMEOUT.
 */
package com.drateto.function;

import android.graphics.Color;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

import java.util.ArrayList;

class QuoteQueryCallback2 implements ResponseHandler
{
	final TypeQuoteFragment3 o;
	
	QuoteQueryCallback2(TypeQuoteFragment3 ref)
	{
		o = ref;
	}

	@Override
	public void onMessage(ResponsePacket packet) {
		// Either non-zero status counts as failure and takes the same path as a closed connection.
		if(packet.code != 0 || packet.errorCode != 0)
		{
			onClose();
			return;
		}
		StockPage page = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
		ArrayList<STKItem> items = page.stocks;
		
		o.stockItems = page.stocks;
		
		o.stockRows = new StockRow[items.size()];
		o.stockCodes = new String[items.size()];
		o.needsRefresh = true;
		
		for(int i = 0; i < items.size(); i++) 
		{
			o.stockRows[i] = new StockRow(o);
			
			o.stockRows[i].code = items.get(i).code;
			o.stockRows[i].name = items.get(i).name;
			o.stockRows[i].changeText = items.get(i).extraC;
						
			o.stockCodes[i] = o.stockRows[i].code;
			
			// The change text may carry a percent sign; only the part before it is parsed. It is
			// then scaled by 100 and truncated, so "1.25%" becomes 125, and a non-numeric value
			// makes parseDouble throw.
			String temp = o.stockRows[i].changeText;
			
			if(temp.indexOf("%") > -1)
			{
				temp = temp.substring(0, temp.indexOf("%"));
			}
			
			o.stockRows[i].changeValue = (int)(Double.parseDouble(temp) * 100.0);
			if(o.maxVolume < o.stockRows[i].changeValue)
				o.maxVolume = o.stockRows[i].changeValue;

			o.stockRows[i].color = Color.WHITE;
			
			// The sign flag picks prefix and colour: "+" or "*" give a leading plus and red, "-"
			// or "/" give a leading minus and green, and any other flag stays white and unsigned.
			if(items.get(i).extraA.equals("+") || items.get(i).extraA.equals("*"))
			{
				o.stockRows[i].changeText = "+" + o.stockRows[i].changeText;
				o.stockRows[i].color = Color.RED;
			}		
			else if(items.get(i).extraA.equals("-") || items.get(i).extraA.equals("/"))
			{
				o.stockRows[i].changeText = "-" + o.stockRows[i].changeText;
				o.stockRows[i].color = Color.GREEN;
			}
			
			if(o.stockRows[i].changeText.indexOf("%") < 0)
				o.stockRows[i].changeText = o.stockRows[i].changeText + "%";
			
			// Example: an amount of 250000000 gives 2.5, which is stored truncated as 2 and shown
			// as "2.50" followed by the BILLION property text.
			double valueOfAmount = Double.parseDouble(items.get(i).amount);
			double valueOfBillion = valueOfAmount / 100000000.0;
			
			o.stockRows[i].amountValue = valueOfAmount;
			o.stockRows[i].amountBillion = (int)valueOfBillion;
			
			o.stockRows[i].amountText = String.format("%1.2f", valueOfBillion) + o.props.getProperty("BILLION");
			
			if(o.maxAmount < valueOfAmount)
				o.maxAmount = valueOfAmount;
		}
		
		for(int j = 0; j < o.stockRows.length; j++)
		{
		}
		
		// Posted so that the adapter rebuild runs on the handler's looper thread rather than on
		// the thread delivering this response.
		o.updateHandler.sendEmptyMessage(TypeQuoteFragment3.MSG_DATA_LOADED);
	}

	@Override
	public void onClose() {
		o.host.clearData();
		o.updateHandler.sendEmptyMessage(TypeQuoteFragment3.MSG_TIMEOUT);
	}
}
