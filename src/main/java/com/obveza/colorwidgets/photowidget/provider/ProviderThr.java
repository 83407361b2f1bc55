package com.obveza.colorwidgets.photowidget.provider;

/**
 * The photo widget of size 3.
 */
public class ProviderThr extends BaseProvider {
}
