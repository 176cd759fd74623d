// Stand-in: the short name of the ads SDK's InterstitialAd (a = load, d = show).
package n2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import e2.d_2;

public class a_2 extends InterstitialAd {

    public static void a(Context context, String adUnitId, d_2 request, b_2 callback) {
    }

    public void d(Activity activity) {
        show(activity);
    }
}
