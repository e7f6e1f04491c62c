/*
 * Declares a Hilt entry point in the fragment component whose single method takes a WidgetFragment
 * so the component can inject that fragment's dependencies.
 */
package app.dialog;

import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetFragment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WidgetFragment.class)
public interface WidgetFragmentInjector {

    void injectWidget(WidgetFragment target);
}
