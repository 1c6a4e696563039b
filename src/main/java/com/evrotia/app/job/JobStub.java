/*
 * Declares an empty package-private class with no members.
 */
package com.evrotia.app.job;

class JobStub {
}
