package com.welteno.barcodescanner.qrcodescanner.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A common parent for fragments; it adds only getHostActivity, the activity the fragment is in.
 */
public class BaseFragment extends Fragment {

    public Activity getHostActivity() {
        return getActivity();
    }
}
