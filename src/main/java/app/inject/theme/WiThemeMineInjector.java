/*
 * Declares a Hilt entry point in the activity component; its single method takes a
 * WiThemeMineActivity so the component can inject its dependencies.
 */
package app.inject.theme;

import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeMineActivity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = WiThemeMineActivity.class)
public interface WiThemeMineInjector {

    void injectMine(WiThemeMineActivity target);
}
