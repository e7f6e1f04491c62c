package app.provider2;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;

/**
 * An instance factory for {@link FirstService}.
 */
@IIi1lllIII_2
@lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2
@il1liIil11I_2
public final class FirstServiceProvider implements i1llIll1IllilIi_2<FirstService> {
  @Override
  public FirstService get() {
    // Builds a new instance on every call; nothing is cached here.
    return createInstance();
  }

  public static FirstServiceProvider create() {
    // Always the same provider object, created when the holder class is first initialized.
    return FirstServiceProviderHolder.getInstance();
  }

  public static FirstService createInstance() {
    return new FirstService();
  }

  public static final class FirstServiceProviderHolder {
    public static final FirstServiceProvider INSTANCE = new FirstServiceProvider();

    public static FirstServiceProvider getInstance() {
      return INSTANCE;
    }
  }
}
