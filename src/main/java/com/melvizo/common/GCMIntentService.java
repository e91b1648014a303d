/*
 * Turns push messages into custom notifications and keeps the device's push registration in sync
 * with the app's server and Mixpanel. The GCM base service calls back into onRegistered,
 * onUnregistered and onMessage. onMessage reads the message extras, filling in fallbacks, and
 * starts FetchImageAndDisplayTask. That task downloads up to two images off the main thread and
 * then calls showNotification on the main thread. showNotification builds both layouts and picks
 * the expandable or the plain builder by platform version.
 */
package com.melvizo.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.google.android.gcm.GCMBaseIntentService;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "GCMIntentService";
    /**
     * Each image name from the message is appended to this prefix to form the download address.
     */
    private static final String BASE_IMAGE_URL = "http://assets.example/marketing/";

    /**
     * Re-assigned in each registration callback rather than kept from an earlier one, so every
     * callback works with an instance built from the current context's token.
     */
    private MixpanelAPI mixpanel;

    public GCMIntentService(String senderId) {
        super(senderId);
        Logging.d(TAG, senderId);
    }

    /**
     * Reads the Mixpanel token from manifest meta-data, defaulting to empty. An empty value is
     * reported through ErrorUtils.throwException before being returned.
     */
    public static String getMixPanelToken(Context context) {
        String mixPanelToken = (String) MetaDataReader.getMetaDataValue(context, "mixPanelToken", "");
        if ("".equals(mixPanelToken)) {
            ErrorUtils.throwException(TAG, "Invalid Mixpanel token!");
        }
        return mixPanelToken;
    }

    @Override
    protected void onRegistered(Context context, String regId) {
        Logging.d(TAG, "Device registered: regId = " + regId);

        // The Mixpanel instance must exist before the registration id can be attached to its
        // people profile below.
        mixpanel = MixpanelAPI.getInstance(this, getMixPanelToken(context));

        /*Push notification registration id*/
        AuthServerProxy.gcmRegistration(context, regId);
        mixpanel.getPeople().setPushRegistrationId(regId);
    }

    @Override
    protected void onUnregistered(Context context, String regId) {

        mixpanel = MixpanelAPI.getInstance(this, getMixPanelToken(context));

        /*Push notification registration id*/
        mixpanel.getPeople().clearPushRegistrationId();

        Logging.d(TAG, "unregistered = " + regId);

    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Logging.d(TAG, "new message= ");

        // Extras use short keys. Ticker comes from "t" and falls back to a fixed greeting. Titles
        // come from "tb" and "ts" and fall back to the app_name meta-data value.
        String ticker = intent.getStringExtra("t") != null ? intent.getStringExtra("t") : "Aloha!";
        final String appName = (String) MetaDataReader.getMetaDataValue(context, "app_name", "");
        String titleBig = intent.getStringExtra("tb") != null ? intent.getStringExtra("tb") : appName;
        String titleSmall = intent.getStringExtra("ts") != null ? intent.getStringExtra("ts") : appName;
        String textBig = intent.getStringExtra("mb");
        String textSmall = intent.getStringExtra("ms");

        // Body text falls back first to the "mp_message" extra and then to a fixed phrase. For
        // example, a message carrying only mp_message shows that text in both the big and the
        // small layout.
        textBig = textBig == null ? (intent.getExtras().containsKey("mp_message") ?
                intent.getExtras().getString("mp_message") : "Hey, did you forget about me?") : textBig;
        textSmall = textSmall == null ? (intent.getExtras().containsKey("mp_message") ?
                intent.getExtras().getString("mp_message") : "Hey, did you forget about me?") : textSmall;

        String imageUrlBig = intent.getStringExtra("ib");
        String BASE_BIG_IMAGE_PATH = BASE_IMAGE_URL;
        // Absent image names stay null, and the download task skips null entries. For example,
        // "ib" = "a.png" becomes the base prefix followed by "a.png".
        imageUrlBig = imageUrlBig!=null? BASE_BIG_IMAGE_PATH + imageUrlBig : null;

        String imageUrlSmall = intent.getStringExtra("is");
        String BASE_SMALL_IMAGE_PATH = BASE_IMAGE_URL;
        imageUrlSmall = imageUrlSmall!=null? BASE_SMALL_IMAGE_PATH + imageUrlSmall : null;

        String promoCode = intent.getStringExtra("nc");
        // A missing code becomes empty, so the launch intent's extra is never null.
        promoCode = promoCode == null ? "" : promoCode;

        String sound = intent.getStringExtra("s");

        // URL order matters: index 0 is the big image and index 1 the small one, and
        // showNotification reads the bitmaps back by those indices.
        new FetchImageAndDisplayTask(ticker, titleBig,titleSmall, textBig, textSmall, promoCode, sound)
                .execute(imageUrlBig,imageUrlSmall);

    }

    private class FetchImageAndDisplayTask extends AsyncTask<String, Void, Bitmap[]> {
        private String ticker, mTitleBig, mTitleSmall, mTextBig,mTextSmall, promoCode, sound;

        public FetchImageAndDisplayTask(
                String ticker, String titleBig, String titleSmall, String textBig,String textSmall,
                String promoCode,
                String sound) {
            this.ticker = ticker;
            this.mTitleBig = titleBig;
            this.mTitleSmall= titleSmall;
            this.mTextBig = textBig;
            this.mTextSmall = textSmall;
            this.promoCode = promoCode;
            this.sound = sound;
        }

        @Override
        protected Bitmap[] doInBackground(String... urls) {
            // Array slots match the URL arguments one-to-one. A slot stays null when its URL is
            // null or its download fails.
            Bitmap[] images = new Bitmap[urls.length];

            for (int i = 0; i < urls.length; i++) {

                try {
                    if (urls[i] != null) {
                        URL url = new URL(urls[i]);
                        URLConnection connection = url.openConnection();
                        // Connect timeout is 10 seconds and read timeout 60 seconds. A failure is
                        // logged and the loop goes on to the next URL, so one bad image does not
                        // block the notification.
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(60000);
                        InputStream input = connection.getInputStream();
                        images[i] = BitmapFactory.decodeStream(input);
                        input.close();
                    }
                } catch (Exception e) {
                    Logging.d(TAG, e.getMessage());
                }

            }

            return images;
        }



        @Override
        protected void onPostExecute(Bitmap[] result) {
            // Runs on the main thread after the downloads, with whatever bitmaps succeeded.
            showNotification(result, ticker, mTitleBig,mTitleSmall, mTextBig,mTextSmall, promoCode, sound);
        }
    }

    private void showNotification(Bitmap[] streams, String ticker, String titleBig,String titleSmall,
                                  String textBig,String textSmall,
                                  String promoCode, String sound) {

        // Reuses the app's own launcher intent. CLEAR_TOP with SINGLE_TOP lets an already running
        // launcher activity receive the promo code instead of a new copy being stacked.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("notification_code", promoCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The request code comes from the promo code's hash, so messages with the same code share
        // one request code. FLAG_UPDATE_CURRENT keeps that shared intent usable for every tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, promoCode != null ? promoCode.hashCode() : -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Context applicationContext = getApplicationContext();
        // Layouts and view ids are looked up by resource name through ResourceUtil, so the hosting
        // app must provide these names.
        RemoteViews bigContentView = new RemoteViews(getPackageName(), ResourceUtil.getLayout(applicationContext, "notification_layout"));
        RemoteViews smallContentView = new RemoteViews(getPackageName(), ResourceUtil.getLayout(applicationContext, "notification_layout_small"));

        // Length and null checks let a failed or skipped download leave the layout's default image
        // in place.
        if (streams.length>0 && streams[0] != null) {
            int notificationImageIdBig = ResourceUtil.getId(applicationContext, "notificationUrlImageBig");
            bigContentView.setImageViewBitmap(notificationImageIdBig, streams[0]);
        }
        if (streams.length>1 && streams[1] != null) {
            int notificationTextIdSmall = ResourceUtil.getId(applicationContext, "notificationUrlImageSmall");
            bigContentView.setImageViewBitmap(notificationTextIdSmall, streams[1]);
        }

        bigContentView.setTextViewText( ResourceUtil.getId(getApplicationContext(), "notificationTitle"), titleBig);
        smallContentView.setTextViewText( ResourceUtil.getId(getApplicationContext(), "notificationTitle"), titleSmall);

        bigContentView.setTextViewText( ResourceUtil.getId(getApplicationContext(), "notificationText"), textBig);
        smallContentView.setTextViewText( ResourceUtil.getId(getApplicationContext(), "notificationText"), textSmall);

        Uri soundUri = null;
        if(sound != null) {
            // Builds an android.resource URI from the package name and the raw resource id that
            // ResourceUtil resolves for the sound name.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + ResourceUtil.getRaw(applicationContext,sound));
        }

        Notification notification;
        // On API 16 and up, the notification gets separate collapsed and expanded views with their
        // own titles and texts. Older versions get one view plus the small title and text.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            notification = createExpandableNotification(titleBig, textBig, ticker, pendingIntent,bigContentView,smallContentView,soundUri);

        }
        else
        {
            notification = createNormalNotification(titleSmall, textSmall, ticker, pendingIntent,bigContentView,soundUri);

        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Each notification gets a random id below 1000000, so a new message usually appears
        // beside earlier ones instead of replacing them.
        notificationManager.notify(new Random().nextInt(1000000), notification);
    }

    private Notification createNormalNotification(String title, String text, String ticker, PendingIntent pendingIntent, RemoteViews contentView, Uri sound ) {
        Context applicationContext = getApplicationContext();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(applicationContext)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(ResourceUtil.getDrawable(applicationContext, "icon"))
                .setTicker(ticker)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContent(contentView)
                .setDefaults(Notification.DEFAULT_ALL);

        if (sound != null) {
            // setDefaults replaces the earlier DEFAULT_ALL, so with a custom sound only default
            // vibration remains and the given sound plays.
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            mBuilder.setSound(sound);
        }

        return mBuilder.build();
    }


    @TargetApi(16)
    private Notification createExpandableNotification(String title, String text, String ticker, PendingIntent pendingIntent, RemoteViews bigContentView,RemoteViews smallContentView, Uri sound ) {
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(ResourceUtil.getDrawable(getApplicationContext(), "icon"))
                .setTicker(ticker)
                .setAutoCancel(true)
                .setContent(bigContentView)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // Set after build so they override the single view given to setContent: the expanded state
        // shows the big layout and the collapsed state the small one.
        notification.bigContentView = bigContentView;
        notification.contentView = smallContentView;
        if (sound != null) {
            // Same rule as the plain builder: a custom sound keeps only the default vibration.
            notification.defaults = Notification.DEFAULT_VIBRATE;
            notification.sound = sound;
        }

        return notification;

    }

    @Override
    protected void onError(Context context, String errorId) {
        Logging.d(TAG, "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        return super.onRecoverableError(context, errorId);
    }

}
