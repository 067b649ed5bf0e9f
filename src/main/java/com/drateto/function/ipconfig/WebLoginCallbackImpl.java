package com.drateto.function.ipconfig;

class WebLoginCallbackImpl implements AuthCallback {
    final IpSettingPage owner;

    WebLoginCallbackImpl(IpSettingPage page)
    {
        this.owner = page;
    }

    @Override
    public String getUrl()
    {
        // The return URL is the session query plus "&w=Y". It is appended to rurl= as it stands,
        // without encoding.
        String baseUrl = "https://portal.example/APB/s2.asp";
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        String sessionQuery = owner.flowManager.buildQueryParams(null);
        urlBuilder.append(sessionQuery);
        urlBuilder.append("&w=Y");
        String returnUrl = String.valueOf(urlBuilder);
        String authUrl = "https://portal.example/apb/sso/auth.php?clienttype=mobile&rurl=";
        return authUrl + returnUrl;
    }

    /**
     * Sends the content as "QMA" via "WEB" and then closes the page dialog.
     */
    @Override
    public void onAuthContent(String param) {
        owner.flowManager.handleAuthInfo("QMA", param, null, "WEB");
        owner.dialog.dismiss();
    }
}
