/*
 * Declares a Hilt entry point in the fragment component; its one method receives a
 * WidgetListFragment, letting that component inject the fragment's dependencies into it.
 */
package app.dialog;

import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WidgetListFragment.class)
public interface WidgetListFragmentInjector {

    void injectWidgetList(WidgetListFragment target);
}
