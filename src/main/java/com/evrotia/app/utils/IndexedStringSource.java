package com.evrotia.app.utils;

public interface IndexedStringSource {
    String getString(int i);
}
