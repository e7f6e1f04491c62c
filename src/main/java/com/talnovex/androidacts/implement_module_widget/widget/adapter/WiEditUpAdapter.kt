/*
 * Builds the multi-type list of editable widget previews by pairing each numeric item type with a
 * holder class and an item layout, with several numbers often sharing one pair. When a holder is
 * created, the adapter gives it its view type, the widget callback and the database helper the
 * adapter holds at that moment, and only then has it bind its views. setListener and setHandler
 * must therefore be called before the list creates holders. Detaching any item view from the
 * window releases the shared music player instance.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import android.view.ViewGroup
import app.home.MusicPlayer
import app.widget.editup.AppWidgetCallback
import app.widget.editup.EditUpBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAirMHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAmuletHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiBatteryCapsule2Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiBatteryCapsuleHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiBatteryCapsuleMidHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock1Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock2Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock3Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemoration2Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemoration3Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemorationHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDecisionHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiFanHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImg149Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImg151Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImgHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLuPaiMHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLuPaiSHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiMuYuHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiNoteHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiPanel300Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiPanelHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiQuickStartHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiQuickStartMidHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiSmokeHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiToDo230Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiToDoHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiUpBaseHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiWeatherHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiWorkersMHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiZiXunHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import widget.db.WidgetDbHelper

/**
 * Takes a nullable list of WiEditUpInfo rows and passes it to WiBaseMultiAdapter; this class adds
 * only the type table, the holder setup and the detach behaviour on top.
 */
class WiEditUpAdapter(data: MutableList<WiEditUpInfo>?) :
    WiBaseMultiAdapter<WiEditUpInfo>(data) {

    /**
     * Each call pairs a type number with a holder class and a layout. Many numbers reuse one pair,
     * for example 106 and 107 both give WiFanHolder on wi_item_fan_tab, so the holder can only
     * tell them apart through the view type it receives in onCreateDefViewHolder.
     */
    init {
        addItemType(100, WiMuYuHolder::class.java, R.layout.wi_item_muyu_tab)
        addItemType(101, WiLuPaiSHolder::class.java, R.layout.wi_item_lupai_small_tab)
        addItemType(102, WiLuPaiMHolder::class.java, R.layout.wi_item_lupai_mid_tab)
        addItemType(105, WiAirMHolder::class.java, R.layout.wi_item_air_mid_tab)
        addItemType(106, WiFanHolder::class.java, R.layout.wi_item_fan_tab)
        addItemType(107, WiFanHolder::class.java, R.layout.wi_item_fan_tab)
        addItemType(114, WiImgHolder::class.java, R.layout.wi_item_img_tab)
        addItemType(146, WiImgHolder::class.java, R.layout.wi_item_img_tab)
        addItemType(115, WiImgHolder::class.java, R.layout.wi_item_img_tab)
        addItemType(108, WiDecisionHolder::class.java, R.layout.wi_item_decision_tab)
        addItemType(109, WiDecisionHolder::class.java, R.layout.wi_item_decision_tab)
        addItemType(110, WiDecisionHolder::class.java, R.layout.wi_item_decision_tab)
        addItemType(132, WiZiXunHolder::class.java, R.layout.wi_item_zixun_msg_tab)
        addItemType(133, WiZiXunHolder::class.java, R.layout.wi_item_zixun_msg_tab)
        addItemType(138, WiWorkersMHolder::class.java, R.layout.wi_item_migrant_workers_tab)
        addItemType(119, WiClock1Holder::class.java, R.layout.wi_item_clock_1_tab)
        addItemType(120, WiClock1Holder::class.java, R.layout.wi_item_clock_1_tab)
        addItemType(136, WiClock2Holder::class.java, R.layout.wi_item_clock_2_tab)
        addItemType(137, WiClock2Holder::class.java, R.layout.wi_item_clock_2_tab)
        addItemType(160, WiClock3Holder::class.java, R.layout.wi_item_clock_3_tab)
        addItemType(161, WiClock3Holder::class.java, R.layout.wi_item_clock_3_tab)
        addItemType(125, WiDayCommemorationHolder::class.java, R.layout.wi_item_day_commemoration_tab)
        addItemType(126, WiDayCommemorationHolder::class.java, R.layout.wi_item_day_commemoration_tab)
        addItemType(152, WiDayCommemoration2Holder::class.java, R.layout.wi_item_day_commemoration_2_tab)
        addItemType(153, WiDayCommemoration2Holder::class.java, R.layout.wi_item_day_commemoration_2_tab)
        addItemType(154, WiDayCommemoration2Holder::class.java, R.layout.wi_item_day_commemoration_2_tab)
        addItemType(155, WiDayCommemoration3Holder::class.java, R.layout.wi_item_day_commemoration_3_tab)
        addItemType(156, WiDayCommemoration3Holder::class.java, R.layout.wi_item_day_commemoration_3_tab)
        addItemType(157, WiDayCommemoration3Holder::class.java, R.layout.wi_item_day_commemoration_3_tab)
        addItemType(122, WiToDoHolder::class.java, R.layout.wi_item_todo_tab)
        addItemType(123, WiToDoHolder::class.java, R.layout.wi_item_todo_tab)
        addItemType(179, WiToDoHolder::class.java, R.layout.wi_item_todo_tab)
        // WiToDo230Holder serves 230 and 220 with its own layout, while 122, 123, 124 and 179 go
        // to WiToDoHolder on wi_item_todo_tab.
        addItemType(230, WiToDo230Holder::class.java, R.layout.wi_item_todo_230_tab)
        addItemType(220, WiToDo230Holder::class.java, R.layout.wi_item_todo_230_tab)
        addItemType(124, WiToDoHolder::class.java, R.layout.wi_item_todo_tab)
        addItemType(128, WiQuickStartHolder::class.java, R.layout.wi_item_quick_start_tab)
        addItemType(129, WiQuickStartMidHolder::class.java, R.layout.wi_item_quick_start_mid_tab)
        addItemType(130, WiQuickStartMidHolder::class.java, R.layout.wi_item_quick_start_mid_tab)
        addItemType(151, WiImg151Holder::class.java, R.layout.wi_item_img_tab_151)
        addItemType(149, WiImg149Holder::class.java, R.layout.wi_item_img_tab_149)
        addItemType(150, WiImg149Holder::class.java, R.layout.wi_item_img_tab_149)
        // The three note types share WiNoteHolder but inflate three different layouts, so one
        // holder class is bound to the views of each.
        addItemType(142, WiNoteHolder::class.java, R.layout.wi_item_note_1_tab)
        addItemType(143, WiNoteHolder::class.java, R.layout.wi_item_note_2_tab)
        addItemType(145, WiNoteHolder::class.java,R.layout.wi_item_note_3_tab)
        // The WiAmuletHolder types reuse wi_item_img_tab, the same layout WiImgHolder gets for
        // 114, 146 and 115.
        addItemType(158, WiAmuletHolder::class.java,R.layout.wi_item_img_tab)
        addItemType(172, WiAmuletHolder::class.java,R.layout.wi_item_img_tab)
        addItemType(173, WiAmuletHolder::class.java,R.layout.wi_item_img_tab)
        addItemType(175, WiAmuletHolder::class.java,R.layout.wi_item_img_tab)
        addItemType(176, WiAmuletHolder::class.java,R.layout.wi_item_img_tab)
        addItemType(177, WiAmuletHolder::class.java,R.layout.wi_item_img_tab)
        addItemType(178, WiAmuletHolder::class.java,R.layout.wi_item_img_tab)
        addItemType(200, WiSmokeHolder::class.java,R.layout.wi_item_smoke_tab)
        addItemType(260, WiBatteryCapsuleHolder::class.java,R.layout.wi_item_battery_capsule_tab)
        addItemType(250, WiBatteryCapsuleMidHolder::class.java,R.layout.wi_item_battery_capsule_mid_tab)
        addItemType(240, WiBatteryCapsule2Holder::class.java,R.layout.wi_item_battery_capsule2_tab)
        addItemType(290, WiPanelHolder::class.java,R.layout.wi_item_panel_tab)
        addItemType(300, WiPanel300Holder::class.java,R.layout.wi_item_panel_300_tab)
        addItemType(320, WiWeatherHolder::class.java,R.layout.wi_item_weather_tab)
    }

    /**
     * The order matters: view type, callback and database helper are set before bindViews, so the
     * holder already has them when it wires up its views. The callback and helper passed are the
     * adapter's fields at this instant, so a value set later reaches only holders created
     * afterwards.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        // Every registered holder class must extend WiUpBaseHolder, because a holder of any other
        // class would throw ClassCastException on this cast.
        val holder = super.onCreateDefViewHolder(parent, viewType) as WiUpBaseHolder<*>
        holder.setViewType(viewType)
        holder.setAppWidgetCallback(listener)
        holder.setDbHelper(handler)
        holder.bindViews()
        return holder
    }

    /**
     * Stays null until setListener is called, and holders created before that receive null.
     */
    private var listener: AppWidgetCallback? = null

    fun setListener(callback: AppWidgetCallback?){
        this.listener = callback
    }

    /**
     * Stays null until setHandler is called, and holders created before that receive null.
     */
    private var handler: WidgetDbHelper? = null

    fun setHandler(handler: WidgetDbHelper?){
        this.handler = handler
    }

    /**
     * Runs for every detached item view, whatever its type, so scrolling any row out of the window
     * releases the shared MusicPlayer, not only rows that played sound.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        MusicPlayer.getInstance().release()
    }


    private var callback: EditUpBinder?=null
    //回调接口
    fun setCallback(mCallback: EditUpBinder) {
        callback = mCallback
    }
}
