/*
 * Drives the certificate check, application and renewal for one user and store through the
 * Chtcalib library. init must run first: it stores the host, user and options, loads the saved
 * certificate record and sets ACCInfo's old-CA flag. checkCertData rebuilds the record from
 * CertificateHelper and sends a check request through the host's queryPublish, with this object as
 * callback. onResult moves each answer onto the main thread through ChcaOrderHandler. Apply and
 * renew run on new threads, and generatePfx creates the PFX, logs into it to read the certificate
 * fields and saves them. showCheckDialog builds a verification dialog from a setting string, and
 * validateInput and fillDateField work on the fields it creates.
 */
package com.drateto.securities.certificate;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tw.com.norvato.chtcalib.Chtcalib;

public class ChcaOrder implements ICACallBack, CertBuilder {
    public String certName;
    /**
     * Must be set before showCheckDialog or validateInput, which call equals on it; "Y" adds the
     * sub-ID field and changes validation.
     */
    public String subCheckIdFlag;
    CertContext dialogHost;
    Context context;
    /**
     * Record loaded by initCertData; generatePfx and loginCertificate fill it and saveCertInfo
     * persists it.
     */
    CertificateData certInfo;
    CertCallback hostView;
    CertData config;
    UserInfo userInfo;
    /**
     * Written in this class only by applyCert and extendCert, which store their success message
     * text here.
     */
    String password = "";
    boolean busy = false;
    ACCInfo accInfo;
    public boolean expired = false;

    /**
     * Date read by fillDateField; month is printed one higher than it is stored.
     */
    int year;
    int month;
    int day;
    CertDoneCallback listener;
    /**
     * Bound to the main looper, so ChcaOrderHandler runs on the UI thread whatever thread calls
     * onResult.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new ChcaOrderHandler(this));
    /**
     * One listener shared by every birthday field that showCheckDialog creates.
     */
    private View.OnClickListener dateClickListener = new DatePickerClickListener2(this);


    /**
     * Leaves host, user and options unset, so init must be called before any other method.
     */
    public ChcaOrder() {
    }

    public ChcaOrder(CertContext ctx, UserInfo user, CertData options) {
        this.init(ctx, user, options);
    }

    /**
     * Reads context, config and userInfo, so it only works after init has stored them.
     */
    public void initCertData() {
        this.accInfo = ACCInfo.getInstance();

        this.certInfo = CertificateData.loadOrCreate(this.context, this.config.storeName, this.userInfo.getID(), "CHCA");
        // An empty saved serial skips the database import; a failed import is reported to the
        // host, but loading continues.
        if(!CertificateHelper.loadCertSerial(this.context, this.config.storeName, this.userInfo.getID()).equals("")) {
            if(!CertificateHelper.importCertFromDb(this.context, this.config.storeName, this.userInfo.getID())) {
                this.dialogHost.onError("Save old data to DB Error");
            }
        }

        // Any status other than exactly "Old CA" clears the flag.
        if(CertificateHelper.getStatus(this.context, this.config.storeName, this.userInfo.getID()).equals("Old CA")) {
            this.accInfo.setOldCa(true);
        } else {
            this.accInfo.setOldCa(false);
        }

    }

    public void setHostView(CertCallback listener) {
        this.hostView = listener;
    }

    public CertificateData buildCertInfo(UserInfo user) {
        // Starts from the saved record and overwrites each field with CertificateHelper's current
        // value for this store and user.
        CertificateData data = CertificateData.loadOrCreate(this.context, this.config.storeName, user.getID(), "CHCA");
        data.cn = CertificateHelper.getCommonName(this.context, this.config.storeName, user.getID());
        data.password = CertificateHelper.getCertPassword(this.context, this.config.storeName, user.getID());
        data.expirationDate = CertificateHelper.getExpiryDate(this.context, this.config.storeName, user.getID());
        data.serial = CertificateHelper.getSerialNumber(this.context, this.config.storeName, user.getID());
        data.privateKey = CertificateHelper.getPrivateKey(this.context, this.config.storeName, user.getID());
        data.csr = CertificateHelper.getCsr(this.context, this.config.storeName, user.getID());
        data.cert = CertificateHelper.getCertificate(this.context, this.config.storeName, user.getID());
        data.rsaKey = CertificateHelper.getRsaKey(this.context, this.config.storeName, user.getID());
        data.pfx = CertificateHelper.getPfxBytes(this.context, this.config.storeName, user.getID());
        data.type = CertificateHelper.getCertType(this.context, this.config.storeName, user.getID());
        data.status = CertificateHelper.getStatus(this.context, this.config.storeName, user.getID());
        return data;
    }


    //-----------API Relation----------//
    private void requestCertOrder(ICACallBack callback, String uid, String cn, String serial, String csr, String expiredDate) {
        // Builds the check request from the options, the user's key and the given certificate
        // fields, and hands it to the host together with callback.
        dialogHost.queryPublish(callback,
                TradeRequestBuilder2.buildChcaChkRequest(config.clientId, config.appId, config.certPath, config.timestamp, uid, userInfo.getKey(), csr, serial, cn, expiredDate));
    }

    @Override
    public void onResult(final Object data) {
        // Result and caller callback go through the same main-looper handler, so they are queued
        // in this order.
        handler.sendMessage(handler.obtainMessage(0, data));
        // A caller's callback gets the same result once this order has handled it.
        if (resultCallback != null) {
            handler.post(new Runnable() {
                public void run() {
                    resultCallback.onResult(data);
                }
            });
        }
    }

    /**
     * Reads the serial and common name fresh from CertificateHelper and sends the registration
     * request with this object as callback.
     */
    final void requestCertUpdate() {
        String serial = CertificateHelper.getSerialNumber(this.context, this.config.storeName, this.userInfo.getID());
        String cn = CertificateHelper.getCommonName(this.context, this.config.storeName, this.userInfo.getID());
        this.dialogHost.queryPublish(this, TradeRequestBuilder2.buildChcaRegCaRequest(this.config.clientId,
                this.config.certPath,
                this.config.appId,
                this.config.timestamp,
                this.userInfo.getID(),
                this.userInfo.getKey(),
                cn,
                serial));
    }

    /**
     * Returns true only when the PFX is generated, its login succeeds and the record is saved.
     */
    final boolean generatePfx(String username, String pwd) {
        Chtcalib ca = new Chtcalib();

        try {
            String size = ca.generatePFX(username, pwd, this.dialogHost.getActivity());
            // pfx and status are set before the login, so a failed login leaves them changed in
            // certInfo but unsaved.
            this.certInfo.pfx = size.getBytes("UTF-8");
            this.certInfo.status = "APPLY DONE";
            if (this.loginCertificate(size, pwd)) {
                return this.saveCertInfo(this.certInfo);
            }

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * On a failed login, certInfo is left unchanged and false is returned.
     */
    private boolean loginCertificate(String pfx, String password) {
        boolean login = false;
        Chtcalib ca = new Chtcalib(pfx, password);
        if (ca.login(password)) {
            login = true;
            ca.getCertificate();
            this.certInfo.cn = ca.getCN();
            this.certInfo.serial = ca.getSN();
            this.certInfo.cert = ca.getCert();
            this.certInfo.expirationDate = ca.getEndTime();
        }

        return login;
    }

    boolean saveCertInfo(CertificateData info) {
        return CertificateHelper.saveCertInfo(this.context, info);
    }

    /**
     * The message is stored before the thread starts; applyCert returns at once while
     * ApplyCertTask works off the UI thread.
     */
    public void applyCert(final String name, final String pwd) {
        this.dialogHost.showProgress("憑證申請中,請稍候...");
        this.password = "憑證申請成功！";
        (new Thread(new ApplyCertTask(this, pwd, name))).start();
    }

    public void setBusy(boolean set) {
        this.busy = set;
    }

    /** Callback that also gets each result, and whether the check shows its own progress: set by a caller that shows its own. */
    ICACallBack resultCallback;
    boolean showProgress = true;

    public void setCallback(ICACallBack callback) {
        this.resultCallback = callback;
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
    }

    /** Starts the certificate data check. */
    public void start() {
        checkCertData();
    }

    /**
     * Starts the check and returns true at once; the answer arrives later through onResult, not
     * through this return value.
     */
    public boolean canProceed() {
        this.checkCertData();
        return true;
    }

    public boolean proceedAfterCode(String code) {
        this.checkCertData();
        return true;
    }

    public CertBuilder setMode(int mode) {
        return this;
    }

    /**
     * Order matters here: host, user and options are stored before initCertData reads them, and
     * context is the host's activity.
     */
    public CertBuilder init(CertContext ctx, UserInfo user, CertData options) {
        this.dialogHost = ctx;
        this.userInfo = user;
        this.config = options;
        this.context = ctx.getActivity();
        this.initCertData();
        return this;
    }

    public CertBuilder setFlag(boolean flag) {
        return this;
    }

    public void onCallFailed(String message) {
        throw new UnsupportedOperationException("CHCAOrder does not implements showWindow method.");
    }

    public CertBuilder setFinishListener(CertDoneCallback listener) {
        this.listener = listener;
        return this;
    }

    public void checkCertData() {
        final CertificateData data = this.buildCertInfo(this.userInfo);
        if (showProgress)
            this.dialogHost.showProgress("憑證資料檢查中,請稍後...");
        // With a saved certificate, products FUL and FSC holding a TWCA certificate send only the
        // uid, and every other case sends cn, serial, CSR and expiry. Without a saved certificate,
        // serial and CSR are sent with an empty cn and expiry.
        if (CertificateHelper.hasCertificate(this.context, this.config.storeName, this.userInfo.getID())) {
            if ((!this.accInfo.getTpProdId().equals("FUL") && !this.accInfo.getTpProdId().equals("FSC")) || !data.type.equals("TWCA")) {
                this.requestCertOrder(this, data.uid, data.cn, data.serial, data.csr, data.expirationDate);
            } else {
                this.requestCertOrder(this, data.uid, "", "", "", "");
            }
        } else {
            this.requestCertOrder(this, data.uid, "", data.serial, data.csr, "");
        }
    }

    final void showPasswordDialog(final String type) {
        EditText text = new EditText(this.dialogHost.getActivity());
        // Input type 1 restricts keys to SecurityUtil's listener; the text is masked in either
        // case.
        if (this.accInfo.getCaPwInputType() == 1) {
            text.setKeyListener(SecurityUtil.getPasswordKeyListener());
        }
        text.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // CAPW 為憑證密碼,其餘為登入密碼
        String title = type.equals("CAPW") ? "請輸入憑證密碼" : "請輸入登入密碼";
        this.dialogHost.createDialogBuilder()
                .setTitle(title)
                .setView(text)
                .setPositiveButton(this.accInfo.getMessage("OK"), new LoginPasswordConfirmListener(this, type, text))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), new DialogCloseListener(this))
                .show();
    }

    /**
     * Like applyCert, the success text is set and progress shown before RenewCertTask starts on
     * its own thread.
     */
    public void extendCert(final String capw, final String checkPw) {
        this.dialogHost.showProgress("憑證資料展期中,請稍後...");
        this.password = "憑證展期成功！";
        (new Thread(new RenewCertTask(this, checkPw, capw))).start();
    }


    //-----------Customize---------//
    public void showCheckDialog(final String type, final String kind) {
        // type is both the setting string that parseCheckSetting reads and the text searched for
        // birthday words; kind is only passed on to ConfirmClickListener2.
        EditText t = null;
        LayoutInflater inflater = (LayoutInflater) this.dialogHost.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.dialog_chcachk_pw, null, false);
        CertInputSpec spec = this.parseCheckSetting(type);

        ((TextView) view.findViewById(ResourceIds.content)).setText(spec.hint);
        ((EditText) view.findViewById(ResourceIds.main_check_box)).setHint(spec.tag);
        // Rebuilt on each call in a fixed order: main box, then the second box when spec type is
        // 2, then the sub-ID box when subCheckIdFlag is "Y". validateInput and fillDateField rely
        // on index 0 being the main box.
        this.editTexts = new ArrayList<EditText>();
        this.editTexts.add((EditText) view.findViewById(ResourceIds.main_check_box));
        // A birthday-type setting makes a click on the main box open the date picker. The raw
        // input type depends on the API level, and Honeycomb or later also makes the text
        // selectable.
        if (type.contains("生日") || type.contains("年月日")) {
            EditText edit = this.editTexts.get(0);
            edit.setOnClickListener(this.dateClickListener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                edit.setRawInputType(1);
                edit.setTextIsSelectable(true);
            } else {
                edit.setRawInputType(0);
                edit.setFocusable(true);
            }
        }

        // Only spec type 2 keeps the second block, with its hint taken from spec.text.
        switch (spec.type) {
            case 2:
                ((EditText) view.findViewById(ResourceIds.sub_check_box)).setHint(spec.text);
                this.editTexts.add((EditText) view.findViewById(ResourceIds.sub_check_box));
                break;
            default:
                view.findViewById(ResourceIds.sub_check_block).setVisibility(View.GONE);
        }


        if (!this.subCheckIdFlag.equals("Y")) {
            view.findViewById(ResourceIds.sub_check_id).setVisibility(View.GONE);
        } else {
            t = (EditText) view.findViewById(ResourceIds.sub_checkid_box);
            this.editTexts.add(t);
        }

        Iterator keys = this.editTexts.iterator();
        while (keys.hasNext()) {
            EditText checkbox = (EditText) keys.next();
            // When shown, the sub-ID box always takes visible upper-case text; every other box is
            // visible for spec type 0 and masked otherwise.
            if (t != null && checkbox == t) {
                // Only spec type 0 shows its characters.
                checkbox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            } else {
                switch (spec.type) {
                    case 0:
                        checkbox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        break;
                    default:
                        checkbox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        }

        // spec.label is the title, and OK hands spec, kind and type to ConfirmClickListener2.
        dialogHost.createDialogBuilder()
                .setTitle(spec.label)
                .setView(view)
                .setPositiveButton(accInfo.getMessage("OK"), new ConfirmClickListener2(this, spec, kind, type))
                .setNegativeButton(accInfo.getMessage("CANCEL"), new NoopOkListener(this))
                .show();
    }

    /**
     * Expects four "@" parts: type, comma-separated lengths, 1 or 2, and "|"-separated label, hint
     * and tag, plus text for type 2. For example, "2@6,12@1@T|H|G|S" gives type 2, lengths {6,12},
     * count 100, label T, hint H, tag G and text S. Any parse error is printed, and the partly
     * filled spec is returned.
     */
    private CertInputSpec parseCheckSetting(String setting) {
        CertInputSpec spec = new CertInputSpec(this);
        try {
            String[] properties = setting.split("@");
            if (properties.length != 4) {
                throw new Exception("CHT CA Checking Dialog setting parse failed!");
            }

            spec.type = Integer.valueOf(properties[0]);
            String[] lengthRange = properties[1].split(",");
            spec.lengthRange = new int[lengthRange.length];

            int i;
            for(i = 0; i < lengthRange.length; ++i) {
                spec.lengthRange[i] = Integer.valueOf(lengthRange[i]);
            }

            if(properties[2].equals("1")) {
                // Setting 1 maps to count 100 and 2 maps to 102; anything else is treated as a
                // parse error.
                spec.count = 100;
            } else {
                if(!properties[2].equals("2")) {
                    throw new Exception("CHT CA Checking Dialog setting parse failed!");
                }

                spec.count = 102;
            }

            String[] infoProperties = properties[3].split("\\|");
            spec.label = infoProperties[0];
            spec.hint = infoProperties[1];
            spec.tag = infoProperties[2];
            if(spec.type == 2) {
                spec.text = infoProperties[3];
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return spec;
    }


    List<EditText> editTexts;

    /**
     * Each field must have a length between minLength and maxLength, or false is returned at once.
     * Two fields must match unless subCheckIdFlag is "Y": with min 6, "A12345" and "A12346" fail
     * under "N". Three fields are never compared, and a null or empty list gives false.
     */
    boolean validateInput(int minLength, int maxLength) {
        boolean result = false;
        if (this.editTexts != null && this.editTexts.size() > 0) {
            int lengthMatch = 0;
            Iterator it = this.editTexts.iterator();
            while(it.hasNext()) {
                EditText id = (EditText)it.next();
                if(id.getText().length() >= minLength && id.getText().length() <= maxLength) {
                    ++lengthMatch;
                } else {
                    return false;
                }
            }

            if(this.editTexts.size() == 2) {
                if (this.subCheckIdFlag.equals("Y")) {
                    return true;
                } else {
                    result = this.editTexts.get(0).getText().toString().equals(this.editTexts.get(1).getText().toString());
                }
            } else {
                result = lengthMatch > 0;
            }
        }

        return result;
    }

    /**
     * Builds yyyyMMdd with zero padding: year 1980, month 5, day 3 gives "19800603". It needs
     * editTexts from showCheckDialog.
     */
    final void fillDateField() {
        String field = String.valueOf(this.year) + (this.month + 1 < 10?"0" + (this.month + 1):Integer.valueOf(this.month + 1)) + (this.day < 10?"0" + this.day:Integer.valueOf(this.day));
        EditText id = this.editTexts.get(0);
        id.setText(field);
    }
}
