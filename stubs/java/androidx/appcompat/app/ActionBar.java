// Stand-in for AppCompat's ActionBar: hands each call on to the platform android.app.ActionBar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void setElevation(float elevation) {
        bar.setElevation(elevation);
    }

    /** The short name of setDisplayHomeAsUpEnabled. */
    public void m(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** The short name of setHomeButtonEnabled. */
    public void n(boolean enabled) {
        setHomeButtonEnabled(enabled);
    }

    /** The short name of setElevation. */
    public void o(float elevation) {
        setElevation(elevation);
    }
}
