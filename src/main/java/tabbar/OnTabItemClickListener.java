package tabbar;

/**
 * Tap on a tab of the bottom tab bar: its position, the position selected before, and whether the
 * tapped tab was already the selected one.
 */
public interface OnTabItemClickListener {
    void onTabItemClick(int position, int prevPosition, boolean reselect);
}
