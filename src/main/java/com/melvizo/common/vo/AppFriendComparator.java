/*
 * Orders AppFriendVO values by experience or money, alone, reversed or chained. Each constant
 * compares ascending by its field; decending flips any comparator and getComparator tries several
 * in turn.
 */
package com.melvizo.common.vo;

import java.util.Comparator;

public enum AppFriendComparator implements Comparator<AppFriendVO> {

	EXP_SORT {
		@Override
		public int compare(AppFriendVO one, AppFriendVO another) {
			return Long.valueOf(one.getExp()).compareTo(another.getExp());
		}
	},
	MONEY_SORT {
		@Override
		public int compare(AppFriendVO one, AppFriendVO another) {
			return Long.valueOf(one.getMoney())
					.compareTo(another.getMoney());
		}
	};
	
	public static Comparator<AppFriendVO> decending(final Comparator<AppFriendVO> other) {
        return new Comparator<AppFriendVO>() {
        	@Override
            public int compare(final AppFriendVO one, final AppFriendVO another ) {
                // Negating the result turns ascending into descending order, e.g. exp 5 against 9
                // gives -1 from EXP_SORT and 1 here.
                return -1 * other.compare(one, another);
            }
        };
    }
	
	public static Comparator<AppFriendVO> getComparator(final AppFriendComparator... multipleOptions) {
        return new Comparator<AppFriendVO>() {
        	@Override
            public int compare(final AppFriendVO one, final AppFriendVO another) {
                // The first option that tells the two apart decides; with no options, or all ties,
                // the friends count as equal.
                for (AppFriendComparator option : multipleOptions) {
                    int result = option.compare(one, another);
                    if (result != 0) {
                        return result;
                    }
                }
                return 0;
            }
        };
    }
	
}
