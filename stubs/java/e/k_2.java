// Stand-in: the short name of AppCompat's AppCompatActivity.
package e;

import androidx.appcompat.app.AppCompatActivity;

public class k_2 extends AppCompatActivity {
}
