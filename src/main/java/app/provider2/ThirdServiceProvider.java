/*
 * Dagger factory for ThirdService, which takes no dependencies. create returns one shared factory
 * held in a nested holder class that is initialized on first use. get and createInstance each
 * build a new ThirdService on every call, so no instance is cached.
 */
package app.provider2;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

/**
 * An instance factory for {@link ThirdService}.
 */
@ScopeMetadata
@dagger.internal.QualifierMetadata
@DaggerGenerated
public final class ThirdServiceProvider implements Factory<ThirdService> {
  @Override
  public ThirdService get() {
    return createInstance();
  }

  public static ThirdServiceProvider create() {
    return ThirdServiceProviderHolder.getInstance();
  }

  public static ThirdService createInstance() {
    return new ThirdService();
  }

  public static final class ThirdServiceProviderHolder {
    public static final ThirdServiceProvider INSTANCE = new ThirdServiceProvider();

    public static ThirdServiceProvider getInstance() {
      return INSTANCE;
    }
  }
}
