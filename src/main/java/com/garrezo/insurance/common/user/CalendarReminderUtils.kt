/*
 * Writes a calendar event and a reminder for it through the CalendarContract content provider.
 * addCalendarEvent first gets the app's calendar id from calendarAccount, which queries for it or
 * creates it. It then inserts the event and uses the id from the returned event URI to insert the
 * reminder. Any failed step returns false.
 */
package com.garrezo.insurance.common.user

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * Puts live reservations into the device calendar: an event at the live's time with a reminder
 * previousDate days before it, in the app's own local calendar (made on first use).
 */
object CalendarReminderUtils {

    /**
     * Used as the calendar's name, account name, display name and owner. The lookup below matches
     * only the account name.
     */
    private const val CALENDAR_NAME = "garrezo"

    /** True when the event and its reminder were written. */
    fun addCalendarEvent(context: Context?, title: String, description: String?, reminderTime: Long, previousDate: Int): Boolean {
        // A null context, or no calendar that could be found or created, returns false before
        // anything is written.
        context ?: return false
        val calendarId = calendarAccount(context) ?: return false
        val event = ContentValues().apply {
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            // Start and end are the same instant, so the event has zero length at reminderTime.
            put(CalendarContract.Events.DTSTART, reminderTime)
            put(CalendarContract.Events.DTEND, reminderTime)
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        val reminder = ContentValues().apply {
            // The event id is the last segment of the inserted URI, e.g. .../events/42 gives 42. A
            // non-numeric segment returns false, and the event already inserted stays without a
            // reminder.
            put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLongOrNull() ?: return false)
            // Reminder minutes come from whole days before the start: previousDate 1 gives 1440
            // and 2 gives 2880. A value of 0 alerts at the start itself.
            put(CalendarContract.Reminders.MINUTES, previousDate * 24 * 60)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        return context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
    }

    private fun calendarAccount(context: Context): Long? {
        // The first calendar whose account name matches is reused. A null cursor or no rows falls
        // through to creating one. use closes the cursor on both paths.
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ?", arrayOf(CALENDAR_NAME), null)?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_NAME)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        // CalendarContract accepts new calendars only from a sync adapter. Hence the insert URI
        // marks the caller as one and names the local account it acts for.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        // Returns null when the insert fails or the new row's id cannot be read, which makes
        // addCalendarEvent return false.
        return context.contentResolver.insert(uri, values)?.lastPathSegment?.toLongOrNull()
    }
}
