/*
 * Shows a scanned email code as one tappable row and opens a mail app with its address, subject
 * and body. onViewCreated runs initViews to find and wire the row, and then loadEmail. loadEmail
 * copies the fields from the static ScanResultActivity.currentCode into instance fields and sets
 * the row's visibility and label. sendEmail reads those fields when the row is tapped. initViews
 * must run before loadEmail, because loadEmail uses emailRow and emailText.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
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

public class ScanResultEmailFragment extends BaseFragment {

    private LinearLayout emailRow;
    private ImageView iconView;
    private TextView emailText;
    /**
     * loadEmail fills these fields. All three stay null if there is no current code or email;
     * otherwise subject and body are normalized to "" when empty.
     */
    private String address;
    private String subject;
    private String body;

    public static ScanResultEmailFragment newInstance() {
        return new ScanResultEmailFragment();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.send_email) {
                // Handle send email
                sendEmail();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        initViews();
        loadEmail();
    }

    private void loadEmail() {
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode == null) {
            return;
        }

        Code.Email email = currentCode.getEmail();
        if (email == null) {
            return;
        }

        address = email.getAddress();
        subject = email.getSubject();
        // An empty or null subject or body becomes "", so the extras that sendEmail adds are
        // always strings.
        if (TextUtils.isEmpty(subject)) {
            subject = "";
        }
        body = email.getBody();
        if (TextUtils.isEmpty(body)) {
            body = "";
        }

        // With no address there is nothing to send to, so the row is hidden. The label below is
        // still set in either case.
        if (TextUtils.isEmpty(address)) {
            emailRow.setVisibility(View.GONE);
        }
        else {
            emailRow.setVisibility(View.VISIBLE);
        }
        emailText.setText(String.format(getString(R.string.label_send_email), address));

    }

    private void initViews() {
        emailRow = requireView().findViewById(R.id.send_email);
        emailRow.setOnClickListener(clickListener);
        iconView = requireView().findViewById(R.id.email_image);
        emailText = requireView().findViewById(R.id.email_text);

        styleIcon();
    }

    private void sendEmail() {
        try {
            // The address fills the prefix_sms_email format to build the ACTION_SENDTO URI, and
            // the subject and body travel as EXTRA_SUBJECT and EXTRA_TEXT.
            Uri uriEmail = Uri.parse(String.format(getString(R.string.prefix_sms_email), address));

            Intent intent = new Intent(Intent.ACTION_SENDTO, uriEmail);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            getActivity().startActivity(intent);

        } catch (Exception e) {
            // A missing mail app or a null activity ends here with a logged error and a short
            // toast.
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.message_unable_to_open_email_app, Toast.LENGTH_SHORT).show();
        }
    }

    private void styleIcon() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ThemeColors.getThemeColor());
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        iconView.setBackground(bg);
    }
}
