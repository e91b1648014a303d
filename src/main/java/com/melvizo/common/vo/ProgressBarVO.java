/*
 * Tracks an experience bar between two level thresholds taken from ExperienceLevelConverter.
 * initExpBar must run first to set the level, the thresholds and the bar values. For each later
 * total, isNextLevel checks whether the upper threshold has been reached, updateNextLevel moves
 * the thresholds when it has, and updateExpBar moves the bar and records the gain since the
 * previous total.
 */
package com.melvizo.common.vo;

import com.melvizo.common.utils.ExperienceLevelConverter;

public class ProgressBarVO {
	
	private int level;
	
	private long currExp;
	private long savedExp;
	
	private long minExp;
	private long maxExp;
	
	private int currentBar;

	private int maxBar;
	
	public void initExpBar(long userTotalExp){
		
		level = ExperienceLevelConverter.experience2level(userTotalExp);
        
		currExp = userTotalExp;
		savedExp = userTotalExp;
		
		minExp = ExperienceLevelConverter.level2experience(level);
        maxExp = ExperienceLevelConverter.level2experience(level + 1);
        
        maxBar = (int) (maxExp - minExp);
        currentBar = (int) (userTotalExp - minExp);
		
	}
	
	
	public boolean isNextLevel(long totalExpFroNews){
		return totalExpFroNews >= maxExp;
	}
	
	
	public int updateNextLevel(long totalExpFromNews){
		// Steps up past every level whose start is at most the new total, then backs off by one,
		// so level ends as the highest such level. If the total is still below the next threshold,
		// the loop never runs and level returns to its old value.
		level++;
		while (ExperienceLevelConverter.level2experience(level) <= totalExpFromNews){
			level++;
		}
	    level--;
		
	    minExp = ExperienceLevelConverter.level2experience(level);
        maxExp = ExperienceLevelConverter.level2experience(level + 1);
        
        maxBar = (int) (maxExp - minExp);
        
        return level;
	}
	
	public void updateExpBar(long totalExpFromNews){
		currentBar = (int) (totalExpFromNews - minExp);
		savedExp = currExp;
		currExp = totalExpFromNews;
	}
	
	public int getCurrentBarExp(){
		return currentBar;
	}
	
	public int getGainedExp(){
		return (int) (currExp - savedExp);
	}
	
	public long getCurrentExperience(){
		return currExp - minExp;
	}
	
	public long getNextLevelExperience(){
		return maxExp - minExp;
	}
	
	public long getCurrExp(){
		return currExp;
	}
	
	public long getMaxExp(){
		return maxExp;
	}
	
	public int getMaxBar(){
		return maxBar;
	}
	
}
