package app.provider2;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;

/**
 * An instance factory for {@link FourthService}.
 */
@IIi1lllIII_2
@lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2
@il1liIil11I_2
public final class FourthServiceProvider implements i1llIll1IllilIi_2<FourthService> {
  @Override
  public FourthService get() {
    // Builds a new instance on every call; nothing is cached here.
    return createInstance();
  }

  public static FourthServiceProvider create() {
    // Always the same provider object, created when the holder class is first initialized.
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
