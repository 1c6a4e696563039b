/*
 * One click handler shared by the photo-choice dialog's buttons, switching on the view id. It
 * starts camera capture, opens the gallery picker, cancels, or requests deletion, and dismisses
 * the owning PayrollSelectDialog in each case.
 */
package com.evrotia.app.ui.dialog;

import android.net.Uri;
import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.DeviceUtils;

class PayrollSelectClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Any id not listed here falls through and nothing happens.
        switch (v.getId()) {
            case R.id.photo:
                // With no listener, a null output Uri is passed to image capture.
                Uri fileUri = owner.listener == null ? null : owner.listener.getPhotoUri();
                DeviceUtils.startImageCapture(owner.activity, fileUri);
                owner.dismiss();
                break;
            case R.id.gallery:
                DeviceUtils.pickImage(owner.activity);
                owner.dismiss();
                break;
            case R.id.cancel:
                owner.dismiss();
                break;
            case R.id.delete:
                owner.dismiss();
                owner.listener.onDeletePhoto();
                break;

        }
    }

    final PayrollSelectDialog owner;

    PayrollSelectClickListener(PayrollSelectDialog payrollselectdialog) {
        owner = payrollselectdialog;
    }
}
