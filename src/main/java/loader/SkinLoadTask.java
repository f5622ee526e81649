/*
 * Runs as a ResultCallbackHolder task with no input. It reads the stored skin id once and returns
 * a new list with one skin per icon.
 */
package loader;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.skin.bean.Skin;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPreferences;
import task.ResultCallbackHolder;

/**
 * Builds the skins (ids 1 to 8, the ids ThemeColors knows) in the background, the stored one
 * marked selected.
 */
public class SkinLoadTask extends ResultCallbackHolder<Void, List<Skin>> {

    /**
     * Index i holds the icon for skin id i + 1, and the array's length sets how many skins exist.
     */
    private static final int[] ICONS = {
            R.drawable.skin_icon_1, R.drawable.skin_icon_2, R.drawable.skin_icon_3, R.drawable.skin_icon_4,
            R.drawable.skin_icon_5, R.drawable.skin_icon_6, R.drawable.skin_icon_7, R.drawable.skin_icon_8
    };

    @Override
    protected List<Skin> doInBackground(Void... voids) {
        int selectedId = AppPreferences.getInstance().getSkinId();
        List<Skin> skins = new ArrayList<>();
        for (int i = 0; i < ICONS.length; i++) {
            Skin skin = new Skin();
            skin.setId(i + 1);
            skin.setIcon(ICONS[i]);
            // If the stored id lies outside 1 to 8, the list comes back with no skin selected.
            skin.setSelected(skin.getId() == selectedId);
            skins.add(skin);
        }
        return skins;
    }
}
