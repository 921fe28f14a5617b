/*
 * Hands out one shared fixed pool of five threads, created on the first request.
 */
package com.talnonor.zzbeditor.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理类
 *
 */
public class XFExecutors {

    /**
     * Stays null until the first getFixedThreadPool() call.
     */
    private static ExecutorService fixedThreadPool;

    public static ExecutorService getFixedThreadPool(){
        // The pool is built on first use; later calls return the same instance, so submitted tasks
        // share the five threads.
        if(fixedThreadPool == null){
            fixedThreadPool = Executors.newFixedThreadPool(5);
        }
        return fixedThreadPool;
    }
}
