/*
 * Static wrappers around Android framework calls introduced in newer API levels: notification
 * channel creation and lookup, picture-in-picture, receiver registration with flags, foreground
 * service start and configuration color mode. The class is abstract and has only static methods,
 * so callers use it without an instance.
 */
package com.google.android.gms.cast;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;

import receivers.AppReceiver;

public abstract class FrameworkApiCalls {

    /**
     * Looks up the same id that createRadioPlaybackChannel uses, and returns null until a channel
     * with that id has been created with the manager.
     */
    public static NotificationChannel getRadioPlaybackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("radio_playback");
    }

    public static NotificationChannel createCastMediaChannel(String name) {
        return new NotificationChannel("cast_media_notification", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // IMPORTANCE_HIGH, unlike the LOW importance of the other channels, lets notifications on
        // this channel make sound and show as heads-up alerts.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createRadioPlaybackChannel(String name) {
        return new NotificationChannel("radio_playback", name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Returns null until the availability channel has been created.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createRemoteDisplayChannel(String name) {
        return new NotificationChannel("cast_remote_display_local_service", name, NotificationManager.IMPORTANCE_LOW);
    }
    public static PictureInPictureParams.Builder newPictureInPictureBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void enterPictureInPicture(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    public static void registerReceiverWithHandler(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler handler, int flags) {
        // A null broadcast permission accepts broadcasts from any sender, and onReceive runs on
        // the handler's thread.
        context.registerReceiver(receiver, filter, null, handler, flags);
    }

    public static void startForegroundCompat(Context context, Intent intent) {
        // The started service must call startForeground soon after it starts, or the system stops
        // it.
        context.startForegroundService(intent);
    }

    public static void registerReceiver(Context context, AppReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets other apps deliver broadcasts to this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // Writes the field directly, without checking the value.
        configuration.colorMode = colorMode;
    }

}
