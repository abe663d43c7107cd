/*
 * Carries a post's contact details, readable only through getters.
 */
package com.dormevio.zhiyue.android.model.meta.user;

/** Who to contact about a post. */
public class Contact {
    /**
     * Package-private with no setters, so only code in this package or reflection fills these
     * fields.
     */
    String name;
    String address;
    String phone;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
