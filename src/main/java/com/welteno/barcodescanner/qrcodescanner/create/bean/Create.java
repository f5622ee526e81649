/*
 * Describes one creatable entry: the activity class to open, icon and name resource ids, and a
 * tint flag. Setters fill it in, getters and loadTintedIcon present it, and launch opens the
 * stored activity.
 */
package com.welteno.barcodescanner.qrcodescanner.create.bean;

import theme.ThemeColors;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.Serializable;

public class Create implements Serializable {
    private Class clazz;
    private int icon;
    private int name;
    private boolean tint;

    public int getIcon() {
        return icon;
    }

    /**
     * Builds the icon id as a vector drawable using the context's theme, then tints it with the
     * primary theme color. The tint field is not read here.
     */
    public Drawable loadTintedIcon(Context context) {
        Drawable drawable = VectorDrawableCompat.create(context.getResources(), icon, context.getTheme());
        drawable.setTint(ThemeColors.getPrimaryColor());
        return drawable;
    }

    public int getName() {
        return name;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setTint(boolean tint) {
        this.tint = tint;
    }

    /**
     * Needs setClazz first, because the stored class becomes the target of an explicit Intent
     * started from the given context.
     */
    public void launch(Context context) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    public boolean isTint() {
        return tint;
    }
}
