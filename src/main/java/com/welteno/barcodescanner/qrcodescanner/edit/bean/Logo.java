/*
 * Serializable description of a logo option: an id, an int logo value, a shape value, an optional
 * Bitmap, and selection and VIP flags. LogoRecyclerAdapter treats id -1 as the default entry and
 * -2 as the gallery picker, passes the logo value to Glide and flips the selected flag as taps
 * arrive.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Objects;

public class Logo implements Serializable {
    private int id;
    private int logo;
    private int shape;
    private Bitmap bitmap;
    private boolean selected;

    //是否只有VIP用户才能使用此模块
    private boolean vip;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getId() {
        return id;
    }

    public int getLogo() {
        return logo;
    }

    public int getShape() {
        return shape;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Equality and hashCode use only id, so entries with the same id match regardless of their
     * other fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Logo logo = (Logo) o;
        return id == logo.id;
    }

    public boolean isVip() {
        return vip;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
