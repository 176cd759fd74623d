// Stand-in: a readable name of the ads SDK's interstitial load callback.
package interstitial;

public abstract class InterstitialLoadCallback {
    public abstract void onLoaded(Object interstitialAd);
}
