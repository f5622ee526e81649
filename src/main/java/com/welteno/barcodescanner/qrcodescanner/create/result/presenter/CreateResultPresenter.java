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

import c3.f_2;
import c3.g_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.common.view.CommonDialog;
import com.welteno.barcodescanner.qrcodescanner.create.result.CreateResultActivity;

import G4.a_2;

import ui.CreateResultView;

import ads.AdGate;
import ads.AdManager;

import scan.BarcodeDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import product.ProductCodeParser;

/**
 * Drives CreateResultView from CreateResultActivity.code: display, image recognition, removal from
 * history, saving and sharing.
 */
public class CreateResultPresenter {
    private CreateResultView view;

    public CreateResultPresenter(CreateResultView view) {
        this.view = view;
    }

    // Decodes the saved image and refreshes the title, subtitle and detail from the result.
    private void recognizeCode(String path) {
        try {
            // decodeFile returns null when the file is missing or undecodable. Synchronous
            // exceptions land in the outer catch; asynchronous failures go to the f_2 handler.
            final Bitmap bitmap = BitmapFactory.decodeFile(path);
            BarcodeDecoder.decode(bitmap).g(new g_2<List<a_2>>() {
                @Override
                public void b(List<a_2> barcodes) {
                    // Only the first result is used. A null or empty list, a null entry or empty
                    // content leaves the text set by loadCode in place.
                    if (barcodes == null || barcodes.isEmpty()) {
                        return;
                    }

                    a_2 barcode = barcodes.get(0);
                    if (barcode == null) {
                        return;
                    }

                    String content = barcode.j();
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }

                    Code code = new Code();
                    // A fresh random id each time. This Code is used only for display here and is
                    // not written to history.
                    code.setId(UUID.randomUUID().toString());
                    code.setFormat(barcode.g());
                    code.setValueType(barcode.l());
                    code.setDisplayValue(barcode.a());

                    // Each structured part is copied only when present; the others stay unset on
                    // the Code.
                    a_2.c_2 calendarEvent = barcode.b();
                    if (calendarEvent != null) {
                        a_2.b_2 start = calendarEvent.e();
                        Code.CalendarDateTime startTime = null;
                        if (start != null) {
                            startTime = new Code.CalendarDateTime(start.f(), start.d(), start.a(), start.b(), start.c(), start.e());
                        }

                        a_2.b_2 end = calendarEvent.b();
                        Code.CalendarDateTime endTime = null;
                        if (end != null) {
                            endTime = new Code.CalendarDateTime(end.f(), end.d(), end.a(), end.b(), end.c(), end.e());
                        }

                        code.setCalendarEvent(new Code.CalendarEvent(
                                calendarEvent.g(),
                                calendarEvent.a(),
                                calendarEvent.c(),
                                calendarEvent.d(),
                                calendarEvent.f(),
                                startTime,
                                endTime
                        ));
                    }

                    a_2.d_2 contact = barcode.c();
                    if (contact != null) {
                        a_2.h_2 person = contact.c();
                        Code.PersonName personName = null;
                        if (person != null) {
                            personName = new Code.PersonName(person.b(), person.f(), person.e(), person.a(), person.d(), person.c(), person.g());
                        }

                        List<a_2.i_2> phonesItem = contact.e();
                        List<Code.Phone> phones = null;
                        // A list with no entries is stored as null rather than as an empty list.
                        if (phonesItem.size() > 0) {
                            phones = new ArrayList<>();
                            for (a_2.i_2 item : phonesItem) {
                                Code.Phone phone = new Code.Phone(item.a(), item.b());
                                phones.add(phone);
                            }
                        }

                        List<a_2.f_2> emailsItem = contact.b();
                        List<Code.Email> emails = null;
                        if (emailsItem.size() > 0) {
                            emails = new ArrayList<>();
                            for (a_2.f_2 item : emailsItem) {
                                Code.Email email = new Code.Email(item.d(), item.a(), item.c(), item.b());
                                emails.add(email);
                            }
                        }

                        List<a_2.a_3> addressesItem = contact.a();
                        List<Code.Address> addresses = null;
                        if (addressesItem.size() > 0) {
                            addresses = new ArrayList<>();
                            for (a_2.a_3 item : addressesItem) {
                                Code.Address address = new Code.Address(item.b(), item.a());
                                addresses.add(address);
                            }
                        }

                        code.setContactInfo(new Code.ContactInfo(
                                personName,
                                contact.d(),
                                contact.f(),
                                phones,
                                emails,
                                contact.g(),
                                addresses
                        ));
                    }

                    a_2.e_2 driverLicense = barcode.e();
                    if (driverLicense != null) {
                        Code.DriverLicense license = new Code.DriverLicense(
                                driverLicense.f(),
                                driverLicense.h(),
                                driverLicense.n(),
                                driverLicense.l(),
                                driverLicense.i(),
                                driverLicense.c(),
                                driverLicense.a(),
                                driverLicense.b(),
                                driverLicense.d(),
                                driverLicense.m(),
                                driverLicense.j(),
                                driverLicense.g(),
                                driverLicense.e(),
                                driverLicense.k()
                        );

                        code.setDriverLicense(license);
                    }

                    a_2.f_2 email = barcode.f();
                    if (email != null) {
                        code.setEmail(new Code.Email(email.d(), email.a(), email.c(), email.b()));
                    }

                    a_2.g_2 location = barcode.h();
                    if (location != null) {
                        code.setGeoPoint(new Code.GeoPoint(location.a(), location.b()));
                    }

                    a_2.i_2 phone = barcode.i();
                    if (phone != null) {
                        code.setPhone(new Code.Phone(phone.a(), phone.b()));
                    }

                    a_2.j_2 sms = barcode.k();
                    if (sms != null) {
                        code.setSms(new Code.Sms(sms.a(), sms.b()));
                    }

                    a_2.k_2 wifi = barcode.m();
                    if (wifi != null) {
                        code.setWiFi(new Code.WiFi(wifi.c(), wifi.b(), wifi.a()));
                    }

                    // Holds the same j() value that was checked as content above.
                    code.setRawValue(barcode.j());
                    code.setBitmap(bitmap);

                    int barcodeFormat = barcode.g();
                    // Only formats 32 and 512 are passed to ProductCodeParser; a null parse leaves
                    // product info unset.
                    if (barcodeFormat == 32 || barcodeFormat == 512) {
                        ProductCodeParser codeFetcher = new ProductCodeParser();
                        String encodePrice = codeFetcher.parse(content);
                        if (encodePrice != null) {
                            code.setProductInfo(encodePrice);
                        }
                    }

                    // Wall-clock milliseconds since the epoch.
                    long yearSeconds = System.currentTimeMillis();
                    code.setTime(yearSeconds);

                    // Same title rule as loadCode: the name with the type as subtitle, otherwise
                    // the type with the u_text string.
                    if (code.hasName()) {
                        view.setTitle(code.getName());
                        view.setSubtitle(code.getTypeName());
                    } else {
                        view.setTitle(code.getTypeName());
                        view.setSubtitle(view.getActivity().getString(R.string.u_text));
                    }

                    // Replaces the plain-text detail set by loadCode with the spannable form.
                    view.setDetail(code.getSpannableText());
                }
            }).e(new f_2() {
                @Override
                public void d(Exception e) {
                    CrashReporter.logException(e);
                }
            });
        } catch (Exception exception) {
            CrashReporter.logException(exception);
        }
    }

    /**
     * Reads the create list from preferences, drops the current code and writes the list back. The
     * screen closes only when the stored list had entries; a missing or empty list keeps it open.
     */
    private void removeFromHistory() {
        if (CreateResultActivity.code != null) {
            Gson gson = new Gson();
            String jsonHistory = AppPreferences.getInstance().getCreateList();
            List<Code> list = gson.fromJson(jsonHistory, new TypeToken<List<Code>>() {
            }.getType());

            if (list != null && list.size() > 0) {
                // remove(Object) drops the first element equal to the code. If none matches, the
                // unchanged list is still rewritten and the screen still closes.
                list.remove(CreateResultActivity.code);
                AppPreferences.getInstance().setCreateList(gson.toJson(list));

                view.finish();
            }
        }
    }

    private void close() {
        view.finish();
    }

    /**
     * The report button routes here; removal happens only after the user confirms.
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

    private void saveImageToGallery() {
        if (CreateResultActivity.code != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(CreateResultActivity.code.getImagePath());

                E0.a_2 save = new E0.a_2(view.getActivity());
                save.g(1);

                // A new random string on every save, so repeated saves never reuse the same name.
                String folder = UUID.randomUUID().toString();
                save.e(folder, bitmap);
            } catch (Exception exception) {
                CrashReporter.logException(exception);
            }
        }
    }

    private void shareImage() {
        if (CreateResultActivity.code != null) {
            try {
                File file = new File(CreateResultActivity.code.getImagePath());

                Uri imageUri;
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
                // setFlags replaces every flag, so it must come before addFlags, or the read grant
                // below would be lost.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Lets the receiving app open the content URI.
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
     * Shows the stored fields at once. recognizeCode may overwrite the title, subtitle and detail
     * later when decoding finishes.
     */
    public void loadCode(Intent intent) {
        if (CreateResultActivity.code != null) {
            if (CreateResultActivity.code.hasName()) {
                view.setTitle(CreateResultActivity.code.getName());
                view.setSubtitle(CreateResultActivity.code.getTypeName());
            } else {
                view.setTitle(CreateResultActivity.code.getTypeName());
                view.setSubtitle(view.getActivity().getString(R.string.u_text));
            }

            view.loadCodeImage(CreateResultActivity.code.getImagePath());
            view.setDetail(new SpannableString((CreateResultActivity.code.getText())));

            recognizeCode(CreateResultActivity.code.getImagePath());

            // Only the first gate check happens here; the ad callbacks check again before showing
            // the container.
            if (AdGate.shouldShowBanner()) {
                view.showBannerAd();
            }
        }

        // This runs even when no code is set.
        if (AdGate.shouldShowPageAd()) {
            AdManager.getInstance().showPageAd(view.getActivity());
        }
    }

    /**
     * Unknown ids are ignored.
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
