/*
 * Shared, lazily created store for one voting session. It holds the stock, meeting and account
 * keys, the server responses rs and rs005, and the director and supervisor candidate lists and
 * JSON structures. It also holds the votes being built and display values such as title, account
 * name and weighted votes. Screens read and replace these through getters and setters, which store
 * the caller's object itself, so later changes through either reference are seen by both. clear()
 * or init() discards the whole instance, so the next getInstance() starts from the defaults.
 */
package com.drateto.securities.vote.util;

import com.drateto.securities.vote.object.CandidateItem;
import com.drateto.securities.vote.responsedata.TDCC003Data;
import com.drateto.securities.vote.responsedata.TDCC005Data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoteItemUtility
{
	private static VoteItemUtility instance;
	
	private String STOCK_ID = "";
	
	private String MEETING_DATE = "";
	
	private String ACCOUNT_NO = "";
	
	/**
	 * Starts as "U" rather than empty, so a fresh instance reports that status until
	 * setVOTE_STATUS runs.
	 */
	private String VOTE_STATUS = "U";
	
	/**
	 * The JSON containers start as empty objects and arrays, so their getters return non-null
	 * values unless a setter has been passed null.
	 */
	private JSONObject JSONVote = new JSONObject();
	
	private JSONObject JSONObjectDirector = new JSONObject();
	
	private JSONObject JSONObjectSupervisor = new JSONObject();
	
	private JSONArray JSONarrayDirector = new JSONArray();
	
	private JSONArray JSONarraySupervisor = new JSONArray();
	
	/**
	 * JSONOther, rs and rs005 start null, unlike the other JSON fields, so callers must check them
	 * before use on a fresh instance.
	 */
	private JSONObject JSONOther = null;
	
	private TDCC003Data rs = null;
	
	private TDCC005Data rs005 = null;
	
	private JSONObject JSONObjectVote = new JSONObject();
	
	private JSONArray JSONArrayDirectorVote = new JSONArray(); //董事
	
	private JSONArray JSONArraySupervisorVote = new JSONArray(); //監察
	
	private ArrayList<CandidateItem> arrayCandidateItemDirector = new ArrayList<CandidateItem>();
	
	private ArrayList<CandidateItem> arrayCandidateItemSupervisor = new ArrayList<CandidateItem>();
	
	private String Title = "";
	
	private String AccountName = "";
	
	private String WeightedVotes = "0";
	
	private boolean isFix = false;
	
	private String DIRECTOR_VOTE_TYPE_NAME = "";
	
	private String SUPERVISIOR_VOTE_TYPE_NAME = "";
	
	private String last_vote_time = "";
	
	private String last_revocation_time = "";
	
	public static synchronized VoteItemUtility getInstance()
	{
		if( instance == null )
		{
			instance = new VoteItemUtility();
		}
		
		return instance;
	}
	
	/**
	 * init() only discards the shared reference; the object it is called on keeps its values.
	 * Callers must call getInstance() again afterwards to see the reset state.
	 */
	public void init()
	{
		clear();
	}
	
	public String getVOTE_STATUS()
	{
		return VOTE_STATUS;
	}
	
	public void setVOTE_STATUS( String vOTE_STATUS )
	{
		VOTE_STATUS = vOTE_STATUS;
	}
	
	public void setJSONVote( JSONObject JSONVote )
	{
		this.JSONVote = JSONVote;
	}
	
	public JSONObject getJSONVote()
	{
		return JSONVote;
	}
	
	public void setJSONarrayDirector( JSONArray JSONarr )
	{
		JSONarrayDirector = JSONarr;
	}
	
	public void setJSONarraySupervisor( JSONArray JSONarr )
	{
		JSONarraySupervisor = JSONarr;
	}
	
	public void setJSONObjectDirector( JSONObject JSONObject )
	{
		JSONObjectDirector = JSONObject;
	}
	
	public void setJSONObjectSupervisor( JSONObject JSONObject )
	{
		JSONObjectSupervisor = JSONObject;
	}
	
	public void setJSONOther( JSONObject JSONObject )
	{
		JSONOther = JSONObject;
	}
	
	public JSONArray getJSONarrayDirector()
	{
		return JSONarrayDirector;
	}
	
	public JSONArray getJSONarraySupervisor()
	{
		return JSONarraySupervisor;
	}
	
	public JSONObject getJSONObjectDirector()
	{
		return JSONObjectDirector;
	}
	
	public JSONObject getJSONObjectSupervisor()
	{
		return JSONObjectSupervisor;
	}
	
	public JSONObject getJSONOther()
	{
		return JSONOther;
	}
	
	public void setRs( TDCC003Data data )
	{
		rs = data;
	}
	
	public TDCC003Data getRs()
	{
		return rs;
	}
	
	public void setJSONObjectVote( JSONObject JSONObject )
	{
		JSONObjectVote = JSONObject;
	}
	
	/**
	 * This is the only getter with a null guard. If setJSONObjectVote(null) was called, a new
	 * empty object is created and stored, so callers always get an object they can add votes to.
	 */
	public JSONObject getJSONObjectVote()
	{
		if( JSONObjectVote == null )
		{
			JSONObjectVote = new JSONObject();
		}
		
		return JSONObjectVote;
	}
	
	public void setJSONArrayDirectorVote( JSONArray JSONarr )
	{
		JSONArrayDirectorVote = JSONarr;
	}
	
	public void setJSONArraySupervisorVote( JSONArray JSONarr )
	{
		JSONArraySupervisorVote = JSONarr;
	}
	
	public JSONArray getJSONArrayDirectorVote()
	{
		return JSONArrayDirectorVote;
	}
	
	public JSONArray getJSONArraySupervisorVote()
	{
		return JSONArraySupervisorVote;
	}
	
	public void setArrayCandidateItemDirector( ArrayList<CandidateItem> arrayCandidateItem )
	{
		arrayCandidateItemDirector = arrayCandidateItem;
	}
	
	public void setArrayCandidateItemSupervisor( ArrayList<CandidateItem> arrayCandidateItem )
	{
		arrayCandidateItemSupervisor = arrayCandidateItem;
	}
	
	public ArrayList<CandidateItem> getArrayCandidateItemDirector()
	{
		return arrayCandidateItemDirector;
	}
	
	public ArrayList<CandidateItem> getArrayCandidateItemSupervisor()
	{
		return arrayCandidateItemSupervisor;
	}
	
	public void setSTOCK_ID( String sTOCK_ID )
	{
		STOCK_ID = sTOCK_ID;
	}
	
	public String getSTOCK_ID()
	{
		return STOCK_ID;
	}
	
	public void setMEETING_DATE( String mEETING_DATE )
	{
		MEETING_DATE = mEETING_DATE;
	}
	
	public String getMEETING_DATE()
	{
		return MEETING_DATE;
	}
	
	public void setACCOUNT_NO( String aCCOUNT_NO )
	{
		ACCOUNT_NO = aCCOUNT_NO;
	}
	
	public String getACCOUNT_NO()
	{
		return ACCOUNT_NO;
	}
	
	public void setRs005( TDCC005Data data )
	{
		rs005 = data;
	}
	
	public TDCC005Data getRs005()
	{
		return rs005;
	}
	
	public void setTitle( String title )
	{
		Title = title;
	}
	
	public void setAccountName( String accountName )
	{
		AccountName = accountName;
	}
	
	public void setWeightedVotes( String weightedVotes )
	{
		WeightedVotes = weightedVotes;
	}
	
	public String getTitle()
	{
		return Title;
	}
	
	public String getAccountName()
	{
		return AccountName;
	}
	
	public String getWeightedVotes()
	{
		return WeightedVotes;
	}
	
	public void setFix( boolean value )
	{
		isFix = value;
	}
	
	public boolean isFix()
	{
		return isFix;
	}
	
	public String getDIRECTOR_VOTE_TYPE_NAME()
	{
		return DIRECTOR_VOTE_TYPE_NAME;
	}
	
	public void setDIRECTOR_VOTE_TYPE_NAME( String value )
	{
		DIRECTOR_VOTE_TYPE_NAME = value;
	}
	
	public String getSUPERVISIOR_VOTE_TYPE_NAME()
	{
		return SUPERVISIOR_VOTE_TYPE_NAME;
	}
	
	public void setSUPERVISIOR_VOTE_TYPE_NAME( String value )
	{
		SUPERVISIOR_VOTE_TYPE_NAME = value;
	}
	
	public String getLast_vote_time()
	{
		return last_vote_time;
	}

	public void setLast_vote_time( String last_vote_time )
	{
		this.last_vote_time = last_vote_time;
	}

	public String getLast_revocation_time()
	{
		return last_revocation_time;
	}

	public void setLast_revocation_time( String last_revocation_time )
	{
		this.last_revocation_time = last_revocation_time;
	}

	/**
	 * clear() only drops the static reference, so code still holding the old instance keeps
	 * reading and writing it, while new getInstance() calls get a fresh object with default
	 * values. For example, setSTOCK_ID("2330"), then clear(), then getInstance().getSTOCK_ID()
	 * returns "".
	 */
	public static void clear()
	{
		instance = null;
	}
}
