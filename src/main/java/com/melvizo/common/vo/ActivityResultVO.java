/*
 * Carries the four onActivityResult arguments as one object, which can then be passed on as a
 * single notification body. There are no setters, so the values are fixed once constructed; only
 * data may be null. Consumers must check it before reading extras.
 */
package com.melvizo.common.vo;

import android.app.Activity;
import android.content.Intent;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The arguments of Activity.onActivityResult, carried as one value object; the Intent may be null.
 */
public class ActivityResultVO extends BaseVO {

	private Activity activity;
	private int requestCode;
	private int resultCode;
	private Intent data;

	public ActivityResultVO(Activity activity, int requestCode, int resultCode, Intent data) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	public Activity getActivity() {
		return activity;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public Intent getData() {
		return data;
	}

}
