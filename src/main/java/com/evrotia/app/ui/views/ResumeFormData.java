/*
 * Serializable holder filled by JobApplyFormView.submit; salary can be -1 when the salary input is
 * hidden.
 */
package com.evrotia.app.ui.views;

import java.io.Serializable;

public class ResumeFormData implements Serializable {
    public int salary;
    public String company;
    public String title;
    public String companyId;
    public String jobId;
    public int unusedField;
    public int expr;
}
