package com.hs.enums;

/**
 * What an ad reports to the callback handed to its show().
 */
public enum AdState {
    SHOW,
    CLICK,
    CLOSE,
    ERROR
}
