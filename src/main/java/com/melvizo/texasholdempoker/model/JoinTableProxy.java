/*
 * Typed wrapper around the base proxy's data slot; table-join parameters are stored through
 * setData and read back as a JoinTableVO.
 */
package com.melvizo.texasholdempoker.model;

import com.melvizo.texasholdempoker.model.base.PokerBaseProxy;
import com.melvizo.texasholdempoker.view.mediators.mainlobby.JoinTableVO;

public class JoinTableProxy extends PokerBaseProxy {
	
	public JoinTableProxy(String proxyName) {
		super(proxyName);
	}
	
	public void setData(JoinTableVO data) {
		super.setData(data);
	}
	
	public JoinTableVO getJoinTableData() {
		return (JoinTableVO)getData();
	}

}
