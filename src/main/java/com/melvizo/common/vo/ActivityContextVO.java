/*
 * Bundles an Android Activity with a Bundle so both can be passed on as one value; both references
 * are fixed at construction.
 */
package com.melvizo.common.vo;

import android.app.Activity;
import android.os.Bundle;

import com.melvizo.common.vo.base.BaseVO;

public class ActivityContextVO extends BaseVO {
	
	private Activity activity;
	private Bundle bundle;

	public ActivityContextVO (Activity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	public Activity getActivity() {
		return activity;
	}



	public Bundle getBundle() {
		return bundle;
	}

}
