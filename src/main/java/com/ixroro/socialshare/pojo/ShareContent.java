package com.ixroro.socialshare.pojo;

public class ShareContent {
}
