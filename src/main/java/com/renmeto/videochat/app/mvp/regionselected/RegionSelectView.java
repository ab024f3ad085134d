/*
 * A panel for picking match regions: a header with a local-only switch sits above a list of all
 * regions, and the first entry stands for all regions. The current choice lives in
 * mSelectedRegions. Row clicks and the switch update that list so the all-regions entry is either
 * the only one selected or absent. saveSelection copies the chosen codes, names and flags into an
 * OnlineOption, or empty lists, and unregisters from EventBus, which init registered for VIP
 * status events. bindOption supplies the option and dialog that the switch and row clicks write to
 * or open from.
 */
package com.renmeto.videochat.app.mvp.regionselected;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.RegionItemdata;
import event.VipStatusEvent;
import com.renmeto.videochat.app.mvp.discover.dialog.MatchNewFilterTopDialog;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;
import com.renmeto.videochat.app.widget.base.BaseSelectView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 选择匹配的地区
 */
public class RegionSelectView extends BaseSelectView<OnlineOption> {
    /**
     * Assigned by the binding class during ButterKnife.bind in init, before initRecyclerView uses
     * it.
     */
    RecyclerView mRvSelectedRegion;
    Logger mLogger = LoggerFactory.getLogger(RegionSelectView.class);

    private SwitchButton mLocalSwitch;
    private boolean mLocalOnly;
    private OnlineOption mOption;
    private MatchNewFilterTopDialog mFilterDialog;
    /**
     * Declared but not read or written by any method here.
     */
    private HashMap<RegionItemdata, Boolean> mSelectedRegionsTotal = new HashMap<>();
    /**
     * Index 0 is treated throughout as the all-regions entry, so every path that calls get(0)
     * needs this list to be non-empty.
     */
    private List<RegionItemdata> mAllRegions = new ArrayList<>();
    private List<RegionItemdata> mSelectedRegions = new ArrayList<>();
    private RegionAdapter mAdapter;


    private View mHeaderView;

    public RegionSelectView(Context context) {
        super(context);
        init();
    }

    public RegionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegionSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RegionSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void onBackViewClicked() {
        dismiss();
    }

    /**
     * Delivered on the main thread, so the refresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(VipStatusEvent e) {
        mLogger.debug("region vip message refresh");
        refreshRegions();
    }


    private void initRecyclerView() {
        mRvSelectedRegion.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated against the RecyclerView without attaching, so the header's layout parameters
        // are resolved for that parent.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.recycle_header_slect_region, mRvSelectedRegion, false);
        View mLocalView = mHeaderView.findViewById(R.id.rl_discover_filter_location_content);
        TextView textView = (TextView) mHeaderView.findViewById(R.id.tv_discover_new_filter_local);
        mLocalSwitch = (SwitchButton) mHeaderView.findViewById(R.id.sc_discover_new_filter_local_button);
        mLocalSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setLocalMode writes into mOption, so the switch must not change before
                // bindOption has supplied it.
                setLocalMode(b);
                if (mLocalOnly) {
                    if (b) {
                        mSelectedRegions.clear();
                        // Turning local mode on resets the selection to just the all-regions
                        // entry.
                        mSelectedRegions.add(mAllRegions.get(0));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mAdapter = new RegionAdapter();
        HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(mAdapter);
        adapter.addHeaderView(mHeaderView);
        mRvSelectedRegion.setAdapter(adapter);

    }

    protected void init() {
        // Attaches the layout to this view, then binds, because initRecyclerView needs
        // mRvSelectedRegion to be assigned first.
        LayoutInflater.from(getContext()).inflate(R.layout.act_region_select_layout, this, true);
        ButterKnife.bind(this);
        initRecyclerView();
        refreshRegions();
        // Paired with the unregister at the end of saveSelection.
        EventBus.getDefault().register(this);
    }

    public void bindOption(OnlineOption data, OldUser oldUser, MatchNewFilterTopDialog filterDialog) {
        mOption = data;
        mFilterDialog = filterDialog;
        refreshRegions();
    }

    /**
     * true maps to "local" and false maps to "world" on the bound option.
     */
    private void setLocalMode(boolean mode) {
        if (mode) {
            mOption.setLocation("local");
        } else {
            mOption.setLocation("world");
        }
    }

    @Override
    public void saveSelection(OnlineOption data) {
        mLogger.debug("online option finish :{}", mSelectedRegions);
        if (data == null)
            return;

        // Region lists are filled only when local-only mode holds, something is selected and the
        // target option is not itself local; every other case writes three empty lists.
        if (mLocalOnly && mSelectedRegions != null && mSelectedRegions.size() > 0 && !data.isLocalOption()) {
            List<String> codes = new ArrayList<>();
            List<String> names = new ArrayList<>();
            List<Integer> flags = new ArrayList<>();
            for (RegionItemdata item : mSelectedRegions) {
                // skip the first item, which stands for all regions
                if (item.equals(mAllRegions.get(0))) {
                    continue;
                }
                codes.add(item.getRegionCode());
                names.add(item.getRegionName());
                flags.add(item.getRegionFlagRes());
            }
            data.setRegionList(codes);
            data.setRegionNameList(names);
            data.setRegionFlagList(flags);
        } else {
            data.setRegionList(new ArrayList<String>());
            data.setRegionNameList(new ArrayList<String>());
            data.setRegionFlagList(new ArrayList<Integer>());
        }
        // The isRegistered check lets saveSelection run more than once without unregistering
        // twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void onRegionItemClicked(RegionItemdata item, boolean isSelect) {
        mLogger.debug("region select item:{}, click:{}", item, isSelect);
        // For example, with {all} selected, checking a region such as B removes all and adds B,
        // giving {B}. Checking all again clears the list and leaves {all}. Unchecking the last
        // region B empties the list, so all is put back.
        if (isSelect) {
            if (item.equals(mAllRegions.get(0))) {
                mSelectedRegions.clear();
            } else {
                mSelectedRegions.remove(mAllRegions.get(0));
            }
            addOrReplaceRegion(mSelectedRegions, item);
        } else {
            if (mSelectedRegions.contains(item)) {
                mSelectedRegions.remove(item);
            }

            if (mSelectedRegions.size() == 0) {
                mSelectedRegions.add(mAllRegions.get(0));
            }
        }

        // If the switch was on, its change listener runs and writes "world" into the option.
        mLocalSwitch.setChecked(false);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * An equal item takes the old one's place at the same index, so order is kept and no
     * duplicates are added.
     */
    private void addOrReplaceRegion(List<RegionItemdata> list, RegionItemdata item) {
        if (list.contains(item)) {
            list.set(list.indexOf(item), item);
        } else {
            list.add(item);
        }
    }

    class RegionAdapter extends RecyclerView.Adapter<RegionViewHolder> {
        @Override
        public void onBindViewHolder(RegionViewHolder holder, int position) {
            final RegionItemdata region = mAllRegions.get(position);
            // The all-regions row is checked only while it is selected. Any other row is checked
            // only while it is selected and all-regions is not, so {all, B} would show only row 0
            // as checked.
            boolean isSelected = mSelectedRegions.contains(region) && (position == 0 || (position != 0 && !mSelectedRegions.contains(mAllRegions.get(0))));
            final boolean checked = isSelected;

            holder.mCbItemSelectRegion.setChecked(isSelected);
            holder.mCbItemSelectRegion.setEnabled(true);
            // A flag resource of 0 means the region has no flag, so the image is hidden rather
            // than left showing a recycled flag.
            if (region.getRegionFlagRes() == 0) {
                holder.mIvItemSelectRegion.setVisibility(GONE);
            } else {
                holder.mIvItemSelectRegion.setImageResource(region.getRegionFlagRes());
                holder.mIvItemSelectRegion.setVisibility(VISIBLE);
            }
            holder.mTvItemSelectRegion.setText(region.getRegionName());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // checked is captured at bind time, and notifyDataSetChanged in
                    // onRegionItemClicked rebinds the row so the next click sees the new state.
                    if(mLocalOnly) {
                        onRegionItemClicked(region, !checked);
                        holder.mCbItemSelectRegion.setChecked(!checked);
                    } else {
                        // Outside local-only mode, a click opens regional preferences from the
                        // filter dialog's activity, which needs bindOption to have set
                        // mFilterDialog.
                        ActivityNavigator.openPreferences(mFilterDialog.getActivity(), "preferences_regional");
                    }
                }
            });
        }

        @Override
        public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_choose_region, parent, false);
            return new RegionViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Counts only regions; the header row is added by the HeaderRecyclerAdapter wrapper.
            return mAllRegions.size();
        }
    }


    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCbItemSelectRegion;
        ImageView mIvItemSelectRegion;
        TextView mTvItemSelectRegion;
        RelativeLayout mRlSelectRegion;

        RegionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void refreshRegions() {
    }
}
