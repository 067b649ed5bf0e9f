/*
 * Converts quote-server replies into model objects. Stock lists arrive as
 * control-character-delimited packets: parseStockList cuts them into records and tag/value pieces,
 * and setStkItemTag writes each piece into an STKItem. Tag pairs such as 0008 with 0123, 0101 with
 * 0102 and 0301 with 0302 read what the partner tag already stored on the item, so arrival order
 * inside a record matters to a maintainer. Most other methods read a JSON object under a root key
 * and copy its fields into one model class. The chart and depth parsers also feed each row to
 * ChartMath and derive midpoint lines once every row is read. Failures mostly end in a null
 * return.
 */
package com.drateto.telegram.parser;

import android.os.Bundle;
import android.util.Log;

import com.drateto.network.PacketUtil;
import com.drateto.variable.object.AnalysisItem;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.object.ChartData2;
import com.drateto.variable.object.CategoryGroup;
import com.drateto.variable.object.DepthData;
import com.drateto.variable.object.DepthLevel;
import com.drateto.variable.object.DetailItem;
import com.drateto.variable.object.FinanceRow;
import com.drateto.variable.object.ItemGroup;
import com.drateto.variable.object.LegalPersonItem;
import com.drateto.variable.object.LegalPersonItem2;
import com.drateto.variable.object.ListGroup;
import com.drateto.variable.object.ListItem;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.NamedGroup;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SubItemInfo;
import com.drateto.variable.object.TabGroupInfo;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ChartMath;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.StockItemUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RdxParser {
    static String dnoCode = "0132";

    /**
     *
     * @param buf 原本 rdx 傳回主機的封包 byte[]
     * @param isStockPage 是否為有分頁的股票列表
     */
    public static StockPage parseStockBytes(byte[] buf , boolean isStockPage) {
        // Decodes the raw packet bytes with PacketUtil and parses them with an empty code, so each
        // item's code comes only from its own 0000 tag.
        return parseStockList(PacketUtil.bytesToString(buf),isStockPage,"");
    }

    /**
     * Returns one STKItem per SOH-separated record, in packet order. A non-empty code is preset on
     * every item before its tags are applied, and each item gets a fresh extraParams Bundle that
     * the tag handlers fill with markers.
     */
    public static StockPage parseStockList(String data , boolean isStockPage,String code) {
        StockPage stockPage = null;
        // Null or empty input, and input starting with a JSON object opener, leave stockPage null,
        // so a null return covers both an empty reply and the JSON error form.
        if (data != null && data.length() > 0) {
        	// successful send  <SOH>電文長度<SOH>返回封包代碼<SOH>電文命令<STX>參數和值<ETX>...(參數和值)...<ETX><EOT><CR><LF>
        	// successful receive <SOH>電文長度<SOH>發送封包代號<SOH>電文返回物件<STX>參數<ETB>(子欄位)<ETX>...(參數和值)...<ETX><EOT>
			// error send <SOH>電文長度<SOH>返回封包代碼<SOH>電文命令<STX>參數和值<ETX>...(參數和值)...<ETX><EOT><CR><LF>
			// error receive {"root":{"key":"value"}}JSON格式包
        	//p0 is format error , may like {"root":{"key":"value"}}
        	//p1~ is read success, the format  <SOH>電文長度<SOH>發送封包代號<SOH>電文返回物件<STX>參數<ETB>(子欄位)<ETX>...(參數和值)...<ETX><EOT>
        	if (!data.startsWith("{\"")){
                stockPage = new StockPage();
            	//看這一頁有幾筆(若是有分頁)
            	if (isStockPage){
            		// For a paged list both total and pageIndex become the record count, e.g.
            		// three SOH-separated records give 3 and 3; a non-paged list is reported as
            		// page 1 of 1 whatever it holds.
            		stockPage.total = data.split(ParserTelegram.sohSeparator).length;
                	stockPage.pageIndex = data.split(ParserTelegram.sohSeparator).length;
            	}
            	else {
            		stockPage.total = 1;
                	stockPage.pageIndex = 1;
            	}
                stockPage.stocks = new ArrayList<STKItem>();
                new STKItem().extraParams = new Bundle();

                // The same split as above, so the number of items added matches total for a paged
                // list.
                String stks[] = data.split(ParserTelegram.sohSeparator);
                for(int i =0;i<stks.length;i++) {
                    STKItem stk = new STKItem();
                    stk.extraParams = new Bundle();
                    // The override is applied before any tag is read, so a 0000 tag inside the
                    // record replaces it.
                    if (!code.isEmpty())
                    	stk.code = code;
                    // The two separators are joined into a regular-expression alternation, so a
                    // record splits at every STX and every EOT; each piece should then hold a tag,
                    // the ETX separator and the value.
                    String data2[] = stks[i].split(ParserTelegram.stxSeparator + "|" + ParserTelegram.eotSeparator);
                    for(int j = 0;j<data2.length;j++){
                        try{
                            // A piece that throws, such as one without an ETX separator, a
                            // non-numeric value for a numeric tag or a date with too few parts, is
                            // logged and skipped; fields already written from earlier pieces of
                            // the same record stay set.
                            setStkItemTag(data2[j], stk);
                        }catch(Exception ex){
                            Log.d("RDXParser", "setSTKItemTag: " + data2[j] + " Exception: " + ex.getMessage());
                            continue ;
                        }
                    }

                    if (stk != null) {

                        // Derived fields are refreshed only after every piece of the record has
                        // been applied, because tags can arrive in any order within a record.
                        StockItemUtils.refreshDerivedFields(stk);


                        // 必須等 stk.type 已經設定好之後，才呼叫
                        if (ConfigLoader.isWarrantItem(null, stk)) {
                            StockItemUtils.applyDigitFormat(stk.userBundle, stk);
                        }

                        stockPage.stocks.add(stk);
                    }
                }
            }
        }

        return stockPage;
    }

    /**
     * Applies one tag/value piece to stkItem. The tag is compared against a fixed chain of codes;
     * an unknown tag changes nothing except indexFlag, which every call resets to false. Most
     * branches also put a boolean marker into extraParams, so extraParams must be non-null before
     * the first call.
     */
    private static void setStkItemTag(String itemData, STKItem stkItem) {
        // Both halves come from splitting at ETX, so a piece without that separator throws
        // ArrayIndexOutOfBoundsException, and text after a second ETX is dropped.
        String tag = itemData.split(ParserTelegram.etxSeparator)[0];
        String tagValue = itemData.split(ParserTelegram.etxSeparator)[1];
        // 值為 N/A 時不處理此欄位
        if(tagValue.equals("N/A")) {
            // Blanking the tag makes every comparison below fail, including the 05 prefix test, so
            // an N/A value leaves the item untouched apart from indexFlag.
            tag = "";
        }

        // The 0000 tag replaces any code preset by parseStockList for this record.
        if( tag.equals("0000")) {
            stkItem.code = tagValue;
            stkItem.extraParams.putBoolean("CODE", true);
        }else if( tag.equals("0009")) {
            // 因為數值只有 0~9 不足位數會有問題
            stkItem.marketType = tagValue.length() == 1 ? "0" + tagValue : tagValue;
            stkItem.extraParams.putBoolean("MARKET_TYPE", true);
        }else if( tag.equals("0005")) {
            stkItem.type = tagValue;
            stkItem.extraParams.putBoolean("TYPE", true);
        }else if( tag.equals("0001")) {
            stkItem.name = tagValue;
            stkItem.extraParams.putBoolean("NAME", true);
			// Aliases are derived from the name together with marketType, so the result depends on
			// whether tag 0009 was applied earlier in the same record.
			stkItem.aliases = ConfigLoader.splitStockName(stkItem.name, stkItem.marketType, stkItem);
        }else if( tag.equals("0012")) {
        	stkItem.note4 = tagValue;
        }else if( tag.equals("0101")) {

            if (!(tagValue.equals("-"))){
                // The value must contain at least three dash-separated parts; the first three are
                // joined without dashes, e.g. 12-34-56 becomes 123456, and fewer parts throw
                // before any field is set.
                String[] Date= tagValue.split("-");
                stkItem.settlementDate = Date[0]+Date[1]+Date[2];
                // date is this part followed by the 0102 part when 0102 was applied first; if 0102
                // comes later, that branch rebuilds date in the same settlement-then-expire order.
                if (stkItem.expireDate != null)
                    stkItem.date = stkItem.settlementDate + stkItem.expireDate;
                else
                    stkItem.date = stkItem.settlementDate;

                stkItem.extraParams.putBoolean("DATE", true);
                try {
                    // The same three parts are also kept separately in subType, exchange and
                    // currency.
                    stkItem.subType = Date[0];
                } catch (StringIndexOutOfBoundsException e) {
                    stkItem.subType = "0000";
                }
                try {
                    stkItem.exchange = Date[1];
                } catch (StringIndexOutOfBoundsException e) {
                    stkItem.exchange = "00";
                }
                try {
                    stkItem.currency = Date[2];
                } catch (StringIndexOutOfBoundsException e) {
                    stkItem.currency = "00";
                }
            }
        }else if( tag.equals("0102")) {


            if (!(tagValue.equals("-"))){
                // Colon-separated with at least three parts, joined without colons, e.g. 12:34:56
                // becomes 123456; the parts also go to prefix, category and tradeUnit, and fewer
                // than three parts throw before anything is stored.
                String[] Time= tagValue.split(":");
                stkItem.expireDate= Time[0]+Time[1]+Time[2];
                // Keeps date as settlement part plus this part whichever of tags 0101 and 0102
                // arrives first.
                if (stkItem.settlementDate != null)
                    stkItem.date = stkItem.settlementDate + stkItem.expireDate;
                else
                    stkItem.date = stkItem.expireDate;

                stkItem.extraParams.putBoolean("TIME", true);

                try {
                    stkItem.prefix = Time[0];
                } catch (StringIndexOutOfBoundsException e) {
                    stkItem.prefix = "00";
                }
                try {
                    stkItem.category = Time[1];
                } catch (StringIndexOutOfBoundsException e) {
                    stkItem.category = "00";
                }
                try {
                    stkItem.tradeUnit = Time[2];
                } catch (StringIndexOutOfBoundsException e) {
                    stkItem.tradeUnit = "00";
                }

            }
        }else if( tag.equals("0010")) {

            if (!tagValue.equals("-")) {
                try {
                    // The pipe is wrapped in a character class because split takes a regular
                    // expression; region and shareClass change only when at least two parts exist,
                    // so a value without a pipe keeps the previous ones.
                    String[] temp = tagValue.split("[|]");
                    if (temp.length >= 2) {
                        stkItem.region = temp[0];
                        stkItem.shareClass = temp[1];
                    }
                } catch (Exception e) {

                    stkItem.region = null;
                    stkItem.shareClass = null;
                }
            }
        }else if( tag.equals("0107")) {
            // This tag and many plain branches that follow store the value as text without
            // checking it and set one marker in extraParams.
            stkItem.buy = tagValue;
            stkItem.extraParams.putBoolean("BUY", true);
        }else if( tag.equals("0110")) {
            stkItem.sell = tagValue;
            stkItem.extraParams.putBoolean("SELL", true);
        }else if( tag.equals("0104")) {
            stkItem.deal = tagValue;
            stkItem.extraParams.putBoolean("DEAL", true);
        }
        else if(tag.equals("0116")){
            stkItem.sourceCode = tagValue;
            stkItem.extraParams.putBoolean("ORDER_VOLUME", true);
        }
        else if( tag.equals("0105")) {
            stkItem.hi= tagValue;
            stkItem.extraParams.putBoolean("HI", true);
        } else if( tag.equals("0106")) {
            stkItem.low = tagValue;
            stkItem.extraParams.putBoolean("LOW", true);
        } else if( tag.equals("0113")) {
            stkItem.volume= tagValue;
            stkItem.extraParams.putBoolean("VOLUME", true);
        } else if( tag.equals("0002")) {
            stkItem.yClose = tagValue;
            stkItem.extraParams.putBoolean("YCLOSE", true);
        } else if( tag.equals("0003")) {
            stkItem.limitUp = tagValue;
            stkItem.extraParams.putBoolean("UP_PRICE", true);
        } else if( tag.equals("0004")) {
            stkItem.limitDown = tagValue;
            stkItem.extraParams.putBoolean("DOWN_PRICE", true);
        } else if( tag.equals("0103")) {
            stkItem.open = tagValue;
            stkItem.extraParams.putBoolean("OPEN", true);
        }
        else if( tag.equals("0108")) {
            stkItem.bidVolume= tagValue;
            stkItem.extraParams.putBoolean("CB_VOLUME", true);
        }
        else if( tag.equals("0111")) {
            stkItem.askVolume= tagValue;
            stkItem.extraParams.putBoolean("CS_VOLUME", true);
        }
        else if( tag.equals("0109")) {
            stkItem.avgPrice= tagValue;
            stkItem.extraParams.putBoolean("CB_ORDER_ZZ", true);
        }
        else if( tag.equals("0112")) {
            stkItem.askPrice= tagValue;
            stkItem.extraParams.putBoolean("CS_ORDER_ZZ", true);
        }
        else if(tag.equals("0123")) {
            // flags holds nine entries: the eight low bits of the value and, in the last slot,
            // whether the value was a dash.
            if( stkItem.flags == null )
                stkItem.flags = new boolean[9];

            // productStatus is rebuilt from two sources: this tag's bits and the bondRating stored
            // by tag 0008. Bits 1, 2, 4 and 8 are kept, bit 16 moves to 256, and bondRating bits
            // 128 to 1024 move to 16 through 128, 2048 to 512 and 4096 to 1024. For example, value
            // 17 with bondRating 128 gives 1 + 256 + 16 = 273.
            Long jbStatus = 0L;
            if(tagValue.equals("-")){
                stkItem.bondIssuer = tagValue;

            }
            else{
                stkItem.bondIssuer = tagValue;
                // A value that is neither a dash nor a whole number throws NumberFormatException
                // after bondIssuer is stored, leaving productStatus and flags as they were.
                Long ProductStatusValue = Long.parseLong(tagValue);
                if((ProductStatusValue  & 1) > 0){
                    jbStatus += 1;
                }
                if((ProductStatusValue  & 2) > 0){
                    jbStatus += 2;
                }
                if((ProductStatusValue  & 4) > 0){
                    jbStatus += 4;
                }
                if((ProductStatusValue  & 8) > 0){
                    jbStatus += 8;
                }
                if((ProductStatusValue  & 16) > 0){
                    jbStatus += 256;
                }
            }
            // bondRating is present only if tag 0008 came earlier; tag 0008 performs the same
            // combination with this tag's stored value, so the final productStatus is the same in
            // either order.
            if(stkItem.bondRating!=null && stkItem.bondRating.length()>0 && !stkItem.bondRating.equals("-"))
            {
                Long BAFStatusValue = Long.parseLong(stkItem.bondRating);
                if((BAFStatusValue  & 128) > 0){
                    jbStatus += 16;
                }
                if((BAFStatusValue  & 256) > 0){
                    jbStatus += 32;
                }
                if((BAFStatusValue  & 512) > 0){
                    jbStatus += 64;
                }
                if((BAFStatusValue  & 1024) > 0){
                    jbStatus += 128;
                }
                if((BAFStatusValue  & 2048) > 0){
                    jbStatus += 512;
                }
                if((BAFStatusValue  & 4096) > 0){
                    jbStatus += 1024;
                }
            }

            stkItem.productStatus = String.valueOf(jbStatus);

            // For value 5 the loop below sets flags 0 and 2 and clears the other six, then clears
            // flags[8]; a dash clears the first eight and sets flags[8].
            if(tagValue.equals("-")){
                for(int i=0; i<8;i++){
                    stkItem.flags[i] = false;
                }
                stkItem.flags[8] = true;
            }
            else{
                Long flagValue = Long.parseLong(tagValue);
                int i = 1; //0~7 的十進位值第一項就是 1 : 2^0
                for(int index=0; index<8; index++)
                {
                    if((flagValue & i) > 0)
                        stkItem.flags[index] = true;
                    else
                        stkItem.flags[index] = false;
                    i = i*2;
                }
                stkItem.flags[8] = false;
            }
            stkItem.extraParams.putBoolean("PRODUCT_STATUS", true);
            stkItem.extraParams.putBoolean("RDX_STATUS_CODE", true);
            stkItem.extraParams.putBoolean("RDX_STATUS_ATIVITE", true);
        }
        else if( tag.equals("0114")) {
            stkItem.startDay = tagValue;
            stkItem.extraParams.putBoolean("STARTDAY", true);
        }
        else if( tag.equals("0115")) {
            if(tagValue.equals("-"))
            {
                stkItem.endDay = tagValue;
            }
            else{
                // Outside RDX mode the last three characters are cut off, e.g. 1234567 becomes
                // 1234; a value shorter than three characters then throws and the caller skips the
                // piece.
                if(AppState.isUseRdx()) {
                    stkItem.endDay = tagValue;
                }else{
                    stkItem.endDay = tagValue.substring(0, tagValue.length() - 3);
                }
            }
            stkItem.extraParams.putBoolean("CAPITAL", true);
        }
        else if( tag.equals("0124")) {
            if(!tagValue.equals("-")){
                // Entries are colon-separated pairs joined by an underscore; left halves go to
                // priceLevels, right halves to lotSizes, and strike is the integer part of the sum
                // of right halves. For example 10_3:11_4.5 gives priceLevels 10 and 11, lotSizes 3
                // and 4.5, a sum of 7.5 and strike 7.
                String[] entries= tagValue.split(":");
                String[] StringBUY= new String[entries.length];
                String[] PriceBUY= new String[entries.length];
                BigDecimal BUYDATA = new BigDecimal(0);
                for(int i=0;i< entries.length;i++){

                    StringBUY[i] = entries[i].split("_")[0];
                    // An entry without an underscore throws ArrayIndexOutOfBoundsException here,
                    // which leaves this method and makes the caller skip the whole tag with
                    // nothing stored.
                    PriceBUY[i] = entries[i].split("_")[1];

                    try {
                        // Right halves that are not numbers add zero, so they still appear in
                        // lotSizes but do not change strike.
                        BUYDATA = BUYDATA.add(new BigDecimal(PriceBUY[i]));
                    }
                    catch (Exception e)
                    {
                        BUYDATA = BUYDATA.add(new BigDecimal(0));
                    }
                }
                stkItem.priceLevels = StringBUY;
                stkItem.extraParams.putBoolean("BUY_FIVE", true);

                stkItem.lotSizes = PriceBUY;

                // The array is empty only when the value consists of colons alone, because split
                // then drops every empty entry; strike then shows a double dash.
                if(PriceBUY.length==0){
                    stkItem.strike = "--";
                }
                else{
                    stkItem.strike = String.valueOf(BUYDATA.intValue());
                }
            }
        }
        else if( tag.equals("0125")) {
            if(!tagValue.equals("-")){
                // Same pairing as tag 0124: left halves go to contractSizes, right halves to
                // expiries, and leverage is the integer part of their sum, e.g. 1_2:3_4 gives
                // leverage 6.
                String[] entries= tagValue.split(":");
                String[] StringSELL= new String[entries.length];
                String[] PriceSELL= new String[entries.length];
                BigDecimal SELLDATA = new BigDecimal(0);

                for(int i=0;i< entries.length;i++){

                    StringSELL[i] = entries[i].split("_")[0];
                    PriceSELL[i] = entries[i].split("_")[1];

                    try {
                        SELLDATA = SELLDATA.add(new BigDecimal(PriceSELL[i]));
                    }
                    catch (Exception e)
                    {
                        SELLDATA = SELLDATA.add(new BigDecimal(0));
                    }
                }
                stkItem.contractSizes = StringSELL;
                stkItem.extraParams.putBoolean("SELL_FIVE", true);

                stkItem.expiries = PriceSELL;
                if(PriceSELL.length==0){
                    stkItem.leverage = "--";
                }
                else{
                    stkItem.leverage = String.valueOf(SELLDATA.intValue());
                }
            }

        }
        else if( tag.equals("0131")) {
            stkItem.ratio= tagValue;
        }
        else if( tag.equals("0133")) {
            // Tags 0133 to 0137 share one five-slot array created by whichever arrives first; each
            // fills its own slot, and a tag absent from the record leaves its slot null.
            if(stkItem.subCodes == null)
                stkItem.subCodes = new String[5];
            stkItem.subCodes[0] = tagValue;
            stkItem.extraParams.putBoolean("UP_STOCK_COUNT", true);
        }
        else if( tag.equals("0134")) {
            if(stkItem.subCodes == null)
                stkItem.subCodes = new String[5];
            stkItem.subCodes[1] = tagValue;
            stkItem.extraParams.putBoolean("DOWN_STOCK_COUNT", true);
        }
        else if( tag.equals("0135")) {
            if(stkItem.subCodes == null)
                stkItem.subCodes = new String[5];
            stkItem.subCodes[2] = tagValue;
            stkItem.extraParams.putBoolean("UP_LIMIT_STOCK_COUNT", true);
        }
        else if( tag.equals("0136")) {
            if(stkItem.subCodes == null)
                stkItem.subCodes = new String[5];
            stkItem.subCodes[3] = tagValue;
            stkItem.extraParams.putBoolean("DOWN_LIMIT_STOCK_COUNT", true);
        }
        else if( tag.equals("0137")) {
            if(stkItem.subCodes == null)
                stkItem.subCodes = new String[5];
            stkItem.subCodes[4] = tagValue;
            stkItem.extraParams.putBoolean("FLAT_STOCK_COUNT", true);
        }
        else if( tag.equals("0138")) {
            stkItem.extraB= tagValue;
            stkItem.extraParams.putBoolean("UPDN_PRICE", true);
        }
        else if( tag.equals("0139")) {
            stkItem.extraC= tagValue;
            stkItem.extraParams.putBoolean("RANGE", true);
        }
        else if( tag.equals("0140")) {
            stkItem.extraD= tagValue;
            stkItem.extraParams.putBoolean("FLAP", true);
        }
        else if( tag.equals("0141")) {
            stkItem.advPrice= tagValue;
            stkItem.extraParams.putBoolean("ADV_PRICE", true);
        }
        else if( tag.equals("0142")) {
            stkItem.extraE= tagValue;
            stkItem.extraParams.putBoolean("FORECAST", true);
        }
        else if( tag.equals("0143")) {
            Log.i("TEXT","stk.allVolumeSingle : "+stkItem.extraH);
            stkItem.extraH = tagValue;
            stkItem.extraParams.putBoolean("ALL_VOLUME_SINGLE", true);
        }
        else if( tag.equals("0201")) {
            stkItem.value0201 = tagValue;
        }
        else if( tag.equals("0202")) {
            stkItem.value0202 = tagValue;
        }
        else if( tag.equals("0203")) {
            stkItem.value0203 = tagValue;
        }
        else if( tag.equals("0204")) {
            stkItem.issuer = tagValue;
        }
        else if( tag.equals("0205")) {
            stkItem.issuerCode = tagValue;
        }
        else if( tag.equals("0206")) {
            stkItem.value0206 = tagValue;
        }
        else if( tag.equals("0130")) {
            stkItem.reckon= tagValue;
            stkItem.extraParams.putBoolean("RECKON", true);
        }
        else if( tag.equals("v")) {
            stkItem.underlyingCode = tagValue;
            stkItem.extraParams.putBoolean("STATUS", true);
        }
        else if( tag.equals("x")) {
            // Each semicolon-separated record is split at the space separator and its first five
            // fields are copied into a seven-slot row; a colon is inserted after the second
            // character of field 0, e.g. 1234 becomes 12:34, slot 5 stays null and slot 6 is NO.
            String[] splitObj= tagValue.split(";");	// split by ;
            ArrayList<String[]> splitX = new ArrayList<String[]>();
            try
            {
                for( int j=0;j< splitObj.length; j++)
                {
                    String[] splitXElement = new String[7];
                    System.arraycopy(splitObj[j].split(ParserTelegram.spaceSeparator), 0, splitXElement, 0, 5);// split by space
                    splitXElement[0] = new StringBuilder(splitXElement[0]).insert(2, ":").toString();
                    splitXElement[6] ="NO";
                    splitX.add(splitXElement);
                }
            }
            //輸入的東西有問題可能會造成exception
            catch (Exception e)
            {
                // Reached when a record has fewer than five fields or a first field shorter than
                // two characters; rows built before it are kept, one zero row ending in NO is
                // appended and the remaining records are not read.
                String[] splitXElement = {"0","0","0","0","0","0","NO"};
                splitX.add(splitXElement);
            }

            stkItem.suspended = true;
            stkItem.extraRows = splitX;
            stkItem.extraParams.putBoolean("TICK", true);

        }
        else if( tag.equals("y")) {
            stkItem.sector = tagValue;
            stkItem.extraParams.putBoolean("BESTFIVE", true);
        }
        else if( tag.equals("z")) {
            stkItem.industry = tagValue;
            stkItem.extraParams.putBoolean("LAST", true);
        }
        else if( tag.equals("9999")) {
            if (!(tagValue.equals("-"))){

                stkItem.category2 = tagValue;
                stkItem.extraParams.putBoolean("ERROR", true);

            }
        }
        else if( tag.equals("C")) {
            String[] splitObj ;
            try {
                // At most four parts are kept and the fourth keeps any further commas, e.g.
                // a,b,c,d,e gives a, b, c and d,e.
                splitObj = tagValue.split(",", 4);
            }catch (Exception e){
                splitObj = new String[]{"0","0","0","0"};
            }
            stkItem.relatedCodes = splitObj;
            stkItem.extraParams.putBoolean("FICTITIOUS", true);
        }
        else if( tag.equals("D")) {
            stkItem.ownerName = tagValue;

            stkItem.extraParams.putBoolean("FUTURE_DV", true);
        }
        else if( tag.equals("0119")) {
            // Values 1 and 2 are shifted down to 0 and 1; any other value, including a dash, is
            // stored as received.
            if(tagValue.equals("1")) {
                stkItem.ownerCode = "0";
            }
            else if(tagValue.equals("2")){
                stkItem.ownerCode = "1";
            }
            else {
                stkItem.ownerCode = tagValue;
            }
            stkItem.extraParams.putBoolean("IO_DISH_FLAG", true);
        }
        else if( tag.equals("0120")) {
            stkItem.listingDate = tagValue;
        }
        else if( tag.equals("0121")) {
            stkItem.insideVolume = tagValue;
            stkItem.extraParams.putBoolean("INSIDE", true);
        }
        else if( tag.equals("0122")) {
            stkItem.outsideVolume = tagValue;
            stkItem.extraParams.putBoolean("OUTSIDE", true);
        }
        else if( tag.equals("H")) {


            // An empty value would split into one empty string, so it leaves reserved and its
            // marker untouched instead.
            if (tagValue != null && tagValue.length() > 0) {
                stkItem.reserved = tagValue.split(";");
                stkItem.extraParams.putBoolean("EXTEND_TICK", true);
            }

        }
        else if( tag.equals("I")){
            stkItem.userBundle = new Bundle();

            // Rows are CRLF-separated key=value pairs; a row that does not split into exactly two
            // parts, such as k= (trailing empty part dropped) or a=b=c, is skipped.
            String rows[] = tagValue.split("\r\n");
            for (String row : rows){
                String rowData[] = row.split("=");
                if( rowData.length != 2 ){
                    continue;
                }

                String subtag = rowData[0];
                String value = rowData[1];

                // Keys are normalized to start with an underscore and then prefixed with the tag,
                // so both abc=1 and _abc=1 are stored under I_abc; an empty key, as in =1, throws
                // at charAt and the rows after it are not stored.
                if( rowData[0].charAt(0) != '_' ){
                    subtag = "_" + subtag;
                }
                subtag = tag + subtag;

                stkItem.userBundle.putString(subtag,value);
            }
        }
        else if( tag.equals("0006")) {
            try {
                // Only values longer than one character are kept; a single character, a dash or
                // null falls back to 1000.
                if (tagValue != null && tagValue.length() > 1 && !tagValue.equals("-"))
                    stkItem.unit = tagValue;
                else
                    stkItem.unit = "1000";
            }catch (Exception ex)
            {
                stkItem.unit = "1000";
            }
            stkItem.extraParams.putBoolean("UNIT", true);
        }
        else if( tag.equals("L")) {
            stkItem.digitFormat = tagValue;
            stkItem.extraParams.putBoolean("DIGIT_FORMAT", true);
        }
        else if(tag.equals("M")){
            // The first comma-separated part becomes warrantCode and the second warrantName;
            // further parts are ignored, and a value without a comma sets only the code.
            String[] data = tagValue.split(",");
            if (data.length > 0) {
                stkItem.warrantCode = data[0];
                stkItem.extraParams.putBoolean("WARRANT_CODE", true);
            }
            if (data.length > 1) {
                stkItem.warrantName = data[1];
                stkItem.extraParams.putBoolean("WARRANT_NAME", true);
            }
        }
        else if(tag.startsWith("05") && Integer.parseInt(tag.substring(2)) <= 36 ){
            if (!(tagValue.equals("-"))) {
                int arrayIndex = Integer.parseInt(tag.substring(2));
                //如果為null做初始化，給它-66
                if (stkItem.counts == null) {
                    // The array has room for 36 tags with two slots each, and -66 marks slots no
                    // tag has filled yet.
                    stkItem.counts = new int[4 * 18];
                    for (int i = 0; i < stkItem.counts.length; i++)
                        stkItem.counts[i] = -66;
                }

                try {
                    byte[] bytes = tagValue.getBytes("US-ASCII");
                    // Tag number n fills slots 2n-2 and 2n-1 with the first two ASCII bytes minus
                    // 111, e.g. tag 0503 with value pq stores 1 and 2 in slots 4 and 5; a value
                    // shorter than two bytes, or tag 0500, throws and the caller skips the piece.
                    stkItem.counts[(arrayIndex * 2) - 2] = bytes[0] - 111;
                    stkItem.counts[(arrayIndex * 2) - 1] = bytes[1] - 111;
                    stkItem.extraParams.putBoolean("SMALL_NC", true);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(tag.equals("N")){
            // N 欄位不處理
        }
        else if( tag.equals("0008")){
            // bondRating is stored before the dash check so tag 0123 can combine it later.
            // marginRate is the position of the lowest set bit among 1, 2, 4, 8 and 16 (1 through
            // 5), or 0 when none is set or the value is a dash; e.g. 6 gives 2 because bit 2 is
            // tested before bit 4.
            stkItem.bondRating = tagValue;
            Long jb = 0l;
            Long _jbStatus = 0l;
            if (!(tagValue.equals("-"))) {
                Long classValue = Long.parseLong(tagValue);
                if((classValue  & 1) > 0){
                    jb += 1;
                }
                else if((classValue  & 2) > 0){
                    jb += 2;
                }
                else if((classValue  & 4) > 0){
                    jb += 3;
                }
                else if((classValue  & 8) > 0){
                    jb += 4;
                }
                else if((classValue  & 16) > 0){
                    jb += 5;
                }

                // The high bits 128 to 4096 use the same mapping as tag 0123, so this value
                // combined with the stored bondIssuer gives the productStatus that 0123 would give
                // if it arrived second.
                if((classValue  & 128) > 0){
                    _jbStatus += 16;
                }
                if((classValue  & 256) > 0){
                    _jbStatus += 32;
                }
                if((classValue  & 512) > 0){
                    _jbStatus += 64;
                }
                if((classValue  & 1024) > 0){
                    _jbStatus += 128;
                }
                if((classValue  & 2048) > 0){
                    _jbStatus += 512;
                }
                if((classValue  & 4096) > 0){
                    _jbStatus += 1024;
                }
            }
            // bondIssuer exists only if tag 0123 was applied earlier in the record.
            if(stkItem.bondIssuer!=null && stkItem.bondIssuer.length()>0 && !stkItem.bondIssuer.equals("-"))
            {
                Long ProductStatusValue = Long.parseLong(stkItem.bondIssuer);
                if((ProductStatusValue  & 1) > 0){
                    _jbStatus += 1;
                }
                if((ProductStatusValue  & 2) > 0){
                    _jbStatus += 2;
                }
                if((ProductStatusValue  & 4) > 0){
                    _jbStatus += 4;
                }
                if((ProductStatusValue  & 8) > 0){
                    _jbStatus += 8;
                }
                if((ProductStatusValue  & 16) > 0){
                    _jbStatus += 256;
                }
            }

            stkItem.marginRate = String.valueOf(jb);
            stkItem.extraParams.putBoolean("CLASS", true);
            stkItem.extraParams.putBoolean("RDX_ERROR_CODE", true);

            stkItem.productStatus = String.valueOf(_jbStatus);
            stkItem.extraParams.putBoolean("PRODUCT_STATUS", true);
            stkItem.extraParams.putBoolean("RDX_STATUS_CODE", true);
        }
        else if( tag.equals("S")) {
            stkItem.flagNames = tagValue;
            stkItem.extraParams.putBoolean("PRODUCT_MESSAGE", true);
        }
        else if( tag.equals("T")) {
            stkItem.flagNames = tagValue;
            stkItem.extraParams.putBoolean("PRODUCT_MESSAGE", true);
        }
        else if( tag.equals("V")) {

        }
        else if( tag.equals("0301")) {
            // A dash stores six zeros; a real value also turns an earlier six-zero note3 into six
            // nines.
            if(tagValue.equals("-"))	stkItem.note2 = "000000";
            else	{
                stkItem.note2 = tagValue;
                if (stkItem.note3 != null && stkItem.note3.equals("000000"))
                {
                    stkItem.note3 = "999999";
                }
            }
        }
        else if( tag.equals("0302")) {
            // For a dash, note3 becomes six nines only if note2 already holds a six-character
            // value other than six zeros, and six zeros otherwise; a later 0301 with a real value
            // can still turn those zeros into nines.
            if(tagValue.equals("-"))
            {
                if(stkItem.note2 == null || stkItem.note2.length()!=6 || stkItem.note2.equals("000000"))
                    stkItem.note3 = "000000";
                else
                    stkItem.note3 = "999999";
            }
            else	{
                stkItem.note3 = tagValue;
            }
        }
        else if( tag.equals("X")) {

            // Like tag x, but every space-separated field of a record is kept, so rows can have
            // any length and no NO slot is added; a first field shorter than two characters
            // throws, keeping earlier rows and appending one ten-slot zero row ending in NO.
            String[] splitObj= tagValue.split(";");	// split by ;
            ArrayList<String[]> splitX = new ArrayList<String[]>();
            try
            {
                for( int j=0;j< splitObj.length; j++)
                {
                    String[] splitXElement = splitObj[j].split(ParserTelegram.spaceSeparator);// split by space
                    splitXElement[0] = new StringBuilder(splitXElement[0]).insert(2, ":").toString();
                    splitX.add(splitXElement);
                }
            }
            //輸入的東西有問題可能會造成exception
            catch (Exception e)
            {
                String[] splitXElement = {"0","0","0","0","0","0","0","0","0","NO"};
                splitX.add(splitXElement);
            }
            stkItem.suspended = true;
            stkItem.extraRows = splitX;
            stkItem.extraParams.putBoolean("TICK", true);
        }
        else if( tag.equals("0132")) {
            stkItem.alias = tagValue;
            stkItem.extraParams.putBoolean("DNO", true);
        }
        else if( tag.equals("0401")) {
            // Tags 0401 and 0411 both write shortName, 0402 and 0412 englishName, and 0406 and
            // 0416 listingCode, so the one applied last in the record wins.
            stkItem.shortName = tagValue;
        }
        else if( tag.equals("0402")) {
            stkItem.englishName = tagValue;
        }
        else if( tag.equals("0406")) {
            stkItem.listingCode = tagValue;
        }
        else if( tag.equals("0411")) {
            stkItem.shortName = tagValue;
        }
        else if( tag.equals("0412")) {
            stkItem.englishName = tagValue;
        }
        else if( tag.equals("0416")) {
            stkItem.listingCode = tagValue;
        }

        // Runs for every piece, including unknown and N/A ones, so any parsed stock list leaves
        // indexFlag false.
        stkItem.indexFlag = false;
    }

    /**
     * Builds chart series from a JSON reply whose root carries rc, stk, cnts and a tick array.
     * Returns null for empty input, an rc other than 000, an empty tick array or any
     * JSONException, which is logged; number-format errors in tick fields are not caught and reach
     * the caller.
     */
    public static Chart2Data parseChartData(STKItem stk, String qData) {
        Chart2Data data = null;
        if (qData == null || qData.length() == 0) {
            return data;
        }
        data = new Chart2Data();

        try {
            JSONObject object = new JSONObject(qData);
            JSONObject root = object.getJSONObject("root");
            String rc = root.getString("rc");

            if (!rc.equals("000")) {
                Log.d("RDXParser", "tele error!!\n" + object.toString());
                data = null;
                return data;
            }
            String stk_id = root.getString("stk");
            int cnts = root.getInt("cnts");
            data.stockCode = stk_id;
            data.count = cnts;

            JSONArray tick = root.getJSONArray("tick");
            data.ready = false;
            if (tick.length() <= 0) {
                return null;
            }
            String startYear = "";
            int startYearNumber = 0;
            String startMonth = "";
            int startMonthNumber = 0;

            // 由最後一筆往前處理
            for (int i = tick.length() - 1; i >= 0; i--) {
                // Ticks are read from last to first, so every list below is in reverse server
                // order and its index 0 holds the last tick in the array.
                JSONObject tickI = tick.getJSONObject(i);
                // t is read as yyyyMMdd, optionally followed by HHmm; the first processed tick's
                // length decides whether hour and minute lists exist, so all ticks must share one
                // form.
                String t = tickI.getString("t");

                float o = Float.parseFloat(StockItemUtils.formatByBundle(stk.userBundle, tickI.getString("o")));
                float h = Float.parseFloat(StockItemUtils.formatByBundle(stk.userBundle, tickI.getString("h")));
                float l = Float.parseFloat(StockItemUtils.formatByBundle(stk.userBundle, tickI.getString("l")));
                float c = Float.parseFloat(StockItemUtils.formatByBundle(stk.userBundle, tickI.getString("c")));
                long v;
                // Volumes with a decimal point are truncated toward zero, e.g. 1234.9 becomes
                // 1234.
                if (tickI.getString("v").contains(".")) {
                    v = (long) (Float.parseFloat(tickI.getString("v")));
                } else {
                    v = Long.parseLong(tickI.getString("v"));
                }

                // The first processed tick creates all lists and starts the year and month runs at
                // one.
                if (i == tick.length() - 1) {
                    data.timeList = new ArrayList<String>();
                    data.yearList = new ArrayList<String>();
                    data.monthList = new ArrayList<String>();
                    data.dayList = new ArrayList<String>();
                    if (t.length() > 8) {
                        data.hourList = new ArrayList<String>();
                        data.minuteList = new ArrayList<String>();
                    }
                    data.yearCounts = new ArrayList<Integer>();
                    data.monthCounts = new ArrayList<Integer>();
                    data.openList = new ArrayList<Float>();
                    data.highList = new ArrayList<Float>();
                    data.lowList = new ArrayList<Float>();
                    data.closeList = new ArrayList<Float>();
                    data.closeTextList = new ArrayList<String>();
                    data.volumeList = new ArrayList<Long>();
                    startYear = t.substring(0, 4); // yyyy
                    startYearNumber = 1;
                    startMonth = t.substring(4, 6); // MM
                    startMonthNumber = 1;
                    // With a single tick this first pass is also the last, so each count list
                    // receives its one-element run here.
                    if (i == 0) {
                        data.yearCounts.add(startYearNumber);
                    }
                    if (i == 0) {
                        data.monthCounts.add(startMonthNumber);
                    }
                } else {
                    // yearCounts and monthCounts hold the lengths of consecutive runs sharing a
                    // year or month, in processing order; a run is appended when the value changes
                    // and the final run at index 0. For months 01, 01, 02 in server order,
                    // processing sees 02, 01, 01 and monthCounts becomes 1, 2.
                    if (!startYear.equals(t.substring(0, 4))) {
                        startYear = t.substring(0, 4);
                        data.yearCounts.add(startYearNumber);
                        startYearNumber = 1;
                    } else {
                        startYearNumber++;
                    }
                    if (i == 0) {
                        data.yearCounts.add(startYearNumber);
                    }
                    if (!startMonth.equals(t.substring(4, 6))) {
                        startMonth = t.substring(4, 6);
                        data.monthCounts.add(startMonthNumber);
                        startMonthNumber = 1;
                    } else {
                        startMonthNumber++;
                    }
                    if (i == 0) {
                        data.monthCounts.add(startMonthNumber);
                    }
                }
                data.yearList.add(t.substring(0, 4)); // yyyy
                data.monthList.add(t.substring(4, 6)); // MM
                data.dayList.add(t.substring(6, 8)); // dd
                if (t.length() > 8) {
                    data.hourList.add(t.substring(8, 10)); // HH
                    data.minuteList.add(t.substring(10, 12)); // mm
                }
                data.openList.add(o);
                data.highList.add(h);
                data.lowList.add(l);
                data.closeList.add(c);
                // closeTextList keeps the float's string form, e.g. 12.5f becomes 12.5 and 12f
                // becomes 12.0.
                data.closeTextList.add(c + "");
                data.volumeList.add(v);

                // Extremes start from the first processed tick and change only on a strict
                // increase or decrease, so ties keep the earlier text.
                if (i == tick.length() - 1) {
                    data.maxClose = c;
                    data.maxCloseText = c + "";
                    data.minClose = c;
                    data.minCloseText = c + "";
                    data.maxVolume = v;
                } else {
                    if (c > data.maxClose) {
                        data.maxClose = c;
                        data.maxCloseText = c + "";
                    }
                    if (c < data.minClose) {
                        data.minClose = c;
                        data.minCloseText = c + "";
                    }
                    if (v > data.maxVolume) {
                        data.maxVolume = v;
                    }
                }
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads an option chain reply in which slist holds two codes per strike; each entry becomes a
     * new STKItem registered by code. Returns null when rc is not 000 or when any required field
     * is missing and JSONException is raised.
     */
    public static OptionData parseOptionData(String qData) {
        OptionData optionData = null;
        try {
            JSONObject object = new JSONObject(qData);
            JSONObject root = object.getJSONObject("root");
            if (!root.getString("rc").equals("000"))
                // if it is not success msg
                return optionData;

            // catid becomes the underlying and mw the current date key, while stk only seeds a
            // default item that holds a code and nothing else.
            String catID = root.getString("catid"); // group code
            JSONArray ymList = root.getJSONArray("ymlist"); // month list
            JSONArray sList = root.getJSONArray("slist"); // stk group
            optionData = new OptionData();
            // count is half the slist length, e.g. 6 entries give 3 strikes; slist must have even
            // length, since an odd one makes the last even entry index past the arrays below.
            optionData.setCount(sList.length() / 2);
            optionData.setCount(sList.length() / 2);

            String[] monthes = new String[ymList.length()];

            for (int i = 0; i < ymList.length(); i++) {
                JSONObject yearMonth = ymList.getJSONObject(i);
                monthes[i] = yearMonth.getString("mw");
            }

            optionData.setExpiryDates(monthes);
            // set currently month
            optionData.setDateKey(root.getString("mw"));
            // set stk_id and init stk item
            STKItem stk = new STKItem();
            stk.code = root.getString("stk");
            optionData.setDefaultItem(stk);

            // set group code;
            optionData.setUnderlying(catID);

            String[] cVolumeIdList = new String[sList.length() / 2];
            String[] pVolumeIdList = new String[sList.length() / 2];

            String[] strikePs = new String[sList.length() / 2];

            for (int i = 0; i < sList.length(); i++) {
                stk = new STKItem();
                stk.code = sList.getJSONObject(i).getString("sid");
                // putName uses the raw slist index, while positions and rankings below use the
                // strike index.
                optionData.putName(i, stk.code);
                optionData.putItem(stk.code, stk);
                // Even entries supply the strike text d and fill the first code array; the odd
                // entry after it fills the second array at the same strike index, e.g. entries 4
                // and 5 both land in slot 2.
                if (i % 2 == 0) {
                    strikePs[i / 2] = sList.getJSONObject(i).getString("d");
                    cVolumeIdList[i / 2] = stk.code;
                    optionData.putPosition(stk.code, i / 2);
                } else {
                    pVolumeIdList[(i - 1) / 2] = stk.code;
                    optionData.putRanking(stk.code, (i - 1) / 2);
                }
            }
            optionData.setItemNames(strikePs);
            optionData.setCallCodes(cVolumeIdList);
            optionData.setPutCodes(pVolumeIdList);
        } catch (JSONException e) {
            e.printStackTrace();
            optionData = null;
        }
        return optionData;
    }

    /**
     * Returns null when root has no list or the text fails to parse; rc and mid are copied only
     * when present, and each list entry keeps sid and w20 only when present.
     */
    public static NamedGroup parseRankList(String data) {
        NamedGroup ranking = null;

        ranking = new NamedGroup();
        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            if(root.has("rc")){ranking.resultCode = root.getString("rc");}//rc
            if(root.has("mid")){ranking.mid = root.getString("mid");}//mid
            if(root.has("list")) {
                JSONArray list = root.getJSONArray("list");
                ranking.items = new ArrayList<AnalysisItem>();
                for (int i = 0; i < list.length(); i++) {
                    AnalysisItem analysisItem = new AnalysisItem();
                    if(((JSONObject)list.get(i)).has("sid")){analysisItem.sid = ((JSONObject)list.get(i)).getString("sid" );}//sid
                    if(((JSONObject)list.get(i)).has("w20")){analysisItem.w20 = ((JSONObject)list.get(i)).getString(  "w20" );}
                    ranking.items.add(analysisItem);
                }

            }else{
                ranking = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ranking = null;
        }

        return ranking;
    }

    /**
     * Three outcomes: 001 when response is null, an empty string when rc is missing or the text is
     * not JSON with a root object, otherwise the trimmed rc.
     */
    public static String parseResultCode(String response) {
        String result = "001";

        if (response != null) {
            JSONObject object = null;

            try {
                object = new JSONObject(response);
                JSONObject root = object.getJSONObject("root");
                if (root.has("rc")) {
                    result = root.getString("rc").trim();
                } else {
                    result = "";
                }
            } catch (Exception e) {
                result = "";
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Parses a tick list into string rows, choosing the layout from the item: type ZZ with market
     * 01 or 02 gives nine-column count rows, any other item eight-column trade rows. stk.type and
     * stk.marketType must be non-null. Returns null on JSONException.
     */
    public static TickData parseTickData(String data, STKItem stk) {

        TickData tickAndVolumeDynamic = new TickData();

        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");

            // Missing tcnts or cnts count as 0; present values must be integers after trimming, or
            // NumberFormatException reaches the caller.
            if (root.has("tcnts")) {
                tickAndVolumeDynamic.totalCount = Integer.parseInt(root
                        .getString("tcnts").trim());
            } else {
                tickAndVolumeDynamic.totalCount = 0;
            }

            if (root.has("cnts")) {
                tickAndVolumeDynamic.count = Integer.parseInt(root.getString("cnts")
                        .trim());
            } else {
                tickAndVolumeDynamic.count = 0;
            }

            if (root.has("stk")) {
                // code stays unset when stk is missing.
                tickAndVolumeDynamic.code = root.getString("stk").trim();
            }

            if (root.has("list")) {


                ArrayList<String[]> list = new ArrayList<String[]>();


                JSONArray items = root.getJSONArray("list");

                int rows = items.length();



                if (stk.type.equals("ZZ") && (stk.marketType.equals("01") || stk.marketType.equals("02"))) {
                    for (int i = 0; i < rows; i++) {
                        String[] elements = new String[9];

                        // Every key missing from a count row becomes a double dash.
                        if (((JSONObject) items.get(i)).has("t")) {
                            elements[TickData.FIELD_0] = getTrimmedString(items.get(i), "t");
                        } else {
                            elements[TickData.FIELD_0] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("upcnts")) {
                            elements[TickData.FIELD_1] = getTrimmedString(items.get(i), "upcnts");
                        } else {
                            elements[TickData.FIELD_1] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("dncnts")) {
                            elements[TickData.FIELD_2] = getTrimmedString(items.get(i), "dncnts");
                        } else {
                            elements[TickData.FIELD_2] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("tpcnts")) {
                            elements[TickData.FIELD_3] = getTrimmedString(items.get(i), "tpcnts");
                        } else {
                            elements[TickData.FIELD_3] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("bpcnts")) {
                            elements[TickData.FIELD_4] = getTrimmedString(items.get(i), "bpcnts");
                        } else {
                            elements[TickData.FIELD_4] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("norcnts")) {
                            elements[TickData.FIELD_5] = getTrimmedString(items.get(i), "norcnts");
                        } else {
                            elements[TickData.FIELD_5] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("m")) {
                            elements[TickData.FIELD_6] = getTrimmedString(items.get(i), "m");
                        } else {
                            elements[TickData.FIELD_6] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("d")) {
                            elements[TickData.FIELD_7] = getTrimmedString(items.get(i), "d");
                            ((JSONObject) items.get(i)).getString("d").trim();
                            // Field 8 is d minus the item's yClose as floats, e.g. 101.5 and 100
                            // give 1.5, so yClose must parse as a number whenever d is present.
                            float diff = Float.parseFloat(getTrimmedString(items.get(i), "d")) -
                                    Float.parseFloat(stk.yClose);
                            elements[TickData.FIELD_8] = String.valueOf(diff);

                        } else {
                            elements[TickData.FIELD_7] = "--";
                            elements[TickData.FIELD_8] = "--";
                        }

                        list.add(elements);
                    }
                } else {
                    // Trade rows have eight slots; each missing key becomes a double dash and slot
                    // TYPE_6 is set to NO after the others.
                    for (int i = 0; i < rows; i++) {
                        String[] elements = new String[8];

                        if (((JSONObject) items.get(i)).has("t")) {
                            elements[TickData.TYPE_0] = getTrimmedString(items.get(i), "t");
                        } else {
                            elements[TickData.TYPE_0] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("b")) {
                            elements[TickData.TYPE_1] = getTrimmedString(items.get(i), "b");
                        } else {
                            elements[TickData.TYPE_1] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("s")) {
                            elements[TickData.TYPE_2] = getTrimmedString(items.get(i), "s");
                        } else {
                            elements[TickData.TYPE_2] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("d")) {
                            elements[TickData.TYPE_3] = getTrimmedString(items.get(i), "d");
                        } else {
                            elements[TickData.TYPE_3] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("cv")) {
                            elements[TickData.TYPE_4] = getTrimmedString(items.get(i), "cv");
                        } else {
                            elements[TickData.TYPE_4] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("io")) {
                            elements[TickData.TYPE_5] = getTrimmedString(items.get(i), "io");
                        } else {
                            elements[TickData.TYPE_5] = "--";
                        }

                        if (((JSONObject) items.get(i)).has("dno")) {
                            elements[TickData.TYPE_7] = getTrimmedString(items.get(i), "dno");
                        } else {
                            elements[TickData.TYPE_7] = "--";
                        }

                        // lastDno comes from the last row only, so that row must carry a numeric
                        // dno; a missing one becomes a double dash and parseInt throws
                        // NumberFormatException.
                        if(i==rows-1)
                        {
                            tickAndVolumeDynamic.lastDno = Integer.parseInt(elements[TickData.TYPE_7]);
                        }

                        elements[TickData.TYPE_6] = "NO";
                        list.add(elements);
                    }
                }
                tickAndVolumeDynamic.rawRows = list;
            } else {
                // Without a list key the object is still returned with its counts and code, so
                // rawRows, not the return value, shows whether rows arrived.
                tickAndVolumeDynamic.rawRows = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            tickAndVolumeDynamic = null;
        }
        return tickAndVolumeDynamic;

    }
    /**
     * Reads the dv array into parallel string lists of prices and volumes and records the largest
     * volume. Returns null when dv is missing or parsing fails.
     */
    public static TickData parseDividendData(String data, STKItem stk) {

        TickData tick = null;
        TickData tickAndVolumeDynamic = new TickData();
        try {
            long volume_Big = 0;
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");

            if (root.has("tcnts")) {
                tickAndVolumeDynamic.count = Integer.parseInt(root.getString("tcnts").trim());
            } else {
                tickAndVolumeDynamic.count = 0;
            }

            if (root.has("stk")) {
                tickAndVolumeDynamic.code = root.getString("stk").trim();
            }
            ArrayList<String> Sector = new ArrayList<String>();
            ArrayList<String> Industry = new ArrayList<String>();
            ArrayList<String> SectorLabel = new ArrayList<String>();
            ArrayList<String> IndustryValue = new ArrayList<String>();
            if(root.has("dv")) {
                JSONArray items = root.getJSONArray("dv");
                int rows = items.length();
                for (int i = 0; i < rows; i++) {
                    if (((JSONObject) items.get(i)).has("p")) {
                        // Prices are formatted through PriceFormatter with the item's marketType,
                        // and the label list receives the same string.
                        Sector.add(PriceFormatter.formatPrice(stk.marketType,((JSONObject) items.get(i)).getString("p").trim()));
                        SectorLabel.add(Sector.get(i));
                    }
                    if (((JSONObject) items.get(i)).has("v")) {
                        // Volumes are truncated to whole numbers and stored as text, e.g. v 1234.9
                        // is stored as 1234; the largest truncated value becomes maxVolume.
                        Industry.add(String.valueOf((long)Float.parseFloat(((JSONObject) items.get(i)).getString("v").trim())));
                        IndustryValue.add(Industry.get(i));

                        if (volume_Big < (long)Float.parseFloat(IndustryValue.get(i)))
                            volume_Big = (long)Float.parseFloat(IndustryValue.get(i));
                    }

                }
                tickAndVolumeDynamic.prices = Sector;
                tickAndVolumeDynamic.priceLabels = SectorLabel;
                tickAndVolumeDynamic.volumes = Industry;
                tickAndVolumeDynamic.volumeLabels = IndustryValue;
                tickAndVolumeDynamic.maxVolume = volume_Big;
                tick = tickAndVolumeDynamic;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            tick = null;
        }
        return tick;
    }
    /**
     * Reads a message page. Page, tpage and tcnts are required: a missing one raises JSONException
     * and the method returns null.
     */
    public static TableData parseMessagePage(String data) {

        TableData msg = new TableData();

        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            msg.tableTitle = root.getString("Page").trim();

            msg.tableNote = root.getString("tpage").trim();

            // tableName is fixed rather than read from the reply.
            msg.tableName = "50";

            msg.tableFooter =root.getString("tcnts");
            JSONArray message = null;

            if (root.has("msg")) {
                message = root.getJSONArray("msg");
            }
            if (message != null) {
                int rows = message.length();

                for (int i = 0; i < rows; i++) {
                    // Each row has eight slots of which seven are filled, with a dash for missing
                    // keys; slot 7 stays null.
                    String[] elements = new String[8];
                    if (((JSONObject) message.get(i)).has("cat")) {
                        elements[0] = getTrimmedString(message.get(i), "cat");
                    } else {
                        elements[0] = "-";
                    }
                    if (((JSONObject) message.get(i)).has("msgid")) {
                        elements[1] = getTrimmedString(message.get(i), "msgid");
                    } else {
                        elements[1] = "-";
                    }
                    if (((JSONObject) message.get(i)).has("stamp")) {
                        elements[2] = getTrimmedString(message.get(i), "stamp");
                    } else {
                        elements[2] = "-";
                    }
                    if (((JSONObject) message.get(i)).has("title")) {
                        elements[3] = getTrimmedString(message.get(i), "title");
                    } else {
                        elements[3] = "-";
                    }
                    if (((JSONObject) message.get(i)).has("msgmsk")) {
                        elements[4] = getTrimmedString(message.get(i), "msgmsk");
                    } else {
                        elements[4] = "-";
                    }
                    if (((JSONObject) message.get(i)).has("mark")) {
                        elements[5] = getTrimmedString(message.get(i), "mark");
                    } else {
                        elements[5] = "-";
                    }
                    if (((JSONObject) message.get(i)).has("stk")) {
                        elements[6] = getTrimmedString(message.get(i), "stk");
                    } else {
                        elements[6] = "-";
                    }
                    msg.rows.add(elements);
                }
            }
        } catch (JSONException e) {
            msg = null;
            e.printStackTrace();
        }

        return msg;
    }

    /**
     * Groups condition entries by stock code: the result maps each code to a list of Bundles, one
     * per function, plus NAME_TABLE, CODE and NAME entries. Returns an empty Bundle when terms is
     * missing and null on JSONException.
     */
    public static Bundle parseConditionTerms(String data) {

        Bundle result = new Bundle();

        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            if (root.has("terms")) {
                String[] stks = null;
                String[] names = null;
                Bundle code2NameTable = new Bundle();

                JSONArray terms = root.getJSONArray("terms");
                if (terms != null) {
                    int rows = terms.length();
                    stks = new String[rows];
                    names = new String[rows];
                    for (int i = 0; i < rows; i++) {
                        if (((JSONObject) terms.get(i)).has("stk")) {
                            stks[i] = getTrimmedString(terms.get(i), "stk");
                            // The code table maps each code to itself.
                            code2NameTable.putString(stks[i], stks[i]);
                        }
                        if (((JSONObject) terms.get(i)).has("n")) {
                            names[i] = getTrimmedString(terms.get(i), "n");
                        }
                        if (((JSONObject) terms.get(i)).has("func")) {
                            JSONArray functions = ((JSONObject) terms.get(i)).getJSONArray("func");
                            for (int j = 0; j < functions.length(); j++) {
                                ArrayList<Bundle> data1;
                                // A code seen in an earlier term reuses its list, so functions
                                // from repeated terms accumulate under one key; the list is put
                                // back after each addition. A term with func but no stk raises
                                // JSONException here and the whole result becomes null.
                                if (result.containsKey(((JSONObject)terms.get(i)).getString("stk"))) {
                                    data1 = result.getParcelableArrayList(
                                                    ((JSONObject)terms.get(i)).getString("stk"));
                                } else {
                                    data1 = new ArrayList<Bundle>();
                                }
                                // A function without an id ends processing of this term's
                                // remaining functions; those already stored stay.
                                if (((JSONObject) functions.get(j)).has("id") == false) {
                                    break;
                                }
                                String idTmp = getTrimmedString(functions.get(j), "id");
                                Bundle data2 = new Bundle();

                                data2.putString("ItemCode", getTrimmedString(terms.get(i), "stk"));
                                data2.putString("ConditionType", idTmp);
                                String condition = getTrimmedString(functions.get(j), "val");
                                // For id 10 the value is a count of minutes turned into HH:MM,
                                // e.g. 570 gives 09:30 and 1500 gives 25:00 because the hour is
                                // not wrapped; a missing or non-numeric val throws
                                // NumberFormatException to the caller.
                                if ("10".equals(idTmp)) {
                                    int hour = (int) Double.parseDouble(condition) / 60;
                                    int minute = (int) Double.parseDouble(condition) % 60;
                                    String hourStr = String.valueOf(hour);
                                    String minuStr = String.valueOf(minute);
                                    if (hour < 10) {
                                        hourStr = "0" + hourStr;
                                    }
                                    if (minute < 10) {
                                        minuStr = "0" + minuStr;
                                    }
                                    condition = hourStr + ":" + minuStr;
                                }
                                data2.putString("ConditionValue",condition);
                                // Missing xcnts or expire are stored as empty strings by
                                // getTrimmedString.
                                data2.putString("ConditionCount",getTrimmedString(functions.get(j),"xcnts"));
                                data2.putString("ConditionDate", getTrimmedString(functions.get(j),"expire"));
                                data1.add(data2);
                                result.putParcelableArrayList(getTrimmedString(terms.get(i), "stk"), data1);

                            }
                        }
                    }
                    // Codes and names are de-duplicated keeping first-seen order, e.g. codes A, B,
                    // A become A, B; terms without n or stk contribute a single null entry to NAME
                    // or CODE.
                    ArrayList<String> names1 = new ArrayList<String>();
                    ArrayList<String> stocks1 = new ArrayList<String>();
                    for (String name : names) {
                        if (!names1.contains(name))
                            names1.add(name);
                    }
                    names = names1.toArray(new String[names1.size()]);

                    names1.clear();

                    for (String stk : stks) {
                        if (!stocks1.contains(stk))
                            stocks1.add(stk);
                    }
                    stks = stocks1.toArray(new String[stocks1.size()]);
                    result.putBundle("NAME_TABLE", code2NameTable);
                    result.putStringArray("CODE", stks);
                    result.putStringArray("NAME", names);
                }
            }
        } catch (JSONException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the first element of the top-level sno array rather than a root object; returns an
     * empty string when sno is absent or the text fails to parse, and a non-string first element
     * throws ClassCastException.
     */
    public static String parseSerialNo(String data)
    {
        String result = "";
        try {
            JSONObject object = new JSONObject(data);
            if(object.has("sno")) {
                JSONArray code = object.getJSONArray("sno");
                result = (String) code.get(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns the stk of each Hot entry in order, an empty string for an entry without stk, or
     * null when root or Hot is missing.
     */
    public static String[] parseHotStocks(String data) {
        String[] result = null;

        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            JSONArray hotList = root.getJSONArray("Hot");
            result = new String[hotList.length()];
            int rows = hotList.length();

            for (int i = 0; i < rows; i++) {
                result[i] = getTrimmedString(hotList.get(i), "stk");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Copies stk, n, msg and code into name, value, unit and type, and reads only the first object
     * of the item array; an empty item array raises JSONException and the method returns null.
     */
    public static ListItem parseItemDetail(String data) {

        ListItem item = new ListItem();

        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            if (root.has("stk")) {
                item.name = root.getString("stk").trim(); // stk token
            } else {
                item.name = null;
            }
            if (root.has("n")) {
                item.value = root.getString("n").trim();
            } else {
                item.value = null;
            }
            if (root.has("msg")) {
                item.unit = root.getString("msg").trim();
            } else {
                item.unit = null;
            }
            if (root.has("code")) {
                item.type = root.getString("code").trim();
            } else {
                item.type = null;
            }
            JSONArray message = null;

            if (root.has("item")) {
                message = root.getJSONArray("item");
            }
            if (message != null) {

                // Keys t and b to n are appended in that fixed order only when present, so a
                // missing key shifts later values forward; e.g. with c absent, d's value takes the
                // position c would have had.
                item.options = new ArrayList<String>();
                if (((JSONObject) message.get(0)).has("t")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "t").trim());
                }

                if (((JSONObject) message.get(0)).has("b")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "b").trim());
                }

                if (((JSONObject) message.get(0)).has("c")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "c").trim());
                }

                if (((JSONObject) message.get(0)).has("d")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "d").trim());
                }

                if (((JSONObject) message.get(0)).has("e")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "e").trim());
                }

                if (((JSONObject) message.get(0)).has("f")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "f").trim());
                }

                if (((JSONObject) message.get(0)).has("g")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "g").trim());
                }

                if (((JSONObject) message.get(0)).has("h")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "h").trim());
                }

                if (((JSONObject) message.get(0)).has("i")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "i").trim());
                }

                if (((JSONObject) message.get(0)).has("j")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "j").trim());
                }

                if (((JSONObject) message.get(0)).has("k")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "k").trim());
                }

                if (((JSONObject) message.get(0)).has("l")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "l").trim());
                }

                if (((JSONObject) message.get(0)).has("m")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "m").trim());
                }

                if (((JSONObject) message.get(0)).has("n")) {
                    item.options.add(((JSONObject) message.get(0)).getString(
                            "n").trim());
                }
            } else {
                item.options = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            item = null;
        }

        return item;
    }

    /**
     * Returns the trimmed string for key, or an empty string when the key is missing and
     * JSONException is logged; object must be a JSONObject, or the cast throws ClassCastException.
     */
    private static String getTrimmedString(Object object, String key) {

        String result = "";
        try {
            result = ((JSONObject) object).getString(key).trim();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Maps root fields stk, n, msg and code and each item object's keys a to k onto field0 to
     * field10 of a FinanceRow, with null for any missing key. rows is null when item is absent.
     * Returns null on JSONException.
     */
    public static ItemGroup parseItemList(String data) {

        ItemGroup group = new ItemGroup();

        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            if (root.has("stk")) {
                group.stockCode = root.getString("stk").trim();
            } else {
                group.stockCode = null;
            }
            if (root.has("n")) {
                group.name = root.getString("n").trim();
            } else {
                group.name = null;
            }
            if (root.has("msg")) {
                group.message = root.getString("msg").trim();
            } else {
                group.message = null;
            }
            if (root.has("code")) {
                group.code = root.getString("code").trim();
            } else {
                group.code = null;
            }
            JSONArray item = null;
            if (root.has("item")) {
                item = root.getJSONArray("item");
            }
            if (item != null) {
                group.rows = new ArrayList<FinanceRow>();
                int items = item.length();
                // count is set only when item exists and equals the number of rows added.
                group.count = items;

                for (int i = 0; i < items; i++) {
                    FinanceRow row = new FinanceRow();
                    if (((JSONObject) item.get(i)).has("a")) {
                        row.field0 = ((JSONObject) item.get(i)).getString("a")
                                .trim();
                    } else {
                        row.field0 = null;
                    }
                    if (((JSONObject) item.get(i)).has("b")) {
                        row.field1 = ((JSONObject) item.get(i)).getString("b")
                                .trim();
                    } else {
                        row.field1 = null;
                    }

                    if (((JSONObject) item.get(i)).has("c")) {
                        row.field2 = ((JSONObject) item.get(i)).getString("c")
                                .trim();
                    } else {
                        row.field2 = null;
                    }

                    if (((JSONObject) item.get(i)).has("d")) {
                        row.field3 = ((JSONObject) item.get(i)).getString("d")
                                .trim();
                    } else {
                        row.field3 = null;
                    }
                    if (((JSONObject) item.get(i)).has("e")) {
                        row.field4 = ((JSONObject) item.get(i)).getString("e")
                                .trim();
                    } else {
                        row.field4 = null;
                    }
                    if (((JSONObject) item.get(i)).has("f")) {
                        row.field5 = ((JSONObject) item.get(i)).getString("f")
                                .trim();
                    } else {
                        row.field5 = null;
                    }
                    if (((JSONObject) item.get(i)).has("g")) {
                        row.field6 = ((JSONObject) item.get(i)).getString("g")
                                .trim();
                    } else {
                        row.field6 = null;
                    }
                    if (((JSONObject) item.get(i)).has("h")) {
                        row.field7 = ((JSONObject) item.get(i)).getString("h")
                                .trim();
                    } else {
                        row.field7 = null;
                    }
                    if (((JSONObject) item.get(i)).has("i")) {
                        row.field8 = ((JSONObject) item.get(i)).getString("i")
                                .trim();
                    } else {
                        row.field8 = null;
                    }
                    if (((JSONObject) item.get(i)).has("j")) {
                        row.field9 = ((JSONObject) item.get(i)).getString("j")
                                .trim();
                    } else {
                        row.field9 = null;
                    }
                    if (((JSONObject) item.get(i)).has("k")) {
                        row.field10 = ((JSONObject) item.get(i)).getString("k")
                                .trim();
                    } else {
                        row.field10 = null;
                    }

                    group.rows.add(row);
                }
            } else {
                group.rows = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            group = null;
        }

        return group;
    }

    /**
     * Same layout as parseItemList and no count: key a in field0, b to i in dim0 to dim7 (the
     * eight ability scores), j to m in field9 to field12; children and rows are the same list.
     */
    public static ListGroup parseItemDetailList(String data) {

        // Missing keys become null as in parseItemList; a missing item array leaves rows null, and
        // any JSONException returns null.
        ListGroup group = new ListGroup();

        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            if (root.has("stk")) {
                group.stockCode = root.getString("stk").trim();
            } else {
                group.stockCode = null;
            }
            if (root.has("n")) {
                group.name = root.getString("n").trim();
            } else {
                group.name = null;
            }
            if (root.has("msg")) {
                group.message = root.getString("msg").trim();
            } else {
                group.message = null;
            }
            if (root.has("code")) {
                group.code = root.getString("code").trim();
            } else {
                group.code = null;
            }
            JSONArray item = null;
            if (root.has("item")) {
                item = root.getJSONArray("item");
            }
            if (item != null) {
                group.children = group.rows = new ArrayList<DetailItem>();
                int items = item.length();

                for (int i = 0; i < items; i++) {
                    DetailItem row = new DetailItem();
                    if (((JSONObject) item.get(i)).has("a")) {
                        row.field0 = ((JSONObject) item.get(i)).getString("a")
                                .trim();
                    } else {
                        row.field0 = null;
                    }
                    if (((JSONObject) item.get(i)).has("b")) {
                        row.dim0 = ((JSONObject) item.get(i)).getString("b")
                                .trim();
                    } else {
                        row.dim0 = null;
                    }

                    if (((JSONObject) item.get(i)).has("c")) {
                        row.dim1 = ((JSONObject) item.get(i)).getString("c")
                                .trim();
                    } else {
                        row.dim1 = null;
                    }

                    if (((JSONObject) item.get(i)).has("d")) {
                        row.dim2 = ((JSONObject) item.get(i)).getString("d")
                                .trim();
                    } else {
                        row.dim2 = null;
                    }
                    if (((JSONObject) item.get(i)).has("e")) {
                        row.dim3 = ((JSONObject) item.get(i)).getString("e")
                                .trim();
                    } else {
                        row.dim3 = null;
                    }
                    if (((JSONObject) item.get(i)).has("f")) {
                        row.dim4 = ((JSONObject) item.get(i)).getString("f")
                                .trim();
                    } else {
                        row.dim4 = null;
                    }
                    if (((JSONObject) item.get(i)).has("g")) {
                        row.dim5 = ((JSONObject) item.get(i)).getString("g")
                                .trim();
                    } else {
                        row.dim5 = null;
                    }
                    if (((JSONObject) item.get(i)).has("h")) {
                        row.dim6 = ((JSONObject) item.get(i)).getString("h")
                                .trim();
                    } else {
                        row.dim6 = null;
                    }
                    if (((JSONObject) item.get(i)).has("i")) {
                        row.dim7 = ((JSONObject) item.get(i)).getString("i")
                                .trim();
                    } else {
                        row.dim7 = null;
                    }
                    if (((JSONObject) item.get(i)).has("j")) {
                        row.field9 = ((JSONObject) item.get(i)).getString("j")
                                .trim();
                    } else {
                        row.field9 = null;
                    }
                    if (((JSONObject) item.get(i)).has("k")) {
                        row.field10 = ((JSONObject) item.get(i)).getString("k")
                                .trim();
                    } else {
                        row.field10 = null;
                    }
                    if (((JSONObject) item.get(i)).has("l")) {
                        row.field11 = ((JSONObject) item.get(i)).getString("l")
                                .trim();
                    } else {
                        row.field11 = null;
                    }
                    if (((JSONObject) item.get(i)).has("m")) {
                        row.field12 = ((JSONObject) item.get(i)).getString("m")
                                .trim();
                    } else {
                        row.field12 = null;
                    }

                    group.rows.add(row);
                }
            } else {
                group.rows = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            group = null;
        }

        return group;
    }

    /**
     * Reads four groups of summary values, suffixes 2, 6, 12 and 24 into period0 to period3 and
     * letters f, i, d and v into A to D, plus per-row values whose e and f columns feed ChartMath
     * range and bound arrays. Returns null on JSONException.
     */
    public static ChartData2 parseQuoteDetail(String data) {

        ChartData2 group = new ChartData2();

        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            if (root.has("stk")) {
                group.stockCode = root.getString("stk").trim();
            } else {
                group.stockCode = null;
            }
            if (root.has("n")) {
                group.name = root.getString("n").trim();
            } else {
                group.name = null;
            }
            if (root.has("msg")) {
                group.message = root.getString("msg").trim();
            } else {
                group.message = null;
            }
            if (root.has("f2")) {
                // Each value is written to two fields at once, so both names hold the same string
                // or both hold null.
                group.twentyValue1 = group.period0A = root.getString("f2").trim();
            } else {
                group.twentyValue1 = group.period0A = null;
            }
            if (root.has("i2")) {
                group.twentyValue2 = group.period0B = root.getString("i2").trim();
            } else {
                group.twentyValue2 = group.period0B = null;
            }
            if (root.has("d2")) {
                group.twentyValue3 = group.period0C = root.getString("d2").trim();
            } else {
                group.twentyValue3 = group.period0C = null;
            }
            if (root.has("v2")) {
                group.twentyValue4 = group.period0D = root.getString("v2").trim();
            } else {
                group.twentyValue4 = group.period0D = null;
            }
            if (root.has("f6")) {
                group.sixtyValue1 = group.period1A = root.getString("f6").trim();
            } else {
                group.sixtyValue1 = group.period1A = null;
            }
            if (root.has("i6")) {
                group.sixtyValue2 = group.period1B = root.getString("i6").trim();
            } else {
                group.sixtyValue2 = group.period1B = null;
            }
            if (root.has("d6")) {
                group.sixtyValue3 = group.period1C = root.getString("d6").trim();
            } else {
                group.sixtyValue3 = group.period1C = null;
            }
            if (root.has("v6")) {
                group.sixtyValue4 = group.period1D = root.getString("v6").trim();
            } else {
                group.sixtyValue4 = group.period1D = null;
            }
            if (root.has("f12")) {
                group.oneTwentyValue1 = group.period2A = root.getString("f12").trim();
            } else {
                group.oneTwentyValue1 = group.period2A = null;
            }
            if (root.has("i12")) {
                group.oneTwentyValue2 = group.period2B = root.getString("i12").trim();
            } else {
                group.oneTwentyValue2 = group.period2B = null;
            }
            if (root.has("d12")) {
                group.oneTwentyValue3 = group.period2C = root.getString("d12").trim();
            } else {
                group.oneTwentyValue3 = group.period2C = null;
            }
            if (root.has("v12")) {
                group.oneTwentyValue4 = group.period2D = root.getString("v12").trim();
            } else {
                group.oneTwentyValue4 = group.period2D = null;
            }
            if (root.has("f24")) {
                group.twoFourtyValue1 = group.period3A = root.getString("f24").trim();
            } else {
                group.twoFourtyValue1 = group.period3A = null;
            }
            if (root.has("i24")) {
                group.twoFourtyValue2 = group.period3B = root.getString("i24").trim();
            } else {
                group.twoFourtyValue2 = group.period3B = null;
            }
            if (root.has("d24")) {
                group.twoFourtyValue3 = group.period3C = root.getString("d24").trim();
            } else {
                group.twoFourtyValue3 = group.period3C = null;
            }
            if (root.has("v24")) {
                group.twoFourtyValue4 = group.period3D = root.getString("v24").trim();
            } else {
                group.twoFourtyValue4 = group.period3D = null;
            }
            JSONArray item = null;
            if (root.has("item")) {
                item = root.getJSONArray("item");
            }
            if (item != null) {
                group.items = new ArrayList<LegalPersonItem>();
                // All fifteen float arrays hold one slot per series point, four in total, and
                // ChartMath receives the row index alongside each value.
                group.pointCount = 4;
                group.priceMax = new float[group.pointCount];
                group.priceUpperMid = new float[group.pointCount];
                group.priceMid = new float[group.pointCount];
                group.priceLowerMid = new float[group.pointCount];
                group.priceMin = new float[group.pointCount];
                group.rangeMax = new float[group.pointCount];
                group.volumeHigh = new float[group.pointCount];
                group.rangeMin = new float[group.pointCount];
                group.volumeLow = new float[group.pointCount];

                group.volumeMid = new float[group.pointCount];
                group.boundMax = new float[group.pointCount];
                group.boundUpperMid = new float[group.pointCount];
                group.boundMin = new float[group.pointCount];
                group.boundLowerMid = new float[group.pointCount];
                group.boundMid = new float[group.pointCount];

                int items = item.length();

                // stockCode must be non-null here whenever item exists, since equals is called on
                // it. Codes other than POW00 and OTC00 read thirteen columns and get the derived
                // lines below; those two read only a to g and skip the derivation.
                if(!group.stockCode.equals("POW00") && !group.stockCode.equals("OTC00")) {

                    for (int i = 0; i < items; i++) {
                        LegalPersonItem row = new LegalPersonItem();
                        if (((JSONObject) item.get(i)).has("a")) {
                            row.field0 = ((JSONObject) item.get(i)).getString("a")
                                    .trim();
                        } else {
                            row.field0 = null;
                        }
                        if (((JSONObject) item.get(i)).has("b")) {
                            // Columns b, c and d are also exposed as firstPrice, secondPrice and
                            // thirdPrice, in this branch only.
                            row.field1 = row.firstPrice = ((JSONObject) item.get(i)).getString("b")
                                    .trim();
                        } else {
                            row.field1 = null;
                        }

                        if (((JSONObject) item.get(i)).has("c")) {
                            row.field2 = row.secondPrice = ((JSONObject) item.get(i)).getString("c")
                                    .trim();
                        } else {
                            row.field2 = null;
                        }

                        if (((JSONObject) item.get(i)).has("d")) {
                            row.field3 = row.thirdPrice = ((JSONObject) item.get(i)).getString("d")
                                    .trim();
                        } else {
                            row.field3 = null;
                        }
                        if (((JSONObject) item.get(i)).has("e")) {
                            // Commas are stripped before the value goes to ChartMath, while the
                            // row keeps the original text, e.g. 1,234 is passed as 1234.
                            ChartMath.updateRange(group, ((JSONObject) item.get(i)).getString("e")
                                    .trim().replaceAll(",", ""), i);
                            row.field4 = ((JSONObject) item.get(i)).getString("e").
                                    trim();
                        } else {
                            row.field4 = null;
                        }
                        if (((JSONObject) item.get(i)).has("f")) {
                            // Column f feeds the bound arrays by row index in the same way column
                            // e feeds the range arrays.
                            ChartMath.updateBoundsAndMidpoints(group, ((JSONObject) item.get(i)).
                                    getString("f").trim().replaceAll(",", ""), i);

                            row.field5 = ((JSONObject) item.get(i)).getString("f")
                                    .trim();
                        } else {
                            row.field5 = null;
                        }
                        if (((JSONObject) item.get(i)).has("g")) {
                            row.field6 = ((JSONObject) item.get(i)).getString("g")
                                    .trim();
                        } else {
                            row.field6 = null;
                        }
                        if (((JSONObject) item.get(i)).has("h")) {
                            row.field7 = ((JSONObject) item.get(i)).getString("h")
                                    .trim();
                        } else {
                            row.field7 = null;
                        }
                        if (((JSONObject) item.get(i)).has("i")) {
                            row.field8 = ((JSONObject) item.get(i)).getString("i")
                                    .trim();
                        } else {
                            row.field8 = null;
                        }
                        if (((JSONObject) item.get(i)).has("j")) {
                            row.field9 = ((JSONObject) item.get(i)).getString("j")
                                    .trim();
                        } else {
                            row.field9 = null;
                        }
                        if (((JSONObject) item.get(i)).has("k")) {
                            row.field10 = ((JSONObject) item.get(i)).getString("k")
                                    .trim();
                        } else {
                            row.field10 = null;
                        }
                        if (((JSONObject) item.get(i)).has("l")) {
                            row.field11 = ((JSONObject) item.get(i)).getString("l")
                                    .trim();
                        } else {
                            row.field11 = null;
                        }
                        if (((JSONObject) item.get(i)).has("m")) {
                            row.field12 = ((JSONObject) item.get(i)).getString("m")
                                    .trim();
                        } else {
                            row.field12 = null;
                        }

                        group.items.add(row);
                    }


                    // 第一階段 - 均分本波的上下線差值計算成上下半
                    group.volumeHigh[0] = (group.rangeMax[0]) / 2;
                    // Each upper half line is half of its rangeMax, e.g. rangeMax 10 gives 5.
                    group.volumeHigh[1] = (group.rangeMax[1]) / 2;
                    group.volumeHigh[2] = (group.rangeMax[2]) / 2;
                    group.volumeHigh[3] = (group.rangeMax[3]) / 2;


                    // 第二階段 - 本波的上下線修正為相等的正負上下半
                    group.volumeMid[0] = 0.0f;
                    group.volumeMid[1] = 0.0f;
                    group.volumeMid[2] = 0.0f;
                    group.volumeMid[3] = 0.0f;

                    // A non-negative rangeMin is replaced by the negated rangeMax, e.g. rangeMax
                    // 10 with rangeMin 3 becomes -10 and later gives a lower half line of -5; a
                    // rangeMin already below zero is kept.
                    if (group.rangeMin[0] >= 0)
                    {
                        group.rangeMin[0] = -group.rangeMax[0];
                    }
                    if (group.rangeMin[1] >= 0)
                    {
                        group.rangeMin[1] = -group.rangeMax[1];
                    }
                    if (group.rangeMin[2] >= 0)
                    {
                        group.rangeMin[2] = -group.rangeMax[2];
                    }
                    if (group.rangeMin[3] >= 0)
                    {
                        group.rangeMin[3] = -group.rangeMax[3];
                    }

                    group.volumeLow[0] = (group.rangeMin[0]) / 2;
                    group.volumeLow[1] = (group.rangeMin[1]) / 2;
                    group.volumeLow[2] = (group.rangeMin[2]) / 2;
                    group.volumeLow[3] = (group.rangeMin[3]) / 2;


                    // 第三階段 - 本波的圖層中線計算
                    group.boundMid[0] = (group.boundMax[0] + group.boundMin[0]) / 2;
                    // Together with the quarter lines below, e.g. bounds 20 and 4 give a mid of
                    // 12, an upper quarter of 16 and a lower quarter of 8.
                    group.boundMid[1] = (group.boundMax[1] + group.boundMin[1]) / 2;
                    group.boundMid[2] = (group.boundMax[2] + group.boundMin[2]) / 2;
                    group.boundMid[3] = (group.boundMax[3] + group.boundMin[3]) / 2;

                    group.boundUpperMid[0] = (group.boundMax[0] + group.boundMid[0]) / 2;
                    group.boundUpperMid[1] = (group.boundMax[1] + group.boundMid[1]) / 2;
                    group.boundUpperMid[2] = (group.boundMax[2] + group.boundMid[2]) / 2;
                    group.boundUpperMid[3] = (group.boundMax[3] + group.boundMid[3]) / 2;

                    group.boundLowerMid[0] = (group.boundMin[0] + group.boundMid[0]) / 2;
                    group.boundLowerMid[1] = (group.boundMin[1] + group.boundMid[1]) / 2;
                    group.boundLowerMid[2] = (group.boundMin[2] + group.boundMid[2]) / 2;
                    group.boundLowerMid[3] = (group.boundMin[3] + group.boundMid[3]) / 2;

                    // computeRanges runs once, after every row has updated the arrays and the
                    // derived lines above exist.
                    ChartMath.computeRanges(group);


                }
                else{

                    // These codes keep only columns a to g; the named price aliases and the
                    // derived lines are left unset.
                    for (int i = 0; i < items; i++) {
                        LegalPersonItem row = new LegalPersonItem();
                        if (((JSONObject) item.get(i)).has("a")) {
                            row.field0 = ((JSONObject) item.get(i)).getString("a")
                                    .trim();
                        } else {
                            row.field0 = null;
                        }
                        if (((JSONObject) item.get(i)).has("b")) {
                            row.field1 = ((JSONObject) item.get(i)).getString("b")
                                    .trim();
                        } else {
                            row.field1 = null;
                        }

                        if (((JSONObject) item.get(i)).has("c")) {
                            row.field2 = ((JSONObject) item.get(i)).getString("c")
                                    .trim();
                        } else {
                            row.field2 = null;
                        }

                        if (((JSONObject) item.get(i)).has("d")) {
                            row.field3 = ((JSONObject) item.get(i)).getString("d")
                                    .trim();
                        } else {
                            row.field3 = null;
                        }

                        if (((JSONObject) item.get(i)).has("e")) {
                            ChartMath.updateRange(group, ((JSONObject) item.get(i)).getString("e")
                                    .trim().replaceAll(",", ""), i);
                            row.field4 = ((JSONObject) item.get(i)).getString("e")
                                    .trim();
                        } else {
                            row.field4 = null;
                        }
                        if (((JSONObject) item.get(i)).has("f")) {
                            ChartMath.updateBoundsAndMidpoints(group, ((JSONObject) item.get(i)).
                                    getString("f").trim().replaceAll(",", ""), i);

                            row.field5 = ((JSONObject) item.get(i)).getString("f")
                                    .trim();
                        } else {
                            row.field5 = null;
                        }
                        if (((JSONObject) item.get(i)).has("g")) {
                            row.field6 = ((JSONObject) item.get(i)).getString("g")
                                    .trim();
                        } else {
                            row.field6 = null;
                        }

                        group.items.add(row);
                    }
                }



            } else {
                group.items = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            group = null;
        }

        return group;
    }


    /**
     * Reads depth rows whose columns mean different things by code: A00 and B00 use one mapping
     * with ascending false, other codes another mapping with a group of flags set and derived
     * extrema lines. Returns null on JSONException.
     */
    public static DepthData parseDepthData(String data) {

        DepthData group = new DepthData();

        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            if (root.has("stk")) {
                group.stockCode = root.getString("stk").trim();
            } else {
                group.stockCode = null;
            }
            if (root.has("n")) {
                group.name = root.getString("n").trim();
            } else {
                group.name = null;
            }
            if (root.has("code")) {
                group.code = root.getString("code").trim();
            } else {
                group.code = null;
            }
            if (root.has("msg")) {
                group.message = root.getString("msg").trim();
            } else {
                group.message = null;
            }
            JSONArray item = null;
            if (root.has("item")) {
                item = root.getJSONArray("item");
            }
            if (item != null) {
                group.items = new ArrayList<DepthLevel>();
                // seriesLength is four for both mappings.
                group.seriesLength = 4;

                int items = item.length();
                // stockCode must be non-null here whenever item exists, since equals is called on
                // it.
                if(!group.stockCode.equals("A00") && !group.stockCode.equals("B00")) {
                    // 資料是 升冪排列
                    group.ascending = group.f = group.secondary = group.afterMarket = group.integerScale = group.fullView = group.altFormat = true;
                    for (int i = 0; i < items; i++) {
                        DepthLevel row = new DepthLevel();
                        if (((JSONObject) item.get(i)).has("a")) {
                            row.date = ((JSONObject) item.get(i)).getString("a")
                                    .trim();
                        } else {
                            row.date = null;
                        }
                        if (((JSONObject) item.get(i)).has("b")) {
                            row.field1 = row.dataA = ((JSONObject) item.get(i)).getString("b")
                                    .trim();
                        } else {
                            row.field1 = null;
                        }

                        if (((JSONObject) item.get(i)).has("c")) {
                            row.field2 = row.dataB = ((JSONObject) item.get(i)).getString("c")
                                    .trim();
                        } else {
                            row.field2 = null;
                        }

                        if (((JSONObject) item.get(i)).has("d")) {
                            row.field3 = row.dataC = ((JSONObject) item.get(i)).getString("d")
                                    .trim();
                        } else {
                            row.field3 = null;
                        }

                        // The b and d values go to ChartMath as a pair, commas removed, and only
                        // when both are present; columns f, k and m each feed their own series
                        // below.
                        if (row.field1 != null && row.field3 != null)
                            ChartMath.updateSeriesPair(group, ((JSONObject) item.get(i)).
                                            getString("b").trim().replaceAll(",", ""),
                                    ((JSONObject) item.get(i)).getString("d").trim().
                                            replaceAll(",", ""), i);

                        if (((JSONObject) item.get(i)).has("e")) {
                            row.field4 = row.dataD = ((JSONObject) item.get(i)).getString("e")
                                    .trim();
                        } else {
                            row.field4 = null;
                        }
                        if (((JSONObject) item.get(i)).has("f")) {
                            ChartMath.updateSeriesMinMax(group, ((JSONObject) item.get(i)).
                                    getString("f").trim().replaceAll(",", ""), i);
                            // One column can serve several display roles, so f is written into
                            // four fields of the same row.
                            row.field5 = row.afterPrice = row.volume = row.leftValue = ((JSONObject) item.get(i)).getString("f")
                                    .trim();
                        } else {
                            row.field5 = null;
                        }
                        if (((JSONObject) item.get(i)).has("g")) {
                            row.field6 = ((JSONObject) item.get(i)).getString("g")
                                    .trim();
                        } else {
                            row.field6 = null;
                        }
                        if (((JSONObject) item.get(i)).has("h")) {
                            row.field7 = row.firstValue = row.centerValue = ((JSONObject) item.get(i)).getString("h")
                                    .trim();
                        } else {
                            row.field7 = null;
                        }
                        if (((JSONObject) item.get(i)).has("i")) {
                            row.field8 = row.secondValue = row.rightValue = ((JSONObject) item.get(i)).getString("i")
                                    .trim();
                        } else {
                            row.field8 = null;
                        }
                        // Like b and d, h and i are passed together only when both exist.
                        if (row.field7 != null && row.field8 != null)
                            ChartMath.updateSeriesDualRange(group, ((JSONObject) item.get(i)).
                                            getString("h").trim().replaceAll(",", ""),
                                    ((JSONObject) item.get(i)).getString("i").trim().
                                            replaceAll(",", ""), i);

                        if (((JSONObject) item.get(i)).has("j")) {
                            row.field9 = row.leftAltValue = ((JSONObject) item.get(i)).getString("j")
                                    .trim();
                        } else {
                            row.field9 = null;
                        }
                        if (((JSONObject) item.get(i)).has("k")) {
                            row.field10 = row.secondaryVolume = row.centerAltValue = ((JSONObject) item.get(i)).getString("k")
                                    .trim();

                            ChartMath.updateSeriesRange(group, ((JSONObject) item.get(i)).
                                    getString("k").trim().replaceAll(",", ""), i);
                        } else {
                            row.field10 = null;
                        }
                        if (((JSONObject) item.get(i)).has("l")) {
                            row.field11 = row.secondaryPrice = row.rightAltValue = ((JSONObject) item.get(i)).getString("l")
                                    .trim();
                        } else {
                            row.field11 = null;
                        }
                        if (((JSONObject) item.get(i)).has("m")) {
                            row.field12 = row.afterRatio = row.centerExtraValue = ((JSONObject) item.get(i)).getString("m")
                                    .trim();

                            ChartMath.updateRoundedSeriesA(group, ((JSONObject) item.get(i)).
                                    getString("m").trim().replaceAll(",", ""), i);

                        } else {
                            row.field12 = null;
                        }

                        group.items.add(row);
                    }
                    // 計算中線
                    group.extremaMid[0] = (group.extremaMin[0] + group.extremaMax[0]) / 2;
                    // Computed after the loop so every row has updated the extremes; e.g. min 2
                    // and max 10 give a mid of 6, a lower quarter of 4 and an upper quarter of 8.
                    group.extremaMid[1] = (group.extremaMin[1] + group.extremaMax[1]) / 2;
                    group.extremaMid[2] = (group.extremaMin[2] + group.extremaMax[2]) / 2;
                    group.extremaMid[3] = (group.extremaMin[3] + group.extremaMax[3]) / 2;

                    group.extremaLowerMid[0] = (group.extremaMin[0] + group.extremaMid[0]) / 2;
                    group.extremaLowerMid[1] = (group.extremaMin[1] + group.extremaMid[1]) / 2;
                    group.extremaLowerMid[2] = (group.extremaMin[2] + group.extremaMid[2]) / 2;
                    group.extremaLowerMid[3] = (group.extremaMin[3] + group.extremaMid[3]) / 2;

                    group.extremaUpperMid[0] = (group.extremaMax[0] + group.extremaMid[0]) / 2;
                    group.extremaUpperMid[1] = (group.extremaMax[1] + group.extremaMid[1]) / 2;
                    group.extremaUpperMid[2] = (group.extremaMax[2] + group.extremaMid[2]) / 2;
                    group.extremaUpperMid[3] = (group.extremaMax[3] + group.extremaMid[3]) / 2;
                }
                else
                {
                    // 資料是 降冪排列
                    group.ascending = false;
                    // The flag group set for other codes is not set in this branch, and no extrema
                    // midpoints are computed here.
                    for (int i = 0; i < items; i++) {
                        DepthLevel row = new DepthLevel();
                        if (((JSONObject) item.get(i)).has("a")) {
                            row.date = ((JSONObject) item.get(i)).getString("a")
                                    .trim();
                        } else {
                            row.date = null;
                        }
                        if (((JSONObject) item.get(i)).has("b")) {
                            // In this mapping b, d, f, h, i and j each feed a separate ChartMath
                            // series; c, e, g and k are stored as text only.
                            row.field1 = row.leftUp = row.leftValue = row.volume = ((JSONObject) item.get(i)).getString("b")
                                    .trim();
                            ChartMath.updateRoundedSeriesB(group, ((JSONObject) item.get(i)).getString("b")
                                    .trim().replaceAll(",", ""), i);
                        } else {
                            row.field1 = null;
                        }

                        if (((JSONObject) item.get(i)).has("c")) {
                            row.field2 = row.rightUp = row.centerValue = ((JSONObject) item.get(i)).getString("c")
                                    .trim();
                        } else {
                            row.field2 = null;
                        }

                        if (((JSONObject) item.get(i)).has("d")) {
                            row.field3 = row.leftDown = row.rightValue = row.price = ((JSONObject) item.get(i)).getString("d")
                                    .trim();
                            ChartMath.updateSeriesGroupG(group, ((JSONObject) item.get(i)).getString("d")
                                    .trim().replaceAll(",", ""), i);
                        } else {
                            row.field3 = null;
                        }
                        if (((JSONObject) item.get(i)).has("e")) {
                            row.field4 = row.rightDown = ((JSONObject) item.get(i)).getString("e")
                                    .trim();
                        } else {
                            row.field4 = null;
                        }
                        if (((JSONObject) item.get(i)).has("f")) {
                            row.field5 = row.rightPercent = row.leftPrice = ((JSONObject) item.get(i)).getString("f")
                                    .trim();
                            ChartMath.updateSeriesBands(group, ((JSONObject) item.get(i)).getString("f")
                                    .trim().replaceAll(",", ""), i);
                        } else {
                            row.field5 = null;
                        }
                        if (((JSONObject) item.get(i)).has("g")) {
                            row.field6 = ((JSONObject) item.get(i)).getString("g")
                                    .trim();
                        } else {
                            row.field6 = null;
                        }
                        if (((JSONObject) item.get(i)).has("h")) {
                            row.field7 = row.centerPercent = row.ratio = row.amount = ((JSONObject) item.get(i)).getString("h")
                                    .trim();
                            ChartMath.updateSeriesAverages(group, ((JSONObject) item.get(i)).getString("h")
                                    .trim().replaceAll(",", ""), i);
                        } else {
                            row.field7 = null;
                        }
                        if (((JSONObject) item.get(i)).has("i")) {
                            row.field8 = row.rightPrice = ((JSONObject) item.get(i)).getString("i")
                                    .trim();
                            ChartMath.updateSeriesGroupH(group, ((JSONObject) item.get(i)).getString("i")
                                    .trim().replaceAll(",", ""), i);
                        } else {
                            row.field8 = null;
                        }
                        if (((JSONObject) item.get(i)).has("j")) {
                            row.field9 = ((JSONObject) item.get(i)).getString("j")
                                    .trim();
                            ChartMath.updateSeriesGroupI(group, ((JSONObject) item.get(i)).getString("j")
                                    .trim().replaceAll(",", ""), i);
                        } else {
                            row.field9 = null;
                        }
                        if (((JSONObject) item.get(i)).has("k")) {
                            row.field10 = ((JSONObject) item.get(i)).getString("k")
                                    .trim();
                        } else {
                            row.field10 = null;
                        }

                        group.items.add(row);
                    }
                }

            } else {
                group.items = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            group = null;
        }

        return group;
    }

    /**
     * Reads per-period trade statistics from jb, storing root msg in code and root code in name.
     * Each row also gets three averages: volume per count, buy volume per buy count and sell
     * volume per sell count. Returns null on JSONException.
     */
    public static CategoryGroup parseRatioResult(String data) {

        CategoryGroup group = new CategoryGroup();

        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            if (root.has("msg")) {
                group.code = root.getString("msg").trim();
            } else {
                group.code = null;
            }
            if (root.has("code")) {
                group.name = root.getString("code").trim();
            } else {
                group.name = null;
            }
            JSONArray item = null;
            if (root.has("jb")) {
                // children is created only when jb exists; without jb it ends null.
                group.children = new ArrayList<LegalPersonItem2>();
                item = root.getJSONArray("jb");
            }
            if (item != null) {
                int items = item.length();

                for (int i = 0; i < items; i++) {
                    LegalPersonItem2 row = new LegalPersonItem2();
                    if (((JSONObject) item.get(i)).has("t")) {
                        row.date = ((JSONObject) item.get(i)).getString("t")
                                .trim();
                    } else {
                        row.date = null;
                    }
                    if (((JSONObject) item.get(i)).has("v")) {
                        row.volume = row.tab0StarValue = ((JSONObject) item.get(i)).getString("v")
                                .trim();
                    } else {
                        row.volume = null;
                    }
                    if (((JSONObject) item.get(i)).has("bv")) {
                        row.buyVolume = row.tab0CircleValue = ((JSONObject) item.get(i)).getString("bv")
                                .trim();
                    } else {
                        row.buyVolume = null;
                    }
                    if (((JSONObject) item.get(i)).has("sv")) {
                        row.sellVolume = row.tab0SquareValue = ((JSONObject) item.get(i)).getString("sv")
                                .trim();
                    } else {
                        row.sellVolume = null;
                    }
                    if (((JSONObject) item.get(i)).has("cnt")) {
                        row.count = row.tab1StarValue = ((JSONObject) item.get(i)).getString("cnt")
                                .trim();
                    } else {
                        row.count = null;
                    }
                    if (((JSONObject) item.get(i)).has("bcnt")) {
                        row.buyCount = row.tab1CircleValue = ((JSONObject) item.get(i)).getString("bcnt")
                                .trim();
                    } else {
                        row.buyCount = null;
                    }
                    if (((JSONObject) item.get(i)).has("scnt")) {
                        row.sellCount = row.tab1SquareValue = ((JSONObject) item.get(i)).getString("scnt")
                                .trim();
                    } else {
                        row.sellCount = null;
                    }
                    if (row.volume != null && row.count != null) {
                        // Averages use float division and are truncated, not rounded, to at most
                        // two decimals, e.g. 1000 over 3 gives 333.33334 and is cut to 333.33,
                        // while 8 over 2 gives 4.0 and stays as is. Both values must be plain
                        // numbers or NumberFormatException reaches the caller.
                        row.avgVolume = String.valueOf(Float.parseFloat(row.volume) / Float.parseFloat(row.count));
                        int index = 0;

                        // The cut point is two characters past the dot unless the string is
                        // already shorter than that.
                        if (row.avgVolume.length() > row.avgVolume.indexOf(".") + 3)
                            index = row.avgVolume.indexOf(".") + 3;
                        else
                            index = row.avgVolume.length();

                        row.tab2StarValue = row.avgVolume = row.avgVolume.substring(0, index);
                    } else {
                        row.avgVolume = null;
                    }
                    if (row.buyVolume != null && row.buyCount != null) {
                        row.avgBuy = String.valueOf(Float.parseFloat(row.buyVolume) / Float.parseFloat(row.buyCount));
                        int index = 0;

                        if (row.avgBuy.length() > row.avgBuy.indexOf(".") + 3)
                            index = row.avgBuy.indexOf(".") + 3;
                        else
                            index = row.avgBuy.length();

                        row.tab2CircleValue = row.avgBuy = row.avgBuy.substring(0, index);
                    } else {
                        row.avgBuy = null;
                    }
                    if (row.sellVolume != null && row.sellCount != null) {
                        row.avgSell = String.valueOf(Float.parseFloat(row.sellVolume) / Float.parseFloat(row.sellCount));
                        int index = 0;

                        if (row.avgSell.length() > row.avgSell.indexOf(".") + 3)
                            index = row.avgSell.indexOf(".") + 3;
                        else
                            index = row.avgSell.length();

                        row.tab2SquareValue = row.avgSell = row.avgSell.substring(0, index);
                    } else {
                        row.avgSell = null;
                    }
                    group.children.add(row);
                }
            } else {
                group.children = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            group = null;
        }

        return group;
    }


    /**
     * Reads a search-style result page. An rc other than 000 returns null, while a missing rc is
     * accepted; stock may be an array or, for a single hit, one object.
     */
    public static TabGroupInfo parseAaFind(String data) {

        TabGroupInfo group = new TabGroupInfo();


        try {
            JSONObject object = new JSONObject(data);
            JSONObject root = object.getJSONObject("root");
            if (root.has("rc")) {
                String rc = root.getString("rc");
                if (!"000".equals(rc)) {
                    Log.d("RDXParser", "AAfind response error rc = " + rc);
                    return null;
                }
            }
            if (root.has("tab")) {
                group.title = root.getString("tab");
            }
            // tpage and pagecnts must be integers; otherwise NumberFormatException reaches the
            // caller.
            if (root.has("tpage")) {
                group.level = Integer.parseInt(root.getString("tpage"));
            }
            if (root.has("pagecnts")) {
                group.size = Integer.parseInt(root.getString("pagecnts"));
            }
            if (root.has("cnt1")) {
                group.smallItemCount = root.getString("cnt1");
            }
            if (root.has("cnt2")) {
                group.bigItemCount = root.getString("cnt2");
            }
            JSONArray stock = null;
            if (root.has("stock")) {
                group.subItems = new ArrayList<SubItemInfo>();
                // getJSONArray fails when stock holds a single object; that path then reads the
                // object directly, fills only name, code and extraInfo without category, and
                // returns at once.
                try {
                    // get as jsonArray
                    stock = root.getJSONArray("stock");
                } catch (JSONException e) {
                    // get as jsonObject for only one result
                    JSONObject stockObj = root.getJSONObject("stock");
                    SubItemInfo child = new SubItemInfo();
                    if (stockObj.has("n"))
                        child.name = stockObj.getString("n").trim();
                    if (stockObj.has("stk"))
                        child.code = stockObj.getString("stk").trim();
                    if (stockObj.has("yyyymm"))
                        child.extraInfo = stockObj.getString("yyyymm").trim();
                    group.subItems.add(child);
                    return group;
                }
            }

            if (stock != null) {
                int items = stock.length();
                for (int i = 0; i < items; i++) {
                    SubItemInfo child = new SubItemInfo();
                    if (((JSONObject) stock.get(i)).has("stk")) {
                        child.code = ((JSONObject) stock.get(i)).getString("stk")
                                .trim();
                    } else {
                        child.code = null;
                    }
                    if (((JSONObject) stock.get(i)).has("n")) {
                        child.name = ((JSONObject) stock.get(i)).getString("n")
                                .trim();
                    } else {
                        child.name = null;
                    }
                    if (((JSONObject) stock.get(i)).has("mid")) {
                        child.category = ((JSONObject) stock.get(i)).getString("mid")
                                .trim();

                        // One-character mid values are padded to two digits, e.g. 5 becomes 05.
                        if (child.category.length() == 1) {
                            child.category = "0" + child.category;
                        }
                    } else {
                        child.category = null;
                    }
                    if (((JSONObject) stock.get(i)).has("yyyymm")) {
                        child.extraInfo = ((JSONObject) stock.get(i)).getString("yyyymm")
                                .trim();
                    } else {
                        child.extraInfo = null;
                    }
                    group.subItems.add(child);
                }
            } else {
                // Without stock the group is still returned, with subItems null.
                group.subItems = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            group = null;
        }

        return group;
    }

    /**
     * Builds one intraday NCData from a tick reply and returns it in a single-element list, or
     * null for empty input, an rc other than 000 or a JSONException. Session lengths come from tt,
     * price labels from the item, and price and volume extremes from the ticks in server order.
     */
    public static ArrayList<NCData> parseNcDataList(STKItem stk, String data) {
        ArrayList<NCData> result = null;

        if (data == null || data.length() == 0) {
            return result;
        }

        // Warrant status is taken once from the item; only warrant prices pass through
        // formatByBundle below.
        boolean isWarrant = ConfigLoader.isWarrantItem(null, stk);

        try {
            JSONObject object = new JSONObject(data);

            JSONObject root = object.getJSONObject("root");

			String rc = root.getString("rc");
			// A failed rc returns null before any object is built.
			if (!rc.equals("000")) {
				return result;
			}

            NCData data1 = new NCData();
            data1.code = root.getString("stk");
            // st must have at least eight characters; they are read as four digits of year, two of
            // month and two of day.
            data1.startDate = root.getString("st").substring(0,8);

            try {
                data1.year = Integer.parseInt(data1.startDate.substring(0, 4));
            } catch (StringIndexOutOfBoundsException e) {
                data1.year = 0;
            }
            try {
                data1.month = Integer.parseInt(data1.startDate.substring(4, 6));
            } catch (StringIndexOutOfBoundsException e) {
                data1.month = 0;
            }
            try {
                data1.day = Integer.parseInt(data1.startDate.substring(6, 8));
            } catch (StringIndexOutOfBoundsException e) {
                data1.day = 0;
            }
            // tt is a run of eight-digit blocks, each a start and end time as HHmmHHmm; groupId is
            // the block count, and trailing characters that do not fill a block are ignored.
            data1.groupId = root.getString("tt").length() / 8;
            data1.version = 0;

            for (int i = 0; i < data1.groupId; i++) {
                if (data1.tags == null)
                    data1.tags = new ArrayList<String>();
                String tt = root.getString("tt").substring(i * 8, (i + 1) * 8);

                data1.tags.add(tt);
                int startHour = Integer.parseInt(tt.substring(0, 2));
                int startMinute = Integer.parseInt(tt.substring(2, 4));
                int endHour = Integer.parseInt(tt.substring(4, 6));
                int endMinute = Integer.parseInt(tt.substring(6, 8));
                if (data1.flags == null)
                    data1.flags = new ArrayList<Integer>();
                int timeCount = 0;
                // Each block's length in minutes goes to flags and is added to version. A later
                // end hour subtracts directly, e.g. 09001330 gives 270; an earlier end hour wraps
                // past midnight, e.g. 22000500 gives 420; the same hour with an earlier end minute
                // counts nearly a day, e.g. 10301000 gives 1410.
                if (endHour > startHour) {
                    timeCount = (endMinute - startMinute) + (endHour - startHour) * 60;
                } else if (endHour == startHour) {
                    if (endMinute >= startMinute) {
                        timeCount = (endMinute - startMinute) + (endHour - startHour) * 60;
                    } else {
                        timeCount = (endMinute - startMinute) + 24 * 60;
                    }
                } else {
                    endHour += 24;
                    timeCount = (endMinute - startMinute) + (endHour - startHour) * 60;
                }
                data1.flags.add(timeCount);
                data1.version += timeCount;
            }

            // The high and low labels are copied only when both hi and low are non-empty;
            // otherwise neither is set here.
            if ((stk.hi == null || stk.hi.length() <= 0) || (stk.low == null || stk.low.length() <= 0)) {
            } else {
                data1.highLabel = stk.hi;
                data1.lowLabel = stk.low;

            }

            data1.ratioSum = 0;
            data1.hasRatio = false;

            data1.keys = new ArrayList<Integer>();
            data1.openPrices = new ArrayList<Float>();
            data1.highPrices = new ArrayList<Float>();
            data1.lowPrices = new ArrayList<Float>();
            data1.closePrices = new ArrayList<Float>();
            data1.labels = new ArrayList<String>();
            data1.volumes = new ArrayList<Float>();
            data1.notes = new ArrayList<String>();

            data1.priceVisible = true;
            data1.secondaryFlag = true;

            // tick is required; a missing array raises JSONException and the whole result becomes
            // null.
            JSONArray items = root.getJSONArray("tick");

            for (int i = 0; i < items.length(); i++) {
                JSONObject chart = (JSONObject) items.get(i);

                // t must parse as an int; it keys each point and the high and low positions.
                data1.keys.add(Integer.parseInt(chart.getString("t")));
                data1.openPrices.add(Float.parseFloat(isWarrant ? StockItemUtils.formatByBundle(stk.userBundle, chart.getString("o")) : chart.getString("o")));
                data1.highPrices.add(Float.parseFloat(isWarrant ? StockItemUtils.formatByBundle(stk.userBundle, chart.getString("h")) : chart.getString("h")));
                data1.lowPrices.add(Float.parseFloat(isWarrant ? StockItemUtils.formatByBundle(stk.userBundle, chart.getString("l")) : chart.getString("l")));
                String label;
                if (isWarrant) {
                    label = StockItemUtils.formatByBundle(stk.userBundle, chart.getString("c"));
                } else {
                    label = chart.getString("c");
                }
                float c = Float.parseFloat(label);
                data1.labels.add(label);
                data1.closePrices.add(c);
                float v;
                // Decimal volumes are truncated before storage, so each volume is a whole number
                // held as a float.
                if (chart.getString("v").contains(".")) {
                    v = (long) (Float.parseFloat(chart.getString("v")));
                } else {
                    v = Long.parseLong(chart.getString("v"));
                }
                data1.volumes.add(v);
                // The note is the plain decimal text of the float widened to double, e.g. 1234
                // becomes 1234.0 and 1.0E7 becomes 10000000.
                data1.notes.add(BigDecimal.valueOf(v).toPlainString());

                // The first tick seeds the limits, their t keys and the peak volume; later ticks
                // replace them only on a strict increase or decrease, so the earliest tick wins a
                // tie.
                if (i == 0) {
                    data1.highLimit = c;
                    data1.lowLimit = c;
                    data1.highIndex = Integer.parseInt(chart.getString("t"));
                    data1.lowIndex = Integer.parseInt(chart.getString("t"));
                    data1.peakValue = v;
                    data1.peakLabel = BigDecimal.valueOf(v).toPlainString();

                } else {
                    if (c > data1.highLimit) {
                        data1.highLimit = c;
                        data1.highIndex = Integer.parseInt(chart.getString("t"));
                    }
                    if (c < data1.lowLimit) {
                        data1.lowLimit = c;
                        data1.lowIndex = Integer.parseInt(chart.getString("t"));
                    }
                    if (v > data1.peakValue) {
                        data1.peakValue = v;
                        data1.peakLabel = BigDecimal.valueOf(v).toPlainString();
                    }
                }
            }

            if (null == result) {
                result = new ArrayList<NCData>();
            }
            result.add(data1);

        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

}
