package com.welteno.barcodescanner.qrcodescanner.base;

import androidx.fragment.app.Fragment;

/**
 * A common parent for fragments; it adds no behavior of its own.
 */
public class BaseFragment extends Fragment {
}
