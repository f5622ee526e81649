/*
 * Parses a scanned MeCard and offers actions on it: add to contacts, dial, text and email. On view
 * creation, bindViews looks up every row, icon and label and wires one click listener. Then
 * bindCard parses the raw value of ScanResultActivity.currentCode with
 * MyCard.Companion.parseMeCard. Each row's tag is set to the phone number or email it acts on, and
 * the listener reads that tag back, so the rows carry the data from binding to the tap. Rows whose
 * value is empty are hidden, and every launch failure is logged and reported with a toast.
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
import com.welteno.barcodescanner.qrcodescanner.bean.MyCard;

public class ScanResultMyCardFragment extends BaseFragment {
    private LinearLayout phoneRow;
    private LinearLayout smsRow;
    private LinearLayout emailRow;

    private ImageView cardIcon;
    private ImageView phoneIcon;
    private ImageView smsIcon;
    private ImageView emailIcon;

    private TextView phoneText;
    private TextView smsText;
    private TextView emailText;

    /**
     * Parsed card, shared with insertContact; null when there was no code, the raw value was
     * empty, or parsing returned null.
     */
    private MyCard myCard;

    /**
     * Dial, SMS and email taps cast the tapped row's tag to String; the tags are set only in
     * bindCard, so without a parsed card the tag passed on is null.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addContacts:
                    insertContact();
                    break;
                case R.id.layoutDial:
                    dialNumber((String) v.getTag());
                    break;
                case R.id.layoutSms:
                    sendSms((String) v.getTag());
                    break;
                case R.id.layoutEmail:
                    sendEmail((String) v.getTag());
                    break;
            }
        }
    };

    /**
     * bindCard writes into the views found by bindViews, so this order is required.
     */
    private void setUp() {
        bindViews();
        bindCard();
    }

    private void bindCard() {
        Code code = ScanResultActivity.currentCode;
        if (code != null) {
            String rawValue = code.getRawValue();
            if (!TextUtils.isEmpty(rawValue)) {
                // parseMeCard can return null; in that case every row keeps its layout visibility
                // and no tags or labels are set.
                myCard = MyCard.Companion.parseMeCard(rawValue);
                if (myCard != null) {
                    // The phone and SMS rows both depend on the phone number, so they are shown or
                    // hidden together.
                    if (TextUtils.isEmpty(myCard.getPhone())) {
                        phoneRow.setVisibility(View.GONE);
                        smsRow.setVisibility(View.GONE);
                    } else {
                        phoneRow.setVisibility(View.VISIBLE);
                        smsRow.setVisibility(View.VISIBLE);
                    }

                    // Tags and labels are set even when the value is empty; the row is hidden in
                    // that case, so the label is not seen.
                    phoneRow.setTag(myCard.getPhone());
                    phoneText.setText(String.format(getString(R.string.dial_number), myCard.getPhone()));

                    smsRow.setTag(myCard.getPhone());
                    smsText.setText(String.format(getString(R.string.text_message_number), myCard.getPhone()));

                    if (TextUtils.isEmpty(myCard.getEmail())) {
                        emailRow.setVisibility(View.GONE);
                    } else {
                        emailRow.setVisibility(View.VISIBLE);
                    }

                    // The email tag reaches sendEmail through the click listener.
                    emailRow.setTag(myCard.getEmail());
                    emailText.setText(String.format(getString(R.string.send_email_to), myCard.getEmail()));
                }
            }
        }
    }

    private void bindViews() {
        requireView().findViewById(R.id.addContacts).setOnClickListener(clickListener);
        cardIcon = requireView().findViewById(R.id.ic_card);

        phoneRow = requireView().findViewById(R.id.layoutDial);
        phoneRow.setOnClickListener(clickListener);
        phoneIcon = requireView().findViewById(R.id.ic_call);
        phoneText = requireView().findViewById(R.id.tvIconLabel);

        smsRow = requireView().findViewById(R.id.layoutSms);
        smsRow.setOnClickListener(clickListener);
        smsIcon = requireView().findViewById(R.id.ic_sms);
        smsText = requireView().findViewById(R.id.tvIconSmsLabel);

        emailRow = requireView().findViewById(R.id.layoutEmail);
        emailRow.setOnClickListener(clickListener);
        emailIcon = requireView().findViewById(R.id.ic_email);
        emailText = requireView().findViewById(R.id.tvIconEmailLabel);

        styleIcons();
    }

    public static ScanResultMyCardFragment newInstance() {
        return new ScanResultMyCardFragment();
    }

    private void styleIcons() {
        // One drawable instance backs all four icons, so any change to it shows on each of them.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ThemeColors.getPrimaryColor());
        gd.setCornerRadius(DisplayUtil.dpToPx(14.0F));

        cardIcon.setBackground(gd);
        phoneIcon.setBackground(gd);
        smsIcon.setBackground(gd);
        emailIcon.setBackground(gd);
    }

    private void dialNumber(String number) {
        try {
            // The number is substituted into the dial_call format string and parsed as the URI;
            // ACTION_DIAL opens the dialer with it filled in rather than placing the call.
            Uri uri = Uri.parse(String.format(getString(R.string.dial_call), number));
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.dial_call_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendEmail(String email) {
        try {
            // SENDTO on the address put into the prefix_sms_email template; the toast covers a
            // device with no app to handle it.
            Uri uri = Uri.parse(String.format(getString(R.string.prefix_sms_email), email));
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.no_app_email, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendSms(String number) {
        try {
            // Same pattern as dialing, but with the send_sms template and SENDTO.
            Uri uri = Uri.parse(String.format(getString(R.string.send_sms), number));
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.no_app_sms, Toast.LENGTH_SHORT).show();
        }
    }

    private void insertContact() {
        // Without a parsed card there is nothing to insert, so the tap is ignored silently.
        if (myCard == null) {
            return;
        }
        try {
            // INSERT with the raw-contact content type opens a contact editor prefilled from the
            // extras; the fields are passed as the card holds them, whether empty or not.
            Intent contactAdd = new Intent(Intent.ACTION_INSERT);
            contactAdd.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            contactAdd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            contactAdd.putExtra(ContactsContract.Intents.Insert.NAME, myCard.getFullName());
            contactAdd.putExtra(ContactsContract.Intents.Insert.PHONE, myCard.getPhone());
            // The phone is tagged as mobile, and the email below is tagged as work.
            contactAdd.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);

            contactAdd.putExtra(ContactsContract.Intents.Insert.EMAIL, myCard.getEmail());
            contactAdd.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE,
                    ContactsContract.CommonDataKinds.Email.TYPE_WORK);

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
        return inflater.inflate(R.layout.fragment_scan_result_mycard, container, false);
    }
}
