package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvotec.volumebooster.musicequalizer.R;

import unnamed.DimensionUtils;

/**
 * A bar of tabs, one per page of the pager given to setViewPager: a tap on a tab shows its page
 * and a page change marks its tab.
 */
public class TabsNavigation extends LinearLayout {

    // One icon per page, in pager order: equalizer, visualizer, booster, profile, settings.
    private static final int[] TAB_ICONS = {
            R.drawable.ic_tab_equalizer,
            R.drawable.ic_tab_visualizer,
            R.drawable.ic_tab_booster,
            R.drawable.ic_tab_profile,
            R.drawable.ic_tab_settings
    };

    public TabsNavigation(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per adapter page, so the adapter must be set first.
     */
    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = createTab(TAB_ICONS[i], adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private View createTab(int iconRes, CharSequence title) {
        int padding = DimensionUtils.dpToPx(getContext(), 4);
        int iconSize = DimensionUtils.dpToPx(getContext(), 24);

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        tab.addView(icon, new LayoutParams(iconSize, iconSize));

        TextView label = new TextView(getContext());
        label.setText(title);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER);
        tab.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tab;
    }

    /**
     * The marked tab shows its icon at full opacity and its title in tab_selected; the others at
     * 0.5 alpha and in tab_unselected.
     */
    private void selectTab(int position) {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.tab_selected);
        int unselectedColor = ContextCompat.getColor(getContext(), R.color.tab_unselected);
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.getChildAt(0).setAlpha(selected ? 1f : 0.5f);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectedColor : unselectedColor);
        }
    }
}
