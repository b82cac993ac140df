package com.ixroro.mall.reactnative.model;

/**
 * ReactNativeBundle 增量更新
 */
public class BsdiffPatchResponseModel {
    /**
     * 产品端提供的新bundle文件包的MD5
     */
    public String bundleMD5;
    /**
     * 在线的patch补丁包
     */
    public String patchFileURL;
    /**
     * 在线的适用于首次安装或patch补丁包不可用的最新文件包
     */
    public String wholeFileURL;
    /**
     * patch补丁包 MD5
     */
    public String patchMD5;
    /**
     * 状态码
     */
    public String code;
    /**
     * 返回的信息
     */
    public String message;
}
