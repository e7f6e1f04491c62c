package app.activity.injector;

import app.marker2.TopLevelClassAnnotation;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeSettingActivity;
import binding.ModuleBinding;
import injection.Injectable;
import component.ActivityModule;

@Injectable
@ModuleBinding(ActivityModule.class)
@TopLevelClassAnnotation(topLevelClass = WiChargeSettingActivity.class)
public interface ChargeSettingActivityInjector {
    void inject(WiChargeSettingActivity activity);

}
