/*
 * Builds the image choices as a fresh list of twenty-two Image objects. The list starts with an id
 * -1 entry with nothing else set and an id -2 entry with no image but a VIP mark, followed by ids
 * 1 to 20 with image values. The entry matching ForegroundFragment.selectedImage is marked
 * selected, and three AppPreferences flags may then clear the VIP mark from every entry. Of the
 * built entries, only ids -1 and 1 start without a VIP mark.
 */
package app.qrcode.style;

import com.welteno.barcodescanner.qrcodescanner.edit.ForegroundFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Image;

import app.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class ImageListBuilder {
    /**
     * Each call returns new Image objects, so selection and VIP state are recomputed from scratch
     * every time.
     */
    public List<Image> buildImages() {
        List<Image> images = new ArrayList<>();

        // The id -1 entry has no setImage or setVip call, so both fields keep the Image defaults.
        Image imageGallery = new Image();
        imageGallery.setId(-1);
        images.add(imageGallery);
        // The id -2 entry carries a VIP mark but no image value.
        Image imageTransparent = new Image();
        imageTransparent.setId(-2);
        imageTransparent.setVip(true);
        images.add(imageTransparent);
        Image image1 = new Image();
        image1.setId(1);
        image1.setImage(2131166779);
        images.add(image1);
        Image image2 = new Image();
        image2.setId(2);
        image2.setImage(2131166790);
        image2.setVip(true);
        images.add(image2);
        Image image3 = new Image();
        image3.setId(3);
        image3.setImage(2131166792);
        image3.setVip(true);
        images.add(image3);
        Image image4 = new Image();
        image4.setId(4);
        image4.setImage(2131166793);
        image4.setVip(true);
        images.add(image4);
        Image image5 = new Image();
        image5.setId(5);
        image5.setImage(2131166794);
        image5.setVip(true);
        images.add(image5);
        Image image6 = new Image();
        image6.setId(6);
        image6.setImage(2131166795);
        image6.setVip(true);
        images.add(image6);
        Image image7 = new Image();
        image7.setId(7);
        image7.setImage(2131166796);
        image7.setVip(true);
        images.add(image7);
        Image image8 = new Image();
        image8.setId(8);
        image8.setImage(2131166797);
        image8.setVip(true);
        images.add(image8);
        Image image9 = new Image();
        image9.setId(9);
        image9.setImage(2131166798);
        image9.setVip(true);
        images.add(image9);
        Image image10 = new Image();
        image10.setId(10);
        image10.setImage(2131166780);
        image10.setVip(true);
        images.add(image10);
        Image image11 = new Image();
        image11.setId(11);
        image11.setImage(2131166781);
        image11.setVip(true);
        images.add(image11);
        Image image12 = new Image();
        image12.setId(12);
        image12.setImage(2131166782);
        image12.setVip(true);
        images.add(image12);
        Image image13 = new Image();
        image13.setId(13);
        image13.setImage(2131166783);
        image13.setVip(true);
        images.add(image13);
        Image image14 = new Image();
        image14.setId(14);
        image14.setImage(2131166784);
        image14.setVip(true);
        images.add(image14);
        // Id 19 is added between 14 and 15, so from here list position and id differ; match
        // entries by getId.
        Image image19 = new Image();
        image19.setId(19);
        image19.setImage(2131166789);
        image19.setVip(true);
        images.add(image19);
        Image image15 = new Image();
        image15.setId(15);
        image15.setImage(2131166785);
        image15.setVip(true);
        images.add(image15);
        Image image16 = new Image();
        image16.setId(16);
        image16.setImage(2131166786);
        image16.setVip(true);
        images.add(image16);
        Image image17 = new Image();
        image17.setId(17);
        image17.setImage(2131166787);
        image17.setVip(true);
        images.add(image17);
        Image image18 = new Image();
        image18.setId(18);
        image18.setImage(2131166788);
        image18.setVip(true);
        images.add(image18);
        Image image20 = new Image();
        image20.setId(20);
        image20.setImage(2131166791);
        image20.setVip(true);
        images.add(image20);

        // There is no break, but ids are unique, so at most one entry is marked. For example, a
        // selected image with id 15 marks the eighteenth entry, because -1 and -2 fill positions
        // one and two, ids 1 to 14 fill positions three to sixteen, and id 19 sits at seventeen.
        if (ForegroundFragment.selectedImage != null) {
            for (Image image : images) {
                if (image.getId() == ForegroundFragment.selectedImage.getId()) {
                    image.setSelected(true);
                }
            }
        }

        // The flags are read once, so the whole list gets one decision.
        boolean isInApp = AppPreferences.getInstance().isInApp();
        boolean isRatingDialogYesClicked = AppPreferences.getInstance().isRatingDialogYesClicked();
        boolean isRatingToUnlockYesClicked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();

        // If either rating flag or isInApp is true, all twenty-two entries come back non-VIP,
        // including id -2; otherwise the marks above are returned as built.
        for (Image image : images) {
            if (isRatingDialogYesClicked || isRatingToUnlockYesClicked) {
                image.setVip(false);
            }

            if (isInApp) {
                image.setVip(false);
            }
        }

        return images;
    }
}
