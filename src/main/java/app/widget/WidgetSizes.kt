/*
 * Holds widget constants in nested interfaces whose named companion objects carry the values, so
 * callers write them as WidgetSizes.SizeTable.size173 or WidgetSizes.WidgetActions.actionAdd. The
 * plain numbers, action strings, extra keys, modes and interval keys are compile-time constants.
 * The pixel sizes in WidgetDpSizes are computed once, when that companion is first touched. The
 * getDp functions instead look up a dimen resource on every call through the Context the caller
 * passes in.
 */
package app.widget

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import me.charity.core.R
import util.DimenConverter

/**
 * WidgetSizes
 * 小组件相关常量：尺寸数值、dp 换算后的像素尺寸、广播 Action、Extra 键、更新间隔，
 * 以及按 dimen 资源取像素尺寸的方法
 */
object WidgetSizes {
    /**
     * Const ints are inlined into every caller at compile time, so changing one here only takes
     * effect in code that is recompiled. The code gives them no unit, and each name simply repeats
     * its value.
     */
    interface SizeTable {
        companion object SizeTableHolder {
            const val size173 = 173
            const val size100 = 100
            const val size156 = 156
            const val size177 = 177
            const val size200 = 200
            const val size124 = 124
            const val size150 = 150
            const val size132 = 132
            const val size155 = 155
            const val size137 = 137
            const val size122 = 122
            const val size230 = 230
            const val size125 = 125
            const val size300 = 300
            const val size102 = 102
            const val size138 = 138
            const val size175 = 175
            const val size115 = 115
            const val size110 = 110
            const val size151 = 151
            const val size109 = 109
            const val size105 = 105
            const val size152 = 152
            const val size160 = 160
            const val size153 = 153
            const val size149 = 149
            const val size101 = 101
            const val size172 = 172
            const val size129 = 129
            const val size240 = 240
            const val size108 = 108
            const val size220 = 220
            const val size161 = 161
            const val size157 = 157
            const val size320 = 320
            const val size154 = 154
            const val size146 = 146
            const val size136 = 136
            const val size145 = 145
            const val size119 = 119
            const val size120 = 120
            const val size178 = 178
            const val size290 = 290
            const val size106 = 106
            const val size143 = 143
            const val size158 = 158
            const val size142 = 142
            const val size130 = 130
            const val size260 = 260
            const val size114 = 114
            const val size128 = 128
            const val size250 = 250
            const val size133 = 133
            const val size176 = 176
            const val size179 = 179
            const val size107 = 107
            const val size123 = 123
            const val size126 = 126
        }
    }

    /**
     * These are ordinary vals rather than consts, because dp2px needs the display density at run
     * time. They are filled in once, when the companion is initialized, and keep those numbers
     * even if the density changes later. dp2px rounds to the nearest pixel: at density 2.75, 152
     * dp gives 152 × 2.75 + 0.5 = 418.5, which truncates to 418 px. Fields that differ only by an
     * a, b or c suffix hold the same value.
     */
    interface WidgetDpSizes {
        companion object WidgetDpSizesHolder {
            val dimen152a: Int = SizeUtils.dp2px(152f)
            val dimen152b: Int = SizeUtils.dp2px(152f)
            val dimen325a: Int = SizeUtils.dp2px(325f)
            val dimen152c: Int = SizeUtils.dp2px(152f)
            val dimen325b: Int = SizeUtils.dp2px(325f)
            val dimen341: Int = SizeUtils.dp2px(341f)
            val dimen138a: Int = SizeUtils.dp2px(138f)
            val dimen138b: Int = SizeUtils.dp2px(138f)
            val dimen295: Int = SizeUtils.dp2px(295f)
            val dimen138c: Int = SizeUtils.dp2px(138f)
            val dimen191: Int = SizeUtils.dp2px(191f)
            val dimen200: Int = SizeUtils.dp2px(200f)
            val dimen64a: Int = SizeUtils.dp2px(64f)
            val dimen64b: Int = SizeUtils.dp2px(64f)
            val dimen135: Int = SizeUtils.dp2px(135f)
            val dimen64c: Int = SizeUtils.dp2px(64f)
            val dimen164: Int = SizeUtils.dp2px(164f)
            val dimen172: Int = SizeUtils.dp2px(172f)
            /** The phone panel preview (300), a 4x2 widget. */
            val panelWidth: Int = SizeUtils.dp2px(325f)
            /**
             * Computed the same way as dimen152a, so both always hold the same pixel count, just
             * as panelWidth matches dimen325a.
             */
            val panelHeight: Int = SizeUtils.dp2px(152f)
        }
    }

    /**
     * These strings are used as broadcast Intent actions, and a broadcast only reaches a receiver
     * whose filter holds exactly the same text. actionAppWidgetUpdate is the platform's standard
     * app widget update action, the one the system itself sends to widget providers.
     */
    interface WidgetActions {
        companion object WidgetActionsHolder {
            const val actionDelete = "com.talnovex.widget_delete"
            const val actionWidgetUpdate = "com.talnovex.widget_update"
            const val actionChangeClock = "com.talnovex.widget_change_clock"
            const val actionChangeWorker = "com.talnovex.widget_change_worker"
            const val actionAlarmUpdateByDay = "com.talnovex.widget_alarm_update_by_day"
            const val actionAlarmUpdateByDay2 = "com.talnovex.widget_alarm_update_by_day2"
            const val actionAlarmUpdateByDay3 = "com.talnovex.widget_alarm_update_by_day3"
            const val actionAlarmUpdateByImg = "com.talnovex.widget_alarm_update_by_img"
            const val actionAlarmUpdateByImg151 = "com.talnovex.widget_alarm_update_by_img_151"
            const val actionAlarmUpdateByImg149 = "com.talnovex.widget_alarm_update_by_img_149"
            const val actionAlarmUpdateByZixun = "com.talnovex.widget_alarm_update_by_zixun"
            const val actionVoicePlayByLocal = "com.talnovex.widget_voice_play_by_local"
            const val actionTodoAlarmUpdate = "com.talnovex.widget_todo_alarm_update"
            const val actionTodo230AlarmUpdate = "com.talnovex.widget_todo_230_alarm_update"
            const val actionClickTodoItemExtra = "com.talnovex.click_todo_item_extra"
            const val actionClickTodoUpdate = "com.talnovex.click_todo_update"
            const val actionClickQuickStart = "com.talnovex.click_quick_start"
            const val actionAppWidgetUpdate = "android.appwidget.action.APPWIDGET_UPDATE"
            const val actionAdd = "com.talnovex.widget_add"
            const val actionClickChangeFan = "com.talnovex.click_change_fan"
            const val actionClickChangeDecision = "com.talnovex.widget_click_change_decision"
            const val actionClickChangeWoodenFish = "com.talnovex.click_change_wooden_fish"
        }
    }

    /**
     * These share the android.appwidget.action prefix but are not platform actions, so only
     * receivers that filter on these exact strings get them.
     */
    interface LegacyWidgetActions {
        companion object LegacyWidgetActionsHolder {
            const val legacyActionUpdate22 = "android.appwidget.action.wiWidgetProvider22_Update"
            const val legacyActionUpdate42 = "android.appwidget.action.wiWidgetProvider42_Update"
            const val legacyActionUpdate44 = "android.appwidget.action.wiWidgetProvider44_Update"
        }
    }

    /**
     * These are keys for Intent extras, and a reader must use the same key and value type that the
     * sender used.
     */
    interface WidgetExtraKeys {
        companion object WidgetExtraKeysHolder {
            const val extraWidgetType = "widget_type"
            const val extraComponentId = "componentId"
            const val extraTypeSize = "type_size"
            const val extraFromType = "fromType"
            const val extraTimeStamp = "timeStamp"
        }
    }

    /**
     * The three modes are the plain ints 0, 1 and 2, so any stored or compared value outside that
     * range matches none of them.
     */
    interface ChangeModes {
        companion object ChangeModesHolder {
            const val modeNone = 0
            const val modeOne = 1
            const val modeTwo = 2
        }
    }

    /**
     * These are string keys, not durations; the number in each name only repeats the suffix of its
     * text, so parsing or comparing them needs the exact string.
     */
    interface UpdateIntervals {
        companion object UpdateIntervalsHolder {
            const val updateInterval30 = "update_30"
            const val updateInterval60 = "update_60"
            const val updateInterval3600 = "update_3600"
            const val updateInterval120 = "update_120"
            const val updateInterval5 = "update_5"
        }
    }

    /**
     * Resolves R.dimen.dp_191 against the given context's resources on each call, so it follows
     * that context's current configuration. The fixed dimen191 field, by contrast, is frozen when
     * its holder is first initialized.
     */
    fun getDp191(mContext: Context): Int = DimenConverter.toPx(mContext, R.dimen.dp_191)

    /**
     * Same per-call lookup as getDp191, here for R.dimen.dp_295.
     */
    fun getDp295(mContext: Context): Int = DimenConverter.toPx(mContext, R.dimen.dp_295)

    /**
     * Same per-call lookup, here for R.dimen.dp_138.
     */
    fun getDp138(mContext: Context): Int = DimenConverter.toPx(mContext, R.dimen.dp_138)

    /**
     * Same per-call lookup, here for R.dimen.dp_200.
     */
    fun getDp200(mContext: Context): Int = DimenConverter.toPx(mContext, R.dimen.dp_200)
}
