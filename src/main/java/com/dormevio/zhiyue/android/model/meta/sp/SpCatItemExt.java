package com.dormevio.zhiyue.android.model.meta.sp;

/** A sub-category, listed under its top-level category. */
public class SpCatItemExt extends SpCatItem {
}
