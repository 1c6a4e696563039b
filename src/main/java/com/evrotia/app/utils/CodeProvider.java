/*
 * Contract for entities that expose an integer code.
 */
package com.evrotia.app.utils;

/**
 * 有Code的实体可以实现此接口
 */
public interface CodeProvider {

    int getCode();
}
