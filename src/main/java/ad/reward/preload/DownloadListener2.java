package ad.reward.preload;

import java.io.File;

/**
 * 文件预下载监听器
 */
public interface DownloadListener2 {

    /**
     * 下载文件路径
     */
    void onSuccess(String uniqueId, File file);

    /**
     * 下载错误信息
     */
    void onError(String uniqueId, String error);
}
