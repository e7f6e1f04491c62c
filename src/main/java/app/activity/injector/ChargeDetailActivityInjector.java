package app.activity.injector;

import app.marker2.TopLevelClassAnnotation;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeDetailActivity;
import binding.ModuleBinding;
import injection.Injectable;
import component.ActivityModule;

@Injectable
@ModuleBinding(ActivityModule.class)
@TopLevelClassAnnotation(topLevelClass = WiChargeDetailActivity.class)
public interface ChargeDetailActivityInjector {
    void inject(WiChargeDetailActivity activity);

}
