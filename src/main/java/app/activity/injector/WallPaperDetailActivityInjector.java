package app.activity.injector;

import app.marker2.TopLevelClassAnnotation;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiWallPaperDetailActivity;
import binding.ModuleBinding;
import injection.Injectable;
import component.ActivityModule;

@Injectable
@ModuleBinding(ActivityModule.class)
@TopLevelClassAnnotation(topLevelClass = WiWallPaperDetailActivity.class)
public interface WallPaperDetailActivityInjector {
    void inject(WiWallPaperDetailActivity activity);

}
