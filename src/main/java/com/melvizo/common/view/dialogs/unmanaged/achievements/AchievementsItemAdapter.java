package com.melvizo.common.view.dialogs.unmanaged.achievements;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.melvizo.common.vo.AchievementInfo;

import java.util.List;
import java.util.Map;

/**
 * Binds achievement entries to AchievementsItemView rows for a ListView. Each row takes its image,
 * title and description from an AchievementInfo. It looks up the user's level by the achievement
 * id in a map, defaulting to 0. The row count and row contents come from the fields set in the
 * constructor or in setNewView.
 */
public class AchievementsItemAdapter extends ArrayAdapter<AchievementInfo> {

    private Context          mContext;

    /**
     * Maps an achievement id to the level reached; may be null.
     */
    protected Map<Integer, Integer> userAchievements;
    protected List<AchievementInfo> achievementInfos;

    private class ViewHolder {

	AchievementsItemView achievementItem;
    }

    public AchievementsItemAdapter(Context context, List<AchievementInfo> achievementInfos, Map<Integer, Integer> userAchievements) {
	// Layout resource 0 is passed because getView builds its rows itself and never inflates
	// through the base class.
	super(context, 0, achievementInfos);
	mContext = context;
	this.userAchievements = userAchievements;
	this.achievementInfos = achievementInfos;
    }
    
    /**
     * Replaces only the fields read by getView and getCount; the list handed to the ArrayAdapter
     * base is unchanged.
     */
    public void setNewView(List<AchievementInfo> achievementInfos, Map<Integer, Integer> userAchievements){
	this.userAchievements = userAchievements;
	this.achievementInfos = achievementInfos;
	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
	// The count comes from this field, not from the base list, so setNewView changes the number of
	// rows.
	return achievementInfos.size();
    }

    @Override
    public View getView(int position, View item, ViewGroup parent) {
	ViewHolder holder = null;
	// A null item means there is no view to reuse, so a new row is created and its holder stored
	// as its tag. Reused rows fetch the holder back from the tag.
	if (item == null) {
	    holder = new ViewHolder();
	    holder.achievementItem = new AchievementsItemView(mContext);
	    item = holder.achievementItem;
	    item.setTag(holder);
	} 
	else {
	    holder = (ViewHolder) item.getTag();
	}

	AchievementInfo achievementInfo = achievementInfos.get(position);
	holder.achievementItem.setImageResourceId(achievementInfo.getImageId());
	holder.achievementItem.setTitle(achievementInfo.getTitle());
	holder.achievementItem.setDescription(achievementInfo.getDescription());
	// Example: with the map {7=3} and an entry of id 7, the row gets level 3. With a null map or a
	// missing id it gets 0, which AchievementsItemView shows as locked.
	if (userAchievements != null && userAchievements.containsKey(achievementInfo.getId())) {
	    holder.achievementItem.setLevel(userAchievements.get(achievementInfo.getId()));
	} else {
	    holder.achievementItem.setLevel(0);
	}
	return item;
    }
}
