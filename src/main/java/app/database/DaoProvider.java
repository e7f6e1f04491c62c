package app.database;

import app.search.db.SearchHistoryDao;

import com.elvivan.module.common.room.data.ElviVanRoomDatabase;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;
import lIl1iIl1iIIl1iIi.ilI1i1lIIl1i_2;
import llillilii1l111I1.i1l1111111i1il1_2;

@IIi1lllIII_2
@Iliil1lIlIl1l_2
@il1liIil11I_2
public final class DaoProvider implements i1llIll1IllilIi_2<SearchHistoryDao> {
    /**
     * Read on every get(), so each DAO request asks this provider for the database again.
     */
    public final i1l1111111i1il1_2<ElviVanRoomDatabase> databaseProvider;

    public DaoProvider(i1l1111111i1il1_2<ElviVanRoomDatabase> provider) {
        this.databaseProvider = provider;
    }

    public static DaoProvider create(i1l1111111i1il1_2<ElviVanRoomDatabase> provider) {
        return new DaoProvider(provider);
    }

    /**
     * Takes the DAO from DatabaseModule.provideCacheDao for the given database. The static form
     * lets callers skip the provider.
     */
    public static SearchHistoryDao provideDao(ElviVanRoomDatabase database) {
        return ilI1i1lIIl1i_2.lI11Ili1iIlIlll(DatabaseModule.INSTANCE.provideCacheDao(database));
    }

    @Override
    public SearchHistoryDao get() {
        return provideDao(this.databaseProvider.get());
    }
}
