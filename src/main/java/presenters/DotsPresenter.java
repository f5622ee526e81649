package presenters;

import app.qrcode.style.DotListBuilder;

import views.DotsView;

/** Fills the dot styles panel; after a rating unlock the list is built again without VIP marks. */
public class DotsPresenter {
    private DotsView view;

    public DotsPresenter(DotsView view) {
        this.view = view;
    }

    public void start() {
        view.setDots(new DotListBuilder().buildDots());
    }

    public void onRatingFinished() {
        start();
    }
}
