/*
 * Holds one account screen's data parsed elsewhere: plain strings, many two-dimensional string
 * tables, a function-code table, keyed sub-lists, a list of WebButton objects and an
 * AccountMenuHelper. It can cross component or process boundaries in three ways: toBundle and
 * fromBundle match fields by key, writeToParcel and the Parcel constructor match them by position,
 * and Java serialization uses serialVersionUID. Because the Parcel path has no keys, any field
 * added to one side must be added at the same position on the other. Callers read tables by name
 * through getListByName, and parseWebButtons fills the button list from a raw string.
 */
package com.drateto.securities.object;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.securities.utility.BundleHelper;
import com.drateto.securities.utility.ParcelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class AccountsObject implements Parcelable,Serializable
{
	/**
	 * Java serialization checks this value when reading a stored or sent object, so keep it fixed
	 * while the serialized form stays compatible.
	 */
	private static final long serialVersionUID = 7313758132825851458L;
	public String PWCENTER;
	private boolean isHtml;
	private boolean isList;
	private boolean isMenu;
	private boolean isPtn;
	private boolean isStkList;
	/**
	 * Created eagerly so the getters return an object on a fresh instance; the Parcel constructor
	 * and fromBundle then replace it with the restored one.
	 */
	private AccountMenuHelper mAccountMenuHelper = new AccountMenuHelper();
    /**
     * Stays null until the first putLinkFunc call, so every reader has to handle null; hasLinkFunc
     * already does.
     */
    private Hashtable<String,String> Link_Func=null;
    private String[][] LIST;
    private String[][] NLIST;
    private String[][] NFOLIST;
    private String[][] NGLIST;
    private String[][] NELIST;
    private String[][] TLIST;
    private String[][] FOLIST;
    private String[][] GLIST;
    private String[][] ELIST;
    /**
     * Created lazily by putSubList; hasSubList, getSubListElements and getSubList all treat a null
     * table as empty or absent.
     */
    private Hashtable<String,String[][]> SUBLIST;
    private String[][] STKLIST;
    private String[][] BTN;
    private String[][] MENU;
    private String[][] FUND;
    private String[][] HKSTK;
    private String[][] TGLIST;
    private String IBT = "";
    private String[][] ILIST;
    private String[][] TILIST;
    private String[][] TFOLIST;
    private String[][] TELIST;
    private String CAP;
    private String CSS;
    private String CODE;
    private String HTML;
    private String AGREESIGN;
    private String MSG;
    private String MSGACT;
    private String PTN;
    private String DATA;
    private String NEWPAGE;
    private String RELOAD;
    private String ACCInfo;
    private String TCOMMAND;
	private String[] DLG;
	/**
	 * The defaults 99, "2500" and 100 only last until fromBundle or the Parcel constructor
	 * overwrites them; fromBundle gives 0 for a missing int key.
	 */
	private int SHOWTYPE=99;
	private String STKLST;
	private String VART;
	private String VARB;
	/**
	 * Starts as an empty ArrayList so addWebButton and parseWebButtons can append to it directly.
	 */
	private List<WebButton> mWebButtonGroup=new ArrayList<WebButton>();
	private String ARELOAD;
	private String ARELOADURL;
	private String ARELOADSCRIPT;
	private String URL;
	private String URLMODE;
	private String RELOADSEC="2500";
	private int MSGACTSECS=100;

	/**
	 * Copies every field into a new Bundle under a key equal to the field name, and fromBundle
	 * reads those same keys back. Tables go through BundleHelper because Bundle has no direct put
	 * for String[][].
	 */
	public Bundle toBundle(){
		Bundle bundle = new Bundle();
		BundleHelper.putStringMap(bundle,"Link_Func", Link_Func);
		BundleHelper.putStringMatrix(bundle, "LIST", LIST);
		BundleHelper.putStringMatrix(bundle, "NLIST", NLIST);
		BundleHelper.putStringMatrix(bundle, "NFOLIST", NFOLIST);
		BundleHelper.putStringMatrix(bundle, "TLIST", TLIST);
		BundleHelper.putStringMatrix(bundle, "FOLIST", FOLIST);
		BundleHelper.putStringMatrix(bundle, "GLIST", GLIST);
		BundleHelper.putStringMatrix(bundle, "ELIST", ELIST);
		BundleHelper.putStringMatrixMap(bundle,"SUBLIST", SUBLIST);
		BundleHelper.putStringMatrix(bundle, "STKLIST", STKLIST);
		BundleHelper.putStringMatrix(bundle, "BTN", BTN);
		BundleHelper.putStringMatrix(bundle, "MENU", MENU);
		BundleHelper.putStringMatrix(bundle, "FUND", FUND);
		BundleHelper.putStringMatrix(bundle, "HKSTK", HKSTK);
		BundleHelper.putStringMatrix(bundle, "TGLIST", TGLIST);
		// The button list is stored under "mWebButtonGroup" here and again as a parcelable list
		// further down; a Bundle keeps only the last value put for a key, and fromBundle reads it
		// back with getParcelableArrayList.
		BundleHelper.putWebButtonList(bundle, "mWebButtonGroup", mWebButtonGroup);
    	bundle.putString("CAP", CAP);
    	bundle.putString("CSS", CSS);
    	bundle.putString("CODE", CODE);
    	bundle.putString("HTML", HTML);
    	bundle.putString("AGREESIGN", AGREESIGN);
    	bundle.putString("MSG", MSG);
    	bundle.putString("MSGACT", MSGACT);
    	bundle.putString("PTN", PTN);
    	bundle.putString("DATA", DATA);
    	bundle.putString("NEWPAGE", NEWPAGE);
    	bundle.putString("RELOAD", RELOAD);
    	bundle.putString("ACCInfo", ACCInfo);
    	bundle.putString("TCOMMAND", TCOMMAND);
    	bundle.putStringArray("DLG", DLG);
    	bundle.putInt("SHOWTYPE", SHOWTYPE);
    	bundle.putString("STKLST", STKLST);
    	bundle.putString("VART", VART);
    	bundle.putString("VARB", VARB);
    	bundle.putString("ARELOAD", ARELOAD);
    	bundle.putString("ARELOADURL", ARELOADURL);
    	bundle.putString("ARELOADSCRIPT", ARELOADSCRIPT);
    	bundle.putString("URL", URL);
    	bundle.putString("URLMODE", URLMODE);
    	bundle.putString("IBT", IBT);
    	bundle.putParcelable("mAccountMenuHelper", mAccountMenuHelper);
    	// The cast only succeeds while the list is an ArrayList; it is created as one, and
    	// fromBundle sets it from getParcelableArrayList.
    	bundle.putParcelableArrayList("mWebButtonGroup", (ArrayList<? extends Parcelable>) mWebButtonGroup);
    	BundleHelper.putStringMatrix(bundle, "ILIST", ILIST);
    	BundleHelper.putStringMatrix(bundle, "TILIST", TILIST);
    	BundleHelper.putStringMatrix(bundle, "TFOLIST", TFOLIST);
    	BundleHelper.putStringMatrix(bundle, "TELIST", TELIST);
    	BundleHelper.putStringMatrix(bundle, "NGLIST", NGLIST);
    	BundleHelper.putStringMatrix(bundle, "NELIST", NELIST);
    	bundle.putString("RELOADSEC", RELOADSEC);
    	bundle.putInt("MSGACTSECS", MSGACTSECS);
    	bundle.putString("w3116", w3116);
    	BundleHelper.putStringMatrix(bundle, "investStockMenus", investStockMenus);
    	return bundle;
	}

	/**
	 * Overwrites every field from the Bundle, including the non-null defaults: a missing string
	 * key becomes null and a missing int key becomes 0. The one exception is w3116, which falls
	 * back to "".
	 */
	public void fromBundle(Bundle bundle){
		Link_Func = BundleHelper.getStringMap(bundle,"Link_Func");
		LIST = BundleHelper.getStringMatrix(bundle, "LIST");
		NLIST = BundleHelper.getStringMatrix(bundle, "NLIST");
		NFOLIST = BundleHelper.getStringMatrix(bundle, "NFOLIST");
		TLIST = BundleHelper.getStringMatrix(bundle, "TLIST");
		FOLIST = BundleHelper.getStringMatrix(bundle, "FOLIST");
		GLIST = BundleHelper.getStringMatrix(bundle, "GLIST");
		ELIST = BundleHelper.getStringMatrix(bundle, "ELIST");
		SUBLIST = BundleHelper.getStringMatrixMap(bundle,"SUBLIST");
		STKLIST = BundleHelper.getStringMatrix(bundle, "STKLIST");
		BTN = BundleHelper.getStringMatrix(bundle, "BTN");
		MENU = BundleHelper.getStringMatrix(bundle, "MENU");
		FUND = BundleHelper.getStringMatrix(bundle, "FUND");
		HKSTK = BundleHelper.getStringMatrix(bundle, "HKSTK");
		TGLIST = BundleHelper.getStringMatrix(bundle, "TGLIST");
    	CAP = bundle.getString("CAP");
    	CSS = bundle.getString("CSS");
    	CODE = bundle.getString("CODE");
    	HTML = bundle.getString("HTML");
    	AGREESIGN = bundle.getString("AGREESIGN");
    	MSG = bundle.getString("MSG");
    	MSGACT = bundle.getString("MSGACT");
    	PTN = bundle.getString("PTN");
    	DATA = bundle.getString("DATA");
    	NEWPAGE = bundle.getString("NEWPAGE");
    	RELOAD = bundle.getString("RELOAD");
    	ACCInfo = bundle.getString("ACCInfo");
    	TCOMMAND = bundle.getString("TCOMMAND");
    	DLG = bundle.getStringArray("DLG");
    	// Without a "SHOWTYPE" key this sets 0, not the field default of 99; MSGACTSECS below
    	// behaves the same way and drops its default of 100.
    	SHOWTYPE = bundle.getInt("SHOWTYPE");
    	STKLST = bundle.getString("STKLST");
    	VART = bundle.getString("VART");
    	VARB = bundle.getString("VARB");
    	ARELOAD = bundle.getString("ARELOAD");
    	ARELOADURL = bundle.getString("ARELOADURL");
    	ARELOADSCRIPT = bundle.getString("ARELOADSCRIPT");
    	URL = bundle.getString("URL");
    	URLMODE = bundle.getString("URLMODE");
    	IBT = bundle.getString("IBT");
    	mAccountMenuHelper = bundle.getParcelable("mAccountMenuHelper");
    	// Sets the list to null if the key is missing, and addWebButton and parseWebButtons would
    	// then fail; getWebButtonGroup substitutes an empty list when it reads.
    	mWebButtonGroup = bundle.getParcelableArrayList("mWebButtonGroup");
    	ILIST = BundleHelper.getStringMatrix(bundle, "ILIST");
    	TILIST = BundleHelper.getStringMatrix(bundle, "TILIST");
    	TFOLIST = BundleHelper.getStringMatrix(bundle, "TFOLIST");
    	TELIST = BundleHelper.getStringMatrix(bundle, "TELIST");
    	NGLIST = BundleHelper.getStringMatrix(bundle, "NGLIST");
    	NELIST = BundleHelper.getStringMatrix(bundle, "NELIST");
    	RELOADSEC = bundle.getString("RELOADSEC");
    	MSGACTSECS = bundle.getInt("MSGACTSECS");
    	// The "" default keeps w3116 non-null when the Bundle was built without this key.
    	w3116 = bundle.getString("w3116", "");
    	investStockMenus = BundleHelper.getStringMatrix(bundle, "investStockMenus");
	}
	
	public AccountsObject(){
		
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them, because a Parcel holds values
	 * by position only. For example, reading NGLIST before NFOLIST would put each table's data in
	 * the other's field and shift every read after it.
	 */
	public AccountsObject(Parcel in) {
		this();
		// The class loader lets the Parcel find AccountMenuHelper's CREATOR when it rebuilds the
		// nested object.
		mAccountMenuHelper = in.readParcelable(AccountMenuHelper.class.getClassLoader());
		Link_Func = ParcelUtils.readHashtable(in, String.class, String.class);
		mWebButtonGroup = in.createTypedArrayList(WebButton.CREATOR);
		
		LIST = ParcelUtils.readStringArray2D(in);
		NLIST = ParcelUtils.readStringArray2D(in);
		NFOLIST = ParcelUtils.readStringArray2D(in);
		NGLIST = ParcelUtils.readStringArray2D(in);
		NELIST = ParcelUtils.readStringArray2D(in);
		TLIST = ParcelUtils.readStringArray2D(in);
		FOLIST = ParcelUtils.readStringArray2D(in);
		GLIST = ParcelUtils.readStringArray2D(in);
		ELIST = ParcelUtils.readStringArray2D(in);
		SUBLIST = ParcelUtils.readArray2DHashtable(in, String.class, String.class);
		STKLIST = ParcelUtils.readStringArray2D(in);
		BTN = ParcelUtils.readStringArray2D(in);
		MENU = ParcelUtils.readStringArray2D(in);
		FUND = ParcelUtils.readStringArray2D(in);
		HKSTK = ParcelUtils.readStringArray2D(in);
		TGLIST = ParcelUtils.readStringArray2D(in);
		ILIST = ParcelUtils.readStringArray2D(in);
		TILIST = ParcelUtils.readStringArray2D(in);
		TFOLIST = ParcelUtils.readStringArray2D(in);
		TELIST = ParcelUtils.readStringArray2D(in);
		CAP = in.readString();
		CSS = in.readString();
		CODE = in.readString();
		HTML = in.readString();
		AGREESIGN = in.readString();
		MSG = in.readString();
		MSGACT = in.readString();
		PTN = in.readString();
		DATA = in.readString();
		NEWPAGE = in.readString();
		RELOAD = in.readString();
		ACCInfo = in.readString();
		TCOMMAND = in.readString();
		// DLG is a one-dimensional array, so it uses the plain Parcel string-array read instead of
		// ParcelUtils.
		DLG = in.createStringArray();
		SHOWTYPE = in.readInt();
		STKLST = in.readString();
		VART = in.readString();
		VARB = in.readString();
		ARELOAD = in.readString();
		ARELOADURL = in.readString();
		ARELOADSCRIPT = in.readString();
		URL = in.readString();
		URLMODE = in.readString();
		IBT = in.readString();
		RELOADSEC = in.readString();
		MSGACTSECS = in.readInt();
		w3116 = in.readString();
		investStockMenus = ParcelUtils.readStringArray2D(in);
	}

	public String getIBT(){
		return IBT;
	}

	public void setIBT(String s){
		IBT = s;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public void setURLMODE(String uRLMODE) {
		URLMODE = uRLMODE;
	}

	public String getARELOAD() {
		return ARELOAD;
	}

	public void setARELOAD(String aRELOAD) {
		ARELOAD = aRELOAD;
	}

	public String getARELOADURL() {
		return ARELOADURL;
	}

	public void setARELOADURL(String aRELOADURL) {
		ARELOADURL = aRELOADURL;
	}

	public String getARELOADSCRIPT() {
		return ARELOADSCRIPT;
	}

	public void setARELOADSCRIPT(String aRELOADSCRIPT) {
		ARELOADSCRIPT = aRELOADSCRIPT;
	}

	public String getSTKLST() {
		return STKLST;
	}

	public void setSTKLST(String sTKLST) {
		STKLST = sTKLST;
	}

	public Hashtable<String, String> getLinkFunc() {
		return Link_Func;
	}
	
	/**
	 * Ignores a null or whitespace-only code. The table is created on first use, and a null
	 * description is stored as "" because Hashtable rejects null values. For example,
	 * putLinkFunc("A1", null) stores "A1" -> "".
	 */
	public void putLinkFunc(String funCode, String description) {
		if (funCode == null || funCode.trim().equals(""))
			return;
		
		if (Link_Func == null)
			Link_Func = new Hashtable<String, String>();

		String descr = "";
		if (description != null)
			descr = description;
		
		// Putting a code that is already present replaces its description, so each code appears
		// only once.
		Link_Func.put(funCode, descr);
	}
	
	/**
	 * Returns false for a null or empty code and when no code has been added yet, so callers can
	 * test before calling getLinkFunc().get.
	 */
	public boolean hasLinkFunc(String funCode) {
		return !TextUtils.isEmpty(funCode) && Link_Func != null
				&& Link_Func.containsKey(funCode);
	}

	/**
	 * Maps a table name to its field. A null or empty name, or an unknown one, gives a new
	 * zero-length array, but a known name whose field was never set returns null. BTN, MENU and
	 * investStockMenus can't be reached through this method. The name "HKLIST" returns the HKSTK
	 * table.
	 */
	public String[][] getListByName(String listName){
		if (TextUtils.isEmpty(listName))
			return new String[0][];
		
		// Only "LIST" is matched ignoring case; every other name must match exactly. So "list"
		// returns LIST, while "tlist" falls through to the empty array.
		if (listName.equalsIgnoreCase("LIST"))
			return this.LIST;
		else if (listName.equals("TLIST"))
			return this.TLIST;
		else if (listName.equals("FOLIST"))
			return this.FOLIST;
		else if (listName.equals("TFOLIST"))
			return this.TFOLIST;
		else if (listName.equals("GLIST"))
			return this.GLIST;
		else if (listName.equals("TGLIST"))
			return this.TGLIST;
		else if (listName.equals("ELIST"))
			return this.ELIST;
		else if (listName.equals("TELIST"))
			return this.TELIST;
		else if (listName.equals("ILIST"))
			return this.ILIST;
		else if (listName.equals("TILIST"))
			return this.TILIST;
		else if (listName.equals("FUND"))
			return this.FUND;
		else if (listName.equals("HKLIST"))
			return this.HKSTK;
		else if (listName.equals("STKLIST"))
			return this.STKLIST;
		else if (listName.equals("NLIST"))
			return this.NLIST;
		else if (listName.equals("NFOLIST"))
			return this.NFOLIST;
		else if (listName.equals("NGLIST"))
			return this.NGLIST;
		else if (listName.equals("NELIST"))
			return this.NELIST;
		else
			return new String[0][];
	}

	public String[][] getLIST() {
		return LIST;
	}

	public void setLIST(String[][] lIST) {
		LIST = lIST;
	}

	public String[][] getNLIST() {
		return NLIST;
	}

	public void setNLIST(String[][] nLIST) {
		NLIST = nLIST;
	}

	
	
	public String[][] getNFOLIST() {
		return NFOLIST;
	}

	public void setNFOLIST(String[][] nFOLIST) {
		NFOLIST = nFOLIST;
	}

	public void setNGLIST(String[][] NGLIST) {
		this.NGLIST = NGLIST;
	}
	
	public String[][] getNGLIST(){
		return NGLIST;
	}

	public void setNELIST(String[][] nELIST) {
		NELIST = nELIST;
	}
	
	public String[][] getNELIST() {
		return NELIST;
	}

	public String[][] getTLIST() {
		return TLIST;
	}

	public void setTLIST(String[][] tLIST) {
		TLIST = tLIST;
	}

	public String[][] getFOLIST() {
		return FOLIST;
	}

	public void setFOLIST(String[][] fOLIST) {
		FOLIST = fOLIST;
	}
	
	public String[][] getTFOLIST() {
		return TFOLIST;
	}
	
	public void setTFOLIST(String[][] tFOLIST) {
		TFOLIST = tFOLIST;
	}

	public void setTELIST(String[][] TELIST) {
		this.TELIST = TELIST;
	}
	
	public String[][] getTELIST(){
		return TELIST;
	}
	
	public String[][] getGLIST() {
		return GLIST;
	}

	public void setGLIST(String[][] gLIST) {
		GLIST = gLIST;
	}

	public String[][] getELIST() {
		return ELIST;
	}

	public void setELIST(String[][] eLIST) {
		ELIST = eLIST;
	}
	
	public String[][] getTILIST() {
		return TILIST;
	}
	
	public void setTILIST(String[][] TILIST) {
		this.TILIST = TILIST;
	}
	
	public String[][] getILIST() {
		return ILIST;
	}
	
	public void setILIST(String[][] ILIST) {
		this.ILIST = ILIST;
	}
	
	/**
	 * True only when the table exists and holds at least one entry.
	 */
	public boolean hasSubList() {
		return SUBLIST != null && SUBLIST.size() > 0;
	}
	
	/**
	 * Returns null, not an empty enumeration, when no sub-list has been added.
	 */
	public Enumeration<String[][]> getSubListElements() {
		return SUBLIST != null ? SUBLIST.elements() : null;
	}
	
	/***
	 * Note: may return null
	 */
	public String[][] getSubList(String key) {
		// Checks containsKey before get, so both a missing table and a missing key give null.
		if (SUBLIST != null && SUBLIST.containsKey(key))
			return SUBLIST.get(key);
		else
			return null;
	}
	
	/**
	 * Creates the table on the first put, and a later put with the same key replaces the earlier
	 * list. Hashtable rejects a null key or null list.
	 */
	public void putSubList(String key, String[][] list) {
		if (SUBLIST == null)
			this.SUBLIST = new Hashtable<String, String[][]>();
		
		SUBLIST.put(key, list);
	}

	public String[][] getFUND() {
		return FUND;
	}

	public void setFUND(String[][] fUND) {
		FUND = fUND;
	}
	
	public String[][] getHKSTK() {
		return HKSTK;
	}
	
	public void setHKSTK(String[][] HKSTK) {
		this.HKSTK = HKSTK;
	}


	public String[][] getTGLIST() {
		return TGLIST;
	}

	public void setTGLIST(String[][] tGLIST) {
		TGLIST = tGLIST;
	}

	public String[][] getSTKLIST() {
		return STKLIST;
	}

	public void setSTKLIST(String[][] sTKLIST) {
		STKLIST = sTKLIST;
	}

	public String[][] getBTN() {
		return BTN;
	}

	public void setBTN(String[][] bTN) {
		BTN = bTN;
	}

	public String[][] getMENU() {
		return MENU;
	}

	public void setMENU(String[][] mENU) {
		MENU = mENU;
	}

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
	}

	public String getAGREESIGN() {
		return AGREESIGN;
	}

	public void setAGREESIGN(String s)
    {
        AGREESIGN=s;
    }

	public void setACCInfo(String s)
    {
        ACCInfo=s;
    }

	/**
	 * Returns "" in place of null so callers can use the caption without a null check; getCSS and
	 * getHTML do the same.
	 */
	public String getCAP() {
		return CAP != null ? CAP : "";
	}

	public void setCAP(String cAP) {
		CAP = cAP;
	}

	public String getCSS() {
		return CSS != null ? CSS : "";
	}

	public void setCSS(String cSS) {
		CSS = cSS;
	}

	public String getHTML() {
		return HTML != null ? HTML : "";
	}

	public void setHTML(String hTML) {
		HTML = hTML;
	}

	public String getMSG() {
		return MSG;
	}

	public void setMSG(String mSG) {
		MSG = mSG;
	}

	public String getMSGACT() {
		return MSGACT;
	}

	public void setMSGACT(String mSGACT) {
		MSGACT = mSGACT;
	}

	public void setPTN(String pTN){
		PTN = pTN;
	}

	public String getDATA() {
		return DATA;
	}

	public void setDATA(String dATA) {
		DATA = dATA;
	}

	public String getNEWPAGE() {
		return NEWPAGE;
	}

	public void setNEWPAGE(String nEWPAGE) {
		NEWPAGE = nEWPAGE;
	}

	public String getRELOAD() {
		return RELOAD;
	}

	public void setRELOAD(String rELOAD) {
		RELOAD = rELOAD;
	}

	public String getRELOADSEC() {
		return RELOADSEC;
	}

	public void setRELOADSEC(String rELOADSEC) {
		RELOADSEC = rELOADSEC;
	}



	/**
	 * Parses a decimal string into the int field. A null or empty string leaves the current value
	 * (100 by default). A non-numeric string makes Integer.valueOf throw NumberFormatException,
	 * leaving the field unchanged. For example, "30" sets 30.
	 */
	public void setMSGACTSECS(String MSGACTSECS) {
		if(!TextUtils.isEmpty(MSGACTSECS)){
			this.MSGACTSECS = Integer.valueOf(MSGACTSECS);
		}
	}

	public String[] getDLG() {
		return DLG;
	}

	public void setDLG(String[] dLG) {
		DLG = dLG;
	}


	public void setList(boolean isList) {
		this.isList = isList;
	}

	public void setMenu(boolean isMenu) {
		this.isMenu = isMenu;
	}

	public void setHtml(boolean isHtml) {
		this.isHtml = isHtml;
	}

	public void setPtn(boolean isPtn) {
		this.isPtn = isPtn;
	}

	public void setStkList(boolean isStkList) {
		this.isStkList = isStkList;
	}

	/**
	 * Returns the same instance as getAccountMenuHelper; both names read the one field.
	 */
	public AccountMenuHelper getMenuHelper() {
		return mAccountMenuHelper;
	}

	public AccountMenuHelper getAccountMenuHelper() {
		return mAccountMenuHelper;
	}

	/**
	 * The substitute empty list is not stored, so buttons added to it do not reach this object;
	 * use addWebButton instead.
	 */
	public List<WebButton> getWebButtonGroup() {
		return mWebButtonGroup != null ? mWebButtonGroup : new ArrayList<WebButton>();
	}

	public void addWebButton(WebButton btn){
		mWebButtonGroup.add(btn);
	}

	/**
	 * Replaces the current buttons with ones parsed from a ';'-separated string, with or without a
	 * leading "BTN=". For example, "BTN=a;b" becomes "a;b" and then two buttons built from "a" and
	 * "b".
	 */
	public void parseWebButtons(String btnContent) {
		// Clearing happens first, so a null, blank or unparsable input leaves the list empty
		// rather than keeping the old buttons.
		mWebButtonGroup.clear();

		if (btnContent == null || btnContent.trim().equals(""))
			return;
		
		String btnGroupStr = "";

		// if start with BTN=, then split it up and
		// take the part after '=' as btnGroupStr
		if (btnContent.startsWith("BTN=")) {
			// Only the text between the first and second '=' is used. "BTN=x=y" gives the parts
			// "BTN", "x" and "y", so only "x" is parsed.
			String[] tempList = btnContent.split("=");
			// "BTN=" alone splits to just ["BTN"] because split drops trailing empty strings, so
			// the method returns with no buttons.
			if (tempList.length > 1)
				btnGroupStr = tempList[1];
			else
				return;
		} else
			// if btnContent does not start with BTN=, then
			// use it as it is
			btnGroupStr = btnContent;
		// Catches a prefix followed only by spaces, such as "BTN=  ", which passes the length
		// check above.
		if(btnGroupStr == null || btnGroupStr.trim().equals("")){
			return;
		}
		// Trailing empty parts are dropped by split, but an empty middle part such as the one in
		// "a;;b" still reaches the WebButton constructor as "".
		String[] btnStrs = btnGroupStr.split(";");
		for (String btnStr : btnStrs) {
            // Each segment's format is handled by the WebButton constructor, which is called once
            // per segment.
            WebButton btn = new WebButton(btnStr);
            addWebButton(btn);
		}

	}

	/**
	 * Zero means the parcel content holds no file descriptors that need special handling.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields in the exact order the Parcel constructor reads them; change both together.
	 * The flags are passed on to the nested parcelable and to the map writes.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(mAccountMenuHelper, flags);
		ParcelUtils.writeMap(out, flags, Link_Func);
		// writeTypedList writes the list without class names, which is why the reader needs
		// WebButton.CREATOR to rebuild each element.
		out.writeTypedList(mWebButtonGroup);
		ParcelUtils.writeArray2D(out, LIST);
		ParcelUtils.writeArray2D(out, NLIST);
		ParcelUtils.writeArray2D(out, NFOLIST);
		ParcelUtils.writeArray2D(out, NGLIST);
		ParcelUtils.writeArray2D(out, NELIST);
		ParcelUtils.writeArray2D(out, TLIST);
		ParcelUtils.writeArray2D(out, FOLIST);
		ParcelUtils.writeArray2D(out, GLIST);
		ParcelUtils.writeArray2D(out, ELIST);
		ParcelUtils.writeArray2DMap(out, flags, SUBLIST);
		ParcelUtils.writeArray2D(out, STKLIST);
		ParcelUtils.writeArray2D(out, BTN);
		ParcelUtils.writeArray2D(out, MENU);
		ParcelUtils.writeArray2D(out, FUND);
		ParcelUtils.writeArray2D(out, HKSTK);
		ParcelUtils.writeArray2D(out, TGLIST);
		ParcelUtils.writeArray2D(out, ILIST);
		ParcelUtils.writeArray2D(out, TILIST);
		ParcelUtils.writeArray2D(out, TFOLIST);
		ParcelUtils.writeArray2D(out, TELIST);
		out.writeString(CAP);
		out.writeString(CSS);
		out.writeString(CODE);
		out.writeString(HTML);
		out.writeString(AGREESIGN);
		out.writeString(MSG);
		out.writeString(MSGACT);
		out.writeString(PTN);
		out.writeString(DATA);
		out.writeString(NEWPAGE);
		out.writeString(RELOAD);
		out.writeString(ACCInfo);
		out.writeString(TCOMMAND);
		// Written as a one-dimensional array to pair with createStringArray in the reader.
		out.writeStringArray(DLG);
		out.writeInt(SHOWTYPE);
		out.writeString(STKLST);
		out.writeString(VART);
		out.writeString(VARB);
		out.writeString(ARELOAD);
		out.writeString(ARELOADURL);
		out.writeString(ARELOADSCRIPT);
		out.writeString(URL);
		out.writeString(URLMODE);
		out.writeString(IBT);
		out.writeString(RELOADSEC);
		out.writeInt(MSGACTSECS);
		// These two fields are written last, right after MSGACTSECS, to match where the Parcel
		// constructor reads them.
		out.writeString(w3116);
		ParcelUtils.writeArray2D(out, investStockMenus);
	}

	/**
	 * Android's Parcelable contract needs this public static CREATOR field to rebuild instances
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<AccountsObject> CREATOR = new AccountsObjectCreator();

    // The @W3116 line and the invest-stock menu rows the login adds
    private String w3116 = "";
    /**
     * A null passed here is stored as null; only fromBundle falls back to "" when the key is
     * missing.
     */
    public void setW3116(String w3116) { this.w3116 = w3116; }
    /**
     * Included in both Bundle and Parcel transfer, but getListByName doesn't return it, so read it
     * through getInvestStockMenus.
     */
    private String[][] investStockMenus;
    public String[][] getInvestStockMenus() { return investStockMenus; }
    public void setInvestStockMenus(String[][] investStockMenus) { this.investStockMenus = investStockMenus; }
}
