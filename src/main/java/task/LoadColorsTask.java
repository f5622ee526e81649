package task;

import app.qrcode.style.TextColorListBuilder;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;

import java.util.List;

/** Builds the caption colour list in the background. */
public class LoadColorsTask extends ResultCallbackHolder<Void, List<Color>> {
    @Override
    protected List<Color> doInBackground(Void... voids) {
        return new TextColorListBuilder().buildTextColors();
    }
}
