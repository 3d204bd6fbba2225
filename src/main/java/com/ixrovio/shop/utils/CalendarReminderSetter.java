package com.ixrovio.shop.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ixrovio.publictool.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Puts an event with an alarm into the phone's calendar (CalendarContract), e.g. for the start
 * of a crowdfunding. It uses the first calendar on the phone, or adds a local one if there is
 * none. Without the calendar permissions it does nothing (the callers ask for them first).
 */
public class CalendarReminderSetter {
    private static final String TAG = "CalendarReminder";
    private static final String ACCOUNT_NAME = "shop";
    private static final String CALENDAR_NAME = "shop_reminder";
    /**
     * The event lasts an hour; the alarm rings this many minutes before it starts.
     */
    private static final long EVENT_LENGTH_MS = 60 * 60 * 1000L;
    private static final int REMINDER_MINUTES = 5;

    /**
     * Adds the event "title" at startTime ("yyyy-MM-dd HH:mm:ss", local time) and its alarm, and
     * tells the user whether it worked.
     */
    public static void setReminder(Activity activity, String startTime, String title) {
        // Both are needed: the calendar list is read, and the event and alarm are written.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Date start;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. Text after the pattern is ignored. A null startTime throws
            // NullPointerException, which is caught below. The time zone is the device's default.
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(startTime);
        } catch (ParseException | NullPointerException e) {
            ToastUtils.showToast("提醒设置失败");
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        long calendarId = findOrAddCalendar(resolver);
        // -1 means no calendar could be found or added.
        if (calendarId < 0) {
            ToastUtils.showToast("提醒设置失败");
            return;
        }

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, start.getTime());
        // For example, a start at 18:00:00 gives an end at 19:00:00.
        event.put(CalendarContract.Events.DTEND, start.getTime() + EVENT_LENGTH_MS);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // This only flags the event. The reminder row inserted below sets when the alarm rings.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            ToastUtils.showToast("提醒设置失败");
            return;
        }

        ContentValues reminder = new ContentValues();
        // The provider returns the new row as ".../events/<id>", so the last segment is the event
        // id.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, REMINDER_MINUTES);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If this insert fails, the event added above stays in the calendar without its alarm.
        if (resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
            ToastUtils.showToast("提醒设置失败");
            return;
        }
        ToastUtils.showToast("已设置提醒");
    }

    /**
     * The id of the first calendar, or of a new local one; -1 if neither works.
     */
    private static long findOrAddCalendar(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // This is the first row of an unfiltered query: any calendar on the phone, in the
            // provider's order, which may belong to another account.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read calendars", e);
        }

        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        // A local calendar can only be added as its sync adapter.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        try {
            Uri added = resolver.insert(uri, calendar);
            return added == null ? -1 : Long.parseLong(added.getLastPathSegment());
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot add a calendar", e);
            return -1;
        }
    }
}
