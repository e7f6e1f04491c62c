// Stand-in for the JVerification SDK (not served): the one-key-login page settings, kept by name.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A settings holder for the one-key-login page. Each Builder setter stores its value in an ordered
 * map under the setter's name without "set", so setLogBtnText puts "logBtnText", and addCustomView
 * appends to a list. build() copies both into unmodifiable collections, so later builder calls
 * leave a built config unchanged, and get(name) reads a setting back or gives null.
 * setAppPrivacyColor stores two keys, and setDialogTheme stores one five-int array with isBottom
 * as 1 or 0. enableHintToast(false, toast) stores null, which get cannot tell apart from an unset
 * key, and a setter called twice keeps its last value.
 */
public class JVerifyUIConfig {
    private final Map<String, Object> settings;
    private final List<CustomView> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** A setting by its builder name without "set", e.g. "logBtnText"; null when not set. */
    public Object get(String name) {
        return settings.get(name);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public static final class CustomView {
        public final View view;
        public final boolean finishFlag;
        public final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setLogBtnHeight(int value) { return put("logBtnHeight", value); }

        public Builder setLogBtnOffsetY(int value) { return put("logBtnOffsetY", value); }

        public Builder setLogBtnTextColor(int value) { return put("logBtnTextColor", value); }

        public Builder setLogBtnTextSize(int value) { return put("logBtnTextSize", value); }

        public Builder setLogBtnWidth(int value) { return put("logBtnWidth", value); }

        public Builder setNavReturnBtnHeight(int value) { return put("navReturnBtnHeight", value); }

        public Builder setNavReturnBtnOffsetX(int value) { return put("navReturnBtnOffsetX", value); }

        public Builder setNavReturnBtnOffsetY(int value) { return put("navReturnBtnOffsetY", value); }

        public Builder setNavReturnBtnWidth(int value) { return put("navReturnBtnWidth", value); }

        public Builder setNumFieldOffsetX(int value) { return put("numFieldOffsetX", value); }

        public Builder setNumFieldOffsetY(int value) { return put("numFieldOffsetY", value); }

        public Builder setNumberColor(int value) { return put("numberColor", value); }

        public Builder setNumberSize(int value) { return put("numberSize", value); }

        public Builder setPrivacyCheckboxSize(int value) { return put("privacyCheckboxSize", value); }

        public Builder setPrivacyMarginB(int value) { return put("privacyMarginB", value); }

        public Builder setPrivacyMarginL(int value) { return put("privacyMarginL", value); }

        public Builder setPrivacyMarginR(int value) { return put("privacyMarginR", value); }

        public Builder setPrivacyMarginT(int value) { return put("privacyMarginT", value); }

        public Builder setPrivacyNavColor(int value) { return put("privacyNavColor", value); }

        public Builder setPrivacyNavTitleTextColor(int value) { return put("privacyNavTitleTextColor", value); }

        public Builder setPrivacyNavTitleTextSize(int value) { return put("privacyNavTitleTextSize", value); }

        public Builder setPrivacyTextSize(int value) { return put("privacyTextSize", value); }

        public Builder setPrivacyVirtualButtonColor(int value) { return put("privacyVirtualButtonColor", value); }

        public Builder setSloganOffsetY(int value) { return put("sloganOffsetY", value); }

        public Builder setVirtualButtonColor(int value) { return put("virtualButtonColor", value); }

        public Builder setLogoHidden(boolean value) { return put("logoHidden", value); }

        public Builder setNavHidden(boolean value) { return put("navHidden", value); }

        public Builder setNeedStartAnim(boolean value) { return put("needStartAnim", value); }

        public Builder setNumberTextBold(boolean value) { return put("numberTextBold", value); }

        public Builder setPrivacyStatusBarDarkMode(boolean value) { return put("privacyStatusBarDarkMode", value); }

        public Builder setSloganHidden(boolean value) { return put("sloganHidden", value); }

        public Builder setStatusBarDarkMode(boolean value) { return put("statusBarDarkMode", value); }

        public Builder setStatusBarTransparent(boolean value) { return put("statusBarTransparent", value); }

        public Builder setVirtualButtonTransparent(boolean value) { return put("virtualButtonTransparent", value); }

        public Builder setAppPrivacyNavTitle1(String value) { return put("appPrivacyNavTitle1", value); }

        public Builder setAppPrivacyNavTitle2(String value) { return put("appPrivacyNavTitle2", value); }

        public Builder setCheckedImgPath(String value) { return put("checkedImgPath", value); }

        public Builder setLogBtnImgPath(String value) { return put("logBtnImgPath", value); }

        public Builder setLogBtnText(String value) { return put("logBtnText", value); }

        public Builder setUncheckedImgPath(String value) { return put("uncheckedImgPath", value); }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            put("appPrivacyBaseColor", baseColor);
            return put("appPrivacyProtocolColor", protocolColor);
        }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return put("dialogTheme", new int[] {width, height, offsetX, offsetY, isBottom ? 1 : 0});
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> privacies) {
            return put("privacyNameAndUrlBeanList", new ArrayList<>(privacies));
        }

        public Builder setPrivacyNavReturnBtn(View view) {
            return put("privacyNavReturnBtn", view);
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            return put("hintToast", enable ? toast : null);
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
