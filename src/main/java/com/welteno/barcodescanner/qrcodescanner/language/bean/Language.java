/*
 * Holds one language choice: its code, an int that the list adapter passes to TextView as a string
 * resource id for the display name, and a selected flag that the adapter toggles.
 */
package com.welteno.barcodescanner.qrcodescanner.language.bean;

import java.io.Serializable;
import java.util.Objects;

public class Language implements Serializable {

    private String language;
    private int name;
    private boolean selected;

    public Language() {
    }

    public Language(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public int getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(int name) {
        this.name = name;
    }

    /**
     * Equality and hash use only the code, case-sensitively, and ignore name and selected. Two
     * objects with code "en" are equal, so indexOf can find either one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Language language1 = (Language) o;
        return Objects.equals(language, language1.language);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int hashCode() {
        return Objects.hash(language);
    }
}
