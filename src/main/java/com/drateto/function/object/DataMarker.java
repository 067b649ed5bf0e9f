package com.drateto.function.object;

/**
 * 標記用介面
 */
public interface DataMarker {}
