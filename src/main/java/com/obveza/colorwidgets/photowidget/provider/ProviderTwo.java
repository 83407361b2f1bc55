package com.obveza.colorwidgets.photowidget.provider;

/**
 * The photo widget of size 2.
 */
public class ProviderTwo extends BaseProvider {
}
