/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which a
 * WiChargeSettingFragment has its fields injected by calling injectMembers with that fragment.
 */
package app.fragment.injector;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiChargeSettingFragment;

import app.marker2.TopLevelClassAnnotation;

@GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@TopLevelClassAnnotation(
    topLevelClass = WiChargeSettingFragment.class
)
public interface WiChargeSettingFragmentInjector {
  void injectMembers(WiChargeSettingFragment fragment);
}
