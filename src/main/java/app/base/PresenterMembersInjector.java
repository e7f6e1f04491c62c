package app.base;

import java.lang.reflect.Field;

/**
 * Members injector of the base screens' presenter field, which the screens' members injectors
 * call: mvpPresenter of BaseMvpActivity / BaseMvpFragment, mPresenter of BasePreloadActivity /
 * BasePreloadFragment.
 */
public final class PresenterMembersInjector {

    private PresenterMembersInjector() {
    }

    public static void injectPresenter(Object instance, Object presenter) {
        for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
            if (!c.getName().startsWith("me.charity.core.base.")) {
                continue;
            }
            for (String name : new String[] {"mvpPresenter", "mPresenter"}) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(instance, presenter);
                    return;
                } catch (NoSuchFieldException ignored) {
                    // not declared by this base
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(instance.getClass().getName() + " has no base presenter field");
    }
}
