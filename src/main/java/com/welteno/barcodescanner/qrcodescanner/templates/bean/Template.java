/*
 * Describes one QR design template: frame, foreground, background, eye, point, logo and text
 * parts, plus padding, border and VIP flags and the paths of its preview image. The loaders fill
 * it from a category JSON file and then set the preview and folder paths. copy makes a duplicate,
 * and equals and hashCode identify a template by its id alone.
 */
package com.welteno.barcodescanner.qrcodescanner.templates.bean;

import java.io.Serializable;
import java.util.Objects;

public class Template implements Serializable {
    private Background background;
    private boolean border;
    private Eye eye;
    private Foreground foreground;
    private Frame frame;
    /**
     * Identity of the template. equals and hashCode use only this field, and most loaders use it
     * as the file name of the cached preview.
     */
    private int id;
    private Logo logo;
    private float padding;
    private Point point;
    /**
     * Path of the preview image on disk. The loaders set it after parsing the JSON.
     */
    private String qrPath;
    private String qrType;
    /**
     * Category folder the template was loaded from. The Hot loader sets it to an empty string
     * instead.
     */
    private String templatePath;
    private Text text;
    /**
     * Read from JSON. The loaders clear it when the stored preferences unlock templates.
     */
    private boolean vip;

    public void setText(Text text2) {
        this.text = text2;
    }

    public void setVip(boolean z) {
        this.vip = z;
    }

    /**
     * Shallow copy. The new template points to the same Frame, Logo, Point, Text and other part
     * objects, so editing a part through the copy also changes the original.
     */
    public Template copy() {
        Template template = new Template();
        template.setId(this.id);
        template.setPadding(this.padding);
        template.setFrame(this.frame);
        template.setForeground(this.foreground);
        template.setBackground(this.background);
        template.setEye(this.eye);
        template.setPoint(this.point);
        template.setLogo(this.logo);
        template.setText(this.text);
        template.setVip(this.vip);
        template.setBorder(this.border);
        template.setQrType(this.qrType);
        template.setQrPath(this.qrPath);
        template.setTemplatePath(this.templatePath);
        return template;
    }

    public Background getBackground() {
        return this.background;
    }

    public Eye getEye() {
        return this.eye;
    }

    public Foreground getForeground() {
        return this.foreground;
    }

    public Frame getFrame() {
        return this.frame;
    }

    /**
     * Two templates are equal when their ids match, whatever their other fields. A copy therefore
     * equals its source, and templates from different category files that share an id also count
     * as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.id == ((Template) obj).id;
    }

    public int getId() {
        return this.id;
    }

    public Logo getLogo() {
        return this.logo;
    }

    public float getPadding() {
        return this.padding;
    }

    /**
     * Hashes only the id, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }

    public Point getPoint() {
        return this.point;
    }

    public String getQrPath() {
        return this.qrPath;
    }

    public String getTemplatePath() {
        return this.templatePath;
    }

    public Text getText() {
        return this.text;
    }

    public boolean isBorder() {
        return this.border;
    }

    public boolean isVip() {
        return this.vip;
    }

    public void setBackground(Background background2) {
        this.background = background2;
    }

    public void setBorder(boolean z) {
        this.border = z;
    }

    public void setEye(Eye eye2) {
        this.eye = eye2;
    }

    public void setForeground(Foreground foreground2) {
        this.foreground = foreground2;
    }

    public void setFrame(Frame frame2) {
        this.frame = frame2;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setLogo(Logo logo2) {
        this.logo = logo2;
    }

    public void setPadding(float f) {
        this.padding = f;
    }

    public void setPoint(Point point2) {
        this.point = point2;
    }

    public void setQrPath(String str) {
        this.qrPath = str;
    }

    public void setQrType(String str) {
        this.qrType = str;
    }

    public void setTemplatePath(String str) {
        this.templatePath = str;
    }
}
