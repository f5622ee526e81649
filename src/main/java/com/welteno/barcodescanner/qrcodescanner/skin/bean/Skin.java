/*
 * Serializable record of one skin: its id, the icon value handed to Glide, and a selected flag
 * that the skin adapter sets and clears as the user picks.
 */
package com.welteno.barcodescanner.qrcodescanner.skin.bean;

import java.io.Serializable;

public class Skin implements Serializable {

    private int id;
    private int icon;
    private boolean selected;

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
