package app.adapter.factory;

import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingAdapter;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;

@IIi1lllIII_2
@Iliil1lIlIl1l_2
@il1liIil11I_2
public final class ReloadingAdapterFactory implements i1llIll1IllilIi_2<ReloadingAdapter> {
  /**
   * This factory keeps no state, so one instance can serve every caller.
   */
  public static ReloadingAdapter createAdapter() {
    return new ReloadingAdapter();
  }

  @Override
  public ReloadingAdapter get() {
    return createAdapter();
  }

  public static ReloadingAdapterFactory getInstance() {
    // Always returns the same factory object.
    return InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    public static final ReloadingAdapterFactory INSTANCE = new ReloadingAdapterFactory();

    public static ReloadingAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}
