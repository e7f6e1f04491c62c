package app.activity.injector;

import app.marker2.TopLevelClassAnnotation;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeActivity;
import binding.ModuleBinding;
import injection.Injectable;
import component.ActivityModule;

@Injectable
@ModuleBinding(ActivityModule.class)
@TopLevelClassAnnotation(topLevelClass = WiChargeActivity.class)
public interface ChargeActivityInjector {
    void inject(WiChargeActivity activity);

}
