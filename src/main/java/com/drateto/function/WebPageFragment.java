package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.R.drawable;
import com.drateto.function.R.id;
import com.drateto.function.R.layout;
import com.drateto.function.classical.ClassicalQuotedMainFragment;
import com.drateto.network.StatusEvent;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoWebView;

import java.io.File;
import java.io.FileInputStream;

public class WebPageFragment extends BaseWebFragment {
    private DratetoWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        View backButton;
        View actionBarView;
        // Mode 3 uses actionbar_normal_v2 with a white title. Every other mode uses the simple
        // bar, with the localized BACK text and a centered 20dp title.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(layout.actionbar_normal_v2, container, false);
            backButton = (Button) actionBarView.findViewById(id.left);
            backButton.setBackgroundResource(drawable.btn_back_2);
            TextView title = (TextView) actionBarView.findViewById(id.text);
            title.setTextColor(Color.WHITE);
            title.setText(this.functionName);
        } else {
            actionBarView = inflater.inflate(layout.actionbar_style_simple, container, false);
            backButton = actionBarView.findViewById(id.actionbar_left);
            ((DratetoActionBarButton) backButton).setText(this.props.getProperty("BACK", ""));
            DratetoTextView title = (DratetoTextView) actionBarView.findViewById(id.actionbar_title);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
            // In mode 0 inside a composite, the title goes to the parent
            // ClassicalQuotedMainFragment, and onActivityCreated then hides this fragment's action
            // bar.
            if (AppState.showMode == 0 && this.composite) {
                ((ClassicalQuotedMainFragment) getParentFragment()).setTitle(this.functionName);
            } else {
                title.setText(this.functionName);
            }
        }
        backButton.setOnClickListener(new BackButtonListener5(this));
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);
        RelativeLayout root = (RelativeLayout) this.activity.getLayoutInflater().inflate(layout.web_after_layout, null);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout webLayout = (LinearLayout) root.findViewById(id.web_after_webview_layout);
        this.webView = new DratetoWebView(this.activity);
        this.webView.setBackgroundColor(Color.BLACK);
        // The value "1" turns on zoom controls and both scroll bars, and any other value turns
        // them off.
        if (AppState.marketInfoWebViewMode.equals("1")) {
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.setVerticalScrollBarEnabled(true);
            this.webView.setHorizontalScrollBarEnabled(true);
        } else {
            this.webView.getSettings().setBuiltInZoomControls(false);
            this.webView.setVerticalScrollBarEnabled(false);
            this.webView.setHorizontalScrollBarEnabled(false);
        }
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebUrlClient(this));
        this.webView.setWebChromeClient(new WebProgressClient(this));
        this.webView.getSettings().setDomStorageEnabled(true);
        webLayout.addView(this.webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The htmlPath string is passed as the HTML data itself, with getCurrentUrl() as the base
        // URL. Nothing loads here when it is null.
        if (this.htmlPath != null) {
            this.webView.loadDataWithBaseURL(getCurrentUrl(), this.htmlPath, "text/html", "utf-8", null);
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (AppState.showMode == 0 && this.composite) {
            getActionBar().hide();
        }
    }

    @Override
    protected void saveData(String body) {
        // The text after the first "result=" is stored trimmed, so "x result= 12 " stores "12". An
        // empty body, or one without "result", leaves extraParams unchanged.
        if (body.length() > 0 && body.indexOf("result=") > -1) {
            body = body.substring(body.indexOf("result=") + 7).trim();
            this.extraParams.put("result", body);
            this.extraParams.put("info", AppState.marketInfoWebViewJson);
        } else if (body.length() > 0 && body.indexOf("result") > -1) {
            this.extraParams.put("result", body);
            this.extraParams.put("info", AppState.marketInfoWebViewJson);
        }
    }

    @Override
    protected String readLocalFile(String file) {
        String result = null;
        byte[] buffer = null;
        try {
            // Any failure is printed and leaves buffer null, so the method then returns null.
            File fileDir = this.activity.getFileStreamPath("web");
            File datafile = new File(fileDir.getAbsolutePath(), file);
            FileInputStream in = new FileInputStream(datafile);
            // The buffer is sized by available() and filled by a single read call.
            buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (buffer != null) {
            StringBuffer sb = new StringBuffer();
            int nextIndex;
            String[] item = new String[2];
            // Every '#' is removed before substitution, and the bytes are decoded with the
            // platform default charset.
            String tag = new String(buffer).replaceAll("#", "");
            int previousIndex = 0;
            // Keys are enclosed in \u001f characters and replaced by their values from extraParams.
            int startIndex = tag.indexOf(31);
            while (true) {
                if (startIndex == -1) {
                    nextIndex = previousIndex;
                    break;
                }
                nextIndex = tag.indexOf(31, startIndex + 1);
                if (nextIndex != -1) {
                    item[0] = tag.substring(previousIndex, startIndex);
                    item[1] = tag.substring(startIndex + 1, nextIndex);
                    if (this.extraParams.containsKey(item[1])) {
                        item[1] = this.extraParams.get(item[1]).toString();
                    } else {
                        item[1] = "--";
                    }
                    sb.append(item[0]);
                    // Each '%' in a substituted value is replaced by the fullwidth percent sign
                    // U+FF05.
                    sb.append(item[1].replaceAll("%", "\uff05"));
                    previousIndex = nextIndex + 1;
                    startIndex = tag.indexOf(31, previousIndex);
                } else {
                    item[0] = tag.substring(previousIndex, startIndex);
                    item[1] = tag.substring(startIndex + 1);
                    nextIndex = tag.length();
                    startIndex = tag.indexOf(31, nextIndex);
                    previousIndex = nextIndex;
                }
            }
            if (nextIndex < tag.length()) {
                sb.append(tag.substring(nextIndex));
            }
            result = sb.toString();
        }
        return result;
    }

    @Override
    protected void showPage(String html) {
        // The base URL matches the one onCreateView uses, and host.clearData follows every load.
        this.webView.loadDataWithBaseURL(getCurrentUrl(), html, "text/html", "utf-8", null);
        this.host.clearData();
    }

    @Override
    protected void onResponse(StatusEvent evt) {
        // State 0 repeats the request with the same stock id, type and function id, and any other
        // state only calls clearData.
        if (evt.state == 0) {
            requestData(this.stockId, this.stockType, this.functionId);
        } else {
            this.host.clearData();
        }
    }
}
