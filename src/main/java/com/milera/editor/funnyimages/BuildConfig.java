package com.milera.editor.funnyimages;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
