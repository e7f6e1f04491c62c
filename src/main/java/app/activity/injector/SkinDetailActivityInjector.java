package app.activity.injector;

import app.marker2.TopLevelClassAnnotation;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinDetailActivity;
import binding.ModuleBinding;
import injection.Injectable;
import component.ActivityModule;

@Injectable
@ModuleBinding(ActivityModule.class)
@TopLevelClassAnnotation(topLevelClass = WiSkinDetailActivity.class)
public interface SkinDetailActivityInjector {
    void inject(WiSkinDetailActivity activity);

}
