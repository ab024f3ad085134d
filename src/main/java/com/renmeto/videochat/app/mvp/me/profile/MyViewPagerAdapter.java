package com.renmeto.videochat.app.mvp.me.profile;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of prepared views: instantiateItem adds the view at the position to the
 * container and returns it as the key, isViewFromObject matches by identity, and destroyItem
 * removes it; every list entry must be a View or the casts fail.
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private List<Object> views;

    public MyViewPagerAdapter(List<Object> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = (View) views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
