package com.mobile.launcher;

public interface ConversionMarker extends ServiceMarker {
}
