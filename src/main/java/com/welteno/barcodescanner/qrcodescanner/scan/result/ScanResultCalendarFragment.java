/*
 * Shows a single action for a scanned calendar event: adding it to the user's calendar. After the
 * view is created, the button is bound and styled, then an event is built from
 * ScanResultActivity.currentCode. The raw value is decoded first, and the code's structured
 * calendar event is used if that gives nothing. The button is visible only when an event was
 * found, and clicking it sends an insert intent to the calendar app with the event's fields as
 * extras.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Calendar;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

public class ScanResultCalendarFragment extends BaseFragment {

    /**
     * Only the add-event button is handled; any other id is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.scan_result_calendar_primary_layout:
                    addEvent();
                    break;
            }
        }
    };

    private Calendar eventData;
    private LinearLayout primaryLayout;
    private ImageView primaryIconView;

    private void setUpViews() {
        initViews();
        bindData();
    }

    /**
     * With no current code, nothing is decoded and the button keeps the visibility the layout
     * gives it.
     */
    private void bindData() {
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode != null) {
            if (!TextUtils.isEmpty(currentCode.getRawValue())) {
                // Decoding is tried only for a non-empty raw value; an empty value leaves
                // eventData as it was.
                eventData = Calendar.codec.decode(ScanResultActivity.currentCode.getRawValue());
            }
            // The fallback runs only when decoding gave no event and the code has a structured
            // calendar event. The event's summary, location, description, start and end times and
            // organizer are copied in after two empty strings.
            if (eventData == null && ScanResultActivity.currentCode.getCalendarEvent() != null) {
                eventData = new Calendar("",
                        "",
                        ScanResultActivity.currentCode.getCalendarEvent().getSummary(),
                        ScanResultActivity.currentCode.getCalendarEvent().getLocation(),
                        ScanResultActivity.currentCode.getCalendarEvent().getDescription(),
                        ScanResultActivity.currentCode.getCalendarEvent().getStartMillis(),
                        ScanResultActivity.currentCode.getCalendarEvent().getEndMillis(),
                        ScanResultActivity.currentCode.getCalendarEvent().getOrganizer()
                );
            }
            // The button is shown exactly when one of the two sources produced an event, so
            // addEvent is reached with eventData set.
            if (eventData == null) {
                primaryLayout.setVisibility(View.GONE);
            } else {
                primaryLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        primaryLayout = requireView().findViewById(R.id.scan_result_calendar_primary_layout);
        primaryLayout.setOnClickListener(clickListener);
        primaryIconView = requireView().findViewById(R.id.scan_result_calendar_primary_icon_view);
        applyStyle();
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment ScanResultCalendarFragment.
     */
    public static ScanResultCalendarFragment newInstance() {
        return new ScanResultCalendarFragment();
    }

    private void addEvent() {
        try {
            // ACTION_INSERT on CalendarContract.Events.CONTENT_URI opens the calendar app's
            // new-event screen, prefilled from the extras below.
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(CalendarContract.Events.CONTENT_URI);
            // The literal keys "title" and "organizer" match the Events.TITLE and Events.ORGANIZER
            // column names, so the calendar app reads them like the constant-based keys.
            intent.putExtra("title", eventData.getTitle());
            intent.putExtra("organizer", eventData.getOrganizer());
            // The begin and end extras are read as epoch milliseconds, which matches the start and
            // end millis copied in the fallback path.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventData.getBeginTime());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, eventData.getEndTime());
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventData.getLocation());
            intent.putExtra(CalendarContract.Events.DESCRIPTION, eventData.getDescription());
            getHostActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getHostActivity(), R.string.calendar_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    private void applyStyle() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeColors.getPrimaryColor());
        drawable.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        primaryIconView.setBackground(drawable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_result_calendar, container, false);
    }
}
