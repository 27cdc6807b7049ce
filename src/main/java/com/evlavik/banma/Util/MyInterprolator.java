/*
 * Parabolic timing curve: 1 at both ends, 0.5 at midpoint.
 */
package com.evlavik.banma.Util;

import android.view.animation.Interpolator;

public class MyInterprolator implements Interpolator{

	@Override
	public float getInterpolation(float input) {
		return 2*input*input-2*input+1;
	}

}
