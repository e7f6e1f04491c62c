/*
 * Wraps one process-wide Room database file, WIDGET.db, behind a lazily created singleton and
 * forwards widget queries to its DAO. The database opens on first use, registering migrations that
 * chain versions 1 through 5 and falling back to a destructive rebuild when no path fits. Most
 * methods returning Single are scheduled on the IO scheduler with results delivered on the Android
 * main thread, while methods returning plain values run the DAO call on the caller's thread.
 */
package com.talnovex.androidacts.lib_biz.room

import android.content.Context
import androidx.room.Room
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.data.WidgetRoomDatabase
import app.data.dao.WidgetDao
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

class WidgetRoom private constructor(context: Context) {
    /**
     * Lazy, so the file is not opened until the first DAO access; by then the migration fields
     * declared below are initialized, which buildDatabase needs.
     */
    private val database by lazy {
        buildDatabase(context)
    }
    private val migration4To5 = Migration4To5()
    private val migration3To4 = Migration3To4()
    private val migration2To3 = Migration2To3()
    private val migration1To2 = Migration1To2()
    fun clearAll(){
        database.widgetDao().deleteAllWidgets()
    }
    companion object {
        /**
         * Volatile makes a published instance visible to other threads for the unlocked first
         * check in getInstance.
         */
        @Volatile
        private var instance: WidgetRoom? = null

        @JvmStatic
        fun getInstance(context: Context): WidgetRoom {
            // The second check inside the lock stops two threads from both building a WidgetRoom;
            // only the context from the first successful call is kept.
            return instance?:synchronized(this){
                instance?:WidgetRoom(context).also { instance = it }
            }
        }
    }


    private fun buildDatabase(context: Context): WidgetRoomDatabase {
        // The application context is used so the singleton does not hold on to an activity passed
        // to getInstance.
        return Room.databaseBuilder(
            context.applicationContext, WidgetRoomDatabase::class.java, "WIDGET.db"
        )
            .allowMainThreadQueries()
            .addMigrations(migration1To2,migration2To3,migration3To4,migration4To5)
            .fallbackToDestructiveMigration()
            .build()
    }

    fun getDao():WidgetDao{
        return database.widgetDao()
    }

    // 在 IO 线程执行，主线程回调
    private fun <T : Any> asyncSchedule(single: Single<T>?): Single<T>? {
        // A null Single passes through as null, which is why these wrappers return nullable types.
        return single
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun listAppWidgetIds(): Single<List<Int>>? {
        return asyncSchedule(getDao().getAllAppWidgetIds())
    }

    /**
     * Runs synchronously on the calling thread, which allowMainThreadQueries permits even on the
     * main thread.
     */
    fun getWidgetsAfter(timeStamp: Long): List<WidgetDBBean> {
        return getDao().getWidgetsByTimeStamp(timeStamp)
    }

    /**
     * Not passed through asyncSchedule, so the subscriber decides which threads this runs and
     * delivers on.
     */
    fun getWidgetsSince(timeStamp: Long): Single<List<WidgetDBBean>> {
        return getDao().getWidgetsByTimeStampAsync(timeStamp)
    }

    fun getWidgetsByComponent(componentId: Long): Single<List<WidgetDBBean>>? {
        return asyncSchedule(getDao().getWidgetsByComponentId(componentId))
    }

    fun getWidgetsPage(page: Int, limit: Int): Single<List<WidgetDBBean>>? {
        return asyncSchedule(getDao().getWidgetPage(page, limit))
    }

    fun updateWidget(bean: WidgetDBBean): Int {
        return getDao().updateWidget(bean)
    }

    fun deleteById(appWidgetId: Int): Single<Int>? {
        return asyncSchedule(getDao().deleteByAppWidgetId(appWidgetId))
    }

    fun upsert(bean: WidgetDBBean): Single<Int>? {
        return asyncSchedule(getDao().updateWidgetAsync(bean))
    }

    fun insert(bean: WidgetDBBean): Single<Long>? {
        return asyncSchedule(getDao().insertWidget(bean))
    }

    fun update(bean: WidgetDBBean): Single<Int>? {
        return asyncSchedule(getDao().updateWidgetAsync(bean))
    }

    fun getLatestWidget(): Single<WidgetDBBean>? {
        return asyncSchedule(getDao().getLatestWidgetAsync())
    }
    fun getFirstWidget(): WidgetDBBean {
        return getDao().getLatestWidget()
    }

    fun getWidget(appWidgetId: Int): WidgetDBBean {
        return database.widgetDao().findWidgetByAppWidgetId(appWidgetId)
    }

    fun findWidget(appWidgetId: Int): Single<WidgetDBBean>? {
        return asyncSchedule(getDao().getWidgetByAppWidgetId(appWidgetId))
    }

    fun getWidgetById(widgetId: Long): Single<WidgetDBBean>? {
        return asyncSchedule(getDao().getWidgetById(widgetId))
    }

    fun deleteOlderThan(timeStamp: Long): Single<Int>? {
        return asyncSchedule(getDao().deleteByTimeStamp(timeStamp))
    }

    fun getAppWidgetIds(): List<Int> {
        return getDao().getAllAppWidgetIdsSync()
    }

    fun getRecentWidgets(size:Int): Single<List<WidgetDBBean>>? {
        return asyncSchedule(getDao().getWidgetsBySize(size))
    }

    @Throws(IOException::class)
    fun close2() {
        // Reading database here triggers the lazy build first if nothing has opened it yet.
        database.close()
    }

}
