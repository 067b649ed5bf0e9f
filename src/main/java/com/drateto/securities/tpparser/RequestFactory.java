/*
 * Maps a request id to the parser that reads its reply. Every call first clears the shared
 * ServerCHKCODE. The ids are tested in order: some need an exact match, some a prefix, some ignore
 * case. The first match wins, and an unmatched id returns null.
 */
package com.drateto.securities.tpparser;

import com.drateto.securities.object.ACCInfo;

public class RequestFactory {
	
	public static ParserCallback create(String requestId){
		// Cleared even when null is returned. A null requestId throws NullPointerException on the
		// first equals.
		ACCInfo.getInstance().ServerCHKCODE = "";
		// Ids up to W3007 must match exactly, including case.
		if(requestId.equals("GETCA")){
			return new CertParser();
		}
		else if(requestId.equals("GETCAEX")){
			return new CaexParser();
		}
		else if(requestId.equals("W9901")){
			return new PairListParser();
		}
		else if(requestId.equals("W9906")){
			return new RowListParser();
		}
		else if (requestId.equals("GETFILE")) {
			return new BinaryParser();
		}
		else if(requestId.equals("W3099")){
			return new InventoryParser();
		}
		else if(requestId.equals("W7003")){
			// The W7003 parser depends on the account state: multi-account management and the
			// broker code pick one of four classes.
			if(ACCInfo.getInstance().isMultiAccountManage()){
				return ACCInfo.getInstance().getBrokerCode().equals("TSS") ? new TSSW7003MultiUser() : new W7003MultiUser();
			}else {
				return ACCInfo.getInstance().getBrokerCode().equals("TTB") ? new TTBW7003() : new W7003();
			}
		}
		else if(requestId.equals("W7005")){
			return new ParseUserInfoResponse();
		}
		else if(requestId.equals("W7006")){
			return new MultikeyInfoParser();
		}
		else if(requestId.equals("W3007")){
			return new StockLoanParser();
		}
		else if(requestId.startsWith("TWCACHKCN")){
			return new TwcaCheckCnParser();
		}
		else if(requestId.startsWith("TWCACHK")){
			return new TwcaCheckParser();
		}
		else if(requestId.startsWith("TWCARENEW")){
			return new TwcaRenewParser();
		}
		else if(requestId.startsWith("TWCAREG")){
			return new TwcaRegisterParser();
		}
		else if(requestId.startsWith("TWCAAPPLY")){
			return new TwcaApplyParser();
		}
		else if(requestId.startsWith("FSCAREG")){
			return new PairFieldParser();
		}
		else if(requestId.startsWith("FSCAUPLOAD") || requestId.startsWith("FSUPLOAD")){
			return new StringParser();
		}
		else if(requestId.startsWith("FSCAAPPLY")){
			return new RawTextParser();
		}
		else if(requestId.startsWith("FSCARENEW")){
			return new ValueParser();
		}
		else if(requestId.startsWith("FSCACHK")){
			return new ItemFieldParser();
		}
		else if(requestId.startsWith("CHCACHK")){
			return new ChcaCheckParser();
		}
		else if(requestId.startsWith("CHCAAPPLY")){
			return new FieldPairParser();
		}
		else if(requestId.startsWith("CHCARENEW")){
			return new FieldPairParser();
		}
		else if(requestId.startsWith("CHCAREGCA")){
			return new DualFieldParser();
		}
		else if(requestId.toUpperCase().equals("W6701")){
			return new ParseListResponse();
		}
		else if(requestId.toUpperCase().startsWith("W6702")){
			return new ParseDetailResponse();
		}
		else if (requestId.toUpperCase().startsWith("W6600")) {
			return new ParseAccountSettingsResponse();
		}
		else if (requestId.toUpperCase().equals("W9902")) {
			return new PassThroughParser();
		}
		else if (requestId.toUpperCase().equals("W9903") || requestId.toUpperCase().equals("W9907")) {
			return new W9903Parser();
		}
		else if (requestId.toUpperCase().equals("YTSCA")) {
			return new ParamPairParser();
		}
		else if (requestId.toUpperCase().equals("W4001")) {
			return new AlertParser();
		}
		else if (requestId.toUpperCase().equals("WARN")) {
			return new MessageParser();
		}
		else if (requestId.equalsIgnoreCase("WT0002")) {
			return new WT0002();
		}
		else if (requestId.toUpperCase().equals("W7777")) {
			return new AccountInfoParser();
		}
		else if (requestId.toUpperCase().equals("WTMSG")) {
			return new ActiveReportParser();
		}
		else if (requestId.toUpperCase().equals("W10002")){
			return new CsRankParser();
		}
		else if(requestId.toUpperCase().startsWith("QRYWEB")){
			return new AccountListParser();
		}
		else if(requestId.equals("W9904")){
			return new KeyMapParser();
		}
		else if(requestId.equalsIgnoreCase("W1000")){
			return new MultiLineParser();
		}
		else if(requestId.equalsIgnoreCase("W7002")){
			return new ParseMessageResponse();
		}
		else if(requestId.toUpperCase().startsWith("W")){
			return new AccountsParser();
		}
		else{
			return null;
		}
	}
}
