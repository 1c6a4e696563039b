/*
 * Serializable holder of five recruitment texts; serialization works only if each assigned
 * CharSequence is itself serializable.
 */
package com.evrotia.app.activities;

import java.io.Serializable;

public class RecruitmentInfo implements Serializable {
    public CharSequence title;
    public CharSequence company;
    public CharSequence salary;
    public CharSequence location;
    public CharSequence description;
}
