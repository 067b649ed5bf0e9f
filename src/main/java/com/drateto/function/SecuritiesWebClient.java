/*
 * Intercepts page navigations in the securities web view. Links without a free; marker, on
 * carriers other than types 0 and 5 and without accountsLinked set, first show a charge notice
 * whose accept button sets accountsLinked and loads the link. Other links are opened right away,
 * with the marker stripped, and the flag is cleared.
 */
package com.drateto.function;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.finance.sqlite.util.Logger;
import com.drateto.loginflow.SessionState;
import com.drateto.widget.DratetoWebView;
import com.drateto.widget.text.DialogUtils;

class SecuritiesWebClient extends WebViewClient
{
	final SecuritiesWebFragment owner;

	SecuritiesWebClient(final SecuritiesWebFragment SecuritiesWebFragment)
	{
		owner = SecuritiesWebFragment;
	}

	private boolean isFreeUrl(final String url)
	{
		// A URL counts as free when it is longer than five characters and contains free; anywhere.
		return ((url.length() > 5) && (url.indexOf("free;") > -1));
	}

	final String stripFreePrefix(final String url)
	{
		// Drops everything up to and including the first free;, so abcfree;xyz becomes xyz.
		return (true == isFreeUrl(url)) ? url.substring(url.indexOf("free;") + 5) : url;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url)
	{
		Logger.log("SecuritiesWebView:MyClient.shouldOverrideUrlLoading() == " + url);

		boolean res;
		if(1 == (((url.length() > 5) && (url.indexOf("free;") < 0)
					&& (SessionState.getCarrierType() != 0)
					&& (SessionState.getCarrierType() != 5) && (owner.accountsLinked == false)) ? 1
					: 0))
		{
			final Dialog dialog = DialogUtils.createDialogWithCancelFlag(owner.activity,
					android.R.drawable.ic_dialog_alert,
					owner.props.getProperty("MSG_NOTIFICATION"),
					owner.props.getProperty("TO_SAY_CHARGE"),
					owner.props.getProperty("OK"),
					new OpenUrlClickListener(this, view, url),
					owner.props.getProperty("CANCEL"),
					new WebPromptDismissListener(this),
					new DismissCancelListener(this),
					true);
			dialog.show();
			res = true;
		}
		else
		{
			if(true == isFreeUrl(url))
			{
				final String _url = stripFreePrefix(url);
				Logger.log("SecuritiesWebView open url == " + _url);
				res = openUrl(view, _url);
			}
			else
			{
				res = openUrl(view, url);
			}

			// Clearing the flag limits the pass granted by an accepted notice to a single
			// navigation.
			owner.accountsLinked = false;
		}

		return res;
	}

	private boolean openUrl(final WebView view, final String url)
	{
		final boolean res;
		if(url.startsWith("intent://"))
		{
			try
			{
				final Intent intent = Intent.parseUri(url, 0);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				if(Build.VERSION.SDK_INT >= 15)
				{
					intent.setSelector(null);
				}
				owner.getActivity().startActivity(intent);
			} catch(final Exception e)
			{
				e.printStackTrace();
			}
			res = true;
		}
		else
		{
			final boolean isLinkout = DratetoWebView.openIfLinkout(owner.getActivity(), url);
			if(!isLinkout)
			{
				res = !owner.webView.handleUrl(url);
			}
			else
			{
				res = !isLinkout;
			}

			if(res)
			{
				view.loadUrl(url);
			}
		}

		// Returning true tells the WebView that the host took over this navigation.
		return true;
	}
}
