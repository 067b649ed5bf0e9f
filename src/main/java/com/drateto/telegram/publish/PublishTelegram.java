/*
 * Maps stock symbols and raw market codes to server codes, and turns queries, push subscriptions,
 * HTTP-style requests and smart requests into NetworkSettings objects sent through the
 * NetworkManager singleton. Market codes are chosen from the AppState cnType, hkType and usType
 * flags plus the smart or plain mode. Smart codes are also checked against the servers
 * NetworkManager reports through hasServer. groupByMarket sorts symbols by suffix into fixed
 * market rows, and groupByMarketKey then merges rows that resolve to the same server code. Every
 * send method returns whatever NetworkManager.sendRequest returns, or 0 when its input is null and
 * nothing is sent.
 */
package com.drateto.telegram.publish;

import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.NetworkSettings;
import com.drateto.network.Request;
import com.drateto.network.ResponseHandler;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PublishTelegram {

	/**
	 * MarketName
	 * 使用於 getMarketCode 的內容
	 * 	TW -> 台股
		HK -> 港股
		CN -> 滬深
		US -> 美股
		OSF -> 海期
	 */
	public enum MarketName {
		TW,
		HK,
		CN,
		OSF,
		US
	}

	private static PublishTelegram instance;

	/**
	 * Creates the shared instance on the first call; synchronized so that concurrent first calls
	 * still end up with one instance.
	 */
	public static synchronized PublishTelegram getInstance()
	{
		if(instance == null)
			instance = new PublishTelegram();
		return instance;
	}

	/**
	 * Returns five rows of {market code, comma-terminated symbol list, "NO"}. For example {"2330",
	 * "600000.SH", "AAPL.US"} gives row "01" = "2330,", row "07" = "600000.SH," and row "11" =
	 * "AAPL.US,". Rows with no symbols keep "". stockNos itself must be non-null.
	 */
	public String[][] groupByMarket(String[] stockNos){
		String[][] group =  {{"01",""  ,"NO"},
				{"07",""  ,"NO"},
				{"09",""  ,"NO"},
				{"11",""  ,"NO"},
				{"10","" ,"NO"}};

		for(int i = 0; i < stockNos.length; i++){
			// Null entries are skipped rather than appended.
			if(stockNos[i]!=null){
				if(stockNos[i].indexOf(".") > -1){
					// Suffixes are matched anywhere in the string and in this order, so a symbol
					// containing both ".SH" and ".HK" lands in the CN row. Dotted symbols with no
					// known suffix fall back to row "01", the same as undotted ones.
					if( stockNos[i].indexOf(".SH") > -1 ||
							stockNos[i].indexOf(".SZ") > -1 )
						group[1][1] += stockNos[i] + ",";
					else
					if( stockNos[i].indexOf(".HK") > -1 )
						group[2][1] += stockNos[i] + ",";
					else
					if( stockNos[i].indexOf(".US") > -1 )
						group[3][1] += stockNos[i] + ",";
					else
					if( stockNos[i].indexOf(".IF") > -1
					||  stockNos[i].indexOf(".IO") > -1
					)
						group[4][1] += stockNos[i] + ",";
					else
						group[0][1] += stockNos[i] + ",";
				}else{
					group[0][1] += stockNos[i] + ",";
				}
			}
		}
		return group;
	}

	/**
	 * Rows that resolve to the same server code are merged into one. For example, with isSmart
	 * true, cnType "1" with an SSQ server, and hkType "1" without an HKQ server, the "01" and "09"
	 * rows both resolve to "S" and become one row, while "07" stays under "SSQ".
	 */
	public String[][] groupByMarketKey(String[] stockNos, boolean isSmart){
		String[][] tempGroup = groupByMarket(stockNos);

		HashMap map = new HashMap();
		for(int i = 0; i < tempGroup.length; i++){
			// Empty rows are dropped, so a market with no symbols never produces a key.
			if(tempGroup[i][1].length() > 0){

				String key = resolveMarketCode(tempGroup[i][0],isSmart);
				if(map.containsKey(key))
					((String[])map.get(key))[1] += tempGroup[i][1];
				else
					map.put(key, tempGroup[i]);

			}
		}

		// One row per distinct key; the order comes from HashMap iteration, not market order.
		String [][] group = new String[map.size()][];

		int i = 0;

		for (Map.Entry<String, String[]> entry : (Set<Map.Entry<String, String[]>>)map.entrySet()) {
			group[i++] = entry.getValue();
		}
		return group;
	}

	/**
	 * Strips the first "STK" and keeps two characters, so "STK0701" becomes "07". Codes 07, 08 and
	 * 46 to 48 resolve as CN; 09 and 49 as HK; 11 to 13 and 50 as US; 10 as futures. Any other
	 * code returns the default "S" or "P". If rawcode is null, the exception is printed and that
	 * default is returned.
	 */
	public String resolveMarketCode(String rawcode, boolean isSmart){
		String market = isSmart ? "S" : "P";
		try
		{
			rawcode =	rawcode.replaceFirst("STK","");

			if (rawcode.length() > 2)
				rawcode = rawcode.substring(0, 2);

			// On the smart path, type "1" gives the plain Q code and "2" gives the D-prefixed one;
			// any other value gives a NO marker.
			if (rawcode.equalsIgnoreCase("07") ||
					rawcode.equalsIgnoreCase("08") ||
					rawcode.equalsIgnoreCase("46") ||
					rawcode.equalsIgnoreCase("47") ||
					rawcode.equalsIgnoreCase("48")
					)
			{
				if (isSmart)
				{
					if (AppState.cnType.equals("1"))
					{
						market = "SSQ";
					} else
					if (AppState.cnType.equals("2")) {
						market = "DSSQ";
					}
					else
						market = "NOCN";
					
					// A registered code is kept, and so is the NO marker even without a server;
					// any other unregistered code falls back to "S". For example, cnType "2"
					// without a DSSQ server returns "S".
					if (NetworkManager.getInstance().hasServer(market))
						;
					else if(market.equals("NOCN")) {
					} else
						market = "S";
				}
				else
				{
					// The plain path does no server check and returns "" when cnType is neither
					// "1" nor "2".
					if (AppState.cnType.equals("1"))
						market = "SSP";
					else
					if (AppState.cnType.equals("2"))
						market = "DSSP";
					else
						market = "";
				}

			} else
			if (rawcode.equalsIgnoreCase("09") ||
				rawcode.equalsIgnoreCase("49")
				)
			{
				if (isSmart)
				{
					if (AppState.hkType.equals("1"))
					{
						market = "HKQ";
					} else
					if (AppState.hkType.equals("2")) {
						market = "DHKQ";
					}
					else
					{
						market = "NOHK";
					}

					if (NetworkManager.getInstance().hasServer(market))
						;
					else if(market.equals("NOHK")) {
					} else
						market = "S";

				}
				else
				{
					if (AppState.hkType.equals("1"))
						market = "HKP";
					else
					if (AppState.hkType.equals("2"))
						market = "DHKP";
					else
						market = "";
				}

			} else
			if (rawcode.equalsIgnoreCase("11") ||
				rawcode.equalsIgnoreCase("12") ||
				rawcode.equalsIgnoreCase("13") ||
				rawcode.equalsIgnoreCase("50")
				)
			{
				if (isSmart)
				{
					if (AppState.usType.equals("1"))
					{
						market = "USQ";
					} else
					if (AppState.usType.equals("2")) {
						market = "DUSQ";
					}
					else
						market = "NOUS";
					
					if (NetworkManager.getInstance().hasServer(market))
						;
					else if(market.equals("NOUS")) {
					} else
						market = "S";
				}
				else
				{
					if (AppState.usType.equals("1"))
						market = "USP";
					else
					if (AppState.usType.equals("2"))
						market = "DUSP";
					else
						market = "";
				}

			} else
			if (rawcode.equalsIgnoreCase("10")
				)
			{
				// Futures get "E" or "e" without a server check, unlike getSuffixMarketCode.
				if (isSmart)
					market = "E";
				else
					market = "e";
			}

		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		return market;
	}

	/**
	 * Does the same selection by enum, but an unset type flag on the smart path gives "S" instead
	 * of a NO marker. TW and null both return the default "S" or "P".
	 */
	public String getMarketCode(MarketName marketName, boolean isSmart)
	{
		String tmp = isSmart ? "S" : "P";

		if (marketName == null)
			tmp = isSmart ? "S" : "P";
		else if (marketName == MarketName.HK)
		{
			if (isSmart)
			{
				if (AppState.hkType.equals("1"))
					tmp = "HKQ";
				else if (AppState.hkType.equals("2"))
					tmp = "DHKQ";
				else
				{
					tmp = "S";
				}
				if (NetworkManager.getInstance().hasServer(tmp)) ;
				else tmp = "S";
			}
			else
			{
				if (AppState.hkType.equals("1"))
					tmp = "HKP";
				else if (AppState.hkType.equals("2"))
					tmp = "DHKP";
				else
				{
					tmp = "";
				}
			}
		}
		else if (marketName == MarketName.CN)
		{
			if (isSmart)
			{
				if (AppState.cnType.equals("1"))
					tmp = "SSQ";
				else if (AppState.cnType.equals("2"))
					tmp = "DSSQ";
				else
				{
					tmp = "S";
				}
				if (NetworkManager.getInstance().hasServer(tmp)) ;
				else tmp = "S";
			}
			else
			{
				if (AppState.cnType.equals("1"))
					tmp = "SSP";
				else if (AppState.cnType.equals("2"))
					tmp = "DSSP";
				else
				{
					tmp = "";
				}
			}
		}
		else if(marketName == MarketName.US){
			if (isSmart)
			{
				if (AppState.usType.equals("1"))
					tmp = "USQ";
				else if (AppState.usType.equals("2"))
					tmp = "DUSQ";
				else
				{
					tmp = "S";
				}
				if (NetworkManager.getInstance().hasServer(tmp)) ;
				else tmp = "S";
			}
			else
			{
				if (AppState.usType.equals("1"))
					tmp = "USP";
				else if (AppState.usType.equals("2"))
					tmp = "DUSP";
				else
				{
					tmp = "";
				}
			}
		}else if(marketName == MarketName.OSF){
			// OSF is not checked against the servers.
			tmp = isSmart ? "E" : "e";
		}
		return tmp;
	}

	/**
	 * Chooses by symbol suffix with the same rules as resolveMarketCode, except that smart ".IF"
	 * or ".IO" symbols check for an "E" server and fall back to "S". Undotted symbols, or dotted
	 * ones with no known suffix, return "S" or "P". The symbol must be non-null.
	 */
	public String getSuffixMarketCode(String symbol, boolean isSmart)
	{
		String tmp = true == isSmart ? "S" : "P";

		if(symbol.indexOf(".") > -1){
			if(symbol.indexOf(".SH") > -1 ||
					symbol.indexOf(".SZ") > -1
					)
			{
				if (true == isSmart)
				{
					if (AppState.cnType.equals("1"))
						tmp = "SSQ";
					else if (AppState.cnType.equals("2"))
						tmp = "DSSQ";
					else
					{
						tmp = "NOCN";
					}
					if (NetworkManager.getInstance().hasServer(tmp)) ;
					else if(tmp.equals("NOCN")) {
					} else
						tmp = "S";
				}
				else
				{
					if (AppState.cnType.equals("1"))
						tmp = "SSP";
					else if (AppState.cnType.equals("2"))
						tmp = "DSSP";
					else
					{
						tmp = "";
					}
				}
			}else
			if(symbol.indexOf(".HK") > -1){
				if (true == isSmart)
				{
					if (AppState.hkType.equals("1"))
						tmp = "HKQ";
					else if (AppState.hkType.equals("2"))
						tmp = "DHKQ";
					else
					{
						tmp = "NOHK";
					}
					if (NetworkManager.getInstance().hasServer(tmp)) ;
					else if(tmp.equals("NOHK")) {
					} else
						tmp = "S";
				}
				else
				{
					if (AppState.hkType.equals("1"))
						tmp = "HKP";
					else if (AppState.hkType.equals("2"))
						tmp = "DHKP";
					else
					{
						tmp = "";
					}
				}
			} else
        	if(symbol.indexOf(".US") > -1){
        		if (true == isSmart)
        		{
        			if (AppState.usType.equals("1"))
        				tmp = "USQ";
						else if (AppState.usType.equals("2"))
        					tmp = "DUSQ";
        				else
        				{
        					tmp = "NOUS";
        				}
        				if (NetworkManager.getInstance().hasServer(tmp)) ;
						else if(tmp.equals("NOUS")) {
        				} else
        					tmp = "S";
        			}
        			else
        			{
						if (AppState.usType.equals("1"))
        					tmp = "USP";
						else if (AppState.usType.equals("2"))
        					tmp = "DUSP";

						else
        				{
        					tmp = "";
        				}
        			}
        		}else

			if(symbol.indexOf(".IF") > -1 || symbol.indexOf(".IO") > -1){
				if (true == isSmart)
				{
					tmp = "E";
					if (NetworkManager.getInstance().hasServer(tmp)) ;
					else tmp = "S";
					
				}
				else
				{
					tmp = "e";
				}
			}
		}

		return tmp;
	}

	public int query(String userCode, String data, ResponseHandler response) {
		// Uses the default service "QUERY_SERVER" and exchange "STK".
		return queryWithType(userCode, "QUERY_SERVER", "STK", data, response);
	}

	public int queryWithType(String userCode, String serviceCode, String exchange, String data, ResponseHandler response) {
		return sendRequest(userCode, serviceCode, exchange, data, null, response);
		}

	/**
	 * userCode is used as the host only when NetworkManager has a server by that name; otherwise
	 * the request goes to "S". retryCount takes NetworkSettings.protocolVersion, and raw is
	 * carried in encryptionKey.
	 */
	public int sendRequest(String userCode, String serviceCode, String exchange, String data, byte[] raw, ResponseHandler response){
		int returnCode = -1;

		NetworkManager networkManager = NetworkManager.getInstance();
		String server = "S";
		if(networkManager.hasServer(userCode)){
			server = userCode;
		}
		NetworkSettings settings = new NetworkSettings();
		settings.hostName = server;
		settings.proxyAddress = serviceCode;
		settings.retryCount = NetworkSettings.protocolVersion;
		settings.userId= data;
		settings.deviceId = exchange;
		settings.encryptionKey = raw;
		settings.maxRetries = 100000;
		settings.currentServer = response;
		returnCode = networkManager.sendRequest(settings);
		return returnCode;
	}

	/**
	 * Works like sendRequest, but the caller's format goes into retryCount, the service is fixed
	 * to "QUERY_SERVER", and no raw bytes are set.
	 */
	public int sendRequestWithType(String userCode, String data, String tag, ResponseHandler response, int format){
		int returnCode = -1;
		String uCode = "S";
		NetworkManager networkManager = NetworkManager.getInstance();
		if(networkManager.hasServer(userCode)){
			uCode = userCode;
		}
		NetworkSettings settings = new NetworkSettings();
		settings.hostName = uCode;
		settings.proxyAddress = "QUERY_SERVER";
		settings.retryCount = format;
		settings.userId= data;
		settings.deviceId = tag;
		settings.maxRetries = 100000;
		settings.currentServer = response;
		returnCode = NetworkManager.getInstance().sendRequest(settings);
		return returnCode;
	}

	/** Sends data on the push query service; its pushed replies reach listener, added once to the push listeners. */
	public int sendRequest(String data, DataListener listener) {
		NetworkManager networkManager = NetworkManager.getInstance();
		// The containsPushListener check keeps repeated calls with the same listener from
		// registering it twice; a null listener still sends the data.
		if (listener != null && !networkManager.containsPushListener(listener)) {
			networkManager.addPushListener(listener);
		}
		return queryPush(data, null);
	}

	public int queryPush(String data, ResponseHandler response){
		return queryPushMode(data, false, response);
	}

	public int queryPushMode(String data, boolean start, ResponseHandler response){
		int returnCode = -1;
		NetworkSettings settings = new NetworkSettings();
		settings.hostName = "RDXQueryPush";
		// start picks the batch service; otherwise the merge service is used.
		settings.proxyAddress =  start?  "RDX_PUSH_BATCH_SERVICE" :"RDX_PUSH_MERGE_SERVICE";
		settings.userId= data;
		settings.currentServer = response;
		returnCode = NetworkManager.getInstance().sendRequest(settings);
		return returnCode;
	}

	public int queryHttp(String data, ResponseHandler response) {
		return queryHttpMethod(data, "GET", response);
	}

	/**
	 * Builds the raw HTTP/1.1 request text into userId. Any method other than "POST", including
	 * null, sends a GET with data as the path and no body.
	 */
	public int queryHttpMethod(String data, String method, ResponseHandler response){
		int returnCode = -1;
		NetworkSettings settings = new NetworkSettings();
		settings.hostName = "RDXQueryPush";
		settings.proxyAddress = "RDX_D2Q_SERVICE";
		if (method != null && method.equals("POST")) {
			// POST data must contain "?", otherwise temps[1] is out of range. Only the text
			// between the first and second "?" becomes the body. For example, "api/x?a=1&b=2"
			// gives "POST /api/x HTTP/1.1\r\nContent-Length:7\r\n\r\na=1&b=2", where the length is
			// that of the array from ConfigLoader.encodeUtf8.
			String[] temps = data.split("\\?");
			settings.userId = "POST /"+temps[0]+" HTTP/1.1\r\n"+"Content-Length:"+ConfigLoader.encodeUtf8(temps[1]).length+"\r\n\r\n"+temps[1];
		}
		else {			
			settings.userId = "GET /"+data+" HTTP/1.1\r\n\r\n";
		}
		settings.currentServer = response;
		returnCode = NetworkManager.getInstance().sendRequest(settings);
		return returnCode;
	}

	/**
	 * The Request object travels in connectionState to host "ws" on "RD2_SMART_SERVER".
	 */
	public int sendSmartRequest(Request request, ResponseHandler response)
	{
		NetworkSettings settings = new NetworkSettings();
		settings.hostName = "ws";
		settings.proxyAddress = "RD2_SMART_SERVER";
		settings.connectionState = request;
		settings.currentServer = response;
		return NetworkManager.getInstance().sendRequest(settings);
	}

	/**
	 * Null or empty data returns 0 without sending. Otherwise the comma-split symbols are sent
	 * with clear set, so the new list is preceded by a clear.
	 */
	public int subscribe(String userCode, String data){
		int returnCode = 0;
		if(data !=null && ! data.equals("")){
		String[] symbols = data.split(",");
			returnCode =subscribeList(userCode, symbols);
		}
		return returnCode;
	}

	public int subscribeList(String userCode, String[] symbols)
	{
		if(symbols != null)
			return updatePush(userCode, symbols
					, true
					, null);
		else return 0;
	}

	/**
	 * Null groups returns 0 with nothing sent. When NetworkManager is ready, the payload is
	 * CRLF-separated lines, for example "$CLEAR$\r\n2330\r\nAAPL.US\r\n". clear takes precedence,
	 * so info_item_list is used only when clear is false and it is non-empty.
	 */
	public int updatePush(String uuid, String[] groups, boolean clear, String info_item_list) {
		int returnCode = 0;

		if(groups!=null){
			NetworkSettings settings = new NetworkSettings();
			settings.hostName = uuid;
			settings.proxyAddress = "PUSH_SERVER";
			settings.deviceId = "STKEX";
			settings.maxRetries = 1;

			StringBuilder sbr = new StringBuilder();

			if (NetworkManager.getInstance().ready){

				if (clear)
				{
					sbr.append("$CLEAR$").append("\r\n");
				}
				else if (info_item_list != null && !info_item_list.equals(""))
				{
					sbr.append(info_item_list).append("\r\n");
				}

				for (String stock : groups) {
					if(stock!=null){
						sbr.append(stock).append("\r\n");
					}
				}
			}

			else
			{
				// When not ready, the same groups are sent as "c=remove_all,r=2330,AAPL.US,t=999",
				// and clear and info_item_list have no effect.
				sbr.append("c=remove_all").append(",");
				sbr.append("r=");
				for (String stock : groups) {
					if(stock!=null){
						sbr.append(stock).append(",");
					}
				}
				sbr.append("t=999");

			}

			settings.userId= sbr.toString();

			returnCode = NetworkManager.getInstance().sendRequest(settings);
		}
		return returnCode;
	}


	/**
	 * Passing null makes updatePushList send "$CLEAR$" with one retry.
	 */
	public int clearPush(String uuid){
		return updatePushList(uuid, null);
	}
	public int updatePushList(String uuid, String data) {
		int returnCode = 0;
		NetworkSettings settings = new NetworkSettings();
		settings.hostName = uuid;
		settings.proxyAddress = "PUSH_SERVER";

		StringBuilder sbr = new StringBuilder();

		String[] symbols = new String[0]; // an empty list sends no symbol

		// Null data sends "$CLEAR$" with one retry. An empty string sends an empty payload, and a
		// non-empty list sends CRLF-separated symbols with three retries and no "$CLEAR$" line.
		if(data !=null && ! data.equals(""))
			symbols = data.split(",");

		if(data==null){
			settings.userId = "$CLEAR$";
			settings.maxRetries = 1;
		}
		else{
			for (String stock : symbols) {
				if(stock!=null){
					sbr.append(stock).append("\r\n");
				}
			}
			settings.userId= sbr.toString();
			settings.maxRetries = 3;
		}

		settings.deviceId = "STKEX";
		returnCode = NetworkManager.getInstance().sendRequest(settings);
		return returnCode;
	}
	/**
	 * A null msg returns 0 without sending; otherwise the message goes to host "P" on
	 * "PUSH_SERVER" tagged "MSG", with one retry.
	 */
	public int pushMessage(String msg){
		int returnCode = 0;
		if(msg != null){
			NetworkSettings settings = new NetworkSettings();
			settings.hostName = "P";
			settings.proxyAddress = "PUSH_SERVER";
			settings.userId= msg;
			settings.deviceId = "MSG";
			settings.maxRetries = 1;
			returnCode = NetworkManager.getInstance().sendRequest(settings);
		}
		return returnCode;
	}
}
