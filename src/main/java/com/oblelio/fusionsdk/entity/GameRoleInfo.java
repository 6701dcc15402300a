/*
 * Mutable record of a player's role as reported to the SDK: identity, level, server, family,
 * currency and free-form fields. It also holds a dataType saying which event the report describes.
 * The COMMIT_ constants 0 to 5 name the event kinds, and setDataType stores any int without
 * checking it against them. Every field starts with a non-null default (strings, numbers, an empty
 * JSONArray), so getters return non-null values until a setter stores null.
 */
package com.oblelio.fusionsdk.entity;

import org.json.JSONArray;

public class GameRoleInfo {
		public static final int COMMIT_SELECT_SERVER = 0; // 选择/切换服务器
		public static final int COMMIT_CREATE_ROLE = 1;   // 创建角色
		public static final int COMMIT_LEVEL_UP = 2;      // 角色升级
		public static final int COMMIT_LOGIN = 3;         // 角色登录
		public static final int COMMIT_LOGOUT = 4;        // 角色退出
		public static final int COMMIT_REGISTER = 5;      // 注册
	
		private String roleId = "";      //游戏角色id
	    private String roleName = "";    //游戏角色名称
	    private int roleLevel = 1;       //游戏角色等级
	    private int vipLevel = 0;        //游戏当前用户vip等级
	    private String familyName = "";  //游戏角色社区名称
	    /**
	     * Kept as text, so no numeric parsing or range check happens in this class.
	     */
	    private String coinNum = "0";    //游戏角色当前游戏金币
	    /**
	     * The default 0 equals COMMIT_SELECT_SERVER, so a report built without setDataType reads
	     * as a server selection.
	     */
	    private int dataType = 0;        //提交数据类型
	    private String extras = "";      //自定义字段
	    private String roleCategory = ""; // 角色分类
	    private String gameName = "";     // 游戏名称
	    private String roleGender = "无"; // 角色性别
	    private String rolePower = "0";   // 战力
	    private String familyRoleId = "0";    // 家族ID
	    private String familyRoleName = "普通成员"; // 家族角色名称
	    private String roleCategoryId = "0";   // 角色职业ID
	    /**
	     * Each instance gets its own empty array. getFriendList returns this same object, so a
	     * caller that adds to it changes the role's list directly.
	     */
	    private JSONArray friendList =  new JSONArray(); // 朋友列表
	    
		/**
		 * A plain long with no unit enforced here; it stays 0 unless setCreateRoleTime is called,
		 * and the same holds for levelupTime.
		 */
		private long createRoleTime = 0;  // 创建角色的时间
		private long levelupTime = 0;     // 角色等级变化时间
		
		public long getCreateRoleTime() {
			return createRoleTime;
		}
		
		public void setCreateRoleTime(long createRoleTime) {
			this.createRoleTime = createRoleTime;
		}
		
		public long getLevelupTime() {
			return levelupTime;
		}
		
		public void setLevelupTime(long levelupTime) {
			this.levelupTime = levelupTime;
		}
	    
		/**
		 * Returns the event code last stored, or 0 if setDataType was never called.
		 */
		public int getDataType()
		{
			return this.dataType;
		}
	    
	    /**
	     * No check against the COMMIT_ range is made, so a value such as 9 is kept as given.
	     */
	    public void setDataType(int dataType){
	    	this.dataType = dataType;
	    }
	    
	    /**
	     * Although declared after the accessors above, these fields are still initialized with the
	     * others before the constructor body runs, giving server 1 named S1 by default.
	     */
	    private int serverId = 1;     //游戏区服id
	    private String serverName = "S1";//游戏区服名称
	 
	    /**
	     * Leaves every field at its declared default.
	     */
	    public GameRoleInfo()
	    {
	    }
	    
	    /**
	     * The accessor uses ID in its name where the field is spelled roleId, so callers must use
	     * getRoleID and setRoleID.
	     */
	    public String getRoleID()
	    {
	        return roleId;
	    }
	 
	    public void setRoleID(String rid)
	    {
	        roleId = rid;
	    }
	 
	    public String getRoleName()
	    {
	        return roleName;
	    }
	 
	    public void setRoleName(String rname)
	    {
	        this.roleName = rname;
	    }
	 
	    public int getRoleLevel()
	    {
	        return roleLevel;
	    }
	 
	    public void setRoleLevel(int rlevel)
	    {
	        this.roleLevel = rlevel;
	    }
	 
	    public int getVipLevel()
	    {
	        return vipLevel;
	    }
	 
	    public void setVipLevel(int vipLevel)
	    {
	        this.vipLevel = vipLevel;
	    }
	 
	    public String getFamilyName()
	    {
	        return this.familyName;
	    }
	 
	    public void setFamilyName(String familyName)
	    {
	        this.familyName = familyName;
	    }
	 
	    public int getServerID()
	    {
	        return serverId;
	    }
	 
	    public void setServerID(int serverID)
	    {
	        this.serverId = serverID;
	    }
	 
	    public String getServerName()
	    {
	        return this.serverName;
	    }
	 
	    public void setServerName(String serverName)
	    {
	        this.serverName = serverName;
	    }
	 
	    public String getCoinNum()
	    {
	        return coinNum;
	    }
	 
	    public void setCoinNum(String coinNum)
	    {
	        this.coinNum = coinNum;
	    }

		public String getExtras() {
			return extras;
		}

		public void setExtras(String extras) {
			this.extras = extras;
		}

		public String getRoleCategory() {
			return roleCategory;
		}

		public void setRoleCategory(String roleCategory) {
			this.roleCategory = roleCategory;
		}

		public String getGameName() {
			return gameName;
		}

		public void setGameName(String gameName) {
			this.gameName = gameName;
		}

		public String getRoleGender() {
			return roleGender;
		}

		public void setRoleGender(String roleGender) {
			this.roleGender = roleGender;
		}

		public String getRolePower() {
			return rolePower;
		}

		public void setRolePower(String rolePower) {
			this.rolePower = rolePower;
		}

		public String getFamilyRoleId() {
			return familyRoleId;
		}

		public void setFamilyRoleId(String familyRoleId) {
			this.familyRoleId = familyRoleId;
		}

		public String getFamilyRoleName() {
			return familyRoleName;
		}

		public void setFamilyRoleName(String familyRoleName) {
			this.familyRoleName = familyRoleName;
		}

		public String getRoleCategoryId() {
			return roleCategoryId;
		}

		public void setRoleCategoryId(String roleCategoryId) {
			this.roleCategoryId = roleCategoryId;
		}

		public JSONArray getFriendList() {
			return this.friendList;
		}

		/**
		 * Stores the given array by reference, and passing null makes getFriendList return null.
		 */
		public void setFriendList(JSONArray friendList) {
			this.friendList = friendList;
		}
}
