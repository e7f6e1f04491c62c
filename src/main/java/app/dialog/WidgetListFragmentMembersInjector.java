/*
 * Dagger members injector that fills a WidgetListFragment's presenter and adapter from two
 * providers. Each injectMembers call draws one value from each provider. It passes the presenter
 * to PresenterMembersInjector and writes the adapter straight into the fragment, while create is
 * the static entry that wires the providers in.
 */
package app.dialog;

import com.talnovex.androidacts.implement_module_widget.widget.adapter.WidgetListAdapter;
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment;

import app.base.PresenterMembersInjector;

import app.provider2.WidgetListPresenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;

import dagger.internal.InjectedFieldSignature;

import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WidgetListFragmentMembersInjector implements MembersInjector<WidgetListFragment> {
  /**
   * Queried once per injectMembers call, so whether a fragment gets a shared or fresh presenter
   * depends on this provider's binding.
   */
  public final Provider<WidgetListPresenter> presenterProvider;

  public final Provider<WidgetListAdapter> adapterProvider;

  public WidgetListFragmentMembersInjector(Provider<WidgetListPresenter> presenterProvider,
      Provider<WidgetListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<WidgetListFragment> create(
      Provider<WidgetListPresenter> presenterProvider,
      Provider<WidgetListAdapter> adapterProvider) {
    return new WidgetListFragmentMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(WidgetListFragment instance) {
    // The presenter is set through PresenterMembersInjector, the adapter through this class's
    // own injectAdapter.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    // The static helper is reused here so other generated code can set the adapter alone without a
    // provider.
    injectAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment.adapter")
  public static void injectAdapter(WidgetListFragment instance, WidgetListAdapter adapter) {
    // Direct field write, which compiles only because the fragment's adapter field is visible from
    // this package.
    instance.adapter = adapter;
  }
}
