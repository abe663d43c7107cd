/*
 * Reads the main-area flag from a successful raw JSON response and stores it on the widget's
 * shared model. The data object is consulted only when the top-level result is 0.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class MainAreaResponseCallback extends com.okhttplib.a.e {
  final SignTaskWidget owner;

  MainAreaResponseCallback(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(com.okhttplib.a_2 response) throws IOException {
    super.onResponse(response);
    if (response.aml()) {
      try {
        JSONObject jsonObject =
            NBSJSONObjectInstrumentation.init(response.amm());
        if (null != jsonObject) {
          if (0 == jsonObject.optInt("result")) {
            JSONObject data = jsonObject.getJSONObject("data");
            if (null != data) {
              // Exactly 1 sets the flag true; any other value sets it false, including an absent
              // key, which optInt reads as 0.
              if (1 == data.optInt("mainArea")) {
                owner.zhiyueModel.setMainArea(true);
              } else {
                owner.zhiyueModel.setMainArea(false);
              }
            }
          }
        }
      } catch (JSONException e) {
        // getJSONObject throws when "data" is missing or is not an object. The stack trace is then
        // printed and the model keeps its previous flag.
        e.printStackTrace();
      }
    }
  }
}
