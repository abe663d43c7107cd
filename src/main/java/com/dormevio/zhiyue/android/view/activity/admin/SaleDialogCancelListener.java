/*
 * Reuses SaleDialogDismissListener unchanged: dismissing or cancelling the dialog sets RESULT_OK
 * and finishes the fragment's activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

/** As SaleDialogDismissListener. */
class SaleDialogCancelListener extends SaleDialogDismissListener {
    SaleDialogCancelListener(SecondHandSaleTougaoFragment fragment) {
        super(fragment);
    }
}
