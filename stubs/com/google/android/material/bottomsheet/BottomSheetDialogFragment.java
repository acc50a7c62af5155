// Stand-in for Material's bottom-sheet dialog fragment, which is not served here: a platform
// DialogFragment.
package com.google.android.material.bottomsheet;

import android.app.DialogFragment;

public class BottomSheetDialogFragment extends DialogFragment
{
}
