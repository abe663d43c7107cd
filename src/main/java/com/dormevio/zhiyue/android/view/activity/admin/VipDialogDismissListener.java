/*
 * Reuses SaleDialogDismissListener unchanged: closing the dialog either way sets RESULT_OK and
 * finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

/** As SaleDialogDismissListener. */
class VipDialogDismissListener extends SaleDialogDismissListener {
    VipDialogDismissListener(SecondHandSaleTougaoFragment fragment) {
        super(fragment);
    }
}
