/*
 * Dagger factory for FifthService, which takes no dependencies. create returns one shared factory
 * held in a nested holder class that is initialized on first use. get and createInstance each
 * build a new FifthService on every call, so no instance is cached.
 */
package app.provider2;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

/**
 * An instance factory for {@link FifthService}.
 */
@ScopeMetadata
@dagger.internal.QualifierMetadata
@DaggerGenerated
public final class FifthServiceProvider implements Factory<FifthService> {
  @Override
  public FifthService get() {
    return createInstance();
  }

  public static FifthServiceProvider create() {
    return FifthServiceProviderHolder.getInstance();
  }

  public static FifthService createInstance() {
    return new FifthService();
  }

  public static final class FifthServiceProviderHolder {
    public static final FifthServiceProvider INSTANCE = new FifthServiceProvider();

    public static FifthServiceProvider getInstance() {
      return INSTANCE;
    }
  }
}
