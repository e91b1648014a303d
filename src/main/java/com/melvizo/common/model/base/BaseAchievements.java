/*
 * Loads achievement entries from an XML asset on construction and keeps them in an AchievementsVO
 * as the proxy's data. The constructor parses the document at the asset path a subclass supplies
 * and stores a fresh VO. It then walks each ROW element, turns its fields into an AchievementInfo
 * and adds that to the VO. getAchievements casts the stored data back.
 */
package com.melvizo.common.model.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.XMLParser;
import com.melvizo.common.vo.AchievementInfo;
import com.melvizo.common.vo.AchievementsVO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * This holds the achievements of the game
 * 
 */
public abstract class BaseAchievements extends CommonBaseProxy {
	private static final String KEY_GAME_NAME = "GameName";
	private static final String KEY_ICON_URL = "IconURL";
	private static final String KEY_HOW_TO = "HowTo";
	private static final String KEY_DESC = "Description";
	private static final String KEY_ACH_ID = "AchId";
	private static final String KEY_ITEM = "ROW";

	private final static String TAG = "BaseAchievements";

	private Resources resources;

	private static final String LOGO_PATH = "achievements/logos/";

	public BaseAchievements(String pxyName, Activity act) {
		super(pxyName);
		// load the achievements data from XML and instantiate the data object
		resources = act.getResources();
		XMLParser xmlManager = new XMLParser();
		Document doc = xmlManager.getDomElementFromAssets(resources,
				getAchievementDirectory());
		// The VO must be stored before the loop below, since each entry is added through
		// getAchievements(), which reads the stored data.
		setData(createAchievementsVO());

		getAchievementInfosFromDocument(doc, xmlManager, act);

	}

	/**
	 * The constructor calls this, so an override runs before the subclass's own fields are
	 * initialised.
	 */
	public AchievementsVO createAchievementsVO() {
		return new AchievementsVO();
	}

	private void getAchievementInfosFromDocument(Document doc,
			XMLParser xmlManager, Activity act) {
		NodeList nl = doc.getElementsByTagName(KEY_ITEM);

		Context mContext = act.getApplicationContext();
		// looping through all <ROW> nodes
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			// Integer.parseInt throws if the AchId text is not an integer, which aborts
			// construction.
			int achId = Integer.parseInt(xmlManager.getValue(e, KEY_ACH_ID));
			String desc = xmlManager.getValue(e, KEY_DESC);
			String howTo = xmlManager.getValue(e, KEY_HOW_TO);
			String imageUrl = xmlManager.getValue(e, KEY_ICON_URL);
			String gameName = xmlManager.getValue(e, KEY_GAME_NAME);
			// The icon name is used twice: resolved here to a drawable id, and kept on the entry
			// as its image URL.
			int resourceId = ResourceUtil.getDrawable(mContext, imageUrl);

			AchievementInfo inf = new AchievementInfo(achId, desc, howTo,
					resourceId, gameName);
			inf.setImageUrl(imageUrl);
			getAchievements().addAchievement(inf);
		}
	}

	/**
	 * Read during construction, so an implementation must not rely on subclass fields.
	 */
	protected abstract String getAchievementDirectory();

	// -------------------------------------------
	// getter - getAchievements
	// -------------------------------------------
	public AchievementsVO getAchievements() {
		return (AchievementsVO) getData();
	}

}
