// Stand-in: a readable name of the ads SDK's OnInitializationCompleteListener.
package adsinit;

public interface InitializationCompleteListener {
    void onInitializationComplete(InitializationState initializationStatus);
}
