/*
 * Describes one app entry as a serializable bag of public fields with a child list, and converts
 * entries to and from JSON. parseJson reads a required core plus four optional keys into a new
 * node. toJson writes exactly the keys parseJson reads, so those fields survive a round trip while
 * description, rating, paging and the rest do not. toSimpleJson and toDetailJson build the same
 * shape from an AppInfo, without the optional keys.
 */
package com.seldenia.layou.model;

import com.seldenia.logger.Logg;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用节点信息
 */
public final class AppNode implements Serializable {
    /** 节点标识 */
    public String nodeId;
    /** 节点名称 */
    public String nodeName;

    /** 序列代码 */
    public String versionCode;
    /** 大图标名称 */
    public String bigLogoName;
    /** 小图标名称 */
    public String smallLogoName;

    /** 节点版本 */
    public String nodeVersion;
    /** 图标资源标识 */
    public int iconResId;

    /** 节点描述 */
    public String description;
    /** 节点评星 */
    public float  rating;

    /** 节点分类 */
    public String category;
    /** 发行作者 */
    public String author;
    /** 地址索引 */
    public String url;
    /** 节点大小 */
    public String appSize;
    /** 页面索引 */
    public int pageNumber;
    /** 页面总数 */
    public int totalPages;

    /** 节点备注 */
    public String remark;
    /** 质量等级 */
    public int quality;
    /** 下载次数 */
    public int numberOfDownloads;

    /** 子节点列表 */
    public ArrayList<AppNode> children;
    /** 应用数据 */
    public AppData            appData;

    public int rank;
    public int updateFlag;
    public int sortIndex;

    public int yPosition;
    public int zOrder;

	/**
	 * 统计节点个数 
	 */
    public int childCount;
    	  
    /** 节点的深度(层级) */
    public int  depth;

    /**
     * Strings start empty rather than null, iconResId at -1, rating at 3.0 and both page fields at
     * 1. children is an empty list, appData stays null until parseJson or a caller sets it, and
     * ints not listed here, such as quality, stay 0.
     */
    public AppNode() {
        nodeId      = "";
        nodeName    = "";
        versionCode = "";
        bigLogoName = "";
        smallLogoName = "";
        nodeVersion = "";
        iconResId   = -1;
        description = "";
        rating      = 3.0F;
        category    = "";
        author      = "";
        url         = "";
        appSize     = "";
        pageNumber  = 1;
        totalPages  = 1;
        remark      = "";

        // 子节点集
        children = new ArrayList<AppNode>();

        // 应用数据
        appData  = null;
    }

    /**
     * 解析应用节点json数据
     * 
     * @param json json数据
     * @return 应用节点
     */
    public static AppNode parseJson(String json) {
        AppNode node = null;
        try {
            // Invalid JSON throws here before node exists, so the method returns null. A missing
            // required key later on returns the partly filled node instead; for example, JSON
            // without appSize yields a node whose appData is set but whose appSize is still empty.
            JSONObject jo = new JSONObject(json);
            node = new AppNode();
            node.nodeId = jo.getString("nodeId");
            node.nodeName = jo.getString("nodeName");

            // These four keys are lowercase and optional; when absent, the constructor's empty
            // strings remain.
            if(jo.has("nodeversion"))
                node.nodeVersion = jo.getString("nodeversion");

            if(jo.has("biglogname"))
                node.bigLogoName = jo.getString("biglogname");

            if(jo.has("smalllogoname"))
                node.smallLogoName = jo.getString("smalllogoname");

            if(jo.has("versioncode"))
                node.versionCode = jo.getString("versioncode");

            // data is required; without it the exception skips the rest, leaving appData null and
            // appSize empty.
            JSONObject jo2 = jo.getJSONObject("data");
            node.appData = new AppData();
            node.appData.versionCode = jo2.getString("versionCode");
            node.appData.versionName = jo2.getString("versionName");
            node.appData.packageName = jo2.getString("packageName");

            node.appSize = jo.getString("appSize");
        } catch (JSONException jex) {
            Logg.e("Catalog", "", jex);
        }

        return node;
    }

    /**
     * 组织应用节点json对象
     * 
     * @param node 节点信息
     * @return 追加成功的json数据
     */
    public static String toJson(AppNode node) {
        // node.appData must not be null, since its fields are read without a check and the
        // resulting NullPointerException is not caught. A JSONException is only logged, and the
        // keys put before it are still serialized.
        JSONObject jo = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            jo.put("nodeId", node.nodeId);
            jo.put("nodeName", node.nodeName);
            jo.put("nodeversion", node.nodeVersion);
            jo.put("appSize", node.appSize);
            jo.put("biglogname", node.bigLogoName);
            jo.put("smalllogoname", node.smallLogoName);
            jo.put("versioncode", node.versionCode);
            jo2.put("versionCode", node.appData.versionCode);
            jo2.put("versionName", node.appData.versionName);
            jo2.put("packageName", node.appData.packageName);
            jo.put("data", jo2);
        } catch (JSONException jex) {
            Logg.e("Catalog", "", jex);
        }

        return jo.toString();
    }

    /**
     * 组织应用信息json对象
     * 
     * @param app 应用信息
     * @return 追加成功的json数据
     */
    public static String toSimpleJson(AppInfo app) {
        JSONObject jo  = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            // nodeId and nodeName both take app.appId, and the optional lowercase keys are not
            // written. Parsing this output therefore leaves nodeVersion, bigLogoName,
            // smallLogoName and versionCode empty.
            jo.put("nodeId",      app.appId);
            jo.put("nodeName",    app.appId);
            jo2.put("versionCode", app.versionCode);
            jo2.put("versionName", app.versionName);
            jo2.put("packageName", app.packageName);
            jo.put("appSize",     app.appSize);
            jo.put("data", jo2);
        } catch (JSONException jex) {
            Logg.e("Catalog", "", jex);
        }

        return jo.toString();
    }
    
    /**
     * 组织应用信息json对象
     * 
     * @param app 应用信息
     * @return 追加成功的json数据
     */
    public static String toDetailJson(AppInfo app){
    	// Parsing this output gives a node whose appData versionCode and versionName hold the
    	// app's newVersionCode and newVersionName.
    	JSONObject jo  = new JSONObject();
    	JSONObject jo2 = new JSONObject();
    	try {
    		jo.put("nodeId",      app.appId);
    		jo.put("nodeName",    app.appId);
    		// Unlike toSimpleJson, this writes the new version code and name, not versionCode
    		// and versionName.
    		jo2.put("versionCode", app.newVersionCode);
    		jo2.put("versionName", app.newVersionName);
    		jo2.put("packageName", app.packageName);
    		jo.put("data", jo2);
    		jo.put("appSize", app.appSize);
    	} catch (JSONException jex) {
    		Logg.e("Catalog", "", jex);
    	}
    	return jo.toString();
    }
}
