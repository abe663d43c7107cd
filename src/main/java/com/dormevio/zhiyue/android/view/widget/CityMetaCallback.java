/*
 * Handles the city lookup reply for the owning sign-task widget. After the base callback runs and
 * the response reports success, the parsed bean's name fills the city label and the city view is
 * hidden.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaGetBean;

import java.io.IOException;

class CityMetaCallback extends com.okhttplib.a.e {
  final SignTaskWidget owner;

  CityMetaCallback(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(com.okhttplib.a_2 response) throws IOException {
    super.onResponse(response);
    if (response.aml()) {
      CityMetaGetBean metaBean = (CityMetaGetBean) response.getData();
      // The code field is a string, so success is a text match against "0". Any other code, or a
      // null bean or data, leaves both views as they were.
      if (metaBean != null && "0".equals(metaBean.getCode())) {
        CityMetaBeanDataItem metaGetData = metaBean.getData();
        if (metaGetData != null) {
          owner.cityNameText.setText(metaGetData.getName());
          owner.cityView.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public Class parserResultBean() {
    return CityMetaGetBean.class;
  }
}
