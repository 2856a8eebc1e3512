package com.quavaria.app.dao;

/**
 * Holder of app-wide constants, made once by AppDatas.init and reached through
 * AppDatas.Constants(). No constant is read through it yet.
 */
public class AppConstants {
}
