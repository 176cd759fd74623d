// Stand-in: the short name of the ads SDK's OnInitializationCompleteListener.
package j2;

public interface c_2 {
    void a(b_2 initializationStatus);
}
