/*
 * Reuses SaleDialogDismissListener unchanged: closing the dialog either way sets RESULT_OK and
 * finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

/** As SaleDialogDismissListener. */
class VipDialogCancelListener extends SaleDialogDismissListener {
    VipDialogCancelListener(SecondHandSaleTougaoFragment fragment) {
        super(fragment);
    }
}
