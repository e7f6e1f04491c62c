/*
 * Fills a WiThemeBloggerFragment's members from two providers. injectMembers first hands a
 * ThemeBloggerPresenter to PresenterMembersInjector.injectPresenter, then sets the fragment's
 * mAdapter field to a WiThemeListAdapter.
 */
package app.theme.inject;

import app.base.PresenterMembersInjector;
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeListAdapter;
import com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeBloggerFragment;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import presenter.ThemeBloggerPresenter;

@QualifierMetadata
@DaggerGenerated
public final class BloggerFragmentMembersInjector implements MembersInjector<WiThemeBloggerFragment> {
  /**
   * Presenter source; get() is called once for each injectMembers call.
   */
  public final Provider<ThemeBloggerPresenter> dependencyProvider;

  public final Provider<WiThemeListAdapter> adapterProvider;

  public BloggerFragmentMembersInjector(Provider<ThemeBloggerPresenter> dependency,
      Provider<WiThemeListAdapter> mAdapterProvider) {
    // Providers are stored unchecked, so a null one fails only later, inside injectMembers.
    this.dependencyProvider = dependency;
    this.adapterProvider = mAdapterProvider;
  }

  public static MembersInjector<WiThemeBloggerFragment> create(
      Provider<ThemeBloggerPresenter> dependencyProvider,
      Provider<WiThemeListAdapter> mAdapterProvider) {
    return new BloggerFragmentMembersInjector(dependencyProvider, mAdapterProvider);
  }

  @InjectedFieldSignature("com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeBloggerFragment.mAdapter")
  public static void injectMAdapter(WiThemeBloggerFragment instance, WiThemeListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  @Override
  public void injectMembers(WiThemeBloggerFragment instance) {
    // The presenter is set before the adapter, and neither get() is guarded, so a throwing
    // provider leaves later members unset.
    PresenterMembersInjector.injectPresenter(instance, dependencyProvider.get());
    injectMAdapter(instance, adapterProvider.get());
  }
}
