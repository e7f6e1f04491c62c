package app.adapter.factory;

import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingSpecialAdapter;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;

@IIi1lllIII_2
@Iliil1lIlIl1l_2
@il1liIil11I_2
public final class ReloadingSpecialAdapterFactory implements i1llIll1IllilIi_2<ReloadingSpecialAdapter> {
  /**
   * Builds a new adapter on every call and caches nothing, so callers never share an instance.
   */
  public static ReloadingSpecialAdapter createAdapter() {
    return new ReloadingSpecialAdapter();
  }

  @Override
  public ReloadingSpecialAdapter get() {
    // Delegates to createAdapter, so each get returns a distinct ReloadingSpecialListAdapter.
    return createAdapter();
  }

  public static ReloadingSpecialAdapterFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, which the JVM does only once, even under
     * concurrent calls.
     */
    public static final ReloadingSpecialAdapterFactory INSTANCE = new ReloadingSpecialAdapterFactory();

    public static ReloadingSpecialAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}
