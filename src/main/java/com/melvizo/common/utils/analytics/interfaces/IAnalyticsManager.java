/*
 * Single method through which callers pass an event name and its AnalyticsVO payload to an
 * analytics backend.
 */
package com.melvizo.common.utils.analytics.interfaces;

import com.melvizo.common.vo.AnalyticsVO;

public interface IAnalyticsManager {
    void trackEvent(String eventName, AnalyticsVO vo);
}
