/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.evtaza.jac.driver.modules.car.fragment.control;

public final class ControlStub {}
