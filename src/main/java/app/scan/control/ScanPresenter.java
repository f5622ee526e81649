/*
 * Drives the live scanner screen. Button clicks toggle batch mode, flash and zoom, or open help or
 * the gallery. Each analysis result is filtered, converted from an ML Kit Barcode into a Code,
 * then either added to a batch list or opened in a result screen. onScanResult turns scanning off
 * on entry and back on at every return except the single-mode success. Non-QR reads must repeat
 * before acceptance, tracked in pendingResults, which startScan clears. release() closes the
 * HistoryStore created in the constructor.
 */
package app.scan.control;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppPreferences;
import app.util.CrashReporter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.batch.BatchResultActivity;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.help.HelpActivity;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;
import com.welteno.barcodescanner.qrcodescanner.scan.util.ScanHistoryUtils;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.king.mlkit.vision.camera.AnalyzeResult;
import history.HistoryStore;
import permission.CameraPermissionChecker;
import event.CameraPermissionEvent;
import contract.ScanView;
import country.CountryResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class ScanPresenter {

    private ScanView view;
    private HistoryStore historyStore;

    /**
     * Holds at most one earlier non-QR result awaiting confirmation, because it is only added to
     * when empty or right after a clear.
     */
    private List<AnalyzeResult<List<Barcode>>> pendingResults;

    /**
     * When true, accepted codes go to scannedCodes instead of opening a result screen.
     */
    private boolean batchMode;
    private boolean flashOn;
    /**
     * Codes collected in batch mode, unique by raw value. The list is cleared on every batch
     * toggle and passed whole to BatchResultActivity.
     */
    private List<Code> scannedCodes;

    public ScanPresenter(ScanView view) {
        this.view = view;
        // historyStore must exist before the two apply calls below, which write into it.
        historyStore = new HistoryStore(this.view.getActivity());
        applyBeepSetting();
        applyVibrateSetting();

        pendingResults = new ArrayList<>();
        scannedCodes = new ArrayList<>();

        flashOn = false;
        batchMode = false;
    }

    /**
     * Only applies the theme; the permission check for scanning runs in startScan.
     */
    public void onCreate() {
        view.applyTheme();
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    /**
     * Uses a linear scan with Objects.equals, so two codes whose raw values are both null also
     * count as duplicates.
     */
    private boolean containsCode(Code code) {
        for (Code item : scannedCodes) {
            if (Objects.equals(item.getRawValue(), code.getRawValue())) {
                return true;
            }
        }
        return false;
    }

    private void toggleBatchMode() {
        // The list is cleared when switching either way, so leaving batch mode without confirming
        // discards the collected codes.
        scannedCodes.clear();
        if (batchMode) {
            batchMode = false;
            view.showSingleMode();
        } else {
            batchMode = true;
            view.showBatchMode();
        }
    }

    private void openBatchResult() {
        // Sends the current list as it is, even when empty.
        BatchResultActivity.launch(view.getActivity(), scannedCodes);
    }

    private void toggleFlash() {
        // flashOn mirrors the last command sent to the view, not a read-back of the torch; reset()
        // sets it false together with turnFlashOff.
        if (flashOn) {
            flashOn = false;
            view.turnFlashOff();
        } else {
            flashOn = true;
            view.turnFlashOn();
        }
    }

    private void openHelp() {
        HelpActivity.start(view.getActivity());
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

    private void zoomIn() {
        int currentZoom = view.getZoomLevel();
        // Steps up one level. For example, at level 5 with a maximum of 5, the target 6 is clamped
        // back to 5.
        int targetZoom = ++currentZoom;
        int maxZoom = view.getMaxZoom();
        if (targetZoom > maxZoom) {
            targetZoom = maxZoom;
        }
        view.setZoom(targetZoom);
    }

    private void zoomOut() {
        int currentZoom = view.getZoomLevel();
        int targetZoom = --currentZoom;
        // The lowest level is 0, so zooming out at 0 sets 0 again.
        if (targetZoom < 0) {
            targetZoom = 0;
        }
        view.setZoom(targetZoom);
    }

    /**
     * refreshSettings and refreshVibrate re-run these two methods, so later preference changes
     * reach historyStore.
     */
    private void applyBeepSetting() {
        if (AppPreferences.getInstance().isBeep()) {
            historyStore.setBeepEnabled(true);
        } else {
            historyStore.setBeepEnabled(false);
        }
    }

    private void applyVibrateSetting() {
        if (AppPreferences.getInstance().isVibrate()) {
            historyStore.setVibrateEnabled(true);
        } else {
            historyStore.setVibrateEnabled(false);
        }
    }

    /**
     * The view, flashOn and batchMode are reset. scannedCodes and pendingResults keep their
     * values.
     */
    public void reset() {
        flashOn = false;
        batchMode = false;
        view.resetCamera();
        view.turnFlashOff();
        view.showSingleMode();
    }

    public void refreshSettings() {
        applyBeepSetting();
    }

    public void release() {
        // onScanResult calls historyStore.save() for each accepted code, so call this only once no
        // more results arrive.
        historyStore.close();
    }

    public void refreshVibrate() {
        applyVibrateSetting();
    }

    public void onItemClick(int viewId) {
        switch (viewId) {
            // Ids not listed fall to default and are ignored.
            case R.id.scan_btn_batch:
                toggleBatchMode();
                break;
            case R.id.scan_btn_confirm:
                openBatchResult();
                break;
            case R.id.scan_btn_flash:
                toggleFlash();
                break;
            case R.id.scan_btn_help:
                openHelp();
                break;
            case R.id.scan_btn_gallery:
                pickImage();
                break;
            case R.id.scan_btn_zoom_in:
                zoomIn();
                break;
            case R.id.scan_btn_zoom_out:
                zoomOut();
                break;
            default:
                break;
        }
    }

    public void onToggle(int position, boolean isChecked) {
        // position is used directly as the zoom level, with no clamp to getMaxZoom; unchecking
        // does nothing.
        if (isChecked) {
            view.setZoom(position);
        }
    }

    public void startScan() {
        // Drops any unconfirmed non-QR read. Without permission it posts a CameraPermissionEvent
        // rather than requesting the permission here.
        pendingResults.clear();
        if (!CameraPermissionChecker.hasPermission(view.getActivity())) {
            new CameraPermissionEvent().post();
        }
    }

    public void onScanResult(AnalyzeResult<List<Barcode>> result) {
        // Blocks further results while this one is handled; each rejecting branch below enables
        // scanning again before it returns.
        view.setCanScan(false);
        Log.i("myc", "onScanResultCallback.");
        Log.i("myc", "result, " + result);
        if (result == null) {
            view.setCanScan(true);
            return;
        }
        Bitmap bitmap = result.getBitmap();
        List<Barcode> barcodeList = result.getResult();
        Log.i("myc", "bitmap, " + bitmap);
        Log.i("myc", "barcodeList.isEmpty(), " + barcodeList.isEmpty());
        // A result with no bitmap or no barcodes is skipped, because the bitmap is needed later
        // for scaling and is stored in the Code.
        if (bitmap == null || barcodeList.isEmpty()) {
            view.setCanScan(true);
            return;
        }
        // Only the first barcode of the frame is considered; any others are ignored.
        Barcode barcode = barcodeList.get(0);
        Log.i("myc", "barcode, " + barcode);
        if (barcode == null) {
            view.setCanScan(true);
            return;
        }
        String rawValue = barcode.getRawValue();
        Log.i("myc", "rawValue, " + rawValue);
        // TextUtils.isEmpty rejects both null and "", so rawValue is non-null from here on, which
        // the equals call below relies on.
        if (TextUtils.isEmpty(rawValue)) {
            view.setCanScan(true);
            return;
        }
        Log.i("myc", "QR Code, " + (barcode.getFormat() == 256));
        if (barcode.getFormat() != 256) {
            // Formats other than 256 (QR) are accepted only after the same value is read twice in a row.
            try {
                // On the first sighting, the result is stored and scanning waits for the next
                // frame.
                if (pendingResults.isEmpty()) {
                    this.pendingResults.add(result);
                    view.setCanScan(true);
                    return;
                } else {
                    // Compares against the stored result's first barcode. For example, reads A
                    // then A pass; reads A then B store B and wait again.
                    List<Barcode> oldList = this.pendingResults.get(0).getResult();
                    Barcode oldBarcode = oldList.get(0);
                    String oldRawValue = oldBarcode.getRawValue();
                    Log.i("myc", "oldRawValue, " + oldRawValue);
                    if (!rawValue.equals(oldRawValue)) {
                        this.pendingResults.clear();
                        this.pendingResults.add(result);
                        view.setCanScan(true);
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception while comparing drops the stored result and resumes scanning
                // without accepting anything.
                CrashReporter.logException(e);
                this.pendingResults.clear();
                view.setCanScan(true);
                return;
            }
        }
        Log.i("myc", "SUCCESS.");
        // Cleared on every acceptance, QR included, so the next non-QR code needs two fresh reads.
        pendingResults.clear();
        // Map the bounding box to preview coordinates and require it to lie inside the scan rect
        int previewWidth = view.getPreviewWidth();
        int previewHeight = view.getPreviewHeight();
        Rect scanRect = view.getScanRect();
        // With a zero preview size or no scan rect there is nothing to map the box against, so the
        // frame is skipped.
        if (previewWidth == 0 || previewHeight == 0 || scanRect == null) {
            view.setCanScan(true);
            return;
        }
        Rect boundingBox = barcode.getBoundingBox();
        if (boundingBox == null) {
            view.setCanScan(true);
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // One ratio, taken from the preview's longer side, scales both axes. For example, a
        // 1080x1920 preview and a 720x1280 bitmap give 1920/1280 = 1.5, so a box left edge of 100
        // maps to 150.
        float ratio = 0;
        if (previewWidth > previewHeight) {
            ratio = (previewWidth * 1.0f) / bitmapWidth;
        } else {
            ratio = (previewHeight * 1.0f) / bitmapHeight;
        }
        // The int casts truncate, so each mapped edge can shift by less than one pixel.
        int boxLeft = (int) (boundingBox.left * ratio);
        int boxTop = (int) (boundingBox.top * ratio);
        int boxRight = (int) (boundingBox.right * ratio);
        int boxBottom = (int) (boundingBox.bottom * ratio);
        Rect box = new Rect(boxLeft, boxTop, boxRight, boxBottom);

        // Rect.contains needs the whole box inside the scan rect, edges included; a barcode lying
        // partly outside is rejected.
        if (!scanRect.contains(box)) {
            // Ignore barcodes outside the scan frame
            view.setCanScan(true);
            return;
        }

        Code code = new Code();
        // Each accepted scan gets a fresh random id, so rescanning the same value in single mode
        // yields a separate Code.
        code.setId(UUID.randomUUID().toString());
        code.setFormat(barcode.getFormat());
        code.setValueType(barcode.getValueType());
        // Stores the unscaled box in bitmap coordinates, not the mapped box used for the frame
        // check.
        code.setBoundingBox(barcode.getBoundingBox());
        Barcode.CalendarEvent calendarInfo = barcode.getCalendarEvent();
        // Each structured part is copied only when ML Kit returns it; a missing start or end time
        // stays null inside the event.
        if (calendarInfo != null) {
            Code.CalendarDateTime calStartDateTime = null;
            Barcode.CalendarDateTime startTimeInfo = calendarInfo.getStart();
            if (startTimeInfo != null) {
                calStartDateTime = new Code.CalendarDateTime(
                        startTimeInfo.getYear(),
                        startTimeInfo.getMonth(),
                        startTimeInfo.getDay(),
                        startTimeInfo.getHours(),
                        startTimeInfo.getMinutes(),
                        startTimeInfo.getSeconds());
            }

            Code.CalendarDateTime calEndDateTime = null;
            Barcode.CalendarDateTime endTimeInfo = calendarInfo.getEnd();
            if (endTimeInfo != null) {
                calEndDateTime = new Code.CalendarDateTime(
                        endTimeInfo.getYear(),
                        endTimeInfo.getMonth(),
                        endTimeInfo.getDay(),
                        endTimeInfo.getHours(),
                        endTimeInfo.getMinutes(),
                        endTimeInfo.getSeconds());
            }

            Code.CalendarEvent calendarEvent = new Code.CalendarEvent(
                    calendarInfo.getSummary(),
                    calendarInfo.getDescription(),
                    calendarInfo.getLocation(),
                    calendarInfo.getOrganizer(),
                    calendarInfo.getStatus(),
                    calStartDateTime,
                    calEndDateTime);
            code.setCalendarEvent(calendarEvent);
        }

        Barcode.ContactInfo contactInfo = barcode.getContactInfo();
        if (contactInfo != null) {
            Code.PersonName personName = null;
            Barcode.PersonName nameInfo = contactInfo.getName();
            if (nameInfo != null) {
                personName = new Code.PersonName(
                        nameInfo.getFormattedName(),
                        nameInfo.getPronunciation(),
                        nameInfo.getPrefix(),
                        nameInfo.getFirst(),
                        nameInfo.getMiddle(),
                        nameInfo.getLast(),
                        nameInfo.getSuffix());
            }

            List<Code.Phone> phones = null;
            List<Barcode.Phone> phoneInfoList = contactInfo.getPhones();
            // An empty phone, email or address list becomes null, not an empty list, in the stored
            // contact.
            if (phoneInfoList.size() > 0) {
                phones = new ArrayList<>();
                for (Barcode.Phone phoneInfo : phoneInfoList) {
                    phones.add(new Code.Phone(phoneInfo.getNumber(), phoneInfo.getType()));
                }
            }

            List<Code.Email> emails = null;
            List<Barcode.Email> emailInfoList = contactInfo.getEmails();
            if (emailInfoList.size() > 0) {
                emails = new ArrayList<>();
                for (Barcode.Email emailInfo : emailInfoList) {
                    emails.add(new Code.Email(emailInfo.getType(), emailInfo.getAddress(), emailInfo.getSubject(), emailInfo.getBody()));
                }
            }

            List<Code.Address> addresses = null;
            List<Barcode.Address> addressInfoList = contactInfo.getAddresses();
            if (addressInfoList.size() > 0) {
                addresses = new ArrayList<>();
                for (Barcode.Address addressInfo : addressInfoList) {
                    addresses.add(new Code.Address(addressInfo.getType(), addressInfo.getAddressLines()));
                }
            }

            Code.ContactInfo mContactInfo = new Code.ContactInfo(
                    personName,
                    contactInfo.getOrganization(),
                    contactInfo.getTitle(),
                    phones,
                    emails,
                    contactInfo.getUrls(),
                    addresses);
            code.setContactInfo(mContactInfo);
        }

        Barcode.DriverLicense driverLicenseInfo = barcode.getDriverLicense();
        if (driverLicenseInfo != null) {
            Code.DriverLicense driverLicense = new Code.DriverLicense(
                    driverLicenseInfo.getDocumentType(),
                    driverLicenseInfo.getFirstName(),
                    driverLicenseInfo.getMiddleName(),
                    driverLicenseInfo.getLastName(),
                    driverLicenseInfo.getGender(),
                    driverLicenseInfo.getAddressStreet(),
                    driverLicenseInfo.getAddressCity(),
                    driverLicenseInfo.getAddressState(),
                    driverLicenseInfo.getAddressZip(),
                    driverLicenseInfo.getLicenseNumber(),
                    driverLicenseInfo.getIssueDate(),
                    driverLicenseInfo.getExpiryDate(),
                    driverLicenseInfo.getBirthDate(),
                    driverLicenseInfo.getIssuingCountry());
            code.setDriverLicense(driverLicense);
        }

        Barcode.Email emailInfo = barcode.getEmail();
        if (emailInfo != null) {
            Code.Email email = new Code.Email(
                    emailInfo.getType(),
                    emailInfo.getAddress(),
                    emailInfo.getSubject(),
                    emailInfo.getBody());
            code.setEmail(email);
        }

        Barcode.GeoPoint geoInfo = barcode.getGeoPoint();
        if (geoInfo != null) {
            Code.GeoPoint geoPoint = new Code.GeoPoint(geoInfo.getLat(), geoInfo.getLng());
            code.setGeoPoint(geoPoint);
        }

        Barcode.Phone phoneInfo = barcode.getPhone();
        if (phoneInfo != null) {
            Code.Phone phone = new Code.Phone(phoneInfo.getNumber(), phoneInfo.getType());
            code.setPhone(phone);
        }

        Barcode.Sms smsInfo = barcode.getSms();
        if (smsInfo != null) {
            Code.Sms sms = new Code.Sms(smsInfo.getMessage(), smsInfo.getPhoneNumber());
            code.setSms(sms);
        }

        Barcode.WiFi wifiInfo = barcode.getWifi();
        if (wifiInfo != null) {
            Code.WiFi wiFi = new Code.WiFi(wifiInfo.getSsid(), wifiInfo.getPassword(), wifiInfo.getEncryptionType());
            code.setWifi(wiFi);
        }

        code.setRawValue(barcode.getRawValue());
        code.setBitmap(bitmap);
        // Country lookup only for formats 32 and 512
        int format = barcode.getFormat();
        // resolveCountry gets the raw value; a null answer leaves the country unset.
        if (format == 32 || format == 512) {
            CountryResolver countryResolver = new CountryResolver();
            String country = countryResolver.resolveCountry(rawValue);
            if (country != null) {
                code.setCountry(country);
            }
        }
        // Acceptance time in epoch milliseconds.
        code.setTime(System.currentTimeMillis());

        if (batchMode) {
            // A raw value already in the batch is dropped silently, so a code that stays in view
            // is not listed twice.
            if (containsCode(code)) {
                view.setCanScan(true);
                return;
            } else {
                scannedCodes.add(code);
            }

            // Both history writes run for every accepted code, in batch and single mode alike.
            historyStore.save();
            ScanHistoryUtils.saveToHistory(code);

            // The shown count is the list size after adding; for example, the third unique code
            // shows "3".
            view.showBatchItem(String.valueOf(scannedCodes.size()), code);

            view.setCanScan(true);
            return;
        } else {

            // Scanning stays disabled on this path; ScanResultActivity takes over, and nothing in
            // this class enables scanning again.
            historyStore.save();
            ScanHistoryUtils.saveToHistory(code);

            ScanResultActivity.start(view.getActivity(), code, 1);

            return;
        }
    }
}
