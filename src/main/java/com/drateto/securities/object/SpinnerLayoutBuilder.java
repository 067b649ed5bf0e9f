/*
 * Builds a vertical query-filter form from a semicolon-separated spec string, turning each entry
 * into an account spinner, a date-option spinner with optional date rows, a text input, a
 * code-list spinner or a colored label, and it also holds static helpers for signing, deep-link
 * orders, hidden accounts and text or screen scaling. Within one buildFilterLayout pass,
 * buildOptionSpinner rewrites the shared static dateTags, startDate and endDate, and
 * buildDateLabel and the caller then read them, so the option spinner must be built before its
 * date rows. Saved choices come from ACCInfo.accountsSaveSelect through getSessionValue and from
 * positionTable through getPosition. Most choices read the product id and flags of the ACCInfo
 * singleton.
 */
package com.drateto.securities.object;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.DimenRes;
import com.drateto.securities.DrawableRes;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.accounts.AccountDialog;
import com.drateto.securities.certificate.CertContext;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.TPParameters;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SpinnerLayoutBuilder {
	/**
	 * Selected spinner positions keyed by a click tag; created on the first putPosition call, so
	 * getPosition must handle a null table and returns 0 then.
	 */
	private static HashMap<String, Integer> positionTable;

	/**
	 * Bound to the main looper, so messages posted by showAlertMessage are handled on the UI
	 * thread whatever thread posts them.
	 */
	public static Handler handler = new Handler(
			Looper.getMainLooper(), new AlertMessageHandler());

	/**
	 * Picks a signing routine from the account's CA flags, testing them in a fixed order so an
	 * account matching an earlier check never reaches a later one. The result is the encoded
	 * signature; if any routine throws, the exception is dropped and the empty string set above is
	 * returned.
	 */
	public static String signDataByCaType(Context context, String p11Id, String id) {
        String signature = "";

        ACCInfo account = ACCInfo.getInstance();
        Base64Codec encoder = new Base64Codec();

        // Runs before any branch is chosen; the isOldCa test in the second branch reads ACCInfo
        // after this call.
        CertificateHelper.applyOldCaFlag(context, account.getTpProdId(), p11Id);

        try {
            if (account.isTwca()) {
                // ---- TWCA 憑證 ----
                if (1 == TPParameters.getInstance().getP7()) {
                    // A P7 parameter of exactly 1 selects the PKCS#7 routine; any other value
                    // signs with signData.
                    signature = CertManager.signPkcs7(context, account.getTpProdId(), p11Id, id);
                } else {
                    signature = CertManager.signData(context, account.getTpProdId(), p11Id, id);
                }

            } else if ((account.isNewCgNoGk() || account.isNewCg()) && !account.isOldCa()) {
                // ---- CG 憑證 ----
                if (1 == TPParameters.getInstance().getP7()) {
                    signature = CertManager.signTextWithCgUtils(context, account.getTpProdId(), p11Id, id);
                } else {
                    // With P7 other than 1, the raw signature bytes are Base64-encoded here
                    // instead of using the text-signing routine.
                    signature = encoder.encode(CertManager.signPureBytes(context, account.getTpProdId(), p11Id, id));
                }

            } else if (account.isChtca() || account.isCHTCANOGK) {
                // ---- 中華電信 ----
                signature = CertificateHelper.signChtPkcs1(context, account.getTpProdId(), p11Id, id);

            } else {
                // ---- 預設 ----
                signature = encoder.encode(CertManager.signRaw(context, account.getTpProdId(), p11Id, id));
            }
        } catch (Exception e) {
        }

        return signature;
    }

	/**
	 * Only does work when the cert64 parameter is set; otherwise it returns the empty string. The
	 * stored CA type is read for the given user, but the type it records is written to UserGroup's
	 * current user, and only the "TWCA" case returns certificate data; every other stored type
	 * sets md5 mode 2, records "FSCA" and "F" and returns "".
	 */
	public static String getCertificatePemString(Context context, UserInfo user) {
        String certData = "";
        ACCInfo acc = ACCInfo.getInstance();

        if (TPParameters.getInstance().isCert64()) {
            String caType = CertManager.getStoredCaType(context, acc.getTpProdId(), user.getID());
            try {
                // Any exception here, including one from the lookup result, is printed and the
                // method returns whatever certData held by then.
                if (caType.equals("TWCA")) {
                    TPParameters.getInstance().setMd5(0);
                    UserGroup.getInstance().getCurrentUserInfo().setCAType("TWCA");
                    certData = CertManager.getTwcaCertificate(context, acc.getTpProdId(), user.getID());
                } else {
                    TPParameters.getInstance().setMd5(2);
                    UserGroup.getInstance().getCurrentUserInfo().setCAType("FSCA");
                    ACCInfo.getInstance().setCaType("F");
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return certData;
    }

	/** The certificate type (TWCA, FSCA, ...) stored for the user under the product id. */
	public static String selectCertificateType(Context context, UserInfo user) {
		return CertificateHelper.getCertType(context, ACCInfo.getInstance().getTpProdId(), user.getID());
	}

	/**
	 * Shared date-filter settings written by buildOptionSpinner: [0] the date mode (default "0"
	 * means no date rows), [1] start label, [2] end label, [3] the option's third field, [4] start
	 * offset, [5] end offset.
	 */
	static String[] dateTags = { "0", "", "", "", "", "" };
	/**
	 * Both reset at the start of every buildOptionSpinner call, then filled from a saved session
	 * value or the saved date period, in the form produced by formatDigitDate.
	 */
	static String startDate = "";
	static String endDate = "";
    /**
     * Build and return filter layout for current session.
     *
     * @param context Current context.
     * @param helper ITPLoginHelper instance.
     * @param tag filter definitions separated by ';'.
     * @param tagId id put into the layout tag.
     * @param sessionId current session id.
     * @param textSize text size for TextView.
     * @param spinnerSetupPadActivityBankNumberControl use the pad spinner layouts or not.
     * @param spinnerToPopup "true" if spinner need to implemented use popup window, else "false".
     * @return filter layout, or null if an account list is empty.
     */
    public static LinearLayout buildFilterLayout(
            Context context,
            ITPLoginHelper helper,
            String tag,
            String tagId,
            String sessionId,
            int textSize,
            boolean spinnerSetupPadActivityBankNumberControl,
            boolean spinnerToPopup) {

        // Create container layout
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Braces wrap the id; a later "T" filter replaces this tag with its category code.
        layout.setTag("{" + tagId + "}");
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);

        // Parse filter definitions
        String[] filters = tag.split(";");
        // Collects one type code per filter, comma-terminated, and ends up as the layout's content
        // description.
        StringBuffer names = new StringBuffer();
        // maxTextLength also strips the brackets from every entry in place, so the label width is
        // measured on bracket-free labels with spaces removed.
        int labelWidth = maxTextLength(filters);

        for (int i = 0; i < filters.length; i++) {

            // Clean up format characters
            filters[i] = filters[i].replace("[", "");
            filters[i] = filters[i].replace("]", "");

            // Each entry reads id,label,unused,TYPE(params)[,default]; for example
            // "[A1,Account,0,T(S)]" gives id "A1", type "T" and params "S". The fourth field is
            // only read for "L" entries, and an entry with fewer than four fields throws
            // ArrayIndexOutOfBoundsException.
            String[] parts = filters[i].split(",");
            String id = parts[0];
            String label = padText(parts[1], labelWidth);

            // TSS label for @W8033 is not padded
            if (ACCInfo.getInstance().getTpProdId().equals("TSS")
                    && TextUtils.equals("@W8033", sessionId)) {
                // Keeps the label exactly as given, with no padding, for this product and session.
                label = parts[1];
            }

            String filterType = parts[3];
            String type;
            String certType;

            // Params are the text between the first "(" and the first ")"; the type is everything
            // before "(". An entry without both parentheses throws
            // StringIndexOutOfBoundsException.
            certType = filterType.substring(
                    filterType.indexOf("(") + 1,
                    filterType.indexOf(")"));
            type = filterType.substring(0, filterType.indexOf("("));

            if (type.equals("T")) {
                // Filter layout (title + spinner)
                LinearLayout accountFilter = buildAccountSpinner(
                        context,
                        i,
                        label,
                        certType,
                        id,
                        textSize,
                        spinnerSetupPadActivityBankNumberControl,
                        spinnerToPopup);
                // A null row means the account list was empty and an alert has already been shown;
                // the whole form is dropped rather than returned without it.
                if (accountFilter == null) {
                    return null;
                }
                layout.addView(accountFilter);

            } else if (type.equals("D")) {
                // Date option spinner
                startLayout = new LinearLayout(context);
                endLayout = new LinearLayout(context);
                // Must run before the dateTags checks below, because it rewrites dateTags from
                // whichever option code carries "$".
                LinearLayout optionFilter = buildOptionSpinner(
                        context,
                        i,
                        label,
                        certType.split("\\|"),
                        id,
                        sessionId,
                        textSize,
                        spinnerSetupPadActivityBankNumberControl,
                        spinnerToPopup);

                layout.addView(optionFilter);

                // Mode "0" means no date rows; odd modes 1, 3 and 5 add a single start row; even
                // modes 2, 4 and 6 add start and end rows. Any other value leaves both fields
                // holding fresh empty layouts that are never added to the form.
                if (dateTags[0].equals("0")) {
                    // No need to display
                    startLayout = null;
                    endLayout = null;

                } else if (dateTags[0].equals("1")
                    || dateTags[0].equals("3")
                    || dateTags[0].equals("5")) {
                    // Display a single date label
                    startLayout = buildDateLabel(context, "S", textSize);
                    endLayout = null;
                    layout.addView(startLayout);

                } else if (dateTags[0].equals("2")
                    || dateTags[0].equals("4")
                    || dateTags[0].equals("6")) {
                    // Display date range text
                    startLayout = buildDateLabel(context, "S", textSize);
                    endLayout = buildDateLabel(context, "E", textSize);
                    layout.addView(startLayout);
                    layout.addView(endLayout);
                }

            } else if (type.equals("I") || type.equals("C")) {
                // Text input field
                String[] parms = certType.split("\\|");
                String minLength = "0";
                String maxLength;

                // One param is the maximum length with minimum "0"; two are min|max, so "C(2|6)"
                // gives min "2" and max "6".
                if (parms.length == 1) {
                    maxLength = parms[0];
                } else {
                    minLength = parms[0];
                    maxLength = parms[1];
                }

                LinearLayout inputField = buildInputField(
                        context,
                        i,
                        label,
                        minLength,
                        maxLength,
                        type,
                        id,
                        textSize,
                        spinnerToPopup);

                layout.addView(inputField);

            } else if (type.equals("L")) {
                // Option list spinner
                LinearLayout accountSpinner = buildLoginSpinner(
                        context,
                        helper, i,
                        label,
                        certType,
                        parts[4],
                        id,
                        sessionId,
                        textSize,
                        spinnerSetupPadActivityBankNumberControl,
                        spinnerToPopup);

                layout.addView(accountSpinner);

            } else if (type.equals("E")) {
                // Label with specific color
                String[] parms = certType.split("\\|");
                // Params are color|text, so "E(#FF0000|Note)" shows "Note" in red;
                // Color.parseColor throws IllegalArgumentException on a color it cannot parse.
                LinearLayout coloredLabel = buildColoredLabel(
                        context,
                        parms[1],
                        parms[0],
                        textSize,
                        spinnerToPopup);
                layout.addView(coloredLabel);
            }

            // "T" filters record their whole type string such as "T(S)" and make the container tag
            // the category code, so with several "T" entries the last one wins; other filters
            // record only their type letter.
            if (type.equals("T")) {
                names.append(filterType).append(",");
                layout.setTag(certType);
            } else {
                names.append(type).append(",");
            }
        }

        layout.setContentDescription(names.toString());

        return layout;
    }

	/**
	 * Maps the category code to a UserGroup account list: S 0, F 1, G 2, E 3, S|F 4, I 6, T 7, and
	 * any code starting "S|ALL" uses list 0 plus an extra "全部" entry. Returns null after showing
	 * an alert when the list is null or empty, including for an unrecognised code, whose alert
	 * message is then empty.
	 */
	private static LinearLayout buildAccountSpinner(Context context,
			int spinnerId, String label, String spinnerTag, String tag, int textSize,
			boolean spinnerSetupPadActivityBankNumberControl,
			boolean spinnerToPopup) {
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams spinnerParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		String[] accounts = null;
		int position = 0;
		String complainString = "";

		UserGroup ug= UserGroup.getInstance();
		ACCInfo acc = ACCInfo.getInstance();
		if (spinnerTag.equals("S")) {
			accounts = ug.getAccountNames(context, 0);
			position = ug.getAccountIndex(context, 0);
			complainString = acc.getMessage("ERR_SULIST_NULL");

		} else if (spinnerTag.equals("F")) {
			accounts = ug.getAccountNames(context, 1);
			position = ug.getAccountIndex(context, 1);
			complainString = acc.getMessage("ERR_FULIST_NULL");

		} else if (spinnerTag.equals("E")) {
			accounts = ug.getAccountNames(context, 3);
			position = ug.getAccountIndex(context, 3);
			complainString = acc.getMessage("ERR_EULIST_NULL");

		} else if (spinnerTag.equals("G")) {
			accounts = ug.getAccountNames(context, 2);
			position = ug.getAccountIndex(context, 2);
			complainString = acc.getMessage("ERR_GULIST_NULL");

		} else if (spinnerTag.equals("S|F")) {
			accounts = ug.getAccountNames(4);
			position = ug.getAccountIndex(4);

		} else if (spinnerTag.equals("I")) {
			accounts = ug.getAccountNames(context, 6);
			position = ug.getAccountIndex(context, 6);
			complainString = acc.getMessage("ERR_IULIST_NULL");

		} else if(spinnerTag.equals("T")) {
			accounts = ug.getAccountNames(7);
			position = ug.getAccountIndex(context, 7);
			complainString = acc.getMessage("ERR_TULIST_SEARCH");

		} else if (spinnerTag.startsWith("S|ALL")) {
			// Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before the
			// extra entry is added.
			List<String> lst = Arrays.asList(ug.getAccountNames(context, 0));
			List<String> al = new ArrayList<String>(lst);
			if (al != null) {
				al.add("全部");
				accounts = al.toArray(new String[al.size()]);
				position = ug.getAccountIndex(context, 0);
				complainString = acc.getMessage("ERR_SULIST_NULL");
			}
		}

		if (accounts == null || accounts.length == 0) {
			AlertDialog.Builder builder = new  AlertDialog.Builder(context);
			builder.setTitle(acc.getMessage("MSG_NOTIFICATION"))
			.setMessage(complainString)
			.setPositiveButton(acc.getMessage("OK"),
					new DismissClickListener())
					.show();
			return null;
		}

		if (spinnerToPopup) {
			View spinnerView = LayoutInflater.from(context).inflate(
					LayoutIds.accounts_filter_spinner, null);
			TextView spinnerLabelTv = (TextView) spinnerView.findViewById(ResourceIds.tv);
			TextView spinnerTv = (TextView) spinnerView.findViewById(ResourceIds.sp);
			// A saved position past the end is clamped to the last entry; with 3 accounts and a
			// saved position 5 the popup opens on index 2.
			setupPopupFilter(context, spinnerTv, accounts,
					position >= accounts.length ? accounts.length - 1 : position, null);
			spinnerLabelTv.setText(label);
			// The loop index, the filter id and the category code together identify this control
			// inside the returned form; the non-popup branch sets the same three.
			spinnerTv.setId(spinnerId);
			spinnerTv.setTag(tag);
			spinnerTv.setContentDescription(spinnerTag);
			layout.addView(spinnerView,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							(int) context.getResources().getDimension(DimenRes.accounts_filter_layout_height)));

		} else {
			int initialPosition;
			TextView filterLabelTv = new TextView(context);
			filterLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			// Same clamp as the popup path: position 5 with 3 accounts gives 2; a position within
			// range is kept.
			if (position >= accounts.length && position != 0) {
				initialPosition = accounts.length - 1;
			} else {
				initialPosition = position;
			}

			Spinner spinner = new Spinner(context);
			ArrayAdapter<String> adapter = createSpinnerAdapter(
					context, accounts, spinnerSetupPadActivityBankNumberControl);
			spinner.setAdapter(adapter);
			spinner.setSelection(initialPosition);
			spinner.setId(spinnerId);
			spinner.setTag(tag);
			spinner.setContentDescription(spinnerTag);

			filterLabelTv.setText(label);
			layout.addView(filterLabelTv, viewParam);
			layout.addView(spinner, spinnerParam);
		}

		return layout;
	}

	/**
	 * Looks up the key of the last account in category S, F, E or G whose name contains both value
	 * and matChar, and returns the part of that key before its first "-", so a key "AB12-345"
	 * gives "AB12". With no match the value comes back unchanged; any other tag leaves names null
	 * and the loop throws NullPointerException.
	 */
	public static String findMatchingValue(String tag, String value, String matChar) {
		String[] secrets = null;
		String[] names = null;
		UserGroup userGroup = UserGroup.getInstance();

		if (tag.equals("S")) {
			secrets = userGroup.getAccountKeys(0);
			names = userGroup.getAccountNames(0);
		} else if (tag.equals("F")) {
			secrets = userGroup.getAccountKeys(1);
			names = userGroup.getAccountNames(1);
		} else if (tag.equals("E")) {
			secrets = userGroup.getAccountKeys(3);
			names = userGroup.getAccountNames(3);
		} else if (tag.equals("G")) {
			secrets = userGroup.getAccountKeys(2);
			names = userGroup.getAccountNames(2);
		}

		String retValue = value;
		for (int i = 0; i < names.length; i++) {
			if (names[i].contains(value) && names[i].contains(matChar)) {
				retValue = secrets[i].split("-")[0];
			}
		}

		return retValue;
	}

	/**
	 * The date rows from the most recent "D" filter, or null when its mode shows none; reassigned
	 * each time a date filter is built.
	 */
	static LinearLayout startLayout;
	static LinearLayout endLayout;

	/**
	 * Builds a row holding a label and a clickable date text for the start ("S") or end tag, using
	 * the mode and offsets in dateTags. The start date view gets id 9 in row 11 and the end date
	 * view id 10 in row 12; single-row modes always use the start ids.
	 */
	private static LinearLayout buildDateLabel(Context context, String tag, int textSize) {
		LinearLayout layout = new LinearLayout(context);
		// Rows start hidden; nothing in this method makes them visible.
		layout.setVisibility(View.GONE);

		LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams dateParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView filterLabelTv = new TextView(context);
		filterLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		if (tag.equals("S")) {
			filterLabelTv.setText(dateTags[1]);
		} else {
			filterLabelTv.setText(dateTags[2]);
		}

		int dateViewId;

		// A mode outside 1 to 6 leaves the row without an id and gives the date view id 9.
		if (dateTags[0].equals("1") || dateTags[0].equals("3") || dateTags[0].equals("5")) {
				dateViewId = 9;
				layout.setId(11);
		} else if (dateTags[0].equals("2") || dateTags[0].equals("4") || dateTags[0].equals("6")) {
			if (tag.equals("S")) {
				dateViewId = 9;
				layout.setId(11);
			} else if (tag.equals(("E"))) {
				dateViewId = 10;
				layout.setId(12);
			} else {
				dateViewId = 9;
			}
		} else {
			dateViewId = 9;
		}

		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		// Calendar months are 0-based, so 1 is added to get 1 to 12.
		int month = cal.get(Calendar.MONTH) + 1;
		String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		String preDate = "";

		// Day modes: the offset from dateTags[4] (start) or [5] (end) goes back in days, except
		// that a non-zero multiple of 30 goes back in whole months. "45" steps back 45 ×
		// 86,400,000 ms, "60" moves the calendar back 2 months, and "0" or an empty offset gives
		// today. A non-numeric offset throws NumberFormatException.
		if (dateTags[0].equals("1") || dateTags[0].equals("2")) {
			// 依設定的天數往前推算日期，30 的倍數則以月計
			long now = cal.getTimeInMillis();
			Date d = null;
			if (tag.equals("S")) {
				if(!TextUtils.isEmpty(dateTags[4]) ) {
					if ("0".equals(dateTags[4])
							|| Integer.valueOf(dateTags[4]) % 30 != 0) {
						long next = now - (86400000L * Integer.valueOf(dateTags[4]));
					    d = new Date(next);
					} else {
						cal.add(Calendar.MONTH, -(Integer.valueOf(dateTags[4]) / 30));
					    d = cal.getTime();
					}
				} else {
					d = new Date(now);
				}
		    } else {

				if(!TextUtils.isEmpty(dateTags[5]) ) {
					if ("0".equals(dateTags[5])
							|| Integer.valueOf(dateTags[5]) % 30 != 0) {
						long next = now - (86400000L * Integer.valueOf(dateTags[5]));
						d = new Date(next);
					} else {
						cal.add(Calendar.MONTH, -(Integer.valueOf(dateTags[5]) / 30));
						d = cal.getTime();
					}
				} else {
					d = new Date(now);
				}
		    }
		   // The result is zero-padded yyyy-MM-dd, unlike the fallback below, which uses the
		   // unpadded day of month.
		   preDate = new SimpleDateFormat("yyyy-MM-dd").format(d);

		} else if (!TextUtils.isEmpty(dateTags[4])) {
			// 依設定的月數往前推算月份
			month = month - Integer.parseInt(dateTags[4]);
			// Month offset for the other modes, taken from dateTags[4] for both rows; the loop
			// wraps into earlier years, so month 2 with offset 3 gives -1, then 11 of the previous
			// year.
			while (month <= 0) {
				month = month + 12;
				year = year - 1;
			}
		}

		String monthText;
		// Zero-pads single-digit months, so 3 becomes "03".
		if (month < 10) {
			monthText = "0" + month;
		} else {
			monthText = String.valueOf(month);
		}

		String dateText;
		// Modes 1 and 2 show a full date, 3 and 4 show year-month padded with two spaces on each
		// side, 5 and 6 show only the year, and any other mode shows nothing.
		if (dateTags[0].equals("1") || dateTags[0].equals("2")) {
			dateText = preDate.length() > 0 ? preDate : (year + "-" + monthText + "-" + day);
		} else if (dateTags[0].equals("3") || dateTags[0].equals("4")) {
			dateText = "  " + year + "-" + monthText + "  ";
		} else if (dateTags[0].equals("5") || dateTags[0].equals("6")) {
			dateText = String.valueOf(year);
		} else {
			dateText = "";
		}

		TextView dateTV = new TextView(context);
		dateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		dateTV.setBackgroundResource(DrawableRes.cht_btn_gray_white);
		dateTV.setTextColor(Color.BLACK);
		dateTV.setText(dateText);
		dateTV.setGravity(Gravity.CENTER);
		// Ids 9 and 10 tell the start and end date views apart.
		dateTV.setId(dateViewId);

		dateTV.setOnClickListener(new DatePickerClickListener(context, dateTV));

		layout.addView(filterLabelTv, viewParam);
		layout.addView(dateTV, dateParam);

		return layout;
	}

	/**
	 * Builds the selection for a "D" filter from options
	 * "code:text[:third:startLabel:endLabel:startOffset:endOffset]". The code of the option
	 * carrying "$" sets the date mode, and its extra fields fill dateTags. The saved session value
	 * picks the initial option, or, when four or more characters long, is read as "start.end"
	 * digits for startDate and endDate.
	 */
	private static LinearLayout buildOptionSpinner(Context context, int tag,
			String title, String[] values, String id, String sessionId,
			int textSize, boolean spinnerSetupPadActivityBankNumberControl,
			boolean spinnerToPopup) {
		LinearLayout layout = new LinearLayout(context);

		LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams spinnerParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		String[] newValues = new String[values.length];
		String[] codes = new String[values.length];
		int position = 0;

	    String tempValue = "";

		// Cleared here so dates from a previously built form never carry into this one.
		endDate = "";
		startDate = "";

		if (!getSessionValue(sessionId, id).equals("")) {
			tempValue = getSessionValue(sessionId, id);
			// Four or more characters are treated as a date range and select the last option;
			// shorter values are matched against option codes in the loop below.
			if (tempValue.length() >= 4) {
				if (newValues.length > 0)
					position = newValues.length - 1;
				String[] dates = tempValue.split("\\.");
				if (dates != null) {
					startDate = SpinnerLayoutBuilder.formatDigitDate(dates[0]);
				}

				if(dates.length > 1)
				{
					endDate= SpinnerLayoutBuilder.formatDigitDate(dates[1]);
				}
			}
		}

		StringBuffer optionCode = new StringBuffer();

		for (int i = 0; i < newValues.length; i++) {
			// An option without ":" has no text part and throws ArrayIndexOutOfBoundsException.
			String[] splits = values[i].split(":");
			newValues[i] = splits[1];
			codes[i] = splits[0];

			// Only lists with more than one option move the selection; when several codes match,
			// the last one wins.
			if (newValues.length > 1 && splits[0].equals(tempValue)) {
				position = i;
			}

			optionCode.append(splits[0]);

			// This condition always holds, so every code, the last included, is followed by a
			// comma: codes A and B give "A,B,".
			if (i < values.length) {
				optionCode.append(",");
			}

			// For "$2:Range:x:From:To:30:0", dateTags becomes "2", "From", "To", "x", "30", "0";
			// missing or empty fields become "". If several codes carry "$", the last one sets the
			// mode.
			if (splits[0].contains("$")) { // splits[0] 為選項編號 splits[1] 為顯示字串
				dateTags[0] = splits[0].replace("$", "");

				if (splits.length>3 && !TextUtils.isEmpty(splits[3])) {
					dateTags[1] = splits[3];
				} else {
					dateTags[1] = "";
				}

				if (splits.length>4 && !TextUtils.isEmpty(splits[4])) {
					dateTags[2] = splits[4];
				} else {
					dateTags[2] = "";
				}

				if(splits.length > 2 && !TextUtils.isEmpty(splits[2])){
					dateTags[3] = splits[2];
				}else {
					dateTags[3] = "";
				}

				if(splits.length > 5 && !TextUtils.isEmpty(splits[5])){
					dateTags[4] = splits[5]; // 起始日期的推算量
				}else {
					dateTags[4] = "";
				}

				if(splits.length > 6 && !TextUtils.isEmpty(splits[6])){
					dateTags[5] = splits[6]; // 結束日期的推算量
				}else {
					dateTags[5] = "";
				}
			}
		}

		ACCInfo acc = ACCInfo.getInstance();
		// With the save-date-period option, stored start and end dates replace the session dates,
		// but only in mode "2" and only when both are present.
		if (acc.isAccountSaveDatePeriod()) {
			String tempStartDate = acc.getAccountsSavedDate("S");
			String tempendDate = acc.getAccountsSavedDate("E");

			if (dateTags[0].equals("2") && tempStartDate != null && tempendDate != null) {
				startDate = SpinnerLayoutBuilder.formatDigitDate(tempStartDate);   //開始日期
				endDate = SpinnerLayoutBuilder.formatDigitDate(tempendDate);   //結束日期
			}
		}

		if (spinnerToPopup) {
			View spinnerView = LayoutInflater.from(context).inflate(
					LayoutIds.accounts_filter_spinner, null);
			TextView spinnerLabelTv = (TextView) spinnerView.findViewById(ResourceIds.tv);
			TextView spinnerTv = (TextView) spinnerView.findViewById(ResourceIds.sp);
			// The listener receives the codes, raw options and this row to act on when a new
			// option is picked.
			setupPopupFilter(context, spinnerTv, newValues, position,
					new FilterVisibilityListener(codes, values, layout));
			spinnerLabelTv.setText(title);
			spinnerTv.setId(tag);
			spinnerTv.setTag(id);
			spinnerTv.setContentDescription(optionCode.toString());
			layout.addView(spinnerView,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							(int) context.getResources().getDimension(DimenRes.accounts_filter_layout_height)));

		} else {
			TextView filterLabelTv = new TextView(context);
			filterLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			Spinner spinner = new Spinner(context);
			ArrayAdapter<String> adapter = createSpinnerAdapter(
					context, newValues, spinnerSetupPadActivityBankNumberControl);
			spinner.setAdapter(adapter);
			spinner.setSelection(position);
			spinner.setId(tag);
			spinner.setTag(id);
			spinner.setContentDescription(optionCode.toString());
			// The non-popup spinner gets the same codes, options and row through its own listener.
			spinner.setOnItemSelectedListener(new SpinnerVisibilityListener(spinner, codes, values, layout));
			filterLabelTv.setText(title);
			layout.addView(filterLabelTv, viewParam);
			layout.addView(spinner, spinnerParam);
		}

		return layout;
	}

	/**
	 * Builds an "L" filter from "code:text|code:text" options, with such as the default code. The
	 * preferred code is the saved market type for product "DCN", otherwise the saved session value
	 * or else such; if that lookup throws, such is used.
	 */
	private static LinearLayout buildLoginSpinner(Context context, ITPLoginHelper helper,
			int tag, String title, String values, String such, String id, String sessionId,
			int textSize, boolean spinnerSetupPadActivityBankNumberControl,
			boolean spinnerToPopup) {

		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams spinnerParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		String cValue = "";
		try {
			if (ACCInfo.getInstance().getTpProdId().equals("DCN")) {
				cValue = ACCInfo.getInstance().getGoSaveMarketype();
			} else {
				if (!getSessionValue(sessionId, id).equals("")) {
					cValue = getSessionValue(sessionId, id);
				} else {
					cValue = such;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			cValue = such;
		}

		// A non-empty preferred code replaces the default; an empty one keeps such.
		if (!TextUtils.isEmpty(cValue) && !such.equals(cValue)) {
			such = cValue;
		}

		String[] originalValues = values.split("\\|");
		String[] modifiedValues = new String[originalValues.length];
		StringBuffer optionCode = new StringBuffer();
		int position = 0;

		for (int i = 0; i < modifiedValues.length; i++) {
			// Empty segments, such as after a trailing "|", leave a null entry in the displayed
			// list and add no code, which shifts later codes against their display positions.
			if (!originalValues[i].equals("")) {
				String[] splits = originalValues[i].split(":");
				modifiedValues[i] = splits[1];
				// The last option whose code equals the preferred code becomes the initial
				// position.
				if (such != null && !such.equals("") && such.equals(splits[0])) {
					position = i;
				}

				optionCode.append(splits[0]);

				if (i < originalValues.length) {
					optionCode.append(",");
				}
			}
		}

		Spinner spinner = null;
		TextView tempTitles = null;

		// The popup path uses only the code match for its initial position; the saved-position and
		// market rules below apply to plain spinners.
		if (spinnerToPopup) {
			View spinnerView = LayoutInflater.from(context).inflate(
					LayoutIds.accounts_filter_spinner, null);
			tempTitles = (TextView) spinnerView.findViewById(ResourceIds.tv);
			TextView spinnerTv = (TextView) spinnerView.findViewById(ResourceIds.sp);
			setupPopupFilter(context, spinnerTv, modifiedValues, position, null);
			spinnerTv.setId(tag);
			spinnerTv.setTag(id);
			spinnerTv.setContentDescription(optionCode.toString());
			layout.addView(spinnerView,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							(int) context.getResources().getDimension(DimenRes.accounts_filter_layout_height)));

		} else {
			spinner = new Spinner(context);
			tempTitles = new TextView(context);
			ArrayAdapter<String> adapter = null;
			adapter = createSpinnerAdapter(context, modifiedValues,
					spinnerSetupPadActivityBankNumberControl);
			spinner.setAdapter(adapter);

            // 還原先前保存的選取位置
            if (ACCInfo.getInstance().isGoSaveTemp()) {
            	// Restores a position stored under the session id followed by the loop index, so
            	// session "S1" and index 2 use key "S12"; unknown keys give 0.
            	spinner.setSelection(getPosition(sessionId + tag));
            	spinner.setOnItemSelectedListener(new SelectionSaveListener(sessionId, tag));
            } else {
                try {
                    // 市場別欄位依已記錄的市場別預設選取
                    if (title.contains("市場")) {
                        // For titles containing "市場", a recorded market name wins over a recorded
                        // market index; a name matching no code sets the position to -1.
                        if (!TextUtils.isEmpty(AccountDialog.marketName)) {
                            position = indexOfUserAccount(optionCode.toString().split(","));
                        }
                        else if (AccountDialog.getMarketIndex() > -1 && AccountDialog.getMarketIndex() < modifiedValues.length) {
                            position = AccountDialog.getMarketIndex();
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // A failure clears both recorded market values so later builds fall back to
                    // the code match.
                    AccountDialog.setMarketIndex(-1);
                    AccountDialog.marketName = "";
                }

                spinner.setSelection(position);
            }

			spinner.setId(tag);
			spinner.setTag(id);
			spinner.setContentDescription(optionCode.toString());
		}

		// tempTitles is never null here: it is the inflated label in popup mode and a new TextView
		// otherwise.
		tempTitles.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tempTitles.setText(title);
		if (spinner != null) {
			// 彈出視窗模式的標題已在 spinnerView 內
			layout.addView(tempTitles, viewParam);
			layout.addView(spinner, spinnerParam);
		}

		return layout;
	}

	/**
	 * Returns the index of the first code equal to the recorded market name, or -1 when the array
	 * is null or empty, the name is empty, or nothing matches. Because split drops the trailing
	 * empty string, "A,B," gives two codes and "B" returns 1.
	 */
	private static int indexOfUserAccount(String[] optionCode) {
	    if (optionCode == null || optionCode.length == 0 || TextUtils.isEmpty(AccountDialog.marketName)) {
	        return -1;
	    }

	    int position = 0;
        for (String code : optionCode) {
            if (AccountDialog.marketName.equals(code)) {
                return position;
            }
            position++;
        }

        return -1;
    }

    /**
     * "CBS" uses StyledSpinnerAdapter; otherwise plain ArrayAdapter. The pad flag selects the pad
     * layouts in both cases, and for other products without it the encrypted "version" preference
     * picks spinner_textview when it is exactly "V1" and spinner_acc_textview otherwise.
     */
    protected static ArrayAdapter<String> createSpinnerAdapter(Context context,
			String[] values, boolean spinnerSetupPadActivityBankNumberControl) {
	    ArrayAdapter<String> adapter;

        if (ACCInfo.getInstance().getTpProdId().equals("CBS")) {
            if (spinnerSetupPadActivityBankNumberControl) {
                adapter = new StyledSpinnerAdapter(context, LayoutIds.spinner_textview_pad, values);
                adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview_pad);
            } else {
                adapter = new StyledSpinnerAdapter(context, LayoutIds.spinner_textview, values);
                adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
            }
        } else {
            if (spinnerSetupPadActivityBankNumberControl) {
                adapter = new ArrayAdapter<String>(context, LayoutIds.spinner_textview_pad, values);
                adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview_pad);
            } else {
                // The preferences are opened on every call that reaches this branch.
                EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context);
                encryptedPreferences.openDefault();
                String tpVersion = encryptedPreferences.getString("version", "");

                if (!TextUtils.isEmpty(tpVersion) && TextUtils.equals(tpVersion, "V1")) {
                    adapter = new ArrayAdapter<String>(context, LayoutIds.spinner_textview, values);
                } else {
                    adapter = new ArrayAdapter<String>(context, LayoutIds.spinner_acc_textview, values);
                }

                adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
            }
        }

		return adapter;
	}

	/**
	 * 帳號篩選使用popupWindow呈現
	 * @param context 原始activity
	 * @param filterLabelTv 顯示目前選項的 TextView
	 * @param values 選項
	 * @param position 預設選取位置
	 * @param listener 選取後的回呼
	 */
	public static void setupPopupFilter(Context context,
			TextView filterLabelTv, String[] values,
			int position, SelectionCallback listener) {
		// The hint stores the selected index as text, so the view carries its position; a position
		// outside values throws ArrayIndexOutOfBoundsException.
		filterLabelTv.setText(values[position]);
		filterLabelTv.setHint(String.valueOf(position));
		//載入popupView
		View popupview = LayoutInflater.from(context).inflate(LayoutIds.filter_pop_window, null);

		// A new PopupWindow and adapter are made on each call, and the listeners below hold them.
		PopupWindow popupWindow = new PopupWindow(popupview, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // flag: make popupWindow can dismiss on outside area.
		popupWindow.setOutsideTouchable(true);
		// The background drawable is set together with outside-touch dismissal; older platform
		// versions only dismiss a popup on outside touches when one is set.
		Drawable bg = new ColorDrawable(Color.parseColor("#E1E1E1"));
		popupWindow.setBackgroundDrawable(bg);

		//生成ListView
		ListView listView = (ListView) popupview.findViewById(ResourceIds.listView1);
		// The adapter holds the label view, popup and callback, so picking an item can update the
		// label, close the popup and notify the listener.
		FilterPopupAdapter filterPopupAdapter = new FilterPopupAdapter(values, context, filterLabelTv, popupWindow, listener);
		listView.setAdapter(filterPopupAdapter);

		// Toggle the popup on click
		filterLabelTv.setOnClickListener(new PopupToggleListener(popupWindow, context));

		// Use it when need size equal to anchor width
		filterLabelTv.getViewTreeObserver().addOnGlobalLayoutListener(new PopupWidthListener(popupWindow, filterLabelTv));

	}

	/**
	 * The last parameter is never read; only title, color and size shape the label.
	 */
	private static LinearLayout buildColoredLabel(Context context,
			String title, String color, int textSize, boolean spinnerSetupPadActivityBankNumberControl) {
		LinearLayout layout = new LinearLayout(context);

		LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView filterLabelTv = new TextView(context);
		filterLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		filterLabelTv.setText(title);
		// Color.parseColor accepts forms such as "#RRGGBB" or named colors and throws
		// IllegalArgumentException otherwise.
		filterLabelTv.setTextColor(Color.parseColor(color));
		layout.addView(filterLabelTv, viewParam);
		return layout;
	}

	/**
	 * Builds an "I" or "C" input row; in popup mode the label and field come from an inflated
	 * layout, otherwise both are created here.
	 */
	private static LinearLayout buildInputField(Context context, int tag,
			String title, String minLength, String maxLength, String type,
			String id, int textSize, boolean spinnerToPopup) {
		LinearLayout layout = new LinearLayout(context);

		LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams editParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView filterLabelTv = null;
		EditText filterEt = null;
		if (spinnerToPopup) {
			View spinnerView = LayoutInflater.from(context).inflate(
					LayoutIds.accounts_filter_edittext, null);
			filterLabelTv = (TextView) spinnerView.findViewById(ResourceIds.tv);
			filterEt = (EditText) spinnerView.findViewById(ResourceIds.et);
			layout.addView(spinnerView,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							(int) context.getResources().getDimension(DimenRes.accounts_filter_layout_height)));

		} else {
			filterLabelTv = new TextView(context);
			filterEt = new EditText(context);
			filterLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			layout.addView(filterLabelTv, viewParam);
			layout.addView(filterEt, editParam);
		}

		filterLabelTv.setText(title);
		filterEt.setTag(id);
		// A non-numeric maximum length throws NumberFormatException; an empty one leaves input
		// unlimited.
		if (maxLength != null && !maxLength.equals("")) {
			filterEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.parseInt(maxLength)) });
		}
		filterEt.setId(tag);

		if (type.equals("I")) {
			// "I" opens a numeric keyboard and "C" a text keyboard.
			filterEt.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (type.equals("C")) {
			filterEt.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		filterEt.setOnFocusChangeListener(new StockCodeFocusListener());
		filterEt.setOnEditorActionListener(new HideKeyboardEditorListener());

		// The default hint is replaced by any value saved under the empty session id for this
		// field id.
		String tvText = "請輸入股票代碼";
		try {
			if (!getSessionValue("", id).equals("")) {
				String temp = getSessionValue("", id);
				tvText = temp;
			}
		} catch (ArrayIndexOutOfBoundsException exception) {
			exception.printStackTrace();
		}
		filterEt.setMaxLines(1);
		filterEt.setHint(tvText);
		filterEt.setGravity(Gravity.CENTER);
		// Long text is cut at the start, keeping the end visible.
		filterEt.setEllipsize(TextUtils.TruncateAt.START);

		return layout;
	}

	/**
	 * 解析CallApp帶進來的order資訊
	 *
	 * @param uri   帶入的uri
	 * @return uri 字串，uri 為 null 時回傳空字串
	 */
	public static String handleDeepLink(Uri uri) {
		// Reads the action query parameter and, for "SO" or "FO", packs order fields into a
		// fixed-order array in ACCInfo together with the user id and full link. Any other action
		// value only updates the order type, leaving order data and user id from an earlier link
		// in place. Returns the link text, or "" for a null uri.
		String tempUri = "";
		if (uri != null) {
			ACCInfo acc = ACCInfo.getInstance();

			String orderData = null;

			orderData = uri.getQueryParameter("DratetoAction"); //帶入的Code值

			if (orderData != null) {//是否有帶入code
				acc.setUrlOrderType(orderData); //將收單type存入ACCInfo
			}

			if (orderData != null) {
				if (orderData.equals("SO")) {
					String[] tempSplit = new String[9];

					// Stock order slots: 0 stock id, 1 volume, 2 trade unit, 3 stock type, 4 side,
					// 5 price, 6 and 7 empty, 8 market; missing parameters become "".
					tempSplit[0] = getQueryOrEmpty(uri, "STOCKID");
					tempSplit[1] = getQueryOrEmpty(uri, "VOL");
					tempSplit[2] = getQueryOrEmpty(uri, "TRADEUNIT");
					tempSplit[3] = getQueryOrEmpty(uri, "STYPE");
					if (TextUtils.isEmpty(tempSplit[3])) {
						// A missing or empty stock type defaults to "C".
						tempSplit[3] = "C";
					}
					tempSplit[4] = getQueryOrEmpty(uri, "BS");
					tempSplit[5] = getQueryOrEmpty(uri, "PRICE");
					tempSplit[6] = "";
					tempSplit[7] = "";
					tempSplit[8] = getQueryOrEmpty(uri, "MARKET");

					acc.setUrlOrderData(new String[]{
							tempSplit[0],
							tempSplit[1],
							tempSplit[2],
							tempSplit[3],
							tempSplit[4],
							tempSplit[5],
							tempSplit[6],
							tempSplit[7],
							tempSplit[8]
					});
					acc.setApid(getQueryOrEmpty(uri, "USERID"));
					acc.setApSource(uri.toString());
				} else if (orderData.equals("FO")) {
					// Futures/options slots: 0 OTRADE, 1 FOID, 2 DATE, 4 STPRICE, 6 BS, 8 CAPU, 10
					// VOL, with slot 11 fixed at "1" and the other slots empty.
					acc.setUrlOrderData(new String[]{
							getQueryOrEmpty(uri, "OTRADE"),
							getQueryOrEmpty(uri, "FOID"),
							getQueryOrEmpty(uri, "DATE"),
							"",
							getQueryOrEmpty(uri, "STPRICE"),
							"",
							getQueryOrEmpty(uri, "BS"),
							"",
							getQueryOrEmpty(uri, "CAPU"),
							"",
							getQueryOrEmpty(uri, "VOL"),
							"1"
					});
					acc.setApid(getQueryOrEmpty(uri, "USERID"));
					acc.setApSource(uri.toString());
				}
			}
			tempUri = uri.toString();
		}

		return tempUri;
	}

	/**
	 * Dispatches a pending deep-link order once at least one account detail is loaded. The link's
	 * user id must match the current user, be empty, or isSameUser must be set. The order type is
	 * cleared before dispatch, so each link is acted on once; on a user mismatch or an unknown
	 * type it stays pending.
	 */
	public static void dispatchOrderCall(Activity activity, CertContext certContext, boolean isSameUser) {
		if (ACCInfo.getInstance().getUrlOrderType() != null && !ACCInfo.getInstance().getUrlOrderType().equals("")
				&& UserGroup.getInstance().getAllDetailInfos().size() > 0) {
			String tempAccount[] =  ACCInfo.getInstance().getUrlOrderData();
			ACCInfo acc = ACCInfo.getInstance();
			//判斷UserInfo的ID是否等於APID
			if (acc.getApid().equals(UserGroup.getInstance().getCurrentUserInfo().getID()) ||
					isSameUser == true || acc.getApid().equals("")) {
				if (ACCInfo.getInstance().getUrlOrderType().equals("SO")) {
					ACCInfo.getInstance().setUrlOrderType("");
					certContext.dispatchMarker("STOCK_ORDER", null, null, tempAccount);
				} else if (ACCInfo.getInstance().getUrlOrderType().equals("FO") && !ACCInfo.getInstance().getTpProdId().equals("HNS")) {
					ACCInfo.getInstance().setUrlOrderType("");
					certContext.dispatchMarker("FO_ORDER", null, null, tempAccount);
				} else if (ACCInfo.getInstance().getUrlOrderType().equals("FO") && ACCInfo.getInstance().getTpProdId().equals("HNS")) {
					ACCInfo.getInstance().setUrlOrderType("");
					certContext.dispatchMarker("FO_ORDER_FUTURE", null, null, tempAccount);
				} else if(ACCInfo.getInstance().getUrlOrderType().equals("OO")){
					ACCInfo.getInstance().setUrlOrderType("");
					certContext.dispatchMarker("FO_ORDER_OPTION", null, null, tempAccount);
				} else if(ACCInfo.getInstance().getUrlOrderType().equals("EO")){
					ACCInfo.getInstance().setUrlOrderType("");
					certContext.dispatchMarker("EO_ORDER", null, null, tempAccount);
				} else if(ACCInfo.getInstance().getUrlOrderType().equals("GO")){
					ACCInfo.getInstance().setUrlOrderType("");
					certContext.dispatchMarker("GO_ORDER", null, null, tempAccount);
				}
			} else {
				//顯示出提示訊息
				SpinnerLayoutBuilder.showAlertMessage(acc.getMessage("CBS_URL_CALL_APP_MSG"), activity);
			}
		}
	}

	/**
	 * Formats the calendar's date as zero-padded yyyy-MM-dd in the default locale.
	 */
	static String formatDate(Calendar cal) {
		return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
	}

	/**
	 * 取得當前該屬性存入的值<p>
	 * <p>
	 * Return collected query parameter.
	 *
	 * @param uri        url address.
	 * @param orderCode query code.
	 * @return parameter value, return "" if result not valid.
	 */
	private static String getQueryOrEmpty(Uri uri, String orderCode) {
		// A missing parameter becomes "" so order array slots never hold null.
		return (uri.getQueryParameter(orderCode) != null) ? uri.getQueryParameter(orderCode) : "";
	}

	/**
	 * 存取當前所選的session值
	 * @param key 帶入的Key值
	 * @param value 帶入的Value值
	 */
	public static void putSessionValue(String key, String value) {
		// The stored value is the text getSessionValue later splits into "id:value" pairs joined
		// by "@".
		if (ACCInfo.accountsSaveSelect.get(key) != null) {
			ACCInfo.accountsSaveSelect.remove(key);
		}

		ACCInfo.accountsSaveSelect.put(key, value);
	}

	/**
	 * For entry "acc:123@mk:2", id "mk" returns "2"; the first pair with that id wins, and ""
	 * comes back when the session has no entry or no pair matches. A matching pair without ":"
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String getSessionValue(String sessionId, String id) {
		if (ACCInfo.accountsSaveSelect.get(sessionId) != null) {
			String[] splits = ACCInfo.accountsSaveSelect.get(sessionId).split("@");
			for (int count = 0; count < splits.length; count++) {
				String[] splitByColon = splits[count].split(":");
				if (splitByColon[0].equals(id)) {
					return splitByColon[1];
				}
			}
		}
		return "";
	}

	/**
	 * Eight digits become yyyy-MM-dd and six become yyyy-MM, so "12345678" gives "1234-56-78"; any
	 * other length, four included, is returned unchanged.
	 */
	public static String formatDigitDate(String date) {
		String dateTagRet = date;
		if (date.length() != 4) {
			if (date.length() == 6) {
				dateTagRet = String.format("%s-%s", date.substring(0, 4), date
						.substring(4, 6));
			} else if (date.length() == 8) {
				dateTagRet = String.format("%s-%s-%s", date.substring(0, 4),
						date.substring(4, 6), date.substring(6, 8));
			}
		}
		return dateTagRet;
	}

	/**
	 * True when id equals any entry of the order-stop market type list, stopping at the first
	 * match; false for an empty list.
	 */
	public static boolean containsAccount(String id) {
		boolean result = false;
		String[] orderStopMarketType = ACCInfo.getInstance().getOrderStopMarketType();
		for (int i = 0; i < orderStopMarketType.length; i++) {
			if (orderStopMarketType[i].equals(id)) {
				// 此帳號停止下單
				result = true;
				break;
			}
		}
		return result;
	}

	public static String getAccountPref(Context context ,String marketType) {
		// A new OrderSetup is built for the current product on each call.
		return new OrderSetup(context, ACCInfo.getInstance().getTpProdId()).adjustSide(marketType);
	}

    public static String getAccountDefault(Context context) {
        return new OrderSetup(context, ACCInfo.getInstance().getTpProdId()).getOrderPrefix();
    }

	/**
	 * Type 0 returns the text unchanged, 1 Base64-encodes its UTF-8 bytes, and 2 first decodes the
	 * UTF-16LE bytes as UTF-8 and then encodes; other types return "". For "A", type 2 reads bytes
	 * 41 00 as "A" followed by a NUL character.
	 */
	public static String encodeByType(int type, String text) {
		Base64Codec codec = new Base64Codec();
		switch (type) {
		case 0:
			break;
		case 1:
			text = codec.encode(FileStore.encodeUtf8(text));
			break;
		case 2:
			try {
				text = codec.encode(FileStore.encodeUtf8(new String(
						text.getBytes("UTF-16LE"), "UTF-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				text = "";
			}
			break;
		default:
			text = "";
			break;
		}

		return text;
	}

	/**
	 * Same UTF-16LE-to-UTF-8 step as type 2 of encodeByType, without encoding; if the charset
	 * lookup fails the text comes back unchanged.
	 */
	public static String convertToUtf8(String text) {
		try {
			text = new String(text.getBytes("UTF-16LE"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return text;
	}

	private static void showAlertMessage(String message, Activity act) {
		Message msg = Message.obtain();
		// Code 5 with an ActivityHolder carrying the activity and message is the pair this handler
		// receives from here.
		msg.what = 5;
		ActivityHolder holder = new ActivityHolder(act);
		holder.label = message;
		msg.obj = holder;
		handler.sendMessage(msg);
	}

    /**
     * Marks stored hidden accounts on the loaded details, keeps at least one account of each type
     * S, F, G and E visible, and writes the updated list back. A list under the old product-wide
     * key moves to the per-user key the first time one is missing, and the old entry is removed.
     */
    public static void hideAccounts(UserGroup userGroup, Activity act) {
        String id = userGroup.getUserInfo(0).getPersonalID();
        byte[] tmp = CertManager.getStoredBytes(act, ACCInfo.getInstance().getTpProdId() + id + "AccountHidden");
        byte[] legacyHidden = CertManager.getStoredBytes(act, ACCInfo.getInstance().getTpProdId() + "AccountHidden");

        if (tmp == null && legacyHidden != null) {
            CertManager.putStored(act, ACCInfo.getInstance().getTpProdId()
                    + id + "AccountHidden", legacyHidden);
            CertManager.removeStored(act,
                    ACCInfo.getInstance().getTpProdId() + "AccountHidden");
        }

        tmp = CertManager.getStoredBytes(act, ACCInfo.getInstance().getTpProdId()
                + id + "AccountHidden");

        if (tmp != null) {
            int[] type = { 0, 0, 0, 0 };
            int[] userData = { 0, 0, 0, 0 };

            // Stored entries are type+branch+account strings separated by commas; split drops the
            // trailing empty one.
            String[] accHidden = FileStore.decodeUtf8Trimmed(tmp).split(",");
            List<UserDetailInfo> detailInfoList = userGroup.getAllDetailInfos();
            for (int i = 0; i < accHidden.length; i++) {
                for (int j = 0; j < detailInfoList.size(); j++) {
                    if (accHidden[i].equals(detailInfoList.get(j).getType()
                            + detailInfoList.get(j).getBid()
                            + detailInfoList.get(j).getAc())) {
                        detailInfoList.get(j).setHidden("Y");

                        if (detailInfoList.get(j).getType().equals("S")) {
                            type[0]++;
                        } else if (detailInfoList.get(j).getType().equals("F")) {
                            type[1]++;
                        } else if (detailInfoList.get(j).getType().equals("G")) {
                            type[2]++;
                        } else if (detailInfoList.get(j).getType().equals("E")) {
                            type[3]++;
                        }
                    }
                }
            }

            for (int x = 0; x < detailInfoList.size(); x++) {
                if (detailInfoList.get(x).getType().equals("S")) {
                    userData[0]++;
                } else if (detailInfoList.get(x).getType().equals("F")) {
                    userData[1]++;
                } else if (detailInfoList.get(x).getType().equals("G")) {
                    userData[2]++;
                } else if (detailInfoList.get(x).getType().equals("E")) {
                    userData[3]++;
                }
            }

            for (int y = 0; y < type.length; y++) {
                // When hidden matches for a type reach the number of accounts of that type, the
                // first account of the type is shown again; with two S accounts both listed, 2 ≥ 2
                // unhides the first. Duplicate entries count more than once, so they can also
                // reach the total.
                if (type[y] >= userData[y]) {
                    for (int index = 0; index < detailInfoList.size(); index++) {
                        if (y == 0) {
                            if (detailInfoList.get(index).getType().equals("S")) {
                                detailInfoList.get(index).setHidden("N");
                                break;
                            }
                        } else if (y == 1) {
                            if (detailInfoList.get(index).getType().equals("F")) {
                                detailInfoList.get(index).setHidden("N");
                                break;
                            }
                        } else if (y == 2) {
                            if (detailInfoList.get(index).getType().equals("G")) {
                                detailInfoList.get(index).setHidden("N");
                                break;
                            }
                        } else if (y == 3) {
                            if (detailInfoList.get(index).getType().equals("E")) {
                                detailInfoList.get(index).setHidden("N");
                                break;
                            }
                        }
                    }
                }
            }

            StringBuffer pData = new StringBuffer();
            for (int h = 0; h < detailInfoList.size(); h++) {
                if (detailInfoList.get(h).getHidden().equals("Y")) {
                    pData.append(detailInfoList.get(h).getType());
                    pData.append(detailInfoList.get(h).getBid());
                    pData.append(detailInfoList.get(h).getAc());
                    pData.append(",");
                }
            }

            // Removes every literal "null" from the saved text, which covers null branch or
            // account fields joined above.
            String hiddenAcc = pData.toString().replace("null", "");
            CertManager.putStored(act, ACCInfo.getInstance().getTpProdId()
                    + id + "AccountHidden", FileStore.encodeUtf8(hiddenAcc));
        }
    }

	/**
	 * Overwrites any earlier position under the same tag.
	 */
	public static void putPosition(String clickTag, int position) {
		if (positionTable == null) {
			positionTable = new HashMap<String, Integer>();
		}
		positionTable.put(clickTag, position);
	}

	/**
	 * 0 is the fallback for a missing table, an empty table or an unknown tag.
	 */
	public static int getPosition(String clickTag) {
		if (positionTable != null && positionTable.size() > 0
				&& positionTable.containsKey(clickTag))
			return positionTable.get(clickTag);
		else
			return 0;
	}

	/**
	 * Strips brackets from the caller's array in place and returns the longest label length with
	 * spaces removed; an entry without a comma throws ArrayIndexOutOfBoundsException.
	 */
	private static int maxTextLength(String[] values) {
		int result = 0;
		String label = "";
		for (int i = 0; i < values.length; i++) {
			// 清除格式化符號
			values[i] = values[i].replace("[", "");
			values[i] = values[i].replace("]", "");
			label = values[i].split(",")[1].replaceAll(" ", "");
			if (label.length() > result) {
				result = label.length();
			}
		}

		return result;
	}

	/** 用空白填充中文字串來均分長度 **/
	private static String padText(String title, int maxLength) {
		// Three-character labels get two spaces after the first and before the last character, so
		// "ABC" becomes "A  B  C". Shorter labels get ideographic spaces inserted before their
		// last character up to maxLength, or up to 4 when maxLength is 3, so "AB" with maxLength 4
		// becomes "A", two U+3000, "B". Longer labels are returned without spaces.
		if(TextUtils.isEmpty(title)) {
			return "";
		}
		String trimmed = title.replaceAll(" ", ""); // 清除空格
		StringBuffer buffer = new StringBuffer(trimmed);
		if (buffer.length() == 3) {
			buffer.insert(1, "  ");
			buffer.insert(buffer.length() - 1, "  ");
		} else if (maxLength == 3) {
			for (int i = buffer.length(); i < maxLength + 1; i++) {
				buffer.insert(buffer.length() - 1, "\u3000");
			}
		} else {
			for (int i = buffer.length(); i < maxLength; i++) {
				buffer.insert(buffer.length() - 1, "\u3000");
			}
		}

		return buffer.toString();
	}

	/**
	 * Sums the glyph widths into widths[0] and lowers the size by 2 px until the total is no wider
	 * than width, then applies that size and the text. For example, text 120 px wide at size 30
	 * against width 100 is remeasured at 28, 26 and so on. Null, empty text or a non-positive
	 * width keeps the given size.
	 */
	public static void fitTextSize(TextView tv, String text, int width, float textSize) {
		float widths[] = null;
		float initSize = textSize;
		if (text != null && text.length() > 0 && width > 0) {
			widths = new float[text.length()];
			Paint paint = new Paint();
			paint.setTextSize(initSize);
			paint.getTextWidths(text, widths);

			for (int i = 1; i < widths.length; i++) {
				widths[0] += widths[i];
			}

			while (widths[0] > width) {
				initSize -= 2;
				paint.setTextSize(initSize);
				// getTextWidths overwrites every slot, so the sum in widths[0] is rebuilt from
				// scratch at each size.
				paint.getTextWidths(text, widths);
				for (int i = 1; i < widths.length; i++) {
					widths[0] += widths[i];
				}
			}

			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, initSize);
		} else {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, initSize);
		}

		tv.setText(text);
	}

	/**
	 *
	 * <pre>
	 * 	以螢幕中較小的寬高為 320 為基準,
	 * 放大縮小的比例是：min(寬, 高)/320
	 * </pre>
	 *
	 *
	 * @param ct
	 *            目前的 Activity
	 * @param spxDimension
	 *            像素
	 * @return 縮放後的尺寸
	 */
	public static float dpToPixels(Activity ct, int spxDimension) {
		// Delegates with fitBody set, scaling by the shorter screen side.
		float dimension = spxDimension;
		return scaleDimension(ct, spxDimension, true);
	}

	/**
	 * Scales a size given for a 320-pixel-wide reference screen: 10 on a 720×1280 screen gives 10
	 * × 720 / 320 = 22.5 with fitBody, the same here since width is the shorter side. Without
	 * fitBody only the width is used.
	 */
	public static float scaleDimension(Activity ct, int spxDimension, boolean fitBody) {
		float dimension = spxDimension;
		if (fitBody) {
			return dimension * Math.min(getScreenWidth(ct), getScreenHeight(ct)) / 320;
		} else {
			return dimension * getScreenWidth(ct) / 320;
		}
	}

	public static float getScreenHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		// getMetrics fills the pixel size of the default display.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public static float getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * Applies the font file from the app-private "fonts" directory, which getDir creates if
	 * missing; when the file is absent the view keeps its typeface.
	 */
	public static void applyCustomFont(Context context, TextView tv) {
		ContextWrapper cw = new ContextWrapper(context);
		File directory = cw.getDir("fonts", Context.MODE_PRIVATE);
		File mypath = new File(directory.getAbsolutePath() + "/CBS_custom_font.tte");
		if (mypath.exists()) {
			Typeface type = Typeface.createFromFile(directory.getAbsolutePath() + "/CBS_custom_font.tte");
			type.isBold();
			tv.setTypeface(type);
		}
	}
}
