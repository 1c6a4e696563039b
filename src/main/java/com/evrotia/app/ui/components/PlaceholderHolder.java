/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.evrotia.app.ui.components;

class PlaceholderHolder {
}
