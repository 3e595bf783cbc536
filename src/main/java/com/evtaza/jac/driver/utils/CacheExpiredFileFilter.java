/*
 * File filter that accepts a file exactly when CacheUtils.isSharedPrefsFile returns true for it;
 * neither constructor does anything.
 */
package com.evtaza.jac.driver.utils;

import java.io.File;
import java.io.FileFilter;

public final class CacheExpiredFileFilter implements FileFilter {
    public CacheExpiredFileFilter() {
    }

    @Override
    public final boolean accept(File file) {
        return CacheUtils.isSharedPrefsFile(file);
    }

    public CacheExpiredFileFilter(int i) {
    }
}
