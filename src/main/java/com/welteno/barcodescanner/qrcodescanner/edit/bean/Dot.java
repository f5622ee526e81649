/*
 * Serializable description of one dot style option, holding an id, a dot value, a cover value and
 * a VIP flag.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.bean;

import java.io.Serializable;
import java.util.Objects;

public class Dot implements Serializable {
    private int id;
    private int dot;
    //是否被选中
    private boolean selected;
    //是否只有VIP用户才能使用此模块
    private boolean vip;

    private int cover;

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    /**
     * Equality and hashCode use only id, so two Dots with the same id but different dot, cover or
     * vip values count as equal in sets, maps and list lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Dot dot = (Dot) o;
        return id == dot.id;
    }

    public int getDot() {
        return dot;
    }

    public int getId() {
        return id;
    }

    public boolean isVip() {
        return vip;
    }

    public void setDot(int dot) {
        this.dot = dot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
