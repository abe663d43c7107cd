package com.dormevio.zhiyue.android.event;

/** Posted on the EventBus once a user has signed in. */
public class UserLoginEvent {
}
