/*
 * Supplies the web sign-in step of the IP settings page through AuthCallback. getUrl builds a
 * return address from a fixed page, the flow manager's session query and "&w=Y", URL-encodes it as
 * UTF-8 and appends it as the rurl parameter of a mobile auth address. onAuthContent passes the
 * returned content to the flow manager with fixed tags, then dismisses the page dialog.
 */
package com.drateto.function.ipconfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class WebLoginCallbackImpl implements AuthCallback {
    final IpSettingPage owner;

    WebLoginCallbackImpl(IpSettingPage page)
    {
        this.owner = page;
    }

    @Override
    public String getUrl()
    {
        // The return URL is the session query plus "&w=Y". It is URL-encoded and appended to rurl=.
        String baseUrl = "https://portal.example/APB/s2.asp";
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        String sessionQuery = owner.flowManager.buildQueryParams(null);
        urlBuilder.append(sessionQuery);
        urlBuilder.append("&w=Y");
        String returnUrl = String.valueOf(urlBuilder);
        String authUrl = "https://portal.example/apb/sso/auth.php?clienttype=mobile&rurl=";
        try {
            return authUrl + URLEncoder.encode(returnUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onAuthContent(String param) {
        owner.flowManager.handleAuthInfo("QMA", param, null, "WEB");
        owner.dialog.dismiss();
    }
}
