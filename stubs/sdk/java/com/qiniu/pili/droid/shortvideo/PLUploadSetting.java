package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu short-video SDK's upload settings: the defaults. */
public class PLUploadSetting {
}
