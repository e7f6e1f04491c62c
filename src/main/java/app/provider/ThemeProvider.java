/*
 * Dagger factory for ThemePresenter with no scope, so nothing is cached between calls. The static
 * newInstance does the construction, and create() hands back the single factory object kept in
 * InstanceHolder.
 */
package app.provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

import dagger.internal.QualifierMetadata;

import presenter.ThemePresenter;

import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThemeProvider implements Factory<ThemePresenter> {

    public static ThemePresenter newInstance() {
        return new ThemePresenter();
    }

    public static ThemeProvider create() {
        return InstanceHolder.getInstance();
    }

    /**
     * Every get() builds a new ThemePresenter, so no two callers share one.
     */
    @Override
    public ThemePresenter get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Initialized by class loading on the first create() call, so every caller of create()
         * receives this same factory object.
         */
        public static final ThemeProvider INSTANCE = new ThemeProvider();

        public static ThemeProvider getInstance() {
            return INSTANCE;
        }
    }

}
