/*
 * Turns a decoded text response into an AccountsObject for display plus a TPParameters settings
 * object, and stores the result on the TpResponse. parse optionally drops a leading header,
 * decodes the bytes as UTF-8 and passes the text to parseText; that method returns false here and
 * is protected, so a subclass override supplies the text handling and can call the shared
 * parseLines routine. parseLines walks the lines in order and dispatches on prefix: "@" lines go
 * to parseAtCommand, "#" lines to parseHashLine, which fills TPParameters, and "KEY=value" lines
 * set fields or build row tables through splitRows and parseButtons. The order of lines matters,
 * because an "@" line only patches rows of tables parsed before it. finalizeRows runs once after
 * the loop, and then the object becomes response.data.
 */
package com.drateto.securities.tpparser;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper;
import com.drateto.securities.object.AccountMenuHelper.MenuItem;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.WebButton;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.RawDataHelper;
import com.drateto.securities.utility.TPParameters;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Set;

public abstract class AbstractTpParser implements ParserCallback {
    /**
     * When true, parse removes the first 11 bytes before decoding. Starts as true and can be
     * changed either directly or through setDecrypt before parse is called.
     */
    public boolean decrypt = true;
    private final int firstCode = 1;
    private final int secondCode = 2;

    @Override
    public void setDecrypt(boolean decrypt) {
        this.decrypt = decrypt;
    }

    @Override
    public boolean parse(Context context, TpResponse response, byte[] body) {
        // Skip the 11-byte header before decoding the body
        if (this.decrypt) {
            // Passes offset 11 and the remaining length body.length - 11, so the copy covers byte
            // 11 through the end of the array.
            body = FileStore.copyRange(body, 11, body.length - 11);
        }
        // The whole array is decoded from offset 0, and parseText's boolean becomes the result of
        // parse.
        return parseText(context, response, FileStore.decodeUtf8RangeTrimmed(body, 0, body.length));
    }

    /**
     * Returns false, meaning nothing was handled, unless a subclass overrides it.
     */
    protected boolean parseText(Context context, TpResponse response, String bodyText) {
        return false;
    }

    /**
     * Fills object and param in place from the lines, which are expected in server order, and sets
     * response.data to either object or a JSON parse result.
     */
    protected void parseLines(Context context, TpResponse response, String[] lines, AccountsObject object, TPParameters param) {
        DratetoLog.debug("==================== Start parse TP [" + response.command + "] ======================");
        // The JSON route is taken only when the broker code is "CAP", there are at least two
        // lines, and the second line contains "JSON". In that case only lines[1] is parsed, object
        // and param are not touched, finalizeRows is skipped, and response.data holds the JSON
        // parser's result instead of object.
        if (ACCInfo.getInstance().getBrokerCode().equals("CAP") && lines.length > 1 && !TextUtils.isEmpty(lines[1]) && lines[1].contains("JSON")) {
            JsonResultParser jsonResultParser = new JsonResultParser(context);
            response.data = jsonResultParser.parseResponse(lines[1]);
        } else {
            for (int ii = 0; ii < lines.length; ii++) {
                DratetoLog.debug(lines[ii]);
                // The menu check is independent of the prefix chain below, so one line can feed
                // the menu helper and still be dispatched. Menu lines are recorded before any
                // later "@" line looks up items with findItem.
                if (AccountMenuHelper.isMenuLine(lines[ii])) {
                    object.getMenuHelper().addMenuLine(lines[ii]);
                }
                // Only the first matching prefix is applied. Each key prefix includes its "=", so
                // "RELOADSEC=..." never matches "RELOAD=" and "HTMLMSG=..." never matches "HTML=".
                // Lines that match no prefix are ignored.
                if (lines[ii].startsWith("@")) {
                    parseAtCommand(object, lines[ii]);
                } else if (lines[ii].startsWith("#")) {
                    parseHashLine(lines[ii], param);
                } else if (lines[ii].startsWith("{")) {
                    // Takes the name between the first "{" and the first "}", and the value after
                    // the first "=", both trimmed. For example, "{ACC} = 12" calls
                    // setAccVar("ACC", "12"). The line needs both a "}" and an "=". PWCENTER keeps
                    // the raw text of the last such line.
                    param.setAccVar(lines[ii].substring(lines[ii].indexOf("{") + 1, lines[ii].indexOf("}")).trim(), lines[ii].substring(lines[ii].indexOf("=") + 1).trim());
                    object.PWCENTER = lines[ii];
                } else if (lines[ii].startsWith("%")) {
                    // The sub-list key is the text before the first "=", with the "%" kept. For
                    // example, "%A=x,y;z,w" is stored under "%A" as rows [x,y,null] and
                    // [z,w,null].
                    String command = lines[ii].substring(0, lines[ii].indexOf("="));
                    object.putSubList(command, splitRows(lines[ii], command + "="));
                } else if (lines[ii].startsWith("CODE=")) {
                    // replaceFirst takes a regex, but these prefixes hold no metacharacters, so it
                    // removes the literal prefix, which startsWith guarantees is at the start.
                    object.setCODE(lines[ii].replaceFirst("CODE=", ""));
                } else if (lines[ii].startsWith("MSG=")) {
                    object.setMSG(lines[ii].replaceFirst("MSG=", ""));
                } else if (lines[ii].startsWith("CAP=")) {
                    object.setCAP(lines[ii].replaceFirst("CAP=", ""));
                } else if (lines[ii].startsWith("CSS=")) {
                    object.setCSS(lines[ii].replaceFirst("CSS=", ""));
                } else if (lines[ii].startsWith("MSGACT=")) {
                    object.setMSGACT(lines[ii].replaceFirst("MSGACT=", ""));
                } else if (lines[ii].startsWith("NEWPAGE=")) {
                    object.setNEWPAGE(lines[ii].replaceFirst("NEWPAGE=", ""));
                } else if (lines[ii].startsWith("RELOAD=")) {
                    object.setRELOAD(lines[ii].replaceFirst("RELOAD=", ""));
                } else if (lines[ii].startsWith("RELOADSEC=")) {
                    object.setRELOADSEC(lines[ii].replaceFirst("RELOADSEC=", ""));
                } else if (lines[ii].startsWith("MSGACTSECS=")) {
                    object.setMSGACTSECS(lines[ii].replaceFirst("MSGACTSECS=", ""));
                } else if (lines[ii].startsWith("STKLST=")) {
                    object.setSTKLST(lines[ii].replaceFirst("STKLST=", ""));
                } else if (lines[ii].startsWith("IBT=")) {
                    object.setIBT(lines[ii].replaceFirst("IBT=", ""));
                } else if (lines[ii].startsWith("URL=")) {
                    object.setURL(lines[ii].replaceFirst("URL=", ""));
                } else if (lines[ii].startsWith("URLMODE=")) {
                    object.setURLMODE(lines[ii].replaceFirst("URLMODE=", ""));
                } else if (lines[ii].startsWith("ARELOAD=")) {
                    object.setARELOAD(lines[ii].replaceFirst("ARELOAD=", ""));
                } else if (lines[ii].startsWith("ARELOADURL=")) {
                    object.setARELOADURL(lines[ii].replaceFirst("ARELOADURL=", ""));
                } else if (lines[ii].startsWith("ARELOADSCRIPT=")) {
                    object.setARELOADSCRIPT(lines[ii].replaceFirst("ARELOADSCRIPT=", ""));
                } else if (lines[ii].startsWith("LIST=")) {
                    // The LIST flag is set even when splitRows yields no rows.
                    object.setList(true);
                    object.setLIST(splitRows(lines[ii], "LIST="));
                } else if (lines[ii].startsWith("NLIST=")) {
                    object.setNLIST(splitRows(lines[ii], "NLIST="));
                } else if (lines[ii].startsWith("NFOLIST=")) {
                    object.setNFOLIST(splitRows(lines[ii], "NFOLIST="));
                } else if (lines[ii].startsWith("NGLIST=")) {
                    object.setNGLIST(splitRows(lines[ii], "NGLIST="));
                } else if (lines[ii].startsWith("NELIST=")) {
                    object.setNELIST(splitRows(lines[ii], "NELIST="));
                } else if (lines[ii].startsWith("DLG=")) {
                    // DLG is kept as one unsplit string wrapped in a one-element array, unlike the
                    // list keys.
                    object.setDLG(new String[]{lines[ii].replaceFirst("DLG=", "")});
                } else if (lines[ii].startsWith("TLIST=")) {
                    object.setTLIST(splitRows(lines[ii], "TLIST="));
                } else if (lines[ii].startsWith("FOLIST=")) {
                    object.setFOLIST(splitRows(lines[ii], "FOLIST="));
                } else if (lines[ii].startsWith("TFOLIST=")) {
                    object.setTFOLIST(splitRows(lines[ii], "TFOLIST="));
                } else if (lines[ii].startsWith("GLIST=")) {
                    object.setGLIST(splitRows(lines[ii], "GLIST="));
                } else if (lines[ii].startsWith("TGLIST=")) {
                    object.setTGLIST(splitRows(lines[ii], "TGLIST="));
                } else if (lines[ii].startsWith("ELIST=")) {
                    object.setELIST(splitRows(lines[ii], "ELIST="));
                } else if (lines[ii].startsWith("TELIST=")) {
                    object.setTELIST(splitRows(lines[ii], "TELIST="));
                } else if (lines[ii].startsWith("ILIST=")) {
                    object.setILIST(splitRows(lines[ii], "ILIST="));
                } else if (lines[ii].startsWith("TILIST=")) {
                    object.setTILIST(splitRows(lines[ii], "TILIST="));
                } else if (lines[ii].startsWith("FOUND=")) {
                    object.setFUND(splitRows(lines[ii], "FOUND="));
                } else if (lines[ii].startsWith("HKSTK=")) {
                    object.setHKSTK(splitRows(lines[ii], "HKSTK="));
                } else if (lines[ii].startsWith("STKLIST=")) {
                    object.setStkList(true);
                    object.setSTKLIST(splitRows(lines[ii], "STKLIST="));
                } else if (lines[ii].startsWith("MENU=")) {
                    object.setMenu(true);
                    object.setMENU(splitRows(lines[ii], "MENU="));
                } else if (lines[ii].startsWith("BTN=")) {
                    // parseWebButtons builds the WebButton group that setButtonLink later
                    // searches, and parseButtons then replaces the BTN row table.
                    object.parseWebButtons(lines[ii]);
                    parseButtons(object, lines[ii]);
                } else if (lines[ii].startsWith("HTML=")) {
                    object.setHtml(true);
                    // HTML sets both the flag and the text; HTMLMSG below sets only the text and
                    // leaves the flag as it was.
                    object.setHTML(lines[ii].substring(lines[ii].indexOf("=") + 1));
                } else if (lines[ii].startsWith("HTMLMSG=")) {
                    object.setHTML(lines[ii].substring(lines[ii].indexOf("=") + 1));
                } else if (lines[ii].startsWith("PTN=")) {
                    object.setPtn(true);
                    object.setPTN(lines[ii].substring(lines[ii].indexOf("=") + 1));
                } else if (lines[ii].startsWith("DATA=")) {
                    object.setDATA(lines[ii].substring(lines[ii].indexOf("=") + 1));
                } else if (lines[ii].startsWith("Au=") || lines[ii].startsWith("Ad=")) {
                    String[] values = new String[]{lines[ii].substring(0, lines[ii].indexOf("=")), lines[ii].substring(lines[ii].indexOf("=") + 1)};
                    if (object.getBTN() != null) {
                        String[][] data = object.getBTN();
                        for (int jj = 0; jj < data.length; jj++) {
                            if (isSameValue(data[jj][1], values[0])) {
                                data[jj][1] = values[1];
                                setButtonLink(object, values[0], data[jj][1]);
                                break;
                            }
                        }
                        object.setBTN(data);
                    }
                } else if (lines[ii].startsWith("KEY=")) {
                    String key = lines[ii].substring(lines[ii].indexOf("=") + 1);
                    // Writes into the shared user-info singleton, so the key outlives this
                    // response object.
                    UserGroup.getInstance().getUserInfo().setKey(key);
                } else if (lines[ii].startsWith("CHKCODE=")) {
                    // Stored on the ACCInfo singleton rather than on object, so later responses
                    // see it too.
                    ACCInfo.getInstance().ServerCHKCODE = lines[ii].substring(lines[ii].indexOf("=") + 1);
                }
            }
            // Runs after the loop so the LIST filter sees the complete table, including column 2
            // values filled by "@" lines.
            finalizeRows(object);
            response.data = object;
        }
        DratetoLog.debug("==================== End parse TP [" + response.command + "] ======================");
    }

    private String[][] splitRows(String line, String prefix) {
        String[] rows = line.replaceFirst(prefix, "").split(";");
        ArrayList<String[]> values = new ArrayList<String[]>();
        for (int ii = 0; ii < rows.length; ii++) {
            String[] value = new String[3];
            try {
                value[0] = rows[ii].substring(0, rows[ii].indexOf(","));
                value[1] = rows[ii].substring(rows[ii].indexOf(",") + 1, rows[ii].length());
                values.add(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String[][] tp = values.toArray(new String[0][]);
        return tp;
    }

    /**
     * Unlike splitRows, each row is split on every comma, so a row keeps as many fields as it has
     * commas plus one. For example, "BTN=Buy,Au,x;Sell,Ad,y" gives [Buy,Au,x] and [Sell,Ad,y].
     * applyValueToRows writes index 2 of a matching row, so any row it can match needs at least
     * three fields.
     */
    private void parseButtons(AccountsObject object, String line) {
        String[] rows = line.replaceFirst("BTN=", "").split(";");
        String[][] sets = new String[rows.length][3];
        for (int ii = 0; ii < rows.length; ii++) {
            sets[ii] = rows[ii].split(",");
        }
        object.setBTN(sets);
    }

    /**
     * Every "@" line must contain "=". The name before it, with "@" kept, becomes a link function,
     * the command of the matching menu item, and the column 2 value of matching table rows.
     * AGREESIGN and W3116 lines are also stored on their own fields before that shared handling.
     */
    private void parseAtCommand(AccountsObject object, String line) {
        if (line.startsWith("@AGREESIGN")) {
            object.setAGREESIGN(line.replaceFirst("@AGREESIGN=", ""));
        }
        if (line.startsWith("@W3116")) {
            object.setW3116(line.replaceFirst("@W3116=", ""));
        }
        // Splits at the first "=" only. For example, "@W1=a=b" gives name "@W1" and value "a=b".
        String[] data = new String[]{line.substring(0, line.indexOf("=")), line.substring(line.indexOf("=") + 1)};
        object.putLinkFunc(data[0], data[1]);
        MenuItem item = object.getMenuHelper().findItem(data[0]);
        if (item != null) {
            item.itemCommand = data[1];
        }
        applyValueToRows(object, data);
    }

    private void applyValueToRows(AccountsObject object, String[] data) {
        int jj;
        if (object.getLIST() != null) {
            String[][] tp = object.getLIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setLIST(tp);
                    break;
                }
            }
        }

        if (object.getTLIST() != null) {
            String[][] tp = object.getTLIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setTLIST(tp);
                    break;
                }
            }
        }

        if (object.getFOLIST() != null) {
            String[][] tp = object.getFOLIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setFOLIST(tp);
                    break;
                }
            }
        }

        if (object.getTFOLIST() != null) {
            String[][] tp = object.getTFOLIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setTFOLIST(tp);
                    break;
                }
            }
        }

        if (object.getGLIST() != null) {
            String[][] tp = object.getGLIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setGLIST(tp);
                    break;
                }
            }
        }

        if (object.getTGLIST() != null) {
            String[][] tp = object.getTGLIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setTGLIST(tp);
                    break;
                }
            }
        }

        if (object.getELIST() != null) {
            String[][] tp = object.getELIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setELIST(tp);
                    break;
                }
            }
        }

        if (object.getTELIST() != null) {
            String[][] tp = object.getTELIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setTELIST(tp);
                    break;
                }
            }
        }

        if (object.getILIST() != null) {
            String[][] tp = object.getILIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setILIST(tp);
                    break;
                }
            }
        }

        if (object.getTILIST() != null) {
            String[][] tp = object.getTILIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setTILIST(tp);
                    break;
                }
            }
        }

        // Sub-list arrays are changed through the enumeration's elements, and no setter is called
        // here, unlike the named tables above.
        if (object.hasSubList()) {
            Enumeration allSubjectValues = object.getSubListElements();
            while (allSubjectValues.hasMoreElements()) {
                String[][] tp = (String[][]) allSubjectValues.nextElement();
                for (jj = 0; jj < tp.length; jj++) {
                    if (tp[jj][1].equals(data[0])) {
                        tp[jj][2] = data[1];
                        break;
                    }
                }
            }
        }

        if (object.getFUND() != null) {
            String[][] tp = object.getFUND();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setFUND(tp);
                    break;
                }
            }
        }

        if (object.getHKSTK() != null) {
            String[][] tp = object.getHKSTK();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setHKSTK(tp);
                    break;
                }
            }
        }

        if (object.getSTKLIST() != null) {
            String[][] tp = object.getSTKLIST();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setSTKLIST(tp);
                    break;
                }
            }
        }

        if (object.getMENU() != null) {
            String[][] tp = object.getMENU();
            for (int ii = 0; ii < tp.length; ii++) {
                if (tp[ii][1].equals(data[0])) {
                    tp[ii][2] = data[1];
                    object.setMENU(tp);
                    break;
                }
            }
        }

        // BTN is handled last because a match returns at once, after also updating the linked
        // WebButton.
        if (object.getBTN() != null) {
            String[][] tp = object.getBTN();
            for (int ii = 0; ii < tp.length; ii++) {
                if (isSameValue(tp[ii][1], data[0])) {
                    tp[ii][2] = data[1];
                    object.setBTN(tp);
                    setButtonLink(object, tp[ii][1], tp[ii][2]);
                    return;
                }
            }
        }
    }

    private boolean isSameValue(String source, String target) {
        return source.equals(target);
    }

    /**
     * Only the first WebButton whose command matches gets the link, and a missing match changes
     * nothing. The group must already exist from a BTN line.
     */
    private void setButtonLink(AccountsObject object, String command, String link) {
        for (WebButton btn : object.getWebButtonGroup()) {
            if (btn.command.equals(command)) {
                btn.linkFunction = link;
                break;
            }
        }
    }

    /**
     * The key is the text before the first "=" and the value is the text after it, both trimmed;
     * value1 is the value split on ";". Exact keys are compared case-insensitively, while indexed
     * families (#RAW, #QTYPE, #OTRADE, #QDATA, #CURR, #QDATE and others) are tested with a
     * case-sensitive startsWith on the untrimmed line. Exact keys such as #CURRACC and #CURRTPWD
     * are tested before the #CURR prefix branch, so they never reach it. Each Integer.parseInt
     * here throws NumberFormatException on non-numeric text, and nothing in this class catches it.
     */
    private void parseHashLine(String line, TPParameters param) {
        String key = line.substring(0, line.indexOf("=")).trim();
        String value = line.substring(line.indexOf("=") + 1).trim();
        String[] value1 = value.split(";");
        int ii;
        // "Y,..." enables trading and stores the text after the first comma both as a string and
        // as a set. For example, "Y,S,F" stores "S,F" and {S,F}. "N" clears all three settings,
        // and any other first letter leaves them unchanged.
        if (key.equalsIgnoreCase("#TRADE")) {
            if (value.startsWith("Y")) {
                param.setOpenTrade(true);
                if (value.lastIndexOf(",") == value.length()) {
                    value = value.substring(0, value.length() - 1);
                }
                param.setTradeEnableList(value.substring(value.indexOf(",") + 1));
                String[] s = value.substring(value.indexOf(",") + 1).split(",");
                Set<String> values = new HashSet<String>();
                for (int ii2 = 0; ii2 < s.length; ii2++) {
                    values.add(s[ii2]);
                }
                param.setTradeList(values);
            } else if (value.startsWith("N")) {
                param.setTradeEnableList("");
                param.setOpenTrade(false);
                param.setTradeList(null);
            }
        } else if (key.equalsIgnoreCase("#SIGN")) {
            param.setSign(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#PRICEFLAG")) {
            // Comma-separated "code:label" pairs are stored with the code as key. For example,
            // "0:A,1:B" gives {0=A, 1=B}. Every pair needs a ":".
            String[] s = value.split(",");
            Hashtable<String, String> values = new Hashtable<String, String>();
            for (int ii2 = 0; ii2 < s.length; ii2++) {
                values.put(s[ii2].substring(0, s[ii2].indexOf(":")), s[ii2].substring(s[ii2].indexOf(":") + 1));
            }
            param.setPriceFlag(values);
        } else if (key.equalsIgnoreCase("#FOIDTRAN")) {
            // Each ";" entry "a,b" maps b to a. The show array keeps everything after the first
            // comma, so "X,N,Z" maps N to X but shows "N,Z". Each entry needs at least one comma.
            Hashtable<String, String> values = new Hashtable<String, String>();
            String[] valuet = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                String entryValue = value2[0];
                String entryKey = value2[1];
                valuet[ii] = value1[ii].substring(value1[ii].indexOf(",") + 1);
                values.put(entryKey, entryValue);
            }
            param.setFoIdTran(values);
            param.setFoIdTranShow(valuet);
        } else if (key.equalsIgnoreCase("#O1OTRADE")) {
            // Each ";" entry "a,b" maps b to a in insertion order, and the show array lists each
            // b. For example, "1,Buy;2,Sell" gives {Buy=1, Sell=2} and [Buy,Sell]. A repeated b
            // keeps one map entry with the later value but appears twice in the show array.
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            String[] valuet = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                String entryValue = value2[0];
                String entryKey = value2[1];
                values.put(entryKey, entryValue);
                valuet[ii] = entryKey;
            }
            param.setO1OTrade(values);
            param.setO1OTradeShow(valuet);
        } else if (key.equalsIgnoreCase("#O2OTRADE")) {
            // Same layout as #O1OTRADE: second field to first, in order, plus a show array of
            // second fields.
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            String[] valuet = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                String entryValue = value2[0];
                String entryKey = value2[1];
                values.put(entryKey, entryValue);
                valuet[ii] = entryKey;
            }
            param.setO2OTrade(values);
            param.setO2OTradeShow(valuet);
        } else if (key.equalsIgnoreCase("#F1OTRADE")) {
            // Same second-to-first layout as #O1OTRADE.
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            String[] valuet = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                String entryValue = value2[0];
                String entryKey = value2[1];
                values.put(entryKey, entryValue);
                valuet[ii] = entryKey;
            }
            param.setF1OTrade(values);
            param.setF1OTradeShow(valuet);
        } else if (key.equalsIgnoreCase("#F2OTRADE")) {
            // Same second-to-first layout as #O1OTRADE.
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            String[] valuet = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                String entryValue = value2[0];
                String entryKey = value2[1];
                values.put(entryKey, entryValue);
                valuet[ii] = entryKey;
            }
            param.setF2OTrade(values);
            param.setF2OTradeShow(valuet);
        } else if (key.equalsIgnoreCase("#EOTRADE")) {
            // Same second-to-first layout as #O1OTRADE.
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            String[] valuet = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                String entryValue = value2[0];
                String entryKey = value2[1];
                values.put(entryKey, entryValue);
                valuet[ii] = entryKey;
            }
            param.setEoTrade(values);
            param.setEoTradeShow(valuet);
        } else if (key.equalsIgnoreCase("#EOOTRADE")) {
            // Same second-to-first layout as #O1OTRADE.
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            String[] valuet = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                String entryValue = value2[0];
                String entryKey = value2[1];
                values.put(entryKey, entryValue);
                valuet[ii] = entryKey;
            }
            param.setEooTrade(values);
            param.setEooTradeShow(valuet);
        } else if (key.equalsIgnoreCase("#MARK")) {
            // Each entry needs three comma fields, which go into three parallel arrays indexed by
            // entry position. For example, "A,x,T;B,y,U" gives [A,B], [x,y] and [T,U].
            String[] valuet1 = new String[value1.length];
            String[] valuet2 = new String[value1.length];
            String[] valuet3 = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                valuet1[ii] = value2[0];
                valuet2[ii] = value2[1];
                valuet3[ii] = value2[2];
            }
            param.setMark(valuet1);
            param.setMarkShow(valuet2);
            param.setMarkCurr(valuet3);
        } else if (key.equalsIgnoreCase("#TCURR")) {
            // Same second-to-first map and show array as #O1OTRADE.
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            String[] valuet = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                String entryValue = value2[0];
                String entryKey = value2[1];
                values.put(entryKey, entryValue);
                valuet[ii] = entryKey;
            }
            param.setTCurr(values);
            param.setTCurrShow(valuet);
        } else if (key.equalsIgnoreCase("#EPLST")) {
            // Two comma fields per entry, split into parallel code and label arrays by position.
            String[] valuet1 = new String[value1.length];
            String[] valuet2 = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                valuet1[ii] = value2[0];
                valuet2[ii] = value2[1];
            }
            param.setEplst(valuet1);
            param.setEplstShow(valuet2);
        } else if (key.equalsIgnoreCase("#EMARK")) {
            // Same two-array split as #EPLST.
            String[] valuet1 = new String[value1.length];
            String[] valuet2 = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                valuet1[ii] = value2[0];
                valuet2[ii] = value2[1];
            }
            param.setEMark(valuet1);
            param.setEMarkShow(valuet2);
        } else if (key.equalsIgnoreCase("#CURRACC")) {
            // Same two-array split as #EPLST.
            String[] valuet1 = new String[value1.length];
            String[] valuet2 = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                String[] value2 = value1[ii].split(",");
                valuet1[ii] = value2[0];
                valuet2[ii] = value2[1];
            }
            param.setCurrAcc(valuet1);
            param.setCurrAccShow(valuet2);
        } else if (key.equalsIgnoreCase("#CURRTPWD")) {
            param.setCurrTPwd(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#GCURR")) {
            // The direction is opposite to #O1OTRADE: the text before the first comma is the key
            // and the rest is the value. For example, "T,x;U,y" gives {T=x, U=y}.
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            for (ii = 0; ii < value1.length; ii++) {
                values.put(value1[ii].substring(0, value1[ii].indexOf(",")), value1[ii].substring(value1[ii].indexOf(",") + 1));
            }
            param.setGCurr(values);
        } else if (key.equalsIgnoreCase("#OLST")) {
            // Each comma-separated code from 0 to 5 is paired with a fixed label, and other
            // numbers add nothing. A non-numeric code makes parseInt throw.
            String[] value2 = value.split(",");
            if (value2.length > 0) {
                Hashtable<String, String> values = new Hashtable<String, String>();
                for (ii = 0; ii < value2.length; ii++) {
                    switch (Integer.parseInt(value2[ii])) {
                        case 0:
                        {
                            values.put(value2[ii], "自選組合");
                            // continue inside the switch moves on to the next code in the for
                            // loop.
                            continue;
                        }
                        case 1:
                        {
                            values.put(value2[ii], "價差交易");
                            continue;
                        }
                        case 2:
                        {
                            values.put(value2[ii], "跨月價差");
                            continue;
                        }
                        case 3:
                        {
                            values.put(value2[ii], "跨式組合");
                            continue;
                        }
                        case 4:
                        {
                            values.put(value2[ii], "勒式組合");
                            continue;
                        }
                        case 5:
                        {
                            values.put(value2[ii], "轉換/逆轉組合");
                            continue;
                        }
                        default:
                            continue;
                    }
                }
                param.setOLst(values);
            } else {
                param.setOLst(new Hashtable<String, String>());
            }
        } else if (key.equalsIgnoreCase("#4001")) {
            // Only code 6 gets an entry, with a fixed label, and other numbers are skipped. The
            // result is always stored, even when it is empty.
            String[] elements = line.substring(line.indexOf("=") + 1).trim().split(",");
            Hashtable<String, String> values = new Hashtable<String, String>();
            if (elements.length > 0) {
                for (int ii2 = 0; ii2 < elements.length; ii2++) {
                    switch (Integer.parseInt(elements[ii2])) {
                        case 6:
                        {
                            values.put(elements[ii2], "興櫃警示");
                            break;
                        }
                    }
                }
                param.setLst4001(values);
            }
        } else if (key.equalsIgnoreCase("#SUBVOL")) {
            param.setSubVol(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#FSUBVOL")) {
            param.setFSubVol(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#GSUBVOL")) {
            param.setGSubVol(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#ESUBVOL")) {
            param.setESubVol(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#3007TYPE")) {
            param.setType3007(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#3007")) {
            param.setTrade3007(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#CERT64")) {
            // Only "1" sets the flag, and any other value leaves the earlier setting in place.
            if (value.equals("1")) {
                param.setCert64(true);
            }
        } else if (key.equalsIgnoreCase("#2013")) {
            param.setTrade2013(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#2703")) {
            param.setTrade2703(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#3099")) {
            param.setTrade3099(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#LST3099")) {
            param.setLst3099(value);
        } else if (key.equalsIgnoreCase("#7004")) {
            param.setLogin7004(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#7104")) {
            param.setLogin7104(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#DOFLAG")) {
            param.setDoFlag(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#GDOFLAG")) {
            param.setGDoFlag(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#MASKPWD")) {
            param.setMaskPwd(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#SOLIMIT")) {
            param.setSoLimit(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#SOPRICEFLAG")) {
            // Both arrays are one longer than the entry count. Slot 0 holds an empty code paired
            // with a fixed label, and each "code,label" entry follows. For example, "A,x;B,y"
            // gives codes ["",A,B] and labels [fixed,x,y].
            String[] valuet1 = new String[value.split(";").length + 1];
            String[] valuet2 = new String[value.split(";").length + 1];
            String[] s = value.split(";");
            valuet1[0] = "";
            valuet2[0] = "限價";
            for (int ii2 = 1; ii2 < s.length + 1; ii2++) {
                valuet1[ii2] = s[ii2 - 1].split(",")[0];
                valuet2[ii2] = s[ii2 - 1].split(",")[1];
            }
            param.setSoPriceFlagCode(valuet1);
            param.setSoPriceFlagName(valuet2);
        } else if (key.equalsIgnoreCase("#OUNIT")) {
            param.setOUnit(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#UNIT")) {
            param.setUnit(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#CAZERO")) {
            param.setCaZero(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#CAPWD")) {
            param.setCaPwd(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#NPRICEFLAG")) {
            // Any case of "Y" is true, and everything else is false.
            param.setNPriceFlag(value.equalsIgnoreCase("Y"));
        } else if (key.equalsIgnoreCase("#7777")) {
            param.FLAG7777 = value.equalsIgnoreCase("Y");
        } else if (key.equalsIgnoreCase("#KPPARAM")) {
            param.setKpParam(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#TPWD")) {
            param.setTPwd(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#KPTPWD")) {
            param.setKpTPwd(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#MD5")) {
            param.setMd5(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#P7")) {
            param.setP7(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#FO")) {
            param.setFo(Integer.parseInt(value));
        } else if (line.startsWith("#RAW")) {
            RawDataHelper.getInstance().addFromString(line);
            parseRawLine(line, key, value, param);
        } else if (key.equalsIgnoreCase("#9902")) {
            param.setFunc9902(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#9903")) {
            param.setFunc9903(Integer.parseInt(value));
        } else if (key.equalsIgnoreCase("#MTKMARK")) {
            if (!TextUtils.isEmpty(value)) {
                // The isEmpty guard matters because splitting "" still gives one empty element,
                // which would otherwise be added as a group.
                for (int ii2 = 0, length = value1.length; ii2 < length; ii2++) {
                    param.addMarkGroup(value1[ii2]);
                }
            }
        } else if (key.equalsIgnoreCase("#9000")) {
            param.setFunc9000(value.equals("1"));
        } else if (line.startsWith("#QTYPE")) {
            // The index is the key text after "#QTYPE", defaulting to "0". An empty value stores
            // {""=""} with a null show array. Otherwise ":"-separated "code,label" entries map
            // label to code. For example, "#QTYPE2=1,A:2,B" stores {A=1, B=2} and [A,B] under "2".
            String index = line.substring(0, line.indexOf("=")).replaceFirst("#QTYPE", "").trim();
            if (index.equals("")) {
                index = "0";
            }
            if (value.equals("")) {
                Hashtable<String, String> values = new Hashtable<String, String>();
                values.put("", "");
                param.putQType(index, values);
                param.putQTypeShow(index, (String[]) null);
            } else {
                String[] s = value.split(":");
                Hashtable<String, String> values = new Hashtable<String, String>();
                String[] valuet = new String[s.length];
                for (int ii2 = 0; ii2 < s.length; ii2++) {
                    values.put(s[ii2].substring(s[ii2].indexOf(",") + 1), s[ii2].substring(0, s[ii2].indexOf(",")));
                    valuet[ii2] = s[ii2].substring(s[ii2].indexOf(",") + 1);
                }
                param.putQType(index, values);
                param.putQTypeShow(index, valuet);
            }
        } else if (line.startsWith("#OTRADE")) {
            if (key.equalsIgnoreCase("#OTRADE0")) {
                // Only suffixes 0 to 3 also get an ordered label-to-code map, but any numeric
                // suffix gets the arrays below.
                param.OTRADE0 = toOrderedMap(value1);
            } else if (key.equalsIgnoreCase("#OTRADE1")) {
                param.OTRADE1 = toOrderedMap(value1);
            } else if (key.equalsIgnoreCase("#OTRADE2")) {
                param.OTRADE2 = toOrderedMap(value1);
            } else if (key.equalsIgnoreCase("#OTRADE3")) {
                param.OTRADE3 = toOrderedMap(value1);
            }
            // The suffix after "#OTRADE" must parse as an integer, so a bare "#OTRADE=..." line
            // throws here. Each entry needs at least two comma fields; the first goes into valuet1
            // and the second into valuet2.
            int index = Integer.parseInt(line.substring(0, line.indexOf("=")).replace("#OTRADE", ""));
            String[] valuet1 = new String[value1.length];
            String[] valuet2 = new String[value1.length];
            for (int ii2 = 0; ii2 < value1.length; ii2++) {
                String[] s = value1[ii2].split(",");
                for (int kk = 0; kk < s.length; kk++) {
                    valuet1[ii2] = s[0];
                    valuet2[ii2] = s[1];
                }
            }
            param.setOTrade(index, valuet1);
            param.setOTradeName(index, valuet2);
        } else if (line.startsWith("#QDATA")) {
            String[] s;
            // The value has the form "title:code,label;code,label". For example,
            // "#QDATA=T:1,A;2,B" stores title T, {A=1, B=2} and [A,B] under index "0". A value
            // without ":" makes s[1] throw.
            String index = line.substring(0, line.indexOf("=")).replaceFirst("#QDATA", "").trim();
            if (index.equals("")) {
                index = "0";
            }
            s = value.split(":");
            param.putQDataTitle(index, s[0]);
            String[] m = s[1].split(";");
            Hashtable<String, String> values = new Hashtable<String, String>();
            String[] valuet = new String[m.length];
            for (int ii2 = 0; ii2 < m.length; ii2++) {
                values.put(m[ii2].substring(m[ii2].indexOf(",") + 1), m[ii2].substring(0, m[ii2].indexOf(",")));
                valuet[ii2] = m[ii2].substring(m[ii2].indexOf(",") + 1);
            }
            param.putQData(index, values);
            param.putQDataShow(index, valuet);
        } else if (line.startsWith("#CURR")) {
            // setCurr and setCurr2 are not indexed, so each #CURRn line replaces them, while the
            // show array is kept per index. For example, "#CURR1=T,x;U,y" gives Curr {T=x, U=y},
            // Curr2 {x=T, y=U} and show [x,y] under "1".
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            for (ii = 0; ii < value1.length; ii++) {
                values.put(value1[ii].substring(0, value1[ii].indexOf(",")), value1[ii].substring(value1[ii].indexOf(",") + 1));
            }
            param.setCurr(values);
            String index = line.substring(0, line.indexOf("=")).replaceFirst("#CURR", "").trim();
            if (index.equals("")) {
                index = "0";
            }
            LinkedHashMap<String, String> values1 = new LinkedHashMap<String, String>();
            String[] valuet = new String[value1.length];
            for (ii = 0; ii < value1.length; ii++) {
                values1.put(value1[ii].substring(value1[ii].indexOf(",") + 1), value1[ii].substring(0, value1[ii].indexOf(",")));
                valuet[ii] = value1[ii].substring(value1[ii].indexOf(",") + 1);
            }
            param.setCurr2(values1);
            param.putCurrShow(index, valuet);
        } else if (line.startsWith("#QDATE")) {
            // Splits the untrimmed line on "=". The suffix after "#QDATE" selects the type, with 0
            // when it is empty. For example, "#QDATE2=30" calls setQDate(2, 30).
            String[] temp = line.split("=");
            String temp2 = temp[0].replace("#QDATE", "");
            String temp3 = temp[1];
            int type = temp2.equals("") ? 0 : Integer.parseInt(temp2);
            param.setQDate(type, Integer.parseInt(temp3));
        } else if (line.startsWith("#TMSECS")) {
            // The value is taken from the untrimmed line, so surrounding spaces are kept, unlike
            // the trimmed value used by the exact keys.
            param.setTmSecs(line.substring(line.indexOf("=") + 1));
        } else if (line.startsWith("#SOCMD")) {
            param.setSoCmd(line.substring(line.indexOf("=") + 1));
        } else if (line.startsWith("#SDCMD")) {
            param.setSdCmd(line.substring(line.indexOf("=") + 1));
        } else if (line.startsWith("#FOCMD")) {
            param.setFoCmd(line.substring(line.indexOf("=") + 1));
        } else if (line.startsWith("#FDCMD")) {
            param.setFdCmd(line.substring(line.indexOf("=") + 1));
        } else if (line.matches("^#IP[A-Za-z0-9]=.*")) {
            param.setIp(line.substring(line.lastIndexOf("#") + 1));
        }
    }

    /**
     * Maps each entry's second comma field to its first, in entry order. Repeating a key replaces
     * its value but keeps its first position, because that is how LinkedHashMap treats a re-put.
     */
    private LinkedHashMap<String, String> toOrderedMap(String[] value) {
        LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
        for (int ii = 0; ii < value.length; ii++) {
            String[] value2 = value[ii].split(",");
            String entryValue = value2[0];
            String entryKey = value2[1];
            values.put(entryKey, entryValue);
        }
        return values;
    }

    // Entries are enclosed by the control character 0x02 and hold "key,a,b"
    private void parseRawLine(String line, String key, String value,
            TPParameters param) {
        // Works on the untrimmed text after the first "=", unlike the trimmed value passed in.
        String value1 = line.substring(line.indexOf("=") + 1);
        Hashtable<String, String> rawData = new Hashtable<String, String>();
        String value2;
        int index = value1.indexOf(2);
        while (index != -1) {
            int next = value1.indexOf(2, index + 1);
            if (next != -1) {
                value2 = value1.substring(index + 1, next);
                String[] value4 = value2.split(",");
                // The entry needs three comma fields; fewer make value4[2] throw.
                rawData.put(value4[0], value4[1] + "-" + value4[2]);
                index = value1.indexOf(2, next + 1);
                if (index == -1) {
                    break;
                }
            } else {
                break;
            }
        }
        // Both the full raw text and the parsed map go to the setter pair chosen by key.
        applyRawParam(param, key, value1, rawData);
    }

    private void applyRawParam(TPParameters param, String key, String value1,
            Hashtable<String, String> rawData) {
        // Keys are compared case-insensitively, and an unknown #RAW key stores nothing on param.
        if (key.equalsIgnoreCase("#RAWSO")) {
            param.setRawSoString(value1);
            param.setRawSo(rawData);
        } else if (key.equalsIgnoreCase("#RAWSD")) {
            param.setRawSdString(value1);
            param.setRawSd(rawData);
        } else if (key.equalsIgnoreCase("#RAWSS")) {
            param.setRawSsString(value1);
            param.setRawSs(rawData);
        } else if (key.equalsIgnoreCase("#RAWSP")) {
            param.setRawSpString(value1);
            param.setRawSp(rawData);
        } else if (key.equalsIgnoreCase("#RAWFO")) {
            param.setRawFoString(value1);
            param.setRawFo(rawData);
        } else if (key.equalsIgnoreCase("#RAWFD")) {
            param.setRawFdString(value1);
            param.setRawFd(rawData);
        } else if (key.equalsIgnoreCase("#RAWFS")) {
            param.setRawFsString(value1);
            param.setRawFs(rawData);
        } else if (key.equalsIgnoreCase("#RAWFP")) {
            param.setRawFpString(value1);
            param.setRawFp(rawData);
        } else if (key.equalsIgnoreCase("#RAWFI")) {
            param.setRawFiString(value1);
            param.setRawFi(rawData);
        } else if (key.equalsIgnoreCase("#RAWFR")) {
            param.setRawFrString(value1);
            param.setRawFr(rawData);
        } else if (key.equalsIgnoreCase("#RAWDO")) {
            param.setRawDoString(value1);
            param.setRawDo(rawData);
        } else if (key.equalsIgnoreCase("#RAWDS")) {
            param.setRawDsString(value1);
            param.setRawDs(rawData);
        } else if (key.equalsIgnoreCase("#RAWGO")) {
            param.setRawGoString(value1);
            param.setRawGo(rawData);
        } else if (key.equalsIgnoreCase("#RAWGD")) {
            param.setRawGdString(value1);
            param.setRawGd(rawData);
        } else if (key.equalsIgnoreCase("#RAWGS")) {
            param.setRawGsString(value1);
            param.setRawGs(rawData);
        } else if (key.equalsIgnoreCase("#RAWEO")) {
            param.setRawEoString(value1);
            param.setRawEo(rawData);
        } else if (key.equalsIgnoreCase("#RAWED")) {
            param.setRawEdString(value1);
            param.setRawEd(rawData);
        } else if (key.equalsIgnoreCase(
                "#RAWES")) {
            param.setRawEsString(value1);
            param.setRawEs(rawData);
        } else if (key.equalsIgnoreCase("#RAWEP")) {
            param.setRawEpString(value1);
            param.setRawEp(rawData);
        } else if (key.equalsIgnoreCase("#RAWAO")) {
            param.setRawAoString(value1);
            param.setRawAo(rawData);
        } else if (key.equalsIgnoreCase("#RAWAD")) {
            param.setRawAdString(value1);
            param.setRawAd(rawData);
        } else if (key.equalsIgnoreCase("#RAWGDO")) {
            param.setRawGdoString(value1);
            param.setRawGdo(rawData);
        } else if (key.equalsIgnoreCase("#RAWGDS")) {
            param.setRawGdsString(value1);
            param.setRawGds(rawData);
        } else if (key.equalsIgnoreCase("#RAWID")) {
            param.setRawIdString(value1);
            param.setRawId(rawData);
        }
    }

    /**
     * The "LIST" menu binding is made even when no LIST table exists.
     */
    private void finalizeRows(AccountsObject object) {
        object.getMenuHelper().bindCommand("LIST", "@W80011");
        if (object.getLIST() != null) {
            String[][] tp = object.getLIST();
            // When hiding is on, rows whose column 1 is exactly "@W80011" are removed and the
            // others keep their order. For example, three rows with one match leave two rows.
            if (true == ACCInfo.getInstance().isHideW80011()) {
                ArrayList<Object> temp = new ArrayList<Object>();
                for (int ii = 0; ii < tp.length; ii++) {
                    if (!tp[ii][1].equals("@W80011")) {
                        temp.add(tp[ii]);
                    }
                }
                // Each slot starts as a fresh 3-element array and is then replaced by the kept row
                // itself, so the rows are shared with the old table rather than copied.
                String[][] tempTp = new String[temp.size()][3];
                for (int ii = 0; ii < temp.size(); ii++) {
                    tempTp[ii] = (String[]) temp.get(ii);
                }
                object.setLIST(tempTp);
            } else {
                object.setLIST(tp);
            }
        }
    }
}
