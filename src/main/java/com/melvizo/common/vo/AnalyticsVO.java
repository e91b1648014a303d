/*
 * Collects analytics parameters as key-value pairs through a Builder and reads them back with
 * typed getters. Instances come only from Builder.build; the no-argument constructor reports an
 * error through ErrorUtils.
 */
package com.melvizo.common.vo;

import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.vo.base.BaseVO;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsVO extends BaseVO {

	private static final String TAG = "AnalyticsVO";

	private Map<String, Object> params = new HashMap<>();

	public static class Builder {
		private final Map<String, Object> builderParams = new HashMap<>();

		public Builder set(String key, Object value) {
			builderParams.put(key, value);
			return this;
		}

		public Builder setSource(Object source) {
			return set("source", source);
		}

		public AnalyticsVO build() {
			return new AnalyticsVO(this);
		}

	}

	private AnalyticsVO() {
		ErrorUtils.throwException(TAG, "wrong initialization");
	}

	/**
	 * The built object keeps the builder's own map, so set calls made on the same builder after
	 * build also change this object.
	 */
	private AnalyticsVO(Builder builder) {
		this.params = builder.builderParams;
	}

	/**
	 * A missing key gives null without a type check. The
	 * check passes when the stored class is clss or a superclass of it.
	 */
	private <T> T get(String key, Class<T> clss) {
		Object obj = params.get(key);
		if (obj == null) {
			return null;
		}
		if (!obj.getClass().isAssignableFrom(clss)) {
			ErrorUtils.throwException(TAG, "value for " + key + " is not "
					+ clss.getSimpleName());
		}
		return (T) obj;
	}

	public String getString(String key) {
		return get(key, String.class);
	}

	public Long getLong(String key) {
		return get(key, Long.class);
	}

	public Integer getInteger(String key) {
		return get(key, Integer.class);
	}

	/**
	 * Reads the key that Builder.setSource writes; null when no source was set.
	 */
	public String getSource() {
		return getString("source");
	}
}
