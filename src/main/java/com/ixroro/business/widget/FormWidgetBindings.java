package com.ixroro.business.widget;

public class FormWidgetBindings {
}
