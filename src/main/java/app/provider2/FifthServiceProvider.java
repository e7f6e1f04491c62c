package app.provider2;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;

/**
 * An instance factory for {@link FifthService}.
 */
@IIi1lllIII_2
@lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2
@il1liIil11I_2
public final class FifthServiceProvider implements i1llIll1IllilIi_2<FifthService> {
  @Override
  public FifthService get() {
    // Builds a new instance on every call; nothing is cached here.
    return createInstance();
  }

  public static FifthServiceProvider create() {
    // Always the same provider object, created when the holder class is first initialized.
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
