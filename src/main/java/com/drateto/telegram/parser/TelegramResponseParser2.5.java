package com.drateto.telegram.parser;
import com.drateto.variable.object.nativeafter.ADCompany;
import com.drateto.variable.object.nativeafter.ADCompanyTypeQuoteItem;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncome;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncomeItem;
import com.drateto.variable.object.nativeafter.PMPortfolio;
import com.drateto.variable.object.nativeafter.PMPortfolioItem;
import com.drateto.variable.object.nativeafter.PMPortfolio_List;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用來解析與電文有關資料
 *
 */
public class TelegramResponseParser2 {

	/**
	 * 處理月收益
	 * 
	 * @param responseString
	 *            json字串
	 * @return ArrayList<NativeMISMonthIncome>
	 */
	public static ArrayList<NativeMISMonthIncome> parseMonthIncome(
			String responseString) {

		ArrayList<NativeMISMonthIncome> rtn_items = new ArrayList<NativeMISMonthIncome>();

		try {

			JSONObject json_root = new JSONObject(responseString)
					.getJSONObject("root");

			// 錯誤訊息
			if (!json_root.has("rc") || "000".equals(json_root.getString("rc"))) {

				JSONArray items = null;

				if (json_root.has("item")) {
					items = json_root.getJSONArray("item");
				}

				if (items != null) {

					// An empty "item" array gives 0 pages and returns an empty list, not null.
					int count_a = items.length();

					// Upper bound on pages is ceil(count/12), at most 12 months per page. For
					// example, 30 items give 2 full pages plus a remainder of 6, so 3 pages.
					int totalPage = count_a / 12;
					int remPage = count_a % 12;

					if (remPage > 0) {
						totalPage += 1;
					}

					int el_pos = 0;

					for (int i = 0; i < totalPage; i++) {

						NativeMISMonthIncome nativeout = new NativeMISMonthIncome();

						nativeout.items = new ArrayList<NativeMISMonthIncomeItem>();

						// 前一筆資料的年份, 年份不同時換頁
						String lastYear = "";

						for (int j = 0; j < 12; j++) {

							NativeMISMonthIncomeItem item = new NativeMISMonthIncomeItem();

							// An element without "a" ends the current page. The item is not added,
							// so its "-" date is never stored.
							if (!((JSONObject) items.get(el_pos)).has("a")) {
								item.date = "-";
								break;
							}

							item.date = ((JSONObject) items.get(el_pos))
									.getString("a").trim();
							// The year is the first 4 characters of "a". After trimming, "a" must
							// be at least 4 characters long. A shorter value throws
							// StringIndexOutOfBoundsException, which the JSONException handler
							// does not catch.
							String year = ((JSONObject) items.get(el_pos))
									.getString("a").trim().substring(0, 4);

							// A page also ends when the year changes. The break comes before
							// el_pos advances, so the element with the new year becomes the first
							// item of the next page.
							if (!"".equals(lastYear)) {
								if (!lastYear.equals(year)) {
									break;
								}

							}

							item.income = ((JSONObject) items.get(el_pos))
									.optString("b", "-").trim();
							item.total_income = ((JSONObject) items
									.get(el_pos)).optString("c", "-").trim();
							item.add_rate = ((JSONObject) items.get(el_pos))
									.optString("d", "-").trim();
							item.year_add_rate = ((JSONObject) items
									.get(el_pos)).optString("e", "-").trim();
							item.month_price = ((JSONObject) items.get(el_pos))
									.optString("f", "-").trim();
							item.total_year_add_rate = ((JSONObject) items
									.get(el_pos)).optString("g", "-").trim();

							nativeout.items.add(item);

							// el_pos stops at the last index instead of running past it. After the
							// last element is added, both loops end.
							if (el_pos < count_a - 1) {
								el_pos++;
							} else {
								break;
							}

							// lastYear is set only after a successful add, so the first item of
							// every page never triggers the year check.
							lastYear = year;
						}

						rtn_items.add(nativeout);

						if (el_pos >= count_a - 1) {
							break;
						}

					}

				} else {
					rtn_items = null;
				}
			} else {
				rtn_items = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			rtn_items = null;
		}

		return rtn_items;

	}

	/**
	 * 處理公司資料
	 * 
	 * @param responseString
	 *            json字串
	 * @return ADCompany
	 */
	public static ADCompany parseCompany(String responseString) {

		ADCompany company = new ADCompany();

		try {

			JSONObject json_root = new JSONObject(responseString)
					.getJSONObject("root");

			// 錯誤訊息
			if (!json_root.has("rc") || "000".equals(json_root.getString("rc"))) {

				JSONArray items = null;

				if (json_root.has("item")) {
					items = json_root.getJSONArray("item");
				}

				if (items != null) {

					company.item_company = new ArrayList<String>();
					company.item_communication = new ArrayList<String>();
					company.item_type_quote = new ArrayList<ADCompanyTypeQuoteItem>();

					int count_a = items.length();

					// Each element always adds 6 entries (a–f) to item_company and 8 entries (g–n)
					// to item_communication. A missing key stores "--" so positions stay aligned
					// across elements.
					for (int i = 0; i < count_a; i++) {

						if( ( (JSONObject) items.get(i) ).has( "a" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "a" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "b" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "b" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "c" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "c" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "d" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "d" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "e" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "e" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "f" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "f" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "g" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "g" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "h" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "h" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "i" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "i" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "j" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "j" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "k" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "k" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "l" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "l" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "m" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "m" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "n" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "n" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}

						//類股
						if( ( (JSONObject) items.get(i) ).has( "o" ) ){
							// The first ";" is turned into "++" to separate the main "code,name"
							// part from the sub-entry list. For example, "A,X;1,P;2,Q;3,R" gives
							// codes A1, A2, A3 with names P, Q, R. These are packed two per item:
							// {A1,A2} with marketName X, then {A3} with marketName "".
							String typeQuoteStr = ((JSONObject) items.get(i)).getString("o").trim().replaceFirst( ";", "++" );

							if( !typeQuoteStr.contains( "++" ) ){

								if( typeQuoteStr.contains( "," ) ){
									// With no ";", only the text after the first comma is kept as
									// the item's name.
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem( typeQuoteStr.split( "," )[1] );
									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}else{
									company.item_type_quote.add( new ADCompanyTypeQuoteItem() );
								}
							}else{
								String typeQuoteMainCode = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[0];
								// The main part and every sub-entry must contain a comma.
								// Otherwise split(",")[1] throws ArrayIndexOutOfBoundsException,
								// which is not caught here.
								String typeQuoteMainName = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[1];
								String[] typeQuoteASubString = typeQuoteStr.substring( typeQuoteStr.indexOf( "++" ) + 2 ).split( ";" );
								String[] typeQuoteCode = new String[ typeQuoteASubString.length ];
								String[] typeQuoteName = new String[ typeQuoteASubString.length ];

								for( int j = 0; j < typeQuoteASubString.length; j++ ){
									typeQuoteCode[ j ] = typeQuoteMainCode + typeQuoteASubString[ j ].split( "," )[0];
									typeQuoteName[ j ] = typeQuoteASubString[ j ].split( "," )[1];
								}

								// count = ceil(sub-entries / 2), since each item holds two
								// sub-entries. For example, 3 entries give 2 items.
								int count = typeQuoteCode.length / 2;

								if( typeQuoteCode.length % 2 > 0 ){
									count++;
								}

								for( int j = 0; j < count; j++ ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem();

									// Only the first item of the group carries the main name. The
									// following items get "" so they display as continuation rows.
									if( j == 0 ){
										adCompanyTypeQuoteItem.marketName = typeQuoteMainName;
									}else{
										adCompanyTypeQuoteItem.marketName = "";
									}

									adCompanyTypeQuoteItem.typeNames = new ArrayList<String>();
									adCompanyTypeQuoteItem.typeQuoteCodes = new ArrayList<String>();

									// For an odd number of sub-entries, the last item holds a
									// single entry.
									if( ( j * 2 ) + 1 >= typeQuoteCode.length ){
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );
									}else{
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );

										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  ( j * 2 ) + 1 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) + 1 ] );
									}

									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}
							}
						}else{
							// When the key is absent, one placeholder item labelled with the
							// category is added. This way every category (o, p, q, r) always
							// contributes at least one entry, in that fixed order.
							company.item_type_quote.add( new ADCompanyTypeQuoteItem( "類股" ) );
						}

						//產業股
						if( ( (JSONObject) items.get(i) ).has( "p" ) ){
							String typeQuoteStr = ((JSONObject) items.get(i)).getString( "p" ).trim().replaceFirst( ";", "++" );

							if( !typeQuoteStr.contains( "++" ) ){

								if( typeQuoteStr.contains( "," ) ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem( typeQuoteStr.split( "," )[1] );
									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}else{
									company.item_type_quote.add( new ADCompanyTypeQuoteItem() );
								}
							}else{
								String typeQuoteMainCode = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[0];
								String typeQuoteMainName = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[1];
								String[] typeQuoteASubString = typeQuoteStr.substring( typeQuoteStr.indexOf( "++" ) + 2 ).split( ";" );
								String[] typeQuoteCode = new String[ typeQuoteASubString.length ];
								String[] typeQuoteName = new String[ typeQuoteASubString.length ];

								for( int j = 0; j < typeQuoteASubString.length; j++ ){
									typeQuoteCode[ j ] = typeQuoteMainCode + typeQuoteASubString[ j ].split( "," )[0];
									typeQuoteName[ j ] = typeQuoteASubString[ j ].split( "," )[1];
								}

								int count = typeQuoteCode.length / 2;

								if( typeQuoteCode.length % 2 > 0 ){
									count++;
								}

								for( int j = 0; j < count; j++ ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem();

									if( j == 0 ){
										adCompanyTypeQuoteItem.marketName = typeQuoteMainName;
									}else{
										adCompanyTypeQuoteItem.marketName = "";
									}

									adCompanyTypeQuoteItem.typeNames = new ArrayList<String>();
									adCompanyTypeQuoteItem.typeQuoteCodes = new ArrayList<String>();

									if( ( j * 2 ) + 1 >= typeQuoteCode.length ){
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );
									}else{
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );

										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  ( j * 2 ) + 1 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) + 1 ] );
									}

									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}
							}
						}else{
							company.item_type_quote.add( new ADCompanyTypeQuoteItem( "產業股" ) );
						}

						//集團股
						if( ( (JSONObject) items.get(i) ).has( "q" ) ){
							String typeQuoteStr = ((JSONObject) items.get(i)).getString( "q" ).trim().replaceFirst( ";", "++" );

							if( !typeQuoteStr.contains( "++" ) ){

								if( typeQuoteStr.contains( "," ) ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem( typeQuoteStr.split( "," )[1] );
									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}else{
									company.item_type_quote.add( new ADCompanyTypeQuoteItem() );
								}

							}else{
								String typeQuoteMainCode = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[0];
								String typeQuoteMainName = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[1];
								String[] typeQuoteASubString = typeQuoteStr.substring( typeQuoteStr.indexOf( "++" ) + 2 ).split( ";" );
								String[] typeQuoteCode = new String[ typeQuoteASubString.length ];
								String[] typeQuoteName = new String[ typeQuoteASubString.length ];

								for( int j = 0; j < typeQuoteASubString.length; j++ ){
									typeQuoteCode[ j ] = typeQuoteMainCode + typeQuoteASubString[ j ].split( "," )[0];
									typeQuoteName[ j ] = typeQuoteASubString[ j ].split( "," )[1];
								}

								int count = typeQuoteCode.length / 2;

								if( typeQuoteCode.length % 2 > 0 ){
									count++;
								}

								for( int j = 0; j < count; j++ ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem();

									if( j == 0 ){
										adCompanyTypeQuoteItem.marketName = typeQuoteMainName;
									}else{
										adCompanyTypeQuoteItem.marketName = "";
									}

									adCompanyTypeQuoteItem.typeNames = new ArrayList<String>();
									adCompanyTypeQuoteItem.typeQuoteCodes = new ArrayList<String>();

									if( ( j * 2 ) + 1 >= typeQuoteCode.length ){
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );
									}else{
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );

										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  ( j * 2 ) + 1 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) + 1 ] );
									}

									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}
							}
						}else{
							company.item_type_quote.add( new ADCompanyTypeQuoteItem( "集團股" ) );
						}

						//概念股
						if( ( (JSONObject) items.get(i) ).has( "r" ) ){
							String typeQuoteStr = ((JSONObject) items.get(i)).getString( "r" ).trim().replaceFirst( ";", "++" );

							if( !typeQuoteStr.contains( "++" ) ){

								if( typeQuoteStr.contains( "," ) ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem( typeQuoteStr.split( "," )[1] );
									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}else{
									company.item_type_quote.add( new ADCompanyTypeQuoteItem() );
								}
							}else{
								String typeQuoteMainCode = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[0];
								String typeQuoteMainName = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[1];
								String[] typeQuoteASubString = typeQuoteStr.substring( typeQuoteStr.indexOf( "++" ) + 2 ).split( ";" );
								String[] typeQuoteCode = new String[ typeQuoteASubString.length ];
								String[] typeQuoteName = new String[ typeQuoteASubString.length ];

								for( int j = 0; j < typeQuoteASubString.length; j++ ){
									typeQuoteCode[ j ] = typeQuoteMainCode + typeQuoteASubString[ j ].split( "," )[0];
									typeQuoteName[ j ] = typeQuoteASubString[ j ].split( "," )[1];
								}

								int count = typeQuoteCode.length / 2;

								if( typeQuoteCode.length % 2 > 0 ){
									count++;
								}

								for( int j = 0; j < count; j++ ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem();

									if( j == 0 ){
										adCompanyTypeQuoteItem.marketName = typeQuoteMainName;
									}else{
										adCompanyTypeQuoteItem.marketName = "";
									}

									adCompanyTypeQuoteItem.typeNames = new ArrayList<String>();
									adCompanyTypeQuoteItem.typeQuoteCodes = new ArrayList<String>();

									if( ( j * 2 ) + 1 >= typeQuoteCode.length ){
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );
									}else{
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );

										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  ( j * 2 ) + 1 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) + 1 ] );
									}

									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}
							}
						}else{
							company.item_type_quote.add( new ADCompanyTypeQuoteItem( "概念股" ) );
						}
					}
				}else {
					company = null;
				}
			}else {
				company = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			company = null;
		}

		return company;

	}

	/**
	 * 處理投組歷史收益
	 *
	 * @param responseString
	 */
	public static PMPortfolio parsePortfolio(String responseString) {

		PMPortfolio pmProtfolio = new PMPortfolio();

		try {

			JSONObject json_root = new JSONObject(responseString)
					.getJSONObject("root");

			// 錯誤訊息
			if (!json_root.has("rc") || "000".equals(json_root.getString("rc"))) {

				pmProtfolio.date = json_root.optString("ym", "_").trim();
				pmProtfolio.totalMoney = json_root.optString("m", "_").trim();
				pmProtfolio.totalYearMoney = json_root.optString("yearm", "_").trim();
				pmProtfolio.monthAddRate = json_root.optString("p", "_").trim();

				JSONArray item_n = null;
				String[] n = null;
				//判斷有 btype 這個 tag
				if ( json_root.has( "btype" )) {
					item_n = json_root.getJSONArray( "btype" );
				}

				// n stays null when "btype" is absent. The page loop below reads n.length, so an
				// "item" array is only handled when "btype" is present too.
				if( item_n != null ){
					n = new String[ item_n.length() ];

					for( int i = 0; i < item_n.length(); i++ ){
						n[ i ] = ( (JSONObject) item_n.get( i ) ).optString( "n", "-" ).trim();
					}
				}
				JSONArray items = null;

				if (json_root.has("item")) {
					items = json_root.getJSONArray("item");
				}

				if (items != null) {

					int count_a = items.length();

					int pageCounts = 0; //總共有多少頁
					String tempDate = "-";
					int listCounts = 0; //每頁的item為多少
					ArrayList<Integer> listCount_in_page = new ArrayList<Integer>();

					// First pass: split the items into runs of consecutive equal dates "a".
					// listCount_in_page stores the size of each run. For example, dates A, A, -, B
					// give sizes [3,1] and pageCounts 2.
					for( int i = 0; i < count_a; i++ ){

						String date = ((JSONObject) items.get(i)).optString("a","-").trim();

						if( !"-".equals( tempDate ) && !"-".equals( date ) ){

							if( !tempDate.equals( date ) ){
								listCount_in_page.add(listCounts);
								// The element that starts a new date begins the next run and
								// counts as its first item.
								listCounts = 0 + 1;
								pageCounts++;
							}else{
								listCounts++;
							}
						}else{
							listCounts++;
						}
						// The last run is stored when the final element is reached, because no
						// later date change will store it.
						if (i == count_a - 1) {
							pageCounts++;
							listCount_in_page.add(listCounts);
						}
						// A "-" date inherits the previous date, so it stays in the current run
						// instead of starting a new one.
						if (date.equals("-")) {
							date = tempDate;
						}
						tempDate = date;

					}

					// This is the element count, not the page count. It is used below as a
					// position limit for el_pos.
					int totalPage = items.length();
					int el_pos = 0;

					pmProtfolio.items = new ArrayList<PMPortfolio_List>();

					for (int i = 0; i < pageCounts; i++) {

						PMPortfolio_List nativeout = new PMPortfolio_List();

						nativeout.list = new ArrayList<PMPortfolioItem>();
						String date = "-";

						// Each page gets one entry per btype name, in btype order, whatever order
						// the items in the run have.
						for (int j = 0; j < n.length; j++) {

							// The page date comes from the run's first element. If that element
							// has no "a", or "a" is "-", the page is still added but its list is
							// empty.
							if (j == 0) {
								if (((JSONObject) items.get(el_pos)).has("a")) {
									date = ((JSONObject) items.get(el_pos))
											.optString("a", "-").trim();
								} else {
									break;
								}
								if (date.equals("-")) {
									break;
								}

							}

							PMPortfolioItem item = new PMPortfolioItem();

							boolean isFindItem = false;

							// Only the current run's elements are searched, starting at el_pos.
							// "b" is compared untrimmed against the trimmed btype name.
							for (int count = 0; count < listCount_in_page.get(i); count++) {

								if (((JSONObject) items.get(el_pos + count))
										.optString("b", "-").equals(n[j])) {

									JSONObject json_item = ((JSONObject) items
											.get(el_pos + count));

									item.date = date;
									item.itemName = n[j];
									item.money = json_item.optString("c", "-")
											.trim();
									item.rate = json_item.optString("d", "-")
											.trim();

									nativeout.list.add(item);
									isFindItem = true;
								}
							}

							// A btype name with no matching item still gets a row, with money and
							// rate set to "-".
							if (!isFindItem) {
								item.date = date;
								item.itemName = n[j];
								item.money = "-";
								item.rate = "-";

								nativeout.list.add(item);
							}
						}

						// Skip to the first element of the next date run.
						el_pos = el_pos + listCount_in_page.get(i);

						pmProtfolio.items.add(nativeout);

						if (el_pos >= totalPage - 1) {
							break;
						}
					}

					//找出最小與最大值
					float maxValue = 0;
					float minValue = 0;

					String item = pmProtfolio.items.get(0).list.get(0).money.replaceAll(",", "");

					for( int i = 0; i < pmProtfolio.items.size(); i++ ){

						for( int j = 0; j < pmProtfolio.items.get(i).list.size(); j++ ){

							// Commas are removed first, so "1,234" parses as 1234. Rows with "-"
							// are skipped. Any other non-numeric text throws
							// NumberFormatException, which is not caught here.
							String tempValue = pmProtfolio.items.get(i).list.get(j).money.replaceAll(",", "");

							if( tempValue.equals( "-" ) ){

							}else{
								// maxValue starts at 0, so it never goes below 0.
								if( maxValue < Float.parseFloat( tempValue ) ){
									maxValue = Float.parseFloat( tempValue );
								}

								// 0 doubles as "no minimum yet". A money of exactly 0 is therefore
								// replaced by the next value seen.
								if( minValue == 0f ){
									minValue = Float.parseFloat( tempValue );
								}else{
									if( minValue > Float.parseFloat( tempValue ) ){
										minValue = Float.parseFloat( tempValue );
									}
								}
							}
						}
					}

					pmProtfolio.maxMoney = maxValue;
					pmProtfolio.minMoney = minValue;
				}else{
					pmProtfolio = null;
				}
			}else{
				pmProtfolio = null;
			}
		} catch (JSONException e) {
			pmProtfolio = null;
			e.printStackTrace();
		}

		return pmProtfolio;
	}
}
