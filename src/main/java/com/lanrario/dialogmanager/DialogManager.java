/*
 * Keeps one process-wide list of dialog requests and decides which one is on screen. addDialog
 * attaches show and dismiss listeners that flip each request's showing and ready flags, then
 * appends the request and shows it if nothing is showing. A dismissal that allows retry keeps the
 * request queued and ready. One that does not allow retry removes the request and, 200 ms later,
 * shows the top-priority entry if it is ready. A failed show also drops its request and moves on.
 */
package com.lanrario.dialogmanager;

import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import dialog.DialogContent;
import listener.OnDismissListener;
import listener.OnShowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog管理器，可在任意地方添加一级多个dialog,
 * 最终会按照设置的优先级来展示
 * 注意如果先后添加了两个相同优先级的dialog，则先添加的dialog优先展示
 * 当前dialog可以被相同优先级或更高优先级的任务打断
 * dialog在dismiss的调用onDismiss(boolean)时
 * 如果传true，则代表该dialog可以再次被显示
 * 如果传false，则代表该dialog被清除，无法再次被显示,务必在确定该dialog已经被移除时传false，防止内存泄漏
 * 获取dialog情况：曝光等可通过监听此回调来统计
 * 建议由此管理器管理的dialog设置不可取消，即不可在页面关闭时让dialog消失
 * 建议由此管理器管理的dialog禁止使用的禁止使用自带的dismiss方法
 */
public class DialogManager {
    private static DialogManager instance;
    private List<DialogRequest>  dialogQueue;
    private DialogManager() {}

    /**
     * Lazily creates the single instance. The second null check inside the lock keeps two racing
     * first callers from each creating one.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }


    /**
     * 查找dialog队列中优先级最高的dialog
     */
    private synchronized DialogRequest findHighestPriority() {
        DialogRequest request;
        int size;
        int position = -1;

        if (dialogQueue == null) {
            return null;
        }
        size = dialogQueue.size();
        int priorityInt = -1;
        // Strict greater-than keeps the earliest entry among equal levels: for levels [0, 100,
        // 100] the position ends at 1. An empty or unset list gives null.
        for (int i = 0; i < size; i++) {
            request = dialogQueue.get(i);
            if (i == 0) {
                priorityInt = request.getPriority().getLevel();
                position = 0;
                continue;
            }

            if (request.getPriority().getLevel() > priorityInt) {
                priorityInt = request.getPriority().getLevel();
                position = i;
            }

        }
        if (position != -1) {
            return dialogQueue.get(position);
        }
        return null;
    }

    /**
     * 查找当前显示的dialog
     *
     * @return null 未找到
     */
    private synchronized DialogRequest findShowingDialog() {
        DialogRequest showingDialog = null;
        DialogRequest request;
        if (dialogQueue == null) {
            return null;
        }
        int size = dialogQueue.size();
        for (int i = 0; i < size; i++) {
            request = dialogQueue.get(i);
            // Returns the first entry whose showing flag is set, skipping released entries. That
            // flag is set by the listeners attached in addDialog.
            if (request == null || request.getContent() == null) {//已被释放
                continue;
            }
            if (request.isShowing()) {
                showingDialog = request;
                break;
            }
        }
        return showingDialog;
    }

    /**
     * 抢夺当前dialog的显示，如果优先级相同或更高
     */
    private void preemptDialog(DialogRequest current) {
        if (current == null || current.getContent() == null) {//已被释放
            return;
        }
        DialogRequest showingDialog = findShowingDialog();
        if (showingDialog == null) {
            if (current.getContent().canShow()) {
                showDialog(current);
                return;
            }
        } else {
            // Only a strictly lower priority backs off, so an equal level preempts the showing
            // dialog.
            if (current.getPriority().getLevel() < showingDialog.getPriority().getLevel()) {
                return;
            }
            if (current.getContent().canShow()) {
                // The new dialog is shown before the old one is dismissed with retry allowed. The
                // old one is then marked ready so showNextDialog can bring it back later.
                showDialog(current);
                showingDialog.getContent().dismiss(true);
                showingDialog.setReady(true);
            }
        }
    }

    /**
     * 尝试显示dialog,如果此时没有其他dialog显示
     */
    private synchronized void tryShow(DialogRequest current) {
        if (current == null || current.getContent() == null) {//已被释放

            return;
        }
        if (dialogQueue == null) {
            if (current.getContent().canShow()) {
                showDialog(current);
            }
        } else {
            preemptDialog(current);
        }
    }

    private void showDialog(DialogRequest request) {
        try {
            if (request.getContent().isShowable()) {
                request.getContent().show(request.getFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Each failure removes one request before trying the next, so a chain of failing shows
            // ends once the queue runs out.
            dialogQueue.remove(request);
            showNextDialog();
        }
    }

    private synchronized void showNextDialog() {
        DialogRequest request = findHighestPriority();
        if (request != null) {
            // Only the single top-priority entry is tried. If it is not ready or cannot show,
            // nothing is shown even when a lower entry could be.
            if (request.isReady() && request.getContent().canShow()) {
                showDialog(request);
            }
        }
    }

    /**
     * 添加一个dialog
     */
    public synchronized void addDialog(DialogRequest request) {
        if (request == null || request.getContent() == null) {
            return;
        }
        if (dialogQueue == null) {
            dialogQueue = new ArrayList<>();
        }
        request.getContent().setOnShowListener(new OnShowListener() {
            @Override
            public void onShow() {
                request.setShowing(true);
                request.setReady(false);
            }
        });
        request.getContent().setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(boolean canRetry) {
                request.setShowing(false);
                // The retry path schedules no next dialog; the request waits, marked ready, until
                // showNextDialog runs for another reason.
                if (canRetry) {
                    request.setReady(true);
                } else {
                    dialogQueue.remove(request);
                    handler.postDelayed(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            showNextDialog();
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    }, 200);
                }
            }
        });
        dialogQueue.add(request);
        // A new request is shown at once only when nothing is showing; otherwise it waits in the
        // queue.
        if (findShowingDialog() == null) {
            tryShow(request);
        }
    }
    /**
     * Created with the no-argument constructor when the singleton is built, so it binds to that
     * thread's Looper. The first getInstance call must therefore come from a thread that has one,
     * such as the main thread.
     */
    Handler handler = new Handler();


    /**
     * 务必在退出后清理当前dialog队列
     */
    public synchronized void clearDialogs() {
        try {
            if (dialogQueue != null) {
                int size = dialogQueue.size();
                // Readiness is cleared for every entry before any dismissal, so a showNextDialog
                // that runs during or after the dismissals finds nothing to show.
                for (int i = 0; i < size; i++) {
                    if (dialogQueue.get(i) != null) {
                        dialogQueue.get(i).setReady(false);
                    }
                }
                size = dialogQueue.size();
                for (int i = 0; i < size; i++) {
                    if (dialogQueue.get(i) != null) {
                        DialogContent content = dialogQueue.get(i).getContent();
                        if (content != null) {
                            content.dismiss(false);
                        }
                    }
                }
                dialogQueue.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Even if a dismissal throws, the list is still emptied.
            if (dialogQueue != null) {
                dialogQueue.clear();
            }
        }
    }
}
