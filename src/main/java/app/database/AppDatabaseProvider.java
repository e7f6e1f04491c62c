/*
 * Supplies the Room database to Dagger: get() takes an Application from applicationProvider and
 * hands it to the static provideDatabase, which builds the database through DatabaseModule. The
 * singleton scope metadata is meant for the component; this factory itself calls DatabaseModule
 * again on every get(), so keeping a single instance is up to whoever holds the factory.
 */
package app.database;

import android.app.Application;

import com.elvivan.module.common.room.data.ElviVanRoomDatabase;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import app.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppDatabaseProvider implements Factory<ElviVanRoomDatabase> {
    /**
     * Read at each get(), not at construction, so the Application only has to exist once the
     * database is first requested.
     */
    public final Provider<Application> applicationProvider;

    public AppDatabaseProvider(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static AppDatabaseProvider create(Provider<Application> provider) {
        return new AppDatabaseProvider(provider);
    }

    /**
     * The static form builds from a given Application without a provider. The result of
     * DatabaseModule passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ElviVanRoomDatabase provideDatabase(Application application) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(application));
    }

    @Override
    public ElviVanRoomDatabase get() {
        return provideDatabase(this.applicationProvider.get());
    }
}
