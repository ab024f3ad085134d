/*
 * Feeds a looping banner pager with one page per VIPDescription. Each page is inflated fresh, with
 * an image loaded through Glide plus a title and content text. An entry keyed "coin" takes its
 * texts from the week, month or quarter fields when period is 1, 2 or 3, and from the generic
 * fields for any other period. Every other entry always uses the generic fields. A destroyed page
 * is removed from its container, and a page matches its key object by identity.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.VIPDescription;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class VIPDesBannerAdapter extends LoopPagerAdapter {

    private Context context;
    /**
     * A null array counts as zero real pages.
     */
    private VIPDescription[] descriptions;
    /**
     * Period code read in getView: 1 picks the week texts, 2 the month texts and 3 the quarter
     * texts. Any other value, including the int default 0, falls back to the generic texts.
     */
    private int period;
    @Override
    public int getRealCount() {
        if (descriptions == null) {
            return 0;
        }
        return descriptions.length;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // position indexes descriptions directly, so it has to be below getRealCount.
        VIPDescription description = descriptions[position];
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vip_description_banner, container, false);
        ImageView imageView = view.findViewById(R.id.img);
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        // Uses the context field rather than the container's context for the Glide request.
        Glide.with(context).load(description.getImage()).into(imageView);
        // equals is called on the key, so a null key throws NullPointerException here.
        if (description.getKey().equals("coin")) {
            // the coin entry has its own text for each plan period
            switch (period) {
                case 1:
                    title.setText(description.getWeekTitle());
                    content.setText(description.getWeekContent());
                    break;
                case 2:
                    title.setText(description.getMonthTitle());
                    content.setText(description.getMonthContent());
                    break;
                case 3:
                    title.setText(description.getQuarterTitle());
                    content.setText(description.getQuarterContent());
                    break;
                default:
                    title.setText(description.getTitle());
                    content.setText(description.getContent());
                    break;
            }
        } else {
            title.setText(description.getTitle());
            content.setText(description.getContent());
        }
        return view;
    }

    /**
     * object is the View that getView returned, so removing it takes that page back out of the
     * pager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,  @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Reference equality: each page view is its own key object.
        return view  == object;
    }
}
