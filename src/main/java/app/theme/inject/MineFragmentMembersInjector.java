/*
 * Injects a WiThemeMineFragment's members from two providers. injectMembers hands a
 * ThemeMinePresenter to PresenterMembersInjector.injectPresenter, then assigns a
 * WiThemeListAdapter to the fragment's mAdapter field.
 */
package app.theme.inject;

import app.base.PresenterMembersInjector;
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeListAdapter;
import com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeMineFragment;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import presenter.ThemeMinePresenter;

@QualifierMetadata
@DaggerGenerated
public final class MineFragmentMembersInjector implements MembersInjector<WiThemeMineFragment> {
  /**
   * Presenter provider; its get() runs once per injectMembers call.
   */
  public final Provider<ThemeMinePresenter> dependencyProvider;

  public final Provider<WiThemeListAdapter> adapterProvider;

  public MineFragmentMembersInjector(Provider<ThemeMinePresenter> dependency,
      Provider<WiThemeListAdapter> mAdapterProvider) {
    // Stored without null checks, so a missing provider surfaces only in injectMembers.
    this.dependencyProvider = dependency;
    this.adapterProvider = mAdapterProvider;
  }

  public static MembersInjector<WiThemeMineFragment> create(
      Provider<ThemeMinePresenter> dependencyProvider,
      Provider<WiThemeListAdapter> mAdapterProvider) {
    return new MineFragmentMembersInjector(dependencyProvider, mAdapterProvider);
  }

  @InjectedFieldSignature("com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeMineFragment.mAdapter")
  public static void injectMAdapter(WiThemeMineFragment instance, WiThemeListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  @Override
  public void injectMembers(WiThemeMineFragment instance) {
    // Order is presenter, then adapter; if either get() throws, the members after it stay unset.
    PresenterMembersInjector.injectPresenter(instance, dependencyProvider.get());
    injectMAdapter(instance, adapterProvider.get());
  }
}
