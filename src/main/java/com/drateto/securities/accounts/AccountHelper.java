/*
 * Static helpers that turn numeric query codes and account settings into account choices, storage
 * keys, list names and prompts for the current user held by the UserGroup singleton, with ACCInfo
 * supplying saved selections, messages, keywords and flags. resolveAccountState, buildAccountList,
 * selectAccountGroup and getErrorMessage each apply their own grouping of query codes to account
 * type indexes that are passed to UserGroup, and some of them change the selected detail there.
 * The key builders compose prefixes from the user ID, branch id and account of a current detail.
 * checkAccountAndPrompt goes through getAccountDetail and hasAccountDetails and, when a needed
 * certificate is missing, shows a dialog whose button forwards to ForwardDownloadClickListener.
 */
package com.drateto.securities.accounts;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.DratetoLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class AccountHelper {

  /** The stored account kinds of the sub-brokerage (G) and overseas futures (E) lists. */
  public static final String SUB_BROKERAGE = "複委託";
  public static final String FOREIGN_EXCHANGE = "海期";

  /**
   * Compared against input by toListName and hasAccountOfType, so whatever value it holds at call
   * time decides which input maps to the TGLIST name and to type 2.
   */
  public static String tgCode;

  /**
   * Like tgCode, but decides the TELIST name and type 3.
   */
  public static String teCode;

  static {
    tgCode = "";
    teCode = "";
  }

  /**
   * Matching is exact, so only the codes 2, 3, 7, 12, 19 and 20 give true; "2.0" or " 2" give
   * false, and query must not be null.
   */
  public static boolean isListedType(String query) {
    return (query.equals("2")
           || query.equals("3")
           || query.equals("7")
           || query.equals("12")
           || query.equals("19")
           || query.equals("20"));
  }

  /**
   * Returns true, after showing a long toast, when endDate is more than 180 whole days after
   * startDate. Returns false when the span is 180 days or less, when end is before start (negative
   * diff), or when either date fails to parse and the exception is caught. For example a span of
   * 181 days gives true and 180 days gives false.
   */
  public static boolean checkQueryRange(Context context, String startDate, String endDate) {
    boolean tooLong = true;
    Calendar start = new GregorianCalendar();
    Calendar end = new GregorianCalendar();
    SimpleDateFormat sdf = new SimpleDateFormat("");
    GregorianCalendar calendar = null;

    try {
      calendar = new GregorianCalendar();
      start.setTime(sdf.parse(startDate));
      end.setTime(sdf.parse(endDate));

      long time1 = start.getTimeInMillis();
      long time2 = end.getTimeInMillis();
      // The divisor is 86,400,000 ms, which fits in an int; the division truncates partial days,
      // so 180 days and 23 hours gives 180 and passes.
      int diff = (int)((time2 - time1)/(1000*3600*24)); // 中間差多少"天"
      if (diff > 180) {
        Toast.makeText(context, "對帳單僅提供近六個月的查詢!", Toast.LENGTH_LONG).show();
      } else {
        tooLong = false;
      }
    } catch(Exception e) {
      e.printStackTrace();
      return false;
    }

    return tooLong;
  }

  /**
   * Reads the saved selection for key from ACCInfo.accountsSaveSelectOld after
   * ACCInfo.getInstance(); a key with no entry yields 0.
   */
  public static int getMappedIntValue(String key) {
    ACCInfo.getInstance();
    return ACCInfo.accountsSaveSelectOld.get(key) != null
              ? ACCInfo.accountsSaveSelectOld.get(key).intValue()
              : 0;
  }

  /**
   * Builds the server query from entries separated by ";". Each entry is
   * written as its first field, ":" and an account part, followed by "@".
   * @param exclusionFilter entries separated by ";"
   * @return query to server format
   */
  public static String buildAccountQuery(String exclusionFilter) {
    StringBuffer queryString = new StringBuffer();
    String[] preProcessOfQuery = exclusionFilter.split(";");

    for (int i = 0; i < preProcessOfQuery.length; i++) {
      preProcessOfQuery[i] = preProcessOfQuery[i].replace("[", "");
      preProcessOfQuery[i] = preProcessOfQuery[i].replace("]", "");
      // Brackets are removed from the whole entry before splitting, so fields are split on plain
      // commas; each entry needs at least four fields, and a fifth wherever inner[4] is read.
      String inner[] = preProcessOfQuery[i].split(",");

      // The fourth field must contain "(" and a later ")", or substring throws: for "ab(cd:ef)"
      // the part before "(" is "ab" and filterValue is "cd:ef".
      String query = inner[3];
      String isContainAccountName = query.substring(0, query.indexOf("("));
      String filterValue = query.substring(query.indexOf("(") + 1, query.indexOf(")"));
      queryString.append(inner[0]).append(":");
      // This case appends the branch id plus account of the current Securities, FuturesOptions,
      // OverSeasFutures or OverSeasStock detail, picked by filterValue; if no filter branch
      // matches, nothing is appended after the ":".
      if (isContainAccountName.equals("")) {
        String queryNoName = "";
        String filter = filterValue;
        UserGroup grp = UserGroup.getInstance();
        if (filter.equals("")) {
          queryNoName = grp.getCurrentUserInfo().getSCCurrentUDI().getBid()
                            + grp.getCurrentUserInfo().getSCCurrentUDI().getAc();
        } else if (filter.equals("")) {
          queryNoName = grp.getCurrentUserInfo().getFCCurrentUDI().getBid()
                            + grp.getCurrentUserInfo().getFCCurrentUDI().getAc();
        } else if (filter.equals("")) {
          queryNoName = grp.getCurrentUserInfo().getECCurrentUDI().getBid()
                            + grp.getCurrentUserInfo().getECCurrentUDI().getAc();
        } else if (filter.equals("")) {
          queryNoName = grp.getCurrentUserInfo().getGCCurrentUDI().getBid()
                            + grp.getCurrentUserInfo().getGCCurrentUDI().getAc();
        }
        queryString.append(queryNoName);
      } else if (isContainAccountName.equals("")
                 || isContainAccountName.equals("")
                 || isContainAccountName.equals("")) {
        queryString.append("");
      } else {
        if (isContainAccountName.equals("")) {
          String account = inner[4];
          if (inner[4].equals("")) {
            // Here the account falls back to filterValue up to its first ":", so "12345:x" gives
            // "12345"; filterValue then needs a colon or substring throws.
            account = filterValue.substring(0, filterValue.indexOf(":"));
          }
          queryString.append(account);
        } else if(isContainAccountName.equals("")) {
          String account = inner[4];
        } else {
          queryString.append("");
        }
      }
      // Every entry ends with "@", the last one included, so two entries give the form
      // "k1:acct1@k2:acct2@".
      queryString.append("@");
    }
    return queryString.toString();
  }

  /**
   * The stored name is clazz followed by queryName, with clazz left off when null or empty: clazz
   * "C" and queryName "Q" store key under "CQ".
   */
  public static void saveQueryDataKey(String queryName, String clazz, String key) {
    DratetoLog.debug("SetQueryDataKey(" + queryName + "," + clazz + ") == " + key);
    StringBuffer extraKey = new StringBuffer();
    UserGroup grp = UserGroup.getInstance();

    if (!TextUtils.isEmpty(clazz)) {
      extraKey.append(clazz);
    }
    extraKey.append(queryName);

    grp.putQuerySelectData(extraKey.toString(), key);
  }

  /**
   * Builds the "id_bid_ac_" prefix of the current user's account matching the query name.
   * @param queryName
   */
  public static String buildUserPrefix(String queryName) {
    StringBuffer userComplexKey = new StringBuffer();

    UserInfo info = UserGroup.getInstance().getCurrentUserInfo();

    // The first branch whose two substring tests pass picks the FuturesOptions, OverSeasStock,
    // OverSeasFutures or Securities detail, in that order; if that detail is null, or no branch
    // passes, the result is empty.
    if (queryName.contains("") && queryName.contains("")) {
      UserDetailInfo currentUser = info.getFCCurrentUDI();
      if (currentUser != null) {
        // For ID "A1", branch id "9" and account "123" this appends "A1_9_123_"; the trailing
        // underscore separates it from the key that buildPrefixedKey adds.
        userComplexKey.append(info.getID()).append("_")
                      .append(currentUser.getBid()).append("_")
                      .append(currentUser.getAc()).append("_");
      }
    } else if (queryName.contains("") && queryName.contains("")) {
      UserDetailInfo currentUser = info.getGCCurrentUDI();
      if (currentUser != null) {
        userComplexKey.append(info.getID()).append("_")
                      .append(currentUser.getBid()).append("_")
                      .append(currentUser.getAc()).append("_");
      }
    } else if (queryName.contains("") && queryName.contains("")) {
      UserDetailInfo currentUser = info.getECCurrentUDI();
      if (currentUser != null) {
        userComplexKey.append(info.getID()).append("_")
                      .append(currentUser.getBid()).append("_")
                      .append(currentUser.getAc()).append("_");
      }
    } else if (queryName.contains("") && queryName.contains("")) {
      UserDetailInfo currentUser = info.getSCCurrentUDI();
      if (currentUser != null) {
        userComplexKey.append(info.getID()).append("_")
                      .append(currentUser.getBid()).append("_")
                      .append(currentUser.getAc()).append("_");
      }
    }

    return userComplexKey.toString();
  }

  /**
   * Prepends the prefix from buildUserPrefix, so "K" becomes for example "A1_9_123_K"; with no
   * prefix the mask key is returned as it is.
   */
  public static String buildPrefixedKey(String maskKey, String queryName) {
    StringBuffer tempKey = new StringBuffer();

    String userPrefix = buildUserPrefix(queryName);
      if (!TextUtils.isEmpty(userPrefix)) {
        tempKey.append(userPrefix);
      }
    tempKey.append(maskKey);

    return tempKey.toString();
  }

  /**
   * Resolves how the account for a query code is chosen: "MULTI", "SINGLE"
   * or "NO_ACCOUNT"; a single account is selected directly.
   */
  public static String resolveAccountState(String query, boolean autoSelect) {
    UserGroup ug = UserGroup.getInstance();
    // Also the result whenever autoSelect is true, since every other assignment sits inside the
    // !autoSelect block.
    String action = "MULTI";
    String rawQuery = query;

    // A null or empty code is treated as "0" and so takes the type 0 branch.
    if (TextUtils.isEmpty(query)) {
      query = "0";
    }
    // Only the part before the first dot is matched, so "18.2" is handled as "18"; rawQuery keeps
    // the dot for the check in the 16, 18 and 19 branch.
    if (query.indexOf(".") > -1) {
      query = query.substring(0, query.indexOf("."));
    }

    // Branch order matters: codes 11 to 15 and those starting with 16, 17, 18 or 19 are tested
    // before the broader startsWith("1") case. In each branch a null key array gives NO_ACCOUNT,
    // an empty array keeps MULTI, and exactly one key may be selected at once for SINGLE.
    if (!autoSelect) {
      if (query.startsWith("0")) {
        String[] keys = ug.getAccountKeys(0);
        if (keys == null) {
          action = "NO_ACCOUNT";
        } else if (ug.getAccountKeys(0).length == 1) {
          action = selectSingleAccount(0, keys[0]);
        }
      } else if (query.equals("11") || query.equals("12")
                 || query.equals("13") || query.equals("14") || query.equals("15")) {
        String[] keys = ug.getAccountKeys(2);
        if (keys == null) {
          action = "NO_ACCOUNT";
        } else if (ug.getAccountKeys(2).length == 1) {
          // With a single account only code 11 selects it; codes 12 to 15 stay MULTI.
          if (query.equals("11")) {
            action = selectSingleAccount(2, keys[0]);
          }
        }
  
      } else if (query.equals("16") || query.startsWith("18")
                 || query.startsWith("19")) {
        String[] keys = ug.getAccountKeys(3);
        if (keys == null) {
          action = "NO_ACCOUNT";
        } else if (ug.getAccountKeys(3).length == 1) {
          // The account is selected only when the raw code had no dot; for codes starting with 18
          // or 19 it is still selected but the result goes back to MULTI, so only 16 returns
          // SINGLE.
          if (rawQuery.indexOf(".") == -1) {
            action = selectSingleAccount(3, keys[0]);
            if (!query.equals("16")) {
              action = "MULTI";
            }
          }
        }
      } else if (query.startsWith("17")) {
        // Codes starting with 17 never select an account; they only report NO_ACCOUNT when type 3
        // has no keys.
        String[] keys = ug.getAccountKeys(3);
        if (keys == null) {
          action = "NO_ACCOUNT";
        }
      } else if (query.startsWith("1")) {
        String[] keys = ug.getAccountKeys(1);
        // Codes starting with 10 stay MULTI even when type 1 has no keys.
        if (query.startsWith("10")) {
          action = "MULTI";
        } else {
          if (keys == null) {
            action = "NO_ACCOUNT";
          } else if (ug.getAccountKeys(1).length == 1) {
            action = selectSingleAccount(1, keys[0]);
          }
        }
  
      } else if (query.startsWith("4")) {
        String[] keys = ug.getAccountKeys(4);
        if (keys == null) {
          action = "NO_ACCOUNT";
        } else if (ug.getAccountKeys(4).length == 1) {
          action = selectSingleAccount(4, keys[0]);
        }
      } else if (query.startsWith("9")) {
        // Code 9 tests the number of users in the group, not the number of accounts.
        if (ug.getGroup().size() == 1) {
          action = "SINGLE";
        }
      } else if (query.equals("")) {
        action = "SINGLE";
      } else if (!query.startsWith("2") && !query.startsWith("3")
                 && !query.startsWith("5") && !query.startsWith("6")
                 && !query.startsWith("7") && !query.startsWith("8")) {
        // Codes starting with 2, 3, 5, 6, 7 or 8 keep MULTI; any other code reaching this point
        // gets a different value.
        action = "";
      }
    }
    return action;
  }

  /**
   * The key must hold at least one "-", or a_b_c[1] throws: for "9-123" the type's detail is
   * selected with "9" and "123", and any further parts are ignored.
   */
  private static String selectSingleAccount(int type, String key) {
    String[] a_b_c = key.split("[-]");
    UserGroup.getInstance().selectDetailInfo(type, a_b_c[0], a_b_c[1]);
    return "SINGLE";
  }

  public static int countAccountTypes(int merge, AccountsObject accounts) {
    ACCInfo info = ACCInfo.getInstance();
  
    int accountTypes = 0;
    // special case
    if (merge == 100057) {
      accountTypes = 1;
    } else if (merge == 100058) {
      accountTypes++;
    } else {
      if (accounts.getLIST() != null)
        accountTypes++;
      if (accounts.getFOLIST() != null) {
        accountTypes++;
      }
      if (accounts.getGLIST() != null
          && !info.isMultiSecurities())
        accountTypes++;
      if (accounts.getELIST() != null
          && !info.isMultiSecurities())
        accountTypes++;
      if (accounts.getTILIST() != null || accounts.getILIST() != null)
        accountTypes++;
    }
  
    return accountTypes;
  }

  /**
   * The first matching name wins and null is returned when value matches none; tgCode and teCode
   * are read at call time.
   */
  public static String toListName(String value) {
    String listName = null;

    if (value.equals(tgCode)) {
      listName = "TGLIST";
    } else if (value.equals("")) {
      listName = "TFOLIST";
    } else if (value.equals("")) {
      listName = "TLIST";
    } else if (value.equals(teCode)) {
      listName = "TELIST";
    } else if (value.equals("")) {
      listName = "TILIST";
    }

    return listName;
  }

  /**
   * True when the text contains at least one keyword from ACCInfo, false when there is no keyword
   * array. Blank keywords are skipped, since every string contains the empty string and one blank
   * entry would match everything.
   */
  public static boolean matchesAnyKey(String stringHasKey) {
    boolean containsKey = false;
    
    String[] keySet = ACCInfo.getInstance().getAccountKeywords();
    if (keySet != null) {
      for (int i = 0; i < keySet.length; i++) {
        if (TextUtils.isEmpty(keySet[i]))
          continue;
        if (stringHasKey.contains(keySet[i])) {
          containsKey = true;
          break;
        }
      }
    }
    
    return containsKey;
  }

  /**
   * Whether the current user has accounts of the type named by clazz.
   * @param clazz type name
   */
  public static boolean hasAccountOfType(String clazz) {
    // Stays -1 when clazz matches no case and is then passed to getAccountKeys as is.
    int type = -1;
    // A null clazz throws on equals, which is caught here, so the method returns false.
    try {
	    if (clazz.equals("")) type = 0;
	    else if (clazz.equals("")) type = 1;
	    else if (clazz.equals(tgCode)) type = 2;
	    else if (clazz.equals(teCode)) type = 3;
    } catch(Exception e) {
    	e.printStackTrace();
    	return false;
    }
    String[] uids = UserGroup.getInstance().getAccountKeys(type);
    // Any non-null key array, even an empty one, counts as having accounts.
    if (uids == null) {
      return false;
    }
    return true;
  }

  /**
   * Returns the trimmed text between the first "[" and the first "]", or else between "{" and "}",
   * and "0" when server is null, empty or has no closing bracket; "x[ 7 ]" gives "7". With a "]"
   * but no "[", indexOf gives -1 and -1 + 1 is 0, so the text from the start is used.
   */
  public static String extractBracketValue(String server) {
    String bracketValue = "0";

    if (server != null && !server.equals("")) {
      if (server.indexOf("]") != -1) {
        bracketValue = server.substring(
                                      server.indexOf("[") + 1,
                                      server.indexOf("]")).trim();
      } else if (server.indexOf("}") != -1) {
        bracketValue = server.substring(
                                      server.indexOf("{") + 1,
                                      server.indexOf("}")).trim();
      }
    }

    return bracketValue;
  }

  /**
   * Starts with the general no-account message and swaps in the list-specific one for the same
   * exact code groups that buildAccountList uses; any other code, "12.0" included, keeps the
   * general message.
   */
  public static String getErrorMessage(String query) {
    ACCInfo accInfo = ACCInfo.getInstance();
    String errMsg = accInfo.getMessage("NO_ACCOUNT_ERROR_MESSAGE");
    if (query.equals("0") || query.equals("20") || query.equals("2") || query.equals("6") || query.equals("7")) {
      errMsg = accInfo.getMessage("ERR_SULIST_NULL");
    } else if (query.equals("1") || query.equals("3") || query.equals("8") || query.equals("10")) {
      errMsg = accInfo.getMessage("ERR_FULIST_NULL");
    } else if (query.equals("11") || query.equals("12") || query.equals("13") || query.equals("14") || query.equals("15")) {
      errMsg = accInfo.getMessage("ERR_GULIST_NULL");
    } else if (query.equals("16") || query.equals("17") || query.equals("18") || query.equals("19")) {
      errMsg = accInfo.getMessage("ERR_EULIST_NULL");
    }
    return errMsg;
  }

  /**
   * Keys and names come from UserGroup for the type picked by the code group; code 9 uses the user
   * IDs as both key and name, and any other code gives an empty list.
   */
  public static List<AccountItem> buildAccountList(Context context, String queryWord) {
    String[] accountsKey = null;
    String[] accountsName = null;
    UserGroup userGrp = UserGroup.getInstance();
    if (queryWord.equals("0") || queryWord.equals("20") || queryWord.equals("2") || queryWord.equals("6") || queryWord.equals("7")) {
      accountsKey = userGrp.getAccountKeys(context, 0);
      accountsName = userGrp.getAccountNames(context, 0);
    } else if (queryWord.equals("1") || queryWord.equals("3") || queryWord.equals("8") || queryWord.equals("10")) {
      accountsKey = userGrp.getAccountKeys(context, 1);
      accountsName = userGrp.getAccountNames(context, 1);
    } else if (queryWord.equals("11") || queryWord.equals("12") || queryWord.equals("13") || queryWord.equals("14") || queryWord.equals("15")) {
      accountsKey = userGrp.getAccountKeys(context, 2);
      accountsName = userGrp.getAccountNames(context, 2);
    } else if (queryWord.equals("16") || queryWord.equals("17") || queryWord.equals("18") || queryWord.equals("19")) {
      accountsKey = userGrp.getAccountKeys(context, 3);
      accountsName = userGrp.getAccountNames(context, 3);
    } else if (queryWord.equals("9")) {
      accountsKey = userGrp.getUserIDsWithAccounts();
      accountsName = userGrp.getUserIDsWithAccounts();
    }

    List<AccountItem> accounts = new ArrayList<AccountItem>();
    if (accountsKey != null) {
      int i = 0;
      for (String accountKey : accountsKey) {
        String accountName = "";
        // Names are paired with keys by position; when the names array is null or shorter, the
        // default name set above is kept, so three keys and two names leave the third item with
        // that default.
        if (accountsName != null && accountsName.length > i) {
          accountName = accountsName[i];
        }
        accounts.add(new AccountItem(accountKey, accountName));
        i++;
      }
    }

    return accounts;
  }

  /**
   * The code groups follow buildAccountList except that 20 is not in the first group, codes
   * starting with 16, 17 or 18 match by prefix, and unmatched codes, 20 among them, select type 5.
   * Those paths need a "-" in selected, while codes starting with 9 pass the whole string to
   * selectAccount.
   */
  public static void selectAccountGroup(String selected, String queryWord) {
    String[] a_b_c = selected.split("-");
    UserGroup userGrp = UserGroup.getInstance();
    if (queryWord.equals("0") || queryWord.equals("2") || queryWord.equals("6") || queryWord.equals("7")) {
      userGrp.selectDetailInfo(0, a_b_c[0], a_b_c[1]);
    } else if (queryWord.equals("1") || queryWord.equals("3") || queryWord.equals("8") || queryWord.equals("10")) {
      userGrp.selectDetailInfo(1, a_b_c[0], a_b_c[1]);
    } else if (queryWord.equals("11") || queryWord.equals("12") || queryWord.equals("13") || queryWord.equals("14") || queryWord.equals("15")) {
      userGrp.selectDetailInfo(2, a_b_c[0], a_b_c[1]);
    } else if (queryWord.startsWith("16") || queryWord.startsWith("17") || queryWord.startsWith("18") || queryWord.equals("19")) {
      userGrp.selectDetailInfo(3, a_b_c[0], a_b_c[1]);
    } else if (queryWord.startsWith("9")) {
      userGrp.selectAccount(5, selected);
    } else {
      userGrp.selectDetailInfo(5, a_b_c[0], a_b_c[1]);
    }
  }

  /**
   * Copies each item's account field in list order; an empty list gives a zero-length array.
   */
  public static String[] toAccountArray(List<AccountItem> accounts) {
    String[] accountBac;
    if (accounts.isEmpty()) {
      accountBac = new String[0];
    } else {
      accountBac = new String[accounts.size()];
      int i = 0;
      for (AccountItem item : accounts) {
        accountBac[i++] = item.account;
      }
    }
    return accountBac;
  }

  /**
   * Drops everything from the first dot on: "12.50" gives "12", and a value without a dot is
   * returned unchanged.
   */
  public static String stripDecimal(String value) {

    int indexOfDot = value.indexOf(".");
    if (indexOfDot > -1) {
    	value = value.substring(0, value.indexOf("."));
    }
    return value;
  }

  /**
   * The size is in raw pixels, not scaled units; padding is 10 px on the left, top and bottom and
   * none on the right.
   */
  public static void styleTextView(TextView txtView, int size) {
    txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    txtView.setPadding(10, 10, 0, 10);
    txtView.setTextColor(Color.WHITE);
  }

  /**
   * Returns true only when a current detail exists for the type and it either needs no certificate
   * or CertHelper finds one for the product id and user ID. A missing detail gives false with no
   * dialog; a missing certificate gives false and shows the dialog, except for Securities when
   * subscription_caaply is set.
   */
  public static boolean checkAccountAndPrompt(Context context,
                                              UserInfo userInfo,
                                              AccountType accountType,
                                              AccountCallback forward,
                                              DialogBuilderFactory dialogBuilderFactory) {
    boolean ready = true;
    UserDetailInfo udi = getAccountDetail(userInfo, accountType);
  
    if (udi != null) {
      if (isDetailEnabled(udi)) {
        if (!CertHelper.hasCert(context, ACCInfo.getInstance().getTpProdId(), userInfo.getID())) {
          
          ready = false;
          if (accountType != AccountType.Securities 
              || !ACCInfo.getInstance().subscription_caaply) {
            showCaDialog(
                  context,
                  dialogBuilderFactory,
                  forward,
                  userInfo.getID(), 
                  userInfo.getMP());
          }
        }
      }
    } else {
      ready = false;
    }
  
    return ready;
  }

  public static boolean hasAccountDetails(UserInfo userInfo, AccountType accountType) {
    boolean found = false;
    if (userInfo != null) {
      List<UserDetailInfo> info = null;
      // Foundation and HongKangStock have no case, so they leave info null and give false, as do a
      // null userInfo and an empty list.
      switch (accountType) {
        case Securities: {
          info = userInfo.getSCDetails();
        } break;
        case FuturesOptions: {
          info = userInfo.getFCDetails();
        } break;
        case OverSeasStock: {
          info = userInfo.getGCDetails();
        } break;
        case OverSeasFutures: {
          info = userInfo.getECDetails();
        } break;
        case FundTrade: {
          info = userInfo.getICDetails();
        } break;
      }
      if (info != null && !info.isEmpty()) {
        found = true;
      }
    }
    return found;
  }

  public static UserDetailInfo getAccountDetail(UserInfo userInfo, AccountType accountType) {
    UserDetailInfo udi = null;
    // The accountType check also keeps the switch in hasAccountDetails from throwing, since a
    // switch on a null enum throws NullPointerException; the current detail is returned only when
    // the type's detail list is non-empty.
    if (userInfo != null && accountType != null) {
      if (hasAccountDetails(userInfo, accountType)) {
        switch (accountType) {
          case Securities: {
            udi = userInfo.getSCCurrentUDI();
          } break;
          case FuturesOptions: {
            udi = userInfo.getFCCurrentUDI();
          } break;
          case OverSeasStock: {
            udi = userInfo.getGCCurrentUDI();
          } break;
          case OverSeasFutures: {
            udi = userInfo.getECCurrentUDI();
          } break;
          case FundTrade: {
            udi = userInfo.getICCurrentUDI();
          } break;
        }
      }
    }
    return udi;
  }

  public static enum AccountType {
    Securities,
    FuturesOptions,
    Foundation,
    HongKangStock,
    OverSeasStock,
    OverSeasFutures,
    FundTrade;

    /**
     * Tests run in order and the first match wins; no prefix maps to Foundation or HongKangStock,
     * and an unmatched prefix gives null.
     */
    public static AccountType fromPrefix(String prefix) {
        if (prefix.startsWith("") 
            || prefix.startsWith("")
            || prefix.startsWith("")
            || prefix.startsWith("")
            || prefix.startsWith("")
            || prefix.startsWith("")) {
          return Securities;
        }
        if (prefix.startsWith("")
            || prefix.startsWith("")) {
          return FuturesOptions;
        }
        if (prefix.startsWith("")) {
          return OverSeasStock;
        }
        if (prefix.startsWith("")
            || prefix.startsWith("")) {
          return OverSeasFutures;
        }
        if (prefix.startsWith("")) {
          return FundTrade;
        }
        return null;
      }
  }

  /**
   * Whether the account detail requires a certificate.
   */
  private static boolean isDetailEnabled(UserDetailInfo udi) {
    return udi.isNeedCA();
  }

  /**
   * Uses the factory's builder when one is given, else a plain AlertDialog.Builder, and shows the
   * dialog at once, so context must be able to host a dialog. The positive button hands the
   * context, callback, user ID and the value from getMP to ForwardDownloadClickListener.
   */
  private static void showCaDialog(Context context,
                                   DialogBuilderFactory dialogBuilderFactory,
                                   AccountCallback callback,
                                   String id,
                                   String mainPwd) {
    ACCInfo info = ACCInfo.getInstance();
    AlertDialog.Builder builder;
    if (dialogBuilderFactory != null) {
      builder = dialogBuilderFactory.createBuilder(context);
    } else {
      builder = new AlertDialog.Builder(context);
    }
  
    builder.setTitle(info.getMessage("MSG_NOTIFICATION"))
    .setMessage(info.getMessage("CA_NOT_EXIT3"))
    .setPositiveButton(
                     info.getMessage(""),
                     new ForwardDownloadClickListener(info, context, callback, id, mainPwd))
    .show();
  }

}
