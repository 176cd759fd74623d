// Stand-in: a readable name of the ads SDK's InitializationStatus.
package adsinit;

import com.google.android.gms.ads.initialization.InitializationStatus;

public interface InitializationState extends InitializationStatus {
}
