/*
 * Processes the manage screen's two messages. Message 1 syncs the screen to the first user in
 * UserGroup: it sets the demo and loggedIn flags and relabels the current login button. When that
 * user is logged in, it also refreshes both lists and pops the back stack if returning from login.
 * Message 2 resets the session: it reloads the home configuration, clears the singletons and
 * connection, rebuilds ACCInfo from AppState and restarts the login helper. It returns true for
 * handled messages and false otherwise.
 */
package com.drateto.trade.account;

import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.TPParameters;
import com.drateto.variable.object.AppState;

import java.util.List;

class SecuritiesManageHandler implements android.os.Handler.Callback {

	final SecuritiesManageFragment fragment;

	SecuritiesManageHandler(SecuritiesManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// isDemoMode ends true only when a first user exists and is logged in; every other
				// path sets it false.
				if (UserGroup.getInstance().getGroup() != null) {
					fragment.userGroup = UserGroup.getInstance();
					List<UserInfo> userList = fragment.userGroup.getGroup();
					if (userList.size() != 0) {
						AppState.isDemoMode = true;
						UserInfo userInfo = userList.get(0);
						SecuritiesManageFragment.loggedIn = userInfo.isLogin();
						if (userInfo.isLogin()) {
							// loginButton stays null until the favourite adapter builds a row, so
							// relabelling is skipped before then.
							if (fragment.loginButton != null) {
								fragment.loginButton.setText(fragment.accInfo.getMessage("LOGOUT"));
								fragment.loginButton.invalidate();
								fragment.loginButton.postInvalidate();
							}
							fragment.oftenAdapter.notifyDataSetChanged();
							fragment.serviceAdapter.notifyDataSetChanged();

							// The flag is cleared before popping so a later refresh does not pop
							// again.
							if (fragment.returningFromLogin) {
								fragment.returningFromLogin = false;
								try {
									fragment.getFragmentManager()
											.popBackStack();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else {
							AppState.isDemoMode = false;
							if (fragment.loginButton != null) {
								fragment.loginButton.setText(fragment.accInfo.getMessage("LOGIN_OK"));
								fragment.loginButton.invalidate();
							}
						}
					} else {
						AppState.isDemoMode = false;
						if (fragment.loginButton != null) {
							fragment.loginButton.setText(fragment.accInfo.getMessage("LOGIN_OK"));
							fragment.loginButton.invalidate();
						}
					}
				} else {
					AppState.isDemoMode = false;
					if (fragment.loginButton != null) {
						fragment.loginButton.setText(fragment.accInfo.getMessage("LOGIN_OK"));
						fragment.loginButton.invalidate();
					}
				}
				return true;

			case 2:
				try {
					fragment.openHomePage();
					UserGroup.clearInstance();
					NetworkManager.getInstance().removeTpServers();
					AccountLoginAdapter.getInstance().resetConnected();
					// ACCInfo is reset and fetched again, then refilled from the message property
					// file and AppState. The fragment's reference is replaced so later reads see
					// the new instance.
					ACCInfo.reset();
					fragment.accInfo = ACCInfo.getInstance();
					fragment.accInfo.clearMessages();
					fragment.accInfo.putMessage("acc_message.property");
					fragment.accInfo.setMultiSecurities(true);
					fragment.accInfo.setTpProdId(AppState.prodId);
					fragment.accInfo.setTpUniqueId(AppState.uniqueId);
					fragment.accInfo.setSimpleSn(AppState.getSn());
					// pid uses the same "G:" prefix as the per-broker login, here with the app's
					// own product ID.
					fragment.flowSettings.pid = "G:" + AppState.prodId;
					fragment.itpLoginHelper.retry();

					UserGroup.clearInstance();
					StrategyInfo.clearInstance();
					TPParameters.clearInstance();
					AccountsTabFragment
							.clearTabState(fragment.getActivity());
					fragment.accInfo.setTwcaGenkey(false);
					// Reads the group the fragment still holds, obtained before the clearInstance
					// calls, and marks its first user logged out.
					List<UserInfo> userInfos = fragment.userGroup.getGroup();
					if (userInfos.size() != 0) {
						UserInfo userInfo = userInfos.get(0);
						userInfo.setLogin(false);
					}
					fragment.oftenAdapter.notifyDataSetChanged();
					fragment.serviceAdapter.notifyDataSetChanged();
					fragment.itpLoginHelper.notifyUpdate();
					// Popping here covers a back press made while not logged in, which message 1
					// does not pop.
					if (fragment.returningFromLogin) {
						fragment.returningFromLogin = false;
						fragment.getFragmentManager().popBackStack();
					}

				} catch (Exception e) {
					// Any exception stops the remaining steps and reports the message as
					// unhandled.
					e.printStackTrace();
					return false;
				}
				return true;
		}
		// Other message codes are not handled.
		return false;
	}
}
