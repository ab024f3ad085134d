package com.renmeto.videochat.app.mvp.nearby.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

/**
 * Looping pages of the swipe tips from the app config, one line of text each.
 */
public class SwipeTipsAdapter extends LoopPagerAdapter {

    private final List<String> tips;

    public SwipeTipsAdapter(RollPagerView viewPager, List<String> tips) {
        super(viewPager);
        this.tips = tips;
    }

    @Override
    public int getRealCount() {
        // A null list gives no pages.
        return tips == null ? 0 : tips.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        TextView view = new TextView(container.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(tips.get(position));
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
