/*
 * Checks choosing a language. Picking a row in the language list should store the choice in
 * AppPreferences and in the localization library's storage, and post a LanguageChangedEvent on the
 * default EventBus. A main screen that is already running should then show translated labels. With
 * nothing stored, a pt-BR device shows Brazilian Portuguese in settings and marks it as checked in
 * the list's first row. Changes records the events, and laidOutList lays out the list so its rows
 * are bound.
 */
package com.welteno.barcodescanner.qrcodescanner.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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
    public void aPickIsStoredAndTheMainScreenFollowsIt() {
        Changes changes = new Changes();
        // Registered before the click so that the event posted by the pick is captured, and
        // unregistered after the idle so this subscriber does not stay on the shared default bus.
        EventBus.getDefault().register(changes);
        // Kept as a controller and built before the pick, so the label check below sees a running
        // screen that updates itself, not a freshly built one.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = laidOutList(language);

        // Row 1 is expected to be Brazilian Portuguese, as the assertions below require.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(changes);

        // The preference holds the underscore form "pt_BR", while the library stores a Locale
        // whose language tag is "pt-BR".
        assertEquals("pt_BR", AppPreferences.getInstance().getLanguage());
        assertEquals("pt-BR", LocalizationUtility.INSTANCE.getStoredLanguage(main.get()).toLanguageTag());
        // The event also carries the underscore form.
        assertEquals("pt_BR", changes.seen.get(0).getLanguage().getLanguage());
        assertEquals("Configurações", ((TextView) main.get().findViewById(R.id.iv_settings_label)).getText().toString());

        language.findViewById(R.id.backButton).performClick();
        assertTrue(language.isFinishing());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void withNothingPickedABrazilianPhoneShowsBrazilianPortuguese() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sv_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings page shows the name of the current language in personNameText.
        assertEquals("Português (Brasil)", ((TextView) main.findViewById(R.id.personNameText)).getText().toString());

        View first = laidOutList(Robolectric.buildActivity(LanguageActivity.class).setup().get()).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Português (Brasil)", ((TextView) first.findViewById(R.id.name_view)).getText().toString());
        // A visible check view marks the first row as the current choice.
        assertEquals(View.VISIBLE, first.findViewById(R.id.check_view).getVisibility());
    }

    /**
     * Robolectric does not lay views out on its own; measuring and laying out at exactly 1080x1920
     * binds the visible rows, so findViewHolderForAdapterPosition returns them instead of null.
     */
    private static RecyclerView laidOutList(LanguageActivity language) {
        RecyclerView list = language.findViewById(R.id.mainLanguageRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
