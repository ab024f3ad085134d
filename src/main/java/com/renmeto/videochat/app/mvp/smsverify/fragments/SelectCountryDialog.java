/*
 * A dialog that lists the countries from CountryManager in a vertical RecyclerView, passes the
 * tapped country to the registered listener and then dismisses itself. onViewCreated calls
 * loadCountries, which decides from the system language whether entries are grouped under initial
 * letters. When grouping is on, a scroll listener keeps a sticky header showing the section title
 * of the top row and pushes it upward as the next section arrives. The binding is created in
 * createBinding, and showCountries returns early without it, so the list must be loaded after that
 * point.
 */
package com.renmeto.videochat.app.mvp.smsverify.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.app.data.Country;
import com.renmeto.videochat.app.mvp.smsverify.SelectCountryAdapter;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.databinding.ActivitySelectCountryCodeBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.Arrays;
import java.util.List;

import country.CountryManager;

public class SelectCountryDialog extends BaseDialog {

    /**
     * Set in createBinding and read by every later view access.
     */
    private ActivitySelectCountryCodeBinding binding;
    /**
     * May be null, in which case a selection still dismisses the dialog.
     */
    private CountrySelectListener listener;
    /**
     * Replaced with a new instance on each showCountries call that gets past the guards.
     */
    private SelectCountryAdapter adapter;

    /**
     * Codes are matched exactly and case-sensitively against AppInfo.getSystemLanguage(), so "zh_rTW"
     * only matches that exact form.
     */
    final List<String> supportedLanguages = Arrays.asList(
            "en",
            "it",
            "pt",
            "zh_rTW",
            "ro",
            "vi",
            "ar",
            "id",
            "hi",
            "tr",
            "ko",
            "ja",
            "de",
            "ru",
            "th",
            "es",
            "zh",
            "fr"
    );

    /**
     * Initials are shown when the lowercased language is "en" or the raw language is not in the
     * list. For example "EN" gives true through the first test, "fr" gives false, and "zh_TW"
     * gives true because only "zh_rTW" is listed.
     */
    private void loadCountries() {
        showCountries(
                CountryManager.getInstance().getCountries(),
                "en".equals(AppInfo.getSystemLanguage().toLowerCase()) || !supportedLanguages.contains(AppInfo.getSystemLanguage())
        );
    }

    @Nullable
    @Override
    protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
        binding = ActivitySelectCountryCodeBinding.inflate(inflater);
        return binding;
    }

    /**
     * Rebuilds the layout manager and adapter on each call; a null or empty list, or a missing
     * binding, leaves whatever list was shown before.
     */
    public void showCountries(List<Country> list, boolean showInitials) {
        if (binding == null || binding.countryList == null || list == null || list.isEmpty()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                getContext(), RecyclerView.VERTICAL, false);
        binding.countryList.setLayoutManager(layoutManager);
        adapter = new SelectCountryAdapter();
        adapter.setShowInitials(showInitials);
        adapter.resetItems(list);
        binding.countryList.setAdapter(adapter);
        adapter.setCountryListener(new SelectCountryAdapter.OnCountrySelectListener() {
            @Override
            public void onCountrySelected(Country country, int position) {
                if (listener != null) {
                    listener.onCountrySelected(country);
                }
                // Dismisses whether or not a listener is registered.
                dismissSafely();
            }
        });
        // Without initials the header stays hidden and no scroll listener is attached.
        binding.stickyHeader.setVisibility(showInitials ? View.VISIBLE : View.GONE);
        if (showInitials) {
            binding.countryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //获取可视区域
                    View stickyInfoView = recyclerView.findChildViewUnder(0, 0);
                    if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                        //可视区域第一个view不能为空
                        //修改标题
                        if (!TextUtils.equals(binding.stickyHeader.getText(),
                                stickyInfoView.getContentDescription())) {
                            binding.stickyHeader.setText(stickyInfoView.getContentDescription());
                        }
                    }
                    // Probes one pixel below the header's bottom edge to find the row that is
                    // about to meet it.
                    View transInfoView = recyclerView.findChildViewUnder(0, binding.stickyHeader.getHeight() + 1);
                    if (transInfoView != null && transInfoView.getTag() != null) {
                        // The tag must be an Integer, or this cast throws.
                        int tag = (int) transInfoView.getTag();
                        int dealtY = transInfoView.getTop();
                        //实现导航栏的推移
                        if (tag == 1) {
                            // For a tag-1 row below the top, the header is shifted up by the
                            // overlap. With a header 40 high and a row top at 25, the translation
                            // is 25 - 40 = -15.
                            if (dealtY > 0) {
                                int transY = dealtY - binding.stickyHeader.getMeasuredHeight();
                                binding.stickyHeader.setTranslationY(transY);
                            } else {
                                binding.stickyHeader.setTranslationY(0);
                            }
                        } else if (tag == 2) {
                            binding.stickyHeader.setTranslationY(0);
                            //如果没有下一个titleView，不需要推移任何距离＝0
                        }
                    }
                }
            });
        }
    }

    public void setCountrySelectListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    @StyleRes
    @Override
    protected int getThemeResId() {
        return 2132017479;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, by which time the binding exists.
        loadCountries();
        // Closing through this button dismisses without notifying the listener.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dismissSafely();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    interface CountrySelectListener {
        void onCountrySelected(Country country);
    }
}
