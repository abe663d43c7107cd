/*
 * Fills the widget's weather row from a weather reply. It drops the reply when the activity is
 * absent or finishing, refreshes the owner's user from the shared model, and stops for an
 * anonymous user. A successful reply with code 0 then sets temperature, description and icon and
 * shows all three, or hides all three when the data is null.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.dormevio.zhiyue.android.api.model.meta.WeatherMeta;
import com.dormevio.zhiyue.android.api.model.meta.WeatherMetaData;

import java.io.IOException;

class WeatherCallback extends com.okhttplib.a.e {
  final SignTaskWidget owner;

  WeatherCallback(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(com.okhttplib.a_2 response) throws IOException {
    super.onResponse(response);
    if (owner.activity == null || owner.activity.isFinishing()) {
      return;
    }

    // keep user
    owner.user = owner.zhiyueModel.getUser();

    if (owner.user.isAnonymous()) {
      return;
    }
    if (response.aml()) {
      WeatherMeta weatherMeta = (WeatherMeta) response.getData();
      // A failed response, a null bean or a non-zero code leaves the three views in whatever state
      // they had.
      if (weatherMeta != null && weatherMeta.getCode() == 0) {
        WeatherMetaData weatherMetaData = weatherMeta.getData();
        if (weatherMetaData != null) {
          String temperature = weatherMetaData.getTemperature();
          if (!TextUtils.isEmpty(temperature)) {
            int length = temperature.length();
            // With temperature "23", length is 2 and the text is "23°C". The span from 2 to 4
            // covers just "°C" and draws it at 16 dp, since the size flag is true.
            Spannable withSpan = new SpannableString(temperature + "°C");
            withSpan.setSpan(new AbsoluteSizeSpan(16, true), length, length + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            owner.temperatureText.setText(withSpan);
          }
          owner.weatherText.setText(weatherMetaData.getWeather());
          Glide.with(owner.activity).load(weatherMetaData.getWeatherImg())
              .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(owner.weatherIcon);
          owner.temperatureText.setVisibility(View.VISIBLE);
          owner.weatherText.setVisibility(View.VISIBLE);
          owner.weatherIcon.setVisibility(View.VISIBLE);
        } else {
          owner.temperatureText.setVisibility(View.GONE);
          owner.weatherText.setVisibility(View.GONE);
          owner.weatherIcon.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public Class parserResultBean() {
    return WeatherMeta.class;
  }
}
