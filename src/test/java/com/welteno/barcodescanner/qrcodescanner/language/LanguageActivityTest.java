package com.welteno.barcodescanner.qrcodescanner.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.localizationactivity.core.LocalizationUtility;
import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPreferences;
import locale.LanguageChangedEvent;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    public static class Changes {
        public final List<LanguageChangedEvent> seen = new ArrayList<>();

        @Subscribe
        public void onLanguage(LanguageChangedEvent event) {
            seen.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
    }

    @Test
    public void aPickIsStoredAndAppliedToTheOpenScreens() {
        Changes changes = new Changes();
        EventBus.getDefault().register(changes);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = language.findViewById(R.id.mainLanguageRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(changes);

        assertEquals("en", AppPreferences.getInstance().getLanguage());
        assertEquals("en", LocalizationUtility.INSTANCE.getStoredLanguage(main).toLanguageTag());
        assertEquals("en", changes.seen.get(0).getLanguage().getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_LTR, main.getWindow().getDecorView().getLayoutDirection());

        language.findViewById(R.id.backButton).performClick();
        assertTrue(language.isFinishing());
    }
}
