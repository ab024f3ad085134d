/*
 * Keeps a registry of download tasks keyed by their URL and starts or cancels them on request.
 * addTask only builds a DownloadTask, filling in a default directory and a file name taken from
 * the URL when none is given. Nothing is fetched until startTasks is called with the same URL.
 * URLs not in the map are ignored by startTasks and cancelTasks, and tasks stay in the map after
 * they finish or are cancelled.
 */
package com.renmeto.videochat.app.mvp.carddiscover.download;

import android.text.TextUtils;

import com.renmeto.videochat.app.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @function 控制下载多个任务
 */

public class DownloadManager {
    private Map<String, DownloadTask> tasks;
    private static DownloadManager instance;
    private String saveDir;

    public DownloadManager() {
        tasks = new HashMap<>();
    }

    private String getDefaultSaveDir() {
        if (TextUtils.isEmpty(saveDir)) {
            // Computed once and cached; the trailing separator lets a file name be appended
            // directly.
            saveDir = FileUtils.getStorageDir() + File.separator + "video" + File.separator;
        }
        return saveDir;
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param url      下载地址
     * @param name     文件名
     * @param dir      保存路径
     * @param timeOut  超时时间
     * @param listener 监听
     * @function 添加任务，可添加多个
     */
    public void addTask(String url, String dir, String name, int timeOut, DownloadListener2 listener) {
        if (TextUtils.isEmpty(dir)) {
            dir = getDefaultSaveDir();
        }
        if (TextUtils.isEmpty(name)) {
            name = getFileName(url);
        }
        // A second task for the same URL replaces the first in the map without cancelling it.
        tasks.put(url, new DownloadTask(new DownloadInfo(url, dir, name), timeOut, listener));

    }

    /**
     * @param urls 需要取消的url
     * @function 取消下载
     */
    public void cancelTasks(String... urls) {
        int len = urls.length;
        for (int i = 0; i < len; i++) {
            if (tasks.containsKey(urls[i])) {
                tasks.get(urls[i]).cancel();
            }
        }
    }

    /**
     * @function 取消所有任务
     */
    public void cancelAll() {
        if ( tasks == null || tasks.size() == 0) {
            return;
        }
        for (Map.Entry<String, DownloadTask> stringMediaDownloadTaskEntry : tasks.entrySet()) {
            stringMediaDownloadTaskEntry.getValue().cancel();
        }
    }

    /**
     * @param urls 需要下载的任务
     * @function 开始任务
     */

    public void startTasks(String... urls) {
        int len = urls.length;
        for (int i = 0; i < len; i++) {
            if (tasks.containsKey(urls[i])) {
                tasks.get(urls[i]).start();
            }
        }
    }


    /**
     * @param url 文件url
     * @return 文件名
     */

    public String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Takes the text after the last slash, so a/b/clip.mp4 gives clip.mp4; a URL with no slash
        // is returned whole because lastIndexOf gives -1, and one ending in a slash gives an empty
        // name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

}
