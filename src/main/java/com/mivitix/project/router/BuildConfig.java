package com.mivitix.project.router;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
