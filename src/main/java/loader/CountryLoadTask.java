/*
 * Reads the country list on a background thread as a ResultCallbackHolder task that takes no input
 * and yields a list of Country objects.
 */
package loader;

import com.welteno.barcodescanner.qrcodescanner.country.bean.Country;
import com.welteno.barcodescanner.qrcodescanner.country.model.CountryLoader;

import java.util.List;

import task.ResultCallbackHolder;

/**
 * Reads the country list (Countries/Countries.json) in the background.
 */
public class CountryLoadTask extends ResultCallbackHolder<Void, List<Country>> {

    @Override
    protected List<Country> doInBackground(Void... voids) {
        return new CountryLoader().loadCountries();
    }
}
