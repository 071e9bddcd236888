/*
 * Loads the billing properties asset in each constructor and answers every lookup from that table.
 * A failed load is only logged and leaves the table empty, so every getter then returns null.
 * Per-pay-point values live under keys built from a prefix, the pay point id and a field name.
 * BillingPlus creates a new instance per payment, so each payment rereads the file.
 */
package com.billing.sdkplus.util;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 应用计费配置，读取assets下的billing_config.properties
 */
public class AppConfig {

    private static final String configFile = "billing_config.properties";
    //计费点参数的键名前缀，如 prop.1.price
    private static final String propPrefix = "prop.";

    private Properties properties = new Properties();

    public AppConfig(Context context) {
        try {
            InputStream in = context.getAssets().open(configFile);
            try {
                // Reading through a UTF-8 Reader matters because Properties.load on a raw
                // InputStream assumes ISO-8859-1 and would garble non-ASCII names.
                properties.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.log(AppConfig.class.getName(), "读取计费配置失败！" + e);
        }
    }

    public String getAppId() {
        return properties.getProperty("appId");
    }

    public String getAppKey() {
        return properties.getProperty("appKey");
    }

    public String getGameId() {
        return properties.getProperty("gameId");
    }

    public String getChannelCode() {
        return properties.getProperty("channelCode");
    }

    public String getSdkId() {
        return properties.getProperty("sdkId");
    }

    /**
     * 以下按计费点取值，未知的计费点返回null
     */
    public String getPropName(String propId) {
        return getPropValue(propId, "name");
    }

    public String getPrice(String propId) {
        return getPropValue(propId, "price");
    }

    public String getItemId(String propId) {
        return getPropValue(propId, "itemId");
    }

    public String getPropCount(String propId) {
        return getPropValue(propId, "count");
    }

    /**
     * The key is prefix + id + "." + field, e.g. getPrice("3") looks up "prop.3.price"; an empty
     * id looks up "prop..price" and finds nothing.
     */
    private String getPropValue(String propId, String name) {
        return properties.getProperty(propPrefix + propId + "." + name);
    }
}
