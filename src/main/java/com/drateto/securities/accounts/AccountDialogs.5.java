package com.drateto.securities.accounts;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.R;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.CharsetUtils;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.DratetoWebView;
import java.util.Hashtable;
import java.util.Locale;

public class AccountDialogs implements SurfaceHolder.Callback {
    protected final String tag;

	private RelativeLayout rootLayout;
	protected DratetoWebView webView;
	Activity activity;
	UserGroup userGroup;
	private final int modeTwo;
	private final int modeFour;
	String brokerCode;
	Handler handler;
	ACCInfo accInfo;

	String accountName;
	String accountCode;
	long timestamp;
	String accountType;
	String appVersion;

    final void showAlterDialog(final String[] data1) {
        // data1[2] must parse as a decimal int, or NumberFormatException is thrown before any view
        // is inflated.
        int alterQuantity = computeAlterQuantity(Integer.parseInt(data1[2]), 0);

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_alter, null);

        String data1Str = data1[0] + "\n\n" + "可變更數量:" + alterQuantity + "口\n";
        ((TextView) dialogView.findViewById(R.id.TV_Data)).setText(data1Str);

        String alterTitleText;
        // Mode 1 labels the input as the quantity to keep. Every other mode labels it as the
        // quantity to reduce.
        if (TPParameters.getInstance().getAlterInputMode() == 1) {
            alterTitleText = "保留量";
        } else {
            alterTitleText = "欲減量";
        }
        ((TextView) dialogView.findViewById(R.id.TV_AlterTitle)).setText(alterTitleText);
        ((TextView) dialogView.findViewById(R.id.TV_Unit)).setText("口");

        // This same key is used to load, save and delete the remembered trade password, so all
        // dialogs must build it identically.
        final String localID = SecurityUtil.buildLocalId("TWPD", userGroup.getCurrentUserInfo().getID());
        final CheckBox checkbox = (CheckBox) dialogView.findViewById(R.id.CB_TPWD);
        final EditText etPwd;
        // With long-touch reveal on, the plain field is hidden and the listener reads the reveal
        // field instead.
        if (accInfo.isLongTouchShowPw) {
            dialogView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
            dialogView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
            etPwd = ((EditText) dialogView.findViewById(R.id.et_show_mp));
            bindShowPasswordEye(dialogView);

        } else {
            etPwd = (EditText) dialogView.findViewById(R.id.ET_TPWD);
        }
        // This is an exact, case-sensitive match that caps ESUN passwords at 10 characters.
        if (brokerCode.equals("ESUN")) {
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        setupPasswordFields(dialogView, localID, true);

        createDialogBuilder(activity).setTitle(accInfo.getMessage("DIALOG_ALTER_TITLE")).setView(dialogView).
                setPositiveButton(accInfo.getMessage("OK"), new AlterOrderSendListener(this, etPwd, checkbox, localID, dialogView, alterQuantity, data1)).
                setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    final void showChangeDialog(final String[] data1) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_change, null);
        // data1[7] holds the original price. "M" is market, "N" is range market, and anything else
        // is shown as a literal price.
        if (data1[7].equals("M")) {
            ((TextView) dialogView.findViewById(R.id.TV_Data)).setText("原委託價：市價");
        } else if (data1[7].equals("N")) {
            ((TextView) dialogView.findViewById(R.id.TV_Data)).setText("原委託價：範圍市價");
        } else {
            ((TextView) dialogView.findViewById(R.id.TV_Data)).setText("原委託價：" + data1[7]);
        }

        final String localID = SecurityUtil.buildLocalId("TWPD", userGroup.getCurrentUserInfo().getID());
        final EditText etPwd = getPasswordEditText(dialogView);
        if (accInfo.isLongTouchShowPw) {
            dialogView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
            dialogView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
            bindShowPasswordEye(dialogView);
        }
        if (brokerCode.equals("ESUN")) {
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(dialogView, localID, true);

        Spinner spMPrice = (Spinner) dialogView.findViewById(R.id.SP_MPrice);
        ArrayAdapter<String> adapter;
        // 標記, 如果支援範圍市價時才多加入一個選項
        if (TPParameters.getInstance().isNPriceFlag()) {
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new String[]{"限價", "市價", "範圍市價"});
        } else {
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new String[]{"限價", "市價"});
        }
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spMPrice.setAdapter(adapter);
        spMPrice.setOnItemSelectedListener(new PriceTypeSelectedListener(this, dialogView, data1));

        // The price-change dialog is shown first, so the price field's visibility is read after
        // the dialog is on screen.
        showPriceChangeDialog(activity, dialogView, data1);

        // 限制委託價欄位輸入位數
        EditText etAlterPrice = (EditText) dialogView.findViewById(R.id.ET_AlterPrice);
        // The length limit is applied only when the field exists and is shown at this point.
        if(etAlterPrice != null && etAlterPrice.isShown()){
            etAlterPrice.setFilters(new InputFilter[] { new InputFilter.LengthFilter(TradeInfo.priceMaxLength)});
        }
    }

	/**
	 * This must pick the same field the dialogs make visible, or the listener reads an empty
	 * field.
	 */
	public EditText getPasswordEditText(View dialogView) {
		if (accInfo.isLongTouchShowPw) {
			// 如果開啟長按顯示下的密碼輸入框
			return (EditText) dialogView.findViewById(R.id.et_show_mp);
		} else {
			// 如果是普通模式
			return (EditText) dialogView.findViewById(R.id.ET_TPWD);
		}
	}

    private void showPriceChangeDialog(Context context, View dialogView, String[] data1) {
        String localID = SecurityUtil.buildLocalId("TWPD", userGroup.getCurrentUserInfo().getID());
        CheckBox checkbox = (CheckBox) dialogView.findViewById(R.id.CB_TPWD);
        EditText etPwd = getPasswordEditText(dialogView);
        createDialogBuilder(activity).setTitle("改價資訊").setView(dialogView).
                setPositiveButton(accInfo.getMessage("OK"), new PriceChangeConfirmListener(this, context, etPwd, checkbox, localID, dialogView, data1)).
                setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * Returns null when the price is valid, or else an error message. Empty input gives
     * FO_P_EMPTY. The pattern allows an optional leading minus, digits, and an optional fraction,
     * so "-12.5" and "7" pass, while "12.", ".5" and "+3" fail and keep FO_P_EMPTY.
     */
    private String validateInput(View dialogView, String pwdString) {
        String errorMsg = accInfo.getMessage("FO_P_EMPTY");
        if (!TextUtils.isEmpty(pwdString)) {
            if (CharsetUtils.containsWideChars(pwdString)) {
                errorMsg = accInfo.getMessage("ERROR_FULL_TYPE_CHAR");
            } else {
                try {
                    // 委託價允許負值
                    if (pwdString.matches("^[-]?\\d+(\\.\\d+)?$")) {
                        errorMsg = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return errorMsg;
    }

    /**
     * Returns the signed trade info, or null when signing fails. A raw template from TPParameters
     * takes precedence over the per-broker order fields.
     */
    public TradeInfo buildTradeInfo(Context context, TradeInfo tradeInfo, String[] data1, String statusPriceType, String statusSourceType) {
        Hashtable<String, String> resultHashtable;
        if (TPParameters.getInstance().getRawFp() != null) {
            //取得上傳所有變數名稱
            resultHashtable = SecurityUtil.buildUploadParams(context, TPParameters.getInstance().getRawFp(), tradeInfo, userGroup.getCurrentUserInfo(), brokerCode, accountType, appVersion, accountName, accountCode, timestamp);
            // If resolveRawFp throws, the handler gets what=1 with the exception message, and
            // signing still goes ahead with this empty string.
            String rawData = "";

            try {
                //依據順序取得上傳值
                rawData = TPParameters.getInstance().resolveRawFp(resultHashtable);
            } catch (Exception e) {
                handler.sendMessage(handler.obtainMessage(1, e.getMessage()));
                e.printStackTrace();
            }
            if (!signTradeInfo(tradeInfo, rawData)) {
                return null;
            }
        } else {
            //==========================改單傳送參數==========================//
            TradeOrder order = new TradeOrder();
            // These base fields come from the current account. The DCN, HNS and SKIS branches then
            // overwrite the broker id from the row or the order key.
            order.setBrokerId(userGroup.getCurrentUserInfo().getCurrentAccount().getBrokerId());
            order.setBranchId(userGroup.getCurrentUserInfo().getCurrentAccount().getBranchId());
            order.setAccountNo(userGroup.getCurrentUserInfo().getCurrentAccount().getAccountNo());
            order.setUserId(userGroup.getCurrentUserInfo().getID());

            // Locale.US keeps the upper-casing free of locale-specific rules, so "dcn" matches
            // here. The ESUN, SKIS and DCN checks elsewhere compare case-sensitively.
            if (brokerCode.toUpperCase(Locale.US).equals("DCN")) {
                order.setPriceType(statusPriceType);

                order.setSourceType(statusSourceType);

                order.setQuantity(data1[2]);

                order.setPrice(tradeInfo.getOrderKey());

                order.setOrderKey(tradeInfo.getPrice());

                order.setBrokerId(data1[10]);
            } else if (brokerCode.toUpperCase(Locale.US).equals("HNS")) {
                order.setPrice(tradeInfo.getPrice());
                order.setOrderKey(tradeInfo.getOrderKey());
                order.setSourceType(statusSourceType);
                order.setPriceType(statusPriceType);
                // The broker id is the fourth "_"-separated part of the order key. For example,
                // "a_b_c_D" gives "D", and a key with fewer than four parts throws.
                order.setBrokerId(tradeInfo.getOrderKey().split("_")[3]);
            } else if (brokerCode.toUpperCase(Locale.US).equals("CSC")) {
                order.setPriceType(statusPriceType);

                order.setUserName(userGroup.getCurrentUserInfo().getName());

                // 價格
                order.setPrice(tradeInfo.getPrice());

                order.setOrderKey(tradeInfo.getOrderKey());

                order.setQuantity(data1[2]);

                order.setSourceType(statusSourceType);
            } else if (brokerCode.toUpperCase(Locale.US).equals("PLS")) {

                order.setAccountType(userGroup.getCurrentUserInfo().getCurrentAccount().getAccountType());

                order.setTradeKind(4);

                order.setPositionId(data1[10]);

                order.setQuantity(data1[2]);
                String[] PRIK_SIGN_tmp;
                // data1[12] must hold at least four "_"-separated parts, read as code, month,
                // strike and side. split always returns at least one element, so this check does
                // not cover indices 1 to 3.
                PRIK_SIGN_tmp = data1[12].split("_");
                if (PRIK_SIGN_tmp.length > 0) {
                    order.setFirstLegCode(PRIK_SIGN_tmp[0]);
                    order.setFirstLegMonth(PRIK_SIGN_tmp[1]);
                    order.setFirstLegStrike(PRIK_SIGN_tmp[2]);
                    order.setFirstLegSide(PRIK_SIGN_tmp[3]);
                }

                String[] PRIK_SIGN_tmp_2;
                PRIK_SIGN_tmp_2 = data1[13].split("_");
                // A value with no "_" gives one element, so all four second-leg fields are sent
                // blank. A value that contains "_" must still have four parts.
                if (PRIK_SIGN_tmp_2.length > 1) {
                    order.setSecondLegCode(PRIK_SIGN_tmp_2[0]);
                    order.setSecondLegMonth(PRIK_SIGN_tmp_2[1]);
                    order.setSecondLegStrike(PRIK_SIGN_tmp_2[2]);
                    order.setSecondLegSide(PRIK_SIGN_tmp_2[3]);
                } else {
                    order.setSecondLegCode("");
                    order.setSecondLegMonth("");
                    order.setSecondLegStrike("");
                    order.setSecondLegSide("");
                }

                order.setOrderCondition(data1[14]);

                order.setPriceFlag(data1[15]);

                order.setPriceType(statusPriceType);

                order.setPositionEffect(data1[16]);

                order.setOrderSource(data1[17]);

                order.setOrderKey(tradeInfo.getOrderKey());

                order.setSourceType(statusSourceType);
            } else if (brokerCode.toUpperCase(Locale.US).equals("SKIS")) {
                order.setSourceType(statusSourceType);

                order.setPrice(tradeInfo.getOrderKey());

                order.setOrderKey(data1[10]);

                order.setPriceType(statusPriceType);

                order.setBrokerId(data1[11]);
            } else if (brokerCode.toUpperCase(Locale.US).equals("MLS")) {

                order.setIdNumber(userGroup.getCurrentUserInfo().getIdNumber());

                // Only an exact "N" in data1[9] marks a pre-order. Any other value leaves the
                // default.
                if (data1[9].equals("N")) {
                    order.setPreOrder(true);
                }

                order.setPrice(data1[10]);

                order.setUserName(userGroup.getCurrentUserInfo().getName());

                order.setQuantity(data1[2]);

                order.setPriceType(statusPriceType);

                // A market price type "M" maps to price flag "1". Every other price type maps to
                // "2".
                if (statusPriceType.equals("M")) {
                    order.setPriceFlag("1");
                } else {
                    order.setPriceFlag("2");
                }

                order.setSourceType(statusSourceType);
            }

            String tx;

            // MLS is matched ignoring case but SKIS only exactly. Both use transaction "10" and
            // every other broker uses "7".
            if (brokerCode.toUpperCase(Locale.US).equals("MLS") || brokerCode.equals("SKIS")) {
                tx = "10";
            } else {
                tx = "7";
            }

            // The order reaches TradeRequestBuilder through a static field rather than an
            // argument, so it is assigned immediately before buildRequest.
            TradeRequestBuilder.tradeOrder = order;

            //==========================取得上傳值==========================//
            String[] result = TradeRequestBuilder.buildRequest(activity, brokerCode, tx, timestamp);
            Base64Codec b64 = new Base64Codec();
            tradeInfo.setCertId(CertHelper.getCertSerial(context, brokerCode, userGroup.getCurrentUserInfo().getID()));
            tradeInfo.setCertCn(CertHelper.getCertCn(context, brokerCode, userGroup.getCurrentUserInfo().getID()));
            tradeInfo.setCertOu(CertificateHelper.getOrganizationUnit(context, brokerCode, userGroup.getCurrentUserInfo().getID()));
            // This is an exact, case-sensitive match. For DCN, the cert id is replaced by the CN,
            // the serial is kept separately, and the sign source is always Base64 of the UTF-8
            // bytes, whatever getSign() returns.
            if (brokerCode.equals("DCN")) {
                TPParameters.getInstance().setMd5(0);
                tradeInfo.setCertId(CertHelper.getCertCn(context, brokerCode, userGroup.getCurrentUserInfo().getID()));

                tradeInfo.setCertSerial(CertHelper.getCertSerial(context, brokerCode, userGroup.getCurrentUserInfo().getID()));

                tradeInfo.setSignSource(b64.encode(FileStore.encodeUtf8(result[1])));
            } else if (TPParameters.getInstance().getSign() == 0) {
                tradeInfo.setSignSource(result[1]);
            } else if (TPParameters.getInstance().getSign() == 1) {
                tradeInfo.setSignSource(b64.encode(FileStore.encodeUtf8(result[1])));
            }

            // 取得證書
            CertificateHelper.applyOldCaFlag(context, brokerCode, userGroup.getCurrentUserInfo().getID());

            try {
                // The PKCS#7 choice is passed as a boolean, true only when getP7() is exactly 1.
                tradeInfo.setSignature(CertHelper.signDataSelect(context, brokerCode, userGroup.getCurrentUserInfo().getID(), result[0], TPParameters.getInstance().getP7() == 1));
            } catch (Exception e) {
                e.printStackTrace();
                DratetoLog.debug("S2=pid==" + brokerCode +
                        "\nuid==" + userGroup.getCurrentUserInfo().getID() +
                        "\ndata==" + result[0] + "\n" + timestamp + "\n" + e.getMessage());
                handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                // On a signing failure the caller gets null and the user has already been sent
                // SNP_CASIGN_MSG. The raw-template path returns null only through signTradeInfo.
                tradeInfo = null;
            }
        }
        return tradeInfo;
    }

    /**
     * 輸入密碼的 dialog
     */
    private void showFunctionDialog(final String functionType, final String[] data1) {
        String MessageText = data1[0];
        // Only SUSPEND and RUN add a question. Any other function type shows data1[0] alone.
        if (functionType.equals("SUSPEND")) {
            MessageText = data1[0] + " 是否要暫停?";
        } else if (functionType.equals("RUN")) {
            MessageText = data1[0] + " 是否要執行?";
        }

        View dialogView = LayoutInflater.from(activity).inflate(
                R.layout.accounts_web_check, null);
        ((TextView) dialogView.findViewById(R.id.TV_Data)).setText(MessageText);

        final String localID = SecurityUtil.buildLocalId("TWPD", userGroup.getCurrentUserInfo().getID());
        final EditText etPwd;
        if (accInfo.isLongTouchShowPw) {
            dialogView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
            dialogView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
            etPwd = ((EditText) dialogView.findViewById(R.id.et_show_mp));
            bindShowPasswordEye(dialogView);
        } else {
            etPwd = (EditText) dialogView.findViewById(R.id.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        final CheckBox checkbox = (CheckBox) dialogView.findViewById(R.id.CB_TPWD);

        // 設置密碼顯示否
        setupPasswordFields(dialogView, localID, true);
        createDialogBuilder(activity).setTitle("功能資訊").setView(dialogView).setPositiveButton(
                accInfo.getMessage("OK"),
                new SuspendRunClickListener(this, localID, etPwd, checkbox,
                        data1, functionType)).setNegativeButton(
                accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * 驗證動態密碼方法
     */
    private boolean verifyAndSavePassword(String localID, String pswString, CheckBox checkbox) {
        // An empty entry is rejected (what=2) only when a trade or CA password is enabled. With
        // both off, any input passes.
        if ((TPParameters.getInstance().getTPwd() != 0 || TPParameters.getInstance().getCaPwd() != 0) && pswString.length() <= 0) {
            handler.sendMessage(handler.obtainMessage(2, accInfo.getMessage("A_TPPWD_W")));
            return false;
        }
        // When the trade password is enabled, the CA password is never checked. Ticking the box
        // stores the entry under localID, and unticking deletes what was stored.
        if (TPParameters.getInstance().getTPwd() != 0) {
            if (checkbox != null && checkbox.isChecked()) {
                // getBytes() uses the platform default charset, which is UTF-8 on Android,
                // matching decodeUtf8Trimmed when it is loaded.
                CertManager.saveTradePassword(activity, localID, pswString.getBytes());
            } else {
                CertManager.deleteCert(activity, localID);
            }
        } else if (TPParameters.getInstance().getCaPwd() != 0) {
            // A mismatch is reported as what=1. The CA password is cached on the user only when
            // the box is ticked.
            if (!pswString.equals(CertManager.getCertPassword(activity, brokerCode, userGroup.getCurrentUserInfo().getID()))) {
                handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("A_CAPWD_W")));
                return false;
            }
            if (checkbox != null && checkbox.isChecked()) {
                userGroup.getCurrentUserInfo().setCaPassword(pswString);
            }
        }
        return true;
    }

	/**
	 * 設置 密碼輸入框
	 * @param isCheckTPDVisible 是否允許顯示
	 */
	public void setupPasswordFields(View dialogView, String localID,boolean isCheckTPDVisible) {
		// The user's choice to hide the trade dialog suppresses the trade password even when it is
		// enabled.
		boolean enable = CertManager.isTradeDialogHidden(activity, userGroup.getCurrentUserInfo().getID());
		boolean showTpwd = TPParameters.getInstance().getTPwd() != 0 && !enable;
		boolean showCapwd = TPParameters.getInstance().getCaPwd() != 0;
        EditText et;
		if (accInfo.isLongTouchShowPw) {
			dialogView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
			dialogView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
			et = ((EditText) dialogView.findViewById(R.id.et_show_mp));

			bindShowPasswordEye(dialogView);
		} else {
            et = (EditText) dialogView.findViewById(R.id.ET_TPWD);
        }

        TextView tv = (TextView) dialogView.findViewById(R.id.TV_TPWD);

		if (brokerCode.equals("ESUN")) {
			et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		}

		// The whole password block is removed only when the trade password is not shown and the CA
		// password is off. The method then returns before touching any label.
		if (!isCheckTPDVisible || !showTpwd) {
			if (!showCapwd) {
				//如果證書密碼 or 動態密碼都不顯示
				//刪除全部pwd的layout
				LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.LinearLayout02);
				((ViewGroup) layout.getParent()).removeView(layout);
				return;
			}
		}

		if (isCheckTPDVisible && showTpwd) {

			if (CertManager.isTradeDialogHidden(activity, userGroup.getCurrentUserInfo().getID())) {
				// 使用者選擇隱藏動態密碼
				LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.LinearLayout02);
				((ViewGroup) layout.getParent()).removeView(layout);
			} else if (TPParameters.getInstance().getKpTPwd() == 0) {
				// 動態密碼不記憶
				ViewGroup parent = (ViewGroup) dialogView.findViewById(R.id.CB_TPWD).getParent();
				parent.removeView(dialogView.findViewById(R.id.CB_TPWD));
			} else if (TPParameters.getInstance().getKpTPwd() == 1) {
				// 動態密碼記憶
				tv.setText(accInfo.getMessage("TPWD_TITLE"));
				// A stored password prefills the field and ticks the remember box. When nothing is
				// stored, both stay empty.
				byte[] mp = CertManager.loadTradePassword(activity, localID);
				if (mp != null) {
					((EditText) dialogView.findViewById(R.id.ET_TPWD)).setText(FileStore.decodeUtf8Trimmed(mp));
					((CheckBox)dialogView.findViewById(R.id.CB_TPWD)).setChecked(true);
				}
			}
		} else {
			// This branch is reached only with the CA password enabled, because the case with
			// neither password returned above.
			tv.setText(accInfo.getMessage("CAPWD_TITLE"));
			boolean isSavePass = TPParameters.getInstance().getCaPwd() != 0;
			boolean isCaPwdExist = !TextUtils.isEmpty(userGroup.getCurrentUserInfo().getCaPassword());

			if (isSavePass) {
				et.setHint(accInfo.getMessage("CA_MP"));
				if (isCaPwdExist) {
					et.setText(userGroup.getCurrentUserInfo().getCaPassword());
					CheckBox tpwd = (CheckBox) dialogView.findViewById(R.id.CB_TPWD);
					tpwd.setChecked(true);

					int isSaveI = TPParameters.getInstance().getCaPwd();

					// With mode 2 and a cached CA password, the block is hidden rather than
					// removed, so the prefilled field can still be read.
					if (isSaveI == 2) {
						dialogView.findViewById(R.id.LinearLayout02).setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * @return 判斷是否需要出現確認下單的對話框
	 */
	private boolean isConfirmRequired(String statusSourceType, String correspond){
        boolean isConfirm = false;
		// DO and DS need CurrTPwd to be 1. The EX source types follow correspond, which must be
		// non-null for them, and any other type needs no confirmation.
		if (statusSourceType.equals("DO") || statusSourceType.equals("DS")) {
			if ((TPParameters.getInstance().getCurrTPwd() == 1)
					&& (TPParameters.getInstance().getCurrTPwd() == 1)) {
                isConfirm = true;
			}
		} else if (statusSourceType.equals("DOEX") || statusSourceType.equals("DSEX")
				|| statusSourceType.equals("GDOEX")
				|| statusSourceType.equals("GDSEX")
				|| statusSourceType.equals("EDOEX")
				|| statusSourceType.equals("EDSEX")) {
			if (correspond.equals("Y")) {
                isConfirm = true;
			} else if (correspond.equals("N")) {

			}
		}
        return isConfirm;
	}

	/**
	 * 下單交易密碼彈跳是否可隱藏
     */
	private void setupPasswordLayout(int statusSourceType, View dialogView, String localID, boolean isCheckTPDVisible){
		boolean enable = CertManager.isTradeDialogHidden(activity, userGroup.getCurrentUserInfo().getID());

		// This branch needs TPwd to be exactly 1, not just non-zero, and statusSourceType to be 1.
		if (TPParameters.getInstance().getTPwd() == 1 && !enable && statusSourceType == 1) {
			// 如果是動態密碼
			if (TPParameters.getInstance().getKpTPwd() == 0) {
				// 動態密碼不記憶
                if(dialogView.findViewById(R.id.CB_TPWD) != null){
                    ViewGroup parent2 = (ViewGroup) dialogView.findViewById(R.id.CB_TPWD).getParent();
                    // removeViewInLayout skips the relayout request, which is enough while the
                    // dialog is not yet shown.
                    parent2.removeViewInLayout(dialogView.findViewById(R.id.CB_TPWD));
                }
			} else {
				// 動態密碼記憶
				byte[] mp = CertManager.loadTradePassword(activity, localID);
				if (mp != null) {
					((EditText) dialogView.findViewById(R.id.ET_TPWD)).setText(FileStore.decodeUtf8Trimmed(mp));
					((CheckBox)dialogView.findViewById(R.id.CB_TPWD)).setChecked(true);
				}
			}
		} else if (!isCheckTPDVisible) {
			//如果不顯示動態密碼欄位
			//刪除動態密碼的layout
			LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.LinearLayout02);
			((ViewGroup) layout.getParent()).removeView(layout);
		} else if (isCheckTPDVisible) {
            // 如果證書顯示出金密碼輸入框
            TextView localTextView1 = (TextView) dialogView.findViewById(R.id.TV_TPWD);
            localTextView1.setText("輸入出金密碼：");
            ((EditText) dialogView.findViewById(R.id.ET_TPWD))
                    .setHint("密碼");
            // 如果密碼不保存 刪除勾選方塊
            if(dialogView.findViewById(R.id.CB_TPWD)!=null){
                ViewGroup parent = (ViewGroup) dialogView.findViewById(R.id.CB_TPWD).getParent();
                parent.removeViewInLayout(dialogView.findViewById(R.id.CB_TPWD));
            }
        }

		// This runs after the branches above. The null check covers a block that was already
		// removed, since findViewById no longer finds it.
		if (enable) {
			//使用者選擇隱藏動態密碼
			LinearLayout l = (LinearLayout) dialogView.findViewById(R.id.LinearLayout02);
			if (l != null) {
				((ViewGroup) l.getParent()).removeView(l);
			}

		}

		if (brokerCode.toUpperCase(Locale.US).equals("SNP") && dialogView.findViewById(R.id.TV_DO_TIMEMSG) != null) {
            String accountType = loadSavedAccountType();
            // This local shadows the accountType field. Account types other than the two handled
            // here leave both layouts untouched.
            if (accountType.equals("期權")) {
                dialogView.findViewById(R.id.LinearLayout05).setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(accInfo.getMessage("FO_DO_TIMEMSG")).append("\n").append(accInfo.getMessage("FO_DO_TIMEMSG1"));
                ((TextView) dialogView.findViewById(R.id.TV_DO_TIMEMSG)).setText(stringBuffer.toString());
            } else if (accountType.equals(AccountHelper.tgCode)) {
                dialogView.findViewById(R.id.LinearLayout05).setVisibility(View.GONE);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("說明；").append("\n").append(accInfo.getMessage("GO_DO_TIMEMSG1")).append("\n");
                stringBuffer.append(accInfo.getMessage("GO_DO_TIMEMSG2")).append("\n").append(accInfo.getMessage("GO_DO_TIMEMSG3")).append("\n");
                stringBuffer.append(accInfo.getMessage("GO_DO_TIMEMSG4")).append("\n");
                ((TextView) dialogView.findViewById(R.id.TV_DO_TIMEMSG)).setText(stringBuffer.toString());
            }
        } else {
            // For other brokers, or when the time-message view is absent, both optional layouts
            // are removed when present.
            if (dialogView.findViewById(R.id.LinearLayout04) != null) {
                LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.LinearLayout04);
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
			if (dialogView.findViewById(R.id.LinearLayout05) != null) {
				LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.LinearLayout05);
				((ViewGroup) layout.getParent()).removeView(layout);
			}
        }
	}

}
