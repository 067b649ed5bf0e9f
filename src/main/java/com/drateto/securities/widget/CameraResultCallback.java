/*
 * Answers a camera request from web content: builds a JSON reply with the image data and size,
 * marked code 0, and sends it through the bridge's invokeJs under callbackId.
 */
package com.drateto.securities.widget;

import org.json.JSONObject;

class CameraResultCallback implements ImageReadyListener {
    final BaseWebBridge owner;
    final String callbackId;

    CameraResultCallback(final BaseWebBridge owner, final String callbackId) {
        this.owner = owner;
        this.callbackId = callbackId;
    }

    public void onImageReady(final String imgData, final int width, final int height) {
        String json = "";
        try {
            final JSONObject result = new JSONObject();
            result.put("cmd", (Object) "camera");
            result.put("code", (Object) "0");
            result.put("desc", (Object) "\u6210\u529f");
            result.put("type", (Object) "png");
            result.put("width", width);
            result.put("height", height);
            result.put("data", (Object) imgData);
            json = result.toString();
            this.owner.invokeJs(this.callbackId, json);
        } catch (final Exception ex) {
            ex.printStackTrace();
            json = "{\"cmd\":\"camera\",\"code\":\"" + "A999" + "\",\"desc\":\"" + ex.getMessage() + "\",\"type\":\"png\",\"data\":[]}";
            this.owner.invokeJs(this.callbackId, json);
        }
    }
}
