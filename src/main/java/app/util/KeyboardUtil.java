/*
 * Shows or hides the soft keyboard for an InputText, moving focus to match: focus is requested
 * before showing and cleared before hiding.
 */
package app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class KeyboardUtil {

    public static void hideKeyboard(InputText inputText) {
        inputText.clearFocus();
        InputMethodManager imm = (InputMethodManager)
                inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is done through the view's window token; flag 0 adds no extra hide conditions.
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
    }

    public static void showKeyboard(InputText inputText) {
        inputText.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput does nothing unless the view has focus, which is why requestFocus runs
        // first.
        imm.showSoftInput(inputText, 0);
    }
}
