/*
 * Implements a tab bar that inflates a fixed row of tab views, lays them out at equal width, and
 * makes each one both a click target and an entry in a shared observer list. Construction reads
 * the normal text color, selected text color and default index from XML attributes, then registers
 * tab children in row order. Model binding, badge counts and selection changes are each broadcast
 * to every registered observer, and each observer decides what applies to it. Taps and
 * setCurrentTab both go through onClick, which notifies observers, calls the external listener,
 * and only then stores the new index.
 */
package com.talnovex.androidacts.implement_module_widget.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.navigation.model.WiTabModel;

import tabbar.OnTabItemClickListener;
import tabbar.RemindType;
import tabbar.TabRemindListener;

import java.util.ArrayList;
import java.util.List;

public class WiSmartNavigationLayout extends LinearLayout implements View.OnClickListener {

    /**
     * addObserver skips duplicates, so the order here is registration order, which is the order of
     * tab children in the inflated row.
     */
    public List<TabRemindListener> observers = new ArrayList<>();
    /**
     * Set at the end of onClick, so while the click listener runs it still holds the previous
     * index.
     */
    public int currentIndex = 0;
    public OnTabItemClickListener onTabItemClickListener;

    public WiSmartNavigationLayout(Context context) {
        super(context);
        initTabs(null, context);
    }

    public WiSmartNavigationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTabs(attrs, context);
    }

    public final void initTabs(AttributeSet attrs, Context context) {
        // attrs is null when built from code; the defaults given below then apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.wi_smartNavigationLayout);
        int colorNormal = typedArray.getColor(R.styleable.wi_smartNavigationLayout_wi_text_color_normal, ContextCompat.getColor(context, R.color.wi_color_666666));
        int colorSelected = typedArray.getColor(R.styleable.wi_smartNavigationLayout_wi_text_color_selected, ContextCompat.getColor(context, R.color.wi_color_333333));
        // Compared against the child position in the row, and that count includes children that
        // are not tabs.
        int defaultIndex = typedArray.getInt(R.styleable.wi_smartNavigationLayout_wi_default_index, 0);
        typedArray.recycle();
        // Inflating with this as root attaches the layout and returns this, so child 0 is the
        // inflated row.
        LinearLayout rootView = (LinearLayout) View.inflate(context, R.layout.wi_smart_navigation_layout, this);
        LinearLayout linearLayout = (LinearLayout) rootView.getChildAt(0);
        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            View childAt = linearLayout.getChildAt(index);
            if (childAt instanceof WiTabItemView) {
                WiTabItemView wiTabItemView = (WiTabItemView) linearLayout.getChildAt(index);
                // Width 0 with weight 1 splits the row evenly among the tab children.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                wiTabItemView.setLayoutParams(layoutParams);
                // The tag is the child position, read back in onClick; a tab at child 2 reports
                // position 2 when tapped.
                wiTabItemView.setTag(index);
                wiTabItemView.setTextColors(colorNormal, colorSelected);
                wiTabItemView.setOnClickListener(this);
                wiTabItemView.setSelected(defaultIndex == index);
                // Observer slots can differ from tags: with a non-tab child at position 1, the tab
                // at position 2 lands in observer slot 1.
                addObserver(wiTabItemView);
            } else if (childAt instanceof WiCenterTabItemView) {
                WiCenterTabItemView wiCenterTabItemView = (WiCenterTabItemView) linearLayout.getChildAt(index);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                wiCenterTabItemView.setLayoutParams(layoutParams);
                wiCenterTabItemView.setTag(index);
                wiCenterTabItemView.setTextColors(colorNormal, colorSelected);
                wiCenterTabItemView.setOnClickListener(this);
                wiCenterTabItemView.setSelected(defaultIndex == index);
                addObserver(wiCenterTabItemView);
            }
        }
    }

    public void addTabs(List<WiTabModel> tabModels) {
        // A null or empty list does nothing.
        if (null == tabModels || tabModels.size() <= 0) return;
        if (tabModels.size() == 1) {
            dispatchTab(tabModels.get(0));
            return;
        }
        for (WiTabModel tabModel : tabModels) {
            dispatchTab(tabModel);
        }
    }

    public void addTab(WiTabModel tabModel) {
        dispatchTab(tabModel);
    }

    /**
     * Writes the colors into the caller's model objects before dispatching them.
     */
    public void setTabColors(List<WiTabModel> tabModels, int normalColor, int selectedColor) {
        if (null == tabModels || tabModels.size() <= 0) return;
        if (tabModels.size() == 1) {
            tabModels.get(0).setTextColorSelected(selectedColor);
            tabModels.get(0).setTextColorNormal(normalColor);
            dispatchTab(tabModels.get(0));
            return;
        }
        for (WiTabModel tabModel : tabModels) {
            tabModel.setTextColorSelected(selectedColor);
            tabModel.setTextColorNormal(normalColor);
            dispatchTab(tabModel);
        }
    }

    public final void dispatchTab(WiTabModel tabModel) {
        // Every observer receives every model; which one takes it depends on that observer's
        // bindModel.
        for (TabRemindListener observer : observers) {
            observer.bindModel(tabModel);
        }
    }

    public final void notifyAllObservers(int index, int count, int showCountThreshold, RemindType remindType) {
        for (TabRemindListener observer : observers) {
            observer.updateRedPoint(index, count, showCountThreshold, remindType);
        }
    }

    public WiSmartNavigationLayout configure(int index, int reminderCount, int showCountThreshold, RemindType remindType) {
        // Zero passes; any negative value throws before any observer is notified.
        if (index < 0 || reminderCount < 0 || showCountThreshold < 0)
            throw new IllegalArgumentException();
        notifyAllObservers(index, reminderCount, showCountThreshold, remindType);
        return this;
    }

    public void dispatchTabEvent(int index, boolean hasCount, int count) {
        notifyTabSelected(index, hasCount, count);
    }

    public final void notifyTabSelected(int index, boolean hasCount, int count) {
        for (TabRemindListener observer : observers) {
            observer.onRemindCountChanged(index, hasCount, count);
        }
    }

    /**
     * INVISIBLE is ignored; only other visibility values are applied.
     */
    public void setTabVisibility(int index, int visibility) {
        if (visibility == View.INVISIBLE) return;
        // An index past the end is ignored, but a negative index reaches get and throws.
        if (null == observers || observers.size() <= index) return;
        // The index here counts observers, not view tags. A listener at that index that is not
        // a WiTabItemView fails this cast.
        WiTabItemView wiTabItemView = (WiTabItemView) observers.get(index);
        wiTabItemView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, which initTabs and setCurrentTab both set. Any other tag
        // makes the cast throw.
        int position = (int) v.getTag();
        notifyIndexChanged(position);
        if (onTabItemClickListener != null) {
            // The third argument is true when the tapped tab is already current: with current 1,
            // tapping 1 gives (1, 1, true) and tapping 3 gives (3, 1, false), after which
            // currentIndex becomes 3.
            onTabItemClickListener.onTabItemClick(position, currentIndex, currentIndex == position);
        }
        currentIndex = position;
    }

    public final void notifyIndexChanged(int position) {
        for (TabRemindListener observer : observers) {
            observer.update(position);
        }
    }

    /**
     * Unlike setCurrentTab, this updates the observers without calling the click listener.
     */
    public void setCurrentSelected(int position) {
        currentIndex = position;
        notifyIndexChanged(position);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }

    public void setCurrentTab(int index) {
        // A throwaway view carries the tag so selection follows the same path as a tap, listener
        // included.
        View view = new View(getContext());
        view.setTag(index);
        onClick(view);
    }

    public List<TabRemindListener> getObservers() {
        return observers;
    }

    public final void addObserver(TabRemindListener observer) {
        // contains compares with equals, so an observer equal to one already in the list is not
        // added.
        if (observers.contains(observer)) return;
        observers.add(observer);
    }
}
