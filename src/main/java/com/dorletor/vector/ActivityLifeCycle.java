/*
 * Has no create or destroy callback.
 */
package com.dorletor.vector;

import android.content.Intent;

/**
 * The parts of the activity's lifecycle that the activity forwards to its helpers.
 */
public interface ActivityLifeCycle {

	void resume();

	void activityResult(int requestCode, int resultCode, Intent data);

	void pause();
}
