/*
 * Holds a game room's index and texture paths, with equality and hashing decided by concrete class
 * and index only, so textures never affect equals. Subclasses implement isShouldBeSelected to
 * judge a money amount.
 */
package com.melvizo.common.vo.base;

import com.melvizo.common.utils.StringArrayUtil;

import org.apache.commons.lang3.ArrayUtils;

public abstract class BaseGameRoomConfigVO extends BaseVO {
    private final int index;
    private final String[] roomTexturePaths;

    public BaseGameRoomConfigVO(int index, String... texturesPaths) {
        this.index = index;
        this.roomTexturePaths = StringArrayUtil.concatIgnoreEmpty(new String[]{}, texturesPaths);
    }

    public int getIndex() {
        return index;
    }

    public String[] getTexturesPaths() {
        boolean isEmpty = ArrayUtils.isEmpty(roomTexturePaths);
        // ArrayUtils.isEmpty is true for null or length zero, and then a new empty array is
        // returned; otherwise callers get the stored array itself, not a copy.
        return isEmpty ? new String[] {} : roomTexturePaths;
    }

    public abstract boolean isShouldBeSelected(long money);

    @Override
    public boolean equals(Object o) {
        boolean result = true;

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BaseGameRoomConfigVO that = (BaseGameRoomConfigVO) o;

        if (index != that.index) {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return 31 * getClass().hashCode() + index;
    }
}
