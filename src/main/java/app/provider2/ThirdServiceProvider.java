package app.provider2;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;

/**
 * An instance factory for {@link ThirdService}.
 */
@IIi1lllIII_2
@lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2
@il1liIil11I_2
public final class ThirdServiceProvider implements i1llIll1IllilIi_2<ThirdService> {
  @Override
  public ThirdService get() {
    // Builds a new instance on every call; nothing is cached here.
    return createInstance();
  }

  public static ThirdServiceProvider create() {
    // Always the same provider object, created when the holder class is first initialized.
    return ThirdServiceProviderHolder.getInstance();
  }

  public static ThirdService createInstance() {
    return new ThirdService();
  }

  public static final class ThirdServiceProviderHolder {
    public static final ThirdServiceProvider INSTANCE = new ThirdServiceProvider();

    public static ThirdServiceProvider getInstance() {
      return INSTANCE;
    }
  }
}
