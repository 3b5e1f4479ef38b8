/*
 * Measures time spent in report screens: onResume stamps the clock, and onPause adds the span
 * since then to a static total and logs it in whole seconds.
 */
package com.zenlara.mentor.dvcr.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;

import org.apache.log4j.Logger;

public abstract class BaseDamageReportActivity extends EdBaseActivity {
	long deltaTime;
	/**
	 * Static, so one total is shared by every subclass and instance in the process; nothing here
	 * resets it.
	 */
	static long timeSpentInReportScreen;

	private static final Logger logger = Logger.getLogger(BaseDamageReportActivity.class.getSimpleName());

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	@Override
	public void onResume() {
		super.onResume();
		deltaTime = System.currentTimeMillis();
		logger.info("In class:" + this.getClass().getSimpleName() + ", onResume total Time:" + timeSpentInReportScreen / 1000);
	}

	@Override
	public void onPause() {
		super.onPause();
		this.updateTotalTime();
		logger.info("In class:" + this.getClass().getSimpleName() + ", onPause total Time:" + timeSpentInReportScreen / 1000 + ",End time:" + deltaTime);
	}

	protected void updateTotalTime() {
		// Example: resumed at 1000 ms and paused at 4000 ms adds 3000; deltaTime then restarts at
		// now, so another call counts only new time.
		deltaTime = System.currentTimeMillis() - deltaTime;
		timeSpentInReportScreen = deltaTime + timeSpentInReportScreen;
		deltaTime = System.currentTimeMillis();
	}
}
