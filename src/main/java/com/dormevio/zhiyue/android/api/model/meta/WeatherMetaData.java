package com.dormevio.zhiyue.android.api.model.meta;

/** The weather where the user is: the temperature in °C, its words and its icon. */
public class WeatherMetaData {
    /**
     * This is text, not a number, shown as sent. Parse it before comparing temperatures.
     */
    private String temperature;
    private String weather;
    private String weatherImg;

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getWeatherImg() {
        return weatherImg;
    }
}
