/*
 * Dagger factory for ListCallback: both get() and newInstance() construct a new ListCallback on
 * every call, while create() always returns the one shared factory held in InstanceHolder.
 */
package app.provider;

import dagger.internal.DaggerGenerated;

import presenter.ListCallback;

import dagger.internal.Factory;

import dagger.internal.QualifierMetadata;

import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelProvider implements Factory<ListCallback> {

    public static ListCallback newInstance() {
        return new ListCallback();
    }

    public static ModelProvider create() {
        return InstanceHolder.getInstance();
    }

    @Override
    public ListCallback get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded, which makes the factory a lazily created
         * singleton without any locking.
         */
        public static final ModelProvider INSTANCE = new ModelProvider();

        public static ModelProvider getInstance() {
            return INSTANCE;
        }
    }

}
