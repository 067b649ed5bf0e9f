/*
 * Carries the account, meeting date and stock of a vote being submitted, plus a list of vote
 * strings that starts empty. The other public fields start null.
 */
package com.drateto.securities.vote.object;

import java.util.ArrayList;

public class VoteFixItem {

	public String accountNo;
	public String meetingDate;
	public String stockId;

	public ArrayList<String> vote = new ArrayList<>();

	/**
	 * Both inner classes are non-static, declare private fields and have no accessors, so outside
	 * code cannot read what their constructors set.
	 */
	public class PersonData {

		private String type;
		private String accountNo;
		private String name;
		private String identifierNo;
		private String identityTypeCode;
		private String corporateRepresentative;
		private String weightedVotes;

		public PersonData(){
			type="";
			accountNo="";
			name="";
			identifierNo="";
			identityTypeCode="";
			corporateRepresentative="";
			weightedVotes="";
		}
	}

	public class voteResult {

		private String type;
		private String accountNo;
		private String weightedVotes;

		public voteResult(){
			type="";
			accountNo="";
			weightedVotes="";
		}

	}
}
