package tabbar;

import com.talnovex.androidacts.implement_module_widget.navigation.model.WiTabModel;

/**
 * A tab of the bottom tab bar as the bar drives it; each call names a tab index and only the tab
 * with that index acts on it (update also deselects the others).
 */
public interface TabRemindListener {
    void bindModel(WiTabModel model);

    void update(int index);

    void updateRedPoint(int index, int leftOffset, int topOffset, RemindType remindType);

    void onRemindCountChanged(int index, boolean isShow, int count);
}
