/*
 * Shows one configured URL in a DratetoWebView under a custom action bar with a back button.
 * onCreate takes the URL and optional title from the Param config array and strips a free; marker,
 * which also marks the page as free. onCreateView then either loads the URL directly or, for
 * non-free pages on carriers other than types 0 and 5, shows a charge notice whose accept button
 * loads it and whose cancel leaves. The back key and back button both go through goBack.
 */
package com.drateto.function;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.SessionState;
import com.drateto.variable.object.AppState;
import com.drateto.widget.DratetoWebView;
import com.drateto.widget.DratetoWebView.ForwardAccountsFunctionId;
import com.drateto.widget.WebCallback;
import com.drateto.widget.text.DialogUtils;

/**
 * Shows one URL in a DratetoWebView. On carriers that are charged, the first load waits until the
 * user accepts the charge notice.
 */
public class SecuritiesWebFragment extends BaseFragment implements WebCallback 
{
	String			url;
	boolean			accountsLinked;
	DratetoWebView	webView;

	private String	title;
    private boolean freeMode;
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Param must hold at least one entry, since url is dereferenced unconditionally below; a
		// second entry, if present, becomes the title.
		final String[] params = config.getStringArray("Param");
		if(params.length > 0)
		{
			url = params[0];
		}

		if(params.length > 1)
		{
			title = params[1];
		}

        if((url.length() > 5) && (url.indexOf("free;") > -1))
        {
            url = url.substring(url.indexOf("free;") + 5);
            freeMode = true;
        }
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		getActionBar().show();
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);

		final View actionbarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
		getActionBar().setCustomView(actionbarView);

		// An empty or missing title falls back to a fixed default text.
		final String storeTitle = ((title != null) && (title.length() > 0)) ? title : ("訊息通知");
		((TextView) actionbarView.findViewWithTag("Text")).setText(storeTitle);

		((Button) actionbarView.findViewWithTag("BtnLeft")).setText(props.getProperty("BACK"));
		
		if(AppState.showMode == 0)
			((Button) actionbarView.findViewWithTag("BtnLeft")).setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
		actionbarView.findViewWithTag("BtnLeft").setOnClickListener(new BackClickListener25(this));
		
		// INVISIBLE rather than GONE keeps the right button's space in the layout.
		actionbarView.findViewWithTag("BtnRight").setVisibility(View.INVISIBLE);
		
        webView = new DratetoWebView(activity);
        webView.setWebViewClient(new SecuritiesWebClient(this));

		new Build.VERSION();
		if(Integer.parseInt(Build.VERSION.SDK) > 8)
		{
			webView.getSettings().setUseWideViewPort(true);
		}

		webView.requestFocus();		
		
		// Nothing loads until the notice is accepted; ReloadClickListener6 then loads url, while
		// cancel or back on the dialog leaves the screen.
		if(!freeMode && (SessionState.getCarrierType() != 0) && (SessionState.getCarrierType() != 5))
		{
			final Dialog dialog = DialogUtils.createDialogWithCancelFlag(activity,
					android.R.drawable.ic_dialog_alert,
					props.getProperty("MSG_NOTIFICATION"),
					props.getProperty("TO_SAY_CHARGE"),
					props.getProperty("OK"),
					new ReloadClickListener6(this),
					props.getProperty("CANCEL"),
					new LeaveClickListener(this),
					new LeaveCancelListener(this),
					true);
			dialog.show();
		}
		else
		{
			webView.loadUrl(url);
		}
		
		// The web view itself is the fragment's root view.
		return webView;
	}

	@Override
	public void onMessage(final String tag, final String msg)
	{
	}

	@Override
	public void onForwardAccounts(final ForwardAccountsFunctionId functionId, final Object objParam)
	{
	}

	@Override
	public void onReady()
	{
	}

	@Override
	public boolean onKey(final int keyCode, final KeyEvent keyEvent)
	{
		boolean b;
		switch(keyCode)
		{
			// Back is always consumed here; other keys go to the base fragment.
			case KeyEvent.KEYCODE_BACK:
				goBack();
				b = true;
				break;

			default:
				b = super.onKey(keyCode, keyEvent);
		}
		return b;
	}
	
	/**
	 * Web history is used first; only with no page to return to does it reset FlowManager state 3
	 * to 1 and hand back to the activity.
	 */
	final void goBack()
	{
		if(true == webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			if(FlowManager.getInstance().isState(3))
			{
				FlowManager.getInstance().setState(1);
			}	
			activity.onBackPressed();
		}
	}
}
