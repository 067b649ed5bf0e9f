/*
 * Host callbacks that the trading module calls to reach this app's shared singletons and the
 * hosting Activity. Every method taking an Activity except loadHostImage ignores that argument and
 * uses the Activity given to the constructor. Permission, icon, account-view and login queries are
 * answered only when that Activity implements TradeLoginCallbacks, and otherwise return false or
 * null. onStart preloads trade icons into a shared cache, and onStop may send a server file query
 * whose reply goes to SyncResultCallback.
 */
package com.drateto.trade.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.bumptech.glide.util.LruCache;
import com.drateto.network.PacketUtil;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.DrawableRes;
import com.drateto.securities.accounts.ImageLoader;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.AesCrypto;
import com.drateto.securities.utility.BitmapScaler;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.account.ActiveBackPopup;
import com.drateto.trade.account.SelectionDialog;
import com.drateto.trade.setup.FingerprintHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.trade.DefaultTradeHostCallbacks;
import com.drateto.variable.utility.ConfigLoader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

public class TpTradeHost extends DefaultTradeHostCallbacks {
    Activity activity;

    public TpTradeHost(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showMessageDialog(Context context, int type, String data) {
        // type is ignored; the SelectionDialog is always initialised with the constant 1 and the
        // data string.
        SelectionDialog sd = new SelectionDialog();
        sd.init(context, 1, data);
        sd.show();
    }

    @Override
    public void init(int i) {
        DratetoLog.setLogLevel(i);
    }

    @Override
    public int getLevel() {
        return DratetoLog.getLogLevel();
    }

    @Override
    public String encrypt(String original) {
        return AesCrypto.encrypt(original);
    }

    @Override
    public String decrypt(String encrypted) {
        return AesCrypto.decrypt(encrypted);
    }

    @Override
    public byte[] getCustomPreferences(Context context, String name) {
        return CertManager.getStoredBytes(context, name);
    }

    @Override
    public void setCustomPreferences(Context context, String name, byte[] pref) {
        CertManager.putStored(context, name, pref);
    }

    @Override
    public boolean isOkResponse(Activity activity) {
        return isResponseOk();
    }

    @Override
    public boolean isResponseOk() {
        boolean result = false;
        // Redirects to the custom login page only when the user is in the system, the upper-cased
        // product id equals the compared code, and there is no first user info. A true result
        // means the redirect happened.
        if ((ACCInfo.getInstance().isInSystem) && (ACCInfo.getInstance().getTpProdId().toUpperCase().equals("CBS")) && (UserGroup.getInstance().getUserInfo(0) == null)) {
            // 導到登入頁
            Bundle args = new Bundle();
            args.putString("FunctionType", "EventManager");
            args.putString("FunctionEvent", "CustomTpLogin");
            ((FragmentPageView) this.activity).restoreState(args);
            result = true;
        }
        return result;
    }

    @Override
    public boolean isPermit(Activity activity, String lease, String key, Object extra) {
        return isPermit(lease, key, extra);
    }

    @Override
    public boolean isPermit(String lease, String key, Object extra) {
        boolean ret = false;
        // Without TradeLoginCallbacks, every permission check is denied.
        if (this.activity instanceof TradeLoginCallbacks) {
            ret = ((TradeLoginCallbacks)this.activity).checkPermission(lease, key, extra);
        }
        return ret;
    }

    @Override
    public Drawable getDrawable(Activity activity, String key) {
        return getDrawable(key);
    }

    @Override
    public Drawable getDrawable(String key) {
        Drawable ret = null;
        if (this.activity instanceof TradeLoginCallbacks) {
            ret = ((TradeLoginCallbacks) this.activity).getIcon(key);
        }
        return ret;
    }

    @Override
    public void onStart(Activity activity) {
        loadBasicConfig();
    }

    @Override
    public void loadBasicConfig() {
        Properties propertie = ConfigLoader.loadTradeIconProperties(activity);
        ArrayList<String> keys = ImageLoader.getImageNames(activity, propertie, AppState.tradeMode);
        BitmapScaler bs = new BitmapScaler(activity);
        LruCache<String, Bitmap> lru = ImageLoader.getCache();
        // Images load only while the shared LRU cache is empty, so later onStart calls reuse the
        // cached bitmaps instead of reloading them.
        if (lru.getCurrentSize() == 0) {
            bs.loadImagesAsync(activity, lru, keys);
        }
    }

    @Override
    public Object createHostAdapter(Activity activity) {
        return createHostAdapter();
    }

    @Override
    public Object createHostAdapter() {
        Object ret = null;
        if (this.activity instanceof TradeLoginCallbacks) {
            ret = ((TradeLoginCallbacks) this.activity).createAccountView(this.activity);
        }
        return ret;
    }

    @Override
    public boolean checkSelfHostAdapter(Object popup) {
        boolean ret = false;
        if (popup instanceof ActiveBackPopup) {
            ret = ((ActiveBackPopup) popup).isShowing();
        }
        return ret;

    }

    @Override
    public void updateHostAdapter(Object popup, int type, int info, int popupH, int alpha) {
        if (popup instanceof ActiveBackPopup) {
            ((ActiveBackPopup) popup).animateY(type, info, popupH, alpha);
        }
    }

    @Override
    public void setHostTPName(String title) {
        // The TP name and code live in fields of the shared Properties singleton, so every caller
        // reads the last value set.
        com.drateto.securities.object.Properties.getInstance().description = title;
    }

    @Override
    public String getHostTPName() {
        return com.drateto.securities.object.Properties.getInstance().description;
    }

    @Override
    public void setHostTPCode(String symbol) {
        com.drateto.securities.object.Properties.getInstance().hint = symbol;
    }

    @Override
    public String getHostTPCode() {
        return com.drateto.securities.object.Properties.getInstance().hint;
    }

    @Override
    public boolean isHostAvailable() {
        // Reads the static available flag, while isHostAuthorized below calls
        // FingerprintHelper.isAvailable().
        return FingerprintHelper.available;
    }

    @Override
    public boolean isHostAuthorized() {
        return FingerprintHelper.isAvailable();
    }

    @Override
    public void onStop(Activity activity) {
        clear();
    }

    @Override
    public void clear() {
        // The file query is sent only in trade mode or when a new active message is pending;
        // otherwise stopping does nothing.
        if (AppState.tradeMode || ACCInfo.getInstance().isNewActiveMessage()) {
            String telegram = TelegramRequestBuilder.getInstance().buildFileQuery("FILES", "00000000000000", "COM", ".txt");
            // The reply goes to a SyncResultCallback that is given this host and the Activity.
            PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", AppState.getProdId(), telegram, new SyncResultCallback(this, activity));
        }
    }

    /**
     * 將資料寫入指定路徑的檔案
     */
    void writeBytesToFile(byte[] data, String path) throws IOException {
        // FileOutputStream truncates any existing file at path before writing.
        FileOutputStream fos = new FileOutputStream(path);
        fos.write(data);
        fos.close();
    }

    /**
     * 輔助方法：將 ResponsePacket 的 payload 解析為 TpResponse 物件
     */
    TpResponse parseTpPacket(ResponsePacket packet) {
        TpResponse resultPacket = new TpResponse();
        // Payload layout read here: bytes 0 to 20 hold the user id, 21 to 35 the session bytes, a
        // length is read at 36, and the data starts at 41.
        resultPacket.userId = ConfigLoader.decodeUtf8(packet.payload, 0, 21);
        // The same 21 bytes name a downloaded file; FileDownloadCallback writes it under this name,
        // with the padding trimmed.
        resultPacket.fileName = PacketUtil.decodeUtf8(packet.payload, 0, 21);
        resultPacket.sessionBytes = ConfigLoader.sliceBytes(packet.payload, 21, 15);
        resultPacket.dataLength = PacketUtil.readInt(packet.payload, 36);
        // A zero or negative length leaves dataBytes unset.
        if (resultPacket.dataLength > 0) {
            resultPacket.dataBytes = ConfigLoader.sliceBytes(packet.payload, 41, resultPacket.dataLength);
        }
        return resultPacket;
    }

    @Override
    public boolean isHostHidden(Activity activity) {
        return shouldSkip();
    }

    @Override
    public boolean shouldSkip() {
        // True only when the Activity implements TradeLoginCallbacks and reports being logged in.
        return (this.activity instanceof TradeLoginCallbacks) ? ((TradeLoginCallbacks) this.activity).isLoggedIn() : false;
    }

    @Override
    public boolean isHostProtected(String value) {
        // String.matches needs the whole string to match, so only one capital letter passes; "A"
        // is true, while "AB" and "a" are false.
        return value.matches("[A-Z]");
    }

    @Override
    public int getHostStatusCode(Activity activity) {
        return defaultCode();
    }

    @Override
    public int defaultCode() {
        // Casts without a type check, so the Activity must implement TradeLoginCallbacks;
        // checkHostPermission does the same.
        return ((TradeLoginCallbacks) this.activity).getStatus(this.activity);
    }

    @Override
    public boolean checkHostPermission(String value) {
        return ((TradeLoginCallbacks) this.activity).hasFeature(value);
    }

    @Override
    public Bitmap loadHostImage(Activity activity) {
        // Decodes the guide image from the passed Activity's resources, not from the constructor
        // Activity.
        return BitmapFactory.decodeResource(activity.getResources(), DrawableRes.active_message_guide_view);
    }
}
