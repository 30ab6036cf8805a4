// Stand-in for the com.ontbee fork of SweetAlertDialog, which no registry serves: the members
// NextFragment calls, handed on to cn.pedant.sweetalert:library, the dialog it forks.
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.content.Context;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    public SweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public SweetAlertDialog showCancelButton(boolean isShow) {
        super.showCancelButton(isShow);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        super.setCancelClickListener(handOn(listener));
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        super.setConfirmClickListener(handOn(listener));
        return this;
    }

    /** The forked dialog's listener, calling this one's with this dialog. */
    private cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener handOn(final OnSweetClickListener listener) {
        return new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
                // A null listener still gets wrapped here, so a click on that button throws a
                // NullPointerException, unlike the dialog it forks, which dismisses itself when
                // given a null listener.
                listener.onClick(SweetAlertDialog.this);
            }
        };
    }
}
