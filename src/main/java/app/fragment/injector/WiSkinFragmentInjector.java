/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which a WiSkinFragment
 * has its fields injected by calling injectMembers with that fragment.
 */
package app.fragment.injector;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiSkinFragment;

import app.marker2.TopLevelClassAnnotation;

@GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@TopLevelClassAnnotation(
    topLevelClass = WiSkinFragment.class
)
public interface WiSkinFragmentInjector {
  void injectMembers(WiSkinFragment fragment);
}
