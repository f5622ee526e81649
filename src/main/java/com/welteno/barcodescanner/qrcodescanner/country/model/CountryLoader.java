/*
 * Loads the country list from the app asset Countries/Countries.json. It reads the file into one
 * string and parses it with Gson into Country objects. Each country then gets a flag drawable
 * looked up from its ISO code through World. Errors are logged, and loadCountries returns null on
 * failure.
 */
package com.welteno.barcodescanner.qrcodescanner.country.model;

import app.util.CrashReporter;

import android.content.res.AssetManager;

import com.blongho.country_data.World;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.country.bean.Country;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class CountryLoader {

    /**
     * Lines are joined without newlines, which is harmless for JSON. On an error the text read so
     * far, possibly none, is returned rather than thrown.
     */
    private String readAsset(String name) {
        StringBuilder buf = new StringBuilder();
        try {
            AssetManager manager = QRCodeAndBarcodeScannerApplication.getInstance().getAssets();
            // try-with-resources closes the reader and the asset stream even when reading fails.
            try (InputStream json = manager.open(name);
                 BufferedReader in = new BufferedReader(new InputStreamReader(json))) {
                String str;

                while ((str = in.readLine()) != null) {
                    buf.append(str);
                }
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return buf.toString();
    }

    /**
     * 解析全部国家数据
     */
    public List<Country> loadCountries() {
        try {
            String jsonStr = readAsset("Countries/Countries.json");
            final Gson gson = new Gson();
            // The TypeToken subclass keeps the generic List<Country> type, so Gson creates Country
            // objects instead of maps.
            List<Country> countries = gson.fromJson(jsonStr, new TypeToken<List<Country>>() {}.getType());
            // The null or empty check skips the flag lookup when parsing produced nothing.
            if (null != countries && countries.size() > 0) {
                for (Country country : countries) {
                    country.setFlagResId(World.getFlagOf(country.getIsoCode()));
                }
            }
            return countries;
        } catch (Exception e) {
            CrashReporter.logException(e);
            // Callers must handle null here, not just an empty list.
            return null;
        }
    }
}
