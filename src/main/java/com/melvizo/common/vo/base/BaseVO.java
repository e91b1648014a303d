/*
 * Gives subclasses a default toString that formats the object with PrettyPrintUtil.formatJson.
 */
package com.melvizo.common.vo.base;

import com.melvizo.common.utils.PrettyPrintUtil;

public abstract class BaseVO {

    @Override
    public String toString() {
        return PrettyPrintUtil.formatJson(this);
    }
}
