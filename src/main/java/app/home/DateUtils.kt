/*
 * Collects time helpers built on java.util.Calendar and SimpleDateFormat, using the device's
 * default time zone and locale, that convert between epoch milliseconds, date fields, patterned
 * strings and Chinese or English labels. Each helper builds its own Calendar or SimpleDateFormat
 * on each call, and the object itself holds only constants. The getCurrent* helpers supply the
 * defaults of dateToMillis and the checks in isToday and isYesterday. daysBetween truncates both
 * today and its argument to local midnight, then passes them to daysUntilWeekday,
 * daysUntilNextMonth or daysUntilNextYear. utcToLocalMillis and toTimeZoneMillis shift an instant
 * by sending it through a 17-digit wall-clock string in one zone and parsing it back in another.
 */
package app.home

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

object DateUtils {
    // 时间戳
    const val MILLIS_PER_MINUTE = 60 * 1000L
    /**
     * MILLIS_PER_MINUTE is a Long, so every product below stays in Long arithmetic; one day is
     * 86,400,000 ms.
     */
    const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE
    const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR
    /**
     * 31 days is 2,678,400,000 ms, already beyond Int's range.
     */
    const val MILLIS_PER_31_DAYS = 31 * MILLIS_PER_DAY
    /**
     * 372 days is 32,140,800,000 ms, which stays exact only because the arithmetic is Long.
     */
    const val MILLIS_PER_372_DAYS = 372 * MILLIS_PER_DAY


    /**
     * 时长转换中文带单位
     */
    fun formatChineseDuration(seconds: Long): String {
        // The branches use strict greater-than. Up to 60 seconds the result stays in seconds, so
        // 60 gives "60秒". From 3,600 to 3,659 seconds the result is still in minutes, such as
        // "60分0秒", because hours need more than 60 minutes.
        var chineseDuration = "$seconds" + "秒"
        if (seconds > 60) {
            val secondDuration = seconds % 60
            val minDuration = seconds / 60
            chineseDuration = minDuration.toString() + "" + "分" + secondDuration + "秒"
            if (minDuration > 60) {
                val surplusMin = minDuration % 60
                val hours = minDuration / 60
                val secondDuration = seconds % 60
                // Example: 3,725 s gives 62 minutes and 5 s, which then split into 1 hour and 2
                // minutes, so the text is "1小时2分5秒".
                chineseDuration = "$hours" + "" + "小时" + surplusMin + "分" + secondDuration + "秒"
                // When the duration is a whole number of days, only the day count is kept.
                if (hours % 24 == 0L && surplusMin == 0L && secondDuration == 0L) {
                    // 86,400 s gives 24 hours with no remainder, so the text is just "1天"; 172,800
                    // s gives "2天".
                    val day = hours / 24
                    chineseDuration = "$day" + "天"
                } else if (hours >= 24) {
                    // Any other total of 24 hours or more is split into days and leftover hours:
                    // 90,061 s gives "1天1小时1分1秒".
                    val day = hours / 24
                    val hour = hours % 24
                    chineseDuration = "$day" + "天" + hour + "" + "小时" + surplusMin + "分" + secondDuration + "秒"
                }
            }
        }
        return chineseDuration
    }

    /**
     * UTC时间转换为本地时间
     * @receiver utc时间戳
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun Long.utcToLocalMillis(): Long {
        // formatMillis first prints the receiver as wall-clock time in the default zone. That
        // string is then parsed as if it were UTC, and the result is printed and parsed again in
        // the default zone. The net effect is to add the local offset in force at that time.
        // Example: in a UTC+8 zone without daylight saving, 0 becomes 28,800,000.
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val date = sdf.parse(formatMillis("yyyyMMddHHmmssSSS")) ?: return 0
        val format = SimpleDateFormat("yyyyMMddHHmmssSSS")
        format.timeZone = TimeZone.getDefault()
        val utcToLocalStr = format.format(date.time)
        return utcToLocalStr.parseToMillis("yyyyMMddHHmmssSSS")
    }

    /**
     * UTC时间转换为指定时区的时间
     * @receiver utc时间戳
     * @param timeZoneInt 时区
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun Long.toTimeZoneMillis(timeZoneInt: Int): Long {
        // This starts the same way as utcToLocalMillis. The instant is then printed in the fixed
        // zone GMT plus timeZoneInt hours, and that wall time is parsed back in the default zone.
        // Example: with a UTC+8 default zone and timeZoneInt 9, the result is the receiver plus 9
        // hours.
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val date = sdf.parse(formatMillis("yyyyMMddHHmmssSSS")) ?: return 0
        val format = SimpleDateFormat("yyyyMMddHHmmssSSS")
        // A negative value carries its own minus sign, so -5 builds "GMT-5" and 0 builds "GMT+0".
        format.timeZone = TimeZone.getTimeZone("GMT${if (timeZoneInt >= 0) "+" else ""}$timeZoneInt")
        val utcToLocalStr = format.format(date.time)
        return utcToLocalStr.parseToMillis("yyyyMMddHHmmssSSS")
    }

    //本地时间转换为UTC时间 系统时区--->UTC时间
    fun Long.toUtcMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        // ZONE_OFFSET and DST_OFFSET are the standard and daylight offsets in force at the
        // receiver. In UTC+8 without daylight saving, 28,800,000 ms is subtracted.
        val zoneOffsetMillis = (calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET])
        calendar.add(Calendar.MILLISECOND, -zoneOffsetMillis)
        return calendar.timeInMillis
    }

    /**
     * 按指定格式格式化时间戳
     */
    @SuppressLint("SimpleDateFormat")
    fun Long.formatMillis(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        val date = Date(this)
        // Uses the default locale and time zone. A malformed pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(date)
    }

    /**
     * 返回偏移指定天数后的时间戳
     */
    fun Long.addDays(offset: Int): Long {
        val calendar = Calendar.getInstance()
        val date = Date(this)
        calendar.time = date
        // Adding to DAY_OF_MONTH rolls across month and year ends, so the 31st of January plus 1
        // is the 1st of February. The local time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        return calendar.timeInMillis
    }

    /**
     * 指定日期时间转换为时间戳
     */
    fun dateTimeToMillis(
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            minute: Int,
            second: Int
    ): Long {
        val calendar = Calendar.getInstance()
        // month is 1-based and is turned into Calendar's 0-based month. The lenient Calendar rolls
        // out-of-range values, so month 13 becomes January of the following year.
        calendar.set(year, month - 1, day, hour, minute, second)
        // set(...) does not touch the milliseconds of the current time that getInstance filled in,
        // so they are cleared here to make the result exact to the second.
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * The default arguments are evaluated on every call, so a call with no arguments returns the
     * local midnight that starts today.
     */
    fun dateToMillis(
            year: Int = getCurrentYear(),
            month: Int = getCurrentMonth(),
            day: Int = getCurrentDayOfMonth()
    ): Long {
        return dateTimeToMillis(year, month, day, 0, 0, 0)
    }

    /**
     * 获取当前时间
     */
    fun getCurrentMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 获取指定年
     */
    fun Long.getYear(): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        return calendar.get(Calendar.YEAR)
    }

    fun getCurrentYear(): Int {
        return getCurrentMillis().getYear()
    }


    /**
     * 获取指定月
     */
    fun Long.getMonth(): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        // Calendar.MONTH is 0-based, so 1 is added: January returns 1, the same 1-based month that
        // dateTimeToMillis and getDaysInMonth take.
        return calendar[Calendar.MONTH] + 1
    }

    fun getCurrentMonth(): Int {
        return getCurrentMillis().getMonth()
    }

    /**
     * 获取指定日
     */
    fun Long.getDayOfMonth(): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        return calendar[Calendar.DATE]
    }

    fun getCurrentDayOfMonth(): Int {
        return getCurrentMillis().getDayOfMonth()
    }

    @SuppressLint("SimpleDateFormat")
    fun getDaysInMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        // month is 1-based. The day of month is set to 1 so it cannot roll into the next month.
        calendar[Calendar.DATE] = 1
        calendar[Calendar.MONTH] = month - 1
        // Example: February gives 29 in a leap year and 28 otherwise.
        return calendar.getActualMaximum(Calendar.DATE)
    }

    fun Long.getHour(): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        // HOUR_OF_DAY is the 24-hour field, ranging from 0 to 23.
        return calendar[Calendar.HOUR_OF_DAY]
    }

    fun getCurrentHour(): Int {
        return getCurrentMillis().getHour()
    }

    fun Long.getMinute(): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        return calendar[Calendar.MINUTE]
    }

    fun getCurrentMinute(): Int {
        return getCurrentMillis().getMinute()
    }

    fun Long.getSecond(): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        return calendar[Calendar.SECOND]
    }

    fun getCurrentSecond(): Int {
        return getCurrentMillis().getSecond()
    }

    /**
     * 获取1到7 周日到周六
     */
    fun Long.getDayOfWeek(): Int {
        val calendar = Calendar.getInstance()
        val date = Date(this)
        calendar.time = date
        return calendar[Calendar.DAY_OF_WEEK]
    }

    /**
     * 获取指定星期
     */
    fun getChineseWeek(timeStamp: Long, str: String): String? {
        // str is a prefix supplied by the caller and placed before the Chinese numeral, with 日
        // used for Sunday.
        val calendar = Calendar.getInstance()
        val date = Date(timeStamp)
        calendar.time = date
        return when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> str + "日"
            Calendar.MONDAY -> str + "一"
            Calendar.TUESDAY -> str + "二"
            Calendar.WEDNESDAY -> str + "三"
            Calendar.THURSDAY -> str + "四"
            Calendar.FRIDAY -> str + "五"
            Calendar.SATURDAY -> str + "六"
            else -> null
        }
    }

    /**
     * 获取英文星期缩写
     */
    fun getEnglishWeek(timeStamp: Long): String? {
        val calendar = Calendar.getInstance()
        val date = Date(timeStamp)
        calendar.time = date
        return when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> "Sun."
            Calendar.MONDAY -> "Mon."
            Calendar.TUESDAY -> "Tues."
            Calendar.WEDNESDAY -> "Wed."
            Calendar.THURSDAY -> "Thur."
            Calendar.FRIDAY -> "Fri."
            Calendar.SATURDAY -> "Sat."
            else -> null
        }
    }

    //距离目标星期几的天数
    fun daysUntilWeekday(currentMillis: Long, futureMillis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = futureMillis
        val targetWeekday = calendar[Calendar.DAY_OF_WEEK]
        calendar.timeInMillis = currentMillis
        val currentWeekday = calendar[Calendar.DAY_OF_WEEK]
        // Only the weekday of futureMillis matters, not its date. From a Friday (6) to a Monday
        // (2) gives (2 - 6 + 7) % 7 = 3, and the same weekday gives 0, never 7.
        return (targetWeekday - currentWeekday + 7) % 7
    }

    fun getCurrentDayOfWeek(): Int {
        return getCurrentMillis().getDayOfWeek()
    }

    /**
     * 获取指定天
     */
    fun addDaysToToday(offset: Int): Long {
        val calendar = Calendar.getInstance()
        // The count starts from today's local midnight, so offset 0 gives the start of today and 1
        // the start of tomorrow, whatever the current time.
        val date =
                Date(
                        dateToMillis(
                                getCurrentYear(),
                                getCurrentMonth(),
                                getCurrentDayOfMonth()
                        )
                )
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        return calendar.timeInMillis
    }

    //对比日期
    fun compareDay(time: Long): Int {
        // Today and the argument are both truncated to local midnight in the same Calendar, so
        // only the calendar day is compared.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val firstPass = calendar.timeInMillis
        calendar.timeInMillis = time
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val secondPass = calendar.timeInMillis
        StringBuilder()
                .append("当前时间：")
                .append(firstPass)
                .append("， 目标日：")
                .append(secondPass)
                .append("， time=")
                .append(time)
        // Returns 0 when time is today, 1 when it falls on a later day and 2 when it falls on an
        // earlier day.
        return if (firstPass == secondPass) {
            0
        } else {
            if (firstPass < secondPass) 1 else 2
        }
    }

    //求天差
    fun daysBetween(time: Long, type: Int): Int {
        // Truncation works as in compareDay: firstPass is today's midnight and secondPass is the
        // argument's. An argument on the same day returns 0 whatever the type.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val firstPass = calendar.timeInMillis
        calendar.timeInMillis = time
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val secondPass = calendar.timeInMillis
        StringBuilder()
                .append("当前时间：")
                .append(firstPass)
                .append("， 目标日：")
                .append(secondPass)
                .append("， time=")
                .append(time)
        // 判断两个日期是否相同
        if (firstPass == secondPass) return 0
        // 计算日期差
        when (type) {
            //相差天数
            0 -> {
                // Rounded to the nearest whole day.
                val between = Math.round((firstPass - secondPass).toDouble() / MILLIS_PER_DAY)
                // Rounding absorbs the 23- and 25-hour days around daylight-saving changes. abs
                // treats past and future alike, so three days ago and three days ahead both give
                // 3.
                return abs(between).toInt()
            }
            //一个星期内
            1 -> {
                // Gives the number of days until the next occurrence of the argument's weekday,
                // from 0 to 6.
                return daysUntilWeekday(firstPass, secondPass)
            }
            //一月内
            2 -> {
                // Types 2 and 3 count forward from today to the next date that has the argument's
                // day of month, or its month and day.
                return daysUntilNextMonth(firstPass, secondPass).toInt()
            }
            //一年内
            3 -> {
                return daysUntilNextYear(firstPass, secondPass).toInt()
            }
        }
        // Any type other than 0 to 3 returns 0.
        return 0
    }

    fun daysUntilNextYear(currentMillis: Long, futureMillis: Long): Long {
        // The month, day and time of day of futureMillis are placed in the current year, or in the
        // next year when that date has already passed, and the gap is divided by one day with
        // truncation. Example: from 20 December to a 5 January target, month 0 comes before month
        // 11, so the next year is used and the result is 16.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentMillis
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH]
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        // 获取目标时间戳的月份和日
        calendar.timeInMillis = futureMillis
        val targetMonth = calendar[Calendar.MONTH]
        var targetDay = calendar[Calendar.DAY_OF_MONTH]
        // 处理闰年日期
        if (targetMonth == 1 && targetDay == 29) {
            // Calendar months are 0-based, so 1 here is February. getDaysInMonth takes the 1-based
            // month 2 and returns 28 when the current year is not a leap year, which moves a 29
            // February target to the 28th.
            targetDay = getDaysInMonth(currentYear, 2)
            calendar[Calendar.DAY_OF_MONTH] = targetDay
        }
        // 如果目标日期在当前日期之后，返回当前时间戳到目标时间戳距离一年内日期的天数
        if (targetMonth > currentMonth || (targetMonth == currentMonth && targetDay >= currentDay)) {
            calendar[Calendar.YEAR] = currentYear
            // The target keeps its own time of day. When called from daysBetween, both sides are
            // local midnights.
            return (calendar.timeInMillis - currentMillis) / MILLIS_PER_DAY
        }
        // 如果目标日期在当前日期之前，返回当前时间戳到目标时间戳距离一年后日期的天数
        calendar[Calendar.YEAR] = currentYear + 1
        return (calendar.timeInMillis - currentMillis) / MILLIS_PER_DAY
    }

    fun daysUntilNextMonth(currentMillis: Long, futureMillis: Long): Long {
        // A date is built in the current month from the day and time of day of futureMillis. If
        // that date is earlier than currentMillis, it moves to the next month, and December (11)
        // wraps to January of the next year. Example: on the 10th of March, target day 25 gives
        // the 25th of March and 15 days, while target day 5 gives the 5th of April and 26 days.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentMillis
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH]
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        // 当前月的天数，当前日为月末时目标日对齐到月末
        val daysInFeb = CalendarUtils.getDaysOfMonth(currentYear, currentMonth)
        // 获取目标时间戳的月份和日
        calendar.timeInMillis = futureMillis
        // daysInFeb holds CalendarUtils.getDaysOfMonth for the current year and the 0-based
        // current month. When today's day equals that value, the target's day is replaced by it.
        if (currentDay == CalendarUtils.getDaysOfMonth(currentYear, currentMonth)) {
            calendar.set(Calendar.DATE, daysInFeb)
        }
        calendar[Calendar.YEAR] = currentYear
        calendar[Calendar.MONTH] = currentMonth
        // 如果目标日期在当前日期之后，返回当前时间戳到目标时间戳距离本月或者下月同一天的天数
        if (calendar.timeInMillis >= currentMillis) {
            return (calendar.timeInMillis - currentMillis) / MILLIS_PER_DAY
        }
        // 如果目标日期在当前日期之前，返回当前时间戳到目标时间戳距离下月同一天的天数
        if (currentMonth == 11) {
            calendar[Calendar.YEAR] = currentYear + 1
            calendar[Calendar.MONTH] = 0
        } else {
            calendar[Calendar.MONTH] = currentMonth + 1
        }
        return (calendar.timeInMillis - currentMillis) / MILLIS_PER_DAY
    }

    /**
     * 字符串时间转换为时间戳
     */
    fun String.parseToMillis(
            pattern: String = "yyyy-MM-dd HH:mm:ss"
    ): Long {
        val sdf = SimpleDateFormat(pattern)
        var timeDate: Date? = Date()
        // Parsing uses the default zone and locale. If parse throws, the stack trace is printed
        // and timeDate keeps its initial Date(), so the current time is returned; 0 comes back
        // only for a null result.
        try {
            timeDate = sdf.parse(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return timeDate?.time ?: 0L
    }

    /**
     * 获取简化的日期时间
     */
    fun formatFriendlyTime(date: Date?): String? {
        if (date == null) return null
        // Today's day of year and year are read before currentTime is moved to date. Every field
        // read after that belongs to the message.
        val currentTime = Calendar.getInstance()
        //获取当前是一年中的第几天
        val currentDay = currentTime[Calendar.DAY_OF_YEAR]
        //获取当前年份
        val currentYear = currentTime[Calendar.YEAR]
        //将日期与当前时间比较
        currentTime.time = date
        //记录传入的日期的year
        val messageYear = currentTime[Calendar.YEAR]
        //记录传入的日期是一年中的第几天
        val messageDay = currentTime[Calendar.DAY_OF_YEAR]
        //记录传入的日期的minute
        val messageMinute = currentTime[Calendar.MINUTE]
        //记录传入的日期的hour
        val messageHour = currentTime[Calendar.HOUR_OF_DAY]
        //记录传入日期的是一周内的哪一天
        val messageDayOfWeek = currentTime[Calendar.DAY_OF_WEEK]
        var dateStr: String
        // The year and the day of the year are compared here. The hour is not zero-padded while the
        // minute is, as in "9:05".
        if (currentDay == messageDay && currentYear == messageYear) { //same day
            dateStr = messageHour.toString() + ":"
            dateStr += if (messageMinute < 10) {
                "0$messageMinute"
            } else {
                messageMinute
            }
        } else if (currentDay - messageDay == 1 && currentYear == messageYear) { //1 day ago
            // A date exactly one day of the year earlier, in the same year, gives "昨天 " with a
            // trailing space and no time.
            dateStr = "昨天 "
        } else if (currentDay - messageDay > 1 && currentYear == messageYear) {
            //several days ago,this year
            dateStr = String.format(
                    "%1\$s/%2\$s",
                    currentTime[Calendar.MONTH] + 1,
                    currentTime[Calendar.DAY_OF_MONTH]
            )
        } else { //over one year ago
            // Earlier days of this year print the message's month/day, such as "3/7". Everything
            // else prints year/month/day, including future dates and the 31st of December when
            // seen on the 1st of January.
            dateStr = String.format(
                    "%1\$s/%2\$s/%3\$s",
                    messageYear,
                    currentTime[Calendar.MONTH] + 1,
                    currentTime[Calendar.DAY_OF_MONTH]
            )
        }
        return dateStr
    }

    /**
     * 今天
     */
    fun Long.isToday(): Boolean {
        // Compares the receiver's local year, month and day with those of the current clock; the
        // time of day is ignored.
        return (getYear() == getCurrentYear()
                && (getMonth() == getCurrentMonth()
                && getDayOfMonth() == getCurrentDayOfMonth()))
    }

    /**
     * 昨天
     */
    fun Long.isYesterday(): Boolean {
        // Yesterday is the current time moved back one calendar day by addDays, so on the 1st of a
        // month, the last day of the previous month matches.
        val yesterday = getCurrentMillis().addDays(-1)
        return (getYear() == yesterday.getYear()
                && (getMonth() == yesterday.getMonth()
                && getDayOfMonth() == yesterday.getDayOfMonth()))
    }

    /**
     * clock 格式转换
     */
    fun formatClock(seconds: Long): String {
        // Seconds from 10 to 59 print as "00:ss".
        var clock = "00:$seconds"
        if (seconds < 10) {
            // Values below 10 are zero-padded, so 7 gives "00:07".
            clock = "00:0$seconds"
        }
        if (seconds >= 60) {
            // minute takes seconds % 60 and second takes seconds / 60, and they are printed as
            // second:minute. Example: 125 gives second 2 and minute 5, so "02:05"; exactly 60
            // gives "01:00".
            val minute = seconds % 60
            val second = seconds / 60
            if (minute < 10 && second < 10) {
                clock = "0$second:0$minute"
            }
            if (minute < 10 && second >= 10) {
                clock = "$second:0$minute"
            }
            if (minute >= 10 && second < 10) {
                clock = "0$second:$minute"
            }
            if (minute >= 10 && second >= 10) {
                clock = "$second:$minute"
            }
            if (second > 60) {
                // second is split into minuteSurplus and secondSurplus only when it is above 60,
                // and the leading part is not padded, so 3,725 gives "1:02:05". From 3,600 to
                // 3,659 seconds, second stays at 60 and prints as "60:" followed by the padded
                // remainder.
                val secondSurplus = second % 60
                val minuteSurplus = second / 60
                if (minute < 10 && secondSurplus < 10) {
                    clock = "$minuteSurplus:0$secondSurplus:0$minute"
                }
                if (minute < 10 && secondSurplus >= 10) {
                    clock = "$minuteSurplus:$secondSurplus:0$minute"
                }
                if (minute >= 10 && secondSurplus < 10) {
                    clock = "$minuteSurplus:0$secondSurplus:$minute"
                }
                if (minute >= 10 && secondSurplus >= 10) {
                    clock = "$minuteSurplus:$secondSurplus:$minute"
                }
            }
        }
        return clock
    }
}
