/*
 * Dagger factory for SecondService, which takes no dependencies. create returns one shared factory
 * held in a nested holder class that is initialized on first use. get and createInstance each
 * build a new SecondService on every call, so no instance is cached.
 */
package app.provider2;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

/**
 * An instance factory for {@link SecondService}.
 */
@ScopeMetadata
@dagger.internal.QualifierMetadata
@DaggerGenerated
public final class SecondServiceProvider implements Factory<SecondService> {
  @Override
  public SecondService get() {
    return createInstance();
  }

  public static SecondServiceProvider create() {
    return SecondServiceProviderHolder.getInstance();
  }

  public static SecondService createInstance() {
    return new SecondService();
  }

  public static final class SecondServiceProviderHolder {
    public static final SecondServiceProvider INSTANCE = new SecondServiceProvider();

    public static SecondServiceProvider getInstance() {
      return INSTANCE;
    }
  }
}
