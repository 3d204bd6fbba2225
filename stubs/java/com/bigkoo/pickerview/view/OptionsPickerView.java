/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served): own code written from
 * the project's callers.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A picker of one to three linked wheels: the second wheel lists the children of the first
 * wheel's item, the third those of the second's. Items show their getPickerViewText() when they
 * have one, else their toString(). In a caller's layout the wheels fill its optionspicker group.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelColumn mWheel1;
    private final WheelColumn mWheel2;
    private final WheelColumn mWheel3;
    private List<T> mItems1;
    private List<? extends List<?>> mItems2;
    private List<? extends List<? extends List<?>>> mItems3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel1 = new WheelColumn(options.context, options);
        mWheel2 = new WheelColumn(options.context, options);
        mWheel3 = new WheelColumn(options.context, options);
        mWheelsLayout.addView(mWheel1);
        mWheelsLayout.addView(mWheel2);
        mWheelsLayout.addView(mWheel3);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillWheel2());
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillWheel3());
        initViews("optionspicker", "options1", "options2", "options3");
        setPicker(new ArrayList<>(), null, null);
    }

    /** One wheel of items. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /**
     * Linked wheels: options2Items.get(i) are the children of options1Items.get(i), and
     * options3Items.get(i).get(j) those of options2Items.get(i).get(j). A null list hides its
     * wheel.
     */
    public void setPicker(List<T> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options2Items == null ? null : options3Items;
        mWheel2.setVisibility(mItems2 == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(mItems3 == null ? View.GONE : View.VISIBLE);
        mWheel1.setItems(texts(mItems1), 0);
        fillWheel2();
    }

    private void fillWheel2() {
        int select = mOptions.restoreItem ? 0 : mWheel2.getCurrentItem();
        mWheel2.setItems(texts(child(mItems2, mWheel1.getCurrentItem())), select);
        fillWheel3();
    }

    private void fillWheel3() {
        int select = mOptions.restoreItem ? 0 : mWheel3.getCurrentItem();
        List<?> level3 = child(child(mItems3, mWheel1.getCurrentItem()), mWheel2.getCurrentItem());
        mWheel3.setItems(texts(level3), select);
    }

    /**
     * Calls the listener with the chosen index of each wheel.
     */
    @Override
    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mWheel1.getCurrentItem(), mWheel2.getCurrentItem(),
                    mWheel3.getCurrentItem(), mClickView);
        }
    }

    private static List<?> child(List<?> lists, int index) {
        if (lists == null || index >= lists.size() || !(lists.get(index) instanceof List)) {
            return null;
        }
        return (List<?>) lists.get(index);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(text(item));
            }
        }
        return texts;
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any item with a public getPickerViewText() is asked; the library asks only items
            // implementing its IPickerViewData.
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
