/*
 * Lets the user type a note for a scanned code and stores it in a Gson-serialized list in
 * AppPreferences: the favorites list when source is 5, the scan history otherwise. setupViews
 * wires the clear, cancel and confirm buttons and gives cancel and confirm rounded backgrounds. It
 * also attaches a TextWatcher that shows the clear button only while there is text. On confirm,
 * submit trims the text, writes it into the matching stored entry and passes it to NoteRecorder;
 * cancel just closes the dialog.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result.view;

import theme.ThemeColors;

import app.util.AppPreferences;
import app.util.DisplayUtil;
import app.util.KeyboardUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

import java.util.List;

import note.NoteRecorder;

public class ScanResultNoteDialog extends Dialog {

    private InputText inputView;
    private ImageView clearButton;
    private Code code;
    /**
     * 5 selects the favorites list in submit; any other value selects scan history.
     */
    private int source;

    public ScanResultNoteDialog(Context context, Code code, int source) {
        super(context, 2131886374);
        this.code = code;
        this.source = source;
        setupViews();
    }

    private void setupViews() {
        setContentView(2131493157);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        clearButton = findViewById(R.id.clear_text);
        clearButton.setOnClickListener(clickListener);
        inputView = findViewById(R.id.note_text);
        inputView.setCursorDrawable(ThemeColors.getCursorDrawable());
        inputView.addTextChangedListener(textWatcher);
        TextView cancelButton = findViewById(R.id.cancel);
        GradientDrawable radioDrawable = new GradientDrawable();
        radioDrawable.setCornerRadius(DisplayUtil.dpToPx(20.0f));
        radioDrawable.setColor(getContext().getResources().getColor(2131034152));
        cancelButton.setBackground(radioDrawable);
        cancelButton.setOnClickListener(clickListener);
        TextView confirmButton = findViewById(R.id.confirm);
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadius(DisplayUtil.dpToPx(20.0f));
        shapeDrawable.setColor(ThemeColors.getButtonColor());
        confirmButton.setBackground(shapeDrawable);
        confirmButton.setOnClickListener(clickListener);
        // The keyboard request is posted 100 ms later on the current thread's looper instead of
        // being made during setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(inputView);
            }
        }, 100L);
    }

    /**
     * Finds the first stored favorite equal to code via indexOf, sets its note and writes the
     * whole list back; a null or empty list, or no match, writes nothing. Only the deserialized
     * element changes, never the code field itself.
     */
    private void updateFavoriteNote(String noteText) {
        if (code != null) {
            List<Code> list = new Gson().fromJson(AppPreferences.getInstance().getFavoriteList(), new TypeToken<List<Code>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                int index = list.indexOf(code);
                if (index >= 0) {
                    Code item = list.get(index);
                    item.setNote(noteText);
                    AppPreferences.getInstance().setFavoriteList(new Gson().toJson(list));
                }
            }
        }
    }

    /**
     * Same lookup and write-back as updateFavoriteNote, applied to the scan history string.
     */
    private void updateScanNote(String noteText) {
        if (code != null) {
            List<Code> list = new Gson().fromJson(AppPreferences.getInstance().getScanList(), new TypeToken<List<Code>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                int index = list.indexOf(code);
                if (index >= 0) {
                    Code item = list.get(index);
                    item.setNote(noteText);
                    AppPreferences.getInstance().setScanList(new Gson().toJson(list));
                }
            }
        }
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void clearInput() {
        // Clearing the editable fires the text watcher, which hides the clear button again.
        inputView.getEditableText().clear();
    }

    /**
     * The dialog closes before the text is read. Whitespace-only input trims to empty and saves
     * nothing, while e.g. "  hi " is stored as "hi" and also sent to NoteRecorder.
     */
    private void submit() {
        if (isShowing()) {
            dismiss();
        }
        String noteText = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(noteText)) {
            return;
        }
        // Picks the stored list the same way the presenter's delete does, so a note lands in the
        // list the result was opened from.
        if (source == 5) {
            updateFavoriteNote(noteText);
        } else {
            updateScanNote(noteText);
        }
        new NoteRecorder(noteText).record();
    }

    /**
     * INVISIBLE rather than GONE keeps the clear button's layout space, so nearby views do not
     * shift as text appears or disappears.
     */
    public void onTextChange(CharSequence text) {
        if (text.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }

    private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.clear_text) { // 【清空输入的文本】按钮
                clearInput();
            } else if (id == R.id.cancel) { // 【取消】按钮
                dismissIfShowing();
            } else if (id == R.id.confirm) { // 【确认】按钮
                submit();
            }
        }
    };

    /**
     * Only onTextChanged does work; it forwards each new text to onTextChange.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextChange(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
