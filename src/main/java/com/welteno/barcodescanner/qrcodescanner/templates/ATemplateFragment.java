/*
 * Base type for template tab fragments. Each one builds its own tab header through
 * createContentView.
 */
package com.welteno.barcodescanner.qrcodescanner.templates;

import android.view.View;
import android.view.ViewGroup;

import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

public abstract class ATemplateFragment extends BaseFragment {

    public abstract View createContentView(ViewGroup container);
}
