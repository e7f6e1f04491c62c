/*
 * Room DAO for WIDGET_TABLE, which keeps one row per widget with its appwidget_id, size,
 * time_stamp, componentId and update loop time. Most reads and writes return an RxJava Single, so
 * the query runs only when the Single is subscribed to. Some queries also have a blocking twin
 * that runs on the caller's thread. Inserting replaces any row that conflicts with the new one.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import io.reactivex.rxjava3.core.Single

@Dao
interface WidgetDao {
    /**
     * 插入小组件信息
     * @param widget 小组件数据库实体
     * @return 插入的行ID
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWidget(widget: WidgetDBBean): Single<Long>

    /**
     * 更新小组件信息
     * @param widget 小组件数据库实体
     * @return 更新的行数
     */
    @Update
    fun updateWidget(widget: WidgetDBBean):Int

    /**
     * 更新小组件信息（异步）
     * @param widget 小组件数据库实体
     * @return 更新的行数
     */
    @Update
    fun updateWidgetAsync(widget: WidgetDBBean):Single<Int>

    /**
     * 获取id最大的一条小组件信息
     */
    @Query("SELECT * FROM WIDGET_TABLE ORDER BY id DESC LIMIT 1 ")
    fun getLatestWidgetAsync(): Single<WidgetDBBean>

    /**
     * Blocking twin of getLatestWidgetAsync; it returns the row with the highest id and runs on
     * the caller's thread.
     */
    @Query("SELECT * FROM WIDGET_TABLE ORDER BY id DESC LIMIT 1 ")
    fun getLatestWidget(): WidgetDBBean

    /**
     * 按id倒序分页获取小组件信息
     */
    @Query("SELECT * FROM WIDGET_TABLE ORDER BY id DESC limit (:page-1)*:pageLimit,:pageLimit ")
    fun getWidgetPage(page: Int,pageLimit:Int):Single<List<WidgetDBBean>>

    /**
     * 根据尺寸获取小组件信息，按时间戳倒序
     * @return 小组件信息列表
     */
    @Query("SELECT * FROM WIDGET_TABLE WHERE size = :size ORDER BY time_stamp DESC")
    fun getWidgetsBySize(size:Int):Single<List<WidgetDBBean>>

    /**
     * This Single emits an error instead of a value when no row has this appwidget_id;
     * findWidgetByAppWidgetId below is its blocking twin.
     */
    @Query("SELECT * FROM WIDGET_TABLE WHERE appwidget_id = :appWidgetId")
    fun getWidgetByAppWidgetId(appWidgetId: Int): Single<WidgetDBBean>

    /**
     * 根据appWidgetId查找小组件
     * @param appWidgetId 小组件appWidgetId
     * @return 小组件信息
     */
    @Query("SELECT * FROM WIDGET_TABLE WHERE appwidget_id = :appWidgetId")
    fun findWidgetByAppWidgetId(appWidgetId: Int): WidgetDBBean

    @Query("SELECT * FROM WIDGET_TABLE WHERE id = :ID")
    fun getWidgetById(ID: Long): Single<WidgetDBBean>

    /**
     * Several rows can share one time stamp, so this returns a list; the next query is its
     * blocking twin.
     */
    @Query("SELECT * FROM WIDGET_TABLE WHERE time_stamp = :timeStamp")
    fun getWidgetsByTimeStampAsync(timeStamp: Long): Single<List<WidgetDBBean>>

    @Query("SELECT * FROM WIDGET_TABLE WHERE time_stamp = :timeStamp")
    fun getWidgetsByTimeStamp(timeStamp: Long): List<WidgetDBBean>

    @Query("SELECT * FROM WIDGET_TABLE WHERE componentId = :componentId")
    fun getWidgetsByComponentId(componentId: Long): Single<List<WidgetDBBean>>

    /**
     * 删除小组件信息
     * @param widget 小组件数据库实体
     * @return 删除的行数
     */
    @Delete
    fun deleteWidget(widget: WidgetDBBean):Single<Int>

    /**
     * This removes every row with this time stamp and emits how many were deleted, which is 0 if
     * none matched.
     */
    @Query("DELETE  FROM WIDGET_TABLE where time_stamp=:timeStamp ")
    fun deleteByTimeStamp(timeStamp: Long): Single<Int>

    @Query("DELETE  FROM WIDGET_TABLE where appwidget_id=:appWidgetId ")
    fun deleteByAppWidgetId(appWidgetId: Int): Single<Int>

    /**
     * This clears the whole table and is blocking with no result, so it must be called off the
     * main thread.
     */
    @Query("DELETE FROM WIDGET_TABLE")
    fun deleteAllWidgets()

    /**
     * The query treats -1 in updateLoopTime and appwidget_id as "not set", so only rows with both
     * values set come back.
     */
    @Query("SELECT * FROM WIDGET_TABLE where updateLoopTime !=-1 and appwidget_id !=-1")
    fun getUpdatingWidgets(): Single<List<WidgetDBBean>>

    /**
     * This lists appwidget_id from every row, including any -1 values that getUpdatingWidgets
     * filters out.
     */
    @Query("SELECT appwidget_id FROM WIDGET_TABLE")
    fun getAllAppWidgetIdsSync(): List<Int>

    @Query("SELECT appwidget_id FROM WIDGET_TABLE")
    fun getAllAppWidgetIds(): Single<List<Int>>
}
