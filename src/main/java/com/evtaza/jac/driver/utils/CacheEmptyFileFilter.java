/*
 * File filter that accepts a file exactly when CacheUtils.isDatabaseFile returns true for it;
 * neither constructor does anything.
 */
package com.evtaza.jac.driver.utils;

import java.io.File;
import java.io.FileFilter;

public final class CacheEmptyFileFilter implements FileFilter {
    public CacheEmptyFileFilter() {
    }

    @Override
    public final boolean accept(File file) {
        return CacheUtils.isDatabaseFile(file);
    }

    public CacheEmptyFileFilter(int i) {
    }
}
