// Stand-in: the short names of the ads SDK's AdRequest (d_2) and its Builder (d_2.a_2).
package e2;

import com.google.android.gms.ads.AdRequest;

public class d_2 extends AdRequest {

    public d_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends AdRequest.Builder {
    }
}
