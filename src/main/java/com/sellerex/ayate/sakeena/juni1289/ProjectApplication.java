package com.sellerex.ayate.sakeena.juni1289;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The app's Application: starts Firebase, so that FirebaseInstanceId works on every screen.
 */
public class ProjectApplication extends Application {

    /**
     * Set once FcmTokenFetcher has received the instance ID token.
     */
    private static boolean tokenReceived;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    public static void onTokenReceived() {
        tokenReceived = true;
    }
}
