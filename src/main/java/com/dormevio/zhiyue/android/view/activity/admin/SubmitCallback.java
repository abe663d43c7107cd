package com.dormevio.zhiyue.android.view.activity.admin;

/** Publishes the post once it may be submitted. */
class SubmitCallback {
    final SecondHandSaleTougaoFragment fragment;

    SubmitCallback(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called at once when the user is signed in, or after a successful login.
     */
    void onSubmit() {
        fragment.publish();
    }
}
