/*
 * Network callback for the sign-task widget that passes each response to the base class and does
 * nothing more with it. The base class also picks the result bean type.
 */
package com.dormevio.zhiyue.android.view.widget;

import java.io.IOException;

class EmptyResponseCallback extends com.okhttplib.a.e {
  final SignTaskWidget owner;

  EmptyResponseCallback(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(com.okhttplib.a_2 response) throws IOException {
    super.onResponse(response);
    if (response.aml()) {
    }
  }

  @Override
  public Class parserResultBean() {
    return super.parserResultBean();
  }
}
