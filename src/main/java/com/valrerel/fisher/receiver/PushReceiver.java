package com.valrerel.fisher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushConsts;
import com.valrerel.common.event.EventBus;
import com.valrerel.fisher.event.NewFriendsApply;
import com.valrerel.fisher.event.NewMessage;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import java.util.Map;

/**
 * Getui pushes: a chat message or a friend request, counted for the badges in MineFragment.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        byte[] payload = intent.getByteArrayExtra("payload");
        // Only GET_MSG_DATA broadcasts that carry a payload go further; all others return here.
        if (intent.getIntExtra("action", 0) != PushConsts.GET_MSG_DATA || payload == null) {
            return;
        }
        // Decoded with the platform default charset. A payload that is not a JSON object makes
        // Gson throw, which ends onReceive.
        Map<String, String> data = new Gson().fromJson(new String(payload), new TypeToken<Map<String, String>>() {
        }.getType());
        if ("message".equals(data.get("type"))) {
            // The count is stored before the event is posted, so a subscriber reading
            // NEW_MSG_NUMBER sees the raised value. Types other than message and apply are
            // dropped.
            SharePerferenceUtils.getIns().putInt("NEW_MSG_NUMBER", SharePerferenceUtils.getIns().getInt("NEW_MSG_NUMBER", 0) + 1);
            EventBus.getDefault().post(new NewMessage(data.get("sender"), data.get("ids")));
        } else if ("apply".equals(data.get("type"))) {
            SharePerferenceUtils.getIns().putInt("FRIENDS_APPLY_NUM", SharePerferenceUtils.getIns().getInt("FRIENDS_APPLY_NUM", 0) + 1);
            EventBus.getDefault().post(new NewFriendsApply());
        }
    }
}
