/*
 * Hilt entry point in the fragment component through which a WiThemeMineFragment has its members
 * injected.
 */
package app.theme.inject;

import com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeMineFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WiThemeMineFragment.class)
public interface MineFragmentInjector {
  /**
   * Implemented by the fragment component, which injects the fragment passed in.
   */
  void inject(WiThemeMineFragment fragment);
}
