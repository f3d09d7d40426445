/*
 * Creates one Settings from saved preferences when the process starts; each onCreate call replaces
 * it with a freshly loaded one.
 */
package com.simple.calculator;

import android.app.Application;

import app.keypad.Settings;

/**
 * Holds the one Settings of the app, loaded from the saved preferences at start.
 */
public class App extends Application
{
	public Settings settings;

	@Override
	public void onCreate()
	{
		super.onCreate();
		settings = new Settings(this);
	}
}
