package app.fragment.injector;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperListAdapter;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment;

import lIl1iIl1iIIl1iIi.IlIIIliil1_2;
import lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;

import app.inject.lliiii111I1li_2;
import llillilii1l111I1.i1l1111111i1il1_2;

import app.base.PresenterMembersInjector;
import app.factory.WiPresenter;

/**
 * Holds only providers; the constructor calls no get, so no presenter or adapter exists until
 * injection runs.
 */
@Iliil1lIlIl1l_2
@il1liIil11I_2
public final class WiWallpaperChildFragmentMembersInjector implements lliiii111I1li_2<WiWallpaperChildFragment> {
  public final i1l1111111i1il1_2<WiPresenter> presenterProvider;

  public final i1l1111111i1il1_2<WiPaperListAdapter> adapterProvider;

  public WiWallpaperChildFragmentMembersInjector(i1l1111111i1il1_2<WiPresenter> presenterProvider,
      i1l1111111i1il1_2<WiPaperListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static lliiii111I1li_2<WiWallpaperChildFragment> create(
      i1l1111111i1il1_2<WiPresenter> presenterProvider, i1l1111111i1il1_2<WiPaperListAdapter> adapterProvider) {
    return new WiWallpaperChildFragmentMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void l1iiII1i1Ii1lil(WiWallpaperChildFragment instance) {
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  @IlIIIliil1_2("com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment.mAdapter")
  public static void injectAdapter(WiWallpaperChildFragment instance, WiPaperListAdapter adapter) {
    instance.mAdapter = adapter;
  }
}
