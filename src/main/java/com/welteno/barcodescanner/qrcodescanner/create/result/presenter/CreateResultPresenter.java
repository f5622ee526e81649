/*
 * Drives the create-result screen through the CreateResultView interface. loadCode first shows the
 * stored CreateResultActivity.code: its names, image and raw text. It then decodes the saved image
 * again with BarcodeDecoder and builds a fresh Code, and once the async decode succeeds, its typed
 * fields replace the title, subtitle and detail. AdGate decides whether to request a banner or a
 * page ad. handleClick maps four button ids to closing, a delete confirmation that rewrites the
 * stored create history JSON, sharing through a content URI, and printing the image with
 * PrintHelper. Failures in decoding, sharing and printing are passed to CrashReporter and not
 * shown to the user.
 */
package com.welteno.barcodescanner.qrcodescanner.create.result.presenter;

import app.util.AppPreferences;
import app.util.CrashReporter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.common.view.CommonDialog;
import com.welteno.barcodescanner.qrcodescanner.create.result.CreateResultActivity;

import com.google.mlkit.vision.barcode.common.Barcode;

import ui.CreateResultView;

import ads.AdGate;
import ads.AdManager;

import scan.BarcodeDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import country.CountryResolver;

public class CreateResultPresenter {
    /**
     * The screen this presenter updates. It also supplies the Activity used for dialogs, strings
     * and intents.
     */
    private CreateResultView view;

    public CreateResultPresenter(CreateResultView view) {
        this.view = view;
    }

    // Decodes the saved image and refreshes the title, subtitle and detail from the result.
    private void recognizeCode(String path) {
        try {
            // decodeFile returns null when the file is missing or undecodable. Synchronous
            // exceptions land in the outer catch; asynchronous failures go to the failure listener.
            final Bitmap bitmap = BitmapFactory.decodeFile(path);
            // Decoding is asynchronous, so both listeners run after loadCode has returned and may
            // update the view later.
            BarcodeDecoder.decode(bitmap).addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                @Override
                public void onSuccess(List<Barcode> barcodes) {
                    // Only the first barcode is used. A null or empty result leaves the title and
                    // raw-text detail from loadCode in place.
                    if (barcodes == null || barcodes.isEmpty()) {
                        return;
                    }

                    Barcode barcode = barcodes.get(0);
                    if (barcode == null) {
                        return;
                    }

                    String content = barcode.getRawValue();
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }

                    // A new random id makes this Code distinct from the stored
                    // CreateResultActivity.code. Here it is used only to build the title, subtitle
                    // and detail.
                    Code code = new Code();
                    code.setId(UUID.randomUUID().toString());
                    code.setFormat(barcode.getFormat());
                    code.setValueType(barcode.getValueType());
                    code.setBoundingBox(barcode.getBoundingBox());

                    // Each typed section is copied only when the decoder filled it. A missing
                    // start or end time stays null inside the event.
                    Barcode.CalendarEvent calendarEvent = barcode.getCalendarEvent();
                    if (calendarEvent != null) {
                        Barcode.CalendarDateTime start = calendarEvent.getStart();
                        Code.CalendarDateTime startTime = null;
                        if (start != null) {
                            startTime = new Code.CalendarDateTime(start.getYear(), start.getMonth(), start.getDay(), start.getHours(), start.getMinutes(), start.getSeconds());
                        }

                        Barcode.CalendarDateTime end = calendarEvent.getEnd();
                        Code.CalendarDateTime endTime = null;
                        if (end != null) {
                            endTime = new Code.CalendarDateTime(end.getYear(), end.getMonth(), end.getDay(), end.getHours(), end.getMinutes(), end.getSeconds());
                        }

                        code.setCalendarEvent(new Code.CalendarEvent(
                                calendarEvent.getSummary(),
                                calendarEvent.getDescription(),
                                calendarEvent.getLocation(),
                                calendarEvent.getOrganizer(),
                                calendarEvent.getStatus(),
                                startTime,
                                endTime
                        ));
                    }

                    Barcode.ContactInfo contact = barcode.getContactInfo();
                    if (contact != null) {
                        Barcode.PersonName person = contact.getName();
                        Code.PersonName personName = null;
                        if (person != null) {
                            personName = new Code.PersonName(person.getFormattedName(), person.getPronunciation(), person.getPrefix(), person.getFirst(), person.getMiddle(), person.getLast(), person.getSuffix());
                        }

                        List<Barcode.Phone> phonesItem = contact.getPhones();
                        List<Code.Phone> phones = null;
                        // An empty phone list leaves phones null instead of an empty list. Emails
                        // and addresses below follow the same rule.
                        if (phonesItem.size() > 0) {
                            phones = new ArrayList<>();
                            for (Barcode.Phone item : phonesItem) {
                                Code.Phone phone = new Code.Phone(item.getNumber(), item.getType());
                                phones.add(phone);
                            }
                        }

                        List<Barcode.Email> emailsItem = contact.getEmails();
                        List<Code.Email> emails = null;
                        if (emailsItem.size() > 0) {
                            emails = new ArrayList<>();
                            for (Barcode.Email item : emailsItem) {
                                Code.Email email = new Code.Email(item.getType(), item.getAddress(), item.getSubject(), item.getBody());
                                emails.add(email);
                            }
                        }

                        List<Barcode.Address> addressesItem = contact.getAddresses();
                        List<Code.Address> addresses = null;
                        if (addressesItem.size() > 0) {
                            addresses = new ArrayList<>();
                            for (Barcode.Address item : addressesItem) {
                                Code.Address address = new Code.Address(item.getType(), item.getAddressLines());
                                addresses.add(address);
                            }
                        }

                        // URLs are passed through as the decoder's own list; only phones, emails,
                        // addresses and the name are converted to Code types.
                        code.setContactInfo(new Code.ContactInfo(
                                personName,
                                contact.getOrganization(),
                                contact.getTitle(),
                                phones,
                                emails,
                                contact.getUrls(),
                                addresses
                        ));
                    }

                    Barcode.DriverLicense driverLicense = barcode.getDriverLicense();
                    if (driverLicense != null) {
                        Code.DriverLicense license = new Code.DriverLicense(
                                driverLicense.getDocumentType(),
                                driverLicense.getFirstName(),
                                driverLicense.getMiddleName(),
                                driverLicense.getLastName(),
                                driverLicense.getGender(),
                                driverLicense.getAddressStreet(),
                                driverLicense.getAddressCity(),
                                driverLicense.getAddressState(),
                                driverLicense.getAddressZip(),
                                driverLicense.getLicenseNumber(),
                                driverLicense.getIssueDate(),
                                driverLicense.getExpiryDate(),
                                driverLicense.getBirthDate(),
                                driverLicense.getIssuingCountry()
                        );

                        code.setDriverLicense(license);
                    }

                    Barcode.Email email = barcode.getEmail();
                    if (email != null) {
                        code.setEmail(new Code.Email(email.getType(), email.getAddress(), email.getSubject(), email.getBody()));
                    }

                    Barcode.GeoPoint location = barcode.getGeoPoint();
                    if (location != null) {
                        code.setGeoPoint(new Code.GeoPoint(location.getLat(), location.getLng()));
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

                    // Holds the same raw value that was checked as content above.
                    code.setRawValue(barcode.getRawValue());
                    // Attaches the bitmap that produced this result, kept final above so the
                    // callback can use it.
                    code.setBitmap(bitmap);

                    int barcodeFormat = barcode.getFormat();
                    // Only formats 32 and 512 are passed to CountryResolver; a null parse leaves
                    // the country unset.
                    if (barcodeFormat == 32 || barcodeFormat == 512) {
                        // The resolver parses content, the same raw value that passed the
                        // emptiness check.
                        CountryResolver codeFetcher = new CountryResolver();
                        String encodePrice = codeFetcher.resolveCountry(content);
                        if (encodePrice != null) {
                            code.setCountry(encodePrice);
                        }
                    }

                    // Stores epoch milliseconds from currentTimeMillis.
                    long yearSeconds = System.currentTimeMillis();
                    code.setTime(yearSeconds);

                    // Uses the same title rule as loadCode. A non-empty country-and-format name
                    // becomes the title with the type name beneath; otherwise the type name is the
                    // title and the u_text string the subtitle.
                    if (!TextUtils.isEmpty(code.getCountryAndFormatName())) {
                        view.setTitle(code.getCountryAndFormatName());
                        view.setSubtitle(code.getTypeName());
                    } else {
                        view.setTitle(code.getTypeName());
                        view.setSubtitle(view.getActivity().getString(R.string.u_text));
                    }

                    // The detail built from the decoded fields replaces the plain raw value that
                    // loadCode showed first.
                    view.setDetail(code.buildDisplayText());
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Async decode failures are only logged, so the screen keeps its initial
                    // content.
                    CrashReporter.logException(e);
                }
            });
        } catch (Exception exception) {
            CrashReporter.logException(exception);
        }
    }

    /**
     * Parses the whole stored history, removes the entry equal to the current code, and writes the
     * list back. Removal relies on Code.equals: if nothing matches, the list is rewritten
     * unchanged and the screen still closes. A missing or empty history leaves the screen open.
     */
    private void removeFromHistory() {
        if (CreateResultActivity.code != null) {
            Gson gson = new Gson();
            String jsonHistory = AppPreferences.getInstance().getCreateList();
            // The TypeToken subclass carries the generic List<Code> type, which Gson needs to
            // build Code elements.
            List<Code> list = gson.fromJson(jsonHistory, new TypeToken<List<Code>>() {
            }.getType());

            if (list != null && list.size() > 0) {
                list.remove(CreateResultActivity.code);
                AppPreferences.getInstance().setCreateList(gson.toJson(list));

                // The screen closes only after the updated list has been saved.
                view.finish();
            }
        }
    }

    private void close() {
        view.finish();
    }

    /**
     * Removal happens only when the user confirms in the dialog; the report button leads here.
     */
    private void showDeleteDialog() {
        new CommonDialog(view.getActivity())
                .setTitleResId(R.string.remove_from_history_text)
                .setConfirmListener(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        removeFromHistory();
                    }
                })
                .show();
    }

    /**
     * Sends the stored image to the system print flow. SCALE_MODE_FIT scales the whole image to
     * fit the page without cropping.
     */
    private void saveImageToGallery() {
        if (CreateResultActivity.code != null) {
            try {
                // decodeFile returns null for a missing or unreadable path.
                Bitmap bitmap = BitmapFactory.decodeFile(CreateResultActivity.code.getPath());

                PrintHelper save = new PrintHelper(view.getActivity());
                save.setScaleMode(PrintHelper.SCALE_MODE_FIT);

                // A random UUID is used as the print job name.
                String folder = UUID.randomUUID().toString();
                save.printBitmap(folder, bitmap);
            } catch (Exception exception) {
                CrashReporter.logException(exception);
            }
        }
    }

    private void shareImage() {
        if (CreateResultActivity.code != null) {
            try {
                File file = new File(CreateResultActivity.code.getPath());

                Uri imageUri;
                // From Android N, file URIs exposed to other apps throw FileUriExposedException,
                // so a content URI is built instead. Its authority is the package name plus
                // .fileprovider, and getUriForFile throws if no matching provider is declared.
                // Older versions share the plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(
                            view.getActivity(),
                            view.getActivity().getPackageName() + ".fileprovider",
                            file
                    );
                } else {
                    imageUri = Uri.fromFile(file);
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Gives the receiving app read access to the shared content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                view.getActivity().startActivity(
                        Intent.createChooser(shareIntent, view.getActivity().getString(R.string.add_to_cloud_storage_title))
                );
            } catch (Exception exception) {
                CrashReporter.logException(exception);
            }
        }
    }

    /**
     * The intent is ignored; everything shown comes from the static code. When that code is null,
     * nothing is displayed, but the page-ad check still runs.
     */
    public void loadCode(Intent intent) {
        if (CreateResultActivity.code != null) {
            if (!TextUtils.isEmpty(CreateResultActivity.code.getCountryAndFormatName())) {
                view.setTitle(CreateResultActivity.code.getCountryAndFormatName());
                view.setSubtitle(CreateResultActivity.code.getTypeName());
            } else {
                view.setTitle(CreateResultActivity.code.getTypeName());
                view.setSubtitle(view.getActivity().getString(R.string.u_text));
            }

            view.loadCodeImage(CreateResultActivity.code.getPath());
            // Shows the raw value as plain text until the decode in recognizeCode replaces it.
            view.setDetail(new SpannableString((CreateResultActivity.code.getRawValue())));

            // Decodes the same file that was just handed to Glide for display.
            recognizeCode(CreateResultActivity.code.getPath());

            // A banner is requested only when the gate allows it now. The ad listeners check the
            // gate again once loading finishes.
            if (AdGate.shouldShowBanner()) {
                view.showBannerAd();
            }
        }

        if (AdGate.shouldShowPageAd()) {
            AdManager.getInstance().showPageAd(view.getActivity());
        }
    }

    /**
     * Maps the four button ids to their actions; any other id is ignored.
     */
    public void handleClick(int id) {
        switch (id) {
            case R.id.btn_close:
                close();
                break;

            case R.id.btn_report:
                showDeleteDialog();
                break;

            case R.id.btn_share:
                shareImage();
                break;

            case R.id.btn_save:
                saveImageToGallery();
                break;

            default:
                break;
        }
    }
}
