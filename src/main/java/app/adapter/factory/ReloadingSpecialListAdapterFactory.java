package app.adapter.factory;

import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingSpecialListAdapter;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReloadingSpecialListAdapterFactory implements Factory<ReloadingSpecialListAdapter> {
  public static ReloadingSpecialListAdapter createAdapter() {
    return new ReloadingSpecialListAdapter();
  }

  @Override
  public ReloadingSpecialListAdapter get() {
    return createAdapter();
  }

  public static ReloadingSpecialListAdapterFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * The holder delays building the factory until getInstance is first called, and JVM class
   * initialization ensures that happens once.
   */
  public static final class InstanceHolder {
    public static final ReloadingSpecialListAdapterFactory INSTANCE = new ReloadingSpecialListAdapterFactory();

    public static ReloadingSpecialListAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}
