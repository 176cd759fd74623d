// Stand-in: a readable name of the ads SDK's InterstitialAd.
package interstitial;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.AdLoadRequest;

public class InterstitialHandle extends InterstitialAd {

    public static void load(Context context, String adUnitId, AdLoadRequest request, InterstitialLoadCallback callback) {
    }
}
