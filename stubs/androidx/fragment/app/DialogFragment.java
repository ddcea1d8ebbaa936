package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for androidx.fragment's DialogFragment, which is not served here, on the framework's
 * DialogFragment, under the short names that the app calls: h() is the Context, b() the Activity
 * and l0() dismisses the dialog.
 */
public class DialogFragment extends android.app.DialogFragment
{
    public Context h()
    {
        return getContext();
    }

    public Activity b()
    {
        return getActivity();
    }

    public void l0()
    {
        dismiss();
    }
}
