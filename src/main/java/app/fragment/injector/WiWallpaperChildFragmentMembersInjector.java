/*
 * Fills the injected members of a WiWallpaperChildFragment from two providers. The constructor, or
 * create(), captures a presenter provider and an adapter provider. injectMembers then takes one
 * value from each, hands the presenter to PresenterMembersInjector and writes the adapter into
 * mAdapter. Every injectMembers call invokes get() on both providers again.
 */
package app.fragment.injector;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperListAdapter;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import dagger.MembersInjector;
import app.inject.Provider;

import app.base.PresenterMembersInjector;
import app.factory.WiPresenter;

@QualifierMetadata
@DaggerGenerated
public final class WiWallpaperChildFragmentMembersInjector implements MembersInjector<WiWallpaperChildFragment> {
  public final Provider<WiPresenter> presenterProvider;

  public final Provider<WiPaperListAdapter> adapterProvider;

  public WiWallpaperChildFragmentMembersInjector(Provider<WiPresenter> presenterProvider,
      Provider<WiPaperListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<WiWallpaperChildFragment> create(
      Provider<WiPresenter> presenterProvider, Provider<WiPaperListAdapter> adapterProvider) {
    return new WiWallpaperChildFragmentMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(WiWallpaperChildFragment instance) {
    // The presenter is assigned through the shared PresenterMembersInjector helper, so that
    // field's write is defined outside this class, while the adapter goes through the local
    // injectAdapter below.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment.mAdapter")
  public static void injectAdapter(WiWallpaperChildFragment instance, WiPaperListAdapter adapter) {
    // The value is stored exactly as given, including null.
    instance.mAdapter = adapter;
  }
}
