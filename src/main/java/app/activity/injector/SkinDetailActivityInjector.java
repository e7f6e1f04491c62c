/*
 * Hilt entry point in the activity component that member-injects WiSkinDetailActivity.
 */
package app.activity.injector;

import app.marker2.TopLevelClassAnnotation;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinDetailActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@TopLevelClassAnnotation(topLevelClass = WiSkinDetailActivity.class)
public interface SkinDetailActivityInjector {
    /**
     * Fills the activity's injected members from the activity component.
     */
    void inject(WiSkinDetailActivity activity);

}
