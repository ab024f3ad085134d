package app.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import hc.RefreshLayout;
import hc.ViewHolderContract;

/**
 * ViewHolder工厂类
 *
 */
public interface ViewFactory {
    /**
     * 创建一个上拉、下拉视图
     *
     * @param context       上下文
     * @param parent        父容器
     * @return 上下拉视图ViewHolder的原型
     */
    @NonNull
    ViewHolderContract createView(@NonNull Context context, @NonNull RefreshLayout parent);
}
