/*
 * Shows a notice screen made of a custom action bar with a title, a web view filled with the text
 * of an internal file, and two buttons under it. The back button, the agree button and the
 * hardware back key all post the same message (what 1) to handler. The handler's
 * RestartHandlerCallback answers that message with a restart confirmation dialog. The message
 * properties loaded in onAttach supply the labels, so they are in place before onCreateView and
 * the dialog read them.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoWebView;

public class MobileAuthorizePrecautionsFragment extends BaseFragment {
    private final boolean enabled = false;
    private final int backgroundColor = -4270337;
    private String functionName;
    private final String fileName = "precautions.txt";
    private final String mimeType = "text/html";
    private final String encoding = "utf-8";

    private View rootView = null;

    /**
     * Must stay equal to the literal 1 that both button listeners send and that
     * RestartHandlerCallback handles; the back key path uses this field.
     */
    private final int closeMessageWhat = 1;

    /**
     * The callback is given this fragment so the dialog it builds can read activity and props.
     */
    Handler handler = new Handler(new RestartHandlerCallback(this));

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        functionName = config.getString("functionName");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bar shows only the custom view: the home icon is hidden and the bar background is
        // cleared before the title view is set.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        View view = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        view.setBackgroundResource(DrawableIds.background_black);
        TextView textView = (TextView) view.findViewWithTag("Text");
        textView.setText(props.getProperty("RULE_CONFIRM_TITLE", "注意事項"));
        // Both side buttons of the bar are hidden, leaving only the title.
        view.findViewWithTag("BtnLeft").setVisibility(View.GONE);
        view.findViewWithTag("BtnRight").setVisibility(View.GONE);
        getActionBar().setCustomView(view);

        rootView = inflater.inflate(LayoutIds.fragment_mobile_authorize_precautions, container, false);
        rootView.setBackgroundColor(backgroundColor);

        DratetoWebView wv = (DratetoWebView) rootView.findViewById(ViewIds.content);
        wv.getSettings().setBuiltInZoomControls(false);
        // A plain WebViewClient makes links open inside this web view rather than in another app.
        wv.setWebViewClient(new WebViewClient());
        byte[] bytes = ConfigLoader.readInternalFile(activity, fileName);
        // The file's bytes are decoded to a UTF-8 string and loaded as HTML with about:blank as
        // the base URL.
        wv.loadDataWithBaseURL("about:blank", AppHelper.bytesToUtf8String(bytes), mimeType, encoding, null);

        Button btnBack = (Button) rootView.findViewById(ViewIds.back);
        btnBack.setBackgroundResource(DrawableIds.btn_white_mobile_authorize_setting);
        btnBack.setTextColor(Color.BLACK);
        // Each button label is fitted to half the screen width at 18 dp; a missing BACK property
        // leaves the label empty.
        DimensionTextUtility.setFittedText(btnBack, props.getProperty("BACK", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 18));
        btnBack.setOnClickListener(new PrecautionsBackListener(this));

        Button btnRead = (Button) rootView.findViewById(ViewIds.agree);
        btnRead.setBackgroundResource(DrawableIds.btn_blue2);
        btnRead.setTextColor(Color.WHITE);
        DimensionTextUtility.setFittedText(btnRead, props.getProperty("READANDAGREE", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 18));
        // Agreeing does not close the screen either: it posts the same restart message as the back
        // button.
        btnRead.setOnClickListener(new PrecautionsAgreeListener(this));
        return rootView;
    }

    // The back key asks for a restart instead of leaving the screen
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            default:
                break;
            case KeyEvent.KEYCODE_BACK:
                handler.sendEmptyMessage(closeMessageWhat);
                return true;
        }
        return super.onKey(keyCode, event);
    }
}
