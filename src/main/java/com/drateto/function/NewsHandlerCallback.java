/*
 * Runs on uiHandler and acts on messages posted by the news reply handlers. Message 1 builds the
 * list through buildContentView. Message 2 packs the fetched content, title, function name and
 * prefix into a Config bundle and passes it to host.restoreState under event L_MB_MTK_CONTENT;
 * NewsDetailFragment reads the same keys.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class NewsHandlerCallback implements Handler.Callback {
    final NewsFragment fragment;

    NewsHandlerCallback(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean flag = true;
        switch (message.what) {
            case 1:
                fragment.buildContentView();
                break;

            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "L_MB_MTK_CONTENT");
                Bundle config = new Bundle();
                config.putString("newsContent", fragment.newsContent);
                config.putString("detailTitle", fragment.detailTitle);
                config.putString("functionName", fragment.functionName);
                // The function's prefix: "W" has the detail render the content as HTML.
                config.putString("functionType", fragment.idPrefix);
                // isTitle gets isListMode, which is false after a row tap.
                config.putBoolean("isTitle", fragment.isListMode);
                bundle.putBundle("Config", config);
                fragment.host.restoreState(bundle);
                fragment.host.clearData();
                break;
            // Returning false lets the Handler run its own handleMessage for any other code.
            default:
                flag = false;
                break;
        }
        return flag;
    }
}
