/*
 * Holds a time of day as three immutable ints, made from given values or from the device clock in
 * the default time zone, and turns it into milliseconds from midnight.
 */
package entity;

import java.util.Calendar;

/** A time of day: hour 0-23, minute and second 0-59. */
public class TimeOfDay {
    private final int hour;
    private final int minute;
    private final int second;

    private TimeOfDay(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public static TimeOfDay of(int hour, int minute, int second) {
        return new TimeOfDay(hour, minute, second);
    }

    public static TimeOfDay now() {
        Calendar calendar = Calendar.getInstance();
        return of(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /** Milliseconds since the start of the day, for comparing two times. */
    public long toTimeInMillis() {
        // Widens to long before multiplying; e.g. 01:02:03 gives ((1*60+2)*60+3)*1000 = 3,723,000
        // ms.
        return ((hour * 60L + minute) * 60L + second) * 1000L;
    }
}
