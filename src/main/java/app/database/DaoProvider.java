/*
 * Supplies the search history DAO to Dagger: get() first resolves the database from
 * databaseProvider, then the static provideDao asks DatabaseModule.provideCacheDao for the DAO. A
 * null result fails through checkNotNullFromProvides instead of being injected. The empty
 * ScopeMetadata leaves this binding unscoped.
 */
package app.database;

import app.search.db.SearchHistoryDao;

import com.elvivan.module.common.room.data.ElviVanRoomDatabase;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import app.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DaoProvider implements Factory<SearchHistoryDao> {
    public final Provider<ElviVanRoomDatabase> databaseProvider;

    public DaoProvider(Provider<ElviVanRoomDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static DaoProvider create(Provider<ElviVanRoomDatabase> provider) {
        return new DaoProvider(provider);
    }

    /**
     * Static form lets a caller that already holds the database get the DAO without going through
     * a provider.
     */
    public static SearchHistoryDao provideDao(ElviVanRoomDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCacheDao(database));
    }

    @Override
    public SearchHistoryDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
