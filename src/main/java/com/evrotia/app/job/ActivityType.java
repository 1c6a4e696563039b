/*
 * Kind of activity: Topic when no uri is given, Web otherwise.
 */
package com.evrotia.app.job;

public enum ActivityType {
    Topic,
    Web
}
