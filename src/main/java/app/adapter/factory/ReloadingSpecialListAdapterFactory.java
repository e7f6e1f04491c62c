/*
 * Supplies ReloadingSpecialAdapter, the same adapter type that ReloadingSpecialAdapterFactory
 * builds, under a separate factory class. get() calls the static createAdapter(), so each request
 * returns a newly constructed adapter. The factory itself is a single shared object exposed
 * through InstanceHolder.INSTANCE.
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
public final class ReloadingSpecialListAdapterFactory implements Factory<ReloadingSpecialAdapter> {
  /**
   * No arguments are needed, so callers outside Dagger can use this directly.
   */
  public static ReloadingSpecialAdapter createAdapter() {
    return new ReloadingSpecialAdapter();
  }

  @Override
  public ReloadingSpecialAdapter get() {
    return createAdapter();
  }

  public static ReloadingSpecialListAdapterFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    public static final ReloadingSpecialListAdapterFactory INSTANCE = new ReloadingSpecialListAdapterFactory();

    public static ReloadingSpecialListAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}
