// Stand-in for the Tingyun APM agent: the marker its bytecode plugin puts on the classes and
// methods it instrumented. It carries nothing; monitoring is not rebuilt.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
