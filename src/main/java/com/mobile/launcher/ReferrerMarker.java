package com.mobile.launcher;

public interface ReferrerMarker extends ServiceMarker {
}
