package com.ixroro.business.util;

public class ValidateUtils {
}
