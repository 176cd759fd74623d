// Stand-in: the short name of the ads SDK's InitializationStatus.
package j2;

import com.google.android.gms.ads.initialization.InitializationStatus;

public interface b_2 extends InitializationStatus {
}
