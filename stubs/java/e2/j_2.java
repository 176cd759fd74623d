// Stand-in: the short name of the ads SDK's MobileAds (a = initialize, b = setAppMuted).
package e2;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import j2.c_2;

public class j_2 extends MobileAds {

    public static void a(Context context, c_2 listener) {
    }
}
