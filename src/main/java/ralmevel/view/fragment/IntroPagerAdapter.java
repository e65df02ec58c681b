/*
 * Serves a fixed array of prebuilt page views to a ViewPager and recolours a parallel array of
 * indicator labels to mark the current page. Each page object is the view itself, so
 * isViewFromObject compares by identity.
 */
package ralmevel.view.fragment;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class IntroPagerAdapter extends PagerAdapter
{
    final FragmentIntroduction introduction;
    private View[] pages;
    private TextView[] indicators;
    /**
     * Starts at 0, so indicator 0 counts as selected before any call; selectIndicator repaints
     * only when the index changes.
     */
    private int selectedIndex;

    public IntroPagerAdapter(FragmentIntroduction introduction, View[] pages, TextView[] indicators)
    {
        super();
        this.introduction = introduction;
        this.pages = pages;
        this.indicators = indicators;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the same instance that instantiateItem added, so the page views are kept in the
        // array and reused rather than rebuilt.
        container.removeView(pages[position]);
    }

    @Override
    public int getCount()
    {
        return pages == null ? 0 : pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = pages[position];
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public TextView getIndicator(int position)
    {
        return indicators[position];
    }

    final void selectIndicator(int position)
    {
        if (position != selectedIndex)
        {
            indicators[selectedIndex].setTextColor(Color.LTGRAY);
            indicators[position].setTextColor(0xFF00BBFF);
            selectedIndex = position;
        }
    }
}
