package com.taldetor.android;

/**
 * Marker for classes whose names and members must survive code shrinking (callbacks that are
 * looked up or called by name).
 */
public interface NoProGuard
{
}
