/*
 * Supplies ReloadingAdapter instances to Dagger through a stateless factory. get() delegates to
 * the static createAdapter(), so every call builds a fresh adapter and none is cached. The factory
 * object itself is shared through the single INSTANCE kept in InstanceHolder.
 */
package app.adapter.factory;

import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingAdapter;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReloadingAdapterFactory implements Factory<ReloadingAdapter> {
  public static ReloadingAdapter createAdapter() {
    return new ReloadingAdapter();
  }

  @Override
  public ReloadingAdapter get() {
    return createAdapter();
  }

  public static ReloadingAdapterFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    public static final ReloadingAdapterFactory INSTANCE = new ReloadingAdapterFactory();

    public static ReloadingAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}
