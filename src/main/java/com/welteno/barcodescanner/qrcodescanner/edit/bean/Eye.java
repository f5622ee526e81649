/*
 * Serializable description of one eye style option with an id, an eye value and a VIP flag.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.bean;

import java.io.Serializable;
import java.util.Objects;

public class Eye implements Serializable {
    private int id;
    private int eye;
    private boolean selected;

    //是否只有VIP用户才能使用此模块
    private boolean vip;

    public int getEye() {
        return eye;
    }

    public int getId() {
        return id;
    }

    public boolean isVip() {
        return vip;
    }

    public void setEye(int eye) {
        this.eye = eye;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only id takes part in equals and hashCode, so Eyes that share an id match each other
     * whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Eye eye = (Eye) o;
        return id == eye.id;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
