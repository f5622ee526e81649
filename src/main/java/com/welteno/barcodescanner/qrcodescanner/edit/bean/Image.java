/*
 * Serializable description of an image option that can carry both an int image value and a Bitmap,
 * plus selection and VIP flags.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Objects;

public class Image implements Serializable {
    private int id;
    private int image;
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

    public int getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Only id decides equality, and hashCode hashes just id, so the Bitmap and image value play no
     * part. Two Images with id 5 are equal even if only one has a bitmap.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Image image = (Image) o;
        return id == image.id;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(int image) {
        this.image = image;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
