/*
 * Hilt module in the singleton component that builds the Room database and hands its search
 * history DAO to injected consumers.
 */
package app.database

import android.app.Application
import androidx.room.Room
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.inject.Module
import app.inject.Provides
import javax.inject.Singleton
import app.search.db.SearchHistoryDao
import com.elvivan.module.common.room.data.ElviVanRoomDatabase

/**
 * 数据库注入模块
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(application: Application): ElviVanRoomDatabase {
        // @Singleton keeps one database instance for the whole app, and the file name given here
        // decides where its data is stored.
        return Room.databaseBuilder(
            application,
            ElviVanRoomDatabase::class.java, "ELVIVAN.db"
        ).build()
    }

    @Provides
    fun provideCacheDao(database: ElviVanRoomDatabase): SearchHistoryDao {
        // Unscoped, so each injection asks the single database for the DAO again.
        return database.userSearchHistoryDao()
    }

}
