/*
 * Handles a choice in a contact dialog. Item 0 dials the phone number when there is one, and
 * otherwise opens the contact by name. Item 1 opens the contact by name. Both items close the
 * dialog afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

class ContactDialogClickListener implements DialogInterface.OnClickListener {

    private final String phone;
    private final String name;
    private final String title;
    private final OrderItemDialogHandler parent;

    ContactDialogClickListener(OrderItemDialogHandler parent, String phone, String name, String title) {
        this.parent = parent;
        this.phone = phone;
        this.name = name;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A which value other than 0 or 1 matches no case, so nothing happens and the dialog stays
        // open.
        switch (which) {
            case 0:
                // For example, phone "123" opens "tel:123". A blank phone with a name set falls
                // back to openContact(name, title). If both are blank, the dialog only closes.
                if (StringUtils.isNotBlank(phone)) {
                    ActivityUtils.openUri(parent.holder.activity.getActivity(), "tel:" + phone);
                } else if (StringUtils.isNotBlank(name)) {
                    parent.holder.openContact(name, title);
                }
                dialog.dismiss();
                break;
            case 1:
                // A blank name makes this item only close the dialog.
                if (StringUtils.isNotBlank(name)) {
                    parent.holder.openContact(name, title);
                }
                dialog.dismiss();
                break;
        }
    }

}
