/*
 * A list setter for logo options and two selections of logo shape, circle or square.
 */
package views;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Logo;

import java.util.List;

/** The editor's logo panel. */
public interface LogoView {
    void showLogos(List<Logo> logos);

    void selectCircle();

    void selectSquare();
}
