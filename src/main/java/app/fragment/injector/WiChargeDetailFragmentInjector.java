package app.fragment.injector;

import IilI11I1iil11II.Iliil1lIlIl1l_2;

import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiChargeDetailFragment;

import app.marker2.l1iiII1i1Ii1lil_2;

@Iliil1lIlIl1l_2
@i1lIl1ll1lI.Iliil1lIlIl1l_2(il11l1111I11iIl.i1l1111111i1il1_2.class)
@l1iiII1i1Ii1lil_2(
    topLevelClass = WiChargeDetailFragment.class
)
public interface WiChargeDetailFragmentInjector {
  /**
   * Fills fields of the passed WiChargeDetailFragment in place and returns nothing to the caller.
   */
  void injectMembers(WiChargeDetailFragment fragment);
}
