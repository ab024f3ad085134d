/*
 * Shows a non-cancelable dialog that presents the cards from the "CARD_LIST" argument one at a
 * time, in a square pager whose swiping is turned off. The next button is the dialog's way to move
 * between cards. The pager's page-change listener writes the selected index into currentPage. The
 * adapter's getCurrentCard reads that index back when the free-call button asks which card to open
 * in FreeVideoCallActivity. Views are bound by ButterKnife in onCreateView, before onViewCreated
 * sizes the pager and installs the adapter. Entering, requesting a free call and pressing next
 * each send an analytics event to three trackers.
 */
package com.renmeto.videochat.app.mvp.videocall.newuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.renmeto.videochat.app.data.response.CardListResponse;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.HorizontalViewPager;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import java.util.List;

import com.bumptech.glide.Glide;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewUserIntroduceDialog extends BaseDialog {

    private final static Logger logger = LoggerFactory.getLogger(NewUserIntroduceDialog.class);
    TextView mNextBtn;
    HorizontalViewPager mViewPager;
    /**
     * Index of the selected pager page, written only by pageChangeListener; it starts at 0, so
     * getCurrentCard returns the first card before any page change.
     */
    private int currentPage = 0;
    private NewUserIntroduceCallback callback;
    /**
     * Number of accepted next clicks for this dialog instance, reported with each
     * FREECALL_POPUP_NEXT event.
     */
    private int nextClickCount = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_newuser_introduce;
    }

    private CardPagerAdapter cardAdapter;

    /**
     * Advances one page and wraps after the last: with 3 cards and current item 2, (2 + 1) % 3 = 0
     * shows the first card again. Passing false switches pages without the smooth-scroll
     * animation. Does nothing before the pager is bound, or when no adapter was set because the
     * arguments carried no CARD_LIST.
     */
    public synchronized void showNextCard() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int c = mViewPager.getCurrentItem();
        logger.debug(mViewPager.getAdapter().getCount() + "   " + c);
        mViewPager.setCurrentItem((c + 1) % mViewPager.getAdapter().getCount(), false);
    }

    /**
     * Returns without logging anything if no adapter was built or the adapter has no list.
     * Otherwise it logs the request, dismisses the dialog and tells the callback. It then starts
     * FreeVideoCallActivity with the card under "data" and OPEN_INTENT set to 1 in the extras.
     */
    public void freeCall() {
        if (mViewPager == null || cardAdapter == null) {
            return;
        }
        CardListResponse.CardData card = cardAdapter.getCurrentCard();
        if (card == null) {
            return;
        }
        trackEvent2("FREECALL_POPUP_REQUEST");
        dismissSafely();
        if (callback != null) {
            callback.onFreeCallRequested();
        }
        Intent intent = new Intent(getActivity(), FreeVideoCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", card);
        bundle.putInt("OPEN_INTENT", 1);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    public void onConfirmButtonClick(View view) {
        if (callback != null) {
            callback.onCloseRequested();
        }
        dismissSafely();
    }

    Unbinder unbinder;
    /**
     * Binds the ButterKnife fields and click handlers on the inflated view and keeps the Unbinder
     * so onDestroyView can release them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls mViewPager and mNextBtn, so calls made after the view is destroyed stop at
        // the null checks in showNextCard and freeCall.
        unbinder.unbind();
    }

    public void onNextClick() {
        // A click rejected as too fast returns before the page moves or the counter rises, so the
        // reported count covers only accepted clicks; the first accepted click sends next_times
        // "1".
        if (ClickUtils.isFastClick()) return;
        showNextCard();
        nextClickCount++;
        trackEventWithParams("FREECALL_POPUP_NEXT", "next_times", String.valueOf(nextClickCount));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The square side is the screen width minus dp2px(48) on each side; for a 1080 px screen
        // where dp2px(48) returns 144, side = 1080 - 288 = 792.
        int side = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(48.0F) * 2;
        ViewUtils.setSize(mViewPager, side, side);
        mViewPager.setEnableSwipe(false);
        // With cancel turned off, the dialog closes only through its close and free-call handlers,
        // both of which call dismissSafely.
        setCancelable(false);
        if (getArguments() != null && getArguments().containsKey("CARD_LIST")) {
            List<CardListResponse.CardData> cardList = (List<CardListResponse.CardData>) getArguments().getSerializable(
                    "CARD_LIST");
            cardAdapter = new CardPagerAdapter(getContext(), cardList);
            mViewPager.setAdapter(cardAdapter);
            //Show Next button if there are more than one card to show
            mNextBtn.setVisibility(cardList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            // Keeps currentPage in step with the pager, including page changes that showNextCard
            // makes through setCurrentItem.
            mViewPager.setOnPageChangeListener(pageChangeListener);
        }
        trackEvent2("FREECALL_POPUP_ENTER");
    }

    /**
     * Sends the same event id to DwhAnalyticUtil, AnalyticsTracker2 and AppConfigHelper, in that
     * order.
     */
    private void trackEvent2(String id) {
        DwhAnalyticUtil.getInstance().trackEvent(id);
        AnalyticsTracker2.getInstance().trackEvent(id);
        AppConfigHelper.getInstance().trackEvent(id);
    }

    /**
     * Same fan-out as trackEvent2, with one key/value parameter attached.
     */
    private void trackEventWithParams(String id, String key, String value) {
        DwhAnalyticUtil.getInstance().trackEvent(id, key, value);
        AnalyticsTracker2.getInstance().trackEvent(id, key, value);
        AppConfigHelper.getInstance().trackEvent(id, key, value);
    }

    /**
     * Builds one card page per list entry; getCount is 0 for a null list.
     */
    class CardPagerAdapter extends PagerAdapter {

        private List<CardListResponse.CardData> cardList;
        private Context context;

        public CardPagerAdapter(Context context, List<CardListResponse.CardData> cardList) {
            this.context = context;
            this.cardList = cardList;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand, because instantiateItem
            // must add the page itself and return the object that isViewFromObject compares with
            // the page view.
            ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_viewpage_card, container, false);
            container.addView(root);
            CardListResponse.CardData item = cardList.get(position);
            // Only the first picture's full-size URL is loaded, through Glide bound to the
            // dialog's context; with no pictures, the image view keeps whatever the layout gives
            // it.
            if (item.getPicture_list() != null && item.getPicture_list().size() > 0) {
                ImageView ivImage = (ImageView) root.findViewById(R.id.iv_card);
                String webpickUrl = item.getPicture_list().get(0).getFullsize();
                Glide.with(getContext()).load(webpickUrl).into(ivImage);
            }
            if (!TextUtils.isEmpty(item.getFirst_name())) {
                TextView name = (TextView) root.findViewById(R.id.tv_name);
                // Shows the first name, two spaces, then the age; when the first name is empty,
                // the name view is left as inflated.
                name.setText(item.getFirst_name() + "  " + item.getAge());
            }
            return root;
        }

        /**
         * Returns the card at currentPage modulo the list size; for example, currentPage 4 with 3
         * cards gives index 1. It returns null only when the list itself is null.
         */
        public CardListResponse.CardData getCurrentCard() {
            if (cardList == null) {
                return null;
            }
            return cardList.get(currentPage % cardList.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return (this.cardList != null) ? this.cardList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(final int i) {
            currentPage = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public void setCallback(NewUserIntroduceCallback callback) {
        this.callback = callback;
    }

    public interface NewUserIntroduceCallback {
        void onFreeCallRequested();

        void onCloseRequested();
    }
}
