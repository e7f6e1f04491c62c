/*
 * Hilt entry point in the activity component that member-injects WiChargeActivity.
 */
package app.activity.injector;

import app.marker2.TopLevelClassAnnotation;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@TopLevelClassAnnotation(topLevelClass = WiChargeActivity.class)
public interface ChargeActivityInjector {
    /**
     * Fills the activity's injected members from the activity component.
     */
    void inject(WiChargeActivity activity);

}
