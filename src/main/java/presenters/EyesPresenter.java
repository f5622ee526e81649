package presenters;

import app.qrcode.style.EyeListBuilder;

import views.EyesView;

/** Fills the eye styles panel; after a rating unlock the list is built again without VIP marks. */
public class EyesPresenter {
    private EyesView view;

    public EyesPresenter(EyesView view) {
        this.view = view;
    }

    public void start() {
        view.setEyes(new EyeListBuilder().buildEyes());
    }

    public void onRatingFinished() {
        start();
    }
}
