package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment's DialogFragment, which is not served here: the framework's
 * DialogFragment.
 */
public class DialogFragment extends android.app.DialogFragment
{
}
