/*
 * Callback that listeners use to open a dialog for a field.
 */
package com.evrotia.app.utils;

public interface DialogTrigger {
    public void showDialog();
}
