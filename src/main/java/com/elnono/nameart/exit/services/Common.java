package com.elnono.nameart.exit.services;

import java.util.ArrayList;

/** Package names of the publisher's other apps, listed by SettingActivity; empty at start. */
public class Common {
    public static ArrayList<String> allAppsArrayList = new ArrayList<>();
    public static ArrayList<String> withBannersArrayList = new ArrayList<>();
    public static ArrayList<String> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<String> withoutBannersArrayList = new ArrayList<>();
}
