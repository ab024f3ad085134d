/*
 * Shows launch notices in a swipeable pager sized from the screen width, with a page indicator,
 * prev and next arrows, a close button and tappable pages. Callers set the notice, the show
 * condition, the listener and the playback controller before showing; canShow passes only when a
 * condition is set and showable. Each page loads its image from a cached file named after the
 * notice version, and a tap on a page reports its link to the listener and then dismisses.
 * Dismissing releases the controller, and hiding only pauses it.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.content.Context;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.common.contract.PlaybackController;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.data.AppLaunchNoticeInformation;
import com.renmeto.videochat.app.data.AppNoticeInformation;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

import java.io.File;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppNotificationDialog extends BaseDialog {

    ViewPager mViewPager;
    TabLayout mTab;
    View mPrevBtn;
    View mNextBtn;

    private NoticePagerAdapter adapter;

    private Unbinder unbinder;

    private NoticeActionListener listener;

    private AppNoticeInformation notice;

    private PlaybackController controller;

    private ShowCondition condition;

    private static final Logger logger = LoggerFactory.getLogger(AppNotificationDialog.class);

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Keeps the arrows in step with the page: the first page hides prev, the last page hides
        // next, and middle pages show both. Position 0 is checked first, so with a single page the
        // next arrow is shown if this fires.
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                mPrevBtn.setVisibility(View.GONE);
                mNextBtn.setVisibility(View.VISIBLE);
            } else if (position == adapter.getCount() - 1) {
                mPrevBtn.setVisibility(View.VISIBLE);
                mNextBtn.setVisibility(View.GONE);
            } else {
                mPrevBtn.setVisibility(View.VISIBLE);
                mNextBtn.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_app_notification;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager is the screen width minus a 40dp margin on each side, with height at a 280:372
        // ratio. For example, on a 1080 px screen where dip2px(40) gives 120, width is 840 and
        // height is 840*372/280 = 1116.
        int width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(40.0F) * 2;
        int height = width * 372 / 280;
        ViewUtils.setViewSize(mViewPager, width, height);
        setBackPressIgnored(true);
        // setNotice must be called before the view is created, because the notice is read here
        // without a null check. With a null list, no adapter is attached.
        if (notice.getLaunchNoticeList() != null) {
            adapter = new NoticePagerAdapter(getContext(), notice.getLaunchNoticeList());
            mViewPager.setAdapter(adapter);
            mTab.setupWithViewPager(mViewPager, true);
            // The indicator and next arrow appear only for two or more notices; INVISIBLE keeps
            // their space in the layout.
            mTab.setVisibility(notice.getLaunchNoticeList().size() > 1 ? View.VISIBLE : View.INVISIBLE);
            mNextBtn.setVisibility(notice.getLaunchNoticeList().size() > 1 ? View.VISIBLE : View.INVISIBLE);
            mViewPager.setOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can clear the bound fields and click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onPrevClick() {
        // Clicks that ClickUtils reports as too fast are dropped, on top of the debouncing done by
        // the binding.
        if (ClickUtils.isFastClick()) {
            return;
        }
        goToPreviousPage();
    }

    public void onNextClick() {
        // 双击不响应
        if (ClickUtils.isFastClick()) {
            return;
        }
        goToNextPage();
    }

    /**
     * Both page moves lock on the dialog instance and stop at the ends, so prev on page 0 and next
     * on the last page do nothing.
     */
    public synchronized void goToPreviousPage() {
        int currentPosition = mViewPager.getCurrentItem();
        if (currentPosition == 0) {
            return;
        }
        mViewPager.setCurrentItem(currentPosition - 1);
    }

    public synchronized void goToNextPage() {
        int currentPosition = mViewPager.getCurrentItem();
        if (currentPosition == adapter.getCount() - 1) {
            //已经是最后一页了不需要处理
            return;
        }
        mViewPager.setCurrentItem(currentPosition + 1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void dismissSafely() {
        // The close button and page taps both end here, so either one releases the controller.
        super.dismissSafely();
        if (controller != null) {
            controller.release();
        }
    }

    public void onConfirmButtonClick(View v) {
        // The listener hears confirm before the dialog is dismissed.
        if (listener != null) {
            listener.onConfirm();
        }
        dismissSafely();
    }

    @Override
    public void onHide(FragmentManager manager) {
        // Hiding only pauses playback; release is left to dismissSafely.
        super.onHide(manager);
        if (controller != null) {
            controller.pause();
        }
    }

    @Override
    protected boolean canShow() {
        // Without a condition the dialog never shows.
        if (condition == null) {
            return false;
        }
        return condition.isShowable();
    }

    public void setNotice(AppNoticeInformation notice) {
        this.notice = notice;
    }

    public void setCondition(ShowCondition condition) {
        this.condition = condition;
    }

    public void setListener(NoticeActionListener listener) {
        this.listener = listener;
    }

    public void setController(PlaybackController controller) {
        this.controller = controller;
    }

    /**
     * Builds one page per notice. instantiateItem adds the inflated layout to the container and
     * returns that same view, which is why isViewFromObject compares identity and destroyItem can
     * cast the key back to a View.
     */
    class NoticePagerAdapter extends PagerAdapter {

        private List<AppLaunchNoticeInformation> notices;

        private Context context;

        public NoticePagerAdapter(Context context, List<AppLaunchNoticeInformation> notices) {
            this.context = context;
            this.notices = notices;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_viewpage_launch_notice_layout, container, false);
            container.addView(layout);

            final AppLaunchNoticeInformation launchNotice = notices.get(position);
            // The image comes from the cache dir as version + "_notice.jpg"; for example, version
            // 12 gives 12_notice.jpg. If the file is absent, the image view is left as inflated.
            File file = new File(CCApplication.getInstance().getCacheDir(), launchNotice.getVersion() + "_notice.jpg");
            if (file.exists()) {
                // Disk and memory caching are off, so Glide reads the file each time instead of
                // showing an older copy stored under the same name.
                com.bumptech.glide.request.RequestOptions imageOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().dontAnimate();
                com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(file).apply(imageOptions).into((ImageView) layout.findViewById(R.id.iv_launch_notice_pic));
            }
            TextView text = layout.findViewById(R.id.tv_launch_notice_text);
            text.setVisibility(TextUtils.isEmpty(launchNotice.getText()) ? View.GONE : View.VISIBLE);
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(40.0F) * 2;
            // This reduces to width * 100 / 280 in integer steps; with width 840 it is
            // 840*372*100/280/372 = 300 px.
            int textWidth = width * 372 * 100 / 280 / 372;
            ViewUtils.setViewWidth(text, textWidth);
            text.setText(launchNotice.getText());
            // Tapping anywhere on a page hands its link to the listener and then dismisses, which
            // also releases the controller.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkClick(launchNotice.getLink());
                    }
                    dismissSafely();
                }
            });
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return notices != null ? notices.size() : 0;
        }
    }

    public interface NoticeActionListener {
        void onConfirm();

        void onLinkClick(String link);
    }
}
