/*
 * A plain Serializable holder for one app's icon, display name and package name, filled by setters
 * and read by AppRecyclerAdapter.
 */
package com.welteno.barcodescanner.qrcodescanner.app.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class App implements Serializable {
    private Drawable icon;
    private String name;
    /**
     * AppRecyclerAdapter stores this as the row tag and passes it to its click listener.
     */
    private String packageName;

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
