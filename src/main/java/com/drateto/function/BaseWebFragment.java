/*
 * Loads one web-based function page. It takes the function and stock parameters from saved state
 * or from the config bundle, and asks for data once the activity exists and the "S" connection is
 * up. requestData sends one of two requests. When AppState.isUseRdx() is set, it maps functionId
 * to a query and sends it over HTTP, and StockInfoResponseListener handles the reply. Otherwise it
 * sends a "TDATA" telegram, and StockLstResponseListener handles the reply. Both listeners pass
 * the data to saveData, read "<functionItem>.lst" into htmlPath, set currentUrl and post to
 * handler. WebHandlerCallback then calls showPage and clears the host. Subclasses supply
 * readLocalFile, showPage and saveData.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;

import com.drateto.network.NetworkManager;
import com.drateto.network.NetworkSettings;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

import java.util.HashMap;

/**
 * 基礎網頁 Fragment 類別，提供基礎請求資料功能。
 */
public abstract class BaseWebFragment extends BaseFragment {
    @SuppressWarnings("ConstantConditions")
    private final boolean hasPendingLoad = false;
    /**
     * Log use tag.
     */
    private final String LOG_TAG = "BaseWebAferView";
    /**
     * The mime type.
     */
    protected final String mimeType = "text/html";
    /**
     * The encoding.
     */
    protected final String encoding = "utf-8";
    /**
     * if need extra params, provide this member.
     */
    protected HashMap<String, String> extraParams = new HashMap<>();
    /**
     * The function name.
     */
    protected String functionName;

    /**
     * Sent with every request. On the Rdx path it is also matched against configProps values. It
     * is saved and restored under the key "functionID".
     */
    protected String functionId;
    /**
     * The stock id.
     */
    protected String stockId = "";
    /**
     * The stock type.
     */
    protected String stockType = "";
    /**
     * The html path.
     */
    protected String htmlPath;
    /**
     * Built in the constructor around WebHandlerCallback, so it posts to the Looper of the thread
     * that creates the fragment. The response listeners send it an empty message only after
     * htmlPath and currentUrl are set, so showPage runs with both in place.
     */
    Handler handler;

    /**
     * Base name of the list file read after a successful reply, as functionItem + ".lst". It also
     * replaces "[M0]" in the GetLstError message.
     */
    protected String functionItem;

    private String currentUrl;

    public BaseWebFragment() {
        // The callback keeps a reference to this fragment and reads htmlPath and host from it when
        // a message arrives.
        handler = new Handler(new WebHandlerCallback(this));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over config, so a recreated fragment keeps the values
        // written by onSaveInstanceState. The keys must match that method exactly.
        if (savedInstanceState != null) {
            functionItem = savedInstanceState.getString("functionItem");
            functionName = savedInstanceState.getString("functionName");
            functionId = savedInstanceState.getString("functionID");
            stockId = savedInstanceState.getString("stkID");
            // Unlike the config branch, a missing "type" key here yields null rather than "".
            stockType = savedInstanceState.getString("type");
        } else {
            functionItem = config.getString("functionItem");
            functionName = config.getString("functionName");
            functionId = config.getString("functionID");
            stockId = config.getString("stkID");
            // Only stockType gets a default of ""; the other config keys give null when absent.
            stockType = config.getString("type", "");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no "S" connection nothing is requested and no message is shown, so the page stays
        // empty until another request is made.
        if (NetworkManager.getInstance().isConnected("S")) {
            // The host is refreshed before the request so that the content is reset before any
            // response arrives.
            host.refreshContent();
            requestData(stockId, stockType, functionId);
        }
    }

    /**
     * Must return null when the file cannot be read. Both listeners treat null as failure, show
     * GetLstError and clear the host. The non-null result becomes htmlPath.
     */
    protected abstract String readLocalFile(String path);

    /**
     * Called from WebHandlerCallback with htmlPath, after which the host data is cleared.
     */
    protected abstract void showPage(String path);

    /**
     * Receives the reply as a string: response.symbol on the Rdx path, or the decoded payload on
     * the telegram path. It runs before readLocalFile.
     */
    protected abstract void saveData(String data);

    /**
     * Sets current url.
     *
     * @param currentUrl the current url
     */
    final void setCurrentUrl(String currentUrl) {
        // Package-private, so the response listeners in this package can set the base URL.
        this.currentUrl = currentUrl;
    }

    /**
     * Compares functionId with each configProps value in turn, and the first match wins. So if two
     * properties hold the same id, the earlier branch is used. Four ids (AHD_2_19 to AHD_2_22)
     * return buildEntryQuery directly with "1" to "4". Every other match builds a function query
     * from a fixed name. For example, if AHD_1_13 holds the requested id, the result is
     * buildFunctionQuery("ADCorpRank"). If no property matches, the local name stays "" and
     * buildFunctionQuery("") is returned. The local functionName shadows the field, so the field
     * is not changed.
     */
    private String resolveFunctionName(String functionId) {
        String functionName = "";

        if (configProps.getProperty("AHD_1_11").equals(functionId)) {
            functionName = "ADTwAnaly";
        } else if (configProps.getProperty("AHD_1_12").equals(functionId)) {
            functionName = "ADRank1";
        } else if (configProps.getProperty("AHD_1_13").equals(functionId)) {
            functionName = "ADCorpRank";
        } else if (configProps.getProperty("AHD_1_14").equals(functionId)) {
            functionName = "ADCorpHold";
        } else if (configProps.getProperty("AHD_1_15").equals(functionId)) {
            functionName = "ADLoanMkt";
        } else if (configProps.getProperty("AHD_1_16").equals(functionId)) {
            functionName = "ADLoanRank";
        } else if (configProps.getProperty("AHD_1_17").equals(functionId)) {
            functionName = "ADCorpPK";
        } else if (configProps.getProperty("AHD_1_18").equals(functionId)) {
            functionName = "ADRank10";
        } else if (configProps.getProperty("AHD_2_19").equals(functionId)) {
            // These four cases skip the name mapping and return at once, so the final
            // buildFunctionQuery is not reached.
            return TelegramRequestBuilder.getInstance().buildEntryQuery("1");
        } else if (configProps.getProperty("AHD_2_20").equals(functionId)) {
            return TelegramRequestBuilder.getInstance().buildEntryQuery("2");
        } else if (configProps.getProperty("AHD_2_21").equals(functionId)) {
            return TelegramRequestBuilder.getInstance().buildEntryQuery("3");
        } else if (configProps.getProperty("AHD_2_22").equals(functionId)) {
            return TelegramRequestBuilder.getInstance().buildEntryQuery("4");
        } else if (configProps.getProperty("AHD_2_23").equals(functionId)) {
            functionName = "ADPeRatio";
        } else if (configProps.getProperty("AHD_2_24").equals(functionId)) {
            functionName = "ADNetRatio";
        } else if (configProps.getProperty("AHD_2_25").equals(functionId)) {
            functionName = "ADRateRatio";
        } else if (configProps.getProperty("AHD_2_26").equals(functionId)) {
            functionName = "ADToRatio";
        } else if (configProps.getProperty("AHD_4_27").equals(functionId)) {
            functionName = "ADJornal";
        } else if (configProps.getProperty("AHD_4_28").equals(functionId)) {
            functionName = "ADStkRemark";
        } else if (configProps.getProperty("AHD_4_29").equals(functionId)) {
            functionName = "ADShrTribt";
        } else if (configProps.getProperty("AHD_4_30").equals(functionId)) {
            functionName = "ADShrMtg";
        } else if (configProps.getProperty("AHD_4_31").equals(functionId)) {
            functionName = "ADApply";
        } else if (configProps.getProperty("AHD_4_32").equals(functionId)) {
            functionName = "ADTransfer";
        } else if (configProps.getProperty("AHD_4_33").equals(functionId)) {
            functionName = "ADPledge";
        } else if (configProps.getProperty("AHD_4_34").equals(functionId)) {
            functionName = "ADTreasury";
        } else if (configProps.getProperty("AHD_3_35").equals(functionId)) {
            functionName = "ADFutCorp";
        } else if (configProps.getProperty("AHD_3_36").equals(functionId)) {
            functionName = "ADFutTrader";
        } else if (configProps.getProperty("AHD_3_37").equals(functionId)) {
            functionName = "ADOptCorp";
        } else if (configProps.getProperty("AHD_3_38").equals(functionId)) {
            functionName = "ADOptTrader";
        } else if (configProps.getProperty("AHD_3_40").equals(functionId)) {
            functionName = "ADFutOptOI";
        } else if (configProps.getProperty("AHD_3_41").equals(functionId)) {
            functionName = "ADFORes";
        } else if (configProps.getProperty("NSW_1_40").equals(functionId)) {
            functionName = "ADTShortBull";
        } else if (configProps.getProperty("NSW_1_41").equals(functionId)) {
            functionName = "ADTShortBear";
        } else if (configProps.getProperty("NSW_1_42").equals(functionId)) {
            functionName = "ADTBullback";
        } else if (configProps.getProperty("NSW_1_43").equals(functionId)) {
            functionName = "ADTBRebound";
        } else if (configProps.getProperty("NSW_1_44").equals(functionId)) {
            functionName = "ADTLongBull";
        } else if (configProps.getProperty("NSW_1_45").equals(functionId)) {
            functionName = "ADTLongBear";
        } else if (configProps.getProperty("NSW_2_46").equals(functionId)) {
            functionName = "ADFinAllBlue";
        } else if (configProps.getProperty("NSW_2_47").equals(functionId)) {
            functionName = "ADFinMBlue";
        } else if (configProps.getProperty("NSW_2_48").equals(functionId)) {
            functionName = "ADFinRWarn";
        } else if (configProps.getProperty("NSW_2_49").equals(functionId)) {
            functionName = "ADFinOBlue";
        } else if (configProps.getProperty("NSW_2_50").equals(functionId)) {
            functionName = "ADFinOStrong";
        } else if (configProps.getProperty("NSW_2_51").equals(functionId)) {
            functionName = "ADFinRBlue";
        } else if (configProps.getProperty("NSW_2_52").equals(functionId)) {
            functionName = "ADFinEpsRank";
        } else if (configProps.getProperty("NSW_2_53").equals(functionId)) {
            functionName = "ADFinNetRank";
        } else if (configProps.getProperty("NSW_2_54").equals(functionId)) {
            functionName = "ADFinLowerNet";
        }

        // Reached by every case except the four entry queries, including when nothing matched.
        return TelegramRequestBuilder.getInstance().buildFunctionQuery(functionName);
    }

    /**
     * Gets current url.
     *
     * @return the current url
     */
    protected String getCurrentUrl() {
        // Null until a successful response has been handled.
        return currentUrl;
    }

    /**
     * Chooses the transport with AppState.isUseRdx(). A negative return value from either send
     * means the request was not issued. That case shows the message for that code and releases the
     * host, because no listener will ever fire for it.
     */
    protected void requestData(String stockId, String stockType, String functionId) {
        int result;

        if (AppState.isUseRdx()) {
            // Resolved from the functionId parameter, not the field. The local shadows the
            // functionName field, which keeps its value.
            String functionName = resolveFunctionName(functionId);

            result = PublishTelegram.getInstance().queryHttp(functionName, new StockInfoResponseListener(this));
        } else {
            // A null stockId is sent as "" so the builder always gets a string. The other
            // arguments are fixed for this screen.
            String dataStr = TelegramRequestBuilder.getInstance().buildStockInfoQuery((stockId == null) ? "" : stockId, stockType, "00000000000000", "", functionId, "Y");
            result = PublishTelegram.getInstance().sendRequestWithType("S", dataStr, "TDATA", new StockLstResponseListener(this), NetworkSettings.protocolVersion);
        }

        // Only negative codes count as failure here. Zero and positive results leave the outcome
        // to the listener.
        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));

            // 請求資料失敗
            host.clearData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same five keys that onCreate reads back, so both methods must change
        // together.
        super.onSaveInstanceState(outState);
        outState.putString("functionItem", functionItem);
        outState.putString("functionName", functionName);
        outState.putString("functionID", functionId);
        outState.putString("stkID", stockId);
        outState.putString("type", stockType);
    }
}
