/*
 * Builds three fresh lists, one from each style builder, and hands each to the view. start loads
 * colours, then gradients, then images, and each load can also be called alone to refresh just its
 * own strip.
 */
package presenter;

import app.qrcode.style.ForegroundColorListBuilder;
import app.qrcode.style.GradientListBuilder;
import app.qrcode.style.ImageListBuilder;

import views.ForegroundView;

/** Fills the foreground panel's colour, gradient and image strips. */
public class ForegroundPresenter {
    private ForegroundView view;

    public ForegroundPresenter(ForegroundView view) {
        this.view = view;
    }

    public void start() {
        loadColors();
        loadGradients();
        loadImages();
    }

    public void loadColors() {
        view.showColors(new ForegroundColorListBuilder().buildForegroundColors());
    }

    public void loadGradients() {
        view.showGradients(new GradientListBuilder().buildGradients());
    }

    public void loadImages() {
        view.showImages(new ImageListBuilder().buildImages());
    }
}
