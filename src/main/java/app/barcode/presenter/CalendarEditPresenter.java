/*
 * Gathers a title, description, location, note and a start and end time for an event, encodes them
 * through the Calendar codec into a Code with format 256, and opens EditActivity with it. The
 * fields startTime and endTime are shared by every path: createDefaultEvent seeds them,
 * toggleAllDay resets them, the picker callbacks overwrite them and save reads them. The all-day
 * flag chooses between date-only dialogs that store midnight and date-then-time dialogs. Each text
 * callback toggles its own clear button and then rechecks whether submit is allowed.
 */
package app.barcode.presenter;

import android.text.TextUtils;

import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import ads.AdGate;
import ads.AdManager;
import app.editor.view.MainScreen;
import app.util.CrashReporter;
import theme.ThemeColors;

public class CalendarEditPresenter {

    /**
     * The picker listeners reach this field as CalendarEditPresenter.this.view, because their own
     * first parameter, also named view, shadows it inside the callbacks.
     */
    private MainScreen view;
    /**
     * Epoch milliseconds of the event start. It stays 0 until createDefaultEvent, toggleAllDay or
     * a picker sets it, and save writes an empty start while it is 0.
     */
    private long startTime;
    /**
     * Epoch milliseconds of the event end. Every all-day path sets it equal to startTime, and the
     * timed paths keep it later than the start.
     */
    private long endTime;
    /**
     * Flipped only by toggleAllDay(). It decides whether the pickers ask for a date alone or for a
     * date followed by a time.
     */
    private boolean allDay;

    public CalendarEditPresenter(MainScreen view) {
        this.view = view;
    }

    /**
     * An id not listed reaches the default branch and does nothing.
     */
    public void onMenuItemSelected(int itemId) {
        switch (itemId) {
            case 2131296338:
                toggleAllDay();
                break;
            case 2131296362:
                cancel();
                break;
            case 2131296473:
                save();
                break;
            case 2131296498:
                clearNote();
                break;
            case 2131296499:
                showNoteKeyboard();
                break;
            case 2131296548:
                pickEndDate();
                break;
            case 2131296723:
                clearLocation();
                break;
            case 2131296947:
                clearDescription();
                break;
            case 2131297126:
                pickStartDate();
                break;
            case 2131297136:
                clearTitle();
                break;
            default:
                break;
        }
    }

    /**
     * Seeds a one-hour slot that starts at the next full hour: at 14:37 the start is 15:00 and the
     * end 16:00. Adding the hour carries across midnight, so at 23:20 the start is 00:00 on the
     * next day. A formatting failure is logged, and the ad check still runs after it.
     */
    public void createDefaultEvent() {
        view.applyTheme();
        try {
            Calendar beginTime = Calendar.getInstance();
            beginTime.add(Calendar.HOUR_OF_DAY, 1);
            beginTime.set(Calendar.MINUTE, 0);
            beginTime.set(Calendar.SECOND, 0);
            beginTime.set(Calendar.MILLISECOND, 0);
            // The labels use the device's default locale and time zone, whereas save writes its
            // times in UTC.
            DateFormat date = new SimpleDateFormat("MMM d, HH:mm");

            startTime = beginTime.getTimeInMillis();
            String start = date.format(new Date(startTime));
            view.setStartDateText(start);

            beginTime.add(Calendar.HOUR_OF_DAY, 1);
            endTime = beginTime.getTimeInMillis();
            String end = date.format(new Date(endTime));
            view.setEndDateText(end);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        if (AdGate.shouldShowAd()) {
            AdManager.getInterstitial().show(view.getActivity());
        }
    }


    private void cancel() {
        view.finish();
    }

    private void clearNote() {
        view.clearNoteText();
    }

    private void showNoteKeyboard() {
        view.showNoteKeyboard();
    }

    private void clearLocation() {
        view.clearLocationText();
    }

    private void clearDescription() {
        view.clearDescriptionText();
    }

    private void clearTitle() {
        view.clearTitleText();
    }


    /**
     * Builds a new Code with value type 11, format 256, a random id and the current time, and
     * opens it in EditActivity. Save is not blocked when a time is unset, because such a time
     * simply becomes an empty string.
     */
    private void save() {
        Code code = new Code();
        code.setId(UUID.randomUUID().toString());
        code.setValueType(11);
        final String title = view.getTitleText();
        final String description = view.getDescriptionText();
        final String location = view.getLocationText();
        final String note = view.getNoteText();
        String start = "";
        String end = "";
        // A stored 0 means the time was never set, and it stays "". A set time is written in UTC
        // as yyyyMMdd'T'HHmmss'Z'. For example, 15:00 local in a zone two hours ahead of UTC
        // becomes ...T130000Z on that day.
        if (startTime > 0) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
                fmt.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                start = fmt.format(new Date(startTime));
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
        if (endTime > 0) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
                fmt.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                end = fmt.format(new Date(endTime));
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
        // The codec receives title, description, start, end, location and note in this order.
        // Swapping arguments changes which slot each value fills.
        code.setRawValue(com.welteno.barcodescanner.qrcodescanner.bean.Calendar.codec.build(title, description, start, end, location, note));
        code.setFormat(256);
        code.setTime(System.currentTimeMillis());
        EditActivity.start(view.getActivity(), code);
    }

    /**
     * The clear button follows the raw length, while updateButtons uses TextUtils.isEmpty. So a
     * note of only spaces shows the clear button and also enables submit.
     */
    public void onNoteChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showNoteClear();
        } else {
            view.hideNoteClear();
        }
        updateButtons();
    }

    /**
     * Each call flips the mode and then replaces the stored times instead of converting them.
     * Turning it on sets both times to midnight today. Turning it off seeds the next-hour slot
     * exactly as createDefaultEvent does. Any dates picked before the toggle are lost.
     */
    private void toggleAllDay() {
        view.hideKeyboard();
        allDay = !allDay;
        if (allDay) {
            view.setAllDayIconOn();
        } else {
            view.setAllDayIconOff();
        }
        if (allDay) {
            java.util.Calendar beginTime = java.util.Calendar.getInstance();
            // The time of day is cleared, so start and end both become midnight today.
            beginTime.set(Calendar.HOUR_OF_DAY, 0);
            beginTime.set(Calendar.MINUTE, 0);
            beginTime.set(Calendar.SECOND, 0);
            beginTime.set(Calendar.MILLISECOND, 0);

            try {
                DateFormat date = new SimpleDateFormat("MMM d");

                startTime = beginTime.getTimeInMillis();
                // A start equal to the end marks the single all-day date, and both labels get the
                // same text.
                endTime = startTime;
                String start = date.format(new Date(startTime));
                view.setStartDateText(start);
                view.setEndDateText(start);
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        } else {
            // This is the same next-full-hour seed as createDefaultEvent: at 09:10 the slot
            // becomes 10:00 to 11:00.
            java.util.Calendar beginTime = java.util.Calendar.getInstance();
            beginTime.add(Calendar.HOUR_OF_DAY, 1);
            beginTime.set(Calendar.MINUTE, 0);
            beginTime.set(Calendar.SECOND, 0);
            beginTime.set(Calendar.MILLISECOND, 0);

            try {
                DateFormat date = new SimpleDateFormat("MMM d, HH:mm");

                startTime = beginTime.getTimeInMillis();
                String start = date.format(new Date(startTime));
                view.setStartDateText(start);

                beginTime.add(Calendar.HOUR_OF_DAY, 1);
                endTime = beginTime.getTimeInMillis();
                String end = date.format(new Date(endTime));
                view.setEndDateText(end);
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }

    public void onLocationChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showLocationClear();
        } else {
            view.hideLocationClear();
        }
        updateButtons();
    }

    public void onDescriptionChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showDescriptionClear();
        } else {
            view.hideDescriptionClear();
        }
        updateButtons();
    }

    /**
     * The dialogs open on today's date and the current time, not on the stored times. In all-day
     * mode only a date is asked for, and it also moves the start. Otherwise a date dialog leads
     * into a time dialog.
     */
    private void pickEndDate() {
        view.hideKeyboard();
        // This is read only for the dialogs' first year, month, day, hour and minute; the picked
        // values are built on fresh Calendar instances.
        final Calendar calendar = Calendar.getInstance();
        if (allDay) {
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar pickedEnd = Calendar.getInstance();
                            pickedEnd.set(Calendar.YEAR, year);
                            pickedEnd.set(Calendar.MONTH, monthOfYear);
                            pickedEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            // The stored value is the picked date at midnight, with hours,
                            // minutes, seconds and milliseconds cleared.
                            pickedEnd.set(Calendar.HOUR_OF_DAY, 0);
                            pickedEnd.set(Calendar.MINUTE, 0);
                            pickedEnd.set(Calendar.SECOND, 0);
                            pickedEnd.set(Calendar.MILLISECOND, 0);

                            try {
                                DateFormat date = new SimpleDateFormat("MMM d");
                                endTime = pickedEnd.getTimeInMillis();
                                // Picking an end in all-day mode also moves the start to the same
                                // midnight, so both labels show the one picked day.
                                startTime = endTime;
                                String end = date.format(new Date(endTime));
                                CalendarEditPresenter.this.view.setStartDateText(end);
                                CalendarEditPresenter.this.view.setEndDateText(end);
                            } catch (Exception e) {
                                CrashReporter.logException(e);
                            }
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            datePickerDialog.setAccentColor(ThemeColors.getAccentColor());
            datePickerDialog.show(view.getSupportFragmentManager(), DatePickerDialog.class.getName());
        } else {
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, final int year, final int month, final int day) {
                            TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                    new TimePickerDialog.OnTimeSetListener() {

                                        @Override
                                        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                            Calendar pickedEnd = Calendar.getInstance();
                                            pickedEnd.set(Calendar.YEAR, year);
                                            pickedEnd.set(Calendar.MONTH, month);
                                            pickedEnd.set(Calendar.DAY_OF_MONTH, day);
                                            pickedEnd.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            pickedEnd.set(Calendar.MINUTE, minute);
                                            pickedEnd.set(Calendar.SECOND, 0);
                                            pickedEnd.set(Calendar.MILLISECOND, 0);
                                            try {
                                                DateFormat date = new SimpleDateFormat("MMM d, HH:mm");
                                                // only an end after the start is taken
                                                if (pickedEnd.getTimeInMillis() > startTime) {
                                                    // A picked end equal to or earlier than startTime
                                                    // skips this block silently. With a start of 15:00,
                                                    // picking 14:30 or 15:00 leaves endTime and its
                                                    // label unchanged.
                                                    endTime = pickedEnd.getTimeInMillis();
                                                    String end = date.format(new Date(endTime));
                                                    // Only the end date label changes; the start
                                                    // date label keeps showing the start.
                                                    CalendarEditPresenter.this.view.setEndDateText(end);
                                                }
                                            } catch (Exception e) {
                                                CrashReporter.logException(e);
                                            }
                                        }
                                    },
                                    calendar.get(Calendar.HOUR_OF_DAY),
                                    calendar.get(Calendar.MINUTE),
                                    true
                            );
                            timePickerDialog.setAccentColor(ThemeColors.getAccentColor());
                            timePickerDialog.show(CalendarEditPresenter.this.view.getSupportFragmentManager(), TimePickerDialog.class.getName());
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            datePickerDialog.setAccentColor(ThemeColors.getAccentColor());
            datePickerDialog.show(view.getSupportFragmentManager(), DatePickerDialog.class.getName());
        }
    }

    /**
     * Uses the same dialog flow as pickEndDate. Unlike the end picker, a new start is always
     * accepted, and the end is then moved to match it.
     */
    private void pickStartDate() {
        view.hideKeyboard();
        final Calendar calendar = Calendar.getInstance();
        if (allDay) {
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar beginTime = Calendar.getInstance();
                            beginTime.set(Calendar.YEAR, year);
                            beginTime.set(Calendar.MONTH, monthOfYear);
                            beginTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            // As in pickEndDate, the time of day is cleared to midnight on the
                            // picked date.
                            beginTime.set(Calendar.HOUR_OF_DAY, 0);
                            beginTime.set(Calendar.MINUTE, 0);
                            beginTime.set(Calendar.SECOND, 0);
                            beginTime.set(Calendar.MILLISECOND, 0);

                            try {
                                DateFormat date = new SimpleDateFormat("MMM d");

                                startTime = beginTime.getTimeInMillis();
                                // The all-day start also becomes the end, so both stay on the
                                // picked day.
                                endTime = startTime;
                                String end = date.format(new Date(endTime));
                                CalendarEditPresenter.this.view.setStartDateText(end);
                                CalendarEditPresenter.this.view.setEndDateText(end);
                            } catch (Exception e) {
                                CrashReporter.logException(e);
                            }
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            datePickerDialog.setAccentColor(ThemeColors.getAccentColor());
            datePickerDialog.show(view.getSupportFragmentManager(), DatePickerDialog.class.getName());
        } else {
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
                            TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                    new TimePickerDialog.OnTimeSetListener() {

                                        @Override
                                        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                            Calendar beginTime = Calendar.getInstance();
                                            beginTime.set(Calendar.YEAR, year);
                                            beginTime.set(Calendar.MONTH, monthOfYear);
                                            beginTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                            beginTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            beginTime.set(Calendar.MINUTE, minute);
                                            beginTime.set(Calendar.SECOND, 0);
                                            beginTime.set(Calendar.MILLISECOND, 0);
                                            try {
                                                DateFormat date = new SimpleDateFormat("MMM d, HH:mm");

                                                // Setting the start always resets the end to one
                                                // hour later, and any end picked before is
                                                // discarded. A start of 18:30 gives an end of 19:30,
                                                // and a start of 23:30 gives 00:30 on the next day.
                                                startTime = beginTime.getTimeInMillis();
                                                String start = date.format(new Date(startTime));
                                                CalendarEditPresenter.this.view.setStartDateText(start);

                                                // the end follows the start by one hour
                                                beginTime.add(Calendar.HOUR_OF_DAY, 1);
                                                endTime = beginTime.getTimeInMillis();
                                                String end = date.format(new Date(endTime));
                                                CalendarEditPresenter.this.view.setEndDateText(end);
                                            } catch (Exception e) {
                                                CrashReporter.logException(e);
                                            }
                                        }
                                    },
                                    calendar.get(Calendar.HOUR_OF_DAY),
                                    calendar.get(Calendar.MINUTE),
                                    true
                            );
                            timePickerDialog.setAccentColor(ThemeColors.getAccentColor());
                            timePickerDialog.show(CalendarEditPresenter.this.view.getSupportFragmentManager(), TimePickerDialog.class.getName());
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            datePickerDialog.setAccentColor(ThemeColors.getAccentColor());
            datePickerDialog.show(view.getSupportFragmentManager(), DatePickerDialog.class.getName());
        }
    }

    /**
     * As in the other field callbacks, the clear button follows this field alone, while submit
     * depends on all four fields together, so any one non-empty field enables it.
     */
    public void onTitleChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showTitleClear();
        } else {
            view.hideTitleClear();
        }
        updateButtons();
    }

    /**
     * The action state depends only on the four text fields. Times and all-day mode are ignored:
     * disableSubmit runs when all four are empty, enableSubmit otherwise.
     */
    private void updateButtons() {
        final String title = view.getTitleText();
        final String description = view.getDescriptionText();
        final String location = view.getLocationText();
        final String note = view.getNoteText();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(description) && TextUtils.isEmpty(location)
                && TextUtils.isEmpty(note)) {
            view.disableSubmit();
        } else {
            view.enableSubmit();
        }
    }

}
