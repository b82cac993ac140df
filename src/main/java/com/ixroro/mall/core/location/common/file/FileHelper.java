package com.ixroro.mall.core.location.common.file;

public class FileHelper {
}
