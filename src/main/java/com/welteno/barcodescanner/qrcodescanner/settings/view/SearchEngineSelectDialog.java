/*
 * Lets the user pick one of six search engines in a full-screen dialog. On construction it
 * inflates the layout, wires one click listener to the six engine views and a close button, and
 * colours the stored choice with the theme's primary colour. A tap on an engine dismisses the
 * dialog and stores the engine's number, from 1 to 6, in AppPreferences. If a listener was set, it
 * then passes on the engine's display name from string resources.
 */
package com.welteno.barcodescanner.qrcodescanner.settings.view;

import theme.ThemeColors;

import app.util.AppPreferences;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;

public class SearchEngineSelectDialog extends Dialog {
    /**
     * The clickListener field initializer runs before this constructor body, so the listener is
     * already set when setupDialog attaches it to the views.
     */
    public SearchEngineSelectDialog(Context context) {
        super(context, R.style.Dialog);
        setupDialog();
    }

    /**
     * initViews must run first, because highlightSelected colours the view fields that it assigns.
     */
    private void setupDialog() {
        initViews();
        highlightSelected();
    }

    private void highlightSelected() {
        // Stored values 2 to 6 select their own view. The value 1 and any other value, such as 0
        // or 7, fall to default and colour engine one. Only one view is coloured; the rest keep
        // their layout colour.
        switch (AppPreferences.getInstance().getSearchEngine()) {
            // Any unrecognised value highlights the first engine
            default:
                engineOneView.setTextColor(ThemeColors.getPrimaryColor());
                break;
            case 2:
                engineTwoView.setTextColor(ThemeColors.getPrimaryColor());
                break;
            case 3:
                engineThreeView.setTextColor(ThemeColors.getPrimaryColor());
                break;
            case 4:
                engineFourView.setTextColor(ThemeColors.getPrimaryColor());
                break;
            case 5:
                engineFiveView.setTextColor(ThemeColors.getPrimaryColor());
                break;
            case 6:
                engineSixView.setTextColor(ThemeColors.getPrimaryColor());
                break;
        }
    }

    private TextView engineOneView;
    private TextView engineTwoView;
    private TextView engineThreeView;
    private TextView engineFourView;
    private TextView engineFiveView;
    private TextView engineSixView;

    private void initViews() {
        setContentView(R.layout.dialog_search_engine_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.closeButton).setOnClickListener(clickListener);
        engineOneView = findViewById(R.id.tvBaidu);
        engineOneView.setOnClickListener(clickListener);
        engineTwoView = findViewById(R.id.btnBing);
        engineTwoView.setOnClickListener(clickListener);
        engineThreeView = findViewById(R.id.tvYandex);
        engineThreeView.setOnClickListener(clickListener);
        engineFourView = findViewById(R.id.btnEcosia);
        engineFourView.setOnClickListener(clickListener);
        engineFiveView = findViewById(R.id.btnGoogle);
        engineFiveView.setOnClickListener(clickListener);
        engineSixView = findViewById(R.id.tvYahoo);
        engineSixView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each engine id maps to one chooser. The close button only dismisses the dialog and
            // leaves the stored engine unchanged, and any other id is ignored.
            switch (view.getId()) {
                case R.id.tvBaidu:
                    chooseEngineOne();
                    break;
                case R.id.btnBing:
                    chooseEngineTwo();
                    break;
                case R.id.tvYandex:
                    chooseEngineThree();
                    break;
                case R.id.btnEcosia:
                    chooseEngineFour();
                    break;
                case R.id.btnGoogle:
                    chooseEngineFive();
                    break;
                case R.id.tvYahoo:
                    chooseEngineSix();
                    break;
                case R.id.closeButton:
                    closeDialog();
                    break;
            }
        }
    };

    /**
     * All six choosers follow one order: dismiss if showing, then store the number, then notify.
     * The number must match its case in highlightSelected; for example, 2 here colours
     * engineTwoView the next time the dialog is built.
     */
    private void chooseEngineTwo() {
        if (isShowing()) {
            dismiss();
        }
        AppPreferences.getInstance().setSearchEngine(2);
        if (listener != null) {
            listener.onEngineSelected(getContext().getString(R.string.bing));
        }
    }

    private void chooseEngineFour() {
        if (isShowing()) {
            dismiss();
        }
        AppPreferences.getInstance().setSearchEngine(4);
        if (listener != null) {
            listener.onEngineSelected(getContext().getString(R.string.ecosia));
        }
    }

    private void chooseEngineFive() {
        if (isShowing()) {
            dismiss();
        }
        AppPreferences.getInstance().setSearchEngine(5);
        if (listener != null) {
            listener.onEngineSelected(getContext().getString(R.string.google));
        }
    }

    /**
     * Stores 1, which highlightSelected handles through its default branch.
     */
    private void chooseEngineOne() {
        if (isShowing()) {
            dismiss();
        }
        AppPreferences.getInstance().setSearchEngine(1);
        if (listener != null) {
            listener.onEngineSelected(getContext().getString(R.string.baidu));
        }
    }

    /**
     * Leaves the stored engine and the listener untouched.
     */
    private void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void chooseEngineThree() {
        if (isShowing()) {
            dismiss();
        }
        AppPreferences.getInstance().setSearchEngine(3);
        if (listener != null) {
            listener.onEngineSelected(getContext().getString(R.string.yandex));
        }
    }

    private void chooseEngineSix() {
        if (isShowing()) {
            dismiss();
        }
        AppPreferences.getInstance().setSearchEngine(6);
        if (listener != null) {
            listener.onEngineSelected(getContext().getString(R.string.yahoo));
        }
    }

    /**
     * Optional. When it is null, choices are still stored but nothing is notified.
     */
    private OnEngineSelectedListener listener;

    public interface OnEngineSelectedListener {
        void onEngineSelected(String engineName);
    }

    /**
     * Replaces any earlier listener. Set it before the dialog is shown so the first choice is
     * reported.
     */
    public void setListener(OnEngineSelectedListener listener) {
        this.listener = listener;
    }
}
