/*
 * Holds one country as parsed by Gson from the countries JSON. Gson fills the fields by their
 * names (name, e164_cc, iso2_cc). The flag drawable id is set afterwards through setFlagResId.
 */
package com.welteno.barcodescanner.qrcodescanner.country.bean;

import java.io.Serializable;

public class Country implements Serializable {
    private String name;
    private String e164_cc;
    public String iso2_cc;
    private int flag;

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return e164_cc;
    }

    public String getIsoCode() {
        return iso2_cc;
    }

    public int getFlagResId() {
        return flag;
    }

    public void setFlagResId(int flag) {
        this.flag = flag;
    }
}
