package app.provider2;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;

/**
 * An instance factory for {@link SecondService}.
 */
@IIi1lllIII_2
@lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2
@il1liIil11I_2
public final class SecondServiceProvider implements i1llIll1IllilIi_2<SecondService> {
  @Override
  public SecondService get() {
    // Builds a new instance on every call; nothing is cached here.
    return createInstance();
  }

  public static SecondServiceProvider create() {
    // Always the same provider object, created when the holder class is first initialized.
    return SecondServiceProviderHolder.getInstance();
  }

  public static SecondService createInstance() {
    return new SecondService();
  }

  public static final class SecondServiceProviderHolder {
    public static final SecondServiceProvider INSTANCE = new SecondServiceProvider();

    public static SecondServiceProvider getInstance() {
      return INSTANCE;
    }
  }
}
