/*
 * Injects a WiThemeChildFragment's members from two providers. injectMembers passes a
 * ThemeChildListPresenter to PresenterMembersInjector.injectPresenter, then stores a
 * WiThemeListAdapter in the fragment's mAdapter field.
 */
package app.theme.inject;

import app.base.PresenterMembersInjector;
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeListAdapter;
import com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeChildFragment;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import theme.presenter.ThemeChildListPresenter;

@QualifierMetadata
@DaggerGenerated
public final class ChildFragmentMembersInjector implements MembersInjector<WiThemeChildFragment> {
  /**
   * Supplies the child-list presenter; get() is called on every injectMembers call.
   */
  public final Provider<ThemeChildListPresenter> dependencyProvider;

  public final Provider<WiThemeListAdapter> adapterProvider;

  public ChildFragmentMembersInjector(Provider<ThemeChildListPresenter> dependency,
      Provider<WiThemeListAdapter> mAdapterProvider) {
    // Neither provider is checked here; a null one throws only when injectMembers runs.
    this.dependencyProvider = dependency;
    this.adapterProvider = mAdapterProvider;
  }

  public static MembersInjector<WiThemeChildFragment> create(
      Provider<ThemeChildListPresenter> dependencyProvider,
      Provider<WiThemeListAdapter> mAdapterProvider) {
    return new ChildFragmentMembersInjector(dependencyProvider, mAdapterProvider);
  }

  @InjectedFieldSignature("com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeChildFragment.mAdapter")
  public static void injectMAdapter(WiThemeChildFragment instance, WiThemeListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  @Override
  public void injectMembers(WiThemeChildFragment instance) {
    // Presenter first, adapter second; an exception from either get() stops the remaining
    // injection for that fragment.
    PresenterMembersInjector.injectPresenter(instance, dependencyProvider.get());
    injectMAdapter(instance, adapterProvider.get());
  }
}
