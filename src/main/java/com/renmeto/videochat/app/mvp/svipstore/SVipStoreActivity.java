package com.renmeto.videochat.app.mvp.svipstore;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.PrimeDetailResponse;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.data.vipstore.VCPSubsInfo;
import com.renmeto.videochat.app.mvp.common.BasePaymentActivity;
import com.renmeto.videochat.app.mvp.svipstore.dialog.SVipPrivilegeDetailDialog;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ToastUtils;

import java.util.List;

/**
 * The SVIP store: the privileges of plus and SVIP plus side by side, the products of the chosen
 * plan and their purchase through SvipStorePresenterImpl. SOURCE_TYPE is where it was opened from;
 * SVIP_POSITION 0 opens it on plus, any other tab on SVIP plus.
 */
public class SVipStoreActivity extends BasePaymentActivity implements SvipStoreView {

    private SvipStorePresenter presenter;
    private SvipPrivilegeAdapter privilegeAdapter;
    private SVipPlusProductAdapter productAdapter;
    private VCPSubsInfo subsInfo;
    private String sourceType;
    private boolean plusMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_svip_store);
        sourceType = getIntent().getStringExtra("SOURCE_TYPE");
        plusMode = getIntent().getIntExtra("SVIP_POSITION", 0) == 0;

        findViewById(R.id.iv_close).setOnClickListener(v -> finish());

        privilegeAdapter = new SvipPrivilegeAdapter();
        privilegeAdapter.setSvipSelected(plusMode);
        privilegeAdapter.setOnProductSelectedListener(new SvipPrivilegeAdapter.OnPrivilegeActionListener() {
            @Override
            public void onDescriptionClicked(PrimeDetailResponse.Description item) {
                // The detail reads the plus text for type 0 and the SVIP plus text otherwise.
                SVipPrivilegeDetailDialog dialog = new SVipPrivilegeDetailDialog();
                dialog.setDescription(item, plusMode ? 0 : 1);
                dialog.showDialog(getSupportFragmentManager());
            }

            @Override
            public void onSvipChanged(boolean isSvip) {
                plusMode = isSvip;
                showProducts();
            }
        });
        RecyclerView privilegeList = findViewById(R.id.rv_svip_privileges);
        privilegeList.setLayoutManager(new LinearLayoutManager(this));
        privilegeList.setAdapter(privilegeAdapter);

        productAdapter = new SVipPlusProductAdapter(plusMode);
        RecyclerView productList = findViewById(R.id.rv_svip_products);
        productList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        productList.setAdapter(productAdapter);

        findViewById(R.id.tv_svip_purchase).setOnClickListener(v -> {
            PrimeDetailResponse.Products product = productAdapter.getSelectedProduct();
            presenter.purchase(sourceType, product, productAdapter.getProducts().indexOf(product));
        });

        presenter = new SvipStorePresenterImpl(this, this);
        presenter.onCreate();
        presenter.setAutoRefresh(true);
    }

    /** The products of the chosen plan: plus, or SVIP plus. */
    private void showProducts() {
        productAdapter.setPlusMode(plusMode);
        if (subsInfo != null) {
            productAdapter.setProducts(plusMode ? subsInfo.getMultiProducts() : subsInfo.getMultiSVipProducts());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showUser(OldUser user) {
    }

    @Override
    public void showVipInfo(VCPSubsInfo subsInfo, VCPStatusInfo statusInfo, boolean remote) {
        this.subsInfo = subsInfo;
        showProducts();
    }

    @Override
    public void showDescriptions(List<PrimeDetailResponse.Description> descriptionList) {
        if (descriptionList != null) {
            privilegeAdapter.setDescriptions(descriptionList);
        }
    }

    @Override
    public void showPurchaseSuccess(int position) {
        ToastUtils.showLong(ResourceUtils.getString(R.string.act_vip_page_purchased_toast));
    }

    @Override
    public void showPurchaseError() {
        ToastUtils.showLong(ResourceUtils.getString(R.string.payment_failed_hint));
    }

    @Override
    public void showLoading(boolean visible) {
        if (visible) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onPaymentSuccess() {
    }

    @Override
    protected void onPaymentFailure() {
        ToastUtils.showLong(ResourceUtils.getString(R.string.payment_failed_hint));
    }
}
