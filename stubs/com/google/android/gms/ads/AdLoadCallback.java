// Stand-in for the mobile ad SDK, which is not served: no ad network behind it.
package com.google.android.gms.ads;

/** Answers a load, on the main looper. */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
