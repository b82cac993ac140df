package com.ixroro.socialshare.helper;

public class ShareHelper {
}
