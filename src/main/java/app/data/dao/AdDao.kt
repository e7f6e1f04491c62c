package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.talnovex.androidacts.lib_biz.bean.AdDBBean

import io.reactivex.rxjava3.core.Single

/**
 * insertAd replaces a conflicting row. updateAd and deleteAd match rows by primary key and emit 0
 * when nothing matches.
 */
@Dao
interface AdDao {
    /**
     * 根据功能类型获取广告
     * @param typeFunction 广告类型
     * @return List<AdDBBean> 广告信息列表
     */
    @Query("SELECT * FROM AD_TABLE WHERE typeFunction = :typeFunction")
    fun getAdsByType(typeFunction: Int): Single<List<AdDBBean>>

    /**
     * 插入广告信息
     * @param bean 广告信息
     * @return Long 插入的行号
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAd(bean: AdDBBean):Single<Long>

    /**
     * 更新广告信息
     * @param bean 广告信息
     * @return Int 更新的行数
     */
    @Update
    fun updateAd(bean: AdDBBean):Single<Int>

    /**
     * 删除广告信息
     * @param bean 广告信息
     * @return Int 删除的行数
     */
    @Delete
    fun deleteAd(bean: AdDBBean): Single<Int>
}
