/*
 * Shows a web page in a black layout under a custom action bar whose title is functionName and
 * whose back button pops the back stack. The WebView is created in code, and its zoom controls and
 * scrollbars follow AppState.marketInfoWebViewMode. saveData turns "key=value" text into
 * extraParams. readLocalFile fills 0x1F-delimited keys of a local template from extraParams and
 * wraps the result with CSS.lst. showPage loads the given HTML and clears the host's data. A
 * chrome client and a handler can restore a stored scroll position once loading reaches 100%.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.network.StatusEvent;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.DratetoWebView;

public class WebAfterViewFragment extends BaseWebFragment {

    /**
     * Created in onCreateView; the scroll handler and showPage both use it, so they depend on that
     * having run.
     */
    DratetoWebView webView;
    /**
     * While true, reaching 100% progress schedules a scroll to scrollX and scrollY.
     */
    boolean scrollPending = false;
    int scrollX = 0;
    int scrollY = 0;

    /**
     * Clears the pending flag, scrolls to the stored position and resets it to 0,0, so a stored
     * position is applied once.
     */
    Handler scrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            scrollPending = false;
            webView.scrollTo(scrollX, scrollY);
            scrollX = 0;
            scrollY = 0;
            return true;
        }
    });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Hides the whole action bar only in showMode 0 with composite set.
        if (AppState.showMode == 0 && composite)
            getActionBar().hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base onCreateView runs.
        needRefresh = true;

        super.onCreateView(inflater, container, savedInstanceState);
        setHostVisible(true);

        View actionBarView;

        // showMode 3 finds the bar's views by id and uses the btn_back_2 background; other modes
        // find them by tag.
        if(AppState.showMode == 3){
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            Button backBtn = (Button)actionBarView.findViewById(ViewIds.left);
            backBtn.setBackgroundResource(DrawableRes.btn_back_2);
            TextView titleText = (TextView)actionBarView.findViewById(ViewIds.text);
            titleText.setTextColor(Color.WHITE);
            titleText.setText(functionName);
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
        }else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
            TextView titleText;
            Button backBtn, rightBtn;
            backBtn = (Button) actionBarView
                    .findViewWithTag("BtnLeft");
            backBtn.setText(props.getProperty("BACK", ""));
            // Accessibility label for the back button.
            backBtn.setContentDescription("返回");

            // Transparent selector background only in showMode 0.
            if (AppState.showMode == 0)
                backBtn.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);

            rightBtn = (Button) actionBarView
                    .findViewWithTag("BtnRight");
            rightBtn.setVisibility(View.INVISIBLE);

            titleText = (TextView)actionBarView.findViewWithTag("Text");
            titleText.setTextColor(Color.WHITE);
            titleText.setText(functionName);

            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
        }

        // Only the custom view shows: no home icon and no bar background.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        // Inflated without a parent and returned as this fragment's view; the WebView goes into
        // its inner LinearLayout.
        RelativeLayout root =(RelativeLayout) activity.getLayoutInflater().inflate(LayoutIds.web_after_layout, null);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout webViewLayout = (LinearLayout) root.findViewById(ViewIds.web_after_webview_layout);

        webView = new DratetoWebView(activity);
        webView.setBackgroundColor(Color.BLACK);
        // Software layer from API 17 up; older versions keep the default layer type.
        if (DeviceInfo.sdkVersion >= 17) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Exactly "1" turns on zoom controls and both scrollbars, and any other value turns them
        // off; the mode must not be null.
        if(AppState.marketInfoWebViewMode.equals("1")) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);
        }else{
            webView.getSettings().setBuiltInZoomControls(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        }

        WebPageClient client = new WebPageClient(this);
        webView.setWebViewClient(client);

        // At 100% progress with a scroll pending, the restore message is sent 100 ms later.
        WebChromeClient wb = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress >= 100 && scrollPending)
                    scrollHandler.sendEmptyMessageDelayed(0, 100);
            }
        };

        webView.setWebChromeClient(wb);

        LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        webViewLayout.addView(webView, webViewLayoutParams);

        // htmlPath is passed as the page markup itself, not as a URL; when it is null, nothing is
        // loaded here.
        if (htmlPath != null){
            webView.loadDataWithBaseURL(getCurrentUrl(), htmlPath, "text/html", "utf-8", null);
        }

        return root;
    }

    /**
     * Turns "key=value" lines into HTML-escaped extraParams. A line without "=" or with an empty
     * value maps to "--". For example, "NAME=x<y" stores "x&lt;y".
     */
    @Override
    protected void saveData(String raw) {
        // Splits on "\n" only; a "\r" left over from CRLF text is removed by the trim below.
        String[] data = raw.split(String.valueOf('\n'));

        for (int i = 0; i < data.length; i++) {
            String line = data[i];
            int realSize = line.length();
            // drop everything up to the last NUL character
            if (line.lastIndexOf(0) != -1) {
                // For example, "ab", a NUL, then "NAME=1" keeps "NAME=1"; realSize is used here as
                // the cut position, not as a length.
                realSize = line.lastIndexOf(0) + 1;
                line = line.substring(realSize);
            }

            line = line.trim();

            // Limit 2 splits at the first "=" only, so "A=b=c" stores key "A" with value "b=c",
            // and a blank line stores key "" with "--".
            String[] lineData = line.split("=", 2);
            if (lineData.length < 2)
                extraParams.put(lineData[0], "--");
                else {
                if (lineData[1].equals("")) {
                    lineData[1] = "--";
                }
                extraParams.put(lineData[0], TextUtils.htmlEncode(lineData[1]));
            }
        }
        // Put after the lines, so it replaces any "info" line; it is skipped only when the split
        // yields no lines, as for text made only of newlines.
        if (data.length > 0){
            extraParams.put("info", AppState.marketInfoWebViewJson);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected String readLocalFile(String fileName) {
        // Returns null whenever the loader yields no bytes.
        byte[] contentByte = ConfigLoader.readInternalFile(activity,fileName);

        if (contentByte == null) {
            return null;
        } else {
            StringBuffer contentHTML = new StringBuffer();
            // The bytes decode with the platform default charset, and every "#" is removed before
            // the markers are parsed.
            String contentOrigin = new String(contentByte).replaceAll("#", "");
            String[] contentLine = new String[2];
            // field stays 1, so only the text between a marker pair is looked up; contentLine[0]
            // holds the literal text before the pair.
            int field = 1;
            int lastIndex = 0;
            // keys between pairs of 0x1F markers are replaced by their values from extraParams
            int index = contentOrigin.indexOf(31);

            // For example, "a", 0x1F, "NAME", 0x1F, "b" with NAME mapped to "5%" produces "a5％b";
            // a key missing from extraParams becomes "".
            while (index != -1) {
                int nextIndex = contentOrigin.indexOf(31, index + 1);

                if (nextIndex != -1) {
                    contentLine[0] = contentOrigin.substring(lastIndex, index);
                    contentLine[1] = contentOrigin.substring(index + 1, nextIndex);

                    if (extraParams.containsKey(contentLine[field]))
                        contentLine[field] = extraParams.get(contentLine[field]).toString();
                    else {
                        contentLine[field] = "";
                    }

                    contentHTML.append(contentLine[0]);
                    // Each "%" in a substituted value becomes the full-width "％" before it enters
                    // the page.
                    contentHTML.append(contentLine[1].replaceAll("%", "％"));
                    lastIndex = nextIndex + 1;
                    index = contentOrigin.indexOf(31, lastIndex);
                } else {
                    contentLine[0] = contentOrigin.substring(lastIndex, index);
                    contentLine[1] = contentOrigin.substring(index + 1);

                    lastIndex = contentOrigin.length();
                    index = contentOrigin.indexOf(31, lastIndex);
                }
            }

            // Appends the literal text that follows the last pair.
            if (lastIndex < contentOrigin.length())
                contentHTML.append(contentOrigin.substring(lastIndex));

            // CSS.lst content goes right after "<html>"; when the file is absent, no style prefix
            // is added.
            byte[] cssFile = ConfigLoader.readInternalFile(activity,"CSS.lst");
            String css = "";

            if (cssFile != null)
                css = new String(cssFile);

            StringBuffer result = new StringBuffer();
            result.append("<html>");
            result.append(css);
            result.append(contentHTML.toString());
            result.append("</body></html>");

            return result.toString();
        }
    }

    @Override
    protected void showPage(String content) {
        // Uses the same base URL as the first load, then tells the host to clear its data.
        webView.loadDataWithBaseURL(getCurrentUrl(), content, "text/html", "utf-8", null);
        this.host.clearData();
    }

    @Override
    protected void onResponse(StatusEvent response) {
        // State 0 requests data again with the same stock id, type and function id; any other
        // state clears the host's data.
        if (response.state == 0)
            requestData(this.stockId,
                    this.stockType, this.functionId);
        else {
            this.host.clearData();
        }
    }
}
