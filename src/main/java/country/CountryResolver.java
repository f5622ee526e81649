package country;

import app.util.CrashReporter;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Country of an EAN-13 or UPC-A product code, from the GS1 prefix table in assets/GS1/prefixes.csv.
 */
public class CountryResolver {

    private static final String TABLE = "GS1/prefixes.csv";

    /** Rows of {from, to} prefixes, with the countries at the same index. */
    private static List<int[]> ranges;
    private static List<String> countries;

    private static synchronized void loadTable() {
        if (ranges != null) {
            return;
        }
        ranges = new ArrayList<>();
        countries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                QRCodeAndBarcodeScannerApplication.getInstance().getAssets().open(TABLE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] cells = line.split(",");
                if (line.startsWith("#") || cells.length != 3) {
                    continue;
                }
                ranges.add(new int[]{Integer.parseInt(cells[0].trim()), Integer.parseInt(cells[1].trim())});
                countries.add(cells[2].trim());
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * Returns the ISO country code(s), several joined by "/", or null for a prefix that names no
     * country (store-internal, coupons, ISBN/ISSN) or a value that is not 12 or 13 digits.
     */
    public String resolveCountry(String rawValue) {
        if (rawValue == null || !rawValue.matches("\\d{12,13}")) {
            return null;
        }
        // A UPC-A code is an EAN-13 code with a leading 0
        String ean = rawValue.length() == 12 ? "0" + rawValue : rawValue;
        int prefix = Integer.parseInt(ean.substring(0, 3));
        loadTable();
        for (int i = 0; i < ranges.size(); i++) {
            if (prefix >= ranges.get(i)[0] && prefix <= ranges.get(i)[1]) {
                return countries.get(i);
            }
        }
        return null;
    }
}
