/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.evtaza.jac.driver.main.ui;

public final class MainUiPlaceholder {
}
