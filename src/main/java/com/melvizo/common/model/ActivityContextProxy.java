/*
 * Holds the ActivityContextVO passed at construction as its proxy data and returns it, cast, from
 * getActivityContext.
 */
package com.melvizo.common.model;

import com.melvizo.common.model.base.BaseProxy;
import com.melvizo.common.vo.ActivityContextVO;

public class ActivityContextProxy extends BaseProxy {
	private static final String TAG = ActivityContextProxy.class.getSimpleName();
	
	public ActivityContextProxy(String proxyName, ActivityContextVO data) {
		super(proxyName, data);
	}
	
	public ActivityContextVO getActivityContext() {
    	return (ActivityContextVO)getData();
    }
}
