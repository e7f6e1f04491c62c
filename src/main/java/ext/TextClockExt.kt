package ext

import android.widget.TextClock

/** Stops a clock at what it shows (ticking = false) or lets it follow the time again with the system's formats. */
fun TextClock.setTicking(ticking: Boolean) {
    val shown = if (ticking) null else "'" + text.toString().replace("'", "''") + "'"
    format12Hour = shown
    format24Hour = shown
}
