/*
 * Handles the crop screen from intent to outcome. loadIntent reads the destination and shows the
 * picked image, onClick routes the back and crop buttons, and crop either posts the cropped bitmap
 * as an event and closes or hands it to the ML Kit decoder. A found code is turned by toCode into
 * the app's Code, saved to scan history and shown. A decoder failure or empty result opens the
 * not-found dialog. The only state kept between calls is the destination, so loadIntent must run
 * before a crop.
 */
package presenters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import app.util.CrashReporter;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;
import com.welteno.barcodescanner.qrcodescanner.scan.result.view.ScanResultNotFoundDialog;
import com.welteno.barcodescanner.qrcodescanner.scan.util.ScanHistoryUtils;

import country.CountryResolver;
import events.ForegroundBitmapEvent;
import events.LogoSelectEvent;
import scan.BarcodeDecoder;
import views.CropView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Crop screens of a picked picture. The "FROM" extra says where the cropped picture goes: 1 the QR
 * foreground, 2 the QR logo, none a scan of the picture, which opens the result screen (source 2)
 * or says that no code was found.
 */
public class CropPresenter {

    private CropView view;
    /**
     * Destination read from the FROM extra. It is 0 when the extra is absent, and 0 selects
     * scanning.
     */
    private int from;

    public CropPresenter(CropView view) {
        this.view = view;
    }

    public void loadIntent(Intent intent) {
        view.applyTheme();
        from = intent.getIntExtra("FROM", 0);
        Uri uri = intent.getParcelableExtra("IMAGE_URI");
        // try-with-resources closes the stream on every path. An exception while opening or
        // decoding is only logged, and the crop view is then left without a picture.
        try (InputStream input = view.getActivity().getContentResolver().openInputStream(uri)) {
            view.showBitmap(BitmapFactory.decodeStream(input));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    public void onClick(int viewId) {
        if (viewId == R.id.backButton || viewId == R.id.btnBack) {
            view.getActivity().finish();
        } else if (viewId == R.id.saveButton || viewId == R.id.btnCrop) {
            crop();
        }
    }

    private void crop() {
        Bitmap bitmap = view.getCropImageView().getCroppedBitmap();
        // If the crop view yields no bitmap, the tap does nothing and the screen stays open.
        if (bitmap == null) {
            return;
        }
        // For both style destinations the bitmap leaves as an event and the screen closes at once.
        // What happens to the bitmap next is up to the event's subscribers.
        if (from == 1) {
            new ForegroundBitmapEvent(bitmap).post();
            view.getActivity().finish();
        } else if (from == 2) {
            new LogoSelectEvent(bitmap).post();
            view.getActivity().finish();
        } else {
            scan(bitmap);
        }
    }

    private void scan(final Bitmap bitmap) {
        // The decode runs asynchronously, and its outcome is handled by either the success
        // listener or the failure listener below.
        BarcodeDecoder.decode(bitmap).addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
            @Override
            public void onSuccess(List<Barcode> barcodes) {
                // Only the first barcode is used, and it must carry a non-empty raw value.
                // Otherwise the picture counts as holding no code, and the dialog opens over the
                // still-open crop screen.
                if (barcodes == null || barcodes.isEmpty() || TextUtils.isEmpty(barcodes.get(0).getRawValue())) {
                    new ScanResultNotFoundDialog(view.getActivity()).show();
                    return;
                }
                Code code = toCode(barcodes.get(0), bitmap);
                // History is written before the result screen starts. The crop screen then
                // finishes, so going back skips it.
                ScanHistoryUtils.saveToHistory(code);
                ScanResultActivity.start(view.getActivity(), code, 2);
                view.getActivity().finish();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A decoder error is logged and then shown to the user the same way as finding
                // nothing.
                CrashReporter.logException(e);
                new ScanResultNotFoundDialog(view.getActivity()).show();
            }
        });
    }

    /** The same reading of a barcode as the live scan makes. */
    private static Code toCode(Barcode barcode, Bitmap bitmap) {
        // Each ML Kit section the barcode carries is copied into the matching Code type. A section
        // the barcode lacks comes back null and is left unset on the Code.
        Code code = new Code();
        // A random UUID gives every conversion its own id, so two scans of the same code get
        // different ids.
        code.setId(UUID.randomUUID().toString());
        code.setFormat(barcode.getFormat());
        code.setValueType(barcode.getValueType());
        code.setBoundingBox(barcode.getBoundingBox());
        Barcode.CalendarEvent event = barcode.getCalendarEvent();
        if (event != null) {
            // Start and end go through toDateTime, which keeps a missing date as null.
            code.setCalendarEvent(new Code.CalendarEvent(event.getSummary(), event.getDescription(),
                    event.getLocation(), event.getOrganizer(), event.getStatus(),
                    toDateTime(event.getStart()), toDateTime(event.getEnd())));
        }
        Barcode.ContactInfo contact = barcode.getContactInfo();
        if (contact != null) {
            Barcode.PersonName name = contact.getName();
            // A contact without a name gets a null personName rather than an empty one.
            Code.PersonName personName = name == null ? null : new Code.PersonName(name.getFormattedName(),
                    name.getPronunciation(), name.getPrefix(), name.getFirst(), name.getMiddle(), name.getLast(),
                    name.getSuffix());
            // Each list stays null until its loop sees a first element. A contact with no phones,
            // emails or addresses therefore stores null for that list, not an empty list.
            List<Code.Phone> phones = null;
            for (Barcode.Phone phone : contact.getPhones()) {
                phones = phones == null ? new ArrayList<Code.Phone>() : phones;
                phones.add(new Code.Phone(phone.getNumber(), phone.getType()));
            }
            List<Code.Email> emails = null;
            for (Barcode.Email email : contact.getEmails()) {
                emails = emails == null ? new ArrayList<Code.Email>() : emails;
                emails.add(new Code.Email(email.getType(), email.getAddress(), email.getSubject(), email.getBody()));
            }
            List<Code.Address> addresses = null;
            for (Barcode.Address address : contact.getAddresses()) {
                addresses = addresses == null ? new ArrayList<Code.Address>() : addresses;
                addresses.add(new Code.Address(address.getType(), address.getAddressLines()));
            }
            code.setContactInfo(new Code.ContactInfo(personName, contact.getOrganization(), contact.getTitle(),
                    phones, emails, contact.getUrls(), addresses));
        }
        Barcode.DriverLicense license = barcode.getDriverLicense();
        if (license != null) {
            code.setDriverLicense(new Code.DriverLicense(license.getDocumentType(), license.getFirstName(),
                    license.getMiddleName(), license.getLastName(), license.getGender(), license.getAddressStreet(),
                    license.getAddressCity(), license.getAddressState(), license.getAddressZip(),
                    license.getLicenseNumber(), license.getIssueDate(), license.getExpiryDate(),
                    license.getBirthDate(), license.getIssuingCountry()));
        }
        Barcode.Email email = barcode.getEmail();
        if (email != null) {
            code.setEmail(new Code.Email(email.getType(), email.getAddress(), email.getSubject(), email.getBody()));
        }
        Barcode.GeoPoint geoPoint = barcode.getGeoPoint();
        if (geoPoint != null) {
            code.setGeoPoint(new Code.GeoPoint(geoPoint.getLat(), geoPoint.getLng()));
        }
        Barcode.Phone phone = barcode.getPhone();
        if (phone != null) {
            code.setPhone(new Code.Phone(phone.getNumber(), phone.getType()));
        }
        Barcode.Sms sms = barcode.getSms();
        if (sms != null) {
            code.setSms(new Code.Sms(sms.getMessage(), sms.getPhoneNumber()));
        }
        Barcode.WiFi wifi = barcode.getWifi();
        if (wifi != null) {
            code.setWifi(new Code.WiFi(wifi.getSsid(), wifi.getPassword(), wifi.getEncryptionType()));
        }
        // The raw value and the cropped bitmap are stored whatever the value type is.
        code.setRawValue(barcode.getRawValue());
        code.setBitmap(bitmap);
        // A country lookup on the raw value happens only for the two format codes 32 and 512. A
        // null answer leaves the country unset.
        if (barcode.getFormat() == 32 || barcode.getFormat() == 512) {
            String country = new CountryResolver().resolveCountry(barcode.getRawValue());
            if (country != null) {
                code.setCountry(country);
            }
        }
        // The timestamp is the moment of conversion, in milliseconds since the epoch.
        code.setTime(System.currentTimeMillis());
        return code;
    }

    /**
     * Null in gives null out. Otherwise the six fields are copied unchanged.
     */
    private static Code.CalendarDateTime toDateTime(Barcode.CalendarDateTime dateTime) {
        return dateTime == null ? null : new Code.CalendarDateTime(dateTime.getYear(), dateTime.getMonth(),
                dateTime.getDay(), dateTime.getHours(), dateTime.getMinutes(), dateTime.getSeconds());
    }
}
