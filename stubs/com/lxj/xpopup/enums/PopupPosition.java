// Stand-in for XPopup (not served): where a popup sits relative to its atView.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left,
    Right,
    Top,
    Bottom
}
