package country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GS1 prefixes of product codes name their countries. */
@RunWith(RobolectricTestRunner.class)
public class CountryResolverTest {

    private final CountryResolver resolver = new CountryResolver();

    @Test
    public void prefixesNameTheirCountries() {
        assertEquals("DE", resolver.resolveCountry("4006381333931"));
        assertEquals("BE/LU", resolver.resolveCountry("5400141288771"));
        // a UPC-A code is read as an EAN-13 code with a leading 0
        assertEquals("US", resolver.resolveCountry("036000291452"));
    }

    @Test
    public void prefixesWithoutACountryAndOtherValuesGiveNone() {
        assertNull(resolver.resolveCountry("9780306406157"));
        assertNull(resolver.resolveCountry("2001234567893"));
        assertNull(resolver.resolveCountry("40063813"));
        assertNull(resolver.resolveCountry("hello"));
    }
}
