// Stand-in for the Getui push SDK: makes a client id and delivers payloads as broadcasts to the app's receiver.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        // This id is made on the device and announced at once; the real SDK registers with Getui's
        // servers and reports the id later.
        clientId = UUID.randomUUID().toString().replace("-", "");
        Intent intent = push(context, PushConsts.GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public void sendPayload(Context context, byte[] payload) {
        Intent intent = push(context, PushConsts.GET_MSG_DATA);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
    }

    private static Intent push(Context context, int action) {
        Intent intent = new Intent("com.igexin.sdk.action.PUSH");
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", action);
        return intent;
    }
}
