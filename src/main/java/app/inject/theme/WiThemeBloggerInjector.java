/*
 * Declares a Hilt entry point in the activity component whose one method receives a
 * WiThemeBloggerActivity, letting that component inject the activity's dependencies.
 */
package app.inject.theme;

import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeBloggerActivity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = WiThemeBloggerActivity.class)
public interface WiThemeBloggerInjector {

    void injectBlogger(WiThemeBloggerActivity target);
}
