/*
 * Turns a raw response packet into a TpResponse. It first tries a full parse with a parser chosen
 * from the packet. If that throws for any reason, it copies only the packet's status codes and
 * texts into a bare response.
 */
package com.drateto.trade.account;

import android.content.Context;

import com.drateto.network.ResponsePacket;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.tpparser.ParserCallback;
import com.drateto.securities.tpparser.RequestFactory;
import com.drateto.securities.tpparser.TpResponse;

public class ResponseParser 
{
	public static TpResponse parseResponse(Context context,ResponsePacket packet)
	{
		TpResponse result;
		
		try
		{
			result = parseFull(context,packet);
		}
		catch(Exception ex)
		{
			// Any exception from parseFull ends here, so callers always get a response object
			// rather than an exception.
			result = parseError(packet);
		}
		
		return result;
	}
	
	private static TpResponse parseFull(Context context,ResponsePacket packet)
	{
		ACCInfo info = ACCInfo.getInstance();
		// packet.errorMessage carries the request name that selects the parser, and it is also
		// kept as command.
		ParserCallback parser = RequestFactory.create(packet.errorMessage);
		// The payload is parsed without decryption.
		parser.setDecrypt(false);
		TpResponse result = new TpResponse();
		result.command = packet.errorMessage;
		result.prodId = ACCInfo.getInstance().getTpProdId();
		// Login types 8, 5 and 6 (broker and account) are account logins, which the W7003 parsers read.
		result.accountLogin = result.accountLoginMode = (info.getLoginType() == 8)
								|| (info.getLoginType() == 5)
								|| (info.getLoginType() == 6)
								;
		
		parser.parse(context, result, packet.payload);
		// The packet's market replaces whatever the parser set, but only when the packet has one.
		if (packet.market != null)
			result.market = packet.market;
		return result;
	}
	
	private static TpResponse parseError(ResponsePacket packet)
	{
		TpResponse response = new TpResponse();
		response.errorCode = packet.errorCode;
		response.code = packet.code;
		// In the fallback, topic becomes errorMessage, and errorMessage becomes command, the same
		// field parseFull reads as the request name.
		response.errorMessage = packet.topic;
		response.command = packet.errorMessage;
		
		return response;
	}
}
