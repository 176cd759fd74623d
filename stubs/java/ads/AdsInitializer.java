// Stand-in: a readable name of the ads SDK's MobileAds.
package ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import adsinit.InitializationCompleteListener;

public class AdsInitializer extends MobileAds {

    public static void initialize(Context context, InitializationCompleteListener listener) {
    }
}
