/*
 * Holds one security's identity, quote and reference data, mostly as strings, and carries it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor walk the
 * same fixed field order, and each nullable array is preceded by its length or -1. Several groups
 * of fields are never written, so a rebuilt copy holds only their constructor defaults. Static
 * helpers sort an item into a market from its marketType code through StockTypeUtil or from
 * suffixes in its code. getTradeCode derives the code used for trading, preferring a value stored
 * in userBundle.
 */
package com.drateto.variable.object;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ParcelMatrixUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 證券項目對象
 * 包含證券的基本信息、行情數據等屬性
 */
public class STKItem implements Parcelable {

    /** 期貨市場類型後綴列表 */
    public static String futuresSuffixes = ".IF;.IO";

    /** 港股市場類型後綴 */
    public static String hkSuffix = ".HK";

    /** 滬深市場類型後綴列表 */
    public static String shSzSuffixes = ".SH;.SZ";

    /** 美股市場類型後綴 */
    public static String usSuffix = ".US";

    /** 證券代碼 */
    public String code;

    /** 市場類型代碼 */
    public String marketType;

    /** 證券類型 */
    public String type;

    public String subType;

    public String exchange;

    public String currency;

    public String prefix;

    public String category;

    public String tradeUnit;

    /** Milliseconds of the quote time, shown after the seconds (tradeUnit); null shows "--". */
    public String milliSecond;

    /** 日期 */
    public String date;

    public String settlementDate;

    public String expireDate;

    /** 證券名稱 */
    public String name;

    /**
     * Nullable; the parcel carries its length or -1 before the array, so the reader can tell null
     * from empty.
     */
    public String[] aliases;
    /** When set, the name is drawn with a plain fit (StockTextRenderer). */
    public String nameFormat;

    /** 買價 */
    public String buy;

    /** 賣價 */
    public String sell;

    /** 成交價 */
    public String deal;

    /** 最高價 */
    public String hi;

    /** 最低價 */
    public String low;

    /** 昨收價 */
    public String yClose;

    public String limitUp;

    public String limitDown;

    /** 開盤價 */
    public String open;

    /** 成交量 */
    public String volume;

    public String amount;

    public String avgPrice;

    public String bidPrice;

    public String askPrice;

    public String bidVolume;

    public String askVolume;

    public String openInterest;

    public String preSettle;

    public String marginRate;

    /** 開始日 */
    public String startDay;

    public String endDay;

    public String remark;

    /**
     * priceLevels, contractSizes and lotSizes each travel length-prefixed the same way as aliases.
     */
    public String[] priceLevels;

    public String[] contractSizes;

    public String[] lotSizes;

    public String strike;

    public String[] expiries;

    public String leverage;

    public String ratio;

    public String delta;

    public String impliedVol;

    public String theta;

    public String gamma;

    public String vega;

    public String issuer;

    public String issuerCode;

    public String underlyingCode;

    /**
     * Each row is a String[]; the list goes through writeList, with its size written first only as
     * a null marker.
     */
    public ArrayList<String[]> extraRows;

    public String[] tags;

    public String sector;

    public String industry;

    public String category2;

    public String[] relatedCodes;

    public String ownerName;

    public String ownerCode;

    public String listingDate;

    /** 內盤成交量 */
    public String insideVolume;

    /** 外盤成交量 */
    public String outsideVolume;

    /**
     * Length-prefixed in the parcel, -1 for null.
     */
    public String[] reserved;

    public String bondCoupon;

    public String maturity;

    public String exerciseDate;

    public String callPut;

    /** 商品狀態 */
    public String productStatus;

    public String flagNames;
    /**
     * Travels with the same -1 null marker, directly after flagNames.
     */
    public boolean[] flags;
    public String note1;
    public String note2;
    public String note3;
    public String note4;
    public String extraA;
    public String extraB;
    public String extraC;
    public String extraD;
    public String extraE;
    public String extraF;
    public String extraG;
    public String extraH;
    /**
     * halted and suspended are left out of the parcel, so they come back false on a rebuilt copy.
     */
    public boolean halted;
    public boolean suspended;
    /**
     * Not written to the parcel; both constructors set it to "0", so a parceled copy shows "0"
     * whatever the sender held.
     */
    public String tradeStatus;
    // Text of the disposal (處置) notice that AppHelper.buildStatusTags shows with status bit 0x400.
    public String statusText;
    /**
     * Like tradeStatus, left out of the parcel and reset to "0" by both constructors.
     */
    public String dividendFlag;
    /**
     * sortIndex and pageIndex start at -1 in both constructors but do travel in the parcel, so the
     * sender's values replace the defaults.
     */
    public int sortIndex;
    public int pageIndex;
    public String[] levels;
    public String memo;
    /**
     * Not parcelled, and isIndex tests type "ZZ" rather than this flag.
     */
    public boolean indexFlag;
    /**
     * Travels as a plain int, 0 when never set.
     */
    public int decimalPlaces;
    /**
     * altCodes and subCodes are length-prefixed in the parcel like aliases.
     */
    public String[] altCodes;
    public String[] subCodes;
    public boolean hasOptions;
    public boolean marginable;
    /**
     * This field and the rest down to outerRatio are left out of writeToParcel, so on a copy
     * rebuilt from a parcel they are null.
     */
    public String sourceCode;
    public String sectorName;
    public String listingCode;
    public String englishName;
    public String shortName;
    public String extraText;
    /** Price fraction denominator of the item ("1" or a power of ten means decimal prices). */
    public String fractionBase;
    /** Price tick size of the item (read by the order pages); no parser fills it yet. */
    public String priceStep;
    /** 外盤比: outer (ask-side) share of volume in percent, the red part of the order pages' in/out bars; no parser fills it yet. */
    public String outerRatio;
    /**
     * Travels as one byte, between version and counts.
     */
    public byte kind;
    /**
     * Written with writeBundle; a null Bundle comes back null.
     */
    public Bundle extraParams;
    /**
     * Also carries the "I_1" entry that getTradeCode prefers over a code derived from code and
     * marketType.
     */
    public Bundle userBundle;
    public String alias;
    public int[] counts;
    public int version;
    /**
     * Not written as is: writeToParcel builds a new Bundle with its mappings on each write and
     * sends that.
     */
    public Bundle payloadBundle;
    /**
     * Set only by writeToParcel, to the copy it just sent or null, and kept until the next write.
     */
    private Bundle outputBundle;
    public String region;
    public String shareClass;
    /**
     * Length-prefixed with -1 for null, like the string arrays.
     */
    public byte[] rawBytes;
    public String bondRating;
    public String bondIssuer;
    /**
     * The last item on both sides of the parcel, handled by ParcelMatrixUtil.
     */
    public String[][] matrix;

    /** Quote fields that only the telegram parsers fill; none of them travels in the parcel. */
    public String reckon;
    public String unit;
    public String digitFormat;
    public String warrantCode;
    public String warrantName;
    public String advPrice;
    public String value0201;
    public String value0202;
    public String value0203;
    public String value0206;
    public String cBuy;
    public String cSell;
    public String futureDv;
    public String ioDishFlag;
    public String productExplain;
    public String conversionRate;
    public String tagTValue;
    public String tagFValue;
    public String tagJValue;
    public String tagWFirst;
    public String tagWSecond;
    public int flagCount;
    public byte flagMode;
    public int[] flagValues;
    public String[] categoryCodes;
    public boolean hasCategoryCodes;
    public boolean hasTicks;
    public boolean noData;
    public String timeRangeStart;
    public String timeRangeEnd;

    /** State the screens keep on an item; none of it travels in the parcel. */
    public String errorMessage;
    public String marketLabel;
    public boolean displayed;
    public boolean voicePending;
    public boolean nameWaveReady;
    public boolean hasMessageRecord;

    // 构造函数
    public STKItem() {
        // The Parcel constructor repeats these four defaults before reading.
        this.sortIndex = -1;
        this.pageIndex = -1;
        this.tradeStatus = "0";
        this.dividendFlag = "0";
    }

    // Parcelable实现
    public static final Creator<STKItem> CREATOR = new STKItemCreator();

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that STKItem(Parcel) reads back one for one. Adding, dropping
     * or moving a write without the same change in the reader shifts every later read. Strings go
     * through writeString, which keeps null; arrays and lists get a length or -1 first; booleans
     * go as bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.marketType);
        dest.writeString(this.type);
        dest.writeString(this.subType);
        dest.writeString(this.exchange);
        dest.writeString(this.currency);
        dest.writeString(this.prefix);
        dest.writeString(this.category);
        dest.writeString(this.tradeUnit);
        dest.writeString(this.date);
        dest.writeString(this.settlementDate);
        dest.writeString(this.expireDate);
        dest.writeString(this.name);

        // Example: aliases {"A","B"} writes 2 and then the array, which carries its own length
        // again; null writes only -1.
        if (this.aliases == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.aliases.length);
            dest.writeStringArray(this.aliases);
        }

        dest.writeString(this.buy);
        dest.writeString(this.sell);
        dest.writeString(this.deal);
        dest.writeString(this.hi);
        dest.writeString(this.low);
        dest.writeString(this.yClose);
        dest.writeString(this.limitUp);
        dest.writeString(this.limitDown);
        dest.writeString(this.open);
        dest.writeString(this.volume);
        dest.writeString(this.amount);
        dest.writeString(this.avgPrice);
        dest.writeString(this.bidPrice);
        dest.writeString(this.askPrice);
        dest.writeString(this.bidVolume);
        dest.writeString(this.askVolume);
        dest.writeString(this.openInterest);
        dest.writeString(this.preSettle);
        dest.writeString(this.marginRate);
        dest.writeString(this.startDay);
        dest.writeString(this.endDay);
        dest.writeString(this.remark);

        if (this.priceLevels == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.priceLevels.length);
            dest.writeStringArray(this.priceLevels);
        }

        if (this.contractSizes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.contractSizes.length);
            dest.writeStringArray(this.contractSizes);
        }

        if (this.lotSizes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.lotSizes.length);
            dest.writeStringArray(this.lotSizes);
        }

        dest.writeString(this.strike);

        if (this.expiries == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.expiries.length);
            dest.writeStringArray(this.expiries);
        }

        dest.writeString(this.leverage);
        dest.writeString(this.ratio);
        dest.writeString(this.delta);
        dest.writeString(this.impliedVol);
        dest.writeString(this.theta);
        dest.writeString(this.gamma);
        dest.writeString(this.vega);
        dest.writeString(this.issuer);
        dest.writeString(this.issuerCode);
        dest.writeString(this.underlyingCode);

        // The size here only tells the reader whether a list follows; writeList stores its own
        // count and element types.
        if (this.extraRows == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.extraRows.size());
            dest.writeList(this.extraRows);
        }

        if (this.tags == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.tags.length);
            dest.writeStringArray(this.tags);
        }

        dest.writeString(this.sector);
        dest.writeString(this.industry);
        dest.writeString(this.category2);

        if (this.relatedCodes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.relatedCodes.length);
            dest.writeStringArray(this.relatedCodes);
        }

        dest.writeString(this.ownerName);
        dest.writeString(this.ownerCode);
        dest.writeString(this.listingDate);
        dest.writeString(this.insideVolume);
        dest.writeString(this.outsideVolume);

        if (this.reserved == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.reserved.length);
            dest.writeStringArray(this.reserved);
        }

        dest.writeString(this.bondCoupon);
        dest.writeString(this.maturity);
        dest.writeString(this.exerciseDate);
        dest.writeString(this.callPut);
        dest.writeString(this.productStatus);
        dest.writeString(this.flagNames);

        // Same -1 marker scheme, with writeBooleanArray for the values.
        if (this.flags == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.flags.length);
            dest.writeBooleanArray(this.flags);
        }

        dest.writeString(this.note1);
        dest.writeString(this.note2);
        dest.writeString(this.note3);
        dest.writeString(this.note4);
        dest.writeString(this.extraA);
        dest.writeString(this.extraB);
        dest.writeString(this.extraC);
        dest.writeString(this.extraD);
        dest.writeString(this.extraE);
        dest.writeString(this.extraF);
        dest.writeString(this.extraG);
        dest.writeString(this.extraH);
        // sortIndex and pageIndex travel here, so a sender's -1 or real index reaches the reader.
        dest.writeInt(this.sortIndex);
        dest.writeInt(this.pageIndex);

        if (this.levels == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.levels.length);
            dest.writeStringArray(this.levels);
        }

        dest.writeString(this.memo);
        dest.writeInt(this.decimalPlaces);

        if (this.altCodes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.altCodes.length);
            dest.writeStringArray(this.altCodes);
        }

        if (this.subCodes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.subCodes.length);
            dest.writeStringArray(this.subCodes);
        }

        // Booleans go as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte)(this.hasOptions ? 1 : 0));
        dest.writeByte((byte)(this.marginable ? 1 : 0));
        dest.writeBundle(this.extraParams);
        dest.writeBundle(this.userBundle);
        dest.writeInt(this.version);
        dest.writeByte(this.kind);

        if (this.counts == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.counts.length);
            dest.writeIntArray(this.counts);
        }

        // A null payloadBundle stays null; otherwise a new Bundle with the same mappings is built,
        // stored in outputBundle, and written.
        outputBundle = (payloadBundle == null) ? null : new Bundle(payloadBundle);
        dest.writeBundle(outputBundle);

        dest.writeString(this.region);
        dest.writeString(this.shareClass);
        dest.writeString(this.alias);

        if (this.rawBytes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.rawBytes.length);
            dest.writeByteArray(this.rawBytes);
        }

        dest.writeString(this.bondRating);
        dest.writeString(this.bondIssuer);
        // Last item; its layout is left to the ParcelMatrixUtil write and read pair.
        ParcelMatrixUtil.writeStringMatrix(dest, matrix);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; one mismatch leaves every later field
     * misaligned.
     */
    public STKItem(Parcel in) {
        // Set first because tradeStatus and dividendFlag are not in the parcel and would otherwise
        // stay null; sortIndex and pageIndex are overwritten further down.
        this.sortIndex = -1;
        this.pageIndex = -1;
        this.tradeStatus = "0";
        this.dividendFlag = "0";
        this.code = in.readString();
        this.marketType = in.readString();
        this.type = in.readString();
        this.subType = in.readString();
        this.exchange = in.readString();
        this.currency = in.readString();
        this.prefix = in.readString();
        this.category = in.readString();
        this.tradeUnit = in.readString();
        this.date = in.readString();
        this.settlementDate = in.readString();
        this.expireDate = in.readString();
        this.name = in.readString();

        // -1 gives null; any other value sizes the array that readStringArray then fills, so it
        // must equal the length the writer's array carried.
        int aliasesLength = in.readInt();
        if (aliasesLength == -1) {
            this.aliases = null;
        } else {
            this.aliases = new String[aliasesLength];
            in.readStringArray(this.aliases);
        }

        this.buy = in.readString();
        this.sell = in.readString();
        this.deal = in.readString();
        this.hi = in.readString();
        this.low = in.readString();
        this.yClose = in.readString();
        this.limitUp = in.readString();
        this.limitDown = in.readString();
        this.open = in.readString();
        this.volume = in.readString();
        this.amount = in.readString();
        this.avgPrice = in.readString();
        this.bidPrice = in.readString();
        this.askPrice = in.readString();
        this.bidVolume = in.readString();
        this.askVolume = in.readString();
        this.openInterest = in.readString();
        this.preSettle = in.readString();
        this.marginRate = in.readString();
        this.startDay = in.readString();
        this.endDay = in.readString();
        this.remark = in.readString();

        int priceLevelsLength = in.readInt();
        if (priceLevelsLength == -1) {
            this.priceLevels = null;
        } else {
            this.priceLevels = new String[priceLevelsLength];
            in.readStringArray(this.priceLevels);
        }

        int contractSizesLength = in.readInt();
        if (contractSizesLength == -1) {
            this.contractSizes = null;
        } else {
            this.contractSizes = new String[contractSizesLength];
            in.readStringArray(this.contractSizes);
        }

        int lotSizesLength = in.readInt();
        if (lotSizesLength == -1) {
            this.lotSizes = null;
        } else {
            this.lotSizes = new String[lotSizesLength];
            in.readStringArray(this.lotSizes);
        }

        this.strike = in.readString();
        int expiriesLength = in.readInt();
        if (expiriesLength == -1) {
            this.expiries = null;
        } else {
            this.expiries = new String[expiriesLength];
            in.readStringArray(this.expiries);
        }

        this.leverage = in.readString();
        this.ratio = in.readString();
        this.delta = in.readString();
        this.impliedVol = in.readString();
        this.theta = in.readString();
        this.gamma = in.readString();
        this.vega = in.readString();
        this.issuer = in.readString();
        this.issuerCode = in.readString();
        this.underlyingCode = in.readString();

        // The count only chooses between null and a list; readList then appends the written rows
        // to the new empty list, using String[]'s class loader.
        int extraRowsSize = in.readInt();
        if (extraRowsSize == -1) {
            this.extraRows = null;
        } else {
            this.extraRows = new ArrayList<>();
            in.readList(this.extraRows, String[].class.getClassLoader());
        }

        int tagsLength = in.readInt();
        if (tagsLength == -1) {
            this.tags = null;
        } else {
            this.tags = new String[tagsLength];
            in.readStringArray(this.tags);
        }

        this.sector = in.readString();
        this.industry = in.readString();
        this.category2 = in.readString();

        int relatedCodesLength = in.readInt();
        // No else branch is needed, because the field is already null when -1 arrives.
        if (relatedCodesLength != -1) {
            this.relatedCodes = new String[relatedCodesLength];
            in.readStringArray(this.relatedCodes);
        }

        this.ownerName = in.readString();
        this.ownerCode = in.readString();
        this.listingDate = in.readString();
        this.insideVolume = in.readString();
        this.outsideVolume = in.readString();

        int reservedLength = in.readInt();
        if (reservedLength == -1) {
            this.reserved = null;
        } else {
            this.reserved = new String[reservedLength];
            in.readStringArray(this.reserved);
        }

        this.bondCoupon = in.readString();
        this.maturity = in.readString();
        this.exerciseDate = in.readString();
        this.callPut = in.readString();
        this.productStatus = in.readString();
        this.flagNames = in.readString();
        // flagNames was read just before, matching the write order.
        int flagsLength = in.readInt();
        if (flagsLength == -1) {
            this.flags = null;
        } else {
            this.flags = new boolean[flagsLength];
            in.readBooleanArray(this.flags);
        }

        this.note1 = in.readString();
        this.note2 = in.readString();
        this.note3 = in.readString();
        this.note4 = in.readString();

        this.extraA = in.readString();
        this.extraB = in.readString();
        this.extraC = in.readString();
        this.extraD = in.readString();
        this.extraE = in.readString();
        this.extraF = in.readString();
        this.extraG = in.readString();
        this.extraH = in.readString();

        // These replace the -1 defaults set at the top.
        this.sortIndex = in.readInt();
        this.pageIndex = in.readInt();

        int levelsLength = in.readInt();
        if (levelsLength == -1) {
            this.levels = null;
        } else {
            this.levels = new String[levelsLength];
            in.readStringArray(this.levels);
        }

        this.memo = in.readString();
        this.decimalPlaces = in.readInt();

        int altCodesLength = in.readInt();
        if (altCodesLength == -1) {
            this.altCodes = null;
        } else {
            this.altCodes = new String[altCodesLength];
            in.readStringArray(this.altCodes);
        }

        int subCodesLength = in.readInt();
        if (subCodesLength == -1) {
            this.subCodes = null;
        } else {
            this.subCodes = new String[subCodesLength];
            in.readStringArray(this.subCodes);
        }

        // Nonzero means true, matching the 1 or 0 bytes written.
        this.hasOptions = in.readByte() != 0;
        this.marginable = in.readByte() != 0;
        this.extraParams = in.readBundle();
        this.userBundle = in.readBundle();

        this.version = in.readInt();

        this.kind = in.readByte();
        int countsLength = in.readInt();
        if (countsLength == -1) {
            this.counts = null;
        } else {
            this.counts = new int[countsLength];
            in.readIntArray(this.counts);
        }

        // Receives the copy the sender built from its own payloadBundle; outputBundle stays null
        // on this side.
        this.payloadBundle = in.readBundle();

        this.region = in.readString();
        this.shareClass = in.readString();
        this.alias = in.readString();

        int bytesLength = in.readInt();
        if (bytesLength == -1) {
            this.rawBytes = null;
        } else {
            this.rawBytes = new byte[bytesLength];
            in.readByteArray(this.rawBytes);
        }

        this.bondRating = in.readString();
        this.bondIssuer = in.readString();
        // Matrix last, as written.
        this.matrix = ParcelMatrixUtil.readStringMatrix(in);
    }

    /**
     * 所有类型的判断都集中在外部类
     */
    public static boolean isFutures(STKItem item) {
        // True when StockTypeUtil.isStatus10 accepts marketType or ConfigLoader.containsAnyKeyword
        // matches code against futuresSuffixes, which is passed as one semicolon-joined string. A
        // null item gives false before either check runs. The suffix fields are public and not
        // final, so reassigning one changes every later check.
        return (item != null) && (StockTypeUtil.isStatus10(item.marketType) || ConfigLoader.containsAnyKeyword(item.code, futuresSuffixes));
    }

    public static boolean isHongKong(STKItem item) {
        // Same pattern: isStatus09 on marketType, or hkSuffix found through containsAnyKeyword on
        // code.
        return (item != null) && (StockTypeUtil.isStatus09(item.marketType) || ConfigLoader.containsAnyKeyword(item.code, hkSuffix));
    }

    public static boolean isShanghaiShenzhen(STKItem item) {
        // Same pattern with isStatus0708 and the semicolon-joined shSzSuffixes list.
        return (item != null) && (StockTypeUtil.isStatus0708(item.marketType) || ConfigLoader.containsAnyKeyword(item.code, shSzSuffixes));
    }

    public static boolean isUnitedStates(STKItem item) {
        // Same pattern with isStatus111213 and usSuffix.
        return (item != null) && (StockTypeUtil.isStatus111213(item.marketType) || ConfigLoader.containsAnyKeyword(item.code, usSuffix));
    }

    public static boolean isSpecialMarket(STKItem item) {
        // Tests marketType only; the code string is not consulted.
        return (item != null) && StockTypeUtil.isStatus04(item.marketType);
    }

    /** An index: type "ZZ". */
    public static boolean isIndex(STKItem item) {
        return (item != null) && "ZZ".equals(item.type);
    }

    /** A Hong Kong, United States, Shanghai or Shenzhen item. */
    public static boolean isOverseas(STKItem item) {
        // Each helper returns false for null, so a null item is not overseas; futures and
        // isSpecialMarket items are not counted here.
        return isHongKong(item) || isUnitedStates(item) || isShanghaiShenzhen(item);
    }

    public static boolean isOptionType(STKItem item) {
        // Needs both an isStatus10 market type and type exactly "15". Because && short-circuits,
        // the type test runs only after the market test passes.
        return (item != null) && StockTypeUtil.isStatus10(item.marketType) && item.type.equals("15");
    }

    /**
     * Prefers a trade code stored under "I_1" in userBundle, and derives one from code and
     * marketType only when that entry is absent or blank.
     */
    public String getTradeCode() {
        String tradeCode = null;

        if (userBundle != null) {
            // The value is cast to String; a non-blank value is returned as stored, without
            // trimming.
            tradeCode = (String) userBundle.get("I_1");
        }

        // Blank means empty after trim, so "  " also falls through to the derived code.
        if ((tradeCode == null || tradeCode.trim().equals("")) && marketType != null) {
            // Market type "10" keeps the whole code with its suffix, e.g. "ABC.IF" stays "ABC.IF".
            if (marketType.equals("10")) {
                tradeCode = code;
            } else if (marketType.equals("09") || marketType.equals("11") || marketType.equals("12") || marketType.equals("13")) {
                // Keeps the part before the first dot: "0700.HK" splits into {"0700","HK"} and
                // gives "0700", and a code with no dot comes back whole. Pattern.quote makes the
                // dot literal rather than a regex wildcard.
                String[] code = this.code.split(Pattern.quote("."));

                // A code of only "." splits into an empty array, because split drops trailing
                // empty strings, so tradeCode stays null.
                if (code.length > 0) {
                    tradeCode = code[0];
                }
            }
        }

        // For a null marketType or any other market type, the result is whatever the bundle gave:
        // null or a blank string.
        return tradeCode;
    }

    /**
     * Builds one "key:value" line per field, each ending in a newline, for a fixed subset of
     * identity and quote fields; a null field prints as the text "null".
     */
    public String toDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append("code:").append(code).append("\n");
        sb.append("name:").append(name).append("\n");
        sb.append("marketType:").append(marketType).append("\n");
        sb.append("type:").append(type).append("\n");
        sb.append("yClose:").append(yClose).append("\n");
        sb.append("deal:").append(deal).append("\n");
        sb.append("volume:").append(volume).append("\n");
        sb.append("startDay:").append(startDay).append("\n");
        sb.append("buy:").append(buy).append("\n");
        sb.append("sell:").append(sell).append("\n");
        sb.append("hi:").append(hi).append("\n");
        sb.append("low:").append(low).append("\n");
        sb.append("open:").append(open).append("\n");
        sb.append("date:").append(date).append("\n");
        sb.append("productStatus:").append(productStatus).append("\n");
        sb.append("insideVolume:").append(insideVolume).append("\n");
        sb.append("outsideVolume:").append(outsideVolume).append("\n");
        return sb.toString();
    }

}
