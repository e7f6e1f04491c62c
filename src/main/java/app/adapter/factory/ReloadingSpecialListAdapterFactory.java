package app.adapter.factory;

import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingSpecialListAdapter;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;

@IIi1lllIII_2
@Iliil1lIlIl1l_2
@il1liIil11I_2
public final class ReloadingSpecialListAdapterFactory implements i1llIll1IllilIi_2<ReloadingSpecialListAdapter> {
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
