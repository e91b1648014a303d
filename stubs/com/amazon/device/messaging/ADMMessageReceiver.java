package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Amazon Device Messaging's ADMMessageReceiver: the manifest's receiver of ADM's
 * broadcasts (registration, pushes); it hands each one on to the app's push service by starting
 * that service with the broadcast Intent.
 */
public class ADMMessageReceiver extends BroadcastReceiver {

    private final Class<?> serviceClass;

    public ADMMessageReceiver(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(intent).setClass(context, serviceClass));
    }
}
