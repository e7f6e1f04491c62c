package tabbar;

/** How a tab shows its reminder: a plain dot, or a badge with the count. */
public enum RemindType {
    REMIND_NORMAL,
    REMIND_TEXT
}
