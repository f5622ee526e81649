/*
 * Provides an EditText whose cursor drawable can be set from code. On Android 10 and above it uses
 * the platform setter. Below that it writes the resource id into TextView's private field through
 * reflection.
 */
package com.welteno.barcodescanner.qrcodescanner.common.view;

import app.util.CrashReporter;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

public class InputText extends AppCompatEditText {

    public InputText(Context context) {
        super(context);
    }

    public void setCursorDrawable(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextCursorDrawable(resId);
        } else {
            // Older platforms have no public API, so set the private field directly
            try {
                // If the field is missing or cannot be written, the exception is logged and the
                // cursor keeps its default drawable.
                Field drawableField = TextView.class.getDeclaredField("mCursorDrawableRes");
                drawableField.setAccessible(true);
                drawableField.set(this, resId);
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }

    public InputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
