/*
 * Routes menu clicks for an image-import screen. One button checks camera permission through
 * CameraPermissionChecker, then either posts a CameraPermissionEvent or asks for the permission.
 * Another button opens the system gallery picker. The presenter keeps only the view, which
 * supplies the Activity both for permission checks and for starting the picker. The picked image
 * comes back to that Activity, not to this class.
 */
package app.scan.control;

import android.content.Intent;
import android.provider.MediaStore;

import app.util.CrashReporter;

import com.welteno.barcodescanner.qrcodescanner.R;

import permission.CameraPermissionChecker;
import event.CameraPermissionEvent;
import contract.ImagePickView;

public class ImagePickPresenter {

    private ImagePickView view;

    public ImagePickPresenter(ImagePickView view) {
        this.view = view;
    }

    /**
     * When permission is already granted, the event is posted at once. Otherwise only the request
     * is made, and nothing here posts the event after the user answers.
     */
    private void checkStoragePermission() {
        boolean hasPermission = CameraPermissionChecker.hasPermission(view.getActivity());
        if (hasPermission) {
            new CameraPermissionEvent().post();
        } else {
            CameraPermissionChecker.requestPermission(view.getActivity());
        }
    }

    private void pickImage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            view.getActivity().startActivityForResult(intent, 20002);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * Unlike the menu path, nothing is requested when permission is missing; the call does nothing
     * then.
     */
    public void checkCameraPermission() {
        boolean hasPermission = CameraPermissionChecker.hasPermission(view.getActivity());
        if (hasPermission) {
            new CameraPermissionEvent().post();
        }
    }

    public void retryPermission() {
        view.applyStyle();
    }

    public void onMenuItemClick(int menuId) {
        switch (menuId) {
            case R.id.import_menu_btn_start:
                checkStoragePermission();
                break;
            case R.id.scan_btn_gallery:
                pickImage();
                break;
            // Ids other than the two above are ignored.
            default:
                break;
        }
    }
}
