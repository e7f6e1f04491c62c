/*
 * Hilt entry point in the activity component that member-injects WiSkinActivity.
 */
package app.activity.injector;

import app.marker2.TopLevelClassAnnotation;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@TopLevelClassAnnotation(topLevelClass = WiSkinActivity.class)
public interface SkinActivityInjector {
    /**
     * Fills the activity's injected members from the activity component.
     */
    void inject(WiSkinActivity activity);

}
