// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: no push channel connects here; the app's service receives what is delivered to it as an Intent
// (action and "message" extra below) and hears it through the callbacks it overrides.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Sends each delivered Intent to the abstract callback that matches its action, casting the
 * "message" extra to that callback's type; an Intent with no action or another action is dropped,
 * and the two empty online-state and pid hooks are never called here.
 */
public abstract class GTIntentService extends IntentService {
    public static final String ACTION_TRANSMIT = "com.igexin.sdk.action.TRANSMIT";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.igexin.sdk.action.NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.igexin.sdk.action.NOTIFICATION_CLICKED";
    public static final String ACTION_COMMAND_RESULT = "com.igexin.sdk.action.COMMAND_RESULT";
    public static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    public static final String EXTRA_MESSAGE = "message";

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_TRANSMIT:
                onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case ACTION_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case ACTION_COMMAND_RESULT:
                onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case ACTION_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_MESSAGE));
                break;
        }
    }

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onReceiveClientId(Context context, String clientid);
}
