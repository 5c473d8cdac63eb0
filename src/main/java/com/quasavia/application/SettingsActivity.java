package com.quasavia.application;

/**
 * The launcher activity and the live wallpaper's settings activity.
 */
public class SettingsActivity extends SettingsActivityDefinition {
}
