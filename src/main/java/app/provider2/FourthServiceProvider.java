/*
 * Dagger factory for FourthService, which takes no dependencies. create returns one shared factory
 * held in a nested holder class that is initialized on first use. get and createInstance each
 * build a new FourthService on every call, so no instance is cached.
 */
package app.provider2;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

/**
 * An instance factory for {@link FourthService}.
 */
@ScopeMetadata
@dagger.internal.QualifierMetadata
@DaggerGenerated
public final class FourthServiceProvider implements Factory<FourthService> {
  @Override
  public FourthService get() {
    return createInstance();
  }

  public static FourthServiceProvider create() {
    return FourthServiceProviderHolder.getInstance();
  }

  public static FourthService createInstance() {
    return new FourthService();
  }

  public static final class FourthServiceProviderHolder {
    public static final FourthServiceProvider INSTANCE = new FourthServiceProvider();

    public static FourthServiceProvider getInstance() {
      return INSTANCE;
    }
  }
}
