/*
 * A single shared function object that returns null for any argument.
 */
package com.evtaza.jac.driver.modules.information.activity

private object DefaultItemKeyLambda : (Any?) -> Any? by { null }
