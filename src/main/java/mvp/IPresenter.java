package mvp;

/**
 * The presenter side of the MVP pair as an interface, for contracts whose presenter interfaces
 * extend it; {@link BasePresenter} implements it.
 */
public interface IPresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
