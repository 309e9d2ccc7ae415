package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from AppStateService under this class name (the wallpaper
 * downloads run in it).
 */
public class ServiceSub401 extends AppStateService {
}
