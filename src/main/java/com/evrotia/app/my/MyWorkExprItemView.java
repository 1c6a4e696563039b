/*
 * A list row for one work-experience entry that shows either a read-only summary or the embedded
 * edit form, as chosen by the flags in BindData. Save and delete go through the edit form, and
 * their results and the request start and end are passed on to the hosting MyWorkExprActivity.
 * save, delete and the callbacks cast the context, so the row must live inside that activity.
 */
package com.evrotia.app.my;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.entities.Resume;

public class MyWorkExprItemView extends FrameLayout {
  TextView companyNameText;
  MyWorkExprEditForm editForm;
  View infoBox;
  TextView timeSpanText;
  View editBox;
  private BindData data;

  public MyWorkExprItemView(Context context) {
    super(context);
  }

  /**
   * A context of any other type makes the cast throw ClassCastException.
   */
  private MyWorkExprActivity getActivity() {
    return (MyWorkExprActivity) getContext();
  }

  void save() {
    editForm.save(getActivity().getResumeId(), new MyWorkExprEditForm.SaveCallback() {
      @Override
      public void onSaveWorkExpr(Resume.Entry entry) {
        // The third argument to endEdit is false here and true in the delete callback.
        getActivity().endEdit(data, true, false);
      }

      @Override
      public void beforeAjax() {
        getActivity().beforeAjax();
      }

      @Override
      public void afterAjax(boolean isSuccess) {
        getActivity().afterAjax();
      }
    });
  }

  void delete() {
    // isNew serves as the stub flag, so a row that was never saved is removed without a server
    // request.
    editForm.delete(data.isNew, new MyWorkExprEditForm.DeleteCallback() {
      @Override
      public void onDeleteWorkExpr(Resume.Entry entry) {
        getActivity().endEdit(data, true, true);
      }

      @Override
      public void beforeAjax() {
        getActivity().beforeAjax();
      }

      @Override
      public void afterAjax(boolean isSuccess) {
        getActivity().afterAjax();
      }
    });
  }

  void afterViews() {
    if (isInEditMode()) {
      return;
    }
    refresh();
  }

  void enterEditMode() {
    if (getContext() instanceof MyWorkExprActivity) {
      ((MyWorkExprActivity) getContext()).applyEdit(data);
    }
  }

  public void bind(BindData data) {
    this.data = data;
    // The form edits unsaved and copies it into entry only after a successful save.
    editForm.bind(data.entry, data.unsaved);
    refresh();
  }

  private void refresh() {
    if (infoBox == null || data == null) {
      return;
    }
    // The summary texts are set only outside edit mode and read from entry, so they show the last
    // saved values, never the unsaved edits.
    if (data.isEditMode) {
      infoBox.setVisibility(View.GONE);
      editBox.setVisibility(View.VISIBLE);
    } else {
      infoBox.setVisibility(View.VISIBLE);
      editBox.setVisibility(View.GONE);
      companyNameText.setText(data.entry.getOrganization());
      timeSpanText.setText(data.entry.getStartDate() + " - " + data.entry.getEndDate());
    }
    // The disabled flag changes only these two text views; the clickable summary box is left as it
    // is.
    if (data.isDisabled) {
      companyNameText.setEnabled(false);
      timeSpanText.setEnabled(false);
    } else {
      companyNameText.setEnabled(true);
      timeSpanText.setEnabled(true);
    }
  }

  public static class BindData {
    public final Resume.Entry entry;
    public final Resume.Entry unsaved;
    public boolean isEditMode = false;
    public boolean isNew = false;
    public boolean isDisabled = false;

    public BindData(Resume.Entry entry, boolean isNew) {
      super();
      this.entry = entry;
      this.isNew = isNew;
      // A separate copy lets edits be thrown away without touching entry until a save succeeds.
      unsaved = new Resume.Entry(null);
      Resume.Entry.copy(entry, unsaved);
    }
  }
}
