package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;

/**
 * Adds a logged-in user built from a one-line reply. The line's tagged fields fill a
 * UserDetailInfo, and the account type and password come from files stored under fixed names. The
 * result is registered with the UserGroup singleton under the account taken from tag 1. Calls must
 * go in order: context is set before parseUserDetail reads a file through it, and account is set
 * there before the group uses it.
 */
public class MultikeyInfoParser extends AbstractTpParser {
    /**
     * Set from tag 1 during parseUserDetail and kept across calls, so a reply without tag 1 reuses
     * the earlier value, or null on the first call.
     */
    private String account;
    private Context context;

    @Override
    public boolean parseText(Context context, TpResponse response, String source) {

        this.context = context;
        UserInfo userInfo = new UserInfo();

        String[] enquiryTokens = source.split("\r\n");
        // Replies with more than one CRLF line are ignored. An empty reply still splits into one
        // element and is added as a user with no parsed fields.
        if (enquiryTokens != null && enquiryTokens.length == 1) {

            String password = FileStore.decodeUtf8Trimmed(FileStore.loadFile(context, "FbsAddMultikeyMP"));
            UserDetailInfo detailInfo = parseUserDetail(enquiryTokens[0]);
            // Every account added here is marked as needing CA.
            detailInfo.setNeedCA(true);
            userInfo.addDetail(detailInfo);
            userInfo.refreshSelections();
            UserGroup group = UserGroup.getInstance();
            group.setUserID(account);
            group.setUserPW(password);
            group.applyCredentials(userInfo, true);
            userInfo.setLogin(true);
            group.addUserInfo(userInfo);

        }

        return true;
    }

    private UserDetailInfo parseUserDetail(String userDetailStr){

        // fields are separated by "|>" and start with a one-character tag
        String[] detailTokens = userDetailStr.split("[|]>");

        UserDetailInfo detailInfo = new UserDetailInfo();
        StringBuffer sb = new StringBuffer();

        for(int i=0;i<detailTokens.length;i++){
            // Empty segments, such as the one before a leading "|>", are skipped.
            if(detailTokens[i].length()>0){
                if(sb.length()>0){
                    sb.delete(0,sb.length());
                }

                // The buffer is cleared and refilled for each segment, so it always holds only the
                // current trimmed segment.
                sb.append(detailTokens[i].trim());
                if(sb.toString().startsWith("0"))
                    detailInfo.setUserName(sb.substring(1,sb.length()));
                else if(sb.toString().startsWith("1")) {
                    detailInfo.setId(sb.substring(1, sb.length()));
                    // Tags 2, 3 and 4 are trimmed again after the tag is removed; tags 0 and 1
                    // keep any spaces between the tag and the value.
                    account = sb.substring(1, sb.length()).toString();
                }
                else if(sb.toString().startsWith("2"))
                    detailInfo.setBid(sb.substring(1, sb.length()).trim());
                else if(sb.toString().startsWith("3"))
                    detailInfo.setAc(sb.substring(1,sb.length()).trim());
                else if(sb.toString().startsWith("4"))
                    ACCInfo.getInstance().ServerCHKCODE = sb.substring(1,sb.length()).trim();
            }
        }

        // Read after the loop, so the stored account type is applied whatever fields the reply
        // contains.
        String accTp = FileStore.decodeUtf8Trimmed(FileStore.loadFile(context, "FbsAddMultikeyAccountType"));

        detailInfo.setType(accTp);

        return detailInfo;
    }
}
