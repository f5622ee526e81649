/*
 * Shows actions for a scanned phone number: add it to contacts, dial it or text it. On view
 * creation, bindViews wires the three rows and styles their icons. Then loadPhone reads the number
 * from the phone part of ScanResultActivity.currentCode into the phone field, hides all three rows
 * when it is empty, and fills the dial and SMS labels. Each action reads that field when tapped
 * and builds an intent; any launch failure is logged and reported with a toast.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

public class ScanResultPhoneFragment extends BaseFragment {
    /**
     * Number from the code's phone part; null when currentCode or its phone part is null.
     */
    private String phone;

    private LinearLayout contactRow;
    private LinearLayout dialRow;
    private LinearLayout smsRow;

    private ImageView contactIcon;
    private ImageView dialIcon;
    private ImageView smsIcon;

    private TextView dialText;
    private TextView smsText;

    /**
     * The handlers take no argument from the tapped view; all of them read the phone field.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addContacts:
                    insertContact();
                    break;
                case R.id.layoutDial:
                    dialNumber();
                    break;
                case R.id.layoutSms:
                    sendSms();
                    break;
            }
        }
    };

    /**
     * loadPhone changes the visibility and text of views found in bindViews, so binding must come
     * first.
     */
    private void setUp() {
        bindViews();
        loadPhone();
    }

    private void loadPhone() {
        Code code = ScanResultActivity.currentCode;
        if (code != null) {
            Code.Phone p = code.getPhone();
            // Without a phone part, the rows and labels keep what the layout gives them.
            if (p != null) {
                phone = p.getNumber();

                // All three rows depend only on the number, so they share one visibility.
                if (TextUtils.isEmpty(phone)) {
                    contactRow.setVisibility(View.GONE);
                    dialRow.setVisibility(View.GONE);
                    smsRow.setVisibility(View.GONE);
                } else {
                    contactRow.setVisibility(View.VISIBLE);
                    dialRow.setVisibility(View.VISIBLE);
                    smsRow.setVisibility(View.VISIBLE);
                }

                // Labels are filled even for an empty number, while their rows are hidden.
                dialText.setText(String.format(getString(R.string.dial_number), phone));
                smsText.setText(String.format(getString(R.string.text_message_number), phone));
            }
        }
    }

    private void bindViews() {
        // The whole add-contact row, found by the addContacts id, is the click target here.
        contactRow = requireView().findViewById(R.id.addContacts);
        contactRow.setOnClickListener(clickListener);
        contactIcon = requireView().findViewById(R.id.ic_card);

        dialRow = requireView().findViewById(R.id.layoutDial);
        dialRow.setOnClickListener(clickListener);
        dialIcon = requireView().findViewById(R.id.ic_call);
        dialText = requireView().findViewById(R.id.tvIconLabel);

        smsRow = requireView().findViewById(R.id.layoutSms);
        smsRow.setOnClickListener(clickListener);
        smsIcon = requireView().findViewById(R.id.ic_sms);
        smsText = requireView().findViewById(R.id.tvIconSmsLabel);

        styleIcons();
    }

    public static ScanResultPhoneFragment newInstance() {
        return new ScanResultPhoneFragment();
    }

    private void styleIcons() {
        // One drawable is shared by the three icons: primary color, with corners converted from 14
        // dp to pixels.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ThemeColors.getPrimaryColor());
        gd.setCornerRadius(DisplayUtil.dpToPx(14.0F));

        contactIcon.setBackground(gd);
        dialIcon.setBackground(gd);
        smsIcon.setBackground(gd);
    }

    private void dialNumber() {
        try {
            // The number goes into the dial_call template; ACTION_DIAL opens the dialer prefilled
            // and does not place the call.
            Uri uri = Uri.parse(String.format(getString(R.string.dial_call), phone));
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.dial_call_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendSms() {
        try {
            // SENDTO on the URI built from the send_sms template and the number.
            Uri uri = Uri.parse(String.format(getString(R.string.send_sms), phone));
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.no_app_sms, Toast.LENGTH_SHORT).show();
        }
    }

    private void insertContact() {
        try {
            // Opens a prefilled contact editor carrying only the number, marked as mobile; no name
            // or email is added.
            Intent contactAdd = new Intent(Intent.ACTION_INSERT);
            contactAdd.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            contactAdd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            contactAdd.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
            contactAdd.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);

            getActivity().startActivity(contactAdd);
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.no_app_contact, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_phone, container, false);
    }
}
