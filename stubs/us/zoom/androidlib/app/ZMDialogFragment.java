// Stand-in for the SDK's base dialog fragment us.zoom.androidlib.app.ZMDialogFragment.
package us.zoom.androidlib.app;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

public class ZMDialogFragment extends DialogFragment {
    /** A dialog with no content and no buttons. */
    protected Dialog createEmptyDialog() {
        return new Dialog(requireActivity());
    }
}
