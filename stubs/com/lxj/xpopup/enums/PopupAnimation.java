// Stand-in for XPopup (not served): the show animations a popup can be given (stored in PopupInfo).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    ScrollAlphaFromTop,
    TranslateFromBottom
}
