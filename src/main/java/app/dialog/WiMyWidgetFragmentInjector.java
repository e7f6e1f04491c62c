/*
 * Declares a Hilt entry point in the fragment component whose single method receives a
 * WiMyWidgetFragment, so that component can inject that fragment's dependencies.
 */
package app.dialog;

import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiMyWidgetFragment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WiMyWidgetFragment.class)
public interface WiMyWidgetFragmentInjector {
   void injectMyWidget(WiMyWidgetFragment target);
}
