// Stand-in for the mobile ad SDK, which is not served: no ad network behind it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in's interstitial and app-open ads share: a load answers with the ad on the main
 * looper while the device is online, and showing reports the ad shown, then dismissed.
 */
public abstract class FullScreenAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        MAIN.post(() -> {
            if (callback == null) {
                return;
            }
            if (activity.isFinishing()) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The activity is finishing."));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }

    protected static <T extends FullScreenAd> void load(Context context, T ad, AdLoadCallback<T> callback) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        MAIN.post(() -> {
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No network."));
            }
        });
    }
}
