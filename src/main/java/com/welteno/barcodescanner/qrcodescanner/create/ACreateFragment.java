package com.welteno.barcodescanner.qrcodescanner.create;

import android.view.View;
import android.view.ViewGroup;

import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

/**
 * Base class for create fragments that supply their own header view.
 */
public abstract class ACreateFragment extends BaseFragment{

    /**
     * Creates the header view of this fragment.
     *
     * @param parent View parent
     *
     * @return View new header
     */
    public abstract View createHeaderView(ViewGroup parent);

}
