/*
 * Holds the text part of a template. Only its change flag has accessors.
 */
package com.welteno.barcodescanner.qrcodescanner.templates.bean;

import java.io.Serializable;

public class Text implements Serializable {
    private boolean change;
    private String text;

    public boolean isChange() {
        return this.change;
    }

    public void setChange(boolean z) {
        this.change = z;
    }
}
