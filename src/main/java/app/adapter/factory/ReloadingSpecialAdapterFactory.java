/*
 * Supplies ReloadingSpecialAdapter instances to Dagger. get() and the static createAdapter() both
 * construct a new adapter on every call, so nothing is cached here. The one factory object is
 * reached through getInstance(), which returns the INSTANCE field of InstanceHolder.
 */
package app.adapter.factory;

import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingSpecialAdapter;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReloadingSpecialAdapterFactory implements Factory<ReloadingSpecialAdapter> {
  public static ReloadingSpecialAdapter createAdapter() {
    return new ReloadingSpecialAdapter();
  }

  @Override
  public ReloadingSpecialAdapter get() {
    return createAdapter();
  }

  public static ReloadingSpecialAdapterFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * INSTANCE is created once, when the JVM initializes this holder class on first use.
   */
  public static final class InstanceHolder {
    public static final ReloadingSpecialAdapterFactory INSTANCE = new ReloadingSpecialAdapterFactory();

    public static ReloadingSpecialAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}
