/*
 * Dagger factory for FirstService, which takes no dependencies. create returns one shared factory
 * held in a nested holder class that is initialized on first use. get and createInstance each
 * build a new FirstService on every call, so no instance is cached.
 */
package app.provider2;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

/**
 * An instance factory for {@link FirstService}.
 */
@ScopeMetadata
@dagger.internal.QualifierMetadata
@DaggerGenerated
public final class FirstServiceProvider implements Factory<FirstService> {
  @Override
  public FirstService get() {
    return createInstance();
  }

  public static FirstServiceProvider create() {
    return FirstServiceProviderHolder.getInstance();
  }

  public static FirstService createInstance() {
    return new FirstService();
  }

  public static final class FirstServiceProviderHolder {
    public static final FirstServiceProvider INSTANCE = new FirstServiceProvider();

    public static FirstServiceProvider getInstance() {
      return INSTANCE;
    }
  }
}
