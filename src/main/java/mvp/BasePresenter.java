package mvp;

/**
 * Base of the app's presenters: holds the attached view between attachView and detachView.
 * {@link #getView()} is null while no view is attached.
 */
public abstract class BasePresenter<V extends BaseView> implements IPresenter<V> {

    private V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    /** Called when the screen that owns this presenter is destroyed. */
    public void onDestroy() {
        detachView();
    }
}
