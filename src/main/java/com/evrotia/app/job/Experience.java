/*
 * A serializable, mutable record of one experience entry tied to an owner id, holding
 * organization, title, dates and responsibility as CharSequence values. copyFrom overwrites every
 * field of one instance from another.
 */
package com.evrotia.app.job;

import java.io.Serializable;

public final class Experience implements Serializable {

    private CharSequence ownerId;
    /**
     * Package-private, so other classes in this package can read and write these fields without
     * the setters.
     */
    CharSequence responsibility;
    CharSequence organization;
    CharSequence title;
    CharSequence startDate;
    CharSequence endDate;

    public Experience(CharSequence ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Copies references, not contents, so both instances then share the same CharSequence objects.
     * With a null target nothing happens; with a null source every field of the target, ownerId
     * included, is cleared.
     */
    public static void copyFrom(Experience from, Experience to) {
        if (to == null)
            return;
        if (from == null) {
            to.ownerId = null;
            to.responsibility = null;
            to.organization = null;
            to.title = null;
            to.startDate = null;
            to.endDate = null;
        } else {
            to.ownerId = from.ownerId;
            to.responsibility = from.responsibility;
            to.organization = from.organization;
            to.title = from.title;
            to.startDate = from.startDate;
            to.endDate = from.endDate;
        }
    }

    public void setOwnerId(CharSequence ownerId) {
        this.ownerId = ownerId;
    }

    public void setResponsibility(CharSequence responsibility) {
        this.responsibility = responsibility;
    }

    public void setOrganization(CharSequence organization) {
        this.organization = organization;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setStartDate(CharSequence startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(CharSequence endDate) {
        this.endDate = endDate;
    }

    public CharSequence getOwnerId() {
        return ownerId;
    }

    public CharSequence getResponsibility() {
        return responsibility;
    }

    public CharSequence getOrganization() {
        return organization;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getStartDate() {
        return startDate;
    }

    public CharSequence getEndDate() {
        return endDate;
    }

}
