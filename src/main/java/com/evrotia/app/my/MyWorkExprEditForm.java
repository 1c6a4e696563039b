/*
 * Edits one work-experience entry through a working copy (unsaved) and copies it into the caller's
 * entry (data) only after the server accepts a save. The text-change hooks write each field into
 * unsaved, and refresh pushes unsaved back into the text views, so bind must supply unsaved before
 * any hook fires. save validates the fields and posts either an insert or an update, while delete
 * asks for confirmation and then either reports the removal at once or posts a delete request.
 * Both requests share isBusy, so a new save or delete is ignored between beforeAjax and afterAjax
 * of the running one.
 */
package com.evrotia.app.my;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.generic.AjaxListener;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.entities.Resume;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.TextViewValidator;
import com.evrotia.app.widgets.wheel.YearMonthWheelView;
import com.evrotia.app.widgets.wheel.YearMonthWheelView_;

import org.json.JSONObject;

public class MyWorkExprEditForm extends FrameLayout {
  TextView companyNameText;
  TextView titleNameText;
  TextView startDateText;
  TextView endDateText;
  TextView responsibilityText;

  /**
   * The entry owned by the caller; it changes only by the copy after a successful save.
   */
  private Resume.Entry data;
  /**
   * The working copy that the form edits; a failed or abandoned save leaves its changes here and
   * not in data.
   */
  private Resume.Entry unsaved;
  private boolean isBusy = false;

  public MyWorkExprEditForm(Context context) {
    super(context);
  }

  public MyWorkExprEditForm(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyWorkExprEditForm(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  void afterViews() {
    if (isInEditMode()) {
      return;
    }
    // Date fields open a year/month wheel dialog on touch instead of the keyboard
    startDateText.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN opens the picker and returns true to consume the touch; other actions
        // return false. Each press builds a fresh wheel, seeded from the field's current text.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          final YearMonthWheelView view = YearMonthWheelView_.build(getContext());
          view.setText(startDateText.getText());
          SimpleDialog dialog = new SimpleDialog(getContext());
          dialog.setTitleText("请开始时间");
          dialog.setContentView(view, getResources().getDimensionPixelSize(2131361815));
          dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
            @Override
            protected void onAccept() {
              view.applyToTextView(startDateText, false);
            }
          });
          dialog.show();
          return true;
        }
        return false;
      }
    });
    endDateText.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          final YearMonthWheelView view = YearMonthWheelView_.build(getContext());
          view.setText(endDateText.getText());
          SimpleDialog dialog = new SimpleDialog(getContext());
          dialog.setTitleText("请结束时间");
          dialog.setContentView(view, getResources().getDimensionPixelSize(2131361815));
          dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
            @Override
            protected void onAccept() {
              view.applyToTextView(endDateText, true);
            }
          });
          dialog.show();
          return true;
        }
        return false;
      }
    });
    // Called last so that values passed to bind before the views existed are shown now.
    refresh();
  }

  public void bind(Resume.Entry data, Resume.Entry unsaved) {
    this.data = data;
    this.unsaved = unsaved;
    refresh();
  }

  public void refresh() {
    // Returns if either the views or the bound data is not there yet; whichever of afterViews and
    // bind comes second fills the fields.
    if (companyNameText == null || unsaved == null) {
      return;
    }
    companyNameText.setText(unsaved.getOrganization());
    titleNameText.setText(unsaved.getSpecialty());
    startDateText.setText(unsaved.getStartDate());
    endDateText.setText(unsaved.getEndDate());
    responsibilityText.setText(unsaved.getDesc());
  }

  void onCompanyNameTextChanged() {
    unsaved.setOrganization(this.companyNameText.getText().toString());
  }

  void onTitleNameTextChanged() {
    unsaved.setSpecialty(this.titleNameText.getText().toString());
  }

  void onStartDateTextChanged() {
    unsaved.setStartDate(this.startDateText.getText().toString());
  }

  void onEndDateTextChanged() {
    unsaved.setEndDate(this.endDateText.getText().toString());
  }

  void onResponsibilityTextChanged() {
    unsaved.setDesc(this.responsibilityText.getText().toString());
  }

  public void save(String resumeId, final SaveCallback callback) {
    // Validation runs in a fixed order and stops at the first failed check, returning without a
    // request or any callback.
    if (isBusy) {
      return;
    }
    // Company name must be 2 to 50 and title 2 to 25 in the validator's length measure; both dates
    // must be non-empty and form a valid period; responsibility must be 10 to 2000.
    if (!TextViewValidator.isChineseLengthBetween(companyNameText, 2, 50)) {
      return;
    }
    if (!TextViewValidator.isChineseLengthBetween(titleNameText, 2, 25)) {
      return;
    }
    if (!TextViewValidator.notEmpty(startDateText)) {
      return;
    }
    if (!TextViewValidator.notEmpty(endDateText)) {
      return;
    }
    if (!TextViewValidator.isDatePeriod(startDateText, endDateText)) {
      return;
    }
    if (!TextViewValidator.isChineseLengthBetween(responsibilityText, 10, 2000)) {
      return;
    }

    AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
    // TextUtils.isEmpty treats both null and "" as empty, so an entry without an id is sent with
    // resume_id as an insert, and any other entry is sent with its own id as an update.
    boolean isInsertMode = TextUtils.isEmpty(unsaved.getId());
    if (isInsertMode) {
      body.put("resume_id", resumeId);
    } else {
      body.put("id", unsaved.getId());
    }
    // Values come from unsaved rather than from the views; the change hooks keep the two in step.
    // Each value is trimmed, so "  Acme " is sent as "Acme".
    body.put("company_name", unsaved.getOrganization().toString().trim());
    body.put("title_name", unsaved.getSpecialty().toString().trim());
    body.put("start_date", unsaved.getStartDate().toString().trim());
    body.put("end_date", unsaved.getEndDate().toString().trim());
    body.put("responsibility", unsaved.getDesc().toString().trim());

    AjaxLoader.from(getContext()).post(getContext(), Urls.saveWorkExpr(), body, new AjaxLoader.Callback() {
      @Override
      public void onAjaxSuccess(JSONObject response) {
        NetworkAccessor.showMessage(getContext(), "保存成功");
        // Storing the returned id makes the next save an update. optString returns "" when "id" is
        // absent, and a later save would then be sent as an insert again.
        unsaved.setId(response.optString("id"));
        // The copy into data happens only here, so a failed request never alters the caller's
        // entry.
        Resume.Entry.copy(unsaved, data);
        callback.onSaveWorkExpr(data);
      }

      @Override
      public void onAjaxFailure(int errorCode, JSONObject response, String message) {
        NetworkAccessor.showMessage(getContext(), "保存失败:" + errorCode);
      }

      @Override
      public void beforeAjax() {
        isBusy = true;
        callback.beforeAjax();
      }

      @Override
      public void afterAjax(AjaxLoader.AjaxTask task) {
        isBusy = false;
        // The caller receives true only when the task did not fail.
        callback.afterAjax(!task.isFailure());
      }
    });
  }

  /**
   * isStub marks an entry that has no server record, so confirming removes it without a request.
   */
  public void delete(final boolean isStub, final DeleteCallback callback) {
    if (isBusy) {
      return;
    }
    SimpleDialog dialog = new SimpleDialog(getContext());
    dialog.setContentTextCenter("确认删除工作经历？");
    dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
      @Override
      protected void onAccept() {
        // Entries not yet stored on the server are removed without a request
        if (isStub) {
          callback.onDeleteWorkExpr(data);
        } else {
          doDelete(callback);
        }
      }
    });
    dialog.show();
  }

  private void doDelete(final DeleteCallback callback) {
    // Checked again because the confirmation can be accepted after another request has started.
    if (isBusy) {
      return;
    }
    AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
    // The id comes from unsaved, which holds any id assigned by an earlier save in this form.
    body.put("id", unsaved.getId());

    AjaxLoader.from(getContext()).post(getContext(), Urls.deleteWorkExpr(), body, new AjaxLoader.Callback() {
      @Override
      public void onAjaxSuccess(JSONObject response) {
        callback.onDeleteWorkExpr(data);
      }

      @Override
      public void onAjaxFailure(int errorCode, JSONObject response, String message) {
        NetworkAccessor.showMessage(getContext(), "删除失败:" + errorCode);
      }

      @Override
      public void beforeAjax() {
        isBusy = true;
        callback.beforeAjax();
      }

      @Override
      public void afterAjax(AjaxLoader.AjaxTask task) {
        isBusy = false;
        callback.afterAjax(!task.isFailure());
      }
    });
  }

  /**
   * Extends AjaxListener, so the caller also receives the request start and end that save passes
   * through.
   */
  public static interface SaveCallback extends AjaxListener {
    public void onSaveWorkExpr(Resume.Entry entry);
  }

  public static interface DeleteCallback extends AjaxListener {
    public void onDeleteWorkExpr(Resume.Entry entry);
  }
}
