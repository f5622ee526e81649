/*
 * Shows a scanned contact card as tappable rows and hands each action to another app through an
 * intent. onViewCreated runs initViews, which wires the save button and styles the header, and
 * then populateContacts. populateContacts reads the contact info from the static
 * ScanResultActivity.currentCode and inflates one row per phone, email and website into four
 * containers. Each row carries its number, address or URL as its view tag, and the single
 * clickListener reads that tag back, by view id, to dial, text, email or open a link. saveContact
 * reuses the contactInfo field that populateContacts stored, so it relies on that step having
 * found contact data.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import web.UrlOpener;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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

import java.util.List;

public class ScanResultContactsFragment extends BaseFragment {

    private ImageView headerImage;
    /**
     * These are the parents that populateContacts fills with rows, so initViews must look them up
     * before any row is added.
     */
    private LinearLayout phoneContainer, smsContainer, emailContainer, websiteContainer;
    /**
     * Only populateContacts sets this. It stays null when there is no current code or the code has
     * no contact info.
     */
    private Code.ContactInfo contactInfo;

    public static ScanResultContactsFragment newInstance() {
        return new ScanResultContactsFragment();
    }

    /**
     * One listener serves the save button and every inflated row. It branches on the view id, and
     * for row ids it gets the number, address or URL from the row's String tag, which
     * populateContacts sets.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.save_contact) {
                // Handle save contact
                saveContact();

            } else if (id == R.id.phone_number_container) {
                // Handle dial action
                String number = (String) v.getTag();
                dialNumber(number);

            } else if (id == R.id.copy_url_container) {
                // On website rows the tag holds one entry from contactInfo.getUrls().
                String url = (String) v.getTag();
                copyText(url);

            } else if (id == R.id.send_sms) {
                // Handle SMS action
                String number = (String) v.getTag();
                sendSms(number);

            } else if (id == R.id.send_email) {
                // Handle email action
                String email = (String) v.getTag();
                sendEmail(email);
            }

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has produced the layout, so the requireView() calls in
        // initViews and populateContacts resolve to that layout.
        setupViews();
    }

    private void setupViews() {
        // initViews must come first, because populateContacts calls addView on the container
        // fields that initViews assigns.
        initViews();
        populateContacts();
    }

    private void initViews() {
        requireView().findViewById(R.id.save_contact).setOnClickListener(clickListener);
        headerImage = requireView().findViewById(R.id.contact_image);

        phoneContainer = requireView().findViewById(R.id.phone_container);
        smsContainer = requireView().findViewById(R.id.sms_container);
        emailContainer = requireView().findViewById(R.id.email_container);
        websiteContainer = requireView().findViewById(R.id.website_container);

        styleHeader();
    }

    /**
     * The header icon gets a new rounded background in the theme color, with a 14 dp corner radius
     * converted to pixels.
     */
    private void styleHeader() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ThemeColors.getThemeColor());
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        headerImage.setBackground(bg);
    }

    private void populateContacts() {
        // Without a current code or its contact info, the method returns early, so the containers
        // stay empty and contactInfo may remain null.
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode == null) {
            return;
        }

        contactInfo = currentCode.getContactInfo();
        if (contactInfo == null) {
            return;
        }

        // One rounded, theme-colored drawable is built here and set as the background of every row
        // icon below.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ThemeColors.getThemeColor());
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));

        // Handle Phone numbers
        List<Code.Phone> phones = contactInfo.getPhones();
        // A null or empty list adds nothing. Each phone yields two rows, a dial row in
        // phoneContainer and an SMS row in smsContainer, so two numbers give two rows in each
        // container.
        if (phones != null && !phones.isEmpty()) {
            for (Code.Phone phone : phones) {
                // Handle Phone Dial
                View phoneView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_scan_result_contacts_phone, phoneContainer, false);

                // The row is inflated against phoneContainer with attachToRoot false, so its
                // layout params suit that parent; addView then attaches it.
                LinearLayout phoneNumberContainer = phoneView.findViewById(R.id.phone_number_container);
                // The raw number becomes the tag that the click listener casts back to String for
                // dialNumber.
                phoneNumberContainer.setTag(phone.getNumber());
                phoneNumberContainer.setOnClickListener(clickListener);

                ImageView phoneNumberImage = phoneView.findViewById(R.id.phone_number_image);
                phoneNumberImage.setBackground(bg);

                TextView phoneNumberText = phoneView.findViewById(R.id.phone_number_text);
                phoneNumberText.setText(String.format(getString(R.string.label_dial_phone_number), phone.getNumber()));

                phoneContainer.addView(phoneView);

                // Handle SMS
                View smsView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_scan_result_contacts_sms, smsContainer, false);


                LinearLayout smsContainerLayout = smsView.findViewById(R.id.send_sms);
                // This is the same number as the dial row above, so both rows act on one phone.
                smsContainerLayout.setTag(phone.getNumber());
                smsContainerLayout.setOnClickListener(clickListener);

                ImageView smsImage = smsView.findViewById(R.id.sms_image);
                smsImage.setBackground(bg);

                TextView smsText = smsView.findViewById(R.id.sms_text);
                smsText.setText(String.format(getString(R.string.text_send_sms), phone.getNumber()));

                smsContainer.addView(smsView);
            }
        }

        // Handle Emails
        List<Code.Email> emails = contactInfo.getEmails();
        // Email rows follow the same pattern: the address is both the tag that sendEmail receives
        // and the value shown in the label.
        if (emails != null && !emails.isEmpty()) {
            for (Code.Email email : emails) {
                View emailView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_scan_result_contacts_email, emailContainer, false);
                LinearLayout emailContainerLayout = emailView.findViewById(R.id.send_email);
                emailContainerLayout.setTag(email.getAddress());
                emailContainerLayout.setOnClickListener(clickListener);

                ImageView emailImage = emailView.findViewById(R.id.email_image);
                emailImage.setBackground(bg);

                TextView emailText = emailView.findViewById(R.id.email_text);
                emailText.setText(String.format(getString(R.string.label_send_email), email.getAddress()));

                emailContainer.addView(emailView);
            }
        }

        // Handle Websites
        List<String> websites = contactInfo.getUrls();
        // Each URL string becomes a row whose tag is later passed to copyText, and its label is
        // label_open_url filled with the URL.
        if (websites != null && !websites.isEmpty()) {
            for (String website : websites) {
                View websiteView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_scan_result_contacts_website, websiteContainer, false);


                LinearLayout urlContainer = websiteView.findViewById(R.id.copy_url_container);
                urlContainer.setTag(website);
                urlContainer.setOnClickListener(clickListener);

                ImageView urlImage = websiteView.findViewById(R.id.copy_url_image);
                urlImage.setBackground(bg);

                TextView urlText = websiteView.findViewById(R.id.copy_url_text);
                urlText.setText(String.format(getString(R.string.label_open_url), website));

                websiteContainer.addView(websiteView);
            }
        }
    }

    private void saveContact() {
        // Any exception in building or starting the intent is caught below, logged and reported
        // with a toast. That includes a null contactInfo, or a null name when getFormattedName is
        // reached.
        try {
            // ACTION_INSERT with the raw-contact type opens the contacts app's new-contact form
            // prefilled with these extras, leaving the final save to the user.
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Name
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contactInfo.getName().getFormattedName());
            // Company
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, contactInfo.getOrganization());
            // Job Title
            intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, contactInfo.getTitle());

            //Phones
            List<Code.Phone> phones = contactInfo.getPhones();
            if (phones != null && !phones.isEmpty()) {
                // Only indices 0, 1 and 2 are written, into the primary, secondary and tertiary
                // phone slots. With five numbers, the fourth and fifth are not passed to the form.
                for (int i = 0; i < phones.size(); i++) {
                    Code.Phone phone = phones.get(i);
                    if (i == 0) {
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone.getNumber());
                        // These literal keys are the string values of the ContactsContract Insert
                        // type extras, so the type lands in the same slot as its number. The
                        // scanner's type numbers are mapped to ContactsContract's first.
                        intent.putExtra("phone_type", toContactsPhoneType(phone.getType()));
                    }
                    else if (i == 1) {
                        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, phone.getNumber());
                        intent.putExtra("secondary_phone_type", toContactsPhoneType(phone.getType()));
                    }
                    else if (i == 2) {
                        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, phone.getNumber());
                        intent.putExtra("tertiary_phone_type", toContactsPhoneType(phone.getType()));
                    }
                }
            }

            //Emails
            List<Code.Email> emails = contactInfo.getEmails();
            if (emails != null && !emails.isEmpty()) {
                // The same three-slot rule as for phones applies: the first three addresses fill
                // the primary, secondary and tertiary email extras, and any further ones are left
                // out.
                for (int i = 0; i < emails.size(); i++) {
                    Code.Email email = emails.get(i);
                    if (i == 0) {
                        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email.getAddress());
                        intent.putExtra("email_type", toContactsEmailType(email.getType()));
                    }
                    else if (i == 1) {
                        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, email.getAddress());
                        intent.putExtra("secondary_email_type", toContactsEmailType(email.getType()));
                    }
                    else if (i == 2) {
                        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL, email.getAddress());
                        intent.putExtra("tertiary_email_type", toContactsEmailType(email.getType()));
                    }
                }
            }

            // A null activity, or no app handling the insert intent, ends in the catch below.
            getActivity().startActivity(intent);

        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.message_unable_to_save_contact, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scanner phone types (1 work, 2 home, 3 fax, 4 mobile) as ContactsContract phone types.
     */
    private static int toContactsPhoneType(int type) {
        // For example, a phone with scanner type 3 is saved as a work fax, while type 0 or any
        // type above 4 falls to TYPE_OTHER.
        switch (type) {
            case 1:
                return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
            case 2:
                return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
            case 3:
                return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
            case 4:
                return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
            default:
                return ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
        }
    }

    /**
     * Scanner email types (1 work, 2 home) as ContactsContract email types.
     */
    private static int toContactsEmailType(int type) {
        // Any type other than 1 or 2, including 0, is saved as TYPE_OTHER.
        switch (type) {
            case 1:
                return ContactsContract.CommonDataKinds.Email.TYPE_WORK;
            case 2:
                return ContactsContract.CommonDataKinds.Email.TYPE_HOME;
            default:
                return ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
        }
    }

    private void dialNumber(String number) {
        try {
            // The number is substituted into the prefix_dial_phone_number format to form the URI.
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            Uri uriNumber = Uri.parse(String.format(getString(R.string.prefix_dial_phone_number), number));

            Intent intent = new Intent(Intent.ACTION_DIAL, uriNumber);
            // FLAG_ACTIVITY_NEW_TASK starts the target in its own task, and each action in this
            // class sets it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        } catch (Exception e) {
            // A missing dialer or a null activity lands here: the error is logged and a short
            // toast tells the user.
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.message_unable_to_dial, Toast.LENGTH_SHORT).show();
        }
    }

    private void copyText(String text) {
        // Hands the tagged website text to UrlOpener.openUrl.
        UrlOpener.openUrl(getActivity(), text);
    }

    private void sendSms(String number) {
        try {
            // prefix_sms_phone_number turns the number into the URI that ACTION_SENDTO uses to
            // open a messaging app addressed to it.
            Uri uriNumber = Uri.parse(String.format(getString(R.string.prefix_sms_phone_number), number));

            Intent intent = new Intent(Intent.ACTION_SENDTO, uriNumber);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.message_unable_to_open_sms_app, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendEmail(String email) {
        try {
            // The address is formatted with the prefix_sms_email resource. ACTION_SENDTO with that
            // URI opens a compose screen addressed to it, without a subject or body.
            Uri uriEmail = Uri.parse(String.format(getString(R.string.prefix_sms_email), email));

            Intent intent = new Intent(Intent.ACTION_SENDTO, uriEmail);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.message_unable_to_open_email_app, Toast.LENGTH_SHORT).show();
        }
    }
}
