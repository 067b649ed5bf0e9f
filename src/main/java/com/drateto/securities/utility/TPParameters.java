/*
 * Keeps one shared, process-wide object holding many independent settings: integer switches,
 * boolean flags, string arrays, key/value tables and text templates. Each is filled by a setter or
 * put method and read back through a getter. getInstance creates the object lazily and
 * clearInstance discards it. setInstance installs another copy, such as one rebuilt from a Parcel
 * by the package-private constructor, which must read fields in exactly the order writeToParcel
 * writes them. The resolveRawXx methods fill stored templates with values from a caller's table
 * through formatTemplate, while addRedirectEntries and addMarkGroup parse short text entries into
 * lookup maps.
 */
package com.drateto.securities.utility;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * All settings are instance fields of one object, and the static instance field is the only
 * mutable static state. Switching objects through setInstance or clearInstance therefore swaps
 * every value at once, while callers holding an old reference keep seeing the old values.
 */
public class TPParameters implements Parcelable, Serializable {

    /**
     * Fixed stream id for Java serialization; changing it makes copies serialized with the old id
     * unreadable.
     */
    private static final long serialVersionUID = 6244568373309860571L;

    /**
     * The shared object handed out by getInstance. It is null before the first call and again
     * after clearInstance.
     */
    private static TPParameters instance;

    /**
     * Android's Parcelable contract requires a public static CREATOR field; the framework looks it
     * up by name when it rebuilds objects of this class from a Parcel.
     */
    public static final Creator<TPParameters> CREATOR = new TPParametersCreator();

    private boolean openTrade = false;
    /**
     * Holds the set given to setTradeList. It stays null until then, and getTradeList hides that
     * null by returning an empty set.
     */
    private Set<String> TradeList = null;
    private int SIGN = 0;
    private Hashtable<String, String> PRICEFLAG = null;
    private LinkedHashMap<String, String> CURR = null;
    private LinkedHashMap<String, String> CURR2 = null;
    private LinkedHashMap<String, String> GCURR = null;
    /**
     * These four maps are public and created empty by the private constructor, so callers can
     * write into them directly. They are written to the parcel after all other fields.
     */
    public LinkedHashMap<String, String> OTRADE0 = null;
    public LinkedHashMap<String, String> OTRADE1 = null;
    public LinkedHashMap<String, String> OTRADE2 = null;
    public LinkedHashMap<String, String> OTRADE3 = null;
    private LinkedHashMap<String, String> O1OTRADE = null;
    private LinkedHashMap<String, String> O2OTRADE = null;
    private LinkedHashMap<String, String> F1OTRADE = null;
    private LinkedHashMap<String, String> F2OTRADE = null;
    private LinkedHashMap<String, String> EOTRADE = null;
    private LinkedHashMap<String, String> EOOTRADE = null;
    private Hashtable<String, String> FOIDTRAN = null;
    private LinkedHashMap<String, String> TCURR = null;
    private String[] CURRACC = null;
    private String[] O1OTRADE_SHOW = null;
    private String[] O2OTRADE_SHOW = null;
    private String[] F1OTRADE_SHOW = null;
    private String[] F2OTRADE_SHOW = null;
    private String[] EOTRADE_SHOW = null;
    private String[] EOOTRADE_SHOW = null;
    private String[] FOIDTRAN_SHOW = null;
    private String[] MARK = null;
    private String[] MARK_SHOW = null;
    private String[] MARK_CURR = null;
    private String[] TCURR_SHOW = null;
    private String[] CURRACC_SHOW = null;
    private String[] EPLST = null;
    private String[] EPLST_SHOW = null;
    private String[] EMARK = null;
    private String[] EMARK_SHOW = null;
    private String QDATA_VALUE = "";
    private String[] QDATA_NAME = null;
    private String[] QDATA_ID = null;
    /**
     * Fallback store for getQDate with 99 slots, so indexes 0 to 98 are valid; every slot starts
     * at 0.
     */
    private int[] QDATE = new int[99];
    /**
     * Values stored through setQDate, in insertion order; getQDate prefers an entry here over the
     * matching array slot.
     */
    private LinkedHashMap<Integer, Integer> qDateMap = new LinkedHashMap<Integer, Integer>();
    private int SUBVOL = 0;
    private int FSUBVOL = 0;
    private int GSUBVOL = 0;
    private int ESUBVOL = 0;
    private int Trade3007 = 0;
    private int type3007 = 0;
    private int Trade2013 = 0;
    private int Trade2703 = 0;
    private int Trade3099 = 0;
    private int func9902 = 0;
    private int func9903 = 0;
    private int Login7004 = 0;
    private int Login7104 = 0;
    /**
     * Starts at 1, as OUNIT does, while the neighbouring integer switches start at 0.
     */
    private int MASKPWD = 1;
    private int SOLIMIT = 0;
    private int OUNIT = 1;
    private int UNIT = 0;
    private int CAZERO = 0;
    private int CAPWD = 0;
    private int KPPARAM = 0;
    private int P7 = 0;
    private int TPWD = 0;
    private int KPTPWD = 0;
    private int MD5 = 0;
    private int FO = 0;
    private int CURRTPWD = 0;
    private int W9901 = 0;
    private int DOFLAG = 0;
    private int GDOFLAG = 0;
    /**
     * Public and written directly by callers. It has no accessor, yet it is still written to and
     * read from the parcel like the private flags.
     */
    public boolean FLAG7777 = false;
    private Hashtable<String, String> OLST = null;
    /**
     * These keyed tables are created lazily by their put methods, so each stays null, and every
     * lookup on it returns null, until its first put.
     */
    private LinkedHashMap<String, Hashtable<String, String>> QTYPE = null;
    private LinkedHashMap<String, String[]> QTYPE_SHOW = null;
    private LinkedHashMap<String, Hashtable<String, String>> QDATA = null;
    private LinkedHashMap<String, String[]> QDATA_SHOW = null;
    private LinkedHashMap<String, String> QDATA_TITLE = null;
    private LinkedHashMap<String, String[]> CURR_SHOW = null;
    /**
     * Each RAWxx table has a matching RAWxx_String template below. Table and template are stored
     * and parcelled separately, and the resolve methods read only the template.
     */
    private Hashtable<String, String> RAWSO = null;
    private Hashtable<String, String> RAWSD = null;
    private Hashtable<String, String> RAWSS = null;
    private Hashtable<String, String> RAWSP = null;
    private Hashtable<String, String> RAWFO = null;
    private Hashtable<String, String> RAWFD = null;
    private Hashtable<String, String> RAWFS = null;
    private Hashtable<String, String> RAWFP = null;
    private Hashtable<String, String> RAWFI = null;
    private Hashtable<String, String> RAWFR = null;
    private Hashtable<String, String> RAWGO = null;
    private Hashtable<String, String> RAWGD = null;
    private Hashtable<String, String> RAWGS = null;
    private Hashtable<String, String> RAWEO = null;
    private Hashtable<String, String> RAWED = null;
    private Hashtable<String, String> RAWES = null;
    private Hashtable<String, String> RAWEP = null;
    private Hashtable<String, String> RAWDO = null;
    private Hashtable<String, String> RAWDS = null;
    private Hashtable<String, String> RAWAO = null;
    private Hashtable<String, String> RAWAD = null;
    private Hashtable<String, String> RAWGDO = null;
    private Hashtable<String, String> RAWGDS = null;
    private Hashtable<String, String> RAWID = null;
    /**
     * Template texts read by the matching resolveRawXx method. While one is null, formatTemplate
     * fails on it and that resolver returns an empty string.
     */
    private String RAWSO_String = null;
    private String RAWSD_String = null;
    private String RAWSS_String = null;
    private String RAWSP_String = null;
    private String RAWFO_String = null;
    private String RAWFD_String = null;
    private String RAWFS_String = null;
    private String RAWFP_String = null;
    private String RAWFI_String = null;
    private String RAWFR_String = null;
    private String RAWGO_String = null;
    private String RAWGD_String = null;
    private String RAWGS_String = null;
    private String RAWEO_String = null;
    private String RAWED_String = null;
    private String RAWES_String = null;
    private String RAWEP_String = null;
    private String RAWDO_String = null;
    private String RAWDS_String = null;
    private String RAWAO_String = null;
    private String RAWAD_String = null;
    private String RAWGDO_String = null;
    private String RAWGDS_String = null;
    private String RAWID_String = null;
    /**
     * setTradeList can switch TradeO and TradeFO on; all four flags are written to the parcel.
     */
    private boolean TradeO = false;
    private boolean TradeFO = false;
    private boolean TradeGO = false;
    private boolean TradeEO = false;
    private boolean NPRICEFLAG = false;
    private String Five_Price = "";
    private String EMARK_CODE = null;
    /**
     * Four rows filled one at a time by setOTrade. In a fresh object each row is null until set,
     * and an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private String[][] OTRADE = new String[4][];
    /**
     * Parallel to OTRADE, with the same four rows and the same index range, filled by
     * setOTradeName.
     */
    private String[][] OTRADE_NAME = new String[4][];
    private boolean FODEF = false;
    private Hashtable<String, String> MARKET = null;
    private Hashtable<String, String> ORDERPRICE = null;
    private Hashtable<String, String> BSSHOW = null;
    private Hashtable<String, String> STYPE = null;
    private String LST3099 = null;
    private boolean CERT64 = false;
    private String tradeEnableList = "";
    private String SOCMD = "";
    private String SDCMD = "";
    private String FOCMD = "";
    private String FDCMD = "";

    private String[] SOPRICEFLAG_CODE = null;
    private String[] SOPRICEFLAG_NAME = null;
    /**
     * Created by the first setAccVar. It is a HashMap, so no key order is kept.
     */
    private HashMap<String, String> ACCVAR_NEW = null;
    private Hashtable<String, String> LST4001 = null;

    /**
     * Maps each command name to the server text it came with in addRedirectEntries; a later entry
     * naming the same command replaces the server.
     */
    private HashMap<String, String> mRedirectCommandMap;
    /**
     * Servers in the order addRedirectEntries saw them, duplicates included. This list is not
     * written to the parcel, so a restored object starts with an empty list.
     */
    private ArrayList<String> mRedirectServer;
    /**
     * Public and defaulting to 3. setTmSecs changes it only for a digit-only string that fits in
     * an int.
     */
    public int tmSecs;

    /**
     * Maps each mark to its group value as filled by addMarkGroup, keeping the order in which
     * marks were first added.
     */
    private LinkedHashMap<String, String> markGroup;

    /**
     * Defaults to false and is changed only by setFunc9000; it is carried through the parcel as a
     * boxed value.
     */
    private boolean func9000;

    /**
     * Private, so instances come only from getInstance or the Parcel constructor. It allocates the
     * collections that must be non-null from the start, and every other field keeps its declared
     * default.
     */
    private TPParameters() {
        mRedirectCommandMap = new HashMap<String, String>();
        mRedirectServer = new ArrayList<String>();
        tmSecs = 3;
        markGroup = new LinkedHashMap<String, String>();
        OTRADE0 = new LinkedHashMap<String, String>();
        OTRADE1 = new LinkedHashMap<String, String>();
        OTRADE2 = new LinkedHashMap<String, String>();
        OTRADE3 = new LinkedHashMap<String, String>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping, adding or removing a
     * single line shifts every later read, so fields get wrong values or a cast fails. It is
     * package-private, so only code in this package can call it.
     */
    TPParameters( Parcel in ) {
        // writeValue of a boolean stores a boxed Boolean, so the cast and unboxing work on data
        // written by writeToParcel.
        openTrade = ( Boolean ) in.readValue( boolean.class.getClassLoader() );
        TradeList = ParcelUtils.readHashSet( in, String.class );
        SIGN = in.readInt();
        PRICEFLAG = ParcelUtils.readHashtable( in, String.class, String.class );
        CURR = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        CURR2 = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        GCURR = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        O1OTRADE = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        O2OTRADE = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        F1OTRADE = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        F2OTRADE = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        EOTRADE = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        EOOTRADE = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        FOIDTRAN = ParcelUtils.readHashtable( in, String.class, String.class );
        TCURR = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        CURRACC = in.createStringArray();
        O1OTRADE_SHOW = in.createStringArray();
        O2OTRADE_SHOW = in.createStringArray();
        F1OTRADE_SHOW = in.createStringArray();
        F2OTRADE_SHOW = in.createStringArray();
        EOTRADE_SHOW = in.createStringArray();
        EOOTRADE_SHOW = in.createStringArray();
        FOIDTRAN_SHOW = in.createStringArray();
        MARK = in.createStringArray();
        MARK_SHOW = in.createStringArray();
        MARK_CURR = in.createStringArray();
        TCURR_SHOW = in.createStringArray();
        CURRACC_SHOW = in.createStringArray();
        EPLST = in.createStringArray();
        EPLST_SHOW = in.createStringArray();
        EMARK = in.createStringArray();
        EMARK_SHOW = in.createStringArray();
        QDATA_VALUE = in.readString();
        QDATA_NAME = in.createStringArray();
        QDATA_ID = in.createStringArray();
        // The array length comes from the parcel, so it matches the QDATE that was written, which
        // is 99 slots for an object built by the private constructor.
        QDATE = in.createIntArray();
        SUBVOL = in.readInt();
        FSUBVOL = in.readInt();
        GSUBVOL = in.readInt();
        ESUBVOL = in.readInt();
        Trade3007 = in.readInt();
        type3007 = in.readInt();
        Trade2013 = in.readInt();
        Trade2703 = in.readInt();
        Trade3099 = in.readInt();
        func9902 = in.readInt();
        func9903 = in.readInt();
        Login7004 = in.readInt();
        Login7104 = in.readInt();
        MASKPWD = in.readInt();
        SOLIMIT = in.readInt();
        OUNIT = in.readInt();
        UNIT = in.readInt();
        CAZERO = in.readInt();
        CAPWD = in.readInt();
        KPPARAM = in.readInt();
        P7 = in.readInt();
        TPWD = in.readInt();
        KPTPWD = in.readInt();
        MD5 = in.readInt();
        FO = in.readInt();
        CURRTPWD = in.readInt();
        W9901 = in.readInt();
        DOFLAG = in.readInt();
        GDOFLAG = in.readInt();
        FLAG7777 = ( Boolean ) in.readValue( boolean.class.getClassLoader() );
        OLST = ParcelUtils.readHashtable( in, String.class, String.class );
        // Each cast to LinkedHashMap throws ClassCastException at restore time unless the helper,
        // called with true, returns that type.
        QTYPE = ( LinkedHashMap<String, Hashtable<String, String>> ) ParcelUtils.readNestedStringMap( in, true );
        QTYPE_SHOW = ( LinkedHashMap<String, String[]> ) ParcelUtils.readStringArrayMap( in, String.class, true );
        QDATA = ( LinkedHashMap<String, Hashtable<String, String>> ) ParcelUtils.readNestedStringMap( in, true );
        QDATA_SHOW = ( LinkedHashMap<String, String[]> ) ParcelUtils.readStringArrayMap( in, String.class, true );
        QDATA_TITLE = ParcelUtils.readLinkedHashMap( in, String.class, String.class );
        CURR_SHOW = ( LinkedHashMap<String, String[]> ) ParcelUtils.readStringArrayMap( in, String.class, true );
        RAWSO = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWSD = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWSS = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWSP = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWFO = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWFD = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWFS = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWFP = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWFI = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWFR = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWGO = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWGD = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWGS = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWEO = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWED = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWES = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWEP = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWDO = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWDS = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWAO = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWAD = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWGDO = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWGDS = ParcelUtils.readHashtable( in, String.class, String.class );
        RAWSO_String = in.readString();
        RAWSD_String = in.readString();
        RAWSS_String = in.readString();
        RAWSP_String = in.readString();
        RAWFO_String = in.readString();
        RAWFD_String = in.readString();
        RAWFS_String = in.readString();
        RAWFP_String = in.readString();
        RAWFI_String = in.readString();
        RAWFR_String = in.readString();
        RAWGO_String = in.readString();
        RAWGD_String = in.readString();
        RAWGS_String = in.readString();
        RAWEO_String = in.readString();
        RAWED_String = in.readString();
        RAWES_String = in.readString();
        RAWEP_String = in.readString();
        RAWDO_String = in.readString();
        RAWDS_String = in.readString();
        RAWAO_String = in.readString();
        RAWAD_String = in.readString();
        RAWGDO_String = in.readString();
        RAWGDS_String = in.readString();
        TradeO = ( Boolean ) in.readValue( boolean.class.getClassLoader() );
        TradeFO = ( Boolean ) in.readValue( boolean.class.getClassLoader() );
        TradeGO = ( Boolean ) in.readValue( boolean.class.getClassLoader() );
        TradeEO = ( Boolean ) in.readValue( boolean.class.getClassLoader() );
        NPRICEFLAG = ( Boolean ) in.readValue( boolean.class.getClassLoader() );
        Five_Price = in.readString();
        EMARK_CODE = in.readString();
        OTRADE = ParcelUtils.readStringArray2D( in );
        OTRADE_NAME = ParcelUtils.readStringArray2D( in );
        FODEF = ( Boolean ) in.readValue( boolean.class.getClassLoader() );
        MARKET = ParcelUtils.readHashtable( in, String.class, String.class );
        ORDERPRICE = ParcelUtils.readHashtable( in, String.class, String.class );
        BSSHOW = ParcelUtils.readHashtable( in, String.class, String.class );
        STYPE = ParcelUtils.readHashtable( in, String.class, String.class );
        LST3099 = in.readString();
        CERT64 = ( Boolean ) in.readValue( boolean.class.getClassLoader() );
        tradeEnableList = in.readString();
        SOPRICEFLAG_CODE = in.createStringArray();
        SOPRICEFLAG_NAME = in.createStringArray();
        ACCVAR_NEW = ParcelUtils.readHashMap( in, String.class, String.class );
        LST4001 = ParcelUtils.readHashtable( in, String.class, String.class );
        tmSecs = in.readInt();

        // RAWID and its template are read here, after tmSecs rather than with the other RAW
        // tables, because that is where writeToParcel puts them.
        RAWID = ParcelUtils.readHashtable(in, String.class, String.class);
        RAWID_String = in.readString();

        mRedirectCommandMap = ParcelUtils.readHashMap( in, String.class, String.class );
        // The server list is not in the parcel and is recreated empty, while the command map read
        // just above keeps every command-to-server pair.
        mRedirectServer = new ArrayList<String>();
        markGroup = ParcelUtils.readLinkedHashMap( in, String.class, String.class );

        // Restoring the map as well as the array keeps getQDate's preference for map entries after
        // a round trip.
        qDateMap = ParcelUtils.readLinkedHashMap(in, Integer.class, Integer.class);

        // Read exactly where writeToParcel wrote func9000; the cast unboxes the Boolean that
        // writeValue stored.
        func9000 = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // The four public maps come last among the maps, matching the tail of writeToParcel.
        OTRADE0 = ParcelUtils.readLinkedHashMap(in, String.class, String.class);
        OTRADE1 = ParcelUtils.readLinkedHashMap(in, String.class, String.class);
        OTRADE2 = ParcelUtils.readLinkedHashMap(in, String.class, String.class);
        OTRADE3 = ParcelUtils.readLinkedHashMap(in, String.class, String.class);

        // The four command strings are the final values in the parcel; anything appended to
        // writeToParcel must be read after them.
        SOCMD = in.readString();
        SDCMD = in.readString();
        FOCMD = in.readString();
        FDCMD = in.readString();
    }

    /**
     * Synchronized on the class, so two threads making the first call at once still get the same
     * object; later calls return it unchanged.
     */
    public synchronized static TPParameters getInstance() {
        if ( instance == null )
            instance = new TPParameters();

        return instance;
    }

    /**
     * Replaces the shared object, for example with a copy rebuilt from a Parcel. A null argument
     * or one of another type is ignored, and the current instance stays in place.
     */
    public static void setInstance( Parcelable ins ) {
        if ( ins != null && ins instanceof TPParameters )
            instance = ( TPParameters ) ins;
    }

    /**
     * Drops the shared object. The next getInstance builds a fresh one with all defaults, while
     * references taken earlier still point at the old object.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Returns null both for a missing key and before any setAccVar has created the map.
     */
    public String getAccVar( String key ){
        return ACCVAR_NEW != null ? ACCVAR_NEW.get( key ) : null;
    }

    /**
     * Creates the map on first use; a key stored again replaces its earlier value.
     */
    public void setAccVar( String key, String var ){
        if ( ACCVAR_NEW == null ) {
            ACCVAR_NEW = new HashMap<String, String>();
        }
        ACCVAR_NEW.put( key, var );
    }

    public void setSoPriceFlagCode( String[] code ){
        SOPRICEFLAG_CODE = code;
    }

    public String[] getSoPriceFlagName(){
        return SOPRICEFLAG_NAME;
    }

    public void setSoPriceFlagName( String[] name ){
        this.SOPRICEFLAG_NAME = name;
    }

    public boolean isCert64(){
        return CERT64;
    }

    public void setCert64( boolean CERT64 ){
        this.CERT64 = CERT64;
    }

    public String getLst3099(){
        return LST3099;
    }

    public void setLst3099( String LST3099 ){
        this.LST3099 = LST3099;
    }

    /**
     * Returns the stored table itself, not a copy, so changes a caller makes to it show up in the
     * shared object; the table getters and setters that follow work the same way.
     */
    public Hashtable<String, String> getMarket(){
        return MARKET;
    }

    public void setMarket( Hashtable<String, String> market ){
        this.MARKET = market;
    }

    public Hashtable<String, String> getOrderPrice(){
        return ORDERPRICE;
    }

    public void setOrderPrice( Hashtable<String, String> orderPrice ){
        this.ORDERPRICE = orderPrice;
    }

    public Hashtable<String, String> getBsShow(){
        return BSSHOW;
    }

    public void setBsShow( Hashtable<String, String> bsShow ){
        this.BSSHOW = bsShow;
    }

    public Hashtable<String, String> getSType(){
        return STYPE;
    }

    public void setSType( Hashtable<String, String> STYPE ){
        this.STYPE = STYPE;
    }

    public boolean isOpenTrade() {
        return openTrade;
    }

    public void setOpenTrade( boolean openTrade ) {
        this.openTrade = openTrade;
    }

    /**
     * While no list was set, this returns a fresh empty set, so additions to that result are not
     * stored. Once a list is set, the same set object is returned on every call.
     */
    public Set<String> getTradeList() {
        if ( TradeList != null )
            return TradeList;
        else
            return new HashSet<String>();
    }

    /**
     * The four command strings start empty rather than null, so callers reading them before any
     * set get "".
     */
    public void setSoCmd(String SOCMD) {
        this.SOCMD = SOCMD;
    }

    public String getSoCmd() {
        return SOCMD;
    }

    public void setSdCmd(String SDCMD) {
        this.SDCMD = SDCMD;
    }

    public String getSdCmd() {
        return SDCMD;
    }

    public void setFoCmd(String FOCMD) {
        this.FOCMD = FOCMD;
    }

    public String getFoCmd() {
        return FOCMD;
    }

    public void setFdCmd(String FDCMD) {
        this.FDCMD = FDCMD;
    }

    public String getFdCmd() {
        return FDCMD;
    }

    /**
     * Stores the set itself and derives TradeO and TradeFO from the codes it contains.
     */
    public void setTradeList( Set<String> tradeList ) {
        TradeList = tradeList;

        // A null set leaves both flags as they were.
        if (TradeList != null) {
            // The flags are only ever raised here. A first list containing "01" sets TradeO, and a
            // later list holding only "05" leaves TradeO true.
            if (TradeList.contains("01") || TradeList.contains("02"))
                TradeO = true;
            if (TradeList.contains("03") || TradeList.contains("04"))
                TradeFO = true;
        }
    }

    public int getSign() {
        return SIGN;
    }

    public void setSign( int sIGN ) {
        SIGN = sIGN;
    }

    /**
     * index must be 0 to 3 because OTRADE has four rows; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setOTrade( int index, String[] oTrade ) {
        OTRADE[index] = oTrade;
    }

    public void setOTradeName( int index, String[] oTradeName ) {
        OTRADE_NAME[index] = oTradeName;
    }

    /**
     * Same index range as setOTrade; in a fresh object an unset row comes back as null.
     */
    public String[] getOTrade( int index ) {
        return OTRADE[index];
    }

    public String[] getOTradeName( int index ) {
        return OTRADE_NAME[index];
    }

    /**
     * Returns null when the key is absent and also before the first putQType.
     */
    public Hashtable<String, String> getQType( String qtype ) {
        return QTYPE != null ? QTYPE.get( qtype ) : null;
    }

    /**
     * Creates a LinkedHashMap on first use so keys keep insertion order. A repeated key keeps its
     * first position but takes the new table.
     */
    public void putQType( String qtype, Hashtable<String, String> qttable ) {
        if ( QTYPE == null )
            QTYPE = new LinkedHashMap<String, Hashtable<String, String>>();
        QTYPE.put( qtype, qttable );
    }

    public Hashtable<String, String> getQData( String qdata ) {
        return QDATA != null ? QDATA.get( qdata ) : null;
    }

    /**
     * Same lazy creation and ordering as putQType, but for the QDATA tables.
     */
    public void putQData( String qdata, Hashtable<String, String> qdtable ) {
        if ( QDATA == null )
            QDATA = new LinkedHashMap<String, Hashtable<String, String>>();
        QDATA.put( qdata, qdtable );
    }

    public Hashtable<String, String> getPriceFlag() {
        return PRICEFLAG;
    }

    public void setPriceFlag( Hashtable<String, String> pRICEFLAG ) {
        PRICEFLAG = pRICEFLAG;
    }

    /**
     * Typed as Map, but the object is the LinkedHashMap given to setCurr, so iteration follows the
     * order in which that map was built; null before setCurr.
     */
    public Map<String, String> getCurr() {
        return CURR;
    }

    public Map<String, String> getCurr2() {
        return CURR2;
    }

    public Map<String, String> getGCurr() {
        return GCURR;
    }

    /**
     * Returns null when the key is absent and also before the first putCurrShow.
     */
    public String[] getCurrShow( String key ) {
        return CURR_SHOW != null ? CURR_SHOW.get( key ) : null;
    }

    public void setCurr( LinkedHashMap<String, String> cURR ) {
        CURR = cURR;
    }

    public void setCurr2( LinkedHashMap<String, String> cURR2 ) {
        CURR2 = cURR2;
    }

    public void setGCurr( LinkedHashMap<String, String> gcurr ) {
        GCURR = gcurr;
    }

    /**
     * Lazily creates an ordered map on first use; a repeated name keeps its position and takes the
     * new array.
     */
    public void putCurrShow( String currName, String[] currCode ) {
        if ( CURR_SHOW == null )
            CURR_SHOW = new LinkedHashMap<String, String[]>();
        CURR_SHOW.put( currName, currCode );
    }

    public LinkedHashMap<String, String> getO1OTrade() {
        return O1OTRADE;
    }

    public void setO1OTrade( LinkedHashMap<String, String> o1otrade ) {
        O1OTRADE = o1otrade;
    }

    public LinkedHashMap<String, String> getEoTrade() {
        return EOTRADE;
    }

    public void setEoTrade( LinkedHashMap<String, String> eoTRADE ) {
        EOTRADE = eoTRADE;
    }

    public LinkedHashMap<String, String> getEooTrade() {
        return EOOTRADE;
    }

    public void setEooTrade( LinkedHashMap<String, String> eooTRADE ) {
        EOOTRADE = eooTRADE;
    }

    /**
     * False both when the table was never set and when it holds no entries.
     */
    public boolean hasEooTrade() {
        return EOOTRADE != null && EOOTRADE.size() > 0;
    }

    public String[] getMark() {
        return MARK;
    }

    public void setMark( String[] mark ) {
        MARK = mark;
    }

    public void setEplst( String[] eplst ) {
        EPLST = eplst;
    }

    public String[] getEMark() {
        return EMARK;
    }

    public void setEMark( String[] eMARK ) {
        EMARK = eMARK;
    }

    public String getEMarkCode() {
        return EMARK_CODE;
    }

    public void setEMarkCode( String eMARK_CODE ) {
        EMARK_CODE = eMARK_CODE;
    }

    public Map<String, String> getTCurr() {
        return TCURR;
    }

    public void setTCurr( LinkedHashMap<String, String> tCURR ) {
        TCURR = tCURR;
    }

    public String[] getCurrAcc() {
        return CURRACC;
    }

    public void setCurrAcc( String[] cURRACC ) {
        CURRACC = cURRACC;
    }

    public Hashtable<String, String> getFoIdTran() {
        return FOIDTRAN;
    }

    /**
     * Besides storing the table, this hands the same reference to the ACCInfo singleton. Unlike a
     * plain setter, calling it therefore also changes state outside this object.
     */
    public void setFoIdTran( Hashtable<String, String> fOIDTRAN ) {
        FOIDTRAN = fOIDTRAN;
        ACCInfo.getInstance().setFoidTran( FOIDTRAN );
    }

    public void setFoIdTranShow( String[] fOIDTRAN_SHOW ) {
        FOIDTRAN_SHOW = fOIDTRAN_SHOW;
    }

    public LinkedHashMap<String, String> getO2OTrade() {
        return O2OTRADE;
    }

    public void setO2OTrade( LinkedHashMap<String, String> o2otrade ) {
        O2OTRADE = o2otrade;
    }

    public LinkedHashMap<String, String> getF1OTrade() {
        return F1OTRADE;
    }

    public void setF1OTrade( LinkedHashMap<String, String> f1otrade ) {
        F1OTRADE = f1otrade;
    }

    public LinkedHashMap<String, String> getF2OTrade() {
        return F2OTRADE;
    }

    public void setO1OTradeShow( String[] oTRADE_SHOW ) {
        O1OTRADE_SHOW = oTRADE_SHOW;
    }

    public void setO2OTradeShow( String[] oTRADE_SHOW ) {
        O2OTRADE_SHOW = oTRADE_SHOW;
    }

    public void setF1OTradeShow( String[] fOTRADE_SHOW ) {
        F1OTRADE_SHOW = fOTRADE_SHOW;
    }

    public void setF2OTradeShow( String[] fOTRADE_SHOW ) {
        F2OTRADE_SHOW = fOTRADE_SHOW;
    }

    public void setF2OTrade( LinkedHashMap<String, String> f2otrade ) {
        F2OTRADE = f2otrade;
    }

    public String[] getEoTradeShow() {
        return EOTRADE_SHOW;
    }

    public void setEoTradeShow( String[] eOTRADE_SHOW ) {
        EOTRADE_SHOW = eOTRADE_SHOW;
    }

    public String[] getEooTradeShow() {
        return EOOTRADE_SHOW;
    }

    public void setEooTradeShow( String[] eoOTRADE_SHOW ) {
        EOOTRADE_SHOW = eoOTRADE_SHOW;
    }

    public String[] getMarkShow() {
        return MARK_SHOW;
    }

    public void setMarkShow( String[] mARK_SHOW ) {
        MARK_SHOW = mARK_SHOW;
    }

    public void setEplstShow( String[] eplstShow ) {
        EPLST_SHOW = eplstShow;
    }

    public String[] getEMarkShow() {
        return EMARK_SHOW;
    }

    public void setEMarkShow( String[] eMARK_SHOW ) {
        EMARK_SHOW = eMARK_SHOW;
    }

    public String[] getMarkCurr() {
        return MARK_CURR;
    }

    public void setMarkCurr( String[] mARK_CURR ) {
        MARK_CURR = mARK_CURR;
    }

    public String[] getTCurrShow() {
        return TCURR_SHOW;
    }

    public void setTCurrShow( String[] tCURR_SHOW ) {
        TCURR_SHOW = tCURR_SHOW;
    }

    public String[] getCurrAccShow() {
        return CURRACC_SHOW;
    }

    public void setCurrAccShow( String[] cURRACC_SHOW ) {
        CURRACC_SHOW = cURRACC_SHOW;
    }

    /**
     * Returns null when the key is absent and also before the first putQTypeShow.
     */
    public String[] getQTypeShow( String key ) {

        return QTYPE_SHOW != null ? QTYPE_SHOW.get( key ) : null;
    }

    public void putQTypeShow( String qtypeName, String[] qtypeShow ) {
        if ( QTYPE_SHOW == null )
            QTYPE_SHOW = new LinkedHashMap<String, String[]>();
        QTYPE_SHOW.put( qtypeName, qtypeShow );
    }

    /**
     * The argument is looked up as the name key used by putQDataShow, whatever the parameter is
     * called.
     */
    public String[] getQDataShow( String qDataColor ) {

        return QDATA_SHOW != null ? QDATA_SHOW.get( qDataColor ) : null;
    }

    public void putQDataShow( String qDataName, String[] qDataShow ) {
        if ( QDATA_SHOW == null )
            QDATA_SHOW = new LinkedHashMap<String, String[]>();
        QDATA_SHOW.put( qDataName, qDataShow );
    }

    /**
     * Returns null when the name is absent and also before the first putQDataTitle.
     */
    public String getQDataTitle( String qdataName ) {
        return QDATA_TITLE != null ? QDATA_TITLE.get( qdataName ) : null;
    }

    public void putQDataTitle( String qdataName, String ShowTitle ) {
        if ( QDATA_TITLE == null )
            QDATA_TITLE = new LinkedHashMap<String, String>();
        QDATA_TITLE.put( qdataName, ShowTitle );
    }

    public boolean isNPriceFlag() {
        return NPRICEFLAG;
    }

    public void setNPriceFlag( boolean nPriceFlag ) {
        this.NPRICEFLAG = nPriceFlag;
    }

    /**
     * A value in qDateMap wins; otherwise the array slot is used, which is 0 until set. After
     * setQDate(5, 7) both sources hold 7. An index with no map entry reads the array, so it must
     * lie in 0 to 98 or it throws.
     */
    public int getQDate( int index ) {
        if ( qDateMap.containsKey(index) ) {
            return qDateMap.get(index);
        } else {
            return QDATE[index];
        }
    }

    /**
     * Both stores get the value so that either lookup path in getQDate returns it. The map is
     * written first, so for an index outside 0 to 98 the map keeps the value even though the array
     * write throws.
     */
    public void setQDate( int index, int qdate ) {
        qDateMap.put(index, qdate);
        QDATE[index] = qdate;
    }

    public int getESubVol() {
        return ESUBVOL;
    }

    public void setESubVol( int eSUBVOL ) {
        ESUBVOL = eSUBVOL;
    }

    public int getGSubVol() {
        return GSUBVOL;
    }

    public void setGSubVol( int gSUBVOL ) {
        GSUBVOL = gSUBVOL;
    }

    public int getFSubVol() {
        return FSUBVOL;
    }

    public void setFSubVol( int fSUBVOL ) {
        FSUBVOL = fSUBVOL;
    }

    public int getSubVol() {
        return SUBVOL;
    }

    public void setSubVol( int sUBVOL ) {
        SUBVOL = sUBVOL;
    }

    public int getTrade3007() {
        return Trade3007;
    }

    public void setTrade3007( int trade3007 ) {
        Trade3007 = trade3007;
    }

    public int getType3007() {
        return type3007;
    }

    public void setType3007(int type3007 ) {
        this.type3007 = type3007;
    }

    public int getTrade2013() {
        return Trade2013;
    }

    public void setTrade2013( int trade2013 ) {
        Trade2013 = trade2013;
    }

    public int getTrade2703() {
        return Trade2703;
    }

    public void setTrade2703( int trade2703 ) {
        Trade2703 = trade2703;
    }

    public int getTrade3099() {
        return Trade3099;
    }

    public void setTrade3099( int trade3099 ) {
        Trade3099 = trade3099;
    }

    public int getFunc9902() {
        return func9902;
    }

    public void setFunc9902( int func9902 ) {
        this.func9902 = func9902;
    }

    public int getFunc9903() {
        return func9903;
    }

    public void setFunc9903( int func9903 ) {
        this.func9903 = func9903;
    }

    public int getLogin7004() {
        return Login7004;
    }

    public void setLogin7004( int login7004 ) {
        Login7004 = login7004;
    }

    public int getLogin7104() {
        return Login7104;
    }

    public void setLogin7104( int login7104 ) {
        Login7104 = login7104;
    }

    public void setMaskPwd( int MASKPWD ) {
        this.MASKPWD = MASKPWD;
    }

    public int getSoLimit() {
        return SOLIMIT;
    }

    public void setSoLimit( int SOLIMIT ) {
        this.SOLIMIT = SOLIMIT;
    }

    public int getOUnit() {
        return OUNIT;
    }

    public void setOUnit( int ounit ) {
        this.OUNIT = ounit;
    }

    public int getUnit() {
        return UNIT;
    }

    public void setUnit( int UNIT ) {
        this.UNIT = UNIT;
    }

    public int getCaZero() {
        return CAZERO;
    }

    public void setCaZero( int CAZERO ) {
        this.CAZERO = CAZERO;
    }

    public int getCaPwd() {
        return CAPWD;
    }

    public void setCaPwd( int CAPWD ) {
        this.CAPWD = CAPWD;
    }

    public int getKpParam() {
        return KPPARAM;
    }

    public void setKpParam( int KPPARAM ) {
        this.KPPARAM = KPPARAM;
    }

    public int getMd5() {
        return MD5;
    }

    public void setMd5( int MD5 ) {
        this.MD5 = MD5;
    }

    public int getP7() {
        return P7;
    }

    public void setP7( int P7 ) {
        this.P7 = P7;
    }

    public int getTPwd() {
        return TPWD;
    }

    public int getFo() {
        return FO;
    }

    public void setFo( int FO ) {
        this.FO = FO;
    }

    public void setOLst( Hashtable<String, String> OLST ) {
        this.OLST = OLST;
    }

    public void setLst4001( Hashtable<String, String> lst4001 ){
        this.LST4001 = lst4001;
    }

    public Hashtable<String, String> getLst4001(){
        return LST4001;
    }

    public void setTPwd( int TPWD ) {
        this.TPWD = TPWD;
    }

    public int getKpTPwd() {
        return KPTPWD;
    }

    public void setKpTPwd( int KPTPWD ) {
        this.KPTPWD = KPTPWD;
    }

    /**
     * Starts as an empty string, not null, so callers can use the result without a null check
     * until null is set explicitly.
     */
    public String getFivePrice() {
        return Five_Price;
    }

    public void setFivePrice( String FIVE_PRICE ) {
        this.Five_Price = FIVE_PRICE;
    }

    public int getCurrTPwd() {
        return CURRTPWD;
    }

    public void setCurrTPwd( int CURRTPWD ) {
        this.CURRTPWD = CURRTPWD;
    }

    public int getDoFlag() {
        return DOFLAG;
    }

    public void setDoFlag( int DOFLAG ) {
        this.DOFLAG = DOFLAG;
    }

    public int getGDoFlag() {
        return GDOFLAG;
    }

    public void setGDoFlag( int GDOFLAG ) {
        this.GDOFLAG = GDOFLAG;
    }

    /**
     * Returns the stored table itself. The resolve methods below never read these tables, only the
     * matching template strings.
     */
    public Hashtable<String, String> getRawSo() {
        return RAWSO;
    }

    public void setRawSo( Hashtable<String, String> RAWSO ) {
        this.RAWSO = RAWSO;
    }

    public Hashtable<String, String> getRawSd() {
        return RAWSD;
    }

    public void setRawSd( Hashtable<String, String> RAWSD ) {
        this.RAWSD = RAWSD;
    }

    public Hashtable<String, String> getRawSs() {
        return RAWSS;
    }

    public void setRawSs( Hashtable<String, String> RAWSS ) {
        this.RAWSS = RAWSS;
    }

    public Hashtable<String, String> getRawSp() {
        return RAWSP;
    }

    public void setRawSp( Hashtable<String, String> RAWSP ) {
        this.RAWSP = RAWSP;
    }

    public Hashtable<String, String> getRawFo() {
        return RAWFO;
    }

    public void setRawFo( Hashtable<String, String> rAWFO ) {
        RAWFO = rAWFO;
    }

    public Hashtable<String, String> getRawFd() {
        return RAWFD;
    }

    public void setRawFd( Hashtable<String, String> rAWFD ) {
        RAWFD = rAWFD;
    }

    public Hashtable<String, String> getRawFs() {
        return RAWFS;
    }

    public void setRawFs( Hashtable<String, String> rAWFS ) {
        RAWFS = rAWFS;
    }

    public Hashtable<String, String> getRawFp() {
        return RAWFP;
    }

    public void setRawFp( Hashtable<String, String> rAWFP ) {
        RAWFP = rAWFP;
    }

    public Hashtable<String, String> getRawFi() {
        return RAWFI;
    }

    public void setRawFi( Hashtable<String, String> rAWFI ) {
        RAWFI = rAWFI;
    }

    public Hashtable<String, String> getRawFr() {
        return RAWFR;
    }

    public void setRawFr( Hashtable<String, String> rAWFR ) {
        RAWFR = rAWFR;
    }

    public Hashtable<String, String> getRawDo() {
        return RAWDO;
    }

    public void setRawDo( Hashtable<String, String> RAWDO ) {
        this.RAWDO = RAWDO;
    }

    public Hashtable<String, String> getRawDs() {
        return RAWDS;
    }

    public void setRawDs( Hashtable<String, String> RAWDS ) {
        this.RAWDS = RAWDS;
    }

    public Hashtable<String, String> getRawGo() {
        return RAWGO;
    }

    public void setRawGo( Hashtable<String, String> RAWGO ) {
        this.RAWGO = RAWGO;
    }

    public Hashtable<String, String> getRawGd() {
        return RAWGD;
    }

    public void setRawGd( Hashtable<String, String> RAWGD ) {
        this.RAWGD = RAWGD;
    }

    public Hashtable<String, String> getRawEd() {
        return RAWED;
    }

    public void setRawEd( Hashtable<String, String> RAWED ) {
        this.RAWED = RAWED;
    }

    public Hashtable<String, String> getRawEo() {
        return RAWEO;
    }

    public void setRawEo( Hashtable<String, String> RAWEO ) {
        this.RAWEO = RAWEO;
    }

    public Hashtable<String, String> getRawEs() {
        return RAWES;
    }

    public void setRawEs( Hashtable<String, String> RAWES ) {
        this.RAWES = RAWES;
    }

    public Hashtable<String, String> getRawEp() {
        return RAWEP;
    }

    public void setRawEp( Hashtable<String, String> RAWEP ) {
        this.RAWEP = RAWEP;
    }

    public Hashtable<String, String> getRawAo() {
        return RAWAO;
    }

    public void setRawAo( Hashtable<String, String> RAWAO ) {
        this.RAWAO = RAWAO;
    }

    public Hashtable<String, String> getRawAd() {
        return RAWAD;
    }

    public void setRawAd( Hashtable<String, String> RAWAD ) {
        this.RAWAD = RAWAD;
    }

    public Hashtable<String, String> getRawGs() {
        return RAWGS;
    }

    public void setRawGs( Hashtable<String, String> RAWGS ) {
        this.RAWGS = RAWGS;
    }

    public Hashtable<String, String> getRawGdo() {
        return RAWGDO;
    }

    public void setRawGdo( Hashtable<String, String> RAWGDO ) {
        this.RAWGDO = RAWGDO;
    }

    public Hashtable<String, String> getRawGds() {
        return RAWGDS;
    }

    public void setRawGds( Hashtable<String, String> RAWGDS ) {
        this.RAWGDS = RAWGDS;
    }

    public Hashtable<String, String> getRawId() {
        return RAWID;
    }

    public void setRawId( Hashtable<String, String> RAWID ) {
        this.RAWID = RAWID;
    }

    /**
     * Stores the template text without checking it. Placeholders are parsed only when resolveRawSo
     * runs, so a malformed template shows up there as an empty result.
     */
    public void setRawSoString(String RAWSOString){
        RAWSO_String = RAWSOString;
    }

    public void setRawSdString(String RAWSDString){
        RAWSD_String = RAWSDString;
    }

    public void setRawSsString(String RAWSSString){
        RAWSS_String = RAWSSString;
    }

    public void setRawSpString(String RAWSPString){
        RAWSP_String = RAWSPString;
    }

    public void setRawFoString(String RAWFOString){
        RAWFO_String = RAWFOString;
    }

    public void setRawFdString(String RAWFDString){
        RAWFD_String = RAWFDString;
    }

    public void setRawFsString(String RAWFSString){
        RAWFS_String = RAWFSString;
    }

    public void setRawFpString(String RAWFPString){
        RAWFP_String = RAWFPString;
    }

    public void setRawFiString(String RAWFIString){
        RAWFI_String = RAWFIString;
    }

    public void setRawFrString(String RAWFRString){
        RAWFR_String = RAWFRString;
    }

    public void setRawDoString(String RAWDOString){
        RAWDO_String = RAWDOString;
    }

    public void setRawDsString(String RAWDSString){
        RAWDS_String = RAWDSString;
    }

    public void setRawGoString(String RAWGOString){
        RAWGO_String = RAWGOString;
    }

    public void setRawGdString(String RAWGDString){
        RAWGD_String = RAWGDString;
    }

    public void setRawGsString(String RAWGSString){
        RAWGS_String = RAWGSString;
    }

    public void setRawAoString(String RAWAOString){
        RAWAO_String = RAWAOString;
    }

    public void setRawAdString(String RAWADString){
        RAWAD_String = RAWADString;
    }

    public void setRawGdoString(String RAWGDOString){
        RAWGDO_String = RAWGDOString;
    }

    public void setRawGdsString(String RAWGDSString){
        RAWGDS_String = RAWGDSString;
    }

    public void setRawEoString(String RAWEOString){
        RAWEO_String = RAWEOString;
    }

    public void setRawIdString(String RAWIDString){
        RAWID_String = RAWIDString;
    }

    public void setRawEdString(String RAWEDString){
        RAWED_String = RAWEDString;
    }

    public void setRawEsString(String RAWESString){
        RAWES_String = RAWESString;
    }

    public void setRawEpString(String RAWEPString){
        RAWEP_String = RAWEPString;
    }

    public String resolveRawSo(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWSO_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same pattern as resolveRawSo, reading RAWSD_String; each resolver below differs only in
     * which template it passes.
     */
    public String resolveRawSd(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWSD_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawSs(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWSS_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawSp(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWSP_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawFo(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWFO_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawFd(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWFD_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawFs(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWFS_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawFp(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWFP_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawFi(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWFI_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawFr(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWFR_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * A null map makes formatTemplate throw on the first placeholder, which ends here as an empty
     * string; a template with no placeholder needs no map entries.
     */
    public String resolveRawDo(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWDO_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawDs(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWDS_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawAo(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWAO_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawAd(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWAD_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawGdo(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWGDO_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawGds(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWGDS_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * RAWID_String gets the same handling, though its template is parcelled separately from the
     * other templates.
     */
    public String resolveRawId(Hashtable<String,String> map){
        String ret = "";
        try{
            ret = formatTemplate(RAWID_String, map);
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawGo(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWGO_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawGd(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWGD_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawGs(Hashtable<String,String> map){
        String ret = "";
        try {
            ret = formatTemplate(RAWGS_String, map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawEo(Hashtable<String,String> map){
        String ret = "";
        try{
            ret = formatTemplate(RAWEO_String, map);
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawEd(Hashtable<String,String> map){
        String ret = "";
        try{
            ret = formatTemplate(RAWED_String, map);
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawEs(Hashtable<String,String> map){
        String ret = "";
        try{
            ret = formatTemplate(RAWES_String, map);
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public String resolveRawEp(Hashtable<String,String> map){
        String ret = "";
        try{
            ret = formatTemplate(RAWEP_String, map);
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    // Placeholders are enclosed in '\02' and hold "key,format,type" where type is S, I or F.
    private String formatTemplate(String format, Hashtable<String, String> variableMap) throws Exception {
        // Find the first marker; without one, the whole template is copied unchanged.
        int pos = format.indexOf('\02');
        StringBuffer buf = new StringBuffer();
        if (pos != -1) {
            // start holds the index of the last marker consumed, -1 before any, so start + 1 is
            // where the pending literal text begins.
            int start = -1;
            while (pos != -1) {
                // Only on the first pass can pos be 0, when the template opens with a marker and
                // there is no leading text to copy.
                if (pos != 0) {
                    buf.append(format.substring(start + 1, pos));
                }

                start = pos;
                // Look for the marker that closes this placeholder.
                pos = format.indexOf('\02', start + 1);
                if (pos != -1) {
                    String tmp = format.substring(start + 1, pos);
                    // Splitting on every comma turns "amt,%05d,I" into key amt, format %05d and
                    // type I. A comma inside the format pushes the type into a later piece, and
                    // fewer than three pieces throw when t[2] is read.
                    String[] t = tmp.split(",");
                    // A missing key or a null value throws, which aborts the whole template; the
                    // resolve methods turn that into an empty string.
                    if (variableMap.containsKey(t[0]) && variableMap.get(t[0]) != null) {
                        if (t[2].equals("S")) {
                            buf.append(String.format(t[1], variableMap.get(t[0])));
                        } else if (t[2].equals("I")) {
                            // With format %05d and the value "42", this appends 00042.
                            buf.append(String.format(t[1], Integer.parseInt(variableMap.get(t[0]))));
                        } else if (t[2].equals("F")) {
                            buf.append(String.format(t[1], Float.parseFloat(variableMap.get(t[0]))));
                        }
                    } else {
                        throw new Exception("KEY::" + t[0] + " 無法置換!");
                    }
                    // Move past the closing marker and look for the next opening one.
                    start = pos;
                    pos = format.indexOf('\02', start + 1);
                    // With no further placeholder, copy the tail. For A, marker, "amt,%05d,I",
                    // marker, B and amt = 42, the output is A00042B.
                    if (pos == -1) {
                        buf.append(format.substring(start + 1));
                    }
                } else {
                    // An opening marker with no closing one is dropped and the rest is copied
                    // literally, so A, marker, B becomes AB.
                    buf.append(format.substring(start + 1));
                    // The search from start + 1 finds nothing, because no marker followed, and the
                    // loop ends.
                    pos = format.indexOf('\02', start + 1);
                }
            }
        } else {
            buf.append(format);
        }
        return buf.toString();
    }

    /**
     * Stored as given and written to the parcel; it starts as an empty string.
     */
    public void setTradeEnableList( String tradeEnableList ) {
        this.tradeEnableList = tradeEnableList;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data contains no file descriptors.
        return 0;
    }

    /**
     * Only non-empty strings made of digits are accepted, so "-5" or "" leave tmSecs unchanged,
     * while "10" sets it to 10.
     */
    public void setTmSecs( String sec ) {
        if ( !TextUtils.isEmpty( sec ) && TextUtils.isDigitsOnly( sec ) ) {
            // A digit-only string can still overflow int, for example eleven nines. parseInt then
            // throws, the trace is printed and the old value stays.
            try {
                tmSecs = Integer.parseInt( sec );
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses one entry shaped like "server=cmd1,cmd2". The server is appended to mRedirectServer
     * and each non-empty command is mapped to it; empty or null input does nothing.
     */
    public void addRedirectEntries( String entries ) {
        if ( !TextUtils.isEmpty( entries ) ) {

            // Only the first two pieces split on '=' are used, so text after a second '=' is
            // dropped. split also drops trailing empty pieces, so "srv=" yields one piece and the
            // entry is ignored.
            String[] kv = entries.split( "=" );
            if ( kv.length > 1 ) {
                String server = kv[0];
                // The server is recorded even when every command piece is empty, and again each
                // time the same server appears in another entry.
                mRedirectServer.add( server );
                String[] commands = kv[1].split( "," );
                for ( String command : commands ) {
                    // A command already mapped moves to the newer server: after "a=x" and then
                    // "b=x,y", x maps to b. Empty pieces from ",," are skipped.
                    if ( !TextUtils.isEmpty( command ) )
                        mRedirectCommandMap.put( command, server );
                }
            }
        }
    }

    /**
     * Returns the live map, so caller changes affect later lookups.
     */
    public HashMap<String, String> getRedirectCommandMap() {
        return mRedirectCommandMap;
    }

    /**
     * Parses an entry shaped like "m1,m2:group" and maps each listed mark to the group; empty or
     * null input does nothing.
     */
    public void addMarkGroup( String entry ) {
        if ( !TextUtils.isEmpty( entry ) ) {

            // The entry must contain ':' followed by text. Without it, kv has one element and
            // reading kv[1] throws ArrayIndexOutOfBoundsException, which this method does not
            // catch; "A:" also has one element, because split drops the trailing empty piece.
            String kv[] = entry.split( ":" );

            // For "A,B:G", marks A and B both map to G. A mark seen before takes the new group but
            // keeps its original position, and text after a second ':' is dropped.
            String marks[] = kv[0].split( "," );
            String markGroupValue = kv[1];

            for ( String currMark : marks ) {
                markGroup.put( currMark, markGroupValue );
            }
        }
    }

    /**
     * Returns the live map in the order marks were first added.
     */
    public LinkedHashMap<String, String> getMarkGroup() {
        return markGroup;
    }

    /**
     * Empty or null input answers false without touching the map. Matching is exact and
     * case-sensitive, unlike indexOfMark.
     */
    public boolean hasMarkGroup( String markToCheck ) {

        if ( TextUtils.isEmpty( markToCheck ) )
            return false;

        return markGroup.containsKey( markToCheck );
    }

    /**
     * Returns null for empty input and for an unknown mark alike, so callers cannot tell the two
     * apart.
     */
    public String getMarkGroupValue( String markToCheck ) {

        if ( TextUtils.isEmpty( markToCheck ) )
            return null;

        return markGroup.get( markToCheck );
    }

    /**
     * 取得市場別於 MARK 的索引值
     *
     * @param marketName 市場別名稱, 不分大小寫 ( 傳入 null 或空字串會回傳 -1 )
     * @return 如果有找到 marketName 的索引值, 則回傳此索引值, 否則回傳 -1.
     * */
    public int indexOfMark ( String marketName ) {
        // With MARK holding "X" and "Y", the argument "y" stops the loop at index 1. A null or
        // empty MARK skips the loop and leaves -1.
        int foundIndexOfMark = -1;
        if ( !TextUtils.isEmpty(marketName) && null != this.MARK && 0 != this.MARK.length ) {
            for ( int markIndex = 0, markCount = this.MARK.length; markIndex < markCount; ++markIndex )
            if ( marketName.equalsIgnoreCase( this.MARK[markIndex] ) ) {
                foundIndexOfMark = markIndex;
                break;
            }
        }
        return foundIndexOfMark;
    }

    /**
     * Stored as given; writeToParcel carries it as a boxed Boolean.
     */
    public void setFunc9000( boolean func9000 ) {
        this.func9000 = func9000;
    }

    /**
     * Writes the parcelled fields in the order the Parcel constructor reads them, so any field
     * added here must be read at the matching position there. mRedirectServer, certTypeSelectable,
     * ip and the mode fields at the end of the class are not written, so a restored object holds
     * their defaults.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // Boolean fields go through writeValue, so the constructor reads them back with readValue
        // and a cast rather than as ints.
        dest.writeValue( openTrade );
        ParcelUtils.writeSet( dest, TradeList );
        dest.writeInt( SIGN );
        ParcelUtils.writeMap( dest, flags, PRICEFLAG );
        ParcelUtils.writeMap( dest, flags, CURR );
        ParcelUtils.writeMap( dest, flags, CURR2 );
        ParcelUtils.writeMap( dest, flags, GCURR );
        ParcelUtils.writeMap( dest, flags, O1OTRADE );
        ParcelUtils.writeMap( dest, flags, O2OTRADE );
        ParcelUtils.writeMap( dest, flags, F1OTRADE );
        ParcelUtils.writeMap( dest, flags, F2OTRADE );
        ParcelUtils.writeMap( dest, flags, EOTRADE );
        ParcelUtils.writeMap( dest, flags, EOOTRADE );
        ParcelUtils.writeMap( dest, flags, FOIDTRAN );
        ParcelUtils.writeMap( dest, flags, TCURR );
        dest.writeStringArray( CURRACC );
        dest.writeStringArray( O1OTRADE_SHOW );
        dest.writeStringArray( O2OTRADE_SHOW );
        dest.writeStringArray( F1OTRADE_SHOW );
        dest.writeStringArray( F2OTRADE_SHOW );
        dest.writeStringArray( EOTRADE_SHOW );
        dest.writeStringArray( EOOTRADE_SHOW );
        dest.writeStringArray( FOIDTRAN_SHOW );
        dest.writeStringArray( MARK );
        dest.writeStringArray( MARK_SHOW );
        dest.writeStringArray( MARK_CURR );
        dest.writeStringArray( TCURR_SHOW );
        dest.writeStringArray( CURRACC_SHOW );
        dest.writeStringArray( EPLST );
        dest.writeStringArray( EPLST_SHOW );
        dest.writeStringArray( EMARK );
        dest.writeStringArray( EMARK_SHOW );
        dest.writeString( QDATA_VALUE );
        dest.writeStringArray( QDATA_NAME );
        dest.writeStringArray( QDATA_ID );
        // Written as a whole array, so its length travels with it; qDateMap follows much later.
        dest.writeIntArray( QDATE );
        dest.writeInt( SUBVOL );
        dest.writeInt( FSUBVOL );
        dest.writeInt( GSUBVOL );
        dest.writeInt( ESUBVOL );
        dest.writeInt( Trade3007 );
        dest.writeInt( type3007 );
        dest.writeInt( Trade2013 );
        dest.writeInt( Trade2703 );
        dest.writeInt( Trade3099 );
        dest.writeInt( func9902 );
        dest.writeInt( func9903 );
        dest.writeInt( Login7004 );
        dest.writeInt( Login7104 );
        dest.writeInt( MASKPWD );
        dest.writeInt( SOLIMIT );
        dest.writeInt( OUNIT );
        dest.writeInt( UNIT );
        dest.writeInt( CAZERO );
        dest.writeInt( CAPWD );
        dest.writeInt( KPPARAM );
        dest.writeInt( P7 );
        dest.writeInt( TPWD );
        dest.writeInt( KPTPWD );
        dest.writeInt( MD5 );
        dest.writeInt( FO );
        dest.writeInt( CURRTPWD );
        dest.writeInt( W9901 );
        dest.writeInt( DOFLAG );
        dest.writeInt( GDOFLAG );
        dest.writeValue( FLAG7777 );
        ParcelUtils.writeMap( dest, flags, OLST );
        ParcelUtils.writeNestedStringMap( dest, flags, QTYPE );
        ParcelUtils.writeStringArrayMap( dest, flags, QTYPE_SHOW );
        ParcelUtils.writeNestedStringMap( dest, flags, QDATA );
        ParcelUtils.writeStringArrayMap( dest, flags, QDATA_SHOW );
        ParcelUtils.writeMap( dest, flags, QDATA_TITLE );
        ParcelUtils.writeStringArrayMap( dest, flags, CURR_SHOW );
        ParcelUtils.writeMap( dest, flags, RAWSO );
        ParcelUtils.writeMap( dest, flags, RAWSD );
        ParcelUtils.writeMap( dest, flags, RAWSS );
        ParcelUtils.writeMap( dest, flags, RAWSP );
        ParcelUtils.writeMap( dest, flags, RAWFO );
        ParcelUtils.writeMap( dest, flags, RAWFD );
        ParcelUtils.writeMap( dest, flags, RAWFS );
        ParcelUtils.writeMap( dest, flags, RAWFP );
        ParcelUtils.writeMap( dest, flags, RAWFI );
        ParcelUtils.writeMap( dest, flags, RAWFR );
        ParcelUtils.writeMap( dest, flags, RAWGO );
        ParcelUtils.writeMap( dest, flags, RAWGD );
        ParcelUtils.writeMap( dest, flags, RAWGS );
        ParcelUtils.writeMap( dest, flags, RAWEO );
        ParcelUtils.writeMap( dest, flags, RAWED );
        ParcelUtils.writeMap( dest, flags, RAWES );
        ParcelUtils.writeMap( dest, flags, RAWEP );
        ParcelUtils.writeMap( dest, flags, RAWDO );
        ParcelUtils.writeMap( dest, flags, RAWDS );
        ParcelUtils.writeMap( dest, flags, RAWAO );
        ParcelUtils.writeMap( dest, flags, RAWAD );
        ParcelUtils.writeMap( dest, flags, RAWGDO );
        ParcelUtils.writeMap( dest, flags, RAWGDS );
        dest.writeString( RAWSO_String );
        dest.writeString( RAWSD_String );
        dest.writeString( RAWSS_String );
        dest.writeString( RAWSP_String );
        dest.writeString( RAWFO_String );
        dest.writeString( RAWFD_String );
        dest.writeString( RAWFS_String );
        dest.writeString( RAWFP_String );
        dest.writeString( RAWFI_String );
        dest.writeString( RAWFR_String );
        dest.writeString( RAWGO_String );
        dest.writeString( RAWGD_String );
        dest.writeString( RAWGS_String );
        dest.writeString( RAWEO_String );
        dest.writeString( RAWED_String );
        dest.writeString( RAWES_String );
        dest.writeString( RAWEP_String );
        dest.writeString( RAWDO_String );
        dest.writeString( RAWDS_String );
        dest.writeString( RAWAO_String );
        dest.writeString( RAWAD_String );
        dest.writeString( RAWGDO_String );
        dest.writeString( RAWGDS_String );
        dest.writeValue( TradeO );
        dest.writeValue( TradeFO );
        dest.writeValue( TradeGO );
        dest.writeValue( TradeEO );
        dest.writeValue( NPRICEFLAG );
        dest.writeString( Five_Price );
        dest.writeString( EMARK_CODE );
        // The two-row-group arrays are written through the helper because Parcel has no direct
        // call for a String array of arrays.
        ParcelUtils.writeArray2D( dest, OTRADE );
        ParcelUtils.writeArray2D( dest, OTRADE_NAME );
        dest.writeValue( FODEF );
        ParcelUtils.writeMap( dest, flags, MARKET );
        ParcelUtils.writeMap( dest, flags, ORDERPRICE );
        ParcelUtils.writeMap( dest, flags, BSSHOW );
        ParcelUtils.writeMap( dest, flags, STYPE );
        dest.writeString( LST3099 );
        dest.writeValue( CERT64 );
        dest.writeString( tradeEnableList );
        dest.writeStringArray( SOPRICEFLAG_CODE );
        dest.writeStringArray( SOPRICEFLAG_NAME );
        ParcelUtils.writeMap( dest, flags, ACCVAR_NEW );
        ParcelUtils.writeMap( dest, flags, LST4001 );
        // tmSecs is followed by RAWID and its template, out of step with the other RAW entries;
        // the constructor mirrors this position.
        dest.writeInt( tmSecs );

        ParcelUtils.writeMap( dest, flags, RAWID );
        dest.writeString( RAWID_String );

        // Only the command map is written; the server list is left out.
        ParcelUtils.writeMap( dest, flags, mRedirectCommandMap );

        ParcelUtils.writeMap( dest, flags, markGroup );

        // Writing the map as well as QDATE keeps getQDate's preference for map entries after a
        // restore.
        ParcelUtils.writeMap( dest, flags, qDateMap );

        dest.writeValue( func9000 );

        // The four public maps come after func9000, matching the constructor.
        ParcelUtils.writeMap( dest, flags, OTRADE0 );
        ParcelUtils.writeMap( dest, flags, OTRADE1 );
        ParcelUtils.writeMap( dest, flags, OTRADE2 );
        ParcelUtils.writeMap( dest, flags, OTRADE3 );

        // These four strings end the parcel; fields added later must be written after them and
        // read after them too.
        dest.writeString( SOCMD );
        dest.writeString( SDCMD );
        dest.writeString( FOCMD );
        dest.writeString( FDCMD );
    }

    /**
     * Returns whatever UserGroup.buildSummary(true) returns; no state of this class is involved.
     */
    public String getUserGroupInfo(){
        return UserGroup.getInstance().buildSummary( true );
    }

    // Settings the order dialogs read; only CERT (setCertTypeSelectable) and #IP lines set any of them, the others stay 0/false
    private boolean certTypeSelectable;
    /**
     * False until setCertTypeSelectable runs, and not written to the parcel, so a restored object
     * reads false.
     */
    public boolean isCertTypeSelectable() { return certTypeSelectable; }
    public void setCertTypeSelectable(boolean certTypeSelectable) { this.certTypeSelectable = certTypeSelectable; }
    /**
     * Starts empty and has a setter only; it is not parcelled, so a restored object holds an empty
     * string again.
     */
    private String ip = "";
    public void setIp(String ip) { this.ip = ip; }
    /**
     * None of these fields is written to the parcel, so a restored instance also reads 0 or false
     * from every getter below.
     */
    private int alterTitleMode, shareAlterTitleMode, futureAlterTitleMode, alterInputMode, quantityCalculateMode, tokenMode, firstLoginVersion;
    private boolean deviceIdEnabled, extraInfoEnabled;
    public int getAlterTitleMode() { return alterTitleMode; }
    public int getShareAlterTitleMode() { return shareAlterTitleMode; }
    public int getFutureAlterTitleMode() { return futureAlterTitleMode; }
    public int getAlterInputMode() { return alterInputMode; }
    public int getQuantityCalculateMode() { return quantityCalculateMode; }
    public int getTokenMode() { return tokenMode; }
    public int getFirstLoginVersion() { return firstLoginVersion; }
    public boolean isDeviceIdEnabled() { return deviceIdEnabled; }
    public boolean isExtraInfoEnabled() { return extraInfoEnabled; }
    // Settings the trade screens read that no TP line sets in this code: they keep these plain defaults
    public int getPriceMenuType() { return 0; }
    public int getRealizeMode() { return 0; }
    public int getFilterMode() { return 0; }
    /**
     * Returns null rather than an empty table, so callers must check for null before reading
     * entries; the same holds for getOptionMap.
     */
    public Hashtable<String, String> getMarketTable() { return null; }
    public Hashtable<String, String> getOptionMap() { return null; }
}
