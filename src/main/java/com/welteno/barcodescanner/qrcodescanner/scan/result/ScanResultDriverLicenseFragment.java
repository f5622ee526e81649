/*
 * Shows a scanned driver's license as a contact header and offers to save its holder as a new
 * contact. onViewCreated wires the save button and styles the header, then loadName reads the
 * license from the static ScanResultActivity.currentCode and joins the first and last names into
 * fullName. saveContact reads fullName only when tapped and passes that single name to the
 * system's new-contact form.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

public class ScanResultDriverLicenseFragment extends BaseFragment {

    private ImageView headerImage;
    /**
     * This starts as the empty string and changes only when loadName finds a license with a name,
     * so saveContact never passes null.
     */
    private String fullName = "";

    public static ScanResultDriverLicenseFragment newInstance() {
        return new ScanResultDriverLicenseFragment();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.save_contact) {
                // Handle save
                saveContact();
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_driver_license, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // loadName runs after the button is wired, but the name is read only at click time. If no
        // license or name is found, the form opens with an empty name.
        initViews();
        loadName();
    }

    private void loadName() {
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode == null) {
            return;
        }

        Code.DriverLicense driverLicense = currentCode.getDriverLicense();
        if (driverLicense == null) {
            return;
        }

        String firstName = driverLicense.getFirstName();
        String lastName = driverLicense.getLastName();

        // For example, first "X" and last "Y" give "X Y", an empty last name gives just "X", and
        // when both are empty fullName keeps its "" value.
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            fullName = firstName + " " + lastName;

        } else if (!TextUtils.isEmpty(firstName)) {
            fullName = firstName;

        } else if (!TextUtils.isEmpty(lastName)) {
            fullName = lastName;
        }
    }

    private void initViews() {
        requireView().findViewById(R.id.save_contact).setOnClickListener(clickListener);
        headerImage = requireView().findViewById(R.id.contact_image);

        styleHeader();
    }

    private void styleHeader() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ThemeColors.getThemeColor());
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        headerImage.setBackground(bg);
    }

    private void saveContact() {
        try {
            // Only NAME is filled, so the user completes the rest in the contacts app. Failures,
            // such as no app handling ACTION_INSERT or a null activity, are logged and shown as a
            // toast.
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Name
            intent.putExtra(ContactsContract.Intents.Insert.NAME, fullName);

            getActivity().startActivity(intent);

        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.message_unable_to_save_contact, Toast.LENGTH_SHORT).show();
        }
    }
}
