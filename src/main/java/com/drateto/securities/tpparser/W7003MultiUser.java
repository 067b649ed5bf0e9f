/*
 * Splits one login reply into one UserInfo per distinct ID: the header's personal ID plus the id
 * of each account row. It reuses parseUserInfo for the header and account rows and builds each
 * per-ID user with buildUserInfo. It fills the UserGroup and passes the leftover rows to
 * parseLines only when slot 0 is empty.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;

public class W7003MultiUser extends W7003{
	
	@Override
	public boolean parseText(Context context, TpResponse response, String text){
		UserGroup ug = UserGroup.getInstance();

		UserInfo ui = new UserInfo();
		ui.setMP(ug.getUserPW());

		String[] rows = text.split("\r\n");

		UserInfo singleUser = parseUserInfo(response, rows);

		int bodyStartLine = getParsedCount();

		//所有身分證，取得所有帳號後分析成多個UserInfo
		StringBuffer allid = new StringBuffer();
		// The IDs form a comma list that starts with the personal ID and appends each detail id
		// not yet contained in it; personal ID "A1" with detail ids "A1", "B2", "B2" gives
		// "A1,B2", so two users.
		allid.append(singleUser.getPersonalID());
		for(int i = 0; i < singleUser.getAllDetails().size(); ++i){
			if(!allid.toString().contains(singleUser.getAllDetails().get(i).getId()))
				allid.append("," + singleUser.getAllDetails().get(i).getId()); 
		}
		String allUsers[] = allid.toString().split(",");
		UserInfo[] ag = new UserInfo[allUsers.length];

		boolean isMulti = false;  		//是否多個User
		boolean isSomeID = false;
		if(allUsers.length > 1)
			isMulti = true;
		// An ID starting with "AP", in any case, makes buildUserInfo give the header's own ID no
		// account rows.
		if(singleUser.getPersonalID().substring(0, 2).equalsIgnoreCase("AP"))
			isSomeID = true;

		if(isMulti) {
			for(int i = 0; i < allUsers.length; ++i) {
				ag[i] = buildUserInfo(context, singleUser, allUsers[i], isSomeID);
			}
			singleUser.resetGroups();
		}
		
		if(ug.getUserInfo(0)==null){
			// Same as isMulti && !isSomeID: slot 0 gets the user built for the header ID, and
			// otherwise the unsplit singleUser.
			if(isMulti && !(isMulti && isSomeID)) {
				ug.insertUserInfo(0, ag[0]);   	//取第一個
			} else {
				ug.insertUserInfo(0, singleUser);
			}

			// 其餘資料行交由共用解析
			String[] p = new String[rows.length - bodyStartLine];

			for(int i=0;i<p.length;i++){
				p[i] = rows[bodyStartLine];
				bodyStartLine++;
			}

			parseLines(context, response, p, new AccountsObject(), TPParameters.getInstance());//執行完W7003後取得欄位資料

			//把classified UserInfo加進UserGroup
			if(isMulti) {
				// Slot 0 was filled above, so the other users start at index 1; for an "AP" ID the
				// user built at index 0 is not inserted.
				for(int i = 1; i < allUsers.length; ++i) {
					ug.insertUserInfo(i, ag[i]);
				}
				//重新設定第一個UserInfo的憑證類型
				if(!isSomeID) {
					UserInfo ui_1st = ug.getUserInfo(0);
					String ui_cacode = CertManager.getStoredCaType(context, ACCInfo.getInstance().getTpProdId(), ui_1st.getID());
					ui_1st.setCAType(ui_cacode);
				}
			}
		} 


		singleUser.refreshSelections();
		response.status = response.okStatus;

		return true;
	}

	/**
	 * Collects the account rows whose id equals allUser, and the last non-empty user name among
	 * them becomes the name. Without isSome, the user built for the header's personal ID also
	 * copies the header fields; with isSome, rows are added only for IDs other than the personal
	 * one.
	 */
	protected UserInfo buildUserInfo(Context context, UserInfo ui, String allUser, boolean isSome) {
		UserInfo nui = new UserInfo();
		nui.setID(allUser);
		nui.setMP(UserGroup.getInstance().getUserPW());
		//憑證類別
		String cacode = CertManager.getStoredCaType(context, ACCInfo.getInstance().getTpProdId(), allUser);
		nui.setCAType(cacode);
		nui.setLogin(true);

		for(int i = 0; i < ui.getAllDetails().size(); ++i) {
			UserDetailInfo udi = ui.getAllDetails().get(i);
			String idtfID = udi.getId();
			if(allUser.equals(idtfID)) {
				if(!isSome) {
					nui.addDetail(udi);
					if(!udi.getUserName().equals(""))
						nui.setNameTest(udi.getUserName());

					//把多個ID(多User)相同資料帶到目標UserInfo上
					if (allUser.equals(ui.getPersonalID())) {
						nui.setMACount(ui.getMACount()); 
						nui.setFirst(ui.isFirst());
						nui.setCertStatus(ui.getCertStatus());
						nui.setMSG(ui.getMSG());
						nui.setIP(ui.getIP());
						nui.setDate(ui.getDate());
						nui.setSex(ui.getSex());
						nui.setPersonalID(ui.getPersonalID());
						nui.setKey(ui.getKey());
						nui.setCACode(ui.getCACode());
						nui.setBirthday(ui.getBirthday());
					}
				} else {
					if((isSome) && !allUser.equals(ui.getPersonalID())) {
						nui.addDetail(udi);
						if(!udi.getUserName().equals(""))
							nui.setNameTest(udi.getUserName());
					}
				}
			}
		}


		return nui;
	}

}
