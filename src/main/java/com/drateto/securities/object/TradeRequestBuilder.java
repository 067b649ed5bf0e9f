/*
 * Turns the order held in the static rawData into the plain request text for one of several
 * trading back ends. buildRequest first tries to translate the order as JSON through a script.
 * Only when that script fails to load does it pick a builder by the upper-cased tp_type, and each
 * builder then picks a record layout by kindIndex. Every builder reads the same rawData and
 * returns two strings, which are identical except for PLS stock orders and all TCS kinds. rawData
 * must be set before each call and is cleared after it, so calls must not overlap. Some builders
 * also change shared singletons: SKIS sets TPParameters flags and MLS uses up Properties.label.
 */
package com.drateto.securities.object;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.securities.utility.Md5Digest;
import com.drateto.securities.utility.ScriptTranslator;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import org.json.JSONObject;

/**
 * Has no instance state: every member is static, so the builders share data only through rawData
 * and the singletons they call, and two threads building at once would read the same order.
 */
public class TradeRequestBuilder {

    /**
     * Codes returned by resolveMarketType and compared in buildMlsPacket to choose between the two
     * field-naming styles and the optional fields. They are static but not final, so an assignment
     * anywhere would change the mapping used for every later order.
     */
    private static int TYPE_DEFAULT = 0;
    private static int TYPE_AFTER = 1;
    private static int TYPE_SHARE = 2;
    private static int TYPE_NORMAL_06 = 3;
    private static int TYPE_SHARE_06 = 4;

    /**
     * 下單資料,組完封包後會被清為 null
     */
    public static TradeOrder rawData = null;

    /**
     * Returns the two request strings for the current rawData. The script path wins whenever
     * PlaintextFunction.js loads, whatever tp_type says. Otherwise tp_type is compared
     * case-insensitively with the ten builder names. An unmatched tp_type returns an array of two
     * nulls, while a builder that does not know kindIndex returns either a zero-length array or
     * two empty strings. rawData is only cleared after a normal return, so an exception thrown by
     * a builder leaves the order in place.
     */
    public static String[] buildRequest(Context context, String tp_type, String kindIndex, long serverDifTime) {
        String plain_data[] = new String[2];
        // A new ScriptTranslator is built and loadScript is called on every request, so the script
        // is never kept between calls here.
        ScriptTranslator translator = new ScriptTranslator(context, "PlaintextFunction.js");
        if (translator.loadScript()) {
            // The script receives the order, the kind and the time offset under the keys "0", "1"
            // and "2". If rawData is null, toJson throws inside the try; the exception is printed,
            // the later puts are skipped, and the script is still called with whatever object was
            // built.
            JSONObject params = new JSONObject();
            try {
                params.put("0", rawData.toJson());
                params.put("1", kindIndex);
                params.put("2", serverDifTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The script path yields one string and stores it in both entries, so callers that use
            // the second entry get the same text.
            plain_data[0] = plain_data[1] = translator.translateToString(params);
        } else if (tp_type.toUpperCase().equals("PLS")) {
            plain_data = buildPlsPacket(kindIndex);
        } else if (tp_type.toUpperCase().equals("TCS")) {
            plain_data = buildTcsPacket(kindIndex, serverDifTime);
        } else if (tp_type.toUpperCase().equals("CSC")) {
            plain_data = buildPipePacket(kindIndex, serverDifTime);
        } else if (tp_type.toUpperCase().equals("DCN")) {
            plain_data = buildCommaPacket(kindIndex);
        } else if (tp_type.toUpperCase().equals("SKIS")) {
            plain_data = buildSkisPacket(kindIndex);
        } else if (tp_type.toUpperCase().equals("SLS")) {
            plain_data = buildSlsPacket(kindIndex, serverDifTime);
        } else if (tp_type.toUpperCase().equals("MLS")) {
            plain_data = buildMlsPacket(kindIndex, serverDifTime);
        } else if (tp_type.toUpperCase().equals("HNS")) {
            plain_data = buildHnsPacket(kindIndex, serverDifTime);
        } else if (tp_type.toUpperCase().equals("FUL")) {
            plain_data = buildFulPacket(kindIndex, serverDifTime);
        } else if (tp_type.toUpperCase().equals("FSC")) {
            plain_data = buildFscPacket(kindIndex, serverDifTime);
        }
        // The order is cleared after every successful build, script path included, so the caller
        // must set rawData again before the next request.
        rawData  = null;
        return plain_data;
    }

    //PLS Packet: 第1行為主封包, 第2行為主封包再加上帳號資訊
    private static String[] buildPlsPacket(String kindIndex) {
        // Builds fixed-width records by appending fields in a fixed order. Kinds 1 to 3 are stock
        // records and kinds 4 to 7 are futures and options records; any other kind returns a
        // zero-length array. Several mappings append nothing when no branch matches, for example
        // an unknown action or trade type, and that shifts every later column of the record.
        TradeOrder raw = rawData;
        String plain_data[] = new String[0];
        // Stock kinds share one layout; the first entry ends with the constant tail and the second
        // adds the padded account id after it.
        if (kindIndex.equals("1") || kindIndex.equals("2") || kindIndex.equals("3")) {
            plain_data = new String[2];
            //#1.組成accout資訊
            StringBuffer accountSB = new StringBuffer();
            accountSB.append(raw.getAccountType());
            accountSB.append(raw.getAccountBid());
            accountSB.append(raw.getAccountAc());
            // A missing second account is replaced by three spaces, so this position keeps its
            // width only when the stored value is also three characters.
            if (raw.getAccountSecondAc()!=null)
                accountSB.append(raw.getAccountSecondAc());
            else
                accountSB.append("   ");
            accountSB.append("       ");
            accountSB.append(raw.getStockMarket());
            // Action 1 appends "00", 2 appends "03" and 3 appends "04". The futures branch below
            // maps action 2 differently, so the two tables must be changed separately.
            if (raw.getStockAction() == 1) {
                accountSB.append("00");
            } else if (raw.getStockAction() == 2) {
                accountSB.append("03");
            } else if (raw.getStockAction() == 3) {
                accountSB.append("04");
            }
            // Trade types 33, 34 and 35 become "0", "3" and "4"; any other type leaves this
            // one-character field out.
            if(raw.getStockTradeType()==33) {
                accountSB.append("0");
            }else if(raw.getStockTradeType()==34){
                accountSB.append("3");
            }else if(raw.getStockTradeType()==35){
                accountSB.append("4");
            }
            // The stock id is right-padded with spaces to 12 characters, for example "1234" plus
            // eight spaces. A longer id is kept whole and widens the record.
            String raw_t = raw.getStockId();
            while (raw_t.length() < 12) {
                raw_t += " ";
            }
            accountSB.append(raw_t);
            // Price type 49 appends "H", 50 appends "-" and 51 appends "L"; 52 and every other
            // type append a single space, so the field is always one character.
            if (raw.getStockPriceType() == 49) {
                accountSB.append("H");
            } else if (raw.getStockPriceType() == 50) {
                accountSB.append("-");
            } else if (raw.getStockPriceType() == 51) {
                accountSB.append("L");
            } else if (raw.getStockPriceType() == 52) {
                accountSB.append(" ");
            }else {
                accountSB.append(" ");
            }
            // Converts the price to an integer count of hundredths. "12" gains "00" and becomes
            // "1200". "12.5" loses the dot and gains "0" to become "1250". "12.34" simply loses
            // the dot and becomes "1234". "12.345" loses the dot and its last digit and becomes
            // "1234".
            StringBuffer price = new StringBuffer(raw.getStockPrice());
            int dot = price.indexOf(".");
            if (dot == -1) {
                price.append("0");
                price.append("0");
            } else if (dot == price.length() - 2) {
                price.delete(dot, dot + 1);
                price.append("0");
            } else if (dot == price.length() - 3) {
                price.delete(dot, dot + 1);
            } else if (dot == price.length() - 4) {
                price.delete(dot, dot + 1);
                price.delete(price.length() - 1, price.length());
            }
            // The hundredths value is zero-padded to seven digits, so 1250 becomes "0001250". A
            // price with four or more decimals keeps its dot, and an empty price stays empty, so
            // Integer.parseInt throws NumberFormatException for both.
            accountSB.append(String.format("%1$07d", Integer.parseInt(price.toString())));
            // For action 2 on the share market the quantity sent is the difference between
            // getAccountENumber and the order quantity. For example "1000" and 400 give 600, which
            // is written as "00000600". A non-numeric ENumber throws NumberFormatException.
            int orderSum = raw.getStockOrderSum();
            if (raw.getStockAction() == 2 && raw.getStockMarket().equals("S_MARKET_SHARE")) {
                orderSum = Integer.parseInt(raw.getAccountENumber()) - raw.getStockOrderSum();

            }
            accountSB.append(String.format("%1$08d", orderSum));
            // Side 65 appends "B" and 66 appends "S"; any other value omits the field.
            if (raw.getStockBs() == 65) {
                accountSB.append("B");
            } else if (raw.getStockBs() == 66) {
                accountSB.append("S");
            }

            // An empty or null order number is replaced by five spaces. Any other value is
            // appended as it is, with no padding or truncation.
            if (raw.getStockOdo()==null||raw.getStockOdo().equals(""))
                accountSB.append("     ");
            else
                accountSB.append(raw.getStockOdo());

            // The trade date is followed by ten spaces and the constant "53" that closes both
            // entries.
            accountSB.append(raw.getTradeDate());
            accountSB.append("          ");

            accountSB.append("53");
            // The first entry is taken before the account is appended. The same buffer is then
            // extended, so the second entry always starts with the full first entry.
            plain_data[0] = accountSB.toString();
            //#2.第2行再補上帳號
            String raw_k = raw.getAccountId();
            while (raw_k.length() < 14) {
                raw_k += " ";
            }
            plain_data[1] = accountSB.append(raw_k).toString();

        } else if (kindIndex.equals("4") || kindIndex.equals("5") || kindIndex.equals("6") || kindIndex.equals("7")) {
            // Futures and options share one layout, and both entries are the same string.
            plain_data = new String[2];
            StringBuffer accountSB = new StringBuffer();
            // Unlike the stock branch, action 2 maps to "05" and action 4 adds "07". Action 3
            // still maps to "04", and any other action appends nothing.
            accountSB.append(raw.getAccountCombination());
            if (raw.getStockAction() == 1) {
                accountSB.append("00");
            } else if (raw.getStockAction() == 3) {
                accountSB.append("04");
            } else if (raw.getStockAction() == 2) {
                accountSB.append("05");
            } else if (raw.getStockAction() == 4) {
                accountSB.append("07");
            }

            // The order counts as an option exactly when it has a non-empty first strike price
            // (FoPrice1). This flag decides the product id form, the open/close field and several
            // paddings below.
            boolean isOption = false;
            if (raw.getFoPrice1() != null && !raw.getFoPrice1().equals("")) {
                isOption = true;
            }
            String first_leg_price = "";
            String second_leg_price = "";


            // For a future with ACCInfo.isFutureShort set and a settle code containing "W", the
            // text between the first and second "W" is appended to the item. For example, item
            // "AB" with a settle code ending in "W2" gives "AB2". The inner test repeats the outer
            // one and changes nothing.
            if (!isOption) {
                String new_item = raw.getFoItem();
                if (ACCInfo.getInstance().isFutureShort() && raw.getFoSettleCode().contains("W")) {
                    if (!isOption && raw.getFoSettleCode().contains("W")) {
                        new_item = raw.getFoItem() + raw.getFoSettleCode().split("W")[1];
                    }
                }
                first_leg_price = new_item;
            } else {
                // An option leg uses the id built by SecurityUtil.getOptionId from the item and
                // the settle code.
                first_leg_price = SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode());
            }
            StringBuffer sb_first_price = new StringBuffer(first_leg_price);
            // An option id is only right-padded to six characters. A future id first gets the "FI"
            // prefix if it does not already start with it, so "AB" becomes "FIAB  ". substring(0,
            // 2) throws StringIndexOutOfBoundsException for an id shorter than two characters.
            if (raw.getFoPrice1() != null && !raw.getFoPrice1().equals("")) {
                for (int k = sb_first_price.length(); k < 6; k++) {
                    sb_first_price.append(" ");
                }

            } else {
                if (!sb_first_price.substring(0, 2).equals("FI")) {
                    sb_first_price.insert(0, "FI");
                }
                for (int k = sb_first_price.length(); k < 6; k++) {
                    sb_first_price.append(" ");
                }
            }

            accountSB.append(sb_first_price.toString());

            // An empty call/put marker keeps its one-character slot as a space.
            if (raw.getFoCp1().equals("")) {
                accountSB.append(" ");
            } else {
                accountSB.append(raw.getFoCp1());
            }

            // Only the first six characters of the settle code are sent, so a shorter settle code
            // throws StringIndexOutOfBoundsException.
            String raw_d = raw.getFoSettleCode().substring(0, 6);

            accountSB.append(raw_d);

            // An empty strike price becomes eight spaces. Otherwise the strike is scaled to
            // thousandths: "100" becomes "100000", "99.5" becomes "99500", "1.25" becomes "1250",
            // and "1.2345" loses its dot and last digit to become "1234". The result is
            // zero-padded to eight digits.
            if (raw.getFoPrice1().equals("")) {
                accountSB.append("        ");
            } else {

                StringBuffer raw_p1 = new StringBuffer(raw.getFoPrice1());
                int raw_dot1 = raw_p1.indexOf(".");
                if (raw_dot1 == -1) {
                    raw_p1.append("0");
                    raw_p1.append("0");
                    raw_p1.append("0");
                } else if (raw_dot1 == raw_p1.length() - 2) {
                    raw_p1.delete(raw_dot1, raw_dot1 + 1);
                    raw_p1.append("0");
                    raw_p1.append("0");
                } else if (raw_dot1 == raw_p1.length() - 3) {
                    raw_p1.delete(raw_dot1, raw_dot1 + 1);
                    raw_p1.append("0");
                } else if (raw_dot1 == raw_p1.length() - 4) {
                    raw_p1.delete(raw_dot1, raw_dot1 + 1);
                } else if (raw_dot1 == raw_p1.length() - 5) {
                    raw_p1.delete(raw_dot1, raw_dot1 + 1);
                    raw_p1.delete(raw_p1.length() - 1, raw_p1.length());
                }
                accountSB.append(String.format("%1$08d", Integer.parseInt(raw_p1.toString())));
            }

            boolean is_M = false;
            // Price "M" is sent as eight zeros and sets is_M, which later writes "1" instead of
            // "2" in the price-kind slot. Any other price goes through the same thousandths
            // scaling as the strike, so "15.5" becomes "00015500".
            if (raw.getFoPrice().equals("M")) {
                accountSB.append("00000000");
                is_M = true;
            } else {
                StringBuffer price = new StringBuffer(raw.getFoPrice());
                int dot = price.indexOf(".");
                if (dot == -1) {
                    price.append("0");
                    price.append("0");
                    price.append("0");
                } else if (dot == price.length() - 2) {
                    price.delete(dot, dot + 1);
                    price.append("0");
                    price.append("0");
                } else if (dot == price.length() - 3) {
                    price.delete(dot, dot + 1);
                    price.append("0");
                } else if (dot == price.length() - 4) {
                    price.delete(dot, dot + 1);
                } else if (dot == price.length() - 5) {
                    price.delete(dot, dot + 1);
                    price.delete(price.length() - 1, price.length());
                }

                accountSB.append(String.format("%1$08d", Integer.parseInt(price.toString())));
                is_M = false;
            }

            // The volume is parsed and zero-padded to three digits, for example "5" becomes "005".
            // A volume above 999 widens the field, and a non-numeric volume throws
            // NumberFormatException.
            String raw_q = String.format("%1$03d", Integer.parseInt(raw.getFoVol()));
            accountSB.append(raw_q);

            accountSB.append(raw.getFoBs1());


            // A second leg exists exactly when the second side (FoBs2) is non-empty. The same flag
            // later decides whether the quantity is repeated for that leg.
            boolean is_needs_leg2 = false;
            if (!raw.getFoBs2().equals(""))
                is_needs_leg2 = true;
            else
                is_needs_leg2 = false;
            if (is_needs_leg2) {
                String new_item = raw.getFoItem();
                // Same week-suffix rule as the first leg, but it reads the second date (FoDate2),
                // so each leg can carry its own suffix.
                if (ACCInfo.getInstance().isFutureShort() && raw.getFoDate2().contains("W")) {
                    if (!isOption && raw.getFoDate2().contains("W")) {
                        new_item = raw.getFoItem() + raw.getFoDate2().split("W")[1];
                    }
                }
                if (isOption) {
                    second_leg_price = SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoDate2());
                } else {
                    second_leg_price = new_item;
                }
                StringBuffer sb_second_price = new StringBuffer(second_leg_price);
                // The second id is padded the same way as the first, but whether "FI" is added
                // depends on FoPrice2 being empty rather than on isOption.
                if (raw.getFoPrice2() != null && !raw.getFoPrice2().equals("")) {
                    for (int k = sb_second_price.length(); k < 6; k++) {
                        sb_second_price.append(" ");
                    }
                } else {
                    if (!sb_second_price.substring(0, 2).equals("FI")) {
                        sb_second_price.insert(0, "FI");
                    }
                    for (int k = sb_second_price.length(); k < 6; k++) {
                        sb_second_price.append(" ");
                    }
                }
                accountSB.append(sb_second_price.toString());
            } else {
                // Without a second leg the six-character id slot is filled with spaces.
                accountSB.append("      ");
            }
            if (raw.getFoCp2().equals("")) {
                accountSB.append(" ");
            } else {
                accountSB.append(raw.getFoCp2());
            }

            // The second date contributes its first six characters, or six spaces when it is
            // empty.
            if (raw.getFoDate2().equals("")) {
                accountSB.append("      ");
            } else {
                String raw_d2 = raw.getFoDate2().substring(0, 6);
                accountSB.append(raw_d2);
            }

            // The second strike uses the same thousandths scaling as the first, or eight spaces
            // when it is empty.
            if (raw.getFoPrice2().equals("")) {
                accountSB.append("        ");
            } else {

                StringBuffer raw_p2 = new StringBuffer(raw.getFoPrice2());
                int raw_dot2 = raw_p2.indexOf(".");
                if (raw_dot2 == -1) {
                    raw_p2.append("0");
                    raw_p2.append("0");
                    raw_p2.append("0");
                } else if (raw_dot2 == raw_p2.length() - 2) {
                    raw_p2.delete(raw_dot2, raw_dot2 + 1);
                    raw_p2.append("0");
                    raw_p2.append("0");
                } else if (raw_dot2 == raw_p2.length() - 3) {
                    raw_p2.delete(raw_dot2, raw_dot2 + 1);
                    raw_p2.append("0");
                } else if (raw_dot2 == raw_p2.length() - 4) {
                    raw_p2.delete(raw_dot2, raw_dot2 + 1);
                } else if (raw_dot2 == raw_p2.length() - 5) {
                    raw_p2.delete(raw_dot2, raw_dot2 + 1);

                    raw_p2.delete(raw_p2.length() - 1, raw_p2.length());
                }

                accountSB.append(String.format("%1$08d", Integer.parseInt(raw_p2.toString())));
            }
            // The second leg always repeats the first leg's three-digit quantity; a single-leg
            // order gets three spaces here.
            if (is_needs_leg2) {
                accountSB.append(raw_q);
            } else {
                accountSB.append("   ");
            }
            if (raw.getFoBs2().equals("")) {
                accountSB.append(" ");
            } else {
                accountSB.append(raw.getFoBs2());
            }


            // For options, "新倉" writes "0", "平倉" writes "1", a one-character kind is copied as it
            // is, and anything else writes a space. Futures always write a space here.
            if (isOption) {
                if (raw.getFoKind().equals("新倉")) {
                    accountSB.append("0");
                } else if (raw.getFoKind().equals("平倉")) {
                    accountSB.append("1");
                } else if (raw.getFoKind().length() == 1) {
                    accountSB.append(raw.getFoKind());
                } else {
                    accountSB.append(" ");
                }
            } else {
                accountSB.append(" ");
            }

            // An explicit mark wins. Otherwise only the kind "當沖" writes "Y", and every other kind
            // writes a space.
            if (raw.getFoMark() != null && !raw.getFoMark().equals("")) {
                accountSB.append(raw.getFoMark());
            } else {
                if (raw.getFoKind().equals("當沖")) {
                    accountSB.append("Y");
                } else {
                    accountSB.append(" ");
                }
            }

            // Price-kind slot: "1" when the price was "M", "2" for every other price.
            if (is_M) {
                accountSB.append("1");
            } else {
                accountSB.append("2");
            }

            // An empty order condition is kept as one space; any other value is copied without a
            // length check.
            if (raw.getFoOrcn().equals("")) {
                accountSB.append(" ");
            } else {
                accountSB.append(raw.getFoOrcn());
            }

            // The order serial is left-padded with spaces to five characters, so "12" becomes "
            // 12". A null serial becomes five spaces, and a longer serial is kept whole.
            if (raw.getFoOdoSerial() == null) {
                accountSB.append("     ");
            } else if (raw.getFoOdoSerial().length() < 5) {
                StringBuffer strODOserial = new StringBuffer(raw.getFoOdoSerial());
                for (int j = strODOserial.length(); j < 5; j++) {
                    strODOserial.insert(0, " ");
                }
                accountSB.append(strODOserial.toString());
            } else {
                accountSB.append(raw.getFoOdoSerial());
            }

            // The futures trade date is followed by the same ten spaces and "53" tail as the stock
            // layout.
            accountSB.append(raw.getFoTradeDate());

            accountSB.append("          ");

            accountSB.append("53");
            plain_data[0] = accountSB.toString();
            plain_data[1] = accountSB.toString();
        }

        return plain_data;
    }

    //TCS的兩種packet是一樣的,第2行只把分隔字元換成"|>"
    private static String[] buildTcsPacket(String kindIndex, long serverDifTime) {
        // Builds "tag=value;" records for TCS, kinds 1 to 10; any other kind returns a zero-length
        // array. Every kind starts with a kind-specific code in tag 0, the date and time from
        // SecurityUtil with colons removed, broker, account and IP, and the constant GPHONE in tag
        // 7. The second entry is the first with every ";" replaced by "|>".
        TradeOrder raw = rawData;
        String plain_data[] = new String[0];
        //new order
        if (kindIndex.equals("1")) {
            plain_data = new String[2];
            StringBuffer sb1 = new StringBuffer();
            sb1.append("0=1001;");
            // getDate and getTime are given the server time offset, and every ":" in their result
            // is removed before use.
            sb1.append("1=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + ";");// 下单时间
            sb1.append("2=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")) + ";");// 委托时间
            sb1.append("3=" + raw.getAccountBid() + ";");// 券商代碼
            sb1.append("4=" + raw.getAccountAc() + ";");// 客戶帳號
            sb1.append("6=" + raw.getAccountIp() + ";");// 通訊IP
            sb1.append("7=GPHONE;");
            //盤別
            if (raw.getStockMarket().equals("S_MARKET_NORMAL")) {
                sb1.append("15=" + "C" + ";");
            } else if (raw.getStockMarket().equals("S_MARKET_AFTER")) {
                sb1.append("15=" + "F" + ";");
            } else if (raw.getStockMarket().equals("S_MARKET_SHARE")) {
                sb1.append("15=D;");
            }
            //交易類別
            if (raw.getStockTradeType() == 33) {
                sb1.append("16=0;");
                sb1.append("400=0;");
            } else if (raw.getStockTradeType() == 34) {
                sb1.append("16=3;");
                sb1.append("400=0;");
            } else if (raw.getStockTradeType() == 35) {
                sb1.append("16=4;");
                sb1.append("400=0;");
            } else if (raw.getStockTradeType() == 36) {
                sb1.append("16=0;");
                sb1.append("400=1;");
            }
            //商品代碼
            sb1.append("17=" + raw.getStockId() + ";");
            //價格
            if (raw.getStockPriceType() == 49) {
                sb1.append("18=0;");
            } else if (raw.getStockPriceType() == 51) {
                sb1.append("18=0;");
            } else if (raw.getStockPriceType() == 52) {
                sb1.append("18=" + raw.getStockPrice() + ";");
            } else {
                sb1.append("18=0;");

            }
            //價格類型
            if (raw.getStockPriceType() == 49) {
                sb1.append("19=9;");//漲停
            } else if (raw.getStockPriceType() == 50) {
                sb1.append("19=5;");//平盤
            } else if (raw.getStockPriceType() == 51) {
                sb1.append("19=1;");//跌停
            } else if (raw.getStockPriceType() == 52) {
                if (raw.getStockPrice().equals("0")) {
                    sb1.append("19=7;");
                } else {
                    sb1.append("19=0;");//指定價
                }
            } else {
                sb1.append("19=7;");
            }
            //委託量
            sb1.append("20=" + raw.getStockOrderSum() + ";");
            //買賣
            if (raw.getStockBs() == 65) {
                sb1.append("21=B;");
            } else if (raw.getStockBs() == 66) {
                sb1.append("21=S;");
            }
            // Tag 98 is followed directly by ";239=", so the record ends without a separator and
            // the second entry ends without "|>".
            sb1.append("98=" + raw.getAccountENumber());
            sb1.append(";239=" + raw.getStockUnit());
            plain_data[0] = sb1.toString();
            // replaceAll treats ";" as a regular expression, which here matches only the literal
            // character. A ";" inside any field value is replaced as well.
            plain_data[1] = sb1.toString().replaceAll(";", "|>");
        } else if (kindIndex.equals("2")) {//cancel order
            plain_data = new String[2];
            StringBuffer sb2 = new StringBuffer();
            sb2.append("0=1002;");
            sb2.append("1=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + ";");// 下单时间
            sb2.append("2=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")) + ";");// 委托时间
            sb2.append("3=" + raw.getAccountBid() + ";");// 券商代碼
            sb2.append("4=" + raw.getAccountAc() + ";");// 客戶帳號
            sb2.append("6=" + raw.getAccountIp() + ";");// 通訊IP
            sb2.append("7=GPHONE;");
            // Cancel identifies the original order by its number and serial. Tag 15 carries the
            // market value exactly as stored, not the C/F/D letter used for new orders.
            sb2.append("22=" + raw.getStockOdo() + ";");
            sb2.append("23=" + raw.getStockOdoSerial() + ";");
            sb2.append("15=" + raw.getStockMarket() + ";");
            sb2.append("98=" + raw.getAccountENumber());
            sb2.append(";239=" + raw.getStockUnit());
            plain_data[0] = sb2.toString();
            plain_data[1] = sb2.toString().replaceAll(";", "|>");
        } else if (kindIndex.equals("3")) {//revise order
            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            sb3.append("0=1003;");
            sb3.append("1=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + ";");// 下单时间
            sb3.append("2=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")) + ";");// 委托时间
            sb3.append("3=" + raw.getAccountBid() + ";");// 券商代碼
            sb3.append("4=" + raw.getAccountAc() + ";");// 客戶帳號
            sb3.append("6=" + raw.getAccountIp() + ";");// 通訊IP
            sb3.append("7=GPHONE;");
            sb3.append("22=" + raw.getStockOdo() + ";");
            sb3.append("23=" + raw.getStockOdoSerial() + ";");
            sb3.append("20=" + raw.getStockOrderSum() + ";");
            sb3.append("15=" + raw.getStockMarket() + ";");
            sb3.append("98=" + raw.getAccountENumber());
            sb3.append(";239=" + raw.getStockUnit());
            plain_data[0] = sb3.toString();
            plain_data[1] = sb3.toString().replaceAll(";", "|>");
        } else if (kindIndex.equals("4")) {// new future order
            // New futures or options order. Tag 65 is "O" when a first strike price is present and
            // "F" otherwise.
            plain_data = new String[2];
            StringBuffer sb1 = new StringBuffer();
            sb1.append("0=1011;");
            sb1.append("1=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + ";");// 下单时间
            sb1.append("2=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")) + ";");// 委托时间
            sb1.append("3=" + raw.getAccountBid() + ";");// 券商代碼
            sb1.append("4=" + raw.getAccountAc() + ";");// 客戶帳號
            sb1.append("6=" + raw.getAccountIp() + ";");// 通訊IP
            sb1.append("7=GPHONE;");

            boolean isOption = false;
            if (raw.getFoPrice1() != null && !raw.getFoPrice1().equals("")) {
                isOption = true;
            }

            if (isOption) {
                sb1.append("65=O;");
            } else {
                sb1.append("65=F;");
            }

            if (isOption) {
                sb1.append("66=" + SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode()) + ";");
            } else {

                // The future item is translated through the TPParameters map when that map exists,
                // otherwise through the ACCInfo map. If the item has no entry, the raw item is
                // sent.
                String new_item = "";
                if (TPParameters.getInstance().getFoIdTran() != null) {
                    new_item = TPParameters.getInstance().getFoIdTran().get(raw.getFoItem());
                } else {
                    new_item = ACCInfo.getInstance().getFoidTran().get(raw.getFoItem());
                }
                if (new_item == null) {
                    new_item = raw.getFoItem();
                }

                // For short futures every "F" in the translated id is replaced by the week suffix
                // from the settle code. For example "ABF" with a settle code ending in "W1"
                // becomes "AB1".
                if (ACCInfo.getInstance().isFutureShort() && raw.getFoSettleCode().contains("W")) {
                    sb1.append("66=" + new_item.replace("F", raw.getFoSettleCode().split("W")[1]) + ";");
                } else {
                    sb1.append("66=" + new_item + ";");
                }

            }

            // Tag 67 is the first six characters of the settle code, so a shorter code throws
            // StringIndexOutOfBoundsException.
            sb1.append("67=" + raw.getFoSettleCode().substring(0, 6) + ";");
            sb1.append("68=" + raw.getFoCp1() + ";");
            sb1.append("69=" + raw.getFoBs1() + ";");
            sb1.append("70=" + raw.getFoPrice1() + ";");
            sb1.append("72=" + raw.getFoVol() + ";");
            // An empty condition sends ROD, "1" sends FOK and "2" sends IOC; any other value also
            // sends the ROD default.
            String fo_orcn = "ROD";
            if (raw.getFoOrcn().equals(""))
                fo_orcn = "ROD";
            else if (raw.getFoOrcn().equals("1"))
                fo_orcn = "FOK";
            else if (raw.getFoOrcn().equals("2"))
                fo_orcn = "IOC";

            sb1.append("73=" + fo_orcn + ";");
            // Price "M" sends 74=1 and "N" sends 74=3, each with an empty tag 75. Any other price
            // sends 74=2 with the price text in 75.
            if (raw.getFoPrice().equals("M")) {
                sb1.append("74=1;");
                sb1.append("75=;");
            } else if (raw.getFoPrice().equals("N")) {
                sb1.append("74=3;");
                sb1.append("75=;");
            } else {
                sb1.append("74=2;");
                sb1.append("75=" + raw.getFoPrice() + ";");
            }

            // "新倉", "平倉" and "當沖" send 0, 1 and 2 in tag 76; any other kind sends an empty value.
            if (raw.getFoKind().equals("新倉")) {
                sb1.append("76=0;");
            } else if (raw.getFoKind().equals("平倉")) {
                sb1.append("76=1;");
            } else if (raw.getFoKind().equals("當沖")) {
                sb1.append("76=2;");
            } else {
                sb1.append("76=;");
            }

            // A single leg sends 77=0. A two-leg option sends the strategy parsed as an int, so
            // "05" becomes "5", while a null or non-numeric strategy throws. A two-leg future
            // always sends 2.
            if (raw.getFoBs2().equals("")) {
                sb1.append("77=0;");
            } else {
                if (isOption) {
                    sb1.append("77=" + String.valueOf(Integer.parseInt(raw.getFoStrategy())) + ";");
                } else {
                    sb1.append("77=2;");
                }

                sb1.append("90=" + (isOption ? "O" : "F") + ";");
                // A second strike price selects the option id for the second leg. Without one, the
                // future id goes through the same translation and week-suffix rules as the first
                // leg, using the second date.
                if (raw.getFoPrice2() != null && !raw.getFoPrice2().equals("")) {
                    sb1.append("91=" + SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoDate2()) + ";");

                } else {
                    String new_item2 = "";
                    if (TPParameters.getInstance().getFoIdTran() != null) {
                        new_item2 = TPParameters.getInstance().getFoIdTran().get(raw.getFoItem());
                    } else {
                        new_item2 = ACCInfo.getInstance().getFoidTran().get(raw.getFoItem());
                    }
                    if (new_item2 == null) {
                        new_item2 = raw.getFoItem();
                    }

                    if (ACCInfo.getInstance().isFutureShort() && raw.getFoDate2().contains("W")) {
                        sb1.append("91=" + new_item2.replace("F", raw.getFoDate2().split("W")[1]) + ";");
                    } else {
                        sb1.append("91=" + new_item2 + ";");
                    }


                }
                // The second leg's date, side and price follow; a second date shorter than six
                // characters throws here.
                sb1.append("92=" + raw.getFoDate2().substring(0, 6) + ";");
                sb1.append("93=" + raw.getFoCp2() + ";");
                sb1.append("94=" + raw.getFoBs2() + ";");
                sb1.append("95=" + raw.getFoPrice2() + ";");
            }
            // Like the stock order, the futures record ends on tag 98 with no separator.
            sb1.append("98=" + raw.getAccountENumber());
            plain_data[0] = sb1.toString();
            plain_data[1] = sb1.toString().replaceAll(";", "|>");
        } else if (kindIndex.equals("5")) {//cancel future order
            plain_data = new String[2];
            StringBuffer sb2 = new StringBuffer();
            sb2.append("0=1012;");
            sb2.append("1=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + ";");// 下单时间
            sb2.append("2=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")) + ";");// 委托时间
            sb2.append("3=" + raw.getAccountBid() + ";");// 券商代碼
            sb2.append("4=" + raw.getAccountAc() + ";");// 客戶帳號
            sb2.append("6=" + raw.getAccountIp() + ";");// 通訊IP
            sb2.append("7=GPHONE;");
            // Future cancel identifies the order by its number and serial only, with no market or
            // account number tag.
            sb2.append("22=" + raw.getFoOdo() + ";");
            sb2.append("23=" + raw.getFoOdoSerial() + ";");
            plain_data[0] = sb2.toString();
            plain_data[1] = sb2.toString().replaceAll(";", "|>");
        } else if (kindIndex.equals("6")) {//revise future order
            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            sb3.append("0=1013;");
            sb3.append("1=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + ";");// 下单时间
            sb3.append("2=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")) + ";");// 委托时间
            sb3.append("3=" + raw.getAccountBid() + ";");// 券商代碼
            sb3.append("4=" + raw.getAccountAc() + ";");// 客戶帳號
            sb3.append("6=" + raw.getAccountIp() + ";");// 通訊IP
            sb3.append("7=GPHONE;");
            sb3.append("22=" + raw.getFoOdo() + ";");
            sb3.append("23=" + raw.getFoOdoSerial() + ";");
            sb3.append("72=" + raw.getFoVol() + ";");
            // Revise future ends tag 98 with ";", so this record, unlike new orders, ends with a
            // separator and its second entry ends with "|>".
            sb3.append("98=" + raw.getAccountENumber() + ";");
            plain_data[0] = sb3.toString();
            plain_data[1] = sb3.toString().replaceAll(";", "|>");
        } else if (kindIndex.equals("7")) {//資金調撥
            // Transfer record: account id, currency, amount and both bank fields, followed by the
            // constant 106=1.
            plain_data = new String[2];
            StringBuffer sb1 = new StringBuffer();
            sb1.append("0=1021;");
            sb1.append("1=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + ";");// 下单时间
            sb1.append("2=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")) + ";");// 委托时间
            sb1.append("3=" + raw.getAccountBid() + ";");// 券商代碼
            sb1.append("4=" + raw.getAccountAc() + ";");// 客戶帳號
            sb1.append("6=" + raw.getAccountIp() + ";");// 通訊IP
            sb1.append("7=GPHONE;");
            sb1.append("9=" + raw.getAccountId() + ";");
            sb1.append("85=" + raw.getCurr() + ";");
            sb1.append("99=" + raw.getMoney() + ";");
            sb1.append("102=" + raw.getBankId() + ";");
            sb1.append("103=" + raw.getBankAcc() + ";");
            sb1.append("106=1;");
            plain_data[0] = sb1.toString();
            plain_data[1] = sb1.toString().replaceAll(";", "|>");
        } else if (kindIndex.equals("8")) {//資金查詢
            // Query record: identifies the request by the account id and the stock order serial in
            // tag 23.
            plain_data = new String[2];
            StringBuffer sb1 = new StringBuffer();
            sb1.append("0=1022;");
            sb1.append("1=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + ";");// 下单时间
            sb1.append("2=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")) + ";");// 委托时间
            sb1.append("3=" + raw.getAccountBid() + ";");// 券商代碼
            sb1.append("4=" + raw.getAccountAc() + ";");// 客戶帳號
            sb1.append("6=" + raw.getAccountIp() + ";");// 通訊IP
            sb1.append("7=GPHONE;");
            sb1.append("9=" + raw.getAccountId() + ";");
            sb1.append("23=" + raw.getStockOdoSerial() + ";");
            plain_data[0] = sb1.toString();
            plain_data[1] = sb1.toString().replaceAll(";", "|>");
        } else if (kindIndex.equals("9")) {//起始日期查詢
            // Kinds 9 and 10 build the same code-1008 record and differ only in tag 5, which is 1
            // here and 2 in kind 10.
            plain_data = new String[2];
            StringBuffer sb2 = new StringBuffer();
            sb2.append("0=1008;");
            sb2.append("1=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + ";");// 下单时间
            sb2.append("2=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")) + ";");// 委托时间
            sb2.append("3=" + raw.getAccountBid() + ";");// 券商代碼
            sb2.append("4=" + raw.getAccountAc() + ";");// 客戶帳號
            sb2.append("5=1;");// 異動別
            sb2.append("6=" + raw.getAccountIp() + ";");// 通訊IP
            sb2.append("7=GPHONE;");
            sb2.append("9=" + raw.getAccountId() + ";");
            sb2.append("17=" + raw.getStockId() + ";");
            sb2.append("30=" + raw.getStartDate() + ";");
            sb2.append("127=" + raw.getPayDate() + ";");
            plain_data[0] = sb2.toString();
            plain_data[1] = sb2.toString().replaceAll(";", "|>");
        } else if (kindIndex.equals("10")) {//起始日期刪除
            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            sb3.append("0=1008;");
            sb3.append("1=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + ";");// 下单时间
            sb3.append("2=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")) + ";");// 委托时间
            sb3.append("3=" + raw.getAccountBid() + ";");// 券商代碼
            sb3.append("4=" + raw.getAccountAc() + ";");// 客戶帳號
            sb3.append("5=2;");// 異動別
            sb3.append("6=" + raw.getAccountIp() + ";");// 通訊IP
            sb3.append("7=GPHONE;");
            sb3.append("9=" + raw.getAccountId() + ";");
            sb3.append("17=" + raw.getStockId() + ";");
            sb3.append("30=" + raw.getStartDate() + ";");
            sb3.append("127=" + raw.getPayDate() + ";");
            plain_data[0] = sb3.toString();
            plain_data[1] = sb3.toString().replaceAll(";", "|>");
        }
        return plain_data;
    }


    //以"|"分隔的packet,兩行相同
    private static String[] buildPipePacket(String kindIndex, long serverDifTime) {
        // Builds "tag=value" records joined by "|" for CSC, kinds 1 to 7, and both entries are
        // identical. Stock kinds split the broker id after three characters and futures kinds
        // after four. Every kind splits the account after six characters, so shorter values throw
        // StringIndexOutOfBoundsException.
        TradeOrder raw = rawData;

        String plain_data[] = new String[0];
        if (kindIndex.equals("1")) {//new order
            plain_data = new String[2];
            StringBuffer sb1 = new StringBuffer();
            sb1.append("00=1|07=S");
            sb1.append("|V4=" + raw.getAccountIp());
            sb1.append("|08=" + raw.getAccountBid().substring(0, 3) + "|09=" + raw.getAccountBid().substring(3));
            sb1.append("|13=A|14=I|15=0");
            sb1.append("|16=" + raw.getAccountId());
            sb1.append("|17=" + raw.getAccountAc().substring(0, 6) + "|18=" + raw.getAccountAc().substring(6));
            // Tag 21 carries the date and tag 22 the time, both with colons removed.
            sb1.append("|21=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")));
            sb1.append("|11=GPHONE|24=p");
            // Trade types 33, 34, 35 and 36 send 0, 3, 4 and X in tag 27; any other type omits it.
            if (raw.getStockTradeType() == 33) {
                sb1.append("|27=0");
            } else if (raw.getStockTradeType() == 34) {
                sb1.append("|27=3");
            } else if (raw.getStockTradeType() == 35) {
                sb1.append("|27=4");
            } else if (raw.getStockTradeType() == 36) {
                sb1.append("|27=X");
            }
            // Markets NORMAL, AFTER and SHARE send 0, 3 and 2 in tag 28.
            if (raw.getStockMarket().equals("S_MARKET_NORMAL")) {
                sb1.append("|28=0");
            } else if (raw.getStockMarket().equals("S_MARKET_AFTER")) {

                sb1.append("|28=3");
            } else if (raw.getStockMarket().equals("S_MARKET_SHARE")) {
                sb1.append("|28=2");
            }
            sb1.append("|29=" + raw.getStockId());
            sb1.append("|30=" + raw.getStockOrderSum());
            // Price types 49, 50, 53 and 51 send price 0 with M8 set to 9, 5, 3 and 1. Type 52
            // sends the entered price with an empty M8, and any other type omits both tags.
            if (raw.getStockPriceType() == 49) {
                sb1.append("|31=0");
                sb1.append("|M8=9");

            } else if (raw.getStockPriceType() == 50) {
                sb1.append("|31=0");
                sb1.append("|M8=5");
            } else if (raw.getStockPriceType() == 53) {
                sb1.append("|31=0");
                sb1.append("|M8=3");

            } else if (raw.getStockPriceType() == 51) {
                sb1.append("|31=0");
                sb1.append("|M8=1");
            } else if (raw.getStockPriceType() == 52) {
                sb1.append("|31=" + raw.getStockPrice());
                sb1.append("|M8=");
            }
            if (raw.getStockBs() == 65) {
                sb1.append("|32=B");
            } else if (raw.getStockBs() == 66) {
                sb1.append("|32=S");
            }

            plain_data[0] = sb1.toString();
            plain_data[1] = sb1.toString();

        } else if (kindIndex.equals("2")) {//cancel order
            plain_data = new String[2];
            StringBuffer sb2 = new StringBuffer();
            sb2.append("00=1|07=S");
            sb2.append("|V4=" + raw.getAccountIp());
            sb2.append("|08=" + raw.getAccountBid().substring(0, 3) + "|09=" + raw.getAccountBid().substring(3));
            sb2.append("|13=A|14=D|15=0");
            sb2.append("|16=" + raw.getAccountId());
            sb2.append("|17=" + raw.getAccountAc().substring(0, 6) + "|18=" + raw.getAccountAc().substring(6));
            sb2.append("|21=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")));
            sb2.append("|11=GPHONE|24=p");
            sb2.append("|36=" + raw.getStockOdo());
            sb2.append("|46=" + raw.getStockOdoSerial());
            plain_data[0] = sb2.toString();
            plain_data[1] = sb2.toString();

        } else if (kindIndex.equals("3")) {//revise order
            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            sb3.append("00=1|07=S");
            sb3.append("|V4=" + raw.getAccountIp());
            sb3.append("|08=" + raw.getAccountBid().substring(0, 3) + "|09=" + raw.getAccountBid().substring(3));
            sb3.append("|13=A|14=C|15=0");
            sb3.append("|16=" + raw.getAccountId());
            sb3.append("|17=" + raw.getAccountAc().substring(0, 6) + "|18=" + raw.getAccountAc().substring(6));
            sb3.append("|21=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")));
            sb3.append("|11=GPHONE|24=p");
            sb3.append("|36=" + raw.getStockOdo());
            sb3.append("|46=" + raw.getStockOdoSerial());
            // Revise adds the new quantity as tag 37 after the order identifiers.
            sb3.append("|37=" + raw.getStockOrderSum());
            plain_data[0] = sb3.toString();
            plain_data[1] = sb3.toString();

        } else if (kindIndex.equals("4")) {// new future order

            // Futures header adds O2=TIMEX and splits the broker id after four characters rather
            // than three.
            plain_data = new String[2];
            StringBuffer fu1 = new StringBuffer();
            fu1.append("00=1|07=F|O2=TIMEX");
            fu1.append("|V4=" + raw.getAccountIp());
            fu1.append("|08=" + raw.getAccountBid().substring(0, 4) + "|09=" + raw.getAccountBid().substring(4));
            // Tag 10 is the colon-free date from its seventh character to the end.
            fu1.append("|10=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")).substring(6));

            fu1.append("|13=A|14=I|15=0");
            fu1.append("|16=" + raw.getAccountId());
            fu1.append("|17=" + raw.getAccountAc().substring(0, 6) + "|18=" + raw.getAccountAc().substring(6));
            fu1.append("|21=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")));
            fu1.append("|11=GPHONE|24=p");

            // Price "M" sends 27=1 and "N" sends 27=5, each with the literal price 0.000000. Any
            // other price sends 27=2 with the price text as entered.
            if (raw.getFoPrice().equals("M")) {
                fu1.append("|27=1");
            } else if (raw.getFoPrice().equals("N")) {
                fu1.append("|27=5");
            } else {
                fu1.append("|27=2");
            }
            fu1.append("|29=" + raw.getFoSettleCode().substring(0, 6));
            fu1.append("|30=" + raw.getFoVol());
            if (raw.getFoPrice().equals("M") || raw.getFoPrice().equals("N"))
                fu1.append("|31=0.000000");
            else
                fu1.append("|31=" + raw.getFoPrice());
            fu1.append("|32=" + raw.getFoBs1());
            // An option uses the getOptionId id. A short future replaces every "F" in the item
            // with the week suffix, and any other future sends the item unchanged.
            if (raw.getFoPrice1() != null && !raw.getFoPrice1().equals("")) {
                fu1.append("|33=" + SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode()));
            } else {
                String new_item = raw.getFoItem();
                if (ACCInfo.getInstance().isFutureShort() && raw.getFoSettleCode().contains("W")) {
                    new_item = raw.getFoItem().replace("F", raw.getFoSettleCode().split("W")[1]);
                }
                fu1.append("|33=" + new_item);
            }

            // Conditions "", "1" and "2" become the O4/V5 pairs 0/0, 1/0 and 0/1. Any other value
            // appends neither tag.
            if (raw.getFoOrcn().equals(""))
                fu1.append("|O4=0|V5=0"); //ROD = 0
            else if (raw.getFoOrcn().equals("1"))
                fu1.append("|O4=1|V5=0");// FOK = 1
            else if (raw.getFoOrcn().equals("2"))
                fu1.append("|O4=0|V5=1");// IOC = 2

            // A single-leg option sends empty combination tags and the fixed W2 placeholder. A
            // two-leg option sends the strategy (empty when null) and the full second leg, with EM
            // repeating the first leg's volume.
            if (raw.getFoPrice1() != null && !raw.getFoPrice1().equals("")) {
                if (raw.getFoBs2().equals("")) {
                    fu1.append("|V6=");
                    fu1.append("|34=" + raw.getFoPrice1());
                    fu1.append("|V8=" + raw.getFoCp1());
                    fu1.append("|EL=");
                    fu1.append("|V9=");
                    fu1.append("|W0=");
                    fu1.append("|W1=");
                    fu1.append("|W2=000000.0000");
                    fu1.append("|EM=");
                } else {
                    //第二腳有資料時送組合式
                    if (raw.getFoStrategy() != null) {
                        fu1.append("|V6=" + raw.getFoStrategy());
                    } else {
                        fu1.append("|V6=");
                    }
                    fu1.append("|34=" + raw.getFoPrice1());
                    fu1.append("|V8=" + raw.getFoCp1());
                    fu1.append("|EL=" + raw.getFoBs2());
                    fu1.append("|V9=" + SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoDate2()));
                    fu1.append("|W0=" + raw.getFoDate2().substring(0, 6));
                    fu1.append("|W1=" + raw.getFoCp2());
                    fu1.append("|W2=" + raw.getFoPrice2());
                    fu1.append("|EM=" + raw.getFoVol());
                }
                // Open/close kind becomes W3: "新倉" 0, "平倉" 1, "當沖" 2, anything else empty.
                if (raw.getFoKind().equals("新倉")) {
                    fu1.append("|W3=0");
                } else if (raw.getFoKind().equals("平倉")) {
                    fu1.append("|W3=1");
                } else if (raw.getFoKind().equals("當沖")) {
                    fu1.append("|W3=2");
                } else {
                    fu1.append("|W3=");
                }
            } else {

                // A two-leg future sends only the second date, side and id. The future record then
                // ends with an extra "|", which the option branch does not add.
                if (!raw.getFoBs2().equals("")) {
                    fu1.append("|W0=" + raw.getFoDate2().substring(0, 6));
                    fu1.append("|EL=" + raw.getFoBs2());
                    String new_item2 = raw.getFoItem();

                    if (ACCInfo.getInstance().isFutureShort() && raw.getFoDate2().contains("W")) {
                        new_item2 = raw.getFoItem().replace("F", raw.getFoDate2().split("W")[1]);
                    }
                    fu1.append("|V9=" + new_item2);
                }

                if (raw.getFoKind().equals("新倉")) {
                    fu1.append("|W3=0");
                } else if (raw.getFoKind().equals("平倉")) {
                    fu1.append("|W3=1");
                } else if (raw.getFoKind().equals("當沖")) {
                    fu1.append("|W3=2");
                } else {
                    fu1.append("|W3=");
                }

                fu1.append("|");
            }

            plain_data[0] = fu1.toString();
            plain_data[1] = fu1.toString();
        }else if (kindIndex.equals("5")) {//cancel future order
            // Future cancel and revise put FoOdoSerial in tag 36 and FoOdo in tag 46, while the
            // stock kinds put the order number in 36 and the serial in 46.
            plain_data = new String[2];
            StringBuffer fu2 = new StringBuffer();
            fu2.append("00=1|07=F|O2=TIMEX");
            fu2.append("|08=" + raw.getAccountBid().substring(0, 4) + "|09=" + raw.getAccountBid().substring(4));
            fu2.append("|13=A|14=D|15=0");
            fu2.append("|V4=" + raw.getAccountIp());
            fu2.append("|16=" + raw.getAccountId());
            fu2.append("|17=" + raw.getAccountAc().substring(0, 6) + "|18=" + raw.getAccountAc().substring(6));
            fu2.append("|21=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")));
            fu2.append("|11=GPHONE|24=p");
            fu2.append("|36=" + raw.getFoOdoSerial());
            fu2.append("|46=" + raw.getFoOdo());
            plain_data[0] = fu2.toString();
            plain_data[1] = fu2.toString();
        }else if (kindIndex.equals("6")) {//revise future order
            plain_data = new String[2];
            StringBuffer fu3 = new StringBuffer();
            fu3.append("00=1|07=F|O2=TIMEX");
            fu3.append("|08=" + raw.getAccountBid().substring(0, 4) + "|09=" + raw.getAccountBid().substring(4));
            fu3.append("|13=A|14=C|15=0");
            fu3.append("|V4=" + raw.getAccountIp());
            fu3.append("|16=" + raw.getAccountId());
            fu3.append("|17=" + raw.getAccountAc().substring(0, 6) + "|18=" + raw.getAccountAc().substring(6));
            fu3.append("|21=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")));
            fu3.append("|11=GPHONE|24=p");
            fu3.append("|36=" + raw.getFoOdoSerial());
            fu3.append("|46=" + raw.getFoOdo());
            fu3.append("|37=" + raw.getFoVol());
            plain_data[0] = fu3.toString();
            plain_data[1] = fu3.toString();

        }else if (kindIndex.equals("7")) {//change future order price
            // Price change resends volume, price kind, price and condition, using the same
            // mappings as the new futures order.
            plain_data = new String[2];
            StringBuffer fu4 = new StringBuffer();
            fu4.append("00=1|07=F|O2=TIMEX");
            fu4.append("|08=" + raw.getAccountBid().substring(0, 4) + "|09=" + raw.getAccountBid().substring(4));
            fu4.append("|13=A|14=3|15=0");
            fu4.append("|V4=" + raw.getAccountIp());
            fu4.append("|16=" + raw.getAccountId());
            fu4.append("|17=" + raw.getAccountAc().substring(0, 6) + "|18=" + raw.getAccountAc().substring(6));
            fu4.append("|21=" + (SecurityUtil.getDate(serverDifTime).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(serverDifTime).replaceAll(":", "")));
            fu4.append("|11=GPHONE|24=p");
            fu4.append("|36=" + raw.getFoOdoSerial());
            fu4.append("|46=" + raw.getFoOdo());
            fu4.append("|30=" + raw.getFoVol());
            if (raw.getFoPrice().equals("M")) {
                fu4.append("|27=1");
            } else if (raw.getFoPrice().equals("N")) {
                fu4.append("|27=5");
            } else {
                fu4.append("|27=2");
            }
            if (raw.getFoPrice().equals("M") || raw.getFoPrice().equals("N"))
                fu4.append("|31=0.000000");
            else
                fu4.append("|31=" + raw.getFoPrice());
            if (raw.getFoOrcn().equals(""))
                fu4.append("|O4=0|V5=0"); //ROD = 0
            else if (raw.getFoOrcn().equals("1"))
                fu4.append("|O4=1|V5=0");// FOK = 1
            else if (raw.getFoOrcn().equals("2"))
                fu4.append("|O4=0|V5=1");// IOC = 2
            plain_data[0] = fu4.toString();
            plain_data[1] = fu4.toString();
        }
        return plain_data;
    }

    /**
     * Builds comma-separated DCN records for kinds 1 to 11 and 14 to 16; any other kind returns a
     * zero-length array. Every result goes through toWideString, so each character is followed by
     * a NUL, the text doubles in length, and both entries are identical.
     */
    private static String[] buildCommaPacket(String kindIndex) {
        TradeOrder raw = rawData;
        String plain_data[] = new String[0];
        if (kindIndex.equals("1")) {//new order
            plain_data = new String[2];
            StringBuffer sb2 = new StringBuffer();
            // Markets NORMAL, SHARE and AFTER send 0, 20 and 30. Any other market drops the field
            // together with its comma, which shifts every later column.
            sb2.append("0,");
            //盤別
            if (raw.getStockMarket().equals("S_MARKET_NORMAL")) {
                sb2.append("0,");
            } else if (raw.getStockMarket().equals("S_MARKET_SHARE")) {
                sb2.append("20,");
            } else if (raw.getStockMarket().equals("S_MARKET_AFTER")) {
                sb2.append("30,");
            }
            //分公司代碼
            sb2.append(raw.getAccountBid() + ",");
            //帳號
            sb2.append(raw.getAccountAc() + ",");

            // Exchange "01" sends TAIEX, "02" sends TAISDAQ and "06" sends TAIEMG. Any other value
            // omits the field and its comma.
            String market = raw.getMarket();
            if (market.equals("01")) {
                sb2.append("TAIEX" + ",");
            } else if (market.equals("02")) {
                sb2.append("TAISDAQ" + ",");
            } else if (market.equals("06")) {
                sb2.append("TAIEMG" + ",");
            }
            //股票代碼
            sb2.append(raw.getStockId() + ",");
            //買賣別
            if (raw.getStockBs() == 65) {
                sb2.append("1,");
            } else if (raw.getStockBs() == 66) {
                sb2.append("2,");
            }
            //數量
            sb2.append(raw.getStockOrderSum() + ",");
            //價格為0時留空
            if (raw.getStockPrice().equals("0")) {
                sb2.append(",");
            } else {
                sb2.append(raw.getStockPrice() + ",");
            }
            // Price types 49, 51, 53 and 50 send 1, 2, 10 and 21, and any other type sends 0. An
            // after-hours order always sends 21, whatever its price type.
            String price_type_dv = "0";
            if (raw.getStockPriceType() == 49) {
                price_type_dv = "1";
            } else if (raw.getStockPriceType() == 51) {
                price_type_dv = "2";
            } else if (raw.getStockPriceType() == 53) {
                price_type_dv = "10";
            } else if (raw.getStockPriceType() == 50) {//平盤價
                price_type_dv = "21";
            }
            if (raw.getStockMarket().equals("S_MARKET_AFTER")) {
                price_type_dv = "21";
            }
            sb2.append(price_type_dv + ",");
            //交易類別
            if(raw.getStockTradeType()==33) {
                sb2.append("0");
            }else if(raw.getStockTradeType()==34){
                sb2.append("3");
            }else if(raw.getStockTradeType()==35){
                sb2.append("4");
            }else if(raw.getStockTradeType()==36){
                sb2.append("10");
            }

            plain_data[0] = toWideString(sb2.toString());
            plain_data[1] = toWideString(sb2.toString());
        } else if (kindIndex.equals("2")) {//cancel order
            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            // Cancel starts with 30 and revise with 20. Both identify the original order by date,
            // number and serial, and revise then adds the new quantity.
            sb3.append("30,");//取消
            //盤別，取用原單盤別
            sb3.append(raw.getStockMarket() + ",");
            //委託日
            sb3.append(raw.getTradeDate() + ",");
            //原委託書號
            sb3.append(raw.getStockOdo() + ",");
            //原委託書號流水號
            sb3.append(raw.getStockOdoSerial() + ",");
            //分公司
            sb3.append(raw.getAccountBid());

            plain_data[0] = toWideString(sb3.toString());
            plain_data[1] = toWideString(sb3.toString());
        } else if (kindIndex.equals("3")) {//revise order
            plain_data = new String[2];
            StringBuffer sb4 = new StringBuffer();
            sb4.append("20,");//改量
            //盤別，取用原單盤別
            sb4.append(raw.getStockMarket() + ",");
            //委託日
            sb4.append(raw.getTradeDate() + ",");
            //原委託書號
            sb4.append(raw.getStockOdo() + ",");
            //原委託書號流水號
            sb4.append(raw.getStockOdoSerial() + ",");
            //分公司代碼
            sb4.append(raw.getAccountBid() + ",");
            //修改股數
            sb4.append(raw.getStockOrderSum());
            plain_data[0] = toWideString(sb4.toString());
            plain_data[1] = toWideString(sb4.toString());
        } else if (kindIndex.equals("4")) {// new future order
            plain_data = new String[2];
            StringBuffer fu1 = new StringBuffer();
            // New futures order: the second field is 2 for an option (first strike present) and 1
            // for a future.
            fu1.append("0,");
            String fo_option = "F";
            if (raw.getFoPrice1() != null && !raw.getFoPrice1().equals("")) {
                fo_option = "O";
                fu1.append("2,");//選擇權
            } else {
                fu1.append("1,");//期貨
            }

            fu1.append(raw.getAccountBid() + ",");
            fu1.append(raw.getAccountAc() + ",");
            fu1.append("TAIMEX" + ",");

            //商品代碼
            if (fo_option.equals("F")) {
                if (ACCInfo.getInstance().isFutureShort()) {
                    fu1.append("FI");
                    fu1.append(raw.getFoItem());
                    if (raw.getFoSettleCode().contains("W")) {
                        fu1.append(raw.getFoSettleCode().split("W")[1]);
                    }
                    if (!raw.getFoDate2().equals("")) {
                        if (raw.getFoSettleCode().contains("W") || raw.getFoDate2().contains("W")) {
                            fu1.append("|");
                            fu1.append("FI");
                            fu1.append(raw.getFoItem());
                            if (raw.getFoDate2().contains("W"))
                                fu1.append(raw.getFoDate2().split("W")[1]);
                        }
                    }

                    fu1.append(",");
                } else {
                    fu1.append("FI" + raw.getFoItem() + ",");
                }
            } else {
                // An option sends one id unless the second date differs from the settle code and
                // the two ids differ; then both ids are joined with "|".
                if (raw.getFoDate2().equals("")) {
                    fu1.append(SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode()) + ",");

                } else if (raw.getFoDate2().equals(raw.getFoSettleCode())) {
                    fu1.append(SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode()) + ",");
                } else if (!raw.getFoDate2().equals("") && !raw.getFoDate2().equals(raw.getFoSettleCode())) {
                    String firstOptionId = SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode());
                    String secondOptionId = SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoDate2());
                    if (firstOptionId.equals(secondOptionId)) {
                        fu1.append(firstOptionId + ",");
                    } else {
                        fu1.append(firstOptionId + "|" + secondOptionId + ",");
                    }
                }

            }
            //到期別
            fu1.append(raw.getFoSettleCode().substring(0, 6) + ",");
            //履約價 & Call or Put
            if (fo_option.equals("O")) {
                // The strike is sent in tenths. A whole number is multiplied by 10, so "170"
                // becomes "1700". With a dot the dot is removed, so "170.5" becomes "1705"; this
                // keeps the tenths scale only when there is exactly one decimal digit.
                String str_FO_Price1 = raw.getFoPrice1();
                String new_added = "";
                if (str_FO_Price1.indexOf(".") == -1) {
                    new_added = Integer.toString(Integer.parseInt(str_FO_Price1) * 10);
                } else {
                    int dot_a = str_FO_Price1.indexOf(".");
                    new_added = str_FO_Price1.substring(0, dot_a) + str_FO_Price1.substring(dot_a + 1, str_FO_Price1.length()).toString();
                }
                fu1.append(new_added + ",");

                // Call sends 1 and put sends 2; any other marker drops the field and its comma.
                if (raw.getFoCp1().equals("C")) {
                    fu1.append("1,");
                } else if (raw.getFoCp1().equals("P")) {
                    fu1.append("2,");
                }
            } else {//期貨,全0
                // A future fills the strike and call/put fields with zeros.
                fu1.append("0,0,");
            }
            //買賣別
            if (raw.getFoBs1().equals("B")) {
                fu1.append("1,");
            } else {
                fu1.append("2,");
            }
            //組合式
            if (raw.getFoBs2().equals("")) {
                fu1.append("0,0,0,0,");
            } else {
                if (fo_option.equals("F")) {
                    fu1.append(raw.getFoDate2().substring(0, 6) + ",");
                    fu1.append("0,0,");
                } else {
                    fu1.append(raw.getFoDate2().substring(0, 6) + ",");
                    String str_FO_Price2 = raw.getFoPrice2();
                    String new_added2 = "";
                    if (str_FO_Price2.indexOf(".") == -1) {
                        new_added2 = Integer.toString(Integer.parseInt(str_FO_Price2) * 10);
                    } else {
                        int dot_a = str_FO_Price2.indexOf(".");
                        new_added2 = str_FO_Price2.substring(0, dot_a) + str_FO_Price2.substring(dot_a + 1, str_FO_Price2.length()).toString();
                    }
                    fu1.append(new_added2 + ",");
                    if (raw.getFoCp2().equals("C")) {
                        fu1.append("1,");
                    } else if (raw.getFoCp2().equals("P")) {
                        fu1.append("2,");
                    }

                }
                if (raw.getFoBs2().equals("B")) {
                    fu1.append("1,");
                } else if (raw.getFoBs2().equals("S")) {
                    fu1.append("2,");
                }
            }
            // Quantity is sent as entered.
            fu1.append(raw.getFoVol() + ",");
            //市價
            if (raw.getFoPrice().equals("M")) {
                fu1.append(",10,");
            } else if (raw.getFoPrice().equals("N")) {
                fu1.append(",15,");
            } else {
                fu1.append(raw.getFoPrice() + ",");
                fu1.append("0,");
            }
            // "新倉", "平倉" and "當沖" send 0, 1 and 4, and any other kind sends 2. Conditions "", "1"
            // and "2" then send 0, 10 and 20 as the last field.
            if (raw.getFoKind().equals("新倉")) {
                fu1.append("0,");
            } else if (raw.getFoKind().equals("平倉")) {
                fu1.append("1,");
            } else if (raw.getFoKind().equals("當沖")) {
                fu1.append("4,");
            } else {
                fu1.append("2,");
            }
            //有效條件
            if (raw.getFoOrcn().equals(""))
                fu1.append("0"); //ROD = 0
            else if (raw.getFoOrcn().equals("1"))
                fu1.append("10");// FOK = 1
            else if (raw.getFoOrcn().equals("2"))
                fu1.append("20");// IOC = 2
            plain_data[0] = toWideString(fu1.toString());
            plain_data[1] = toWideString(fu1.toString());
        } else if (kindIndex.equals("5")) {//cancel future order
            plain_data = new String[2];
            StringBuffer fu2 = new StringBuffer();
            fu2.append("30,");
            // Account type "F" sends 1 and any other type sends 2. After that come the serial, the
            // order number and the branch.
            if (raw.getAccountType().equals("F")) {
                fu2.append("1,");
            } else {
                fu2.append("2,");
            }
            //原委託書號流水號
            fu2.append(raw.getFoOdoSerial() + ",");
            //原委託書號
            fu2.append(raw.getFoOdo() + ",");
            //分公司
            fu2.append(raw.getAccountBid());

            plain_data[0] = toWideString(fu2.toString());
            plain_data[1] = toWideString(fu2.toString());
        } else if (kindIndex.equals("6")) {//revise future order
            plain_data = new String[2];
            StringBuffer fu3 = new StringBuffer();
            fu3.append("20,");
            if (raw.getAccountType().equals("F")) {
                fu3.append("1,");
            } else {
                fu3.append("2,");
            }
            //原委託書號流水號
            fu3.append(raw.getFoOdoSerial() + ",");
            //原委託書號
            fu3.append(raw.getFoOdo() + ",");
            //分公司
            fu3.append(raw.getAccountBid() + ",");
            //修改後之數量
            fu3.append(raw.getFoVol());

            plain_data[0] = toWideString(fu3.toString());
            plain_data[1] = toWideString(fu3.toString());
        } else if (kindIndex.equals("7")) {//change future order price
            plain_data = new String[2];
            StringBuffer fu4 = new StringBuffer();
            // Price change starts with 15 and the condition code, then identifies the order and
            // account before the price pair, which uses the same M/N rule as new orders.
            fu4.append("15,");
            //有效條件
            if (raw.getFoOrcn().equals(""))
                fu4.append("0,");
            else if (raw.getFoOrcn().equals("1"))
                fu4.append("10,");
            else if (raw.getFoOrcn().equals("2"))
                fu4.append("20,");
            if (raw.getAccountType().equals("F")) {
                fu4.append("1,");
            } else {
                fu4.append("2,");
            }
            fu4.append(raw.getFoOdoSerial() + ",");
            fu4.append(raw.getFoOdo() + ",");
            fu4.append(raw.getAccountBid() + ",");
            fu4.append(raw.getAccountAc() + ",");
            if (raw.getFoPrice().equals("M")) {
                fu4.append(",10");
            } else if (raw.getFoPrice().equals("N")) {
                fu4.append(",15");
            } else {
                fu4.append(raw.getFoPrice() + ",");
                fu4.append("0");
            }
            plain_data[0] = toWideString(fu4.toString());
            plain_data[1] = toWideString(fu4.toString());
        } else if (kindIndex.equals("8")) {//資金調撥
            plain_data = new String[2];
            StringBuffer sb1 = new StringBuffer();
            // Transfer record: constant fields around the account, amount, bank id, bank account,
            // currency and branch.
            sb1.append("1,");
            sb1.append("10,");
            sb1.append(raw.getAccountAc() + ",");
            sb1.append(raw.getMoney() + ",");
            sb1.append("0,");
            sb1.append("2,");
            sb1.append("1,");
            sb1.append("0,");
            sb1.append(raw.getBankId() + ",");
            sb1.append(raw.getBankAcc() + ",");
            sb1.append("0,");
            sb1.append("100,");
            sb1.append(raw.getCurr() + ",");
            sb1.append(raw.getAccountBid());
            plain_data[0] = toWideString(sb1.toString());
            plain_data[1] = toWideString(sb1.toString());
        } else if (kindIndex.equals("9")) {
            plain_data = new String[2];
            StringBuffer sb2 = new StringBuffer();
            // Kind 9 sends the account, the bank account and the futures serial, between
            // constants.
            sb2.append("10,");
            sb2.append(raw.getAccountAc() + ",");
            sb2.append("30,");
            sb2.append(raw.getBankAcc() + ",");
            sb2.append("100,");
            sb2.append(raw.getFoOdoSerial() + ",");
            //分公司
            sb2.append(raw.getAccountBid());

            plain_data[0] = toWideString(sb2.toString());
            plain_data[1] = toWideString(sb2.toString());
        } else if (kindIndex.equals("10")) {

            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            // Kind 10 sends branch, account, stock id, quantity and trade date after the constants
            // 10 and 70.
            sb3.append("10,");
            sb3.append("70,");
            sb3.append(raw.getAccountBid() + ",");
            sb3.append(raw.getAccountAc() + ",");
            sb3.append(raw.getStockId() + ",");
            sb3.append(raw.getStockOrderSum() + ",");
            sb3.append(raw.getTradeDate());
            plain_data[0] = toWideString(sb3.toString());
            plain_data[1] = toWideString(sb3.toString());
        } else if (kindIndex.equals("11")) {

            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            // Kind 11 identifies an order by trade date, futures serial and futures order number.
            sb3.append("20,");
            sb3.append("11,");
            sb3.append("70,");
            sb3.append(raw.getTradeDate() + ",");
            sb3.append(raw.getFoOdoSerial() + ",");
            sb3.append(raw.getFoOdo() + ",");
            sb3.append(raw.getAccountBid() + ",");
            sb3.append(raw.getAccountAc());

            plain_data[0] = toWideString(sb3.toString());
            plain_data[1] = toWideString(sb3.toString());
        }  else if (kindIndex.equals("14")) {
            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            // Kind 14 reads the stock id together with the futures side, volume and price fields.
            // Side "B" sends 1 and "S" sends 2, and any other side drops the field.
            sb3.append("0,");
            sb3.append("0,");
            sb3.append("1,");
            sb3.append("10,");
            sb3.append(raw.getAccountBid() + ",");
            sb3.append(raw.getAccountAc() + ",");
            sb3.append(raw.getStockId() + ",");
            if (raw.getFoBs1().equals("B")) {
                sb3.append("1,");
            } else if (raw.getFoBs1().equals("S")) {
                sb3.append("2,");
            }
            sb3.append(raw.getFoVol() + ",");
            sb3.append(raw.getFoPrice() + ",");
            sb3.append("0,");
            sb3.append("0");
            plain_data[0] = toWideString(sb3.toString());
            plain_data[1] = toWideString(sb3.toString());
        }else if (kindIndex.equals("15")) {
            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            // Kind 15 cancels by the stock order number after the constant header 30,0,1,10.
            sb3.append("30,");
            sb3.append("0,");
            sb3.append("1,");
            sb3.append("10,");
            sb3.append(raw.getAccountBid() + ",");
            sb3.append(raw.getAccountAc() + ",");
            sb3.append(raw.getStockOdo());
            plain_data[0] = toWideString(sb3.toString());
            plain_data[1] = toWideString(sb3.toString());
        } else if (kindIndex.equals("16")) {
            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            // Kind 16 sends the futures price field and the currency, between constants.
            sb3.append("0,");
            sb3.append("100,");
            sb3.append("1,");
            sb3.append("10,");
            sb3.append(raw.getAccountBid() + ",");
            sb3.append(raw.getAccountAc() + ",");
            sb3.append(raw.getFoPrice() + ",");
            sb3.append("1,");
            sb3.append(raw.getCurr() );
            plain_data[0] = toWideString(sb3.toString());
            plain_data[1] = toWideString(sb3.toString());
        }
        return plain_data;
    }

    /**
     * Builds comma-separated SKIS records without wide encoding; both entries are identical.
     * Before choosing a layout it sets md5 to 0 and sign to 1 on the shared TPParameters instance,
     * even when kindIndex is unknown and a zero-length array is returned.
     */
    private static String[] buildSkisPacket(String kindIndex) {
        TradeOrder raw = rawData;

        String plain_data[] = new String[0];
        TPParameters.getInstance().setMd5(0);
        TPParameters.getInstance().setSign(1);

        if (kindIndex.equals("1")) {//new order
            plain_data = new String[2];
            StringBuffer sb2 = new StringBuffer();
            sb2.append("0,");
            //盤別
            if (raw.getStockMarket().equals("S_MARKET_NORMAL")) {
                sb2.append("0,");
            } else if (raw.getStockMarket().equals("S_MARKET_SHARE")) {
                sb2.append("20,");
            } else if (raw.getStockMarket().equals("S_MARKET_AFTER")) {
                sb2.append("30,");
            }
            // The new stock order uses the same field rules as DCN but has no branch or exchange
            // fields. Its trade type table also maps 37 to 9.
            sb2.append(raw.getAccountAc() + ",");
            sb2.append(raw.getStockId() + ",");
            //買賣別
            if (raw.getStockBs() == 65) {
                sb2.append("1,");
            } else if (raw.getStockBs() == 66) {
                sb2.append("2,");
            }
            //數量
            sb2.append(raw.getStockOrderSum() + ",");
            //價格為0時留空
            if (raw.getStockPrice().equals("0")) {
                sb2.append(",");
            } else {
                sb2.append(raw.getStockPrice() + ",");
            }
            String price_type_dv = "0";
            if (raw.getStockPriceType() == 49) {
                price_type_dv = "1";
            } else if (raw.getStockPriceType() == 51) {
                price_type_dv = "2";
            } else if (raw.getStockPriceType() == 53) {
                price_type_dv = "10";
            } else if (raw.getStockPriceType() == 50) {//平盤價
                price_type_dv = "21";
            }
            if (raw.getStockMarket().equals("S_MARKET_AFTER")) {
                price_type_dv = "21";
            }
            sb2.append(price_type_dv + ",");
            //交易類別
            if(raw.getStockTradeType()==33) {
                sb2.append("0");
            }else if(raw.getStockTradeType()==34){
                sb2.append("3");
            }else if(raw.getStockTradeType()==35){
                sb2.append("4");
            }else if(raw.getStockTradeType()==37) {
                sb2.append("9");
            }else if(raw.getStockTradeType()==36){
                sb2.append("10");
            }

            plain_data[0] = sb2.toString();
            plain_data[1] = sb2.toString();
        } else if (kindIndex.equals("2")) {//cancel order
            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            sb3.append("30,");
            // Cancel and revise send the stock price field second, followed by the serial and the
            // order number; revise then adds the new quantity.
            sb3.append(raw.getStockPrice() + ",");
            sb3.append(raw.getStockOdoSerial() + ",");
            sb3.append(raw.getStockOdo());

            plain_data[0] = sb3.toString();
            plain_data[1] = sb3.toString();
        } else if (kindIndex.equals("3")) {//revise order
            plain_data = new String[2];
            StringBuffer sb4 = new StringBuffer();
            sb4.append("20,");
            sb4.append(raw.getStockPrice() + ",");
            sb4.append(raw.getStockOdoSerial() + ",");
            sb4.append(raw.getStockOdo() + ",");

            sb4.append(raw.getStockOrderSum());
            plain_data[0] = sb4.toString();
            plain_data[1] = sb4.toString();
        } else if (kindIndex.equals("4")) {// new future order
            plain_data = new String[2];
            StringBuffer fu = new StringBuffer();
            fu.append("0,");
            String fo_option = "F";
            if (raw.getFoPrice1() != null && !raw.getFoPrice1().equals("")) {
                fo_option = "O";
                // Market "0" sends 2 for options and 1 for futures. Any other market sends 32 and
                // 31.
                if (raw.getFMarket().equals("0")) {
                    fu.append("2,");//選擇權
                } else {
                    fu.append("32,");
                }

            } else {
                if (raw.getFMarket().equals("0")) {
                    fu.append("1,");//期貨
                } else {
                    fu.append("31,");
                }
            }
            fu.append(raw.getAccountAc() + ",");
            fu.append("TAIMEX" + ",");

            if (fo_option.equals("F")) {
                // A future carries a week only when the second-to-last character of the settle
                // code is "W". The last character is then appended, so "AB" with a code ending in
                // "W3" gives "FIAB3". A settle code shorter than two characters throws.
                if (raw.getFoSettleCode().subSequence(raw.getFoSettleCode().length() - 2, raw.getFoSettleCode().length() - 1).equals("W"))
                    fu.append("FI" + raw.getFoItem() + raw.getFoSettleCode().substring(raw.getFoSettleCode().length() - 1) + ",");
                else
                    fu.append("FI" + raw.getFoItem() + ",");
            } else {
                if (raw.getFoDate2().equals(""))
                    fu.append(SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode()) + ",");
                else if (raw.getFoDate2().equals(raw.getFoSettleCode())) {
                    fu.append(SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode()) + ",");
                } else if (!raw.getFoDate2().equals("") && !raw.getFoDate2().equals(raw.getFoSettleCode())) {
                    String firstOptionId = SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode());
                    String secondOptionId = SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoDate2());
                    if (firstOptionId.equals(secondOptionId)) {
                        fu.append(firstOptionId + ",");
                    } else {
                        fu.append(firstOptionId + "|" + secondOptionId + ",");
                    }
                }

            }
            // The first six characters of the settle code are sent. Options then send call/put as
            // 1 or 2 and futures send 0; unlike DCN, no strike field is sent.
            fu.append(raw.getFoSettleCode().subSequence(0, 6) + ",");
            if (fo_option.equals("O")) {
                if (raw.getFoCp1().equals("C")) {
                    fu.append("1,");
                } else if (raw.getFoCp1().equals("P")) {
                    fu.append("2,");
                }
            } else {
                fu.append("0,");
            }

            if (raw.getFoBs1().equals("B")) {
                fu.append("1,");
            } else {
                fu.append("2,");
            }

            // A single leg sends three zeros. A two-leg future sends the whole second date and a
            // 0, while a two-leg option sends the second date cut to six characters and its
            // call/put.
            if (raw.getFoBs2().equals("")) {
                fu.append("0,0,0,");
            } else {
                if (fo_option.equals("F")) {
                    fu.append(raw.getFoDate2() + ",");
                    fu.append("0,");
                } else {
                    fu.append(raw.getFoDate2().substring(0, 6) + ",");
                    if (raw.getFoCp2().equals("C")) {
                        fu.append("1,");
                    } else if (raw.getFoCp2().equals("P")) {
                        fu.append("2,");
                    }
                }
                if (raw.getFoBs2().equals("B")) {
                    fu.append("1,");
                } else if (raw.getFoBs2().equals("S")) {
                    fu.append("2,");
                }
            }
            fu.append(raw.getFoVol() + ",");
            // The price, open/close and condition fields use the same mappings as the DCN futures
            // order.
            if (raw.getFoPrice().equals("M")) {
                fu.append(",10,");
            } else if (raw.getFoPrice().equals("N")) {
                fu.append(",15,");
            } else {
                fu.append(raw.getFoPrice() + ",");
                fu.append("0,");
            }
            if (raw.getFoKind().equals("新倉")) {
                fu.append("0,");
            } else if (raw.getFoKind().equals("平倉")) {
                fu.append("1,");
            } else if (raw.getFoKind().equals("當沖")) {
                fu.append("4,");
            } else {
                fu.append("2,");
            }
            if (raw.getFoOrcn().equals(""))
                fu.append("0"); //ROD = 0
            else if (raw.getFoOrcn().equals("1"))
                fu.append("10");// FOK = 1
            else if (raw.getFoOrcn().equals("2"))
                fu.append("20");// IOC = 2

            plain_data[0] = fu.toString();
            plain_data[1] = fu.toString();

        } else if (kindIndex.equals("5")) {//cancel future order
            plain_data = new String[2];
            StringBuffer fu3 = new StringBuffer();
            fu3.append("30,");
            // Future cancel and revise send the account type exactly as stored, unlike DCN, which
            // maps it to 1 or 2.
            fu3.append(raw.getAccountType() + ",");
            fu3.append(raw.getFoOdoSerial() + ",");
            fu3.append(raw.getFoOdo());

            plain_data[0] = fu3.toString();
            plain_data[1] = fu3.toString();
        } else if (kindIndex.equals("6")) {//revise future order
            plain_data = new String[2];
            StringBuffer fu4 = new StringBuffer();
            fu4.append("20,");
            fu4.append(raw.getAccountType() + ",");
            fu4.append(raw.getFoOdoSerial() + ",");
            fu4.append(raw.getFoOdo() + ",");
            fu4.append(raw.getFoVol());

            plain_data[0] = fu4.toString();
            plain_data[1] = fu4.toString();
        } else if (kindIndex.equals("7")) {//資金調撥
            plain_data = new String[2];
            StringBuffer sb1 = new StringBuffer();
            // Transfer sends the account, currency and amount followed by a constant 0. The query
            // in kind 8 replaces the amount with the serial and ends with 90.
            sb1.append(raw.getAccountAc() + ",");
            sb1.append(raw.getCurr() + ",");
            sb1.append(raw.getMoney() + ",");
            sb1.append("0");
            plain_data[0] = sb1.toString();
            plain_data[1] = sb1.toString();
        } else if (kindIndex.equals("8")) {//資金查詢
            plain_data = new String[2];
            StringBuffer sb1 = new StringBuffer();
            sb1.append(raw.getAccountAc() + ",");
            sb1.append(raw.getCurr() + ",");
            sb1.append(raw.getFoOdoSerial() + ",");
            sb1.append("90");
            plain_data[0] = sb1.toString();
            plain_data[1] = sb1.toString();
        } else if (kindIndex.equals("9")) {
            plain_data = new String[2];
            StringBuffer sb2 = new StringBuffer();
            sb2.append(raw.getAccountBid() + ",");
            sb2.append(raw.getAccountAc() + ",");
            sb2.append(raw.getStockId());

            plain_data[0] = sb2.toString();
            plain_data[1] = sb2.toString();
        } else if (kindIndex.equals("10")) {

            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            // Price change starts with 15 and the condition code, then sends the account type,
            // serial, order number and account before the price pair.
            sb3.append("15,");
            //有效條件
            if (raw.getFoOrcn().equals("")) {
                sb3.append("0,");
            } else if (raw.getFoOrcn().equals("1")) {
                sb3.append("10,");
            } else if (raw.getFoOrcn().equals("2")) {
                sb3.append("20,");
            }
            sb3.append(raw.getAccountType() + ",");
            sb3.append(raw.getFoOdoSerial() + ",");
            sb3.append(raw.getFoOdo() + ",");
            sb3.append(raw.getAccountAc() + ",");
            if (raw.getFoPrice().equals("M")) {
                sb3.append(",10");
            } else if (raw.getFoPrice().equals("N")) {
                sb3.append(",15");
            } else {
                sb3.append(raw.getFoPrice() + ",");
                sb3.append("0");
            }

            plain_data[0] = sb3.toString();
            plain_data[1] = sb3.toString();
        } else if (kindIndex.equals("11")) {
            plain_data = new String[2];
            StringBuffer sb3 = new StringBuffer();
            sb3.append(raw.getAccountBid() + ",");
            sb3.append(raw.getAccountAc() + ",");
            sb3.append(raw.getStockId());
            plain_data[0] = sb3.toString();
            plain_data[1] = sb3.toString();
        }
        return plain_data;
    }

    /**
     * 組成 SLS 下單用的 packet,兩行相同
     *
     * @param kindIndex 交易種類
     * @param server    傳給日期時間格式化的時間參數
     * @return plain_data packet send String
     */
    private static String[] buildSlsPacket(String kindIndex, long server) {
        // Builds "|"-joined tag records for SLS, kinds 1, 2, 3, 9 and 10; other kinds return a
        // zero-length array. They use O2=TIMEX and the constants MTKGPH and G in tags 11 and 24.
        TradeOrder raw = rawData;

        String plain_data[] = new String[0];
        if (kindIndex.equals("1")) {
            plain_data = new String[2];
            StringBuffer accountSB = new StringBuffer();
            accountSB.append("00=1|07=S|O2=TIMEX");
            String raw_b = raw.getAccountBid();
            // Tag 08 is the first three characters of the broker id and tag 09 only its last
            // character, so "12345" gives 123 and 5. The account is split the same way into its
            // first six characters and its last one.
            accountSB.append("|08=" + raw_b.substring(0, 3) + "|09=" + raw_b.substring(raw_b.length() - 1, raw_b.length()));
            accountSB.append("|13=A|14=I|15=0");
            accountSB.append("|16=" + raw.getAccountId());
            String raw_a = raw.getAccountAc();
            accountSB.append("|17=" + raw_a.substring(0, 6) + "|18=" + raw_a.substring(raw_a.length() - 1, raw_a.length()));
            accountSB.append("|21=" + (SecurityUtil.getDate(server).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(server).replaceAll(":", "")));
            accountSB.append("|11=MTKGPH|24=G");
            //交易類別
            if (raw.getStockTradeType() == 33) {
                accountSB.append("|27=0");
            } else if (raw.getStockTradeType() == 34) {
                accountSB.append("|27=3");
            } else if (raw.getStockTradeType() == 35) {
                accountSB.append("|27=4");
            } else if (raw.getStockTradeType() == 36) {
                accountSB.append("|27=0");
            }
            //盤別
            if (raw.getStockMarket().equals("S_MARKET_NORMAL")) {
                accountSB.append("|28=0");
            } else if (raw.getStockMarket().equals("S_MARKET_SHARE")) {
                accountSB.append("|28=2");
            } else if (raw.getStockMarket().equals("S_MARKET_AFTER")) {
                accountSB.append("|28=3");
            }
            //商品代碼
            accountSB.append("|29=" + raw.getStockId());
            //股票數
            accountSB.append("|30=" + raw.getStockOrderSum());
            //商品價格
            accountSB.append("|31=" + raw.getStockPrice());
            //商品價格類型
            String price_type = "";
            if (raw.getStockPriceType() == 49) {
                price_type = "9";//9=漲停
            } else if (raw.getStockPriceType() == 51) {
                price_type = "1";//1=跌停
            } else if (raw.getStockPriceType() == 53) {
                price_type = "3";
            } else if (raw.getStockPriceType() == 50) {//平盤價
                price_type = "5";// 5=平盤
            }
            accountSB.append("|M8=" + price_type);
            //B/S
            if (raw.getStockBs() == 65) {
                accountSB.append("|32=B");
            } else if (raw.getStockBs() == 66) {
                accountSB.append("|32=S");
            }

            plain_data[0] = accountSB.toString();
            plain_data[1] = accountSB.toString();
        } else if (kindIndex.equals("2")) {//cancel order
            plain_data = new String[2];
            StringBuffer accountSB = new StringBuffer();
            accountSB.append("00=1|07=S|O2=TIMEX");
            String raw_b = raw.getAccountBid();
            accountSB.append("|08=" + raw_b.substring(0, 3) + "|09=" + raw_b.substring(raw_b.length() - 1, raw_b.length()));
            accountSB.append("|13=A|14=D|15=0");
            accountSB.append("|16=" + raw.getAccountId());
            String raw_a = raw.getAccountAc();
            accountSB.append("|17=" + raw_a.substring(0, 6) + "|18=" + raw_a.substring(raw_a.length() - 1, raw_a.length()));
            accountSB.append("|21=" + (SecurityUtil.getDate(server).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(server).replaceAll(":", "")));
            accountSB.append("|11=MTKGPH|24=G");
            accountSB.append("|36=" + raw.getStockOdo());
            accountSB.append("|46=" + raw.getStockOdoSerial());

            plain_data[0] = accountSB.toString();
            plain_data[1] = accountSB.toString();
        } else if (kindIndex.equals("3")) {//revise order
            plain_data = new String[2];
            StringBuffer accountSB = new StringBuffer();
            accountSB.append("00=1|07=S|O2=TIMEX");
            String raw_b = raw.getAccountBid();
            accountSB.append("|08=" + raw_b.substring(0, 3) + "|09=" + raw_b.substring(raw_b.length() - 1, raw_b.length()));
            accountSB.append("|13=A|14=C|15=0");
            accountSB.append("|16=" + raw.getAccountId());
            String raw_a = raw.getAccountAc();
            accountSB.append("|17=" + raw_a.substring(0, 6) + "|18=" + raw_a.substring(raw_a.length() - 1, raw_a.length()));
            accountSB.append("|21=" + (SecurityUtil.getDate(server).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(server).replaceAll(":", "")));
            accountSB.append("|11=MTKGPH|24=G");
            accountSB.append("|36=" + raw.getStockOdo());
            accountSB.append("|46=" + raw.getStockOdoSerial());
            accountSB.append("|37=" + raw.getStockOrderSum());

            plain_data[0] = accountSB.toString();
            plain_data[1] = accountSB.toString();
        } else if (kindIndex.equals("9")) {//預約新增
            plain_data = new String[2];
            StringBuffer sb1 = new StringBuffer();
            sb1.append("00=r|07=S|O2=TIMEX");
            String raw_b = raw.getAccountBid();
            sb1.append("|08=" + raw_b.substring(0, 3) + "|09=" + raw_b.substring(raw_b.length() - 1, raw_b.length()));

            sb1.append("|53=APST|57=I|15=0");
            sb1.append("|16=" + raw.getAccountId());
            String raw_a = raw.getAccountAc();
            sb1.append("|17=" + raw_a.substring(0, 6) + "|18=" + raw_a.substring(raw_a.length() - 1, raw_a.length()));
            sb1.append("|21=" + (SecurityUtil.getDate(server).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(server).replaceAll(":", "")));
            sb1.append("|11=MTKGPH|24=G");

            sb1.append("|29=" + raw.getStockId());
            sb1.append("|S8=" + raw.getStartDate());
            sb1.append("|44=" + (SecurityUtil.getDate(server).replaceAll(":", "")));
            plain_data[0] = sb1.toString();
            plain_data[1] = sb1.toString();

        } else if (kindIndex.equals("10")) {//預約刪除
            plain_data = new String[2];
            StringBuffer sb2 = new StringBuffer();
            sb2.append("00=r|07=S|O2=TIMEX");
            String raw_b = raw.getAccountBid();
            sb2.append("|08=" + raw_b.substring(0, 3) + "|09=" + raw_b.substring(raw_b.length() - 1, raw_b.length()));

            sb2.append("|53=APST|57=D|15=0");
            sb2.append("|16=" + raw.getAccountId());
            String raw_a = raw.getAccountAc();
            sb2.append("|17=" + raw_a.substring(0, 6) + "|18=" + raw_a.substring(raw_a.length() - 1, raw_a.length()));
            sb2.append("|21=" + (SecurityUtil.getDate(server).replaceAll(":", "")) + "|" + "22=" + (SecurityUtil.getTime(server).replaceAll(":", "")));
            sb2.append("|11=MTKGPH|24=G");

            sb2.append("|29=" + raw.getStockId());
            sb2.append("|S8=" + raw.getStartDate());
            sb2.append("|44=" + (SecurityUtil.getDate(server).replaceAll(":", "")));
            plain_data[0] = sb2.toString();
            plain_data[1] = sb2.toString();
        }
        return plain_data;
    }

    /**
     * 組成 MLS 下單用的 packet,兩行相同
     *
     * @param kindIndex 交易種類
     * @param server    傳給日期時間格式化的時間參數
     * @return plain_data packet send String
     */
    private static String[] buildMlsPacket(String kindIndex, long server) {
        // Builds "name=value|" records for MLS, each starting with "|", for kinds 1 to 14 and
        // "11a"; other kinds return a zero-length array. Every kind that sends the password hashes
        // raw.getAccountPw through Md5Digest.digestHex, and every call prints kindIndex to
        // standard output.
        TradeOrder raw = rawData;

        String plain_data[] = new String[0];
        if (kindIndex.equals("1")) {
            //A、B 兩種欄位命名方式
            String packetType = "A";
            // Style A uses names such as BrokerID, Account, LoginID and IP_Tel; style B uses
            // lower-case names. For new orders DEFAULT and both market-06 types take A, while
            // AFTER and SHARE take B.
            int dataType = resolveMarketType(raw);
            if (dataType == TYPE_DEFAULT || dataType == TYPE_NORMAL_06 || dataType == TYPE_SHARE_06) {
                packetType = "A";
            } else if (dataType == TYPE_AFTER || dataType == TYPE_SHARE) {
                packetType = "B";
            }
            plain_data = new String[2];
            StringBuffer accountSB = new StringBuffer();
            accountSB.append("|");

            if (packetType.equals("A")) {
                accountSB.append("stock_id=").append(raw.getStockId()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("stock=").append(raw.getStockId()).append("|");
            }
            // orderDate, the first eight characters of getDateTime, is sent only for the share
            // market outside market 06.
            if (dataType == TYPE_SHARE) {
                accountSB.append("orderDate=").append(SecurityUtil.getDateTime(server).substring(0, 8)).append("|");
            }
            // tradeKind is sent only for DEFAULT and AFTER. Types 34, 35 and 36 send 3, 4 and 8,
            // and every other type sends 0.
            if (dataType == TYPE_DEFAULT || dataType == TYPE_AFTER) {
                String tradeKind = "0";
                if (raw.getStockTradeType() == 34) {
                    tradeKind = "3";
                } else if (raw.getStockTradeType() == 35) {
                    tradeKind = "4";
                } else if (raw.getStockTradeType() == 36) {
                    tradeKind = "8";
                }
                accountSB.append("tradeKind=").append(tradeKind).append("|");
            }
            if (raw.getStockBs() == 65) {
                accountSB.append("buysell=").append("B").append("|");
            } else if (raw.getStockBs() == 66) {
                accountSB.append("buysell=").append("S").append("|");
            }
            accountSB.append("quantity=").append(raw.getStockOrderSum()).append("|");
            // After-hours orders send no price. Price types 49 and 51 force the price to "0";
            // every other type sends the entered price.
            if (dataType != TYPE_AFTER) {
                String price = raw.getStockPrice();
                if (raw.getStockPriceType() == 49 || raw.getStockPriceType() == 51) {
                    price = "0";
                }
                accountSB.append("price=").append(price).append("|");
            }

            if (packetType.equals("A")) {
                accountSB.append("BrokerID=").append(raw.getAccountBid()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("brokerId=").append(raw.getAccountBid()).append("|");
            }

            if (packetType.equals("A")) {
                accountSB.append("Account=").append(raw.getAccountAc()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("account=").append(raw.getAccountAc()).append("|");
            }
            Md5Digest md5 = new Md5Digest();
            accountSB.append("password=").append(md5.digestHex(raw.getAccountPw())).append("|");
            if (packetType.equals("A")) {
                accountSB.append("LoginID=").append(raw.getAccountId()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("loginId=").append(raw.getAccountId()).append("|");
            }

            // The channel is Properties.label when it is non-empty and "g" otherwise. The label is
            // then cleared, so it applies to this one new order only, and later orders fall back
            // to "g" unless it is set again.
            if (TextUtils.isEmpty(Properties.getInstance().label)) {
                accountSB.append("channel=").append("g").append("|");
            } else {
                accountSB.append("channel=").append(Properties.getInstance().label).append("|");
            }
            Properties.getInstance().label = "";

            if (packetType.equals("A")) {
                accountSB.append("IP_Tel=").append(raw.getAccountIp()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("ipTel=").append(raw.getAccountIp()).append("|");
            }

            // priceLH is sent only for DEFAULT and SHARE. Price type 49 sends H, 51 sends L, and
            // everything else sends 0.
            if (dataType == TYPE_DEFAULT || dataType == TYPE_SHARE) {
                String priceLH = "0";
                if (raw.getStockPriceType() == 49) {
                    priceLH = "H";
                } else if (raw.getStockPriceType() == 51) {
                    priceLH = "L";
                }
                accountSB.append("priceLH=").append(priceLH).append("|");
            }
            // ITime carries the full getDateTime value for the server offset.
            accountSB.append("ITime=").append(SecurityUtil.getDateTime(server)).append("|");

            plain_data[0] = accountSB.toString();
            plain_data[1] = accountSB.toString();

        } else if (kindIndex.equals("2")) {//cancel order
            String packetType = "A";
            int dataType = resolveMarketType(raw);
            // Cancel uses style B for SHARE_06 too, unlike new orders. The account field is named
            // choiceAccount in style A and account in style B.
            if (dataType == TYPE_DEFAULT || dataType == TYPE_NORMAL_06) {
                packetType = "A";
            } else if (dataType == TYPE_AFTER || dataType == TYPE_SHARE || dataType == TYPE_SHARE_06) {
                packetType = "B";
            }
            plain_data = new String[2];
            StringBuffer accountSB = new StringBuffer();
            accountSB.append("|");
            if (packetType.equals("A")) {
                accountSB.append("BrokerID=").append(raw.getAccountBid()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("brokerId=").append(raw.getAccountBid()).append("|");
            }
            if (packetType.equals("A")) {
                accountSB.append("choiceAccount=").append(raw.getAccountAc()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("account=").append(raw.getAccountAc()).append("|");
            }
            // When both sequence bounds are empty, only cnt is sent; otherwise both seqno_f and
            // seqno_l are sent, even if one of them is empty.
            if (raw.getSeqnoF().equals("") && raw.getSeqnoL().equals("")) {
                accountSB.append("cnt=").append(raw.getCnt()).append("|");
            } else {
                accountSB.append("seqno_f=").append(raw.getSeqnoF()).append("|");
                accountSB.append("seqno_l=").append(raw.getSeqnoL()).append("|");
            }
            Md5Digest md5 = new Md5Digest();
            accountSB.append("password=").append(md5.digestHex(raw.getAccountPw())).append("|");
            if (packetType.equals("A")) {
                accountSB.append("LoginID=").append(raw.getAccountId()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("loginId=").append(raw.getAccountId()).append("|");
            }
            accountSB.append("channel=").append("g").append("|");
            if (packetType.equals("A")) {
                accountSB.append("IP_Tel=").append(raw.getAccountIp()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("ipTel=").append(raw.getAccountIp()).append("|");
            }
            plain_data[0] = accountSB.toString();
            plain_data[1] = accountSB.toString();
        } else if (kindIndex.equals("3")) {//revise order

            String packetType = "A";
            int dataType = resolveMarketType(raw);
            // Revise takes style B only for AFTER. SHARE and SHARE_06 match neither branch and
            // keep the default style A.
            if (dataType == TYPE_DEFAULT || dataType == TYPE_NORMAL_06) {
                packetType = "A";
            } else if (dataType == TYPE_AFTER) {
                packetType = "B";
            }
            plain_data = new String[2];
            StringBuffer accountSB = new StringBuffer();
            accountSB.append("|");
            if (packetType.equals("A")) {
                accountSB.append("BrokerID=").append(raw.getAccountBid()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("brokerId=").append(raw.getAccountBid()).append("|");
            }
            if (packetType.equals("A")) {
                accountSB.append("choiceAccount=").append(raw.getAccountAc()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("account=").append(raw.getAccountAc()).append("|");
            }
            if (raw.getSeqnoF().equals("") && raw.getSeqnoL().equals("")) {
                accountSB.append("cnt=").append(raw.getCnt()).append("|");
            } else {
                accountSB.append("seqno_f=").append(raw.getSeqnoF()).append("|");
                accountSB.append("seqno_l=").append(raw.getSeqnoL()).append("|");
            }
            Md5Digest md5 = new Md5Digest();
            accountSB.append("password=").append(md5.digestHex(raw.getAccountPw())).append("|");
            // The new quantity is named quantity in style A and modifyQty in style B.
            if (packetType.equals("A")) {
                accountSB.append("quantity=").append(raw.getStockOrderSum()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("modifyQty=").append(raw.getStockOrderSum()).append("|");
            }
            if (packetType.equals("A")) {
                accountSB.append("LoginID=").append(raw.getAccountId()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("loginId=").append(raw.getAccountId()).append("|");
            }
            accountSB.append("channel=").append("g").append("|");
            if (packetType.equals("A")) {
                accountSB.append("IP_Tel=").append(raw.getAccountIp()).append("|");
            } else if (packetType.equals("B")) {
                accountSB.append("ipTel=").append(raw.getAccountIp()).append("|");
            }

            plain_data[0] = accountSB.toString();
            plain_data[1] = accountSB.toString();
        } else if (kindIndex.equals("4")) {// new future order
            plain_data = new String[2];
            StringBuffer fu1 = new StringBuffer();
            String fo_option = "F";
            if (raw.getFoPrice1() != null && !raw.getFoPrice1().equals("")) {
                fo_option = "O";
            }
            // The futures layouts have no names, only values in a fixed order after the leading
            // "|", so adding or removing a value changes the meaning of everything after it.
            fu1.append("|");
            fu1.append(raw.getAccountAc()).append("|");
            // Day-trade flag: "Y" for the kind "當沖", "N" for every other kind.
            fu1.append(raw.getFoKind().equals("當沖") ? "Y" : "N").append("|");

            if (fo_option.equals("F")) {
                String new_item = "FI" + raw.getFoItem();
                if (ACCInfo.getInstance().isFutureShort() && raw.getFoSettleCode().contains("W")) {
                    new_item += raw.getFoSettleCode().split("W")[1];
                }
                fu1.append(new_item).append("|");
            } else if (fo_option.equals("O")) {
                fu1.append(SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode())).append("|");
            }

            fu1.append(raw.getFoSettleCode().substring(0, 6)).append("|");
            fu1.append(raw.getFoVol()).append("|");
            // "M" and "N" send price 0 followed by price kind 1 and 3; any other price is sent as
            // entered with kind 2.
            if (raw.getFoPrice().equals("M") || raw.getFoPrice().equals("N")) {
                fu1.append("0").append("|");
            } else {
                fu1.append(raw.getFoPrice()).append("|");
            }
            fu1.append(raw.getFoBs1()).append("|");
            if (raw.getFoPrice().equals("M")) {
                fu1.append("1").append("|");
            } else if (raw.getFoPrice().equals("N")) {
                fu1.append("3").append("|");
            } else {
                fu1.append("2").append("|");
            }

            //新倉 "0", 平倉 "1", 其他 "2"
            if (fo_option.equals("O")) {
                String f_case = "2";
                if (raw.getFoKind().equals("新倉")) {
                    f_case = "0";
                } else if (raw.getFoKind().equals("平倉")) {
                    f_case = "1";
                }
                fu1.append(f_case).append("|");
            } else if (fo_option.equals("F")) {
                String f_case = "2";
                if (raw.getFoKind().equals("新倉")) {
                    f_case = "0";
                } else if (raw.getFoKind().equals("平倉")) {
                    f_case = "1";
                }
                fu1.append(f_case).append("|");
            }

            // An option sends its first strike and call/put; a future sends 0 and N in those two
            // places.
            if (fo_option.equals("O")) {
                String zero_price = raw.getFoPrice1();
                fu1.append(zero_price).append("|");
            } else if (fo_option.equals("F")) {//期貨,全0
                fu1.append("0").append("|");
            }


            if (fo_option.equals("O")) {
                String cp1 = raw.getFoCp1();
                fu1.append(cp1).append("|");
            } else if (fo_option.equals("F")) {
                fu1.append("N").append("|");
            }

            //組合式才送第二腳
            if (raw.isCombine()) {

                if (fo_option.equals("F")) {
                    String new_item = "FI" + raw.getFoItem();
                    if (ACCInfo.getInstance().isFutureShort() && raw.getFoDate2().contains("W")) {
                        new_item += raw.getFoDate2().split("W")[1];
                    }
                    fu1.append(new_item).append("|");
                } else if (fo_option.equals("O")) {
                    fu1.append(SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoDate2())).append("|");
                }

                fu1.append(raw.getFoDate2().substring(0, 6)).append("|");

                fu1.append(raw.getFoBs2()).append("|");

                if (fo_option.equals("O")) {
                    String price2 = raw.getFoPrice2();
                    fu1.append(price2).append("|");
                } else if (fo_option.equals("F")) {//期貨,全0
                    fu1.append("0").append("|");
                }

                if (fo_option.equals("O")) {
                    fu1.append(raw.getFoCp2()).append("|");
                } else if (fo_option.equals("F")) {
                    fu1.append("N").append("|");
                }


            }

            // fo_option is always O or F here, so the condition is always written: "2" sends 2,
            // "1" sends 1, and anything else sends 0.
            if (fo_option.equals("O") || fo_option.equals("F")) {
                String fo_orcn = "0";//ROD = 0
                if (raw.getFoOrcn().equals("2")) {
                    fo_orcn = "2";// IOC = 2
                } else if (raw.getFoOrcn().equals("1")) {
                    fo_orcn = "1";// FOK = 1
                }
                fu1.append(fo_orcn).append("|");
            }
            // Trailer: channel "g", IP, hashed password, login id, the constant NO, and the full
            // date-time.
            fu1.append("g").append("|");
            fu1.append(raw.getAccountIp()).append("|");
            Md5Digest md5 = new Md5Digest();
            fu1.append(md5.digestHex(raw.getAccountPw())).append("|");
            fu1.append(raw.getAccountId()).append("|");
            fu1.append("NO").append("|");
            fu1.append("").append(SecurityUtil.getDateTime(server)).append("|");

            plain_data[0] = fu1.toString();
            plain_data[1] = fu1.toString();

        } else if (kindIndex.equals("5") || kindIndex.equals("6")) {
            plain_data = new String[2];
            StringBuffer fu3 = new StringBuffer();
            fu3.append("|");
            fu3.append(raw.getAccountAc()).append("|");
            fu3.append(raw.getFoOdo()).append("|");
            // Kind 5 cancels with action D and kind 6 changes with action C. A cancel of a
            // combined order sends quantity 0 instead of the volume.
            if (raw.isCombine() && kindIndex.equals("5")) {
                fu3.append("0").append("|");
            } else {
                fu3.append(raw.getFoVol()).append("|");
            }

            String action = "D";
            if (kindIndex.equals("5")) {
                action = "D";
            } else if (kindIndex.equals("6")) {
                action = "C";
            }
            fu3.append(action).append("|");
            fu3.append("g").append("|");
            fu3.append(raw.getAccountIp()).append("|");
            Md5Digest md5 = new Md5Digest();
            fu3.append(md5.digestHex(raw.getAccountPw())).append("|");
            fu3.append(raw.getAccountId()).append("|");
            fu3.append("NO").append("|");
            plain_data[0] = fu3.toString();
            plain_data[1] = fu3.toString();
        } else if (kindIndex.equals("7") || kindIndex.equals("8")) {
            plain_data = new String[2];
            StringBuffer sb1 = new StringBuffer();
            sb1.append("|");
            sb1.append(raw.getAccountAc()).append("|");
            sb1.append(raw.getBankId()).append("|");
            sb1.append(raw.getBankAcc()).append("|");
            // Kind 7 sends the transfer amount and kind 8 sends the futures serial in the same
            // position; everything else is identical.
            if (kindIndex.equals("7")) {
                sb1.append(raw.getMoney()).append("|");
            } else if (kindIndex.equals("8")) {
                sb1.append(raw.getFoOdoSerial()).append("|");
            }

            sb1.append("g").append("|");
            sb1.append(raw.getAccountIp()).append("|");
            Md5Digest md5 = new Md5Digest();
            sb1.append(md5.digestHex(raw.getAccountPw())).append("|");
            sb1.append(raw.getAccountId()).append("|");
            plain_data[0] = sb1.toString();
            plain_data[1] = sb1.toString();
        } else if (kindIndex.equals("9")) {
            plain_data = new String[2];
            StringBuffer fu2 = new StringBuffer();
            fu2.append("|");
            // Kind 9 sends trade date, branch, account, a constant N, stock id, IP, channel and
            // date-time, without a password.
            fu2.append(raw.getTradeDate()).append("|");
            fu2.append(raw.getAccountBid()).append("|");
            fu2.append(raw.getAccountAc()).append("|");
            fu2.append("N").append("|");
            fu2.append(raw.getStockId()).append("|");
            fu2.append(raw.getAccountIp()).append("|");
            fu2.append("g").append("|");
            fu2.append(SecurityUtil.getDateTime(server)).append("|");
            plain_data[0] = fu2.toString();
            plain_data[1] = fu2.toString();
        } else if (kindIndex.equals("10")) {
            plain_data = new String[2];
            StringBuffer fu1 = new StringBuffer();
            fu1.append("|");
            fu1.append(raw.getAccountAc()).append("|");
            fu1.append(raw.getFoOdo()).append("|");
            // Kind 10 changes a futures order's price using the same price, price-kind and
            // condition rules as the new futures order.
            if (raw.getFoPrice().equals("M") || raw.getFoPrice().equals("N")) {
                fu1.append("0").append("|");
            } else {
                fu1.append(raw.getFoPrice()).append("|");
            }
            if (raw.getFoPrice().equals("M")) {
                fu1.append("1").append("|");
            } else if (raw.getFoPrice().equals("N")) {
                fu1.append("3").append("|");
            } else {
                fu1.append("2").append("|");
            }
            String fo_orcn = "0";//ROD = 0
            if (raw.getFoOrcn().equals("2"))
                fo_orcn = "2";// IOC = 2
            else if (raw.getFoOrcn().equals("1"))
                fo_orcn = "1";// FOK = 1
            fu1.append(fo_orcn).append("|");
            fu1.append("g").append("|");
            fu1.append(raw.getAccountIp()).append("|");
            Md5Digest md5 = new Md5Digest();
            fu1.append(md5.digestHex(raw.getAccountPw())).append("|");
            fu1.append(raw.getAccountId()).append("|");
            plain_data[0] = fu1.toString();
            plain_data[1] = fu1.toString();
        } else if (kindIndex.equals("11") || kindIndex.equals("11a")) {
            plain_data = new String[2];
            StringBuffer fu1 = new StringBuffer();
            fu1.append("|");
            fu1.append(raw.getAccountAc()).append("|");
            fu1.append(raw.getFoItem()).append("|");
            fu1.append(raw.getFoSettleCode()).append("|");
            fu1.append(raw.getFoVol()).append("|"); //Quantity

            // Kinds 11 and 11a send the trigger price in this position unless the price type is
            // "市價" or "停損市價", which send 0.
            String fo_price_type = raw.getFoTriggerPrice();
            if (raw.getFoPriceType().equals("市價")) {
                fo_price_type = "0";
            } else if (raw.getFoPriceType().equals("停損市價")) {
                fo_price_type = "0";
            }
            fu1.append(fo_price_type).append("|");

            String zero_price = "0";
            // The price position carries getFoSeqnoNotEmpty, or 0 when that value is empty.
            if (raw.getFoSeqnoNotEmpty().equals("")) {
                zero_price = "0";
            } else {
                zero_price = raw.getFoSeqnoNotEmpty();
            }
            fu1.append(zero_price).append("|"); //Price

            String stopBSFFlag = "0";
            // A stop-order flag of "1" is sent as 0; any other value is sent as it is.
            if (raw.getFoStopOrder().equals("1")) {
                stopBSFFlag = "0";
            } else {
                stopBSFFlag = raw.getFoStopOrder();
            }
            fu1.append(stopBSFFlag).append("|");
            fu1.append(raw.getFoBs1()).append("|"); //sBS
            String can_order = "1";
            System.out.println("raw_data.getFo_PriceType() : " + raw.getFoPriceType());
            // Price types "市價", "限價", "停損市價" and "停損限價" send 1 to 4; an unmatched type keeps 1.
            // The type is also printed to standard output.
            if (raw.getFoPriceType().equals("市價")) {
                can_order = "1";
            } else if (raw.getFoPriceType().equals("限價")) {
                can_order = "2";
            } else if (raw.getFoPriceType().equals("停損市價")) {
                can_order = "3";
            } else if (raw.getFoPriceType().equals("停損限價")) {
                can_order = "4";
            }
            fu1.append(can_order).append("|");

            fu1.append(raw.getFoKind()).append("|");
            // Kind 11 sends 0 and N here. Kind 11a sends the public fields foOdoSerialSuffix and
            // foOdoPrefix in those two places.
            if (kindIndex.equals("11")) {
                fu1.append("0").append("|");
                fu1.append("N").append("|");
            } else if (kindIndex.equals("11a")) {
                fu1.append(raw.foOdoSerialSuffix).append("|");
                fu1.append(raw.foOdoPrefix).append("|");
            }

            //停損價&觸發價&觸及量,空值或預設值送0
            String stopPriceString = "0";
            // A stop price of "0" or "" sends 0; any other value is sent as it is.
            if (!raw.getFoStopPrice().equals("0") && !raw.getFoStopPrice().equals("")) {
                stopPriceString = raw.getFoStopPrice();
            }
            fu1.append(stopPriceString).append("|");
            String triggerPriceString = "0";
            // A touch limit of "0" or "" sends 0. A touch quantity of "" or "1" also sends 0, and
            // any other quantity is sent as it is.
            if (raw.getFoTouchLimit().equals("0")) {
                triggerPriceString = "0";
            } else if (raw.getFoTouchLimit().equals("")) {
                triggerPriceString = "0";
            } else {
                triggerPriceString = raw.getFoTouchLimit();
            }

            fu1.append(triggerPriceString).append("|");
            String null_str = "1";
            if (raw.getFoTouchQty().equals("")) {
                null_str = "0";
            } else if (raw.getFoTouchQty().equals("1")) {
                null_str = "0";
            } else {
                null_str = raw.getFoTouchQty();
            }
            fu1.append(null_str).append("|");

            fu1.append("0").append("|");
            fu1.append("g").append("|");
            fu1.append(raw.getAccountIp()).append("|");
            Md5Digest md5 = new Md5Digest();
            fu1.append(md5.digestHex(raw.getAccountPw())).append("|");
            fu1.append(raw.getAccountId()).append("|");
            fu1.append("NO").append("|");
            // The auto flag sends Y only for exactly "Y"; every other value sends N.
            fu1.append(raw.getFoAutoFlag().equals("Y") ? "Y" : "N").append("|");
            fu1.append("").append(SecurityUtil.getDateTime(server)).append("|");
            plain_data[0] = fu1.toString();
            plain_data[1] = fu1.toString();
        } else if (kindIndex.equals("12") || kindIndex.equals("13")) {
            plain_data = new String[2];
            StringBuffer fu3 = new StringBuffer();
            fu3.append("|");
            fu3.append(raw.getAccountAc()).append("|");
            fu3.append(raw.getFoOdo()).append("|");
            // Kinds 12 and 13 repeat kinds 5 and 6: 12 cancels (D, quantity 0 for a combined
            // order) and 13 changes (C).
            if (raw.isCombine() && kindIndex.equals("12")) {
                fu3.append("0").append("|");
            } else {
                fu3.append(raw.getFoVol()).append("|");
            }

            String action = "D";
            if (kindIndex.equals("12")) {
                action = "D";
            } else if (kindIndex.equals("13")) {
                action = "C";
            }
            fu3.append(action).append("|");
            fu3.append("g").append("|");
            fu3.append(raw.getAccountIp()).append("|");
            Md5Digest md5 = new Md5Digest();
            fu3.append(md5.digestHex(raw.getAccountPw())).append("|");
            fu3.append(raw.getAccountId()).append("|");
            fu3.append("NO").append("|");
            plain_data[0] = fu3.toString();
            plain_data[1] = fu3.toString();
        } else if (kindIndex.equals("14")) {
            plain_data = new String[2];
            // Kind 14 sends named fields from the futures volume, price and side, with an empty
            // orderDate, the fixed marketPrice 2 and orderType 0, and no password.
            StringBuffer A = new StringBuffer();
            A.append("|brokerId=");
            A.append(raw.getAccountBid());
            A.append("|account=");
            A.append(raw.getAccountAc());
            A.append("|orderDate=");
            A.append("|stockEx=");
            A.append(raw.getMarket());
            A.append("|stockId=");
            A.append(raw.getStockId());
            A.append("|quantity=");
            A.append(raw.getFoVol());
            A.append("|price=");
            A.append(raw.getFoPrice());
            A.append("|buySell=");
            A.append(raw.getFoBs1());
            A.append("|marketPrice=2");
            A.append("|orderType=0");
            A.append("|ipTel=");
            A.append(raw.getAccountIp());
            A.append("|channel=");
            A.append("g");
            A.append("|loginID=");
            A.append(raw.getAccountId());
            A.append("|ITime=");
            A.append(SecurityUtil.getDateTime(server)).append("|");
            plain_data[0] = A.toString();
            plain_data[1] = A.toString();
        }
        System.out.println("kindIndex : " + kindIndex);
        return plain_data;
    }

    /**
     * Builds comma-separated FUL records for kinds 1, 2, 3 and 10; FSC below is identical field
     * for field. The array always has two entries, so an unknown kindIndex returns two empty
     * strings rather than a zero-length array.
     */
    private static String[] buildFulPacket(String kindIndex, long server) {
        TradeOrder raw = rawData;
        String plain_data[] = new String[2];
        StringBuffer sb1 = new StringBuffer();
        if (kindIndex.equals("1")) {//new order
            sb1.append("0").append(",");
            //盤別
            if ("S_MARKET_NORMAL".equals(raw.getStockMarket())) {
                sb1.append("0").append(",");
            } else if ("S_MARKET_SHARE".equals(raw.getStockMarket())) {
                sb1.append("20").append(",");
            } else {
                sb1.append("30").append(",");
            }
            //分公司別
            sb1.append(raw.getAccountBid()).append(",");
            //帳號
            sb1.append(raw.getAccountAc()).append(",");
            //交易所
            if (raw.getMarket().equals("01")) {
                sb1.append("TAIEX").append(",");
            } else {
                sb1.append("TAISDAQ").append(",");
            }
            //股票代碼
            sb1.append(raw.getStockId()).append(",");
            //買賣別
            if (raw.getStockBs() == 65) {
                sb1.append(1).append(",");
            } else {
                sb1.append(2).append(",");
            }
            //委託量
            sb1.append(raw.getStockOrderSum()).append(",");
            //價格,限價才填
            if (raw.getStockPriceType() == 52) {
                sb1.append(raw.getStockPrice()).append(",");
            } else {
                sb1.append(",");
            }
            // Price types 49 and 51 send 1 and 2, types 53 and 50 both send 21, and any other type
            // sends 0.
            if (raw.getStockPriceType() == 49) {
                sb1.append("1").append(",");
            } else if (raw.getStockPriceType() == 51) {
                sb1.append("2").append(",");
            } else if (raw.getStockPriceType() == 53) {
                sb1.append("21").append(",");
            } else if (raw.getStockPriceType() == 50) {
                sb1.append("21").append(",");
            } else {
                sb1.append("0").append(",");
            }
            //交易類別
            if (raw.getStockTradeType() == 36) {
                sb1.append("10");
            } else if (raw.getStockTradeType() == 34) {
                sb1.append("3");
            } else if (raw.getStockTradeType() == 35) {
                sb1.append("4");
            } else {
                sb1.append("0");
            }
        } else if (kindIndex.equals("2")) {//cancel order
            // Cancel (30) and revise (20) send the market as stored, the trade date, then the
            // serial before the order number, which is the reverse of DCN. Revise adds the new
            // quantity last.
            sb1.append("30").append(",");
            sb1.append(raw.getStockMarket()).append(",");
            sb1.append(raw.getTradeDate()).append(",");
            sb1.append(raw.getStockOdoSerial()).append(",");
            sb1.append(raw.getStockOdo()).append(",");
            sb1.append(raw.getAccountBid()).append(",");
            sb1.append(raw.getAccountAc());
        } else if (kindIndex.equals("3")) {//revised order
            sb1.append("20").append(",");
            sb1.append(raw.getStockMarket()).append(",");
            sb1.append(raw.getTradeDate()).append(",");
            sb1.append(raw.getStockOdoSerial()).append(",");
            sb1.append(raw.getStockOdo()).append(",");
            sb1.append(raw.getAccountBid()).append(",");
            sb1.append(raw.getAccountAc()).append(",");
            sb1.append(raw.getStockOrderSum());
        } else if (kindIndex.equals("10")) {//起始日期刪除
            // Kind 10 always sends exchange TAIEX and the fixed side 1, whatever the order's
            // market or side.
            sb1.append("0").append(",");
            sb1.append("70").append(",");
            sb1.append(raw.getStartDate()).append(",");
            sb1.append(raw.getAccountBid()).append(",");//分公司
            sb1.append(raw.getAccountAc()).append(",");//帳號
            sb1.append("TAIEX").append(",");//交易所名稱
            sb1.append(raw.getStockId()).append(",");//股票代碼
            sb1.append("1").append(",");
            sb1.append(raw.getStockOrderSum()).append(",");//委託量
            sb1.append(raw.getStockPrice()).append(",");//委託價格
            sb1.append("0").append(",");
            sb1.append("0");
        }
        plain_data[0] = sb1.toString();
        plain_data[1] = sb1.toString();
        return plain_data;
    }

    /**
     * Same layouts and mappings as buildFulPacket, and likewise returns two empty strings for an
     * unknown kindIndex.
     */
    private static String[] buildFscPacket(String kindIndex, long server) {
        TradeOrder raw = rawData;
        String plain_data[] = new String[2];
        StringBuffer sb1 = new StringBuffer();
        if (kindIndex.equals("1")) {//new order

            sb1.append("0").append(",");

            // A null or unknown market sends 30, as in FUL.
            if ("S_MARKET_NORMAL".equals(raw.getStockMarket())) {
                sb1.append("0").append(",");
            } else if ("S_MARKET_SHARE".equals(raw.getStockMarket())) {
                sb1.append("20").append(",");
            } else {
                sb1.append("30").append(",");
            }
            //分公司別
            sb1.append(raw.getAccountBid()).append(",");
            //帳號
            sb1.append(raw.getAccountAc()).append(",");
            //交易所
            if (raw.getMarket().equals("01")) {
                sb1.append("TAIEX").append(",");
            } else {
                sb1.append("TAISDAQ").append(",");
            }
            //股票代碼
            sb1.append(raw.getStockId()).append(",");
            //買賣別
            if (raw.getStockBs() == 65) {
                sb1.append(1).append(",");
            } else {
                sb1.append(2).append(",");
            }
            //委託量
            sb1.append(raw.getStockOrderSum()).append(",");

            //限價才填
            if (raw.getStockPriceType() == 52) {
                // Only price type 52 sends a price; types 53 and 50 share code 21.
                sb1.append(raw.getStockPrice()).append(",");
            } else {
                sb1.append(",");
            }

            if (raw.getStockPriceType() == 49) {
                sb1.append("1").append(",");
            } else if (raw.getStockPriceType() == 51) {
                sb1.append("2").append(",");
            } else if (raw.getStockPriceType() == 53) {
                sb1.append("21").append(",");
            } else if (raw.getStockPriceType() == 50) {
                sb1.append("21").append(",");
            } else {
                sb1.append("0").append(",");
            }
            //交易類別
            if (raw.getStockTradeType() == 36) {
                sb1.append("10");
            } else if (raw.getStockTradeType() == 34) {
                sb1.append("3");
            } else if (raw.getStockTradeType() == 35) {
                sb1.append("4");
            } else {
                sb1.append("0");
            }
        } else if (kindIndex.equals("2")) {//cancel order
            sb1.append("30").append(",");
            sb1.append(raw.getStockMarket()).append(",");
            sb1.append(raw.getTradeDate()).append(",");
            sb1.append(raw.getStockOdoSerial()).append(",");
            sb1.append(raw.getStockOdo()).append(",");
            sb1.append(raw.getAccountBid()).append(",");
            sb1.append(raw.getAccountAc());
        } else if (kindIndex.equals("3")) {//revised order
            sb1.append("20").append(",");
            sb1.append(raw.getStockMarket()).append(",");
            sb1.append(raw.getTradeDate()).append(",");
            sb1.append(raw.getStockOdoSerial()).append(",");
            sb1.append(raw.getStockOdo()).append(",");
            sb1.append(raw.getAccountBid()).append(",");
            sb1.append(raw.getAccountAc()).append(",");
            sb1.append(raw.getStockOrderSum());
        } else if (kindIndex.equals("10")) {//起始日期刪除
            sb1.append("0").append(",");
            sb1.append("70").append(",");
            sb1.append(raw.getStartDate()).append(",");
            //分公司
            sb1.append(raw.getAccountBid()).append(",");
            //帳號
            sb1.append(raw.getAccountAc()).append(",");
            //交易所名稱
            sb1.append("TAIEX").append(",");
            sb1.append(raw.getStockId()).append(",");
            sb1.append("1").append(",");
            //委託量
            sb1.append(raw.getStockOrderSum()).append(",");
            //委託價格
            sb1.append(raw.getStockPrice()).append(",");
            sb1.append("0").append(",");
            sb1.append("0");
        }
        plain_data[0] = sb1.toString();
        plain_data[1] = sb1.toString();
        return plain_data;
    }

    /**
     * Builds "name=value|" records for HNS, each wrapping its order fields in parentheses; both
     * entries are identical and an unknown kind gives two empty strings. Most kinds end with the
     * login id and a sign_time from formatTimestamp, which needs getDateTime to return at least 14
     * characters.
     */
    private static String[] buildHnsPacket(String kindIndex, long server) {
        TradeOrder raw = rawData;
        String plain_data[] = new String[2];
        StringBuffer sb1 = new StringBuffer();
        if (kindIndex.equals("1")) {
            // Stock kinds send so=012, futures and transfers send 65A, and kind 12 sends W02.
            sb1.append("so=").append("012").append("|");
            sb1.append("odate=").append(SecurityUtil.getDate(server)).append("|");
            // The group opens just before acno, which joins branch and account with "-", and
            // closes after the ex field.
            sb1.append("(acno=").append(raw.getAccountBid() + "-" + raw.getAccountAc()).append("|");
            // The stock id is right-padded with spaces to six characters, for example "1234"
            // becomes "1234  ".
            String stock_id = padRight(6, raw.getStockId());
            sb1.append("cmp=").append(stock_id).append("|");
            if (raw.getStockBs() == 65) {
                sb1.append("bs=").append("B").append("|");
            } else if (raw.getStockBs() == 66) {
                sb1.append("bs=").append("S").append("|");
            }
            // Trade types 34 and 35 send 3 and 4; every other type sends 0.
            String order_type = "0";
            if (raw.getStockTradeType() == 34) {
                order_type = "3";
            } else if (raw.getStockTradeType() == 35) {
                order_type = "4";
            }
            sb1.append("ot=").append(order_type).append("|");
            String part_1 = raw.getStockPrice();
            // The price is scaled to hundredths and zero-padded to seven digits, so "25.5" becomes
            // "0002550".
            part_1 = formatPriceDigits("7", part_1);
            sb1.append("pr=").append(part_1).append("|");
            // Price types 49, 51 and 50 send 9, 1 and 5, and any other type sends 2. After-hours
            // orders always send "_".
            String price_type = "2";
            if (raw.getStockPriceType() == 49) {
                price_type = "9";
            } else if (raw.getStockPriceType() == 51) {
                price_type = "1";
            } else if (raw.getStockPriceType() == 50) {
                price_type = "5";
            }
            String awpri_fin = raw.getStockMarket().equals("S_MARKET_AFTER") ? "_" : price_type;
            sb1.append("prt=").append(awpri_fin).append("|");
            // Outside the share market the quantity is divided by the unit size, so 3000 with unit
            // "1000" sends "0003". Integer division drops any remainder, so 1500 sends "0001".
            // Unit "0" throws ArithmeticException and a non-numeric unit throws
            // NumberFormatException, even for share orders.
            int amount = raw.getStockOrderSum();
            int unit = Integer.parseInt(raw.getStockUnit());
            int total = amount;
            if (!raw.getStockMarket().equals("S_MARKET_SHARE")) {
                total = amount / unit;
            }
            sb1.append("onos=").append(String.format("%1$04d", total)).append("|");

            // Market AFTER sends ex 3, SHARE sends 2, and every other market sends 0.
            String ex = "0";
            if (raw.getStockMarket().equals("S_MARKET_AFTER")) {
                ex = "3";
            } else if (raw.getStockMarket().equals("S_MARKET_SHARE")) {
                ex = "2";
            }
            sb1.append("ex=").append(ex);
            // Exchange "06" adds an empty broker field inside the group.
            if (raw.getMarket().equals("06")) {
                sb1.append("|").append("broker=").append("");
            }
            sb1.append(")").append("|");

            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("sign_time=").append(formatTimestamp(SecurityUtil.getDateTime(server)));
        } else if (kindIndex.equals("2") || kindIndex.equals("3")) {
            sb1.append("so=").append("012").append("|");
            sb1.append("odate=").append(SecurityUtil.getDate(server)).append("|");
            sb1.append("(").append("acno=").append(raw.getAccountBid() + "-" + raw.getAccountAc()).append("|");
            // Kind 2 sends tx 4 and kind 3 sends tx 3. Both send the order number, the quantity
            // padded to four digits, and the serial, which closes the group.
            if (kindIndex.equals("2")) {
                sb1.append("tx=").append("4").append("|");
            } else if (kindIndex.equals("3")) {
                sb1.append("tx=").append("3").append("|");
            }
            sb1.append("ono=").append(raw.getStockOdo()).append("|");
            String c_nos = String.format("%1$04d", raw.getStockOrderSum());
            sb1.append("c_nos=").append(c_nos).append("|");
            sb1.append("txseq=").append(raw.getStockOdoSerial()).append(")").append("|");
            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("sign_time=").append(formatTimestamp(SecurityUtil.getDateTime(server)));
        } else if (kindIndex.equals("4")) {//new future
            sb1.append("so=").append("65A").append("|");
            sb1.append("odate=").append(SecurityUtil.getDate(server)).append("|");
            // Futures acno uses the last six characters of the branch id and the account
            // zero-padded to seven digits, so "12345" becomes "0012345". A branch shorter than six
            // characters or a non-numeric account throws.
            String accountSB = raw.getAccountBid();
            String odo = String.format("%1$07d", Integer.parseInt(raw.getAccountAc()));
            accountSB = accountSB.substring(accountSB.length() - 6, accountSB.length());
            sb1.append("(acno=").append(accountSB + "-" + odo).append("|");
            boolean isOption = false;
            if (raw.getFoPrice1() != null && !raw.getFoPrice1().equals("")) {
                isOption = true;
            }
            if (isOption) {
                sb1.append("fo=").append("2").append("|");
            } else {
                sb1.append("fo=").append("1").append("|");
            }
            // bs20 is always a space and trid20 always empty.
            sb1.append("bs20=").append(" ").append("|");
            sb1.append("trid20=").append("").append("|");

            if (isOption) {
                sb1.append("comm1=").append(SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoSettleCode())).append("|");
            } else {
                sb1.append("comm1=");
                // comm1 sends the option id, or "FI" plus the item, adding the settle code's week
                // suffix for short futures.
                if (ACCInfo.getInstance().isFutureShort()) {
                    sb1.append("FI");
                    sb1.append(raw.getFoItem());
                    if (raw.getFoSettleCode().contains("W")) {
                        sb1.append(raw.getFoSettleCode().split("W")[1]);
                    }
                } else {
                    sb1.append("FI" + raw.getFoItem());
                }
                sb1.append("|");
            }

            sb1.append("cp1=").append(raw.getFoCp1()).append("|");

            sb1.append("settlem1=").append(raw.getFoSettleCode().substring(0, 6)).append("|");
            sb1.append("bs1=").append(raw.getFoBs1()).append("|");
            // spri1 defaults to twelve zeros. With a first strike it is the parsePrice result
            // zero-padded to twelve digits.
            String spri1 = String.format("%1$012d", 0);
            if (raw.getFoPrice2() != null && !raw.getFoPrice1().equals("")) {
                spri1 = String.format("%1$012d", SecurityUtil.parsePrice(raw.getFoPrice1()));
            }
            sb1.append("spri1=").append(spri1).append("|");
            // comm2 is filled only when a second date exists; otherwise six spaces keep its width.
            sb1.append("comm2=");
            if (raw.getFoDate2() != null && !raw.getFoDate2().equals("")) {
                if (isOption) {
                    sb1.append(SecurityUtil.getOptionId(raw.getFoItem(), raw.getFoDate2()));
                    sb1.append("|");
                } else {
                    if (ACCInfo.getInstance().isFutureShort()) {
                        sb1.append("FI");
                        sb1.append(raw.getFoItem());
                        if (raw.getFoDate2().contains("W")) {
                            sb1.append(raw.getFoDate2().split("W")[1]);
                        }
                    } else {
                        sb1.append("FI" + raw.getFoItem());
                    }
                    sb1.append("|");
                }
            } else {
                sb1.append("      ").append("|");
            }
            // Missing second-leg values keep their width: cp2 and bs2 become a space and settlem2
            // becomes "000000".
            String cp2 = raw.getFoCp2();
            if (raw.getFoCp2() == null || raw.getFoCp2().equals("")) {
                cp2 = " ";
            }
            sb1.append("cp2=").append(cp2).append("|");

            String settlem2 = String.format("%1$06d", 0);
            if (raw.getFoDate2() != null && !raw.getFoDate2().equals(""))
                settlem2 = raw.getFoDate2().substring(0, 6);
            sb1.append("settlem2=").append(settlem2).append("|");

            String bs2 = raw.getFoBs2();
            if (raw.getFoBs2() == null || raw.getFoBs2().equals(""))
                bs2 = " ";
            sb1.append("bs2=").append(bs2).append("|");
            String spri2 = String.format("%1$012d", 0);
            if (raw.getFoPrice2() != null && !raw.getFoPrice2().equals("")) {
                spri2 = String.format("%1$012d", SecurityUtil.parsePrice(raw.getFoPrice2()));
            }
            sb1.append("spri2=").append(spri2).append("|");
            // Quantity is zero-padded to four digits, for example "7" becomes "0007"; a
            // non-numeric volume throws.
            String qty = String.format("%1$04d", Integer.parseInt(raw.getFoVol()));
            sb1.append("qty=").append(qty).append("|");
            // The minus sign is removed before parsePrice and the result is zero-padded to twelve
            // digits. For a negative price the first "0" is then replaced by "-", keeping twelve
            // characters: if parsePrice gives 500, "000000000500" becomes "-00000000500".
            String pristr = raw.getFoPrice().replace("-", "");
            String pri;
            if (raw.getFoPrice().equals("M")) {
                pri = String.format("%1$012d", 0);
            } else if (raw.getFoPrice().equals("N")) {
                pri = String.format("%1$012d", 0);
            } else {
                pri = String.format("%1$012d", SecurityUtil.parsePrice(pristr));
                System.out.println("pristr : " + pri);
            }
            //負價格以"-"取代第一個0
            if (raw.getFoPrice().contains("-")) {
                pri = pri.replaceFirst("0", "-");
            }

            sb1.append("pri=").append(pri).append("|");

            // Order type is L by default, M for price "M" and N for price "N"; M and N send a
            // price of twelve zeros.
            String ot = "L";
            if (raw.getFoPrice().equals("M")) {
                ot = "M";
            } else if (raw.getFoPrice().equals("N")) {
                ot = "N";
            }
            sb1.append("ot=").append(ot).append("|");
            // An empty condition sends a space here, while kind 7 sends an empty value; "1" and
            // "2" are sent as they are.
            if (raw.getFoOrcn().equals(""))
                sb1.append("order_cond=").append(" ").append("|"); //ROD
            else if (raw.getFoOrcn().equals("1"))
                sb1.append("order_cond=").append("1").append("|");// FOK = 1
            else if (raw.getFoOrcn().equals("2"))
                sb1.append("order_cond=").append("2").append("|");

            // opennoffset sends 0 for "新倉", 1 for "平倉" and a space otherwise. dt_id is Y only when
            // getFoDayTrade is true; it closes the group.
            String openno = " ";
            if (raw.getFoKind().equals("新倉")) {
                openno = "0";
            } else if (raw.getFoKind().equals("平倉")) {
                openno = "1";
            }
            sb1.append("opennoffset=").append(openno).append("|");
            String dt_id = " ";
            if (raw.getFoDayTrade()) {
                dt_id = "Y";
            }
            sb1.append("dt_id=").append(dt_id).append(")").append("|");
            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("sign_time=").append(formatTimestamp(SecurityUtil.getDateTime(server))).append("|");
        } else if (kindIndex.equals("5") || kindIndex.equals("6")) {
            sb1.append("so=").append("65A").append("|");
            String accountSB = raw.getAccountBid();
            //07碼
            String odo = String.format("%1$07d", Integer.parseInt(raw.getAccountAc()));
            accountSB = accountSB.substring(accountSB.length() - 6, accountSB.length());
            sb1.append("acno=").append(accountSB + "-" + odo).append("|");
            sb1.append("odate=").append(SecurityUtil.getDate(server)).append("|");
            // Kind 5 sends tx_type 0 and kind 6 sends 1. Both send the order number, the volume
            // padded to four digits as cancel_qty, and the serial.
            if (kindIndex.equals("5")) {//Cancel
                sb1.append("tx_type=").append("0").append("|");
            } else if (kindIndex.equals("6")) {
                sb1.append("tx_type=").append("1").append("|");
            }
            sb1.append("(").append("ono=").append(raw.getFoOdo()).append("|");
            String odo2 = String.format("%1$04d", Integer.parseInt(raw.getFoVol()));
            sb1.append("cancel_qty=").append(odo2).append("|");
            sb1.append("txseq=").append(raw.getFoOdoSerial()).append(")").append("|");

            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("sign_time=").append(formatTimestamp(SecurityUtil.getDateTime(server)));
        } else if (kindIndex.equals("7")) {
            sb1.append("so=").append("65A").append("|");
            String accountSB = raw.getAccountBid();
            //07碼
            String odo = String.format("%1$07d", Integer.parseInt(raw.getAccountAc()));
            accountSB = accountSB.substring(accountSB.length() - 6, accountSB.length());
            sb1.append("acno=").append(accountSB + "-" + odo).append("|");
            sb1.append("odate=").append(SecurityUtil.getDate(server)).append("|");

            // Kind 7 changes the price with tx_type 0. The new price is built like pri, but a
            // negative value gets no "-" marker, and otype carries the account type as stored.
            sb1.append("tx_type=").append("0").append("|");

            sb1.append("(").append("ono=").append(raw.getFoOdo()).append("|");
            String newprice = raw.getFoPrice();
            newprice = newprice.replace("-", "");
            String raw_new_price;
            if (raw.getFoPrice().equals("M")) {
                raw_new_price = String.format("%1$012d", 0);
            } else if (raw.getFoPrice().equals("N")) {
                raw_new_price = String.format("%1$012d", 0);
            } else {
                raw_new_price = String.format("%1$012d", SecurityUtil.parsePrice(newprice));
            }
            sb1.append("new_price=").append(raw_new_price).append("|");
            sb1.append("otype=").append(raw.getAccountType()).append("|");

            String ot = "L";
            if (raw.getFoPrice().equals("M")) {
                ot = "M";
            } else if (raw.getFoPrice().equals("N")) {
                ot = "N";
            }
            sb1.append("ot=").append(ot).append("|");
            if (raw.getFoOrcn().equals(""))
                sb1.append("order_cond=").append("").append("|");
            else if (raw.getFoOrcn().equals("1"))
                sb1.append("order_cond=").append("1").append("|");
            else if (raw.getFoOrcn().equals("2"))
                sb1.append("order_cond=").append("2").append("|");

            sb1.append("txseq=").append(raw.getFoOdoSerial()).append(")").append("|");

            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("sign_time=").append(formatTimestamp(SecurityUtil.getDateTime(server)));
        } else if (kindIndex.equals("8")) {
            sb1.append("so=").append("65A").append("|");
            sb1.append("odate=").append(SecurityUtil.getDate(server)).append("|");
            String accountSB = raw.getAccountBid();
            //07碼
            String odo = String.format("%1$07d", Integer.parseInt(raw.getAccountAc()));
            accountSB = accountSB.substring(accountSB.length() - 6, accountSB.length());
            sb1.append("acno=").append(accountSB + "-" + odo).append("|");

            // Kind 8 sends the login id both inside the group and after it. The amount is
            // zero-padded to ten digits, so a non-numeric amount throws.
            sb1.append("(");
            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("amt=").append(String.format("%1$010d", Integer.parseInt(raw.getMoney()))).append("|");
            sb1.append("type=").append(" ").append("|");

            sb1.append("brk_bank_id=").append(raw.getSecBankId()).append("|");
            sb1.append("brk_anco=").append(raw.getSecBankAcc()).append("|");
            sb1.append("investor_bank_id=").append(raw.getBankId()).append("|");
            sb1.append("investor_bank_anco=").append(raw.getBankAcc()).append("|");
            sb1.append("currency=").append(raw.getCurr()).append(")").append("|");
            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("sign_time=").append(formatTimestamp(SecurityUtil.getDateTime(server)));
        } else if (kindIndex.equals("9")) {
            sb1.append("so=").append("65A").append("|");
            // Kind 9 takes odate from the futures trade date instead of the server date.
            sb1.append("odate=").append(raw.getFoTradeDate()).append("|");
            String accountSB = raw.getAccountBid();
            //07碼
            String odo = String.format("%1$07d", Integer.parseInt(raw.getAccountAc()));
            accountSB = accountSB.substring(accountSB.length() - 6, accountSB.length());
            sb1.append("acno=").append(accountSB + "-" + odo).append("|");
            sb1.append("(");
            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("type=").append(" ").append("|");
            sb1.append("seqno=").append(raw.getFoOdoSerial()).append("|");
            sb1.append("currency=").append(raw.getCurr()).append(")").append("|");
            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("sign_time=").append(formatTimestamp(SecurityUtil.getDateTime(server)));
        } else if (kindIndex.equals("10")) {
            sb1.append("so=").append("012").append("|");
            sb1.append("odate=").append(SecurityUtil.getDate(server)).append("|");
            sb1.append("(acno=").append(raw.getAccountBid() + "-" + raw.getAccountAc()).append("|");
            String stock_id = padRight(6, raw.getStockId());
            sb1.append("cmp=").append(stock_id).append("|");
            sb1.append("strdate=").append(raw.getStartDate()).append("|");
            sb1.append("action=").append("I").append(")").append("|");
            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("sign_time=").append(formatTimestamp(SecurityUtil.getDateTime(server)));
        } else if (kindIndex.equals("11")) {
            sb1.append("so=").append("012").append("|");
            sb1.append("odate=").append(SecurityUtil.getDate(server)).append("|");
            sb1.append("(acno=").append(raw.getAccountBid() + "-" + raw.getAccountAc()).append("|");
            String stock_id = padRight(6, raw.getStockId());
            sb1.append("cmp=").append(stock_id).append("|");
            sb1.append("strdate=").append(raw.getStartDate()).append("|");

            sb1.append("orderdate=").append(raw.getPayDate()).append("|");
            sb1.append("action=").append("D").append(")").append("|");
            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("sign_time=").append(formatTimestamp(SecurityUtil.getDateTime(server)));

        }else if (kindIndex.equals("12")) {
            // Kind 12 sends the fund fields as stored, with no date and no length checks.
            sb1.append("so=").append("W02").append("|");
            sb1.append("(");
            sb1.append("acno=").append(raw.getAccountBid() + "-" + raw.getAccountAc()).append("|");
            sb1.append("del_kd=").append(raw.getFundDelKd()).append("|");
            sb1.append("ono=").append(raw.getFundOno()).append("|");
            sb1.append("ch_kd=").append(raw.getFundChKd()).append("|");
            sb1.append("seqno=").append(raw.getFundSeqno()).append("|");
            sb1.append("old_txseq=").append(raw.getFundOldTxseq()).append("|");
            sb1.append("txseq=").append(raw.getFundTxseq()).append("|");
            sb1.append(")");
            sb1.append("id=").append(raw.getAccountId()).append("|");
            sb1.append("sign_time=").append(formatTimestamp(SecurityUtil.getDateTime(server)));
        }
        plain_data[0] = sb1.toString();
        plain_data[1] = sb1.toString();

        return plain_data;
    }

    //每個字元後面補一個 '\0'
    private static String toWideString(String src) {
        // Interleaves a NUL after every character and doubles the length, so "0,1" becomes 0, NUL,
        // comma, NUL, 1, NUL. The caller is left to turn these chars into bytes.
        char target[] = new char[src.length() * 2];
        for (int j = 0; j < src.length(); j++) {
            target[j * 2] = src.charAt(j);
            target[j * 2 + 1] = 0;
        }

        return String.valueOf(target);
    }

    /**
     * Non-06 exchanges give AFTER or SHARE for those markets and DEFAULT for anything else.
     * Exchange 06 gives NORMAL_06 or SHARE_06 and DEFAULT for any other market, including
     * after-hours.
     */
    private static int resolveMarketType(TradeOrder raw) {
        int packetType = TYPE_DEFAULT;
        if (!raw.getMarket().equals("06")) {
            if (raw.getStockMarket().equals("S_MARKET_AFTER")) {
                packetType = TYPE_AFTER;
            } else if (raw.getStockMarket().equals("S_MARKET_SHARE")) {
                packetType = TYPE_SHARE;
            }
        } else if (raw.getMarket().equals("06")) {
            if (raw.getStockMarket().equals("S_MARKET_NORMAL")) {
                packetType = TYPE_NORMAL_06;
            } else if (raw.getStockMarket().equals("S_MARKET_SHARE")) {
                packetType = TYPE_SHARE_06;
            }
        }
        return packetType;
    }

    /**
     * Appends spaces until the string reaches num characters; a longer string is returned
     * unchanged.
     */
    private static String padRight(int num, String cmp) {

        while (cmp.length() < num) {
            cmp += " ";
        }
        return cmp;
    }

    /**
     * @param server yyyyMMddHHmmss 格式的時間字串
     * @return "yyyyMMdd HH:mm:ss" 格式的時間字串
     */
    private static String formatTimestamp(String server) {
        // Reads fixed positions 0–8, 8–10, 10–12 and 12–14, so a shorter input throws
        // StringIndexOutOfBoundsException and characters past the fourteenth are ignored.
        return new StringBuffer().append(server.substring(0, 8)).append(" ").append(server.substring(8, 10)).append(":").append(server.substring(10, 12)).append(":").append(server.substring(12, 14)).toString();
    }

    //把價格轉成兩位小數的整數,再依 num 補零成7碼或12碼
    private static String formatPriceDigits(String num, String pri) {
        // Uses the same hundredths scaling as the PLS stock price: "25" becomes 2500, "25.5"
        // becomes 2550, and "25.125" becomes 2512.
        StringBuffer price = new StringBuffer(pri);
        int dot = price.indexOf(".");
        if (dot == -1) {
            price.append("0");
            price.append("0");
        } else if (dot == price.length() - 2) {
            price.delete(dot, dot + 1);
            price.append("0");
        } else if (dot == price.length() - 3) {
            price.delete(dot, dot + 1);
        } else if (dot == price.length() - 4) {
            price.delete(dot, dot + 1);
            price.delete(price.length() - 1, price.length());
        }
        // A price with four or more decimals still holds its dot, and an empty price stays empty,
        // so parseInt throws NumberFormatException for both. Any num other than "7" or "12"
        // returns an empty string.
        int priLong = Integer.parseInt(price.toString());
        String tar = "";
        if (num.equals("7")) {
            tar = String.format("%1$07d", priLong);
        } else if (num.equals("12")) {
            tar = String.format("%1$012d", priLong);
        }
        return tar;
    }
}
