/*
 * Wraps the status map sent at the end of a challenge, keyed by integer id like the cid that
 * ChallengeDialogData.setChallengeStatus looks up; the map is stored and returned as given.
 */
package com.melvizo.common.vo.sfs.challenges;

import com.melvizo.common.vo.base.BaseVO;

import java.util.Map;

public class ChallengeEndData extends BaseVO {
	private Map<Integer, ChallengeStatus> ChallengeStatusArray;
	
	public ChallengeEndData(Map<Integer, ChallengeStatus> ChallengeStatusArray) {
		this.ChallengeStatusArray = ChallengeStatusArray;
	}
	
	public Map<Integer, ChallengeStatus> getAchievementMap() {
		return ChallengeStatusArray;
	}
}
