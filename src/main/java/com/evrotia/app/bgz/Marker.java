/*
 * Declares an empty final class with no fields or methods.
 */
package com.evrotia.app.bgz;

public final class Marker {}
