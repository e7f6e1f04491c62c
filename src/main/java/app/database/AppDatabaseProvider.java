package app.database;

import android.app.Application;

import com.elvivan.module.common.room.data.ElviVanRoomDatabase;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;
import lIl1iIl1iIIl1iIi.ilI1i1lIIl1i_2;
import llillilii1l111I1.i1l1111111i1il1_2;

@IIi1lllIII_2("javax.inject.Singleton")
@Iliil1lIlIl1l_2
@il1liIil11I_2
public final class AppDatabaseProvider implements i1llIll1IllilIi_2<ElviVanRoomDatabase> {
    /**
     * Read only in get(), so the Application is resolved each time a database is requested.
     */
    public final i1l1111111i1il1_2<Application> applicationProvider;

    public AppDatabaseProvider(i1l1111111i1il1_2<Application> provider) {
        this.applicationProvider = provider;
    }

    public static AppDatabaseProvider create(i1l1111111i1il1_2<Application> provider) {
        return new AppDatabaseProvider(provider);
    }

    /**
     * The static form builds from a given Application without a provider. The result of
     * DatabaseModule passes through ilI1i1lIIl1i_2.lI11Ili1iIlIlll before it is returned.
     */
    public static ElviVanRoomDatabase provideDatabase(Application application) {
        return ilI1i1lIIl1i_2.lI11Ili1iIlIlll(DatabaseModule.INSTANCE.provideDatabase(application));
    }

    @Override
    public ElviVanRoomDatabase get() {
        return provideDatabase(this.applicationProvider.get());
    }
}
