package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity, which is not served here: the plain
 * framework Activity already has every member that the app's activities call.
 */
public class AppCompatActivity extends Activity
{
}
