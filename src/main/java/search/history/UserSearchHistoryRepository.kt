/*
 * Wraps the per-user search history DAO so that every count, lookup, insert, delete and
 * recent-list query runs as a Single on the IO scheduler, delivers on the Android main thread and
 * is exposed as an Observable. Every DAO call goes through the rxAsMain extension defined below,
 * so callers get the thread switching without adding schedulers themselves.
 */
package search.history

import com.elvivan.lib_common_new.bean.UserSearchHistoryBean
import com.elvivan.module.common.room.data.ElviVanRoomDatabase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class UserSearchHistoryRepository (appDatabase: ElviVanRoomDatabase){
    val database: ElviVanRoomDatabase = appDatabase

    fun countSearchHistory(userId: Long): Observable<Int> {
        return database.userSearchHistoryDao().countByUserId(userId).rxAsMain()
    }

    fun findSearchHistory(userId: Long, content: String): Observable<UserSearchHistoryBean> {
        return database.userSearchHistoryDao().findByContent(userId, content).rxAsMain()
    }

    fun insertSearchHistory(bean: UserSearchHistoryBean): Observable<Long> {
        return database.userSearchHistoryDao().insert(bean).rxAsMain()
    }

    fun deleteSearchHistory(bean: UserSearchHistoryBean): Observable<Int> {
        return database.userSearchHistoryDao().delete(bean).rxAsMain()
    }

    fun listSearchHistory(userId: Long, pageLimit: Int): Observable<List<UserSearchHistoryBean>> {
        return database.userSearchHistoryDao().findRecent(userId, pageLimit).rxAsMain()
    }

    /**
     * As a member extension it is only in scope inside this repository; the Observable emits the
     * one value and completes, or emits the Single's error.
     */
    fun <T : Any> Single<T>.rxAsMain(): Observable<T> {
        return this.applyIoMainSchedulers().toObservable()
    }

    fun <T : Any> Single<T>.applyIoMainSchedulers(): Single<T> {
        return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
