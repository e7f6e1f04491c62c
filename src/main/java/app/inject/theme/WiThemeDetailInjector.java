/*
 * Declares a Hilt entry point in the activity component; its single method takes a
 * WiThemeDetailActivity so the component can inject that activity's dependencies.
 */
package app.inject.theme;

import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeDetailActivity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = WiThemeDetailActivity.class)
public interface WiThemeDetailInjector {

    void injectDetail(WiThemeDetailActivity target);
}
