/*
 * Declares a class with no fields or methods, so it has no behavior.
 */
package com.evtaza.jac.driver.modules.mine.adapter;

public class DynamicListAdapter {
}
