/*
 * WebView configured for the certificate pages. initSettings turns on JavaScript and DOM storage
 * and fixes zoom and text scale. It installs SecureWebViewClient, registers CertJsBridge as the
 * JavaScript object mobile, and sends downloads to WebDownloadListener. Both the bridge and the
 * download listener call downloadHandler. The two build methods turn CertificateData into JSON
 * strings, loading certificate details on demand when the start date is missing.
 */
package com.drateto.securities.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.model.AccountWebListener;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.CertHelper;

public class SecureWebView extends WebView {
    /**
     * Must be assigned before the page calls the mobile object or starts a download, because those
     * paths use it without a null check.
     */
    public AccountWebListener downloadHandler;

    public SecureWebView(Context context) {
        super(context);
        initSettings();
    }

    WebViewClient webViewClient = new SecureWebViewClient(this);

    /**
     * Called from the constructor after the field initializers, so the SecureWebViewClient created
     * here replaces the one from the field declaration.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initSettings() {
        // 最好是可以焦點在webview中
        setFocusableInTouchMode(true);
        // Taking focus lets text fields in the page receive keyboard input.
        requestFocus(FOCUS_DOWN);
        // 允許縮放
        getSettings().setSupportZoom(true);
        // 顯示縮放工具
        getSettings().setBuiltInZoomControls(true);
        // 啟動DOM storage
        getSettings().setDomStorageEnabled(true);
        // 啟動JavaScript
        getSettings().setJavaScriptEnabled(true);

        // 不顯示垂直滾動條
        setVerticalScrollBarEnabled(false);
        // 不顯示水平滾動條
        setHorizontalScrollBarEnabled(false);

        // 縮放至屏幕的大小
        getSettings().setLoadWithOverviewMode(true);
        // 文字排列
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //字體尺寸設定
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            // A text zoom of 100 means 100 percent, so system font scaling does not enlarge page
            // text.
            getSettings().setTextZoom(100);
        }
        // 設定WebView裏的網頁行爲
        webViewClient = new SecureWebViewClient(this);
        setWebViewClient(webViewClient);
        // 設定WebChromeClient
        setWebChromeClient(new WebChromeClient());
        // 設定WebView的JavaScriptInterface
        addJavascriptInterface(new CertJsBridge(this), "mobile");
        ACCInfo accInfo = ACCInfo.getInstance();
        // Only for products SNP and BOT on API 17 or lower are the JavaScript objects named
        // accessibility and accessibilityTraversal removed.
        if ((accInfo.getTpProdId().equals("SNP") || accInfo
                .getTpProdId().equals("BOT"))
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }
        // 設定WebView的下載行爲
        setDownloadListener(new WebDownloadListener(this));
    }

    /**
     * Returns an empty string when the data is null or the serial is empty. Otherwise the result
     * has the keys sn, ntb, nta, cn, issdn, subdn, certfinger (always empty) and certb64. Values
     * are concatenated as they are, and the serial is upper-cased.
     */
    public String buildCertInfoJson(Context context, CertificateData certificateData) {
        String certInfoJson = "";
        if (certificateData != null && !certificateData.serial.equals("")) {
            if (certificateData.sdate == null
                    || certificateData.sdate.equals("")) {
                // An empty or missing start date means the fields are not loaded yet, so they are
                // filled from storage first.
                String productId = certificateData.pid;
                String userId = certificateData.uid;
                CertHelper.loadCertificate(context, productId, userId, certificateData);
            }

            String issDn = FileStore.decodeUtf8(certificateData.issUser);
            // 憑證 SN
            certInfoJson = "{\"sn\":\"" + certificateData.serial.toUpperCase()
                    + "\"";
            // 憑證起始日
            certInfoJson += ",\"ntb\":\"" + certificateData.sdate + "\"";
            // 憑證到期日
            certInfoJson += ",\"nta\":\"" + certificateData.expirationDate
                    + "\"";
            // 憑證使用者姓名
            certInfoJson += ",\"cn\":\"" + certificateData.cn + "\"";
            // 憑證,Issuer
            if (issDn.contains("Chunghwa")) {
                // An issuer containing Chunghwa keeps its line breaks and only loses double
                // quotes.
                certInfoJson += ",\"issdn\":\"" + issDn.replace("\"", "") + "\"";
            } else {
                // Other issuers have each newline turned into a comma. Quotes are not removed on
                // this path.
                certInfoJson += ",\"issdn\":\"" + FileStore.decodeUtf8(certificateData.issUser).replace('\n', ',') + "\"";
            }
            // 憑證,Subject
            certInfoJson += ",\"subdn\":\"" + FileStore.decodeUtf8(certificateData.subject).replace('\n', ',') + "\"";
            // 憑證指紋
            certInfoJson += ",\"certfinger\":\"\"";
            // BASE64 Encoded Certificate
            certInfoJson += ",\"certb64\":" + "\"" + certificateData.cert + "\"";
            certInfoJson += "}";
        }
        return certInfoJson;
    }

    /**
     * Same layout as buildCertInfoJson with a leading signature key. It returns an empty string
     * for null data or when signing returns null. Unlike buildCertInfoJson, it does not check for
     * an empty serial.
     */
    public String buildSignedCertJson(Context context, CertificateData certificateData, String message) {
        String signedCertJson = "";
        if (certificateData != null) {
            String productId = certificateData.pid;
            String userId = certificateData.uid;

            if (certificateData.sdate == null || certificateData.sdate.equals("")) {
                CertHelper.loadCertificate(context, productId, userId, certificateData);
            }

            // Signs message with the key for this product and user. A null result means no JSON is
            // produced.
            String signedData = CertHelper.signDataSafe(context, productId, userId, message);
            if (signedData != null) {
                String issDn = FileStore.decodeUtf8(certificateData.issUser);
                // signature
                signedCertJson = "{\"signature\":\"" + signedData + "\"";
                // 憑證 SN
                signedCertJson += ",\"sn\":\""
                        + certificateData.serial.toUpperCase() + "\"";
                // 憑證起始日
                signedCertJson += ",\"ntb\":\"" + certificateData.sdate + "\"";
                // 憑證到期日
                signedCertJson += ",\"nta\":\"" + certificateData.expirationDate
                        + "\"";
                // 憑證使用者姓名
                signedCertJson += ",\"cn\":\"" + certificateData.cn + "\"";
                // 憑證,Issuer
                if (issDn.contains("Chunghwa")) {
                    signedCertJson += ",\"issdn\":\"" + issDn.replace("\"", "") + "\"";
                }
                else {
                    signedCertJson += ",\"issdn\":\"" + FileStore.decodeUtf8(certificateData.issUser).replace('\n', ',') + "\"";
                }
                // 憑證,Subject
                signedCertJson += ",\"subdn\":\"" + FileStore.decodeUtf8(certificateData.subject).replace('\n', ',') + "\"";
                // 憑證指紋
                signedCertJson += ",\"certfinger\":\"\"";
                // BASE64 Encoded Certificate
                signedCertJson += ",\"certb64\":" + "\"" + certificateData.cert + "\"";
                signedCertJson += "}";
            }
        }
        return signedCertJson;
    }
}
