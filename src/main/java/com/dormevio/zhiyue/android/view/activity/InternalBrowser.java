package com.dormevio.zhiyue.android.view.activity;

/** The in-app browser: it shows the page of the intent's "url" extra. */
public class InternalBrowser extends FrameActivity {
}
