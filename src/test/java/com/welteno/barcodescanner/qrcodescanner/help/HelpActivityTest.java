/*
 * Checks the help screen's menu and its FAQ page. Each menu item is expected to start its own
 * activity, the email item to start a chooser that wraps a mailto SENDTO intent, and close to
 * finish the screen. The opened helper clicks one item and pops the intent that click recorded, so
 * its calls line up one to one with the clicks. FAQ rows toggle their answer's visibility and
 * rotate the arrow.
 */
package com.welteno.barcodescanner.qrcodescanner.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.guide.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
    }

    /**
     * Each call consumes one recorded intent, so calling it in order checks each click's own
     * target rather than a leftover one.
     */
    private String opened(HelpActivity help, int id) {
        help.findViewById(id).performClick();
        return shadowOf(help).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void itemsOpenTheirScreensAndTheBannerStaysHidden() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();

        assertEquals(GuideActivity.class.getName(), opened(help, R.id.runGuide));
        assertEquals(FAQActivity.class.getName(), opened(help, R.id.faq));
        assertEquals(ScanningDoesNotWorkActivity.class.getName(), opened(help, R.id.scanningDoesNotWork));
        assertEquals(SupportedCodesActivity.class.getName(), opened(help, R.id.supportedCodes));

        help.findViewById(R.id.sendEmail).performClick();
        Intent chooser = shadowOf(help).getNextStartedActivity();
        // The chooser carries the real intent in EXTRA_INTENT, so the action and scheme are read
        // from that inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());

        // Both banner units fail on the ads stand-in, so the banner area is never shown.
        assertEquals(View.GONE, help.findViewById(R.id.adFallbackView).getVisibility());

        help.findViewById(R.id.close).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void faqItemsExpandAndCollapse() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        View answer = faq.findViewById(R.id.toggleItem4Description);

        // The first tap expands the row; the zero delta on the rotation requires exactly 180
        // degrees right after the click, with no animation still running.
        faq.findViewById(R.id.toggleItem4Layout).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(180f, faq.findViewById(R.id.toggleItem4ArrowIcon).getRotation(), 0f);

        // A second tap on the same row collapses it again.
        faq.findViewById(R.id.toggleItem4Layout).performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }
}
