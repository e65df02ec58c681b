/*
 * Serializable corporation profile, built either from separate values or from a server
 * SCESecureCorpGetInfo reply. The second constructor copies the reply's fields, fills both
 * adminUid and ownerUID from applyUId, sets joinType to 0, and takes the address and website from
 * the extern info entries.
 */
package ralmevel.model.data;

import com.tencent.esecureshark.MESecure.SCESecureCorpGetInfo;
import com.tencent.esecureshark.MESecure.SC_CorpExternInfo;

import java.io.Serializable;
import java.util.ArrayList;


@SuppressWarnings("serial")
public class CorpInfo implements Serializable {

	public int corpId;

	public String corpName;
	
	public String desc;

	public int adminUid;

	public String adminName;

	public String adminTelephone;
	
	public int ownerUID;

	public int joinType = 0;
	
	public int joinOption = 3;
	
	public boolean isAllowWifiJoin = false;
	
	public String mail;
	
	public String address;
	
	public String website;

	public CorpInfo(int corpId, String corpName, int adminUid,
			String adminName, String adminTelephone, int joinType,int joinOption,boolean isAllowWifiJoin) {
		super();
		this.corpId = corpId;
		this.corpName = corpName;
		this.adminUid = adminUid;
		this.adminName = adminName;
		this.adminTelephone = adminTelephone;
		this.joinType = joinType;
		this.joinOption = joinOption;
		this.isAllowWifiJoin = isAllowWifiJoin;
	}
	
	/**
	 * desc, mail, address and website are set only here; the first constructor leaves them null
	 * and ownerUID at 0.
	 */
	public CorpInfo(int corpId,SCESecureCorpGetInfo _corpInfo){
		super();
		this.corpId  = corpId;
		this.corpName = _corpInfo.fullname;
		this.desc = _corpInfo.desc;
		this.adminUid = _corpInfo.applyUId;
		this.adminName = _corpInfo.ownerName;
		this.adminTelephone = _corpInfo.ownerMobile;
		this.joinType = 0;
		this.joinOption = _corpInfo.joinOption;
		this.isAllowWifiJoin = _corpInfo.findNearby;
		this.mail = _corpInfo.mail;
		this.ownerUID = _corpInfo.applyUId;
		// A null externInfo leaves address and website null.
		if(_corpInfo.externInfo != null){
			// infoId 1 is the address, 2 the website; only active entries count
			for(SC_CorpExternInfo info : (ArrayList<SC_CorpExternInfo>) _corpInfo.externInfo){
				// If several active entries share an infoId, the last one in the list wins.
				if(info.infoId == 1 && info.infoStatus == 1){
					this.address = info.content;
				}else if(info.infoId == 2 && info.infoStatus == 1){
					this.website = info.content;
				}
			}
		}
	
	}
}
