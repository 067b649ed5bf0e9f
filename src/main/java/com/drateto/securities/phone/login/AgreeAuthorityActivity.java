/*
 * Base activity that hides its title and action bar and, on creation, checks that every permission
 * in the permissions array is granted before calling the subclass's onPermissionsGranted. Any
 * missing permissions are requested together under request code 0. The result handler joins the
 * labels of the denied permissions into one message. It then shows one of two non-cancelable
 * dialogs: one whose positive button uses AgreeAuthorityListener, or, when the system will no
 * longer show a rationale, one that uses AppSettingsListener. canRetry and permanentlyDenied carry
 * the outcome from the result loop to that choice.
 */
package com.drateto.securities.phone.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public abstract class AgreeAuthorityActivity extends AppCompatActivity {

    /**
     * This value must match the case 0 label in onRequestPermissionsResult, because the two are
     * written separately.
     */
    protected final int requestCode = 0;    //請求權限時使用的辨識碼
    /**
     * checkPermissions reads this array in onCreate and again after an interrupted request.
     */
    protected String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};  //設定所需權限
    /**
     * Title for both denial dialogs; it is empty by default.
     */
    protected String title = "";    //顯示提醒時的視窗標題
    /**
     * Refilled on each checkPermissions call; only these permissions are requested from the
     * system.
     */
    protected List<String> deniedPermissions = new ArrayList<>();
    /**
     * Set to false by a denial in onRequestPermissionsResult, and back to true before asking again.
     */
    boolean canRetry = true;   //請求的權限是否皆已取得。於請求權限後設定結果。
    /**
     * Set when shouldShowRequestPermissionRationale returns false for a denied permission. It
     * selects the settings dialog over the plain denial dialog.
     */
    private boolean permanentlyDenied = false;   //使用者是否已經勾過不再詢問。於請求權限後設定結果。

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title removal must happen before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // This runs on every creation, including recreation after a configuration change.
        checkPermissions(this.permissions);
    }

    /**
     * Collects each permission in pers that is not yet granted. With none missing, it calls
     * onPermissionsGranted at once; otherwise it requests only the missing ones, and the answer
     * arrives in onRequestPermissionsResult. An empty array counts as all granted.
     */
    protected void checkPermissions(String[] pers) {
        this.deniedPermissions.clear();

        for (int i = 0; i < pers.length; i++) {
            if (ContextCompat.checkSelfPermission(this, pers[i]) != PackageManager.PERMISSION_GRANTED) {
                this.deniedPermissions.add(pers[i]);
            }
        }

        if (this.deniedPermissions.isEmpty()) {
            onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(this, this.deniedPermissions.toArray(new String[this.deniedPermissions.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int request, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // permissions and grantResults are parallel arrays, so index i in each refers to the same
        // permission.
        switch (request) {
            case 0:
                // Holds the labels of denied permissions joined by "、". For example, denied phone
                // and storage permissions give "「電話」、「儲存」".
                StringBuffer groupName = new StringBuffer();

                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        //於請求取得權限時，若有任一權限未取得，則依該情況設定boolean值。
                        if (TextUtils.isEmpty(groupName)) {
                            groupName.append(getPermissionLabel(permissions[i]));
                        } else {
                            groupName.append("、");
                            groupName.append(getPermissionLabel(permissions[i]));
                        }
                        // Both branches record a failure. A false rationale right after a denial
                        // is what marks the permission as permanently denied.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            canRetry = false;
                        } else {
                            canRetry = false;
                            permanentlyDenied = true;
                        }
                    }
                }
                if (permissions.length == 0 && grantResults.length == 0) {
                    //請求被中斷時結果皆為空，重新請求權限
                    checkPermissions(this.permissions);
                    return;
                }
                // canRetry is true only when no denial has been recorded.
                if (canRetry) {
                    onPermissionsGranted();
                } else {    //有權限未取得
                    if (permanentlyDenied) {
                        showSettingsDialog(groupName.toString());
                    } else {
                        showDeniedDialog(groupName.toString());
                    }
                }
                break;
            default:
                // Other request codes go to the framework's own handler.
                super.onRequestPermissionsResult(request, permissions, grantResults);
        }
    }

    /**
     * The positive button is handled by AgreeAuthorityListener and the negative button finishes
     * this activity. The message is the joined label list inside a fixed sentence.
     */
    private void showDeniedDialog(String message) {
        AlertDialog.Builder deniedDialog = new AlertDialog.Builder(AgreeAuthorityActivity.this);
        deniedDialog.setTitle(this.title)
                .setMessage("此步驟所需要的" + message + "權限尚未取得，所以程式無法繼續執行，建議前往授權。")
                .setPositiveButton("前往授權", new AgreeAuthorityListener(this))
                .setNegativeButton("離開", new FinishActivityListener(this));
        // Not cancelable, so back presses and outside taps do nothing and only the two buttons
        // close the dialog.
        deniedDialog.setCancelable(false);
        deniedDialog.show();
    }

    /**
     * Same shape as the denial dialog, but the positive button uses AppSettingsListener and the
     * text sends the user to the system settings, because the system will no longer prompt.
     */
    private void showSettingsDialog(String message) {
        AlertDialog.Builder deniedDialog = new AlertDialog.Builder(AgreeAuthorityActivity.this);

        deniedDialog.setTitle(this.title)
                .setMessage("此步驟所需要的" + message + "權限尚未取得，所以程式無法繼續執行，建議前往系統設定進行授權。")
                .setPositiveButton("前往授權", new AppSettingsListener(this))
                .setNegativeButton("離開", new FinishActivityListener2(this));
        deniedDialog.setCancelable(false);
        deniedDialog.show();
    }

    /**
     * 所需權限皆已取得時呼叫
     */
    protected abstract void onPermissionsGranted();

    /**
     * 判斷權限所屬群組字串
     */
    private String getPermissionLabel(String permission) {
        // Splitting on the prefix leaves the bare constant name at index 1; for example,
        // "android.permission.CAMERA" gives "CAMERA". Names without the prefix split into one
        // piece and get an empty label.
        String[] permissionSplit = permission.split("android.permission.");
        if (permissionSplit.length > 1) {
            String permissionGroupName = permissionSplit[1];
            switch (permissionGroupName) {
                case "READ_CALENDAR":
                case "WRITE_CALENDAR":
                    return "「日曆」";
                case "CAMERA":
                    return "「相機」";
                case "READ_CONTACTS":
                case "WRITE_CONTACTS":
                case "GET_ACCOUNTS":
                    return "「聯絡人」";
                case "ACCESS_FINE_LOCATION":
                case "ACCESS_COARSE_LOCATION":
                    return "「位置」";
                case "RECORD_AUDIO":
                    return "「麥克風」";
                case "READ_PHONE_STATE":
                case "CALL_PHONE":
                case "READ_CALL_LOG":
                case "WRITE_CALL_LOG":
                case "ADD_VOICEMAIL":
                case "USE_SIP":
                case "PROCESS_OUTGOING_CALLS":
                    return "「電話」";
                case "BODY_SENSORS":
                    return "「感應器」";
                case "SEND_SMS":
                case "RECEIVE_SMS":
                case "READ_SMS":
                case "RECEIVE_WAP_PUSH":
                case "RECEIVE_MMS":
                    return "「簡訊」";
                case "READ_EXTERNAL_STORAGE":
                case "WRITE_EXTERNAL_STORAGE":
                    return "「儲存」";
                // Permission names not listed here map to an empty label.
                default:
                    return "";
            }
        }
        return "";
    }
}
