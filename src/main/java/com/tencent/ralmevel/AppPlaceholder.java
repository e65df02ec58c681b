package com.tencent.ralmevel;

/**
 * 空占位类
 */
public final class AppPlaceholder {}
