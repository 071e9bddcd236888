/*
 * Holds the base addresses of the game SDK, game log and open API servers.
 */
package com.billing.sdkplus.entity;

/**
 * 服务器URL
 * 
 */
public final class ServerUrls {
    ///服务器URL
    public static String gameSdkHost = "http://pcgamesdk.example/";
    private static String gameLogHost = "http://pcgamelog.example";
    private static String openApiHost = "https://openapi.360.cn/";
}
