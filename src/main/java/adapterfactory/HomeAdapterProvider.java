package adapterfactory;

import com.elvivan.implement_module_servicecenter.home.adapter.HomeFunctionMultiItemAdapter;

import app.internal.Documented2;
import dagger.internal.Factory;
import app.internal.FragmentScope;
import app.internal.Generated;

@FragmentScope
@Documented2
@Generated
public final class HomeAdapterProvider implements Factory<HomeFunctionMultiItemAdapter> {
    /** 提供 Adapter 的实例 */
    public static HomeFunctionMultiItemAdapter createAdapter() {
        return new HomeFunctionMultiItemAdapter();
    }

    @Override
    public HomeFunctionMultiItemAdapter get() {
        // 调用方法提供实例
        return createAdapter();
    }

    public static HomeAdapterProvider getInstance() {
        return Holder.getInstance();
    }

    public static final class Holder {
        public static final HomeAdapterProvider INSTANCE = new HomeAdapterProvider();

        public static HomeAdapterProvider getInstance() {
            return INSTANCE;
        }
    }
}
