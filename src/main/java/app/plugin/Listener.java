package app.plugin;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 状态监听器
 *
 */
public interface Listener {
    /**
     * 状态事件监听器
     *
     * @param state 刷新布局
     */
    void onEvent(@NonNull RefreshLayout state);
}
