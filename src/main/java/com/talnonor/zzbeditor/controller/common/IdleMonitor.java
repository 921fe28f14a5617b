/*
 * Logs the user out after a stretch with no keyboard or mouse input. A one-shot Swing timer calls
 * triggerLogout when the configured timeout passes, and a global AWT listener restarts it on every
 * key, click, motion or wheel event. startMonitoring and stopMonitoring flip a volatile flag under
 * a lock, then add or remove the listener and drive the timer on the event thread. The logout
 * callback is held only weakly, so the caller must keep its own reference or it may never run.
 */
package com.talnonor.zzbeditor.controller.common;

import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.LogUtils;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.lang.ref.WeakReference;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class IdleMonitor {

    private final long timeoutMillis;
    private final Timer timer;
    private final AWTEventListener eventListener;
    private volatile boolean monitoring = false; // 保证多线程可见性
    private WeakReference<Runnable> callbackRef; // 用于引用某个回调的弱引用

    // 创建IdleMonitor，设置超时时间
    private IdleMonitor(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        // The delay is the timeout in milliseconds cast to int; with repeats off, the timer fires
        // once per idle period.
        this.timer = new Timer((int) timeoutMillis, e -> triggerLogout());
        this.timer.setRepeats(false);
        this.eventListener = event -> resetTimer();
    }

    private static class Holder {
        /**
         * Holder initialization runs on the first getInstance call, so the timeout is read from
         * ConfigUtils then, exactly once.
         */
        static final IdleMonitor INSTANCE = new IdleMonitor(ConfigUtils.getTimeout());
    }

    // 获取类单例方法
    public static IdleMonitor getInstance() {
        return Holder.INSTANCE;
    }

    // 开始监控
    public void startMonitoring() {
        if (monitoring) return; // 快速路径

        synchronized (this) {
            if (monitoring) return; // 再次确认
            monitoring = true;

            SwingUtilities.invokeLater(() -> {
                // Rechecked because stopMonitoring may clear the flag before this queued task
                // runs; without it the listener could be added after its removal.
                if (monitoring) {
                    LogUtils.debug("IdleMonitor startMonitoring...");
                    // 监听键盘、鼠标点击、鼠标移动和滚轮事件
                    Toolkit.getDefaultToolkit().addAWTEventListener(eventListener,
                            AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
                                    | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
                    timer.start();
                }
            });
        }
    }

    // 结束监控
    public void stopMonitoring() {
        if (!monitoring) return; // 快速路径

        synchronized (this) {
            if (!monitoring) return; // 再次确认
            monitoring = false;

            SwingUtilities.invokeLater(() -> {
                LogUtils.debug("IdleMonitor stopMonitoring...");
                Toolkit.getDefaultToolkit().removeAWTEventListener(eventListener);
                timer.stop();
            });
        }
    }

    // 重置监控计时器
    private void resetTimer() {
        if (monitoring) {
            timer.restart();
        }
    }

    // 触发注销
    private void triggerLogout() {
        // Stopping first removes the listener and clears the flag, so the callback may call
        // startMonitoring again to re-arm.
        stopMonitoring();
        // 回调可能已被回收，取出后需判空
        Runnable callback = (callbackRef != null) ? callbackRef.get() : null;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * 设置用于登出的回调函数，以弱引用持有，避免本单例阻止回调被回收
     * @param callback 登出回调
     */
    public void setLogoutCallback(Runnable callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

}
