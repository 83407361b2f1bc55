package com.obveza.colorwidgets.photowidget.provider;

/**
 * The photo widget of size 1.
 */
public class ProviderOne extends BaseProvider {
}
