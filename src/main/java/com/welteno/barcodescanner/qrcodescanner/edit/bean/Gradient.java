/*
 * Serializable description of a gradient option: an id, an orientation value, start and end
 * colors, a VIP flag and a selection flag, all set through plain setters.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.bean;

import java.io.Serializable;
import java.util.Objects;

public class Gradient implements Serializable {
    private int id;

    private int orientation;

    private int startColor;
    private int endColor;
    //是否只有VIP用户才能使用此模块
    private boolean vip;
    private boolean selected;

    /**
     * Equality depends on id alone, and hashCode hashes the same field, so the two stay
     * consistent. A Gradient with the same id but other colors or orientation is treated as equal,
     * for example by List.contains or as a HashSet key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Gradient gradient = (Gradient) o;
        return id == gradient.id;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getId() {
        return id;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getStartColor() {
        return startColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVip() {
        return vip;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
