/*
 * Single shared access point to the AD.db Room database. Each query subscribes on the RxJava io
 * scheduler and delivers on the Android main thread, so subscribers may touch views directly.
 */
package adroom

import android.content.Context
import androidx.room.Room
import com.talnovex.androidacts.lib_biz.bean.AdDBBean
import com.talnovex.androidacts.lib_biz.room.data.AdRoomDatabase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The ad records database (AD.db): work on the io threads, results on the main thread. */
class AdRoom private constructor(context: Context) {
    /**
     * Built on the first query, not in getInstance. Using applicationContext keeps the singleton
     * from holding an activity.
     */
    private val database by lazy {
        Room.databaseBuilder(context.applicationContext, AdRoomDatabase::class.java, "AD.db").build()
    }

    fun insert(bean: AdDBBean): Single<Long> =
        database.adDao().insertAd(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun getAdsByType(type: Int): Single<List<AdDBBean>> =
        database.adDao().getAdsByType(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    companion object {
        @Volatile
        private var instance: AdRoom? = null

        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // stops two threads each building one. Later contexts are ignored.
        @JvmStatic
        fun getInstance(context: Context): AdRoom =
            instance ?: synchronized(this) { instance ?: AdRoom(context).also { instance = it } }
    }
}
