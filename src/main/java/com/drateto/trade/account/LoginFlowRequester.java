/*
 * Runs network work for the login flow. HTTP requests run on ThreadPool, and their results come
 * back through NetworkResponseCallback. File queries are published as "S" telegrams, and their
 * answers go to the adapter's networkCallback, which is FileDownloadCallback. setAuthListener
 * stores the listener that FileDownloadCallback later delivers parsed files to.
 */
package com.drateto.trade.account;

import com.drateto.loginflow.AuthResultListener;
import com.drateto.loginflow.FlowListener;
import com.drateto.loginflow.ResponseListener;
import com.drateto.network.HttpRequest;
import com.drateto.network.RequestTask;
import com.drateto.network.ThreadPool;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;

class LoginFlowRequester implements FlowListener
{
    final AccountLoginAdapter owner;

    LoginFlowRequester(AccountLoginAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void requestLogin(String url, boolean security, ResponseListener listener)
    {
        // Uses 30000 as the default connect timeout.
        requestLoginData(url, security, 30000, listener);
    }

    @Override
    public void requestLoginData(String url, boolean security, int timeout, ResponseListener listener)
    {
        HttpRequest request = new HttpRequest();
        request.url = url;

        // The security flag chooses the body type and the response type together: 1 and 3 when it
        // is set, 0 and 2 when it is not.
        if (security)
        {
            request.bodyType = 1;
            request.responseType = 3;
        }
        else
        {
            request.bodyType = 0;
            request.responseType = 2;
        }

        request.userAgent = AppState.getUserAgent();
        request.connectTimeout = timeout;

        request.listener = new NetworkResponseCallback(this, listener);
        // The request runs asynchronously, so this returns before any response arrives.
        ThreadPool.execute(new RequestTask(request));
    }

    @Override
    public void setAuthListener(AuthResultListener authResultListener)
    {
        owner.flowListener = authResultListener;
    }

    @Override
    public void requestAuth(String name, String version, String path, String ext)
    {
        PublishTelegram publish = PublishTelegram.getInstance();

        String content = TelegramRequestBuilder.getInstance().buildFileQuery(name, version, path, ext);
        // The file query goes out on server "S"; the response goes to networkCallback and not to a
        // per-call listener.
        publish.query("S", content, owner.networkCallback);
    }
}
