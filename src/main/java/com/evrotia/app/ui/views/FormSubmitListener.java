/*
 * Receives the ResumeFormData that JobApplyFormView.submit builds once validation passes.
 */
package com.evrotia.app.ui.views;

public interface FormSubmitListener {
    void onSubmit(ResumeFormData data);
}
