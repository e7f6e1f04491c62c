// Stand-in for XPopup (not served): XPopup.Builder stores the popup options and hands them to asCustom/asLoading popups.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Offers only asCustom and asLoading among XPopup's builder methods, with no confirm, input, list,
 * attach or image-viewer popups.
 */
public class XPopup {
    private XPopup() {}

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) { popupInfo.isDismissOnBackPressed = value; return this; }

        public Builder dismissOnTouchOutside(boolean value) { popupInfo.isDismissOnTouchOutside = value; return this; }

        public Builder autoDismiss(boolean value) { popupInfo.autoDismiss = value; return this; }

        public Builder hasShadowBg(boolean value) { popupInfo.hasShadowBg = value; return this; }

        public Builder hasStatusBar(boolean value) { popupInfo.hasStatusBar = value; return this; }

        public Builder hasNavigationBar(boolean value) { popupInfo.hasNavigationBar = value; return this; }

        public Builder isDestroyOnDismiss(boolean value) { popupInfo.isDestroyOnDismiss = value; return this; }

        public Builder enableDrag(boolean value) { popupInfo.enableDrag = value; return this; }

        public Builder moveUpToKeyboard(boolean value) { popupInfo.isMoveUpToKeyboard = value; return this; }

        public Builder autoOpenSoftInput(boolean value) { popupInfo.autoOpenSoftInput = value; return this; }

        /**
         * BasePopupView here always lays the popup over the decor view, which XPopup does only in
         * view mode and otherwise shows it in a dialog window.
         */
        public Builder isViewMode(boolean value) { popupInfo.isViewMode = value; return this; }

        public Builder isLightStatusBar(boolean value) { popupInfo.isLightStatusBar = value; return this; }

        public Builder shadowBgColor(int color) { popupInfo.shadowBgColor = color; return this; }

        public Builder navigationBarColor(int color) { popupInfo.navigationBarColor = color; return this; }

        public Builder maxWidth(int maxWidth) { popupInfo.maxWidth = maxWidth; return this; }

        public Builder maxHeight(int maxHeight) { popupInfo.maxHeight = maxHeight; return this; }

        public Builder offsetX(int offsetX) { popupInfo.offsetX = offsetX; return this; }

        public Builder offsetY(int offsetY) { popupInfo.offsetY = offsetY; return this; }

        public Builder borderRadius(float radius) { popupInfo.borderRadius = radius; return this; }

        /**
         * BasePopupView here shows and hides the popup at once, with no animation, unlike XPopup,
         * so this and popupAnimation change nothing it does.
         */
        public Builder animationDuration(int duration) { popupInfo.animationDuration = duration; return this; }

        public Builder popupAnimation(PopupAnimation animation) { popupInfo.popupAnimation = animation; return this; }

        public Builder popupPosition(PopupPosition position) { popupInfo.popupPosition = position; return this; }

        public Builder atView(View view) { popupInfo.atView = view; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        /** Gives the popup this builder's options; call show() on the result. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return asLoading(title, 0, LoadingPopupView.Style.Spinner);
        }

        public LoadingPopupView asLoading(CharSequence title, int bindLayoutId, LoadingPopupView.Style style) {
            LoadingPopupView popupView = new LoadingPopupView(context, bindLayoutId);
            popupView.setTitle(title);
            popupView.setStyle(style);
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
