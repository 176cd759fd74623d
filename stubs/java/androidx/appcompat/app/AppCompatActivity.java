// Stand-in for AppCompat's AppCompatActivity: a platform Activity whose support action bar is the
// platform's own bar (the application theme gives it one).
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
