/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.evtaza.jac.driver.modules.mine.activity;

public class DynamicMainActivity {
}
