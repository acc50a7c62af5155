// Stand-in for AppCompat's activity base (AppCompatActivity), which is not served here. It hands
// on to the platform Activity and its own action bar and fragment manager.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity
{
    /** Installs the bar as the action bar: its menu and navigation taps reach onOptionsItemSelected. */
    public void setSupportActionBar(Toolbar toolbar)
    {
        setActionBar(toolbar);
    }

    public FragmentManager getSupportFragmentManager()
    {
        return getFragmentManager();
    }
}
