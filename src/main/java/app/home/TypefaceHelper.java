/*
 * Applies one Typeface across Android UI: plain views, radio group children, toolbar titles, tab
 * labels and menu items. View text gets the font through setTypeface. Menu items get it through a
 * span covering the whole title, because MenuItem has no typeface setter. Menus are walked two
 * levels deep, and each item's children are styled before the item itself. One shared instance is
 * created lazily and kept in a static field.
 */
package app.home;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talnovex.androidacts.implement_module_widget.widget.utils.WiMenuItemTypefaceSpan;

public class TypefaceHelper {
    public static TypefaceHelper instance;

    /**
     * Created on the first call; later calls return the same object. There is no locking.
     */
    public static TypefaceHelper getInstance() {
        if (instance == null) {
            instance = new TypefaceHelper();
        }
        return instance;
    }

    public final void setMenuItemTypeface(MenuItem menuItem, Typeface typeface) {
        // The title is wrapped so the span can cover every character. SPAN_INCLUSIVE_INCLUSIVE
        // also extends the span to text later inserted at either end.
        SpannableString spannableTitle = new SpannableString(menuItem.getTitle());
        spannableTitle.setSpan(
                new WiMenuItemTypefaceSpan("", typeface),
                0,
                spannableTitle.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(spannableTitle);
    }

    /**
     * Only direct children are changed; a TextView nested inside another layout keeps its font.
     */
    public void setRadioGroupTypeface(RadioGroup radioGroup, Typeface typeface) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof TextView) {
                setViewTypeface((TextView) child, typeface);
            }
        }
    }

    /**
     * Goes two levels only: items of each item's own submenu get the font, and anything deeper
     * does not.
     */
    public void setSubMenuTypeface(SubMenu subMenu, Typeface typeface) {
        for (int i = 0; i < subMenu.size(); i++) {
            MenuItem menuItem = subMenu.getItem(i);
            Menu subMenu2 = menuItem.getSubMenu();
            // An empty or missing submenu skips the inner loop, and the item itself is still
            // styled below.
            if (subMenu2 != null && subMenu2.size() > 0) {
                for (int j = 0; j < subMenu2.size(); j++) {
                    MenuItem subMenuItem = subMenu2.getItem(j);
                    setMenuItemTypeface(subMenuItem, typeface);
                }
            }
            setMenuItemTypeface(menuItem, typeface);
        }
    }

    public void setNavigationViewTypeface(NavigationView navigationView, Typeface typeface) {
        Menu menu = navigationView.getMenu();
        setMenuTypeface(menu, typeface);
    }

    /**
     * A view that is not a TextView is ignored without error.
     */
    public void setViewTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTypeface(typeface);
        }
    }

    public void setMenuTypeface(Menu menu, Typeface typeface) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            SubMenu subMenu = menuItem.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    setMenuItemTypeface(subMenuItem, typeface);
                }
            }
            setMenuItemTypeface(menuItem, typeface);
        }
    }

    public void setTabLayoutTypeface(TabLayout tabLayout, Typeface typeface) {
        // Assumes TabLayout's first child is the strip holding the tabs, each a ViewGroup whose
        // TextView children are the labels; any other child type fails these casts with
        // ClassCastException.
        ViewGroup tabsParent = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = tabsParent.getChildCount();
        for (int i = 0; i < tabsCount; i++) {
            ViewGroup tabChild = (ViewGroup) tabsParent.getChildAt(i);
            int tabChildsCount = tabChild.getChildCount();
            for (int j = 0; j < tabChildsCount; j++) {
                View tabViewChild = tabChild.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Only the first TextView child in child order is changed; the loop stops there, so a subtitle
     * after the title keeps its font.
     */
    public void setToolbarTypeface(Toolbar toolbar, Typeface typeface) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
                break;
            }
        }
    }
}
