package app.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;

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
    RefreshComponent createView(@NonNull Context context, @NonNull RefreshLayout parent);
}
