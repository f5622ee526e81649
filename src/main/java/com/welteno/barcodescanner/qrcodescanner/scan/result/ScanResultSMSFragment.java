/*
 * Offers dial, add-to-contacts and send-message actions for an SMS read from a scanned code.
 * onViewCreated calls setupViews, which finds the three rows and icons, attaches one shared click
 * listener and colours the icons. It then takes the SMS details from the static
 * ScanResultActivity.currentCode, falling back to parsing the raw value as an SMS URI. The phone
 * number and body are stored in fields that the three click actions read later. Each action builds
 * an Intent and reports any failure through CrashReporter and a short Toast.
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
import com.welteno.barcodescanner.qrcodescanner.bean.SMS;

public class ScanResultSMSFragment extends BaseFragment {

    private LinearLayout callRow;
    private ImageView callIcon;
    private LinearLayout contactRow;
    private ImageView contactIcon;
    private TextView phoneText;
    private LinearLayout smsRow;
    private ImageView smsIcon;
    private TextView messageText;

    /**
     * Set by bindSmsData and read by every click action; they stay null when there is no current
     * code or no SMS data.
     */
    private String phoneNumber;
    private String smsBody;

    private void setupViews() {
        findViews();
        bindSmsData();
    }

    private void bindSmsData() {
        if (ScanResultActivity.currentCode != null) {
            Code.Sms sms = ScanResultActivity.currentCode.getSms();
            // Fall back to parsing the raw value when no SMS data was stored
            if (sms == null && !TextUtils.isEmpty(ScanResultActivity.currentCode.getRawValue())
                    && SMS.Companion.isSmsUri(ScanResultActivity.currentCode.getRawValue())) {
                // Reached only when isSmsUri accepted the raw value. The parsed values are
                // repacked into a Code.Sms so the code below treats both sources the same way.
                // Note that this constructor takes the message first and the phone second.
                SMS sms2 = SMS.Companion.parseSmsUri(ScanResultActivity.currentCode.getRawValue());
                sms = new Code.Sms(sms2.getMessage(), sms2.getPhone());
            }

            if (sms != null) {
                phoneNumber = sms.getPhoneNumber();
                smsBody = sms.getMessage();
                // A missing body becomes an empty string, so the sms_body extra put in sendSms is
                // never null.
                if (TextUtils.isEmpty(smsBody)) smsBody = "";

                // All three actions need a number, so an empty or null one hides every row
                // together.
                if (TextUtils.isEmpty(phoneNumber)) {
                    callRow.setVisibility(View.GONE);
                    contactRow.setVisibility(View.GONE);
                    smsRow.setVisibility(View.GONE);
                } else {
                    callRow.setVisibility(View.VISIBLE);
                    contactRow.setVisibility(View.VISIBLE);
                    smsRow.setVisibility(View.VISIBLE);
                }

                // Both labels insert the phone number into their format resources, so messageText
                // shows the number and not the message body.
                phoneText.setText(String.format(getString(R.string.phone_num_), phoneNumber));
                messageText.setText(String.format(getString(R.string.send_sms_), phoneNumber));
            }
        }
    }

    private void findViews() {
        callRow = requireView().findViewById(R.id.row_call);
        callRow.setOnClickListener(smsClickListener);
        callIcon = requireView().findViewById(R.id.icon_call);
        contactRow = requireView().findViewById(R.id.row_add_to_contacts);
        contactRow.setOnClickListener(smsClickListener);
        contactIcon = requireView().findViewById(R.id.icon_add_to_contacts);
        phoneText = requireView().findViewById(R.id.text_phone_num);
        smsRow = requireView().findViewById(R.id.row_send_sms);
        smsRow.setOnClickListener(smsClickListener);
        smsIcon = requireView().findViewById(R.id.icon_send_sms);
        messageText = requireView().findViewById(R.id.text_message);

        applyIconBackground();
    }


    public ScanResultSMSFragment() {
    }


    public static ScanResultSMSFragment newInstance() {
        return new ScanResultSMSFragment();
    }


    private View.OnClickListener smsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.row_call:
                    dialPhone();
                    break;
                case R.id.row_add_to_contacts:
                    addToContacts();
                    break;
                case R.id.row_send_sms:
                    sendSms();
                    break;
            }
        }
    };


    private void applyIconBackground() {
        GradientDrawable bg = new GradientDrawable();
        int color = ThemeColors.getThemeColor();

        bg.setColor(color);
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));

        callIcon.setBackground(bg);
        contactIcon.setBackground(bg);
        smsIcon.setBackground(bg);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is needed; the tel_ format resource turns the number into the URI.
     */
    private void dialPhone() {
        try {
            String numberStr = String.format(getString(R.string.tel_), phoneNumber);
            Uri uri = Uri.parse(numberStr);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as ActivityNotFoundException when no app handles the intent, is
            // logged and shown as a Toast instead of ending the app.
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.unable_to_dial, Toast.LENGTH_SHORT).show();
        }
    }

    private void addToContacts() {
        try {
            // Opens the system's insert-contact screen with the number filled in as a mobile phone
            // entry; the user still confirms the save there.
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.unable_to_add_contact, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendSms() {
        try {
            // The sms_ format resource turns the number into the URI that ACTION_SENDTO targets.
            // The body goes in the sms_body extra, which messaging apps read to fill in the
            // message.
            String numberStr = String.format(getString(R.string.sms_), phoneNumber);
            Uri uri = Uri.parse(numberStr);

            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("sms_body", smsBody);

            getActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.unable_to_send_sms, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_sms, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here because findViews needs the view that onCreateView returned.
        setupViews();
    }
}
