/*
 * Serializable value for one text color option: an id (the adapter treats -1 as the default
 * entry), a color resource id and a selection flag. equals is not overridden, so comparison is by
 * identity.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.bean;

import java.io.Serializable;

public class Color implements Serializable {

    private int id;
    private int color;
    //是否被选中
    private boolean selected;

    public Color() {
    }

    public Color(int id) {
        this.id = id;
    }

    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
