package com.br.galrorex.mondaine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.br.galrorex.mondaine";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 267;
  public static final String VERSION_NAME = "1.6.12";
  public static final String WEATHER_API = "https://api.openweathermap.org/data/2.5/";
  public static final String WEATHER_APP_ID = "YOUR_OPENWEATHERMAP_APP_ID";
}
