/*
 * Dialog showing a checkable list of regions: a fixed global entry at index 0, then country codes
 * from the preferred-regions fetch. onViewCreated installs the adapter and calls setVipMode, which
 * calls loadRegionData. That first fetches the region VIP status, then fills regionItems if empty,
 * and starts a background task that maps codes to names from a CSV asset and resolves flag
 * drawables. regionItems and selectedItems are shared by the adapter and onRegionSelected, and
 * rows toggle only with VIP access. The global entry and the country entries are mutually
 * exclusive in the selection. A non-null rvcController is paused while the dialog's view exists
 * and resumed when it is destroyed.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.RegionItemdata;
import com.renmeto.videochat.app.data.RegionVip;
import com.renmeto.videochat.app.data.response.PrimeDetailResponse;
import com.renmeto.videochat.app.helper.VipRegionHelper;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.databinding.DialogDiscoverRegionBinding;
import com.renmeto.videochat.databinding.ItemChooseRegionBinding;

import app.analytics.EventTracker;

import callback.FetchCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverRegionDialog extends BaseDialog {

    private static final Logger logger = LoggerFactory.getLogger(DiscoverRegionDialog.class);

    public interface RegionCallback {


    }

    /**
     * While null, onRegionSelected returns at once, so taps change nothing in the selection.
     */
    private OnlineOption onlineOption;

    private MatchConversationView rvcController;

    /**
     * Index 0 is always the global entry once filled, and adapter rows map one to one onto this
     * list. Names and flag ids are filled in later by GetCountryListTask.
     */
    private List<RegionItemdata> regionItems = new ArrayList<>();
    /**
     * Never left empty by a deselection: removing the last item re-adds the global entry.
     */
    private List<RegionItemdata> selectedItems = new ArrayList<>();

    /**
     * Region code to display name, loaded from the CSV asset.
     */
    private Map<String, String> countryNames = new HashMap<>();

    private DialogDiscoverRegionBinding binding;

    private boolean vipMode;

    private RegionAdapter adapter;

    /**
     * Null until the VIP fetch succeeds; hasRegionVip treats null as no VIP.
     */
    private RegionVip regionVip;

    /**
     * Matching uses equals, so an equal element is replaced in place by the new instance rather
     * than added again. The list keeps one entry per equal item and its order stays the same.
     */
    private void addOrReplaceItem(List<RegionItemdata> list, RegionItemdata item) {
        if (!list.contains(item)) {
            list.add(item);
        } else {
            list.set(list.indexOf(item), item);
        }
    }

    private boolean hasRegionVip() {
        return regionVip != null && regionVip.isRegionVip();
    }

    /**
     * Either the flag set through setVipMode or a fetched region VIP grants access.
     */
    private boolean isVipAccess() {
        return vipMode || hasRegionVip();
    }

    private void refreshRegions() {

    }

    /**
     * Assumes regionItems is non-empty, since index 0 is read. Example: selected [Global];
     * checking US removes Global, giving [US]. Checking FR then gives [US, FR]. Unchecking both
     * leaves [] and Global is re-added, while checking Global again clears everything before
     * adding it.
     */
    private void onRegionSelected(RegionItemdata item, boolean isChecked) {

        logger.debug("region select item:{}, click:{}", item, isChecked);
        if(onlineOption == null){
            return;
        }
        if (isChecked) {
            // the first item stands for all regions
            if (item.equals(regionItems.get(0))) {
                selectedItems.clear();
            } else {
                selectedItems.remove(regionItems.get(0));
            }
            addOrReplaceItem(selectedItems, item);
        } else {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            }
            if (selectedItems.size() == 0) {
                selectedItems.add(regionItems.get(0));
            }
        }
        // Rebinds every row, because one tap can change the checked state and label of other rows,
        // such as the global row.
        adapter.notifyDataSetChanged();

    }

    private void confirmSelection() {
    }

    @Override
    protected @Nullable
    ViewBinding createBinding(@NonNull LayoutInflater inflater) {
        // Kept in a field because onViewCreated and setupListeners reach views through it. They
        // depend on this having run first.
        binding = DialogDiscoverRegionBinding.inflate(inflater);
        return binding;
    }

    public void setupListeners() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils.isClickDouble returns true, the tap is dropped before the event
                // is logged or confirmSelection runs.
                if (ClickUtils.isClickDouble()) {
                    return;
                }
                EventTracker.logEventWithParamAgain("REGION_OPTION_POPUP_CLICK",
                    "click",
                    "ok_button");

                confirmSelection();
            }
        });
        binding.toolbar.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isClickDouble()) {
                    return;
                }
            }
        });
    }

    public void setOnlineOption(OnlineOption onlineOption) {
        this.onlineOption = onlineOption;
    }

    /**
     * Every call reloads region data, including the call made from onViewCreated.
     */
    public void setVipMode(boolean vipMode) {
        this.vipMode = vipMode;

        loadRegionData();
    }

    @Override
    protected boolean isStateLost() {
        return super.isStateLost();
    }

    public void loadRegionData() {
        VipRegionHelper.getInstance().fetchRegionVip(new FetchCallback<RegionVip>() {
            @Override
            public void onFetched(RegionVip regionVip) {
                DiscoverRegionDialog.this.regionVip = regionVip;
                // The region list is rebuilt only when empty. Otherwise only refreshRegions runs,
                // so the VIP status is refreshed without a refetch.
                if (regionItems == null || regionItems.isEmpty()) {
                    PrimeHelper.getInstance()
                        .fetchPreferRegions(
                            new FetchCallback.SimpleFetchCallback<PrimeDetailResponse.PreferRegions>() {
                                @Override
                                public void onFetched(PrimeDetailResponse.PreferRegions preferRegions) {
                                    if (preferRegions != null) {
                                        if (preferRegions.getCountryList() != null) {

                                            // Clearing first keeps a repeated callback from
                                            // appending a second copy of the list.
                                            regionItems.clear();

                                            RegionItemdata regionItemdata = new RegionItemdata();

                                            // The global entry's code is the localized global
                                            // string, not a country code, so it has no CSV match.
                                            // GetCountryListTask names it separately.
                                            regionItemdata.setRegionCode(ResourceUtils.getString(
                                                R.string.global));

                                            regionItems.add(regionItemdata);

                                            for (String regionCode : preferRegions.getCountryList()) {
                                                RegionItemdata item = new RegionItemdata();
                                                item.setRegionCode(regionCode);
                                                regionItems.add(item);
                                            }
                                            // Names and flags are resolved off the main thread.
                                            // The CSV read and identifier lookups happen there
                                            // before refreshRegions runs back on the main thread.
                                            new GetCountryListTask().execute();
                                        }
                                    }
                                }
                            }
                        );
                } else {
                    refreshRegions();
                }

            }

            // On error nothing changes: regionVip keeps its old value and the list is left as it
            // was.
            @Override
            public void onError(String msg) {
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the window's enter/exit animation on the dialog returned by the base class.
        dialog.getWindow().getAttributes().windowAnimations =
            com.renmeto.videochat.R.style.dialog_animation_buttom_in;
        setDismissOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (rvcController != null) {
            rvcController.resume();
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Paused before the dialog's view is built, matching the resume in onDestroyView.
        if (rvcController != null) {
            rvcController.pause();
        }
        View onCreateViewReturn = super.onCreateView(inflater, container, savedInstanceState);
        return onCreateViewReturn;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before setVipMode starts loading, because onRegionSelected calls
        // adapter.notifyDataSetChanged.
        binding.regionList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RegionAdapter();
        binding.regionList.setAdapter(adapter);
        // Re-applies the current flag, which triggers loadRegionData.
        setVipMode(vipMode);
        binding.toolbar.titleText.setText(ResourceUtils.getString(R.string.select_countries));
        setupListeners();
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {

        private ItemChooseRegionBinding binding;

        RegionViewHolder(ItemChooseRegionBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    /**
     * Uses the application context for assets and resources, so it does not depend on the dialog's
     * own context.
     */
    private class GetCountryListTask extends AsyncTask<Void, Void, Void> {

        Context mContext = CCApplication.getInstance();


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                readCountryListCsv();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Entry 0 gets the global name. Others take their name from countryNames, and a code
            // missing from the CSV leaves a null name and no flag lookup.
            if (regionItems != null) {
                for (RegionItemdata regionItem : regionItems) {
                    if (regionItems.indexOf(regionItem) == 0) {
                        regionItem.setRegionName(ResourceUtils.getString(R.string.global));
                    } else {
                        regionItem.setRegionName(countryNames.get(regionItem.getRegionCode()));
                    }
                    // Example: a name of "Cote d'Ivoire" becomes "cote_d_ivoire". getIdentifier
                    // returns 0 when no drawable has that name, and 0 hides the flag image in
                    // bindRegion.
                    if (!TextUtils.isEmpty(regionItem.getRegionName())) {
                        // flag drawables are named after the lower-cased region name
                        String flagName = regionItem.getRegionName()
                            .toLowerCase()
                            .replace(" ", "_")
                            .replace("'", "_");

                        int resId = mContext.getResources().getIdentifier(flagName, "drawable",
                            mContext.getPackageName());
                        regionItem.setRegionFlagRes(resId);
                    }
                }
                // The global entry's flag is set explicitly, replacing whatever the name lookup
                // returned.
                regionItems.get(0).setRegionFlagRes(R.drawable.flag_global);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            refreshRegions();
        }

        /**
         * Only the first two comma-separated fields of each line are used: field 1 is the key
         * (region code) and field 0 the display name. A later line with the same code overwrites
         * the earlier one.
         */
        private void readCountryListCsv() throws IOException {
            InputStream is = null;

            AssetManager assetManager = CCApplication.getInstance().getAssets();

            try {
                is = assetManager.open("country_list.csv");
            } catch (IOException e) {
                e.printStackTrace();
            }
            try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(is))) {
                String s;
                while ((s = reader.readLine()) != null) {
                    String[] split = s.split(",");

                    countryNames.put(split[1], split[0]);
                }
            }
        }
    }


    class RegionAdapter extends RecyclerView.Adapter {


        public RegionAdapter() {
        }

        /**
         * Row 0 always shows the all-countries label. Other rows show the prime label only when
         * VIP access is present and the row is checked, and hide it otherwise.
         */
        public void bindRegion(RegionViewHolder holder, int position) {
            RegionItemdata regionItem = regionItems.get(position);

            boolean isChecked = selectedItems.contains(regionItem);

            holder.binding.regionCheckBox.setChecked(isChecked);

            holder.binding.regionCheckBox.setEnabled(true);

            if (position == 0) {
                holder.binding.regionCodeText.setVisibility(View.VISIBLE);
                holder.binding.regionCodeText.setText(ResourceUtils.getString(R.string.all_countries));
            } else {
                if (isVipAccess() && isChecked) {
                    holder.binding.regionCodeText.setVisibility(View.VISIBLE);
                    holder.binding.regionCodeText.setText(ResourceUtils.getString(R.string.prime_btn_title));
                } else {
                    holder.binding.regionCodeText.setVisibility(View.GONE);
                }
            }

            // A flag id of 0, meaning unresolved or not yet loaded, hides the image instead of
            // showing a blank one.
            if (regionItem.getRegionFlagRes() == 0) {
                holder.binding.regionFlagImage.setVisibility(View.GONE);
            } else {
                holder.binding.regionFlagImage.setImageResource(regionItem.getRegionFlagRes());
                holder.binding.regionFlagImage.setVisibility(View.VISIBLE);
            }
            holder.binding.regionNameText.setText(regionItem.getRegionName());

            // isChecked is captured at bind time, and a tap toggles from that value. This stays
            // correct because onRegionSelected rebinds all rows, which captures fresh values.
            // Without VIP access a tap only logs the event.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (regionItem.getRegionName() != null) {
                        EventTracker.logEventWithTwoParamsAgain(
                            "REGION_OPTION_POPUP_CLICK",
                            "click",
                            "choose_country",
                            "region_option",
                            regionItem.getRegionName());
                    }
                    if (isVipAccess()) {
                        onRegionSelected(regionItem, !isChecked);
                        holder.binding.regionCheckBox.setChecked(!isChecked);
                    }

                }
            });
        }


        @NonNull
        @Override
        public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemChooseRegionBinding binding = ItemChooseRegionBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
            return new RegionViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            // Row count follows regionItems, so nothing is shown until the preferred-regions fetch
            // fills it.
            return regionItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates RegionViewHolder instances.
            bindRegion(((RegionViewHolder) holder), position);
        }
    }
}
