// Stand-in: the short name of the ads SDK's interstitial load callback.
package n2;

public abstract class b_2 {
    public abstract void b(Object interstitialAd);
}
