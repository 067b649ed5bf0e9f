/*
 * Groups a completed vote's header values, its per-matter item rows and its director and
 * supervisor data. The class declares no methods, so its private fields can be reached only from
 * inside the class or by reflection.
 */
package com.drateto.securities.vote.object;

import com.drateto.securities.vote.responsedata.DirectorItem;
import com.drateto.securities.vote.responsedata.SupervisorItem;

public class VoteDoneItemDetail {

	private String title = "";
	private String meetingDate = "";

	private String lastVoteTime = "";
	private String accountName = "";
	private String accountNo = "";
	private String weightedVotes = "";

	private String infoExternalLink = "";
	private String infoInsideLink = "";

	/**
	 * The array, the two responsedata items and the two CandidateItem fields start null, unlike
	 * the string fields, which start empty.
	 */
	private Itemlist[] itemlists;
	private DirectorItem director;
	private SupervisorItem supervisor;

	private CandidateItem PersonDataDirector;
	private CandidateItem PersonDataSupervisor;

	/**
	 * Non-static inner class, so creating one needs an enclosing instance, as in outer.new
	 * Itemlist().
	 */
	public class Itemlist {

		private String describe;
		private String actType;
		private String voteid;
		private String voteCode;
		private String voteDesc;

		public Itemlist() {
			describe = "";
			actType = "";
			voteid = "";
			voteCode = "";
			voteDesc = "";
		}

	}

}
